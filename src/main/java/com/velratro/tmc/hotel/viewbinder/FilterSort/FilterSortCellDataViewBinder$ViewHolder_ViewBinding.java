/*
 * Binds the sort cell holder's name text view from an inflated cell view and releases it on
 * unbind; the required lookup fails if name_tv is absent or is not a TextView.
 */
package com.velratro.tmc.hotel.viewbinder.FilterSort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class FilterSortCellDataViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private FilterSortCellDataViewBinder.ViewHolder target;

  @UiThread
  public FilterSortCellDataViewBinder$ViewHolder_ViewBinding(FilterSortCellDataViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterSortCellDataViewBinder.ViewHolder target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
  }
}
