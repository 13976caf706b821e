/*
 * Assigns the nested list view of a travel info holder from the source view and clears it on
 * unbind. The lookup is required and type-checked as a RecyclerView, so a missing id fails at
 * construction, and unbind may be called only once.
 */
package com.velratro.tmc.personalcenter.bean;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class TravailInfoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private TravailInfoViewBinder.ViewHolder target;

  @UiThread
  public TravailInfoViewBinder$ViewHolder_ViewBinding(TravailInfoViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.itemRv = Utils.findRequiredViewAsType(source, R.id.item_rv, "field 'itemRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravailInfoViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRv = null;
  }
}
