/*
 * Looks up the views of the hotel approval detail screen with ButterKnife's `Utils` helpers and
 * stores them in `HotelApproveActivity`'s fields. It also sends clicks on three of those views to
 * the activity's `onButtonClick`. The constructor does all lookups and listener setup in one pass,
 * and `unbind` reverses that work. The `target` field marks whether the bindings are live, so
 * `unbind` may succeed only once per binding object. The binding keeps its own references to the
 * clickable views so their listeners can be removed later.
 */
package com.velratro.tmc.approve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.velratro.tmc.views.EmptyView;
import com.velratro.tmc.views.HotelDetailCardView;
import com.velratro.tmc.views.ItemView;
import com.velratro.tmc.views.MyExpandableListView;
import com.velratro.tmc.views.TitleView;

/**
 * Implements ButterKnife's `Unbinder`, so the activity can hold this object and call `unbind` when
 * its views should be released.
 */
public class HotelApproveActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by `unbind`; a null value means the bindings have already
     * been cleared.
     */
    private HotelApproveActivity target;

    /**
     * Kept only so `unbind` can detach the click listeners set in the constructor; the activity
     * has no field for `pricedetailView`.
     */
    private View button1View;
    private View button2View;
    private View pricedetailView;

    @UiThread
    public HotelApproveActivity_ViewBinding(HotelApproveActivity target) {
        // Uses the window's decor view as the search root, so every bound id must already be in
        // the window's view tree when this runs, typically after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotelApproveActivity_ViewBinding(final HotelApproveActivity target, View source) {
        // Saved before any lookup; if a later lookup throws, the binding is left half-built and
        // must not be unbound.
        this.target = target;

        // `findRequiredViewAsType` throws `IllegalStateException` when the id is absent or the
        // view has the wrong class; the quoted string names the failing field in that message.
        target.orderNo_tv = Utils.findRequiredViewAsType(source, R.id.hotel_approve_detail_orderno, "field 'orderNo_tv'", TextView.class);
        target.status_tv = Utils.findRequiredViewAsType(source, R.id.hotel_approve_detail_state, "field 'status_tv'", TextView.class);

        target.price_pay = Utils.findRequiredViewAsType(source, R.id.hotel_approve_detail_price_pay, "field 'price_pay'", TextView.class);
        target.price_guarantee = Utils.findRequiredViewAsType(source, R.id.hotel_approve_detail_price_guarantee, "field 'price_guarantee'", TextView.class);
        target.price_name = Utils.findRequiredViewAsType(source, R.id.hotel_approve_detail_price_name, "field 'price_name'", TextView.class);

        // One lookup serves both the field and the click handler, which is why the description
        // names both; the cast happens separately in `castView`.
        View button1View = Utils.findRequiredView(source, R.id.hotel_approve_detail_button1, "field 'button1_tv' and method 'onButtonClick'");
        target.button1_tv = Utils.castView(button1View, R.id.hotel_approve_detail_button1, "field 'button1_tv'", TextView.class);
        this.button1View = button1View;
        // Passes the clicked view through, so `onButtonClick` has to tell the two buttons and the
        // price-detail view apart, for example by view id.
        button1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onButtonClick(arg0);
            }
        });
        View button2View = Utils.findRequiredView(source, R.id.hotel_approve_detail_button2, "field 'button2_tv' and method 'onButtonClick'");
        target.button2_tv = Utils.castView(button2View, R.id.hotel_approve_detail_button2, "field 'button2_tv'", TextView.class);
        this.button2View = button2View;
        button2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onButtonClick(arg0);
            }
        });

        target.contact_tv = Utils.findRequiredViewAsType(source, R.id.hotel_approve_detail_contact, "field 'contact_tv'", TextView.class);
        target.tel_tv = Utils.findRequiredViewAsType(source, R.id.hotel_approve_detail_tel, "field 'tel_tv'", TextView.class);
        target.email_tv = Utils.findRequiredViewAsType(source, R.id.hotel_approve_detail_email, "field 'email_tv'", TextView.class);


        target.applyNo_iv = Utils.findRequiredViewAsType(source, R.id.hotel_approve_detail_applyNo, "field 'applyNo_iv'", ItemView.class);
        target.costCenter_iv = Utils.findRequiredViewAsType(source, R.id.hotel_approve_detail_costcenter, "field 'costCenter_iv'", ItemView.class);
        target.project_iv = Utils.findRequiredViewAsType(source, R.id.hotel_approve_detail_project, "field 'project_iv'", ItemView.class);
        target.reason_iv = Utils.findRequiredViewAsType(source, R.id.hotel_approve_detail_reason, "field 'reason_iv'", ItemView.class);
        target.weiItem_iv = Utils.findRequiredViewAsType(source, R.id.hotel_approve_detail_weiItem, "field 'weiItem_iv'", ItemView.class);
        target.weiReason_iv = Utils.findRequiredViewAsType(source, R.id.hotel_approve_detail_weiReason, "field 'weiReason_iv'", ItemView.class);

        target.psgs_lv = Utils.findRequiredViewAsType(source, R.id.hotel_approve_detail_psg_lv, "field 'psgs_lv'", ListView.class);
        target.approve_lv = Utils.findRequiredViewAsType(source, R.id.hotel_approve_detail_approve_lv, "field 'approve_lv'", ListView.class);

        // These three are bound as plain `View` with no cast, so any view class in the layout is
        // accepted for them.
        target.approveInfo_vg = Utils.findRequiredView(source, R.id.hotel_approve_detail_approve_ll, "field 'approveInfo_vg'");
        target.approveStatus_vg = Utils.findRequiredView(source, R.id.hotel_approve_detail_approveStatus_ll, "field 'approveStatus_vg'");

        target.guarantee_ll = Utils.findRequiredView(source, R.id.hotel_approve_detail_guarantee_price_ll, "field 'guarantee_ll'");


        // `cv`, `timeKeep`, `titleView`, `expandableListView` and `emptyView` use the project's
        // own view classes, so the layout must declare exactly those classes or the cast fails.
        target.cv = Utils.findRequiredViewAsType(source, R.id.hotel_approve_detail_cv, "field 'cv'", HotelDetailCardView.class);
        target.timeKeep = Utils.findRequiredViewAsType(source, R.id.hotel_approve_detail_time_keep, "field 'timeKeep'", ItemView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.hotel_approve_detail_title, "field 'titleView'", TitleView.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.hotel_approve_detail_lv, "field 'expandableListView'", MyExpandableListView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'scrollView'", ScrollView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.hotel_approve_detail_empty, "field 'emptyView'", EmptyView.class);

        // Only a click handler is bound here and the activity gets no field, so the binding's own
        // field is the sole reference used to clear its listener.
        View pricedetailView = Utils.findRequiredView(source, R.id.hotel_approve_detail_click_pricedetail, "method 'onButtonClick'");
        this.pricedetailView = pricedetailView;
        pricedetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onButtonClick(arg0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads `target` into a local and nulls the field before clearing, so a second call hits
        // the check and throws instead of clearing twice.
        HotelApproveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field the constructor filled drops the activity's references to views from
        // this layout.
        target.orderNo_tv = null;
        target.status_tv = null;

        target.price_pay = null;
        target.price_guarantee = null;
        target.price_name = null;

        target.button1_tv = null;
        target.button2_tv = null;

        target.contact_tv = null;
        target.tel_tv = null;
        target.email_tv = null;

        target.applyNo_iv = null;
        target.costCenter_iv = null;
        target.project_iv = null;
        target.reason_iv = null;
        target.weiItem_iv = null;
        target.weiReason_iv = null;

        target.psgs_lv = null;
        target.approve_lv = null;

        target.approveInfo_vg = null;
        target.approveStatus_vg = null;

        target.guarantee_ll = null;

        target.cv = null;
        target.timeKeep = null;
        target.titleView = null;
        target.expandableListView = null;
        target.scrollView = null;
        target.emptyView = null;

        // Assumes the constructor finished, so all three view fields are non-null; clearing the
        // listeners drops the anonymous listeners' references to `target`.
        button1View.setOnClickListener(null);
        button1View = null;
        button2View.setOnClickListener(null);
        button2View = null;
        pricedetailView.setOnClickListener(null);
        pricedetailView = null;
    }


}
