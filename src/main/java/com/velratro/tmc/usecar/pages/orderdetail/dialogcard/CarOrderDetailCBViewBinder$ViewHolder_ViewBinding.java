/*
 * Fills the view fields of a CarOrderDetailCBViewBinder.ViewHolder from an inflated item view and
 * clears them again on unbind. The constructor looks up each field by its resource id in the
 * source view and casts it to the field's type, while unbind sets every field back to null. The
 * constructor runs once per holder, and unbind may follow at most once.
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

public class CarOrderDetailCBViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the same holder later; it is null once the bindings are cleared.
   */
  private CarOrderDetailCBViewBinder.ViewHolder target;

  @UiThread
  public CarOrderDetailCBViewBinder$ViewHolder_ViewBinding(CarOrderDetailCBViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source layout or the view is not of the
    // requested class; the quoted string names the field in that error.
    target.applyNoTv = Utils.findRequiredViewAsType(source, R.id.applyNo_tv, "field 'applyNoTv'", TextView.class);
    target.applyNoLayout = Utils.findRequiredViewAsType(source, R.id.applyNoLayout, "field 'applyNoLayout'", LinearLayout.class);
    target.applyNoReasonTv = Utils.findRequiredViewAsType(source, R.id.applyNoReason_tv, "field 'applyNoReasonTv'", TextView.class);
    target.applyNoReasonLayout = Utils.findRequiredViewAsType(source, R.id.applyNoReasonLayout, "field 'applyNoReasonLayout'", LinearLayout.class);
    target.overproofTv = Utils.findRequiredViewAsType(source, R.id.overproof_tv, "field 'overproofTv'", TextView.class);
    target.overproofLayout = Utils.findRequiredViewAsType(source, R.id.overproofLayout, "field 'overproofLayout'", LinearLayout.class);
    target.weiReasonTitle = Utils.findRequiredViewAsType(source, R.id.wei_reason_title, "field 'weiReasonTitle'", TextView.class);
    target.overproofReasonTv = Utils.findRequiredViewAsType(source, R.id.overproofReason_tv, "field 'overproofReasonTv'", TextView.class);
    target.overproofReasonLayout = Utils.findRequiredViewAsType(source, R.id.overproofReasonLayout, "field 'overproofReasonLayout'", LinearLayout.class);
    target.card4 = Utils.findRequiredViewAsType(source, R.id.card4, "field 'card4'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOrderDetailCBViewBinder.ViewHolder target = this.target;
    // A second call to unbind lands here and throws, because the first call already nulled the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder.
    this.target = null;

    // Nulling each field releases the holder's hold on the item's views.
    target.applyNoTv = null;
    target.applyNoLayout = null;
    target.applyNoReasonTv = null;
    target.applyNoReasonLayout = null;
    target.overproofTv = null;
    target.overproofLayout = null;
    target.weiReasonTitle = null;
    target.overproofReasonTv = null;
    target.overproofReasonLayout = null;
    target.card4 = null;
  }
}
