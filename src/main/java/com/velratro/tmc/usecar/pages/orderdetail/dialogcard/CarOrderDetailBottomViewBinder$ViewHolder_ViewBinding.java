/*
 * Connects the fourteen view fields of CarOrderDetailBottomViewBinder.ViewHolder to views in the
 * dialog's bottom card layout. These are the cancel reason text and its two layouts; the selling,
 * fuwufee and total price rows with their titles, values and layouts; the overall price layout;
 * and the scroll content layout. unbind nulls all of them after clearing its target.
 */
package com.velratro.tmc.usecar.pages.orderdetail.dialogcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class CarOrderDetailBottomViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being bound until unbind, which treats a null value as the sign that the
   * bindings were already released.
   */
  private CarOrderDetailBottomViewBinder.ViewHolder target;

  @UiThread
  public CarOrderDetailBottomViewBinder$ViewHolder_ViewBinding(
      CarOrderDetailBottomViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when its id is absent under source or names a view of another
    // class, and the quoted field text is used only in that error.
    target.cancelReasonTv = Utils.findRequiredViewAsType(source, R.id.cancel_reason_tv, "field 'cancelReasonTv'", TextView.class);
    target.cancelResLayout = Utils.findRequiredViewAsType(source, R.id.cancel_ResLayout, "field 'cancelResLayout'", LinearLayout.class);
    // This field is looked up as a CardView, so the cancel_reason_layout element must be a
    // CardView or a subclass of it.
    target.cancelReasonLayout = Utils.findRequiredViewAsType(source, R.id.cancel_reason_layout, "field 'cancelReasonLayout'", CardView.class);
    target.sellingPriceTitleTv = Utils.findRequiredViewAsType(source, R.id.selling_price_title_tv, "field 'sellingPriceTitleTv'", TextView.class);
    target.sellingPriceTv = Utils.findRequiredViewAsType(source, R.id.selling_price_tv, "field 'sellingPriceTv'", TextView.class);
    target.sellingPriceLayout = Utils.findRequiredViewAsType(source, R.id.selling_price_layout, "field 'sellingPriceLayout'", LinearLayout.class);
    target.fuwufeePriceTitleTv = Utils.findRequiredViewAsType(source, R.id.fuwufee_price_title_tv, "field 'fuwufeePriceTitleTv'", TextView.class);
    target.fuwufeePriceTv = Utils.findRequiredViewAsType(source, R.id.fuwufee_price_tv, "field 'fuwufeePriceTv'", TextView.class);
    target.fuwufeePriceLayout = Utils.findRequiredViewAsType(source, R.id.fuwufee_price_layout, "field 'fuwufeePriceLayout'", LinearLayout.class);
    target.totalPriceTitleTv = Utils.findRequiredViewAsType(source, R.id.total_price_title_tv, "field 'totalPriceTitleTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.totalPriceLayout = Utils.findRequiredViewAsType(source, R.id.total_price_layout, "field 'totalPriceLayout'", LinearLayout.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.contentScrollLayout = Utils.findRequiredViewAsType(source, R.id.content_scroll_layout, "field 'contentScrollLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOrderDetailBottomViewBinder.ViewHolder target = this.target;
    // unbind may run only once per binding; a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the views, so none of them can be
    // reached through the holder after unbind.
    target.cancelReasonTv = null;
    target.cancelResLayout = null;
    target.cancelReasonLayout = null;
    target.sellingPriceTitleTv = null;
    target.sellingPriceTv = null;
    target.sellingPriceLayout = null;
    target.fuwufeePriceTitleTv = null;
    target.fuwufeePriceTv = null;
    target.fuwufeePriceLayout = null;
    target.totalPriceTitleTv = null;
    target.totalPriceTv = null;
    target.totalPriceLayout = null;
    target.priceLayout = null;
    target.contentScrollLayout = null;
  }
}
