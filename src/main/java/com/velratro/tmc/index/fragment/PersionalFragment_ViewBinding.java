/*
 * Wires the views of a PersionalFragment's inflated layout into the fragment's fields, and later
 * clears them. The constructor looks up each view by id under the given source view and stores it,
 * already cast, into the matching field of the target. unbind drops the stored target and sets
 * each of those fields back to null. The constructor needs the layout to exist already, and unbind
 * may run only once per instance; after it, the fragment holds no view references.
 */
package com.velratro.tmc.index.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class PersionalFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields this instance filled. It is non-null from construction until
     * unbind, and unbind uses its null value to detect a second call.
     */
    private PersionalFragment target;

    /**
     * The source must be the root, or an ancestor, of the views with these ids, since each lookup
     * searches beneath it. Every lookup is required. If an id is absent from the layout, or its
     * view is not of the requested class, ButterKnife throws IllegalStateException and uses the
     * quoted description to name the field. So a layout change that removes or retypes one of
     * these views fails here instead of leaving a null field.
     */
    @UiThread
    public PersionalFragment_ViewBinding(PersionalFragment target, View source) {
        this.target = target;

        // No lookup depends on another, so fields can be added or removed one at a time, as long
        // as unbind is changed to match.
        target.persionalRiqian = Utils.findRequiredViewAsType(source, R.id.persional_riqian, "field 'persionalRiqian'", ImageView.class);
        target.persionalSetting = Utils.findRequiredViewAsType(source, R.id.persional_setting, "field 'persionalSetting'", ImageView.class);
        target.minNameTv = Utils.findRequiredViewAsType(source, R.id.min_name_tv, "field 'minNameTv'", TextView.class);
        target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
        target.persionalUsername = Utils.findRequiredViewAsType(source, R.id.persional_username, "field 'persionalUsername'", TextView.class);
        target.persionalDeptPhone = Utils.findRequiredViewAsType(source, R.id.persional_dept_phone, "field 'persionalDeptPhone'", TextView.class);
        target.persionalPhone = Utils.findRequiredViewAsType(source, R.id.persional_phone, "field 'persionalPhone'", TextView.class);

        target.persionalEmail = Utils.findRequiredViewAsType(source, R.id.persional_email, "field 'persionalEmail'", TextView.class);
        target.persionalFragmentPlaneOrder = Utils.findRequiredViewAsType(source, R.id.persional_fragment_plane_order, "field 'persionalFragmentPlaneOrder'", TextView.class);
        target.persionalFragmentHotelOrder = Utils.findRequiredViewAsType(source, R.id.persional_fragment_hotel_order, "field 'persionalFragmentHotelOrder'", TextView.class);
        target.persionalFragmentTrainOrder = Utils.findRequiredViewAsType(source, R.id.persional_fragment_train_order, "field 'persionalFragmentTrainOrder'", TextView.class);
        target.persionalFragmentTripOrder = Utils.findRequiredViewAsType(source, R.id.persional_fragment_trip_order, "field 'persionalFragmentTripOrder'", TextView.class);
        target.persionalFragmentCarOrder = Utils.findRequiredViewAsType(source, R.id.persional_fragment_car_order, "field 'persionalFragmentCarOrder'", TextView.class);
        target.persionalFragmentBaoxiaoOrder = Utils.findRequiredViewAsType(source, R.id.persional_fragment_baoxiao_order, "field 'persionalFragmentBaoxiaoOrder'", TextView.class);
        target.persionalFragmentGuojixuqiudanOrder = Utils.findRequiredViewAsType(source, R.id.persional_fragment_guojixuqiudan_order, "field 'persionalFragmentGuojixuqiudanOrder'", TextView.class);
        target.persionalFragmentChuchaiOrder = Utils.findRequiredViewAsType(source, R.id.persional_fragment_chuchai_order, "field 'persionalFragmentChuchaiOrder'", TextView.class);
        // persionalFragmentOrderLl and persionalFragmentQueryInfoLl are looked up as LinearLayout.
        // The class argument must match the layout's actual view type, so changing the XML tag to
        // another layout class means changing it here too.
        target.persionalFragmentOrderLl = Utils.findRequiredViewAsType(source, R.id.persional_fragment_order_ll, "field 'persionalFragmentOrderLl'", LinearLayout.class);
        target.persionalFragmentCert = Utils.findRequiredViewAsType(source, R.id.persional_fragment_cert, "field 'persionalFragmentCert'", TextView.class);
        target.persionalFragmentPolicy = Utils.findRequiredViewAsType(source, R.id.persional_fragment_policy, "field 'persionalFragmentPolicy'", TextView.class);
        target.persionalFragmentCommonUser = Utils.findRequiredViewAsType(source, R.id.persional_fragment_common_user, "field 'persionalFragmentCommonUser'", TextView.class);
        // The field name persionalFragmentTAccount differs from its id
        // persional_fragment_12306_account. The pairing is fixed here by id, not by name, so
        // renaming either side needs the other kept in step.
        target.persionalFragmentTAccount = Utils.findRequiredViewAsType(source, R.id.persional_fragment_12306_account, "field 'persionalFragmentTAccount'", TextView.class);
        target.persionalFragmentLikeArticle = Utils.findRequiredViewAsType(source, R.id.persional_fragment_like_article, "field 'persionalFragmentLikeArticle'", TextView.class);
        target.persionalFragmentVipOrder = Utils.findRequiredViewAsType(source, R.id.persional_fragment_vip_order, "field 'persionalFragmentVipOrder'", TextView.class);
        target.persionalFragmentQueryInfoLl = Utils.findRequiredViewAsType(source, R.id.persional_fragment_query_info_ll, "field 'persionalFragmentQueryInfoLl'", LinearLayout.class);

        // titleBar and infoCard are requested as ConstraintLayout and CardView. A mismatch with
        // the layout's tags throws in the same way as the other lookups.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ConstraintLayout.class);
        target.infoCard = Utils.findRequiredViewAsType(source, R.id.info_card, "field 'infoCard'", CardView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local first, so the field can be cleared before the per-view
        // nulling below still uses it.
        PersionalFragment target = this.target;
        // A second unbind finds target already null and throws, so callers cannot unbind twice
        // without noticing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the fragment keeps no reference to
        // the old view hierarchy. A field added to the constructor but not here would keep its
        // view reachable after unbind.
        target.persionalRiqian = null;
        target.persionalSetting = null;
        target.minNameTv = null;
        target.card = null;
        target.persionalUsername = null;
        target.persionalDeptPhone = null;
        target.persionalPhone = null;
        target.persionalEmail = null;
        target.persionalFragmentPlaneOrder = null;
        target.persionalFragmentHotelOrder = null;
        target.persionalFragmentTrainOrder = null;
        target.persionalFragmentTripOrder = null;
        target.persionalFragmentCarOrder = null;
        target.persionalFragmentBaoxiaoOrder = null;
        target.persionalFragmentGuojixuqiudanOrder = null;
        target.persionalFragmentChuchaiOrder = null;
        target.persionalFragmentOrderLl = null;
        target.persionalFragmentCert = null;
        target.persionalFragmentPolicy = null;
        target.persionalFragmentCommonUser = null;
        target.persionalFragmentTAccount = null;
        target.persionalFragmentLikeArticle = null;
        target.persionalFragmentVipOrder = null;
        target.persionalFragmentQueryInfoLl = null;

        target.titleBar = null;
        target.infoCard = null;
    }
}
