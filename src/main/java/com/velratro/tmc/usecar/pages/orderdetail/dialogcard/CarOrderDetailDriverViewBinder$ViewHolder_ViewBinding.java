/*
 * Looks up the driver card's views in an inflated row and stores them into a
 * CarOrderDetailDriverViewBinder.ViewHolder, then clears them again on unbind. The constructor
 * runs once per holder, through ButterKnife.bind in the holder's constructor, and a second unbind
 * throws.
 */
package com.velratro.tmc.usecar.pages.orderdetail.dialogcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class CarOrderDetailDriverViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CarOrderDetailDriverViewBinder.ViewHolder target;

  @UiThread
  public CarOrderDetailDriverViewBinder$ViewHolder_ViewBinding(
          CarOrderDetailDriverViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class. The quoted text
    // names the field in the error raised when that view is missing.
    target.carPlaneNoTv = Utils.findRequiredViewAsType(source, R.id.car_plane_no_tv, "field 'carPlaneNoTv'", TextView.class);
    target.carModelTv = Utils.findRequiredViewAsType(source, R.id.car_model_tv, "field 'carModelTv'", TextView.class);
    target.carUserNameTv = Utils.findRequiredViewAsType(source, R.id.car_user_name_tv, "field 'carUserNameTv'", TextView.class);
    target.carUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.car_user_phone_tv, "field 'carUserPhoneTv'", TextView.class);
    target.carPhoneTv = Utils.findRequiredViewAsType(source, R.id.car_phone_tv, "field 'carPhoneTv'", TextView.class);
    target.card3 = Utils.findRequiredViewAsType(source, R.id.card3, "field 'card3'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOrderDetailDriverViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so afterwards the binding holds no reference to
    // the holder.
    this.target = null;

    target.carPlaneNoTv = null;
    target.carModelTv = null;
    target.carUserNameTv = null;
    target.carUserPhoneTv = null;
    target.carPhoneTv = null;
    target.card3 = null;
  }
}
