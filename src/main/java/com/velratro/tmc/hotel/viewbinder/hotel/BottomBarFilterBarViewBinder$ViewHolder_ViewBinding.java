/*
 * Connects each view field of BottomBarFilterBarViewBinder.ViewHolder to its view inside the
 * inflated layout, and later clears those fields. The constructor looks up every id under the
 * source view. unbind nulls the same eight fields so the holder no longer refers to the views, and
 * it may run only once per instance.
 */
package com.velratro.tmc.hotel.viewbinder.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class BottomBarFilterBarViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can reach the fields. It is null once unbind has run.
   */
  private BottomBarFilterBarViewBinder.ViewHolder target;

  @UiThread
  public BottomBarFilterBarViewBinder$ViewHolder_ViewBinding(
      BottomBarFilterBarViewBinder.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // under source or the view is not of the given class, so the layout must hold all eight ids
    // with matching view types.
    target.hotelBookPriceGuarantee = Utils.findRequiredViewAsType(source, R.id.hotel_book_price_guarantee, "field 'hotelBookPriceGuarantee'", TextView.class);
    target.hotelBookGuaranteePriceLl = Utils.findRequiredViewAsType(source, R.id.hotel_book_guarantee_price_ll, "field 'hotelBookGuaranteePriceLl'", LinearLayout.class);
    target.hotelBookPriceName = Utils.findRequiredViewAsType(source, R.id.hotel_book_price_name, "field 'hotelBookPriceName'", TextView.class);
    target.hotelBookPrice = Utils.findRequiredViewAsType(source, R.id.hotel_book_price, "field 'hotelBookPrice'", TextView.class);
    target.hotelBookClickPricedetail = Utils.findRequiredViewAsType(source, R.id.hotel_book_click_pricedetail, "field 'hotelBookClickPricedetail'", LinearLayout.class);
    target.hotelBookCommit = Utils.findRequiredViewAsType(source, R.id.hotel_book_commit, "field 'hotelBookCommit'", TextView.class);
    target.hotelBookCommit2 = Utils.findRequiredViewAsType(source, R.id.hotel_book_commit2, "field 'hotelBookCommit2'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomBarFilterBarViewBinder.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so unbinding twice is treated as
    // an error rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this reference before the fields also drops the binding's own hold on the holder.
    this.target = null;

    target.hotelBookPriceGuarantee = null;
    target.hotelBookGuaranteePriceLl = null;
    target.hotelBookPriceName = null;
    target.hotelBookPrice = null;
    target.hotelBookClickPricedetail = null;
    target.hotelBookCommit = null;
    target.hotelBookCommit2 = null;
    target.statusTv = null;
  }
}
