/*
 * Attaches the header TextView of a HotelNewFileBeanViewBinder.ViewHolder by its id and later
 * clears it. The lookup fails if filter_menu_tv is missing or is not a TextView, and a second
 * unbind on the same binding throws IllegalStateException.
 */
package com.velratro.tmc.hotel.viewbinder.FilterBrand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class HotelNewFileBeanViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private HotelNewFileBeanViewBinder.ViewHolder target;

  @UiThread
  public HotelNewFileBeanViewBinder$ViewHolder_ViewBinding(HotelNewFileBeanViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.filterMenuTv = Utils.findRequiredViewAsType(source, R.id.filter_menu_tv, "field 'filterMenuTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelNewFileBeanViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterMenuTv = null;
  }
}
