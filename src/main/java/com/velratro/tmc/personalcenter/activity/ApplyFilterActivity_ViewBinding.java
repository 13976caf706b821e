/*
 * Fills ApplyFilterActivity's @BindView fields with the views of matching ids under a root view,
 * and clears them in unbind. It only assigns references and installs no listeners. The activity
 * sets those up itself on the bound views.
 */
package com.velratro.tmc.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.velratro.tmc.views.MyEdittext;
import com.velratro.tmc.views.NewTitleView;

public class ApplyFilterActivity_ViewBinding implements Unbinder {
  private ApplyFilterActivity target;

  @UiThread
  public ApplyFilterActivity_ViewBinding(ApplyFilterActivity target) {
    // Uses the decor view as the root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyFilterActivity_ViewBinding(ApplyFilterActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class. The
    // quoted field name identifies the failing field in the message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NewTitleView.class);
    target.applyFilterDate = Utils.findRequiredViewAsType(source, R.id.apply_filter_date, "field 'applyFilterDate'", TextView.class);
    target.applyFilterStartDateTv = Utils.findRequiredViewAsType(source, R.id.apply_filter_start_date_tv, "field 'applyFilterStartDateTv'", TextView.class);
    target.applyFilterEndDateTv = Utils.findRequiredViewAsType(source, R.id.apply_filter_end_date_tv, "field 'applyFilterEndDateTv'", TextView.class);
    target.applyNoFilter = Utils.findRequiredViewAsType(source, R.id.apply_no_filter, "field 'applyNoFilter'", TextView.class);
    // The three text inputs are typed as the app's MyEdittext. The submit handler reads their
    // getText into the result extras.
    target.applyNoFilterEt = Utils.findRequiredViewAsType(source, R.id.apply_no_filter_et, "field 'applyNoFilterEt'", MyEdittext.class);
    target.applyNoPersonFilter = Utils.findRequiredViewAsType(source, R.id.apply_no_Person_filter, "field 'applyNoPersonFilter'", TextView.class);
    target.applyNoPersonFilterEt = Utils.findRequiredViewAsType(source, R.id.apply_no_person_filter_et, "field 'applyNoPersonFilterEt'", MyEdittext.class);
    target.applyNoUsePersonFilter = Utils.findRequiredViewAsType(source, R.id.apply_no_use_person_filter, "field 'applyNoUsePersonFilter'", TextView.class);
    target.applyNoUsePersonFilterEt = Utils.findRequiredViewAsType(source, R.id.apply_no_use_person_filter_et, "field 'applyNoUsePersonFilterEt'", MyEdittext.class);
    target.applyFilterStatus = Utils.findRequiredViewAsType(source, R.id.apply_filter_status, "field 'applyFilterStatus'", TextView.class);
    target.applyFilterStatusTv = Utils.findRequiredViewAsType(source, R.id.apply_filter_status_tv, "field 'applyFilterStatusTv'", TextView.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", LinearLayout.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyFilterActivity target = this.target;
    // A repeat call throws because the first call nulled target, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen fields bound above are nulled, so the activity's listeners must not reach these
    // views after unbind.
    target.titleView = null;
    target.applyFilterDate = null;
    target.applyFilterStartDateTv = null;
    target.applyFilterEndDateTv = null;
    target.applyNoFilter = null;
    target.applyNoFilterEt = null;
    target.applyNoPersonFilter = null;
    target.applyNoPersonFilterEt = null;
    target.applyNoUsePersonFilter = null;
    target.applyNoUsePersonFilterEt = null;
    target.applyFilterStatus = null;
    target.applyFilterStatusTv = null;
    target.cardLayout = null;
    target.submitBtn = null;
  }
}
