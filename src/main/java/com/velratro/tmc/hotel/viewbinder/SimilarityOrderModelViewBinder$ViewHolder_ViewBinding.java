/*
 * Binds the six TextView fields of a SimilarityOrderModelViewBinder.ViewHolder to views found
 * under a source view, and clears them again in unbind. The constructor does all the lookups at
 * once. unbind may succeed only once, because it nulls target and a second call finds it null and
 * throws.
 */
package com.velratro.tmc.hotel.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class SimilarityOrderModelViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards marks the bindings as cleared.
   */
  private SimilarityOrderModelViewBinder.ViewHolder target;

  @UiThread
  public SimilarityOrderModelViewBinder$ViewHolder_ViewBinding(
      SimilarityOrderModelViewBinder.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails here, at bind time, if the id is absent under source or the
    // view is not a TextView. The quoted field description is used in that error message, so a
    // layout mismatch shows up on creation rather than as a later null field.
    target.tvNames = Utils.findRequiredViewAsType(source, R.id.tv_names, "field 'tvNames'", TextView.class);
    target.tvInDate = Utils.findRequiredViewAsType(source, R.id.tv_in_date, "field 'tvInDate'", TextView.class);
    target.tvOutDate = Utils.findRequiredViewAsType(source, R.id.tv_out_date, "field 'tvOutDate'", TextView.class);
    target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
    target.tvBadTypeName = Utils.findRequiredViewAsType(source, R.id.tv_bad_type_name, "field 'tvBadTypeName'", TextView.class);
    target.tvCreatorName = Utils.findRequiredViewAsType(source, R.id.tv_creator_name, "field 'tvCreatorName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimilarityOrderModelViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that a repeated unbind reaches the check above and
    // throws instead of nulling twice.
    this.target = null;

    target.tvNames = null;
    target.tvInDate = null;
    target.tvOutDate = null;
    target.tvHotelName = null;
    target.tvBadTypeName = null;
    target.tvCreatorName = null;
  }
}
