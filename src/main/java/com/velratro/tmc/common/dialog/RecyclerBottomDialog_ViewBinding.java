/*
 * Looks up the child views of a RecyclerBottomDialog by id and stores them in the dialog's fields,
 * then clears those fields again on unbind. The one-argument constructor searches the dialog
 * window's decor view. The two-argument constructor searches any given root view. Each lookup goes
 * through Butter Knife's Utils, which throws as soon as an id is missing or has the wrong view
 * type, and the error message names the field. unbind works only once per binding.
 */
package com.velratro.tmc.common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class RecyclerBottomDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; null marks this binding as already cleared.
   */
  private RecyclerBottomDialog target;

  @UiThread
  public RecyclerBottomDialog_ViewBinding(RecyclerBottomDialog target) {
    // The whole window hierarchy is the search root, so every id must exist somewhere in the
    // dialog's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecyclerBottomDialog_ViewBinding(RecyclerBottomDialog target, View source) {
    this.target = target;

    // Typed lookups cast the found view to the given class, and the message string names the field
    // when the lookup fails.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.coordinatirLayout = Utils.findRequiredViewAsType(source, R.id.coordinatir_layout, "field 'coordinatirLayout'", CoordinatorLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    // This id is taken from com.haijing.tmc.R, while every other id here comes from
    // com.velratro.tmc.R.
    target.divider = Utils.findRequiredView(source, com.haijing.tmc.R.id.divider, "field 'divider'");
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.myR = Utils.findRequiredViewAsType(source, R.id.myR, "field 'myR'", FrameLayout.class);
    // divider and wBg use the untyped lookup, so they stay plain View references with no cast.
    target.wBg = Utils.findRequiredView(source, R.id.w_bg, "field 'wBg'");
    target.bottomListLayout = Utils.findRequiredViewAsType(source, R.id.bottom_list_layout, "field 'bottomListLayout'", LinearLayout.class);
    target.bottomList = Utils.findRequiredViewAsType(source, R.id.bottom_list, "field 'bottomList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerBottomDialog target = this.target;
    // A second unbind call fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding stops pointing at the
    // dialog even if a later step throws.
    this.target = null;

    target.title = null;
    target.titleLayout = null;
    target.coordinatirLayout = null;
    target.bottomLayout = null;
    target.cancelBtn = null;
    target.submitBtn = null;
    target.divider = null;
    target.btnSubmit = null;
    target.btnCancel = null;
    target.myR = null;
    target.wBg = null;
    target.bottomListLayout = null;
    target.bottomList = null;
  }
}
