/*
 * Attaches the four view fields of CarOrderDetailApprovalViewBinder.ViewHolder to views in the
 * item layout: the expandable approval list, the approval reason RecyclerView, its wrapping layout
 * and the card. It clears them again on unbind.
 */
package com.velratro.tmc.usecar.pages.orderdetail.dialogcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.velratro.tmc.views.MyExpandableListView;

public class CarOrderDetailApprovalViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CarOrderDetailApprovalViewBinder.ViewHolder target;

  @UiThread
  public CarOrderDetailApprovalViewBinder$ViewHolder_ViewBinding(
      CarOrderDetailApprovalViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class makes it throw, naming the
    // quoted field in the message.
    target.hotelApproveOrderDetailLv = Utils.findRequiredViewAsType(source, R.id.hotel_approve_order_detail_lv, "field 'hotelApproveOrderDetailLv'", MyExpandableListView.class);
    target.approveReasonRv = Utils.findRequiredViewAsType(source, R.id.approveReasonRv, "field 'approveReasonRv'", RecyclerView.class);
    target.approveReasonLayout = Utils.findRequiredViewAsType(source, R.id.approveReasonLayout, "field 'approveReasonLayout'", LinearLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card5, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOrderDetailApprovalViewBinder.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind call fail here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotelApproveOrderDetailLv = null;
    target.approveReasonRv = null;
    target.approveReasonLayout = null;
    target.cardView = null;
  }
}
