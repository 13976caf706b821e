/*
 * Attaches the four views of the brand filter panel to a FilterBrandFilterBarViewBinder.ViewHolder
 * and later detaches them. The constructor finds each view by its id in the inflated layout
 * through Utils.findRequiredViewAsType, which fails if an id is absent or the view has another
 * type. unbind sets the same fields back to null.
 */
package com.velratro.tmc.hotel.viewbinder.FilterBrand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class FilterBrandFilterBarViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private FilterBrandFilterBarViewBinder.ViewHolder target;

  @UiThread
  public FilterBrandFilterBarViewBinder$ViewHolder_ViewBinding(
      FilterBrandFilterBarViewBinder.ViewHolder target, View source) {
    this.target = target;

    // The string argument names the field only so that a failed lookup can report which field it
    // was.
    target.menuRv = Utils.findRequiredViewAsType(source, R.id.menu_rv, "field 'menuRv'", RecyclerView.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
    target.hotelQueryDialogClear = Utils.findRequiredViewAsType(source, R.id.hotel_query_dialog_clear, "field 'hotelQueryDialogClear'", TextView.class);
    target.hotelQueryDialogConfirm = Utils.findRequiredViewAsType(source, R.id.hotel_query_dialog_confirm, "field 'hotelQueryDialogConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterBrandFilterBarViewBinder.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the same binding must not be
    // released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuRv = null;
    target.contentRv = null;
    target.hotelQueryDialogClear = null;
    target.hotelQueryDialogConfirm = null;
  }
}
