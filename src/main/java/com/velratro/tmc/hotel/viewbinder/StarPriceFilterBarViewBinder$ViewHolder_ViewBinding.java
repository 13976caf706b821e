/*
 * Binds the ten fields of a StarPriceFilterBarViewBinder.ViewHolder to views found under a source
 * view, and clears them in unbind. The fields mix plain TextViews with a LinearLayout, two
 * MyGridView grids and a RangeBarView. Each lookup also checks the view's type. unbind nulls
 * target first, so it can succeed only once.
 */
package com.velratro.tmc.hotel.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.velratro.tmc.views.MyGridView;
import com.velratro.tmc.views.RangeBarView;

public class StarPriceFilterBarViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards marks the bindings as cleared.
   */
  private StarPriceFilterBarViewBinder.ViewHolder target;

  @UiThread
  public StarPriceFilterBarViewBinder$ViewHolder_ViewBinding(
      StarPriceFilterBarViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails immediately if its id is missing under source or the view is not of the
    // requested class. The quoted description names the field in that error, so a layout change
    // breaks here rather than at first use.
    target.hotelQueryDialogStarTitle = Utils.findRequiredViewAsType(source, R.id.hotel_query_dialog_star_title, "field 'hotelQueryDialogStarTitle'", TextView.class);
    target.hotelQueryDialogStarGv = Utils.findRequiredViewAsType(source, R.id.hotel_query_dialog_star_gv, "field 'hotelQueryDialogStarGv'", MyGridView.class);
    target.hotelQueryDialogMinPrice = Utils.findRequiredViewAsType(source, R.id.hotel_query_dialog_min_price, "field 'hotelQueryDialogMinPrice'", TextView.class);
    target.hotelQueryDialogMaxPrice = Utils.findRequiredViewAsType(source, R.id.hotel_query_dialog_max_price, "field 'hotelQueryDialogMaxPrice'", TextView.class);
    target.priceTitleLl = Utils.findRequiredViewAsType(source, R.id.price_title_ll, "field 'priceTitleLl'", LinearLayout.class);
    target.leftPriceDescTv = Utils.findRequiredViewAsType(source, R.id.left_price_desc_tv, "field 'leftPriceDescTv'", TextView.class);
    // The range bar is requested as RangeBarView, so a layout that uses a different widget for
    // this id fails at this line.
    target.hotelDialogPriceBar = Utils.findRequiredViewAsType(source, R.id.hotel_dialog_price_bar, "field 'hotelDialogPriceBar'", RangeBarView.class);
    target.hotelPriceDetailGv = Utils.findRequiredViewAsType(source, R.id.hotel_price_detail_gv, "field 'hotelPriceDetailGv'", MyGridView.class);
    target.hotelQueryDialogClear = Utils.findRequiredViewAsType(source, R.id.hotel_query_dialog_clear, "field 'hotelQueryDialogClear'", TextView.class);
    target.hotelQueryDialogConfirm = Utils.findRequiredViewAsType(source, R.id.hotel_query_dialog_confirm, "field 'hotelQueryDialogConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarPriceFilterBarViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that a second unbind hits the null check above and
    // throws.
    this.target = null;

    target.hotelQueryDialogStarTitle = null;
    target.hotelQueryDialogStarGv = null;
    target.hotelQueryDialogMinPrice = null;
    target.hotelQueryDialogMaxPrice = null;
    target.priceTitleLl = null;
    target.leftPriceDescTv = null;
    target.hotelDialogPriceBar = null;
    target.hotelPriceDetailGv = null;
    target.hotelQueryDialogClear = null;
    target.hotelQueryDialogConfirm = null;
  }
}
