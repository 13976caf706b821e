/*
 * Binds the title view and the route-price list of PlaneBottomShowFilterBarViewBinder.ViewHolder
 * under a root view. unbind clears both and may be called only once.
 */
package com.velratro.tmc.hotel.viewbinder.plane;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haijing.tmc.R;

public class PlaneBottomShowFilterBarViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private PlaneBottomShowFilterBarViewBinder.ViewHolder target;

  @UiThread
  public PlaneBottomShowFilterBarViewBinder$ViewHolder_ViewBinding(
      PlaneBottomShowFilterBarViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Throws with the quoted field name if the view is missing or is not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // This id comes from com.velratro.tmc.R, while titleTv uses the imported com.haijing.tmc.R. Each
    // must match the ViewHolder's @BindView.
    target.routePricesRecyclerView = Utils.findRequiredViewAsType(source, com.velratro.tmc.R.id.routePricesRecyclerView, "field 'routePricesRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaneBottomShowFilterBarViewBinder.ViewHolder target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Released holders keep no reference to the views.
    target.titleTv = null;
    target.routePricesRecyclerView = null;
  }
}
