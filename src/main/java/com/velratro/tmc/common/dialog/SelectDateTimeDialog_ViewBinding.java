/*
 * Connects a SelectDateTimeDialog's view fields to views found by id and clears them again. The
 * constructors assign every field in one pass; unbind sets the same fields to null and may run
 * only once per binder.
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

public class SelectDateTimeDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SelectDateTimeDialog target;

  @UiThread
  public SelectDateTimeDialog_ViewBinding(SelectDateTimeDialog target) {
    // Searches from the dialog window's decor view, so the dialog's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDateTimeDialog_ViewBinding(SelectDateTimeDialog target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type.
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    // The divider id comes from a different R class than the other views.
    target.divider = Utils.findRequiredView(source, com.haijing.tmc.R.id.divider, "field 'divider'");
    target.dayRecyclerView = Utils.findRequiredViewAsType(source, R.id.day_recyclerView, "field 'dayRecyclerView'", BannerRecyclerView.class);
    target.hourRecyclerView = Utils.findRequiredViewAsType(source, R.id.hour_recyclerView, "field 'hourRecyclerView'", BannerRecyclerView.class);
    target.minRecyclerView = Utils.findRequiredViewAsType(source, R.id.min_recyclerView, "field 'minRecyclerView'", BannerRecyclerView.class);
    target.selectLine1 = Utils.findRequiredView(source, R.id.select_line1, "field 'selectLine1'");
    target.selectLine2 = Utils.findRequiredView(source, R.id.select_line2, "field 'selectLine2'");
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.dayView = Utils.findRequiredView(source, R.id.day_view, "field 'dayView'");
    target.hourView = Utils.findRequiredView(source, R.id.hour_view, "field 'hourView'");
    target.minView = Utils.findRequiredView(source, R.id.min_view, "field 'minView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDateTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call throws rather than clearing a second
    // time.
    this.target = null;

    target.cancelBtn = null;
    target.titleTv = null;
    target.submitBtn = null;
    target.divider = null;
    target.dayRecyclerView = null;
    target.hourRecyclerView = null;
    target.minRecyclerView = null;
    target.selectLine1 = null;
    target.selectLine2 = null;
    target.linearLayout2 = null;
    target.dayView = null;
    target.hourView = null;
    target.minView = null;
  }
}
