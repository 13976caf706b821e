/*
 * Fills Banner3DActivity's four @BindView fields by looking up their ids in a view tree, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * tree. Each lookup fails, naming the field, if the view is missing or of the wrong type.
 */
package com.velratro.tmc.debug;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.velratro.tmc.views.recyclerBanner.BannerRecyclerView;

public class Banner3DActivity_ViewBinding implements Unbinder {
  private Banner3DActivity target;

  @UiThread
  public Banner3DActivity_ViewBinding(Banner3DActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Banner3DActivity_ViewBinding(Banner3DActivity target, View source) {
    this.target = target;

    target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
    target.bannerRV = Utils.findRequiredViewAsType(source, R.id.bannerRV, "field 'bannerRV'", BannerRecyclerView.class);
    target.indicatorContainer = Utils.findRequiredViewAsType(source, R.id.index_banner, "field 'indicatorContainer'", RecyclerView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Banner3DActivity target = this.target;
    // The first unbind sets target to null, so a second call throws and unbinding works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView15 = null;
    target.bannerRV = null;
    target.indicatorContainer = null;
    target.info = null;
  }
}
