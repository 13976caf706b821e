/*
 * Fills the activity's annotated view fields by looking up each id under a source view and
 * checking it against the field's type, and clears those fields again in unbind. The one-argument
 * constructor uses the window's decor view as source, so the activity's content must already be
 * set when it is called. unbind works once per binding object: it drops its target first, so a
 * second call finds null and throws.
 */
package com.velratro.tmc.plane.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class PlaneQueryActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private PlaneQueryActivity target;

  @UiThread
  public PlaneQueryActivity_ViewBinding(PlaneQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaneQueryActivity_ViewBinding(PlaneQueryActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing under source or the view has
    // another type, so every id listed here is required in the layout.
    target.bannerAirLayout = Utils.findRequiredViewAsType(source, R.id.banner_air_layout, "field 'bannerAirLayout'", FrameLayout.class);
    target.planeHomeBack = Utils.findRequiredViewAsType(source, R.id.plane_home_back, "field 'planeHomeBack'", ImageView.class);
    target.planeHomeSingleRb = Utils.findRequiredViewAsType(source, com.haijing.tmc.R.id.plane_home_single_rb, "field 'planeHomeSingleRb'", RadioButton.class);
    target.planeHomeWfRb = Utils.findRequiredViewAsType(source, com.haijing.tmc.R.id.plane_home_wf_rb, "field 'planeHomeWfRb'", RadioButton.class);
    target.planeHomeRg = Utils.findRequiredViewAsType(source, R.id.plane_home_rg, "field 'planeHomeRg'", RadioGroup.class);
    // selectIndexSign is a plain View field, so this lookup does no type check.
    target.selectIndexSign = Utils.findRequiredView(source, R.id.selectIndexSign, "field 'selectIndexSign'");
    target.planeHomeContainer = Utils.findRequiredViewAsType(source, R.id.plane_home_container, "field 'planeHomeContainer'", FrameLayout.class);
    target.planeHomeGjxqd = Utils.findRequiredViewAsType(source, R.id.plane_home_gjxqd, "field 'planeHomeGjxqd'", TextView.class);
    target.planeHomeHbdt = Utils.findRequiredViewAsType(source, R.id.plane_home_hbdt, "field 'planeHomeHbdt'", TextView.class);
    target.planeHomeWszj = Utils.findRequiredViewAsType(source, R.id.plane_home_wszj, "field 'planeHomeWszj'", TextView.class);
    target.planeHomeMyorder = Utils.findRequiredViewAsType(source, R.id.plane_home_myorder, "field 'planeHomeMyorder'", TextView.class);
    target.tabConstraintLayout = Utils.findRequiredViewAsType(source, com.haijing.tmc.R.id.tabConstraintLayout, "field 'tabConstraintLayout'", ConstraintLayout.class);
    target.tvGuanwangDesc = Utils.findRequiredViewAsType(source, R.id.tv_guanwang_desc, "field 'tvGuanwangDesc'", TextView.class);
    target.guanwangDescLl = Utils.findRequiredViewAsType(source, R.id.guanwang_desc_ll, "field 'guanwangDescLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaneQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields this binding set are cleared, so the activity's own findViewById references
    // stay as they were.
    target.bannerAirLayout = null;
    target.planeHomeBack = null;
    target.planeHomeSingleRb = null;
    target.planeHomeWfRb = null;
    target.planeHomeRg = null;
    target.selectIndexSign = null;
    target.planeHomeContainer = null;
    target.planeHomeGjxqd = null;
    target.planeHomeHbdt = null;
    target.planeHomeWszj = null;
    target.planeHomeMyorder = null;
    target.tabConstraintLayout = null;
    target.tvGuanwangDesc = null;
    target.guanwangDescLl = null;
  }
}
