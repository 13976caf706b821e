/*
 * Binds the order detail screen's status, order number, contact, price and guarantee views to
 * fields of HotelLittleOrderDetailActivity, looking each one up by id under a source view. Only
 * the price detail view gets a listener, which calls showPriceDialog. unbind clears the fields,
 * detaches that listener, and can run only once.
 */
package com.velratro.tmc.hotel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.velratro.tmc.views.HotelDetailCardView;
import com.velratro.tmc.views.ItemView;

public class HotelLittleOrderDetailActivity_ViewBinding implements Unbinder {
  private HotelLittleOrderDetailActivity target;

  /**
   * Kept so unbind can detach the click listener after target.price_ll has been nulled.
   */
  private View priceViewRef;

  @UiThread
  public HotelLittleOrderDetailActivity_ViewBinding(HotelLittleOrderDetailActivity target) {
    // Searches the window's decor view, so the activity's layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelLittleOrderDetailActivity_ViewBinding(final HotelLittleOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout, and the quoted description names
    // the field in the error.
    target.state = Utils.findRequiredViewAsType(source, R.id.hotel_little_detail_state, "field 'state'", TextView.class);
    target.orderNo_top = Utils.findRequiredViewAsType(source, R.id.hotel_little_detail_orderno_top, "field 'orderNo_top'", TextView.class);
    target.orderNo_bottom = Utils.findRequiredViewAsType(source, R.id.hotel_little_detail_orderno_bottom, "field 'orderNo_bottom'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.hotel_little_detail_contact, "field 'contact'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.hotel_little_detail_tel, "field 'tel'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.hotel_little_detail_email, "field 'email'", TextView.class);
    target.timeKeep = Utils.findRequiredViewAsType(source, R.id.hotel_little_detail_time_keep, "field 'timeKeep'", ItemView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.hotel_little_detail_lv, "field 'lv'", ListView.class);
    // state_rl and guarantee_ll are bound as plain View without a type check, so a view of any
    // type with those ids works.
    target.state_rl = Utils.findRequiredView(source, R.id.hotel_little_detail_state_rl, "field 'state_rl'");
    target.cv = Utils.findRequiredViewAsType(source, R.id.hotel_little_detail_cv, "field 'cv'", HotelDetailCardView.class);
    // The description names both the field and the click method, so a missing id reports both in
    // the error.
    view = Utils.findRequiredView(source, R.id.hotel_little_detail_click_pricedetail, "field 'price_ll' and method 'showPriceDialog'");
    target.price_ll = view;
    priceViewRef = view;
    // The listener holds the final target parameter, so it would still reach the activity after
    // unbind if unbind did not remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPriceDialog();
      }
    });
    target.guarantee_ll = Utils.findRequiredView(source, R.id.hotel_little_detail_guarantee_price_ll, "field 'guarantee_ll'");
    target.price_name = Utils.findRequiredViewAsType(source, R.id.hotel_little_detail_price_name, "field 'price_name'", TextView.class);
    target.price_pay = Utils.findRequiredViewAsType(source, R.id.hotel_little_detail_price, "field 'price_pay'", TextView.class);
    target.price_guarantee = Utils.findRequiredViewAsType(source, R.id.hotel_little_detail_price_guarantee, "field 'price_guarantee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelLittleOrderDetailActivity target = this.target;
    // this.target is nulled before anything is released, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.state = null;
    target.orderNo_top = null;
    target.orderNo_bottom = null;
    target.contact = null;
    target.tel = null;
    target.email = null;
    target.timeKeep = null;
    target.lv = null;
    target.state_rl = null;
    target.cv = null;
    target.price_ll = null;
    target.guarantee_ll = null;
    target.price_name = null;
    target.price_pay = null;
    target.price_guarantee = null;

    // The listener is removed through priceViewRef because target.price_ll was nulled just above.
    priceViewRef.setOnClickListener(null);
    priceViewRef = null;
  }
}
