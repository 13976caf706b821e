/*
 * The one-argument constructor binds against the activity window's decor view, so it must run
 * after the activity's content is set. Both views are looked up by id with a type check. unbind
 * nulls them once and throws if it is called again.
 */
package com.velratro.tmc.debug;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

/**
 * Fills DebugDialogActivity's bound fields from the view tree and clears them again on unbind.
 */
public class DebugDialogActivity_ViewBinding implements Unbinder {
  private DebugDialogActivity target;

  @UiThread
  public DebugDialogActivity_ViewBinding(DebugDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugDialogActivity_ViewBinding(DebugDialogActivity target, View source) {
    this.target = target;

    // Binding fails at once if recycler_view or textView14 is missing or has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.textView14 = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'textView14'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugDialogActivity target = this.target;
    // A null target means unbind has already run, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textView14 = null;
  }
}
