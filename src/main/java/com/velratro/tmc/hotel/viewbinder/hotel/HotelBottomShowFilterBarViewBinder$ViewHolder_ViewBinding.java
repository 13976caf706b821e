/*
 * Connects the twelve view fields of HotelBottomShowFilterBarViewBinder.ViewHolder to views inside
 * the inflated detail layout, and clears them again. The constructor resolves each id under
 * source, drawing ids from two resource classes. unbind nulls the same twelve fields and is
 * allowed once per binding.
 */
package com.velratro.tmc.hotel.viewbinder.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haijing.tmc.R;

public class HotelBottomShowFilterBarViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private HotelBottomShowFilterBarViewBinder.ViewHolder target;

  @UiThread
  public HotelBottomShowFilterBarViewBinder$ViewHolder_ViewBinding(
      HotelBottomShowFilterBarViewBinder.ViewHolder target, View source) {
    this.target = target;

    // R here is com.haijing.tmc.R, so titleTv and priceTv resolve there. The other ids are
    // qualified with com.velratro.tmc.R, matching the @BindView annotations.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.guaranteePriceDescTv = Utils.findRequiredViewAsType(source, com.velratro.tmc.R.id.guaranteePriceDescTv, "field 'guaranteePriceDescTv'", TextView.class);
    target.guaranteePriceTv = Utils.findRequiredViewAsType(source, com.velratro.tmc.R.id.guaranteePriceTv, "field 'guaranteePriceTv'", TextView.class);
    // The two LinearLayout fields are the rows whose visibility the binder toggles. Their class is
    // checked here too, so a different view type under that id fails at bind time.
    target.guaranteeLayout = Utils.findRequiredViewAsType(source, com.velratro.tmc.R.id.guaranteeLayout, "field 'guaranteeLayout'", LinearLayout.class);
    target.priceDescTv = Utils.findRequiredViewAsType(source, com.velratro.tmc.R.id.priceDescTv, "field 'priceDescTv'", TextView.class);
    target.roomNumTv = Utils.findRequiredViewAsType(source, com.velratro.tmc.R.id.roomNumTv, "field 'roomNumTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.roomListTv = Utils.findRequiredViewAsType(source, com.velratro.tmc.R.id.roomListTv, "field 'roomListTv'", TextView.class);
    target.roomPriceListTv = Utils.findRequiredViewAsType(source, com.velratro.tmc.R.id.roomPriceListTv, "field 'roomPriceListTv'", TextView.class);
    target.fuwufeePriceDescTv = Utils.findRequiredViewAsType(source, com.velratro.tmc.R.id.fuwufeePriceDescTv, "field 'fuwufeePriceDescTv'", TextView.class);
    target.fuwufeePriceTv = Utils.findRequiredViewAsType(source, com.velratro.tmc.R.id.fuwufeePriceTv, "field 'fuwufeePriceTv'", TextView.class);
    // If any of these lookups throws, the constructor stops: the fields already assigned stay set
    // on the target, and no binding object exists to unbind them.
    target.fuwufeeLayout = Utils.findRequiredViewAsType(source, com.velratro.tmc.R.id.fuwufeeLayout, "field 'fuwufeeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelBottomShowFilterBarViewBinder.ViewHolder target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the holder from keeping these views reachable after unbinding.
    target.titleTv = null;
    target.guaranteePriceDescTv = null;
    target.guaranteePriceTv = null;
    target.guaranteeLayout = null;
    target.priceDescTv = null;
    target.roomNumTv = null;
    target.priceTv = null;
    target.roomListTv = null;
    target.roomPriceListTv = null;
    target.fuwufeePriceDescTv = null;
    target.fuwufeePriceTv = null;
    target.fuwufeeLayout = null;
  }
}
