/*
 * Binds the two text views of an ActivityBeanViewBinder.ViewHolder to their views in an inflated
 * row, and clears them again on unbind. ButterKnife's findRequiredViewAsType throws if either id
 * is missing from the row.
 */
package com.velratro.tmc.base.bean;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class ActivityBeanViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ActivityBeanViewBinder.ViewHolder target;

  @UiThread
  public ActivityBeanViewBinder$ViewHolder_ViewBinding(ActivityBeanViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBeanViewBinder.ViewHolder target = this.target;
    // A second unbind call throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classTv = null;
    target.nameTv = null;
  }
}
