/*
 * Binds the title text and selection image of a StaticCancelReasonDTOViewBinder.ViewHolder to
 * views found by id, and clears both fields on unbind. Unbind may run once per binding.
 */
package com.velratro.tmc.usecar.bean;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class StaticCancelReasonDTOViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private StaticCancelReasonDTOViewBinder.ViewHolder target;

  @UiThread
  public StaticCancelReasonDTOViewBinder$ViewHolder_ViewBinding(
      StaticCancelReasonDTOViewBinder.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field name in the
    // message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.isSelectImg = Utils.findRequiredViewAsType(source, R.id.is_select_img, "field 'isSelectImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaticCancelReasonDTOViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first makes a repeated unbind throw instead of clearing the fields
    // twice.
    this.target = null;

    target.titleTv = null;
    target.isSelectImg = null;
  }
}
