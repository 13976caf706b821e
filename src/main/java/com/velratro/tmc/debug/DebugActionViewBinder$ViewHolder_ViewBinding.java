/*
 * Fills a DebugActionViewBinder.ViewHolder's name text and switch from the item view by id, and
 * nulls both on unbind. Either lookup fails, naming the field, if the view is missing or of the
 * wrong type.
 */
package com.velratro.tmc.debug;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class DebugActionViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private DebugActionViewBinder.ViewHolder target;

  @UiThread
  public DebugActionViewBinder$ViewHolder_ViewBinding(DebugActionViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugActionViewBinder.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.switchView = null;
  }
}
