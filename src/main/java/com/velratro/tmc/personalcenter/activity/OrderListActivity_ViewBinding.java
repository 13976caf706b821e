/*
 * Connects an OrderListActivity's view fields to the views in its layout, and later disconnects
 * them. The constructor looks up each view by resource id under a root view, casts it to the
 * field's type and stores it straight into the activity. unbind sets each of those fields back to
 * null and drops the held activity. Construction must come before unbind, and unbind succeeds only
 * once.
 */
package com.velratro.tmc.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class OrderListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the binding as cleared, which the check
     * in unbind relies on.
     */
    private OrderListActivity target;

    /**
     * Uses the window's decor view as the search root, so ids are found anywhere in the window;
     * the activity's content must already be set or the required lookups fail.
     */
    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of the wrong type throws, and the message
     * names the quoted field. A renamed layout id therefore fails here at bind time rather than
     * later.
     */
    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.homeOrderListTitleBack = Utils.findRequiredViewAsType(source, com.haijing.tmc.R.id.home_order_list_title_back, "field 'homeOrderListTitleBack'", ImageView.class);
        target.homeOrderListTitleTv = Utils.findRequiredViewAsType(source, com.haijing.tmc.R.id.home_order_list_title_tv, "field 'homeOrderListTitleTv'", TextView.class);
        target.titleOrderlistLeft = Utils.findRequiredViewAsType(source, R.id.title_orderlist_left, "field 'titleOrderlistLeft'", RadioButton.class);
        target.titleOrderlistRight = Utils.findRequiredViewAsType(source, R.id.title_orderlist_right, "field 'titleOrderlistRight'", RadioButton.class);
        target.homeOrderListTitleRg = Utils.findRequiredViewAsType(source, com.haijing.tmc.R.id.home_order_list_title_rg, "field 'homeOrderListTitleRg'", RadioGroup.class);
        target.titleOrderlistSearch = Utils.findRequiredViewAsType(source, com.haijing.tmc.R.id.title_orderlist_search, "field 'titleOrderlistSearch'", ImageView.class);
        target.titleOrderlistAdd = Utils.findRequiredViewAsType(source, com.haijing.tmc.R.id.title_orderlist_add, "field 'titleOrderlistAdd'", ImageView.class);
        target.homeOrderListNormal = Utils.findRequiredViewAsType(source, R.id.home_order_list_normal, "field 'homeOrderListNormal'", TextView.class);
        target.homeOrderListRetrun = Utils.findRequiredViewAsType(source, R.id.home_order_list_retrun, "field 'homeOrderListRetrun'", TextView.class);
        target.homeOrderListAlter = Utils.findRequiredViewAsType(source, R.id.home_order_list_alter, "field 'homeOrderListAlter'", TextView.class);
        target.homeOrderListNoUsed = Utils.findRequiredViewAsType(source, R.id.home_order_list_no_used, "field 'homeOrderListNoUsed'", TextView.class);
        // Fetched as a plain View with no cast, so any view type under this id is accepted.
        target.homeOrderListIndicator = Utils.findRequiredView(source, R.id.home_order_list_indicator, "field 'homeOrderListIndicator'");
        target.homeOrderListTabFl = Utils.findRequiredViewAsType(source, R.id.home_order_list_tab_fl, "field 'homeOrderListTabFl'", FrameLayout.class);
        target.homeOrderListVp = Utils.findRequiredViewAsType(source, R.id.home_order_list_vp, "field 'homeOrderListVp'", ViewPager.class);
        target.activityHomeOrderList = Utils.findRequiredViewAsType(source, R.id.activity_home_order_list, "field 'activityHomeOrderList'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListActivity target = this.target;
        // A second call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from keeping views alive after unbinding. Every
        // field assigned in the constructor is cleared here, so keep both lists in step when
        // adding or removing a view.
        target.tabLayout = null;
        target.homeOrderListTitleBack = null;
        target.homeOrderListTitleTv = null;
        target.titleOrderlistLeft = null;
        target.titleOrderlistRight = null;
        target.homeOrderListTitleRg = null;
        target.titleOrderlistSearch = null;
        target.titleOrderlistAdd = null;
        target.homeOrderListNormal = null;
        target.homeOrderListRetrun = null;
        target.homeOrderListAlter = null;
        target.homeOrderListNoUsed = null;
        target.homeOrderListIndicator = null;
        target.homeOrderListTabFl = null;
        target.homeOrderListVp = null;
        target.activityHomeOrderList = null;
    }
}
