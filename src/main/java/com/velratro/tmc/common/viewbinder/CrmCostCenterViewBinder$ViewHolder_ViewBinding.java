/*
 * Connects a CrmCostCenterViewBinder.ViewHolder's three view fields to children of a row view and
 * later clears them again. The constructor looks up each id in source and casts it, throwing if a
 * view is absent or of another type. unbind nulls the fields and works once per binding object.
 */
package com.velratro.tmc.common.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class CrmCostCenterViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CrmCostCenterViewBinder.ViewHolder target;

  @UiThread
  public CrmCostCenterViewBinder$ViewHolder_ViewBinding(CrmCostCenterViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only appears in the exception raised when the view is missing or has
    // the wrong type.
    target.itemProjectCostcenterNo = Utils.findRequiredViewAsType(source, R.id.item_project_costcenter_no, "field 'itemProjectCostcenterNo'", TextView.class);
    target.itemProjectCostcenterName = Utils.findRequiredViewAsType(source, R.id.item_project_costcenter_name, "field 'itemProjectCostcenterName'", TextView.class);
    target.itemCommonCenterDefault = Utils.findRequiredViewAsType(source, R.id.item_common_center_default_text, "field 'itemCommonCenterDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrmCostCenterViewBinder.ViewHolder target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemProjectCostcenterNo = null;
    target.itemProjectCostcenterName = null;
    target.itemCommonCenterDefault = null;
  }
}
