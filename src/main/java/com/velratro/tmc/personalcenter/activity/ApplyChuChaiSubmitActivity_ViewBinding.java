/*
 * Attaches ApplyChuChaiSubmitActivity's view fields to the views with matching ids under a root
 * view, and detaches them again in unbind. No listeners are installed here, so any click handling
 * is set up by the activity itself. This binding only fills and clears the references. Every
 * lookup is required, so the layout holding all these ids must already be in place when the
 * constructor runs.
 */
package com.velratro.tmc.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.velratro.tmc.views.MyListView;

public class ApplyChuChaiSubmitActivity_ViewBinding implements Unbinder {
  private ApplyChuChaiSubmitActivity target;

  @UiThread
  public ApplyChuChaiSubmitActivity_ViewBinding(ApplyChuChaiSubmitActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this form is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyChuChaiSubmitActivity_ViewBinding(ApplyChuChaiSubmitActivity target, View source) {
    // Saved so that unbind can find the activity again and can detect a second call.
    this.target = target;

    // Each lookup is required. A missing id, or a view of another class, throws at once with the
    // quoted field name in the message, and any later fields are left unassigned.
    target.startDateInpute = Utils.findRequiredViewAsType(source, R.id.apply_trip_start_date_input_layout, "field 'startDateInpute'", TextInputLayout.class);
    target.endDateInpute = Utils.findRequiredViewAsType(source, R.id.apply_trip_end_date_input_layout, "field 'endDateInpute'", TextInputLayout.class);
    target.tvFromArea = Utils.findRequiredViewAsType(source, R.id.apply_trip_start_area_tv, "field 'tvFromArea'", TextView.class);
    target.tvToArea = Utils.findRequiredViewAsType(source, R.id.apply_trip_end_area_tv, "field 'tvToArea'", TextView.class);
    target.tvAddTripPerson = Utils.findRequiredViewAsType(source, R.id.apply_trip_add_psg_iv, "field 'tvAddTripPerson'", ImageView.class);
    // tripPsgListView is typed as the app's own MyListView, so the layout entry for this id must
    // use that class rather than a plain ListView.
    target.tripPsgListView = Utils.findRequiredViewAsType(source, R.id.apply_trip_psg_listview, "field 'tripPsgListView'", MyListView.class);
    // Plane, train and hotel routes each bind a wrapping LinearLayout, a RecyclerView and an add
    // ImageView. That makes nine fields in three parallel sets.
    target.planeRouteLayout = Utils.findRequiredViewAsType(source, R.id.apply_trip_route_plane_ll, "field 'planeRouteLayout'", LinearLayout.class);
    target.trainRouteLayout = Utils.findRequiredViewAsType(source, R.id.apply_trip_route_train_ll, "field 'trainRouteLayout'", LinearLayout.class);
    target.hotelRouteLayout = Utils.findRequiredViewAsType(source, R.id.apply_trip_route_hotel_ll, "field 'hotelRouteLayout'", LinearLayout.class);
    target.planeRouteRv = Utils.findRequiredViewAsType(source, R.id.apply_trip_route_plane_rv, "field 'planeRouteRv'", RecyclerView.class);
    target.trainRouteRv = Utils.findRequiredViewAsType(source, R.id.apply_trip_route_train_rv, "field 'trainRouteRv'", RecyclerView.class);
    target.hotelRouteRv = Utils.findRequiredViewAsType(source, R.id.apply_trip_route_hotel_rv, "field 'hotelRouteRv'", RecyclerView.class);
    target.ivPlaneRouteAdd = Utils.findRequiredViewAsType(source, R.id.trip_plane_route_add, "field 'ivPlaneRouteAdd'", ImageView.class);
    target.ivTrainRouteAdd = Utils.findRequiredViewAsType(source, R.id.trip_train_route_add, "field 'ivTrainRouteAdd'", ImageView.class);
    target.ivHotelRouteAdd = Utils.findRequiredViewAsType(source, R.id.trip_hotel_route_add, "field 'ivHotelRouteAdd'", ImageView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_chuchai_reason, "field 'etReason'", EditText.class);
    target.etBeiZhu = Utils.findRequiredViewAsType(source, R.id.et_chuchai_beizhu, "field 'etBeiZhu'", EditText.class);
    target.llSubmitChuChaiApply = Utils.findRequiredViewAsType(source, R.id.submit_chuchai_apply, "field 'llSubmitChuChaiApply'", LinearLayout.class);
    target.llYusuan = Utils.findRequiredViewAsType(source, R.id.ll_yusuan, "field 'llYusuan'", LinearLayout.class);
    target.routeTotalLayout = Utils.findRequiredViewAsType(source, R.id.trip_route_total_ll, "field 'routeTotalLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyChuChaiSubmitActivity target = this.target;
    // A repeat call throws, since the first call nulled target, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity must not touch these
    // views after unbind.
    target.startDateInpute = null;
    target.endDateInpute = null;
    target.tvFromArea = null;
    target.tvToArea = null;
    target.tvAddTripPerson = null;
    target.tripPsgListView = null;
    target.planeRouteLayout = null;
    target.trainRouteLayout = null;
    target.hotelRouteLayout = null;
    target.planeRouteRv = null;
    target.trainRouteRv = null;
    target.hotelRouteRv = null;
    target.ivPlaneRouteAdd = null;
    target.ivTrainRouteAdd = null;
    target.ivHotelRouteAdd = null;
    target.etMoney = null;
    target.etReason = null;
    target.etBeiZhu = null;
    target.llSubmitChuChaiApply = null;
    target.llYusuan = null;
    target.routeTotalLayout = null;
  }
}
