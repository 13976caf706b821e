/*
 * Binds the city cell holder's name text view from an inflated cell view and clears it again on
 * unbind; the required lookup fails if name_tv is missing or is not a TextView.
 */
package com.velratro.tmc.hotel.viewbinder.FilterCity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class FilterCityCellDataViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private FilterCityCellDataViewBinder.ViewHolder target;

  @UiThread
  public FilterCityCellDataViewBinder$ViewHolder_ViewBinding(FilterCityCellDataViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterCityCellDataViewBinder.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
  }
}
