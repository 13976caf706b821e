/*
 * Binds the city panel's list view into the panel holder by its id and releases it on unbind;
 * findRequiredViewAsType fails if filter_city_rv is absent or is not a RecyclerView.
 */
package com.velratro.tmc.hotel.viewbinder.FilterCity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class FilterCityFilterBarViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private FilterCityFilterBarViewBinder.ViewHolder target;

  @UiThread
  public FilterCityFilterBarViewBinder$ViewHolder_ViewBinding(FilterCityFilterBarViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.filterCityRv = Utils.findRequiredViewAsType(source, R.id.filter_city_rv, "field 'filterCityRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterCityFilterBarViewBinder.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterCityRv = null;
  }
}
