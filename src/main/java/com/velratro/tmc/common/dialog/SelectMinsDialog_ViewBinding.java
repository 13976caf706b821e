/*
 * Fills SelectMinsDialog's view fields by id from a view tree, checking each against its expected
 * type, and clears them again on unbind. The one-argument constructor uses the dialog window's
 * decor view as the tree, so the dialog's content must already be set when it runs. unbind works
 * once; a second call throws.
 */
package com.velratro.tmc.common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.velratro.tmc.views.recyclerBanner.BannerRecyclerView;

public class SelectMinsDialog_ViewBinding implements Unbinder {
  private SelectMinsDialog target;

  @UiThread
  public SelectMinsDialog_ViewBinding(SelectMinsDialog target) {
    // getWindow() must return the window of a dialog whose content view is set, or the lookups
    // below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMinsDialog_ViewBinding(SelectMinsDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type. The quoted
    // text names the field in that error.
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    // divider is found as a plain View with no type check, from the com.haijing.tmc R class.
    target.divider = Utils.findRequiredView(source, com.haijing.tmc.R.id.divider, "field 'divider'");
    target.minRecyclerView = Utils.findRequiredViewAsType(source, R.id.min_recyclerView, "field 'minRecyclerView'", BannerRecyclerView.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.selectLine1 = Utils.findRequiredView(source, R.id.select_line1, "field 'selectLine1'");
    target.selectLine2 = Utils.findRequiredView(source, R.id.select_line2, "field 'selectLine2'");
    target.startTv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'endTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMinsDialog target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw instead of nulling the fields again.
    this.target = null;

    // Nulling the fields drops the dialog's references to its views, so they can be freed with the
    // window.
    target.cancelBtn = null;
    target.titleTv = null;
    target.submitBtn = null;
    target.divider = null;
    target.minRecyclerView = null;
    target.linearLayout2 = null;
    target.selectLine1 = null;
    target.selectLine2 = null;
    target.startTv = null;
    target.endTv = null;
  }
}
