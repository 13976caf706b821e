/*
 * Binds the order detail screen's view fields to views in its window and clears them again. A
 * binding is made either with the activity alone, which searches its whole window, or with an
 * explicit root view. Either way, each field is looked up by id and assigned onto the activity,
 * and unbind sets each one back to null. The fields and ids here must change together with the
 * activity's declarations and its layout.
 */
package com.velratro.tmc.usecar.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.liubo.filterbar.FilterBar;
import com.velratro.tmc.views.NewTitleView;
import com.velratro.tmc.views.cars.MapViewControl;

/**
 * Wires CarOrderDetailWithMapActivity's view fields to the views of activity_car_order_detail_with_map.
 */
public class CarOrderDetailWithMapActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by the first unbind; null marks a binding that is
   * already cleared.
   */
  private CarOrderDetailWithMapActivity target;

  @UiThread
  public CarOrderDetailWithMapActivity_ViewBinding(CarOrderDetailWithMapActivity target) {
    // The window's decor view is the top of the activity's hierarchy, so this form finds any view
    // placed by the content layout. It must run after the content view exists, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarOrderDetailWithMapActivity_ViewBinding(CarOrderDetailWithMapActivity target, View source) {
    // Each lookup below throws at bind time if its id is absent under source or the view is of
    // another class. The quoted field name appears only in that message.
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", NewTitleView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.carOrderTitleTv = Utils.findRequiredViewAsType(source, R.id.carOrderTitleTv, "field 'carOrderTitleTv'", TextView.class);
    target.orderStatusImg = Utils.findRequiredViewAsType(source, R.id.order_status_img, "field 'orderStatusImg'", ImageView.class);
    target.carDateTimeTv = Utils.findRequiredViewAsType(source, R.id.car_date_time_tv, "field 'carDateTimeTv'", TextView.class);
    target.carLocationStartTv = Utils.findRequiredViewAsType(source, R.id.car_location_start_tv, "field 'carLocationStartTv'", TextView.class);
    target.carLocationEndTv = Utils.findRequiredViewAsType(source, R.id.car_location_end_tv, "field 'carLocationEndTv'", TextView.class);
    target.locationStartIc = Utils.findRequiredViewAsType(source, R.id.location_start_ic, "field 'locationStartIc'", ImageView.class);
    // locationLineV and gBg use the untyped lookup, so no class check is made and their fields
    // take a plain View.
    target.locationLineV = Utils.findRequiredView(source, R.id.location_line_v, "field 'locationLineV'");
    target.locationEndIc = Utils.findRequiredViewAsType(source, R.id.location_end_ic, "field 'locationEndIc'", ImageView.class);
    target.carTypeNameTv = Utils.findRequiredViewAsType(source, R.id.car_type_name_tv, "field 'carTypeNameTv'", TextView.class);
    target.dateTimeIc = Utils.findRequiredViewAsType(source, R.id.date_time_ic, "field 'dateTimeIc'", ImageView.class);
    target.dateTimeTv = Utils.findRequiredViewAsType(source, R.id.date_time_tv, "field 'dateTimeTv'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // mapFragmentView and bottomBar are custom widget classes. Their lookups fail unless the
    // layout uses those classes or subclasses of them.
    target.mapFragmentView = Utils.findRequiredViewAsType(source, R.id.mapFragmentView, "field 'mapFragmentView'", MapViewControl.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", FilterBar.class);
    target.bottomTopTitleTv = Utils.findRequiredViewAsType(source, R.id.bottom_top_title_tv, "field 'bottomTopTitleTv'", TextView.class);
    // The field is named root_layout on the activity; renaming it means changing this line and the
    // matching line in unbind.
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", CoordinatorLayout.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", LinearLayout.class);
    target.countDownCard = Utils.findRequiredViewAsType(source, R.id.count_down_card, "field 'countDownCard'", CardView.class);
    target.countDownShowTimeTv = Utils.findRequiredViewAsType(source, R.id.count_down_show_time_tv, "field 'countDownShowTimeTv'", TextView.class);
    target.countDownShowInfoTv = Utils.findRequiredViewAsType(source, R.id.count_down_show_info_tv, "field 'countDownShowInfoTv'", TextView.class);
    target.gBg = Utils.findRequiredView(source, R.id.g_bg, "field 'gBg'");
    target.xingliTv = Utils.findRequiredViewAsType(source, R.id.xingli_tv, "field 'xingliTv'", TextView.class);
    target.scrollBackBtn = Utils.findRequiredViewAsType(source, R.id.scroll_back_btn, "field 'scrollBackBtn'", CardView.class);
  }

  /**
   * Drops every view reference so the activity keeps none of its old views. Call it once, after
   * the views are no longer used.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarOrderDetailWithMapActivity target = this.target;
    // A second call finds the target already cleared and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the nulling below is what makes any later call fail the check
    // above.
    this.target = null;

    // After this point the activity's view fields are null, so any code that still runs on them
    // needs a null check.
    target.titleBar = null;
    target.nestedScrollView = null;
    target.carOrderTitleTv = null;
    target.orderStatusImg = null;
    target.carDateTimeTv = null;
    target.carLocationStartTv = null;
    target.carLocationEndTv = null;
    target.locationStartIc = null;
    target.locationLineV = null;
    target.locationEndIc = null;
    target.carTypeNameTv = null;
    target.dateTimeIc = null;
    target.dateTimeTv = null;
    target.list = null;
    target.mapFragmentView = null;
    target.bottomBar = null;
    target.bottomTopTitleTv = null;
    target.root_layout = null;
    target.cardLayout = null;
    target.countDownCard = null;
    target.countDownShowTimeTv = null;
    target.countDownShowInfoTv = null;
    target.gBg = null;
    target.xingliTv = null;
    target.scrollBackBtn = null;
  }
}
