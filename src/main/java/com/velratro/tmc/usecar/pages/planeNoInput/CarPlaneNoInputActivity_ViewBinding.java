/*
 * Fills the activity's three bound view fields from a root view and clears them on unbind. The
 * one-argument constructor uses the window's decor view as that root. Each lookup checks that the
 * id exists and has the expected type. Unbind clears the target first, so a second unbind throws.
 */
package com.velratro.tmc.usecar.pages.planeNoInput;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.velratro.tmc.views.NewTitleView;

public class CarPlaneNoInputActivity_ViewBinding implements Unbinder {
  private CarPlaneNoInputActivity target;

  @UiThread
  public CarPlaneNoInputActivity_ViewBinding(CarPlaneNoInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarPlaneNoInputActivity_ViewBinding(CarPlaneNoInputActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NewTitleView.class);
    target.planeNoEt = Utils.findRequiredViewAsType(source, R.id.plane_no_et, "field 'planeNoEt'", EditText.class);
    target.planeDateTimeTv = Utils.findRequiredViewAsType(source, R.id.plane_date_time_tv, "field 'planeDateTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPlaneNoInputActivity target = this.target;
    // Bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.planeNoEt = null;
    target.planeDateTimeTv = null;
  }
}
