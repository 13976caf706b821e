/*
 * Connects PSGFragment's five annotated view fields to views found under a given root, and clears
 * them again on unbind.
 */
package com.velratro.tmc.views.psg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class PSGFragment_ViewBinding implements Unbinder {
  private PSGFragment target;

  @UiThread
  public PSGFragment_ViewBinding(PSGFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type makes the lookup throw,
    // and the message names the field.
    target.addOftenBtn = Utils.findRequiredViewAsType(source, R.id.add_often_btn, "field 'addOftenBtn'", Button.class);
    target.addPeopleBtn = Utils.findRequiredViewAsType(source, com.haijing.tmc.R.id.add_people_btn, "field 'addPeopleBtn'", Button.class);
    target.psgRv = Utils.findRequiredViewAsType(source, com.haijing.tmc.R.id.psg_rv, "field 'psgRv'", RecyclerView.class);
    target.btnsLayout = Utils.findRequiredViewAsType(source, R.id.btns_layout, "field 'btnsLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PSGFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its views after onDestroyView.
    target.addOftenBtn = null;
    target.addPeopleBtn = null;
    target.psgRv = null;
    target.btnsLayout = null;
    target.title = null;
  }
}
