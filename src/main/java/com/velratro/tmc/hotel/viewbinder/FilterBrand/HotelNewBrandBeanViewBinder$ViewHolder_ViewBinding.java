/*
 * Attaches the brand label TextView of a HotelNewBrandBeanViewBinder.ViewHolder by its id and
 * later clears it. The lookup fails if item_content_tv is missing or is not a TextView, and a
 * second unbind on the same binding throws IllegalStateException.
 */
package com.velratro.tmc.hotel.viewbinder.FilterBrand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class HotelNewBrandBeanViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private HotelNewBrandBeanViewBinder.ViewHolder target;

  @UiThread
  public HotelNewBrandBeanViewBinder$ViewHolder_ViewBinding(HotelNewBrandBeanViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.itemContentTv = Utils.findRequiredViewAsType(source, R.id.item_content_tv, "field 'itemContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelNewBrandBeanViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemContentTv = null;
  }
}
