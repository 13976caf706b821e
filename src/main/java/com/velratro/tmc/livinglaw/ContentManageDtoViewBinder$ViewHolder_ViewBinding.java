/*
 * Fills the five view fields of a ContentManageDtoViewBinder.ViewHolder from its item view, and
 * clears them again on unbind. The constructor runs when the holder calls ButterKnife.bind, and
 * unbind may run at most once.
 */
package com.velratro.tmc.livinglaw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class ContentManageDtoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ContentManageDtoViewBinder.ViewHolder target;

  @UiThread
  public ContentManageDtoViewBinder$ViewHolder_ViewBinding(ContentManageDtoViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each id is required. A missing or wrongly typed view throws IllegalStateException naming the
    // quoted field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'cardView2'", CardView.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tagTv'", TextView.class);
    target.seeTv = Utils.findRequiredViewAsType(source, R.id.see_tv, "field 'seeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentManageDtoViewBinder.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.imageView = null;
    target.cardView2 = null;
    target.tagTv = null;
    target.seeTv = null;
  }
}
