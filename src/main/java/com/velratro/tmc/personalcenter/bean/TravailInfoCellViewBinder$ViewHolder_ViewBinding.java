/*
 * Fills a travel info cell holder's title text, info text and top divider from the source view,
 * and clears them again on unbind. The two text views are type-checked, while the divider is taken
 * as a plain View. Every lookup is required, so a layout missing one of these ids fails when the
 * holder is created, and a second unbind throws.
 */
package com.velratro.tmc.personalcenter.bean;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class TravailInfoCellViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private TravailInfoCellViewBinder.ViewHolder target;

  @UiThread
  public TravailInfoCellViewBinder$ViewHolder_ViewBinding(TravailInfoCellViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    target.top_line = Utils.findRequiredView(source, R.id.top_line, "field 'top_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TravailInfoCellViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.infoTv = null;
    target.top_line = null;
  }
}
