/*
 * Looks up the passenger list's single RecyclerView in a row view and stores it into
 * CarOrderDetailPSGViewBinder.ViewHolder. unbind clears it and throws if the bindings were already
 * cleared.
 */
package com.velratro.tmc.usecar.pages.orderdetail.dialogcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class CarOrderDetailPSGViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CarOrderDetailPSGViewBinder.ViewHolder target;

  @UiThread
  public CarOrderDetailPSGViewBinder$ViewHolder_ViewBinding(CarOrderDetailPSGViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with the quoted field name if the layout has no recycler_view_expend view of type
    // RecyclerView.
    target.recyclerViewExpend = Utils.findRequiredViewAsType(source, R.id.recycler_view_expend, "field 'recyclerViewExpend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOrderDetailPSGViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewExpend = null;
  }
}
