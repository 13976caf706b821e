/*
 * Connects FindPasswordActivity's fields to views found under a root view and sends clicks on the
 * commit and obtain-code views to the activity's single onClick method. The constructor does the
 * lookups and sets the listeners. unbind reverses this by clearing the fields and detaching both
 * listeners, and it may be called only once per binding.
 */
package com.velratro.tmc.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  /**
   * These are held apart from the activity's fields so that unbind can still detach the listeners
   * after it has nulled those fields.
   */
  private View commitClickView;
  private View obtainCodeClickView;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tel = Utils.findRequiredViewAsType(source, R.id.find_psw_tel, "field 'tel'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.find_psw_code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.find_psw_commit, "field 'commit' and method 'onClick'");
    target.commit = view;
    commitClickView = view;
    // Both listeners forward to the same target.onClick, which must tell the views apart by their
    // id. The debouncing base class drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_psw_obtain_code, "field 'obtainCode' and method 'onClick'");
    // The untyped view is kept for the listener, while the field gets the same view cast to
    // TextView. This throws if the view has another type.
    target.obtainCode = Utils.castView(view, R.id.find_psw_obtain_code, "field 'obtainCode'", TextView.class);
    obtainCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tel = null;
    target.code = null;
    target.commit = null;
    target.obtainCode = null;

    commitClickView.setOnClickListener(null);
    commitClickView = null;
    obtainCodeClickView.setOnClickListener(null);
    obtainCodeClickView = null;
  }
}
