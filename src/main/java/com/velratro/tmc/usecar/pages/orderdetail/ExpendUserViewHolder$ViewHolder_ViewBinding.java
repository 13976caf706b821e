/*
 * Attaches the five view fields of ExpendUserViewHolder.ViewHolder to views found under an
 * inflated item view, and releases them again. The constructor fills each field from source.
 * unbind clears the stored target first and then nulls every field, so each binding can be
 * released only once.
 */
package com.velratro.tmc.usecar.pages.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haijing.tmc.R;

public class ExpendUserViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private ExpendUserViewHolder.ViewHolder target;

  @UiThread
  public ExpendUserViewHolder$ViewHolder_ViewBinding(ExpendUserViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: it throws if no view with that id exists under source or if the
    // view is not of the given class, and the quoted field text is used only in that error
    // message.
    target.psgIndexTv = Utils.findRequiredViewAsType(source, R.id.psg_index_tv, "field 'psgIndexTv'", TextView.class);
    target.psgNameTv = Utils.findRequiredViewAsType(source, com.velratro.tmc.R.id.psg_name_tv, "field 'psgNameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, com.velratro.tmc.R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.velratro.tmc.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.psgIndexBg = Utils.findRequiredViewAsType(source, com.velratro.tmc.R.id.psg_index_bg, "field 'psgIndexBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpendUserViewHolder.ViewHolder target = this.target;
    // A repeated unbind call finds target already null and fails here, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.psgIndexTv = null;
    target.psgNameTv = null;
    target.phoneTv = null;
    target.titleTv = null;
    target.psgIndexBg = null;
  }
}
