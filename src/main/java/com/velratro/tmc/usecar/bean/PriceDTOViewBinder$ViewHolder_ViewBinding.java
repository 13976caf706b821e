/*
 * Binds the eight view fields of a PriceDTOViewBinder.ViewHolder to views found by id under a
 * source view, and clears them again on unbind. The constructor must run before unbind. Unbind may
 * be called only once, because it nulls the stored target and a second call throws
 * IllegalStateException.
 */
package com.velratro.tmc.usecar.bean;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class PriceDTOViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private PriceDTOViewBinder.ViewHolder target;

  @UiThread
  public PriceDTOViewBinder$ViewHolder_ViewBinding(PriceDTOViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is not of
    // the given class, so the inflated layout must contain all eight ids.
    target.carTypeIcon = Utils.findRequiredViewAsType(source, R.id.carTypeIcon, "field 'carTypeIcon'", ImageView.class);
    target.carTypeName = Utils.findRequiredViewAsType(source, R.id.carTypeName, "field 'carTypeName'", TextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.priceTV, "field 'priceTV'", TextView.class);
    target.textView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'textView13'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'btnAction'", CardView.class);
    target.wbIcon = Utils.findRequiredViewAsType(source, R.id.wb_icon, "field 'wbIcon'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.isSelectImg = Utils.findRequiredViewAsType(source, R.id.is_select_img, "field 'isSelectImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceDTOViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before nulling the fields makes any later unbind call fail the
    // check above. Nulling the fields drops the holder's references to the views.
    this.target = null;

    target.carTypeIcon = null;
    target.carTypeName = null;
    target.priceTV = null;
    target.textView13 = null;
    target.btnAction = null;
    target.wbIcon = null;
    target.rootLayout = null;
    target.isSelectImg = null;
  }
}
