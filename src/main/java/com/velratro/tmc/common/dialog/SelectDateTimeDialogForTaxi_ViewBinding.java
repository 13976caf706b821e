/*
 * Wires the taxi date-time dialog's fields to the views in its layout by id, and releases them on
 * unbind. All lookups happen together in the two-argument constructor. A binding may be unbound
 * exactly once.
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

/**
 * 时间选择窗
 */
public class SelectDateTimeDialogForTaxi_ViewBinding implements Unbinder {
    /**
     * The bound dialog, kept only until unbind. A null value here marks a binding that is already
     * cleared.
     */
    private SelectDateTimeDialogForTaxi target;

    @UiThread
    public SelectDateTimeDialogForTaxi_ViewBinding(SelectDateTimeDialogForTaxi target) {
        // Uses the window's decor view as the lookup root, so this must run after the dialog's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required. A missing id, or a view of the wrong class for the AsType
     * calls, throws and aborts binding.
     */
    @UiThread
    public SelectDateTimeDialogForTaxi_ViewBinding(SelectDateTimeDialogForTaxi target, View source) {
        this.target = target;

        target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", TextView.class);
        // Resolved from com.haijing.tmc.R rather than com.velratro.tmc.R; the layout must carry this
        // id under that package.
        target.divider = Utils.findRequiredView(source, com.haijing.tmc.R.id.divider, "field 'divider'");
        // The three picker columns must be BannerRecyclerView instances in the layout, or the
        // typed lookup fails.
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
        SelectDateTimeDialogForTaxi target = this.target;
        // Clearing target before the fields makes a second unbind fail fast instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every view reference this binding set, one line per field assigned in the
        // constructor.
        target.cancelBtn = null;
        target.titleTv = null;
        target.infoTv = null;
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
