/*
 * Looks up each view of the travel application detail screen by id inside a root view and assigns
 * it to the matching field of ApplyNoDetailActivity; unbind sets those same fields back to null.
 * The one-argument constructor uses the window's decor view as the root, so it must run after the
 * activity's content view is set. A lookup throws, naming the field, when an id is absent or its
 * view has the wrong type. A layout change that drops one of these ids therefore fails as soon as
 * the binding is made, not later on first use.
 */
package com.velratro.tmc.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.velratro.tmc.views.MyExpandableListView;
import com.velratro.tmc.views.MyListView;
import com.velratro.tmc.views.TitleView;

/**
 * Binds the travel application detail's views by id. No clicks are wired here; the activity sets its own listeners.
 */
public class ApplyNoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind clears it, which is how a second unbind
   * is detected.
   */
  private ApplyNoDetailActivity target;

  @UiThread
  public ApplyNoDetailActivity_ViewBinding(ApplyNoDetailActivity target) {
    // The decor view contains the whole content view, so every id below is searched in the full
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyNoDetailActivity_ViewBinding(ApplyNoDetailActivity target, View source) {
    this.target = target;

    // Each call takes the root, the id, a field description used in the error message and the
    // expected class, and returns the found view cast to that class.
    target.cardFragmentLayout = Utils.findRequiredViewAsType(source, R.id.card_fragment_layout, "field 'cardFragmentLayout'", FrameLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TitleView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.trip_approve_detail_orderno, "field 'tvOrderNo'", TextView.class);
    target.ivOrderApproveState = Utils.findRequiredViewAsType(source, R.id.trip_approve_detail_state, "field 'ivOrderApproveState'", ImageView.class);
    // The list views are the custom MyExpandableListView and MyListView; the views at these ids
    // must be of those classes or the type check throws.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.chuchai_approve_detail_lv, "field 'expandableListView'", MyExpandableListView.class);
    // Field names do not always follow their ids: approveLayout reads
    // chuchai_order_detail_item_approveStatus and tvApplyDate reads
    // trip_order_detail_approve_date_tv, so a rename must change both the field and the id.
    target.approveLayout = Utils.findRequiredViewAsType(source, R.id.chuchai_order_detail_item_approveStatus, "field 'approveLayout'", LinearLayout.class);
    target.approveReasonLayout = Utils.findRequiredViewAsType(source, R.id.approveReasonLayout, "field 'approveReasonLayout'", LinearLayout.class);
    target.approveReasonRv = Utils.findRequiredViewAsType(source, R.id.approveReasonRv, "field 'approveReasonRv'", RecyclerView.class);
    target.personLv = Utils.findRequiredViewAsType(source, R.id.trip_approve_detail_person_lv, "field 'personLv'", MyListView.class);
    target.tvStartArea = Utils.findRequiredViewAsType(source, R.id.trip_order_detail_start_area_tv, "field 'tvStartArea'", TextView.class);
    target.tvEndArea = Utils.findRequiredViewAsType(source, R.id.trip_order_detail_end_area_tv, "field 'tvEndArea'", TextView.class);
    target.tvTripDate = Utils.findRequiredViewAsType(source, R.id.trip_order_detail_date_tv, "field 'tvTripDate'", TextView.class);
    target.tvTripTotalNum = Utils.findRequiredViewAsType(source, R.id.trip_order_detail_total_num_tv, "field 'tvTripTotalNum'", TextView.class);
    target.tvApplyPersonName = Utils.findRequiredViewAsType(source, R.id.trip_order_detail_apply_person_name_tv, "field 'tvApplyPersonName'", TextView.class);
    target.tvApplyDate = Utils.findRequiredViewAsType(source, R.id.trip_order_detail_approve_date_tv, "field 'tvApplyDate'", TextView.class);
    target.tvTripPrice = Utils.findRequiredViewAsType(source, R.id.trip_order_detail_price, "field 'tvTripPrice'", TextView.class);
    target.tvTripReason = Utils.findRequiredViewAsType(source, R.id.trip_order_detail_reason_tv, "field 'tvTripReason'", TextView.class);
    target.tvTripOtherDesc = Utils.findRequiredViewAsType(source, R.id.trip_order_detail_other_item_tv, "field 'tvTripOtherDesc'", TextView.class);
    target.llRouteLayout = Utils.findRequiredViewAsType(source, R.id.ll_routes_layout, "field 'llRouteLayout'", LinearLayout.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.trip_order_detail_route_arrow, "field 'tvExpand'", TextView.class);
    // tvPass and tvNoPass are bound as TextViews; bookExpenseBtn is the only view here bound as a
    // Button.
    target.tvPass = Utils.findRequiredViewAsType(source, R.id.tv_approve_pass, "field 'tvPass'", TextView.class);
    target.tvNoPass = Utils.findRequiredViewAsType(source, R.id.tv_approve_no_pass, "field 'tvNoPass'", TextView.class);
    target.routeLv = Utils.findRequiredViewAsType(source, R.id.trip_order_detail_routes_lv, "field 'routeLv'", MyListView.class);
    target.bookExpenseBtn = Utils.findRequiredViewAsType(source, R.id.bookExpenseBtn, "field 'bookExpenseBtn'", Button.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.bottom_pass_and_no, "field 'llBottom'", LinearLayout.class);
    target.llCertificate = Utils.findRequiredViewAsType(source, R.id.ll_certificate, "field 'llCertificate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyNoDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first; the local copy keeps the activity reachable for the rest of this
    // method.
    this.target = null;

    // Every field assigned in the constructor is set back to null so the activity stops holding
    // its views; a field added to the constructor must also be cleared here.
    target.cardFragmentLayout = null;
    target.topTitle = null;
    target.scrollView = null;
    target.tvOrderNo = null;
    target.ivOrderApproveState = null;
    target.expandableListView = null;
    target.approveLayout = null;
    target.approveReasonLayout = null;
    target.approveReasonRv = null;
    target.personLv = null;
    target.tvStartArea = null;
    target.tvEndArea = null;
    target.tvTripDate = null;
    target.tvTripTotalNum = null;
    target.tvApplyPersonName = null;
    target.tvApplyDate = null;
    target.tvTripPrice = null;
    target.tvTripReason = null;
    target.tvTripOtherDesc = null;
    target.llRouteLayout = null;
    target.tvExpand = null;
    target.tvPass = null;
    target.tvNoPass = null;
    target.routeLv = null;
    target.bookExpenseBtn = null;
    target.llBottom = null;
    target.llCertificate = null;
  }
}

