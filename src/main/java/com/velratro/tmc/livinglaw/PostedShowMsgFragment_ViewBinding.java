/*
 * Fills PostedShowMsgFragment's moreBtn, cardView and listView fields from its inflated layout,
 * and nulls them on unbind. The fragment gets this instance through ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView.
 */
package com.velratro.tmc.livinglaw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class PostedShowMsgFragment_ViewBinding implements Unbinder {
  private PostedShowMsgFragment target;

  @UiThread
  public PostedShowMsgFragment_ViewBinding(PostedShowMsgFragment target, View source) {
    this.target = target;

    // Each lookup is required. If the id is missing or the view has another type, it throws
    // IllegalStateException naming the field.
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.listView = Utils.findRequiredViewAsType(source, com.haijing.tmc.R.id.listView, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostedShowMsgFragment target = this.target;
    // Throws on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreBtn = null;
    target.cardView = null;
    target.listView = null;
  }
}
