/*
 * Binds the view fields of the MVI order detail activity by looking each one up by id in a source
 * view, and clears them all again on unbind. The constructor runs once, on the UI thread, and
 * fills every field in turn. unbind then nulls the same fields so the activity's view tree can be
 * released, and only one unbind is allowed per binding. CarOrderDetailActViewDatas.render reads
 * several of these fields and skips them once they are null.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import cn.iwgang.countdownview.CountdownView;
import com.velratro.tmc.views.TitleView;

/**
 * Wires CarOrderDetailActivityMVI's view fields to the views of activity_car_order_detail.
 */
public class CarOrderDetailActivityMVI_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and also serves as the marker that the binding is still live.
   */
  private CarOrderDetailActivityMVI target;

  /**
   * Uses the window's decor view as the root to search, so it must run after the activity's
   * content view is set; otherwise the lookups find nothing and fail.
   */
  @UiThread
  public CarOrderDetailActivityMVI_ViewBinding(CarOrderDetailActivityMVI target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view that contains the ids, so the same wiring works for a view other than the
   * decor view.
   */
  @UiThread
  public CarOrderDetailActivityMVI_ViewBinding(CarOrderDetailActivityMVI target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type. A missing
    // id, or a view of another type, throws an exception whose message carries the quoted field
    // description, so the layout must hold every id below with the matching class.
    target.overproofReasonTv = Utils.findRequiredViewAsType(source, R.id.overproofReason_tv, "field 'overproofReasonTv'", TextView.class);
    target.overproofReasonLayout = Utils.findRequiredViewAsType(source, R.id.overproofReasonLayout, "field 'overproofReasonLayout'", LinearLayout.class);
    target.overproofTv = Utils.findRequiredViewAsType(source, R.id.overproof_tv, "field 'overproofTv'", TextView.class);
    target.overproofLayout = Utils.findRequiredViewAsType(source, R.id.overproofLayout, "field 'overproofLayout'", LinearLayout.class);
    target.applyNoReasonTv = Utils.findRequiredViewAsType(source, R.id.applyNoReason_tv, "field 'applyNoReasonTv'", TextView.class);
    target.applyNoReasonLayout = Utils.findRequiredViewAsType(source, R.id.applyNoReasonLayout, "field 'applyNoReasonLayout'", LinearLayout.class);
    target.applyNoLayout = Utils.findRequiredViewAsType(source, R.id.applyNoLayout, "field 'applyNoLayout'", LinearLayout.class);
    target.applyNoTv = Utils.findRequiredViewAsType(source, R.id.applyNo_tv, "field 'applyNoTv'", TextView.class);
    // The title view must be a TitleView here, while CarOrderDetailActivity_ViewBinding casts the
    // same title_view id to NewTitleView; the layout's view has to fit the class of the binding in
    // use.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.orderDetailRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_refreshLayout, "field 'orderDetailRefreshLayout'", SwipeRefreshLayout.class);
    target.contentScrollLayout = Utils.findRequiredViewAsType(source, R.id.content_scroll_layout, "field 'contentScrollLayout'", NestedScrollView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    target.createNameTv = Utils.findRequiredViewAsType(source, R.id.create_name_tv, "field 'createNameTv'", TextView.class);
    target.createLayout = Utils.findRequiredViewAsType(source, R.id.create_layout, "field 'createLayout'", LinearLayout.class);
    target.createPhoneTv = Utils.findRequiredViewAsType(source, R.id.create_phone_tv, "field 'createPhoneTv'", TextView.class);
    target.recyclerViewExpend = Utils.findRequiredViewAsType(source, R.id.recycler_view_expend, "field 'recyclerViewExpend'", RecyclerView.class);
    target.travelLayout = Utils.findRequiredViewAsType(source, R.id.travel_layout, "field 'travelLayout'", LinearLayout.class);
    target.carDescribleRuleTv = Utils.findRequiredViewAsType(source, R.id.car_describle_rule_tv, "field 'carDescribleRuleTv'", TextView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    target.carPlaneNoTv = Utils.findRequiredViewAsType(source, R.id.car_plane_no_tv, "field 'carPlaneNoTv'", TextView.class);
    target.carTypeNameTv = Utils.findRequiredViewAsType(source, R.id.car_type_name_tv, "field 'carTypeNameTv'", TextView.class);
    target.carInfoLayout = Utils.findRequiredViewAsType(source, R.id.car_info_layout, "field 'carInfoLayout'", LinearLayout.class);
    target.carModelTv = Utils.findRequiredViewAsType(source, R.id.car_model_tv, "field 'carModelTv'", TextView.class);
    target.carUserNameTv = Utils.findRequiredViewAsType(source, R.id.car_user_name_tv, "field 'carUserNameTv'", TextView.class);
    target.carUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.car_user_phone_tv, "field 'carUserPhoneTv'", TextView.class);
    target.dateTimeIc = Utils.findRequiredViewAsType(source, R.id.date_time_ic, "field 'dateTimeIc'", ImageView.class);
    target.locationEndIc = Utils.findRequiredViewAsType(source, R.id.location_end_ic, "field 'locationEndIc'", ImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.xingliTv = Utils.findRequiredViewAsType(source, R.id.xingli_tv, "field 'xingliTv'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.dateTimeTv = Utils.findRequiredViewAsType(source, R.id.date_time_tv, "field 'dateTimeTv'", TextView.class);
    target.carDateTimeTv = Utils.findRequiredViewAsType(source, R.id.car_date_time_tv, "field 'carDateTimeTv'", TextView.class);
    target.carLocationStartTv = Utils.findRequiredViewAsType(source, R.id.car_location_start_tv, "field 'carLocationStartTv'", TextView.class);
    target.carLocationEndTv = Utils.findRequiredViewAsType(source, R.id.car_location_end_tv, "field 'carLocationEndTv'", TextView.class);
    target.locationStartIc = Utils.findRequiredViewAsType(source, R.id.location_start_ic, "field 'locationStartIc'", ImageView.class);
    // The line between the start and end icons is read as a plain View, so no cast is needed and
    // findRequiredView is used.
    target.locationLineV = Utils.findRequiredView(source, R.id.location_line_v, "field 'locationLineV'");
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.carOrderTitleTv = Utils.findRequiredViewAsType(source, R.id.carOrderTitleTv, "field 'carOrderTitleTv'", TextView.class);
    target.showMsgTv = Utils.findRequiredViewAsType(source, R.id.show_msg_tv, "field 'showMsgTv'", TextView.class);
    target.showMsgLayout = Utils.findRequiredViewAsType(source, R.id.showMsgLayout, "field 'showMsgLayout'", LinearLayout.class);
    target.orderStatusImg = Utils.findRequiredViewAsType(source, R.id.order_status_img, "field 'orderStatusImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy before clearing the field, so the nulling below still reaches the
    // activity.
    CarOrderDetailActivityMVI target = this.target;
    // A second call, or a call after the field was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are, so if this method is entered again it fails at the check
    // above.
    this.target = null;

    // Drops every reference bound in the constructor, in the same order. A field added there has
    // to be nulled here too, or the activity keeps that view after unbind.
    target.overproofReasonTv = null;
    target.overproofReasonLayout = null;
    target.overproofTv = null;
    target.overproofLayout = null;
    target.applyNoReasonTv = null;
    target.applyNoReasonLayout = null;
    target.applyNoLayout = null;
    target.applyNoTv = null;
    target.titleView = null;
    target.orderDetailRefreshLayout = null;
    target.contentScrollLayout = null;
    target.card = null;
    target.createNameTv = null;
    target.createLayout = null;
    target.createPhoneTv = null;
    target.recyclerViewExpend = null;
    target.travelLayout = null;
    target.carDescribleRuleTv = null;
    target.countdownView = null;
    target.carPlaneNoTv = null;
    target.carTypeNameTv = null;
    target.carInfoLayout = null;
    target.carModelTv = null;
    target.carUserNameTv = null;
    target.carUserPhoneTv = null;
    target.dateTimeIc = null;
    target.locationEndIc = null;
    target.priceTv = null;
    target.xingliTv = null;
    target.bottomLayout = null;
    target.dateTimeTv = null;
    target.carDateTimeTv = null;
    target.carLocationStartTv = null;
    target.carLocationEndTv = null;
    target.locationStartIc = null;
    target.locationLineV = null;
    target.submitBtn = null;
    target.carOrderTitleTv = null;
    target.showMsgTv = null;
    target.showMsgLayout = null;
    // After this the activity's view fields are null, and code that still touches them, other than
    // through the null-checked render of CarOrderDetailActViewDatas, would throw.
    target.orderStatusImg = null;
  }
}
