/*
 * Binds the eight view fields of PlaneBottomBarFilterBarViewBinder.ViewHolder to views under the
 * bottom bar's root and clears them on unbind. It runs from the holder's ButterKnife.bind call,
 * and the held target lets unbind succeed only once.
 */
package com.velratro.tmc.hotel.viewbinder.plane;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class PlaneBottomBarFilterBarViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private PlaneBottomBarFilterBarViewBinder.ViewHolder target;

  @UiThread
  public PlaneBottomBarFilterBarViewBinder$ViewHolder_ViewBinding(
      PlaneBottomBarFilterBarViewBinder.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws at once with the quoted field name. Layout
    // edits that break a field therefore fail when the bar is created.
    target.hotelBookPriceGuarantee = Utils.findRequiredViewAsType(source, R.id.hotel_book_price_guarantee, "field 'hotelBookPriceGuarantee'", TextView.class);
    target.hotelBookGuaranteePriceLl = Utils.findRequiredViewAsType(source, R.id.hotel_book_guarantee_price_ll, "field 'hotelBookGuaranteePriceLl'", LinearLayout.class);
    target.hotelBookPrice = Utils.findRequiredViewAsType(source, R.id.hotel_book_price, "field 'hotelBookPrice'", TextView.class);
    target.hotelBookClickPricedetail = Utils.findRequiredViewAsType(source, R.id.hotel_book_click_pricedetail, "field 'hotelBookClickPricedetail'", LinearLayout.class);
    target.hotelBookCommit = Utils.findRequiredViewAsType(source, R.id.hotel_book_commit, "field 'hotelBookCommit'", TextView.class);
    target.hotelBookCommit2 = Utils.findRequiredViewAsType(source, R.id.hotel_book_commit2, "field 'hotelBookCommit2'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    // The TextView for hotel_book_price_name is stored in the field named getHotelBookPriceName,
    // as the holder declares it.
    target.getHotelBookPriceName = Utils.findRequiredViewAsType(source, R.id.hotel_book_price_name, "field 'getHotelBookPriceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaneBottomBarFilterBarViewBinder.ViewHolder target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references stops the released holder from pointing at the bar's views.
    target.hotelBookPriceGuarantee = null;
    target.hotelBookGuaranteePriceLl = null;
    target.hotelBookPrice = null;
    target.hotelBookClickPricedetail = null;
    target.hotelBookCommit = null;
    target.hotelBookCommit2 = null;
    target.statusTv = null;
    target.getHotelBookPriceName = null;
  }
}
