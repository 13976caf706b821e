/*
 * Binds the view fields of the order detail activity by looking each one up by id in a source
 * view, and clears them on unbind. It covers more of the screen than the MVI binding: action
 * buttons, cancel and approval reason sections, contact items, several cards and lists, and the
 * marker layout. The constructor runs once on the UI thread and fills every field. unbind nulls
 * the same set, and only the first unbind is accepted.
 */
package com.velratro.tmc.usecar.pages.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import cn.iwgang.countdownview.CountdownView;
import com.velratro.tmc.views.ItemViewCorner;
import com.velratro.tmc.views.MyExpandableListView;
import com.velratro.tmc.views.NewTitleView;

/**
 * Wires CarOrderDetailActivity's view fields to the views of activity_car_order_detail.
 */
public class CarOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it to know whether the bindings still
   * stand.
   */
  private CarOrderDetailActivity target;

  /**
   * Searches the window's decor view, so call it only once the activity has set its content view;
   * before that the ids are not there and the first lookup throws.
   */
  @UiThread
  public CarOrderDetailActivity_ViewBinding(CarOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view holding the ids; the lookups search only beneath source.
   */
  @UiThread
  public CarOrderDetailActivity_ViewBinding(CarOrderDetailActivity target, View source) {
    this.target = target;

    // Every lookup finds a view by id and casts it to the field's class. If the id is absent or
    // the view has another class, an exception is thrown with the quoted field text, and the
    // fields after it stay unset. Here title_view is cast to NewTitleView, while the MVI binding
    // casts the same id to TitleView.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NewTitleView.class);
    target.orderDetailRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_refreshLayout, "field 'orderDetailRefreshLayout'", SwipeRefreshLayout.class);
    target.showMsgTv = Utils.findRequiredViewAsType(source, R.id.show_msg_tv, "field 'showMsgTv'", TextView.class);
    target.showMsgLayout = Utils.findRequiredViewAsType(source, R.id.showMsgLayout, "field 'showMsgLayout'", LinearLayout.class);
    // The countdown view comes from an external library; this binding only finds it and does not
    // start or configure it.
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    target.orderStatusImg = Utils.findRequiredViewAsType(source, R.id.order_status_img, "field 'orderStatusImg'", ImageView.class);
    target.carOrderTitleTv = Utils.findRequiredViewAsType(source, R.id.carOrderTitleTv, "field 'carOrderTitleTv'", TextView.class);
    target.carTypeNameTv = Utils.findRequiredViewAsType(source, R.id.car_type_name_tv, "field 'carTypeNameTv'", TextView.class);
    target.taxiPlaneNoTv = Utils.findRequiredViewAsType(source, R.id.taxi_plane_no_tv, "field 'taxiPlaneNoTv'", TextView.class);
    target.carDateTimeTv = Utils.findRequiredViewAsType(source, R.id.car_date_time_tv, "field 'carDateTimeTv'", TextView.class);
    target.carDescribleRuleTv = Utils.findRequiredViewAsType(source, R.id.car_describle_rule_tv, "field 'carDescribleRuleTv'", TextView.class);
    target.carTypeNTv = Utils.findRequiredViewAsType(source, R.id.car_type_n_tv, "field 'carTypeNTv'", TextView.class);
    target.carDriverNameTv = Utils.findRequiredViewAsType(source, R.id.car_driver_name_tv, "field 'carDriverNameTv'", TextView.class);
    target.carUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.car_user_phone_tv, "field 'carUserPhoneTv'", TextView.class);
    target.carLocationStartTv = Utils.findRequiredViewAsType(source, R.id.car_location_start_tv, "field 'carLocationStartTv'", TextView.class);
    target.carLocationEndTv = Utils.findRequiredViewAsType(source, R.id.car_location_end_tv, "field 'carLocationEndTv'", TextView.class);
    target.locationStartIc = Utils.findRequiredViewAsType(source, R.id.location_start_ic, "field 'locationStartIc'", ImageView.class);
    target.locationEndIc = Utils.findRequiredViewAsType(source, R.id.location_end_ic, "field 'locationEndIc'", ImageView.class);
    // The line between the location icons is bound as a plain View, so it uses findRequiredView
    // with no cast.
    target.locationLineV = Utils.findRequiredView(source, R.id.location_line_v, "field 'locationLineV'");
    target.createPhoneTv = Utils.findRequiredViewAsType(source, R.id.create_phone_tv, "field 'createPhoneTv'", TextView.class);
    target.createNameTv = Utils.findRequiredViewAsType(source, R.id.create_name_tv, "field 'createNameTv'", TextView.class);
    target.createLayout = Utils.findRequiredViewAsType(source, R.id.create_layout, "field 'createLayout'", LinearLayout.class);
    // card5 and card6, like card, card3 and card4 below, are CardViews matched by id, and all five
    // must exist in the layout for the bind to succeed.
    target.card5 = Utils.findRequiredViewAsType(source, R.id.card5, "field 'card5'", CardView.class);
    target.card6 = Utils.findRequiredViewAsType(source, R.id.card6, "field 'card6'", CardView.class);
    // The veto, submit and cancel buttons are only found here; this binding attaches no click
    // handling to them.
    target.vetoBtn = Utils.findRequiredViewAsType(source, R.id.veto_btn, "field 'vetoBtn'", Button.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // root_layout is bound as a LinearLayout, so the view with that id must be of that class.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    // The two contact rows are custom ItemViewCorner views, so the layout must declare that class
    // for both ids.
    target.carContactsName = Utils.findRequiredViewAsType(source, R.id.car_contacts_name, "field 'carContactsName'", ItemViewCorner.class);
    target.carContactsPhone = Utils.findRequiredViewAsType(source, R.id.car_contacts_phone, "field 'carContactsPhone'", ItemViewCorner.class);
    target.overproofLayout = Utils.findRequiredViewAsType(source, R.id.overproofLayout, "field 'overproofLayout'", LinearLayout.class);
    target.overproofReasonLayout = Utils.findRequiredViewAsType(source, R.id.overproofReasonLayout, "field 'overproofReasonLayout'", LinearLayout.class);
    target.overproofReasonTv = Utils.findRequiredViewAsType(source, R.id.overproofReason_tv, "field 'overproofReasonTv'", TextView.class);
    target.overproofTv = Utils.findRequiredViewAsType(source, R.id.overproof_tv, "field 'overproofTv'", TextView.class);
    target.applyNoLayout = Utils.findRequiredViewAsType(source, R.id.applyNoLayout, "field 'applyNoLayout'", LinearLayout.class);
    target.applyNoReasonLayout = Utils.findRequiredViewAsType(source, R.id.applyNoReasonLayout, "field 'applyNoReasonLayout'", LinearLayout.class);
    target.applyNoReasonTv = Utils.findRequiredViewAsType(source, R.id.applyNoReason_tv, "field 'applyNoReasonTv'", TextView.class);
    target.applyNoTv = Utils.findRequiredViewAsType(source, R.id.applyNo_tv, "field 'applyNoTv'", TextView.class);
    // Ids are matched exactly, so cancel_ResLayout must keep its capital R in the layout.
    target.cancelResLayout = Utils.findRequiredViewAsType(source, R.id.cancel_ResLayout, "field 'cancelResLayout'", LinearLayout.class);
    target.cancelReasonLayout = Utils.findRequiredViewAsType(source, R.id.cancel_reason_layout, "field 'cancelReasonLayout'", LinearLayout.class);
    target.cancelReasonTv = Utils.findRequiredViewAsType(source, R.id.cancel_reason_tv, "field 'cancelReasonTv'", TextView.class);
    target.xingliTv = Utils.findRequiredViewAsType(source, R.id.xingli_tv, "field 'xingliTv'", TextView.class);
    // An app-specific expandable list is bound here alongside the two RecyclerViews below, so the
    // layout must use MyExpandableListView for this id.
    target.hotelApproveOrderDetailLv = Utils.findRequiredViewAsType(source, R.id.hotel_approve_order_detail_lv, "field 'hotelApproveOrderDetailLv'", MyExpandableListView.class);
    target.weiReasonTitle = Utils.findRequiredViewAsType(source, R.id.wei_reason_title, "field 'weiReasonTitle'", TextView.class);
    target.dateTimeTv = Utils.findRequiredViewAsType(source, R.id.date_time_tv, "field 'dateTimeTv'", TextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    target.card3 = Utils.findRequiredViewAsType(source, R.id.card3, "field 'card3'", CardView.class);
    target.card4 = Utils.findRequiredViewAsType(source, R.id.card4, "field 'card4'", CardView.class);
    // topSpace is an Android Space, a widget that takes room but draws nothing.
    target.topSpace = Utils.findRequiredViewAsType(source, R.id.topSpace, "field 'topSpace'", Space.class);
    target.recyclerViewExpend = Utils.findRequiredViewAsType(source, R.id.recycler_view_expend, "field 'recyclerViewExpend'", RecyclerView.class);
    target.contentScrollLayout = Utils.findRequiredViewAsType(source, R.id.content_scroll_layout, "field 'contentScrollLayout'", NestedScrollView.class);
    target.approveReasonRv = Utils.findRequiredViewAsType(source, R.id.approveReasonRv, "field 'approveReasonRv'", RecyclerView.class);
    target.approveReasonLayout = Utils.findRequiredViewAsType(source, R.id.approveReasonLayout, "field 'approveReasonLayout'", LinearLayout.class);
    // markerLayout is the last lookup, so a failure anywhere above leaves it and the other later
    // fields unbound.
    target.markerLayout = Utils.findRequiredViewAsType(source, R.id.marker_layout, "field 'markerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps the activity in a local so the binding's own field can be cleared before the views
    // are.
    CarOrderDetailActivity target = this.target;
    // Calling unbind twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor, in the same order, so the activity no longer holds
    // its views after unbind. A field added to the constructor must be nulled here too.
    target.titleView = null;
    target.orderDetailRefreshLayout = null;
    target.showMsgTv = null;
    target.showMsgLayout = null;
    target.countdownView = null;
    target.orderStatusImg = null;
    target.carOrderTitleTv = null;
    target.carTypeNameTv = null;
    target.taxiPlaneNoTv = null;
    target.carDateTimeTv = null;
    target.carDescribleRuleTv = null;
    target.carTypeNTv = null;
    target.carDriverNameTv = null;
    target.carUserPhoneTv = null;
    target.carLocationStartTv = null;
    target.carLocationEndTv = null;
    target.locationStartIc = null;
    target.locationEndIc = null;
    target.locationLineV = null;
    target.createPhoneTv = null;
    target.createNameTv = null;
    target.createLayout = null;
    target.card5 = null;
    target.card6 = null;
    target.vetoBtn = null;
    target.submitBtn = null;
    target.cancelBtn = null;
    target.priceTv = null;
    target.bottomLayout = null;
    target.rootLayout = null;
    target.carContactsName = null;
    target.carContactsPhone = null;
    target.overproofLayout = null;
    target.overproofReasonLayout = null;
    target.overproofReasonTv = null;
    target.overproofTv = null;
    target.applyNoLayout = null;
    target.applyNoReasonLayout = null;
    target.applyNoReasonTv = null;
    target.applyNoTv = null;
    target.cancelResLayout = null;
    target.cancelReasonLayout = null;
    target.cancelReasonTv = null;
    target.xingliTv = null;
    target.hotelApproveOrderDetailLv = null;
    target.weiReasonTitle = null;
    target.dateTimeTv = null;
    target.card = null;
    target.card3 = null;
    target.card4 = null;
    target.topSpace = null;
    target.recyclerViewExpend = null;
    target.contentScrollLayout = null;
    target.approveReasonRv = null;
    target.approveReasonLayout = null;
    // From here on every bound field of the activity is null, so later code that reads them throws
    // a NullPointerException.
    target.markerLayout = null;
  }
}
