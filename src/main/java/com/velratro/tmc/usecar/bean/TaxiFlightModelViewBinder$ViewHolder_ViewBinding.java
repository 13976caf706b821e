/*
 * Binds the six view fields of a TaxiFlightModelViewBinder.ViewHolder to views found by id, and
 * nulls them on unbind. The fields are the selection image, the two city texts, an image, and the
 * flight and arrival texts. The constructor must run before unbind. Unbind may be called only
 * once, because it clears the stored target and a second call throws.
 */
package com.velratro.tmc.usecar.bean;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class TaxiFlightModelViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private TaxiFlightModelViewBinder.ViewHolder target;

  @UiThread
  public TaxiFlightModelViewBinder$ViewHolder_ViewBinding(TaxiFlightModelViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the inflated row or the
    // view is of another class.
    target.isSelectImg = Utils.findRequiredViewAsType(source, R.id.is_select_img, "field 'isSelectImg'", ImageView.class);
    target.toCityTv = Utils.findRequiredViewAsType(source, R.id.to_city_tv, "field 'toCityTv'", TextView.class);
    target.fromCityTv = Utils.findRequiredViewAsType(source, R.id.from_city_tv, "field 'fromCityTv'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.hangbanTv = Utils.findRequiredViewAsType(source, R.id.hangban_tv, "field 'hangbanTv'", TextView.class);
    target.arrowDataTv = Utils.findRequiredViewAsType(source, R.id.arrow_data_tv, "field 'arrowDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxiFlightModelViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the stored target first is what lets the null check reject a repeated unbind.
    this.target = null;

    target.isSelectImg = null;
    target.toCityTv = null;
    target.fromCityTv = null;
    target.imageView2 = null;
    target.hangbanTv = null;
    target.arrowDataTv = null;
  }
}
