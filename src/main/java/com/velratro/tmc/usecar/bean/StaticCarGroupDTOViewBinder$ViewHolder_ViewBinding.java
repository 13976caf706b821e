/*
 * Binds the image, the name text and two linear layouts of a
 * StaticCarGroupDTOViewBinder.ViewHolder to views found by id, and nulls them on unbind. Unbind
 * may run only once per binding.
 */
package com.velratro.tmc.usecar.bean;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class StaticCarGroupDTOViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private StaticCarGroupDTOViewBinder.ViewHolder target;

  @UiThread
  public StaticCarGroupDTOViewBinder$ViewHolder_ViewBinding(StaticCarGroupDTOViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another class. The field layoutBG is
    // bound from the id layoutbg.
    target.carTypeIMG = Utils.findRequiredViewAsType(source, R.id.carTypeIMG, "field 'carTypeIMG'", ImageView.class);
    target.carTypeName = Utils.findRequiredViewAsType(source, R.id.carTypeName, "field 'carTypeName'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.layoutBG = Utils.findRequiredViewAsType(source, R.id.layoutbg, "field 'layoutBG'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaticCarGroupDTOViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes a second unbind call fail the null check above.
    this.target = null;

    target.carTypeIMG = null;
    target.carTypeName = null;
    target.layout = null;
    target.layoutBG = null;
  }
}
