/*
 * Binds the six annotated view fields of CarTypeListActivity to views looked up by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument one searches whatever root view is passed in.
 */
package com.velratro.tmc.usecar.pages.cartype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.velratro.tmc.views.recyclerBanner.BannerRecyclerView;

public class CarTypeListActivity_ViewBinding implements Unbinder {
  private CarTypeListActivity target;

  @UiThread
  public CarTypeListActivity_ViewBinding(CarTypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarTypeListActivity_ViewBinding(CarTypeListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or has another type,
    // naming the field in the message.
    target.pagesizeTv = Utils.findRequiredViewAsType(source, R.id.pagesizeTv, "field 'pagesizeTv'", TextView.class);
    target.xingchengTv = Utils.findRequiredViewAsType(source, R.id.xingchengTv, "field 'xingchengTv'", TextView.class);
    target.servicesRecyclerView = Utils.findRequiredViewAsType(source, R.id.servicesRecyclerView, "field 'servicesRecyclerView'", RecyclerView.class);
    target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.bannerRV = Utils.findRequiredViewAsType(source, R.id.bannerRV, "field 'bannerRV'", BannerRecyclerView.class);
    target.indicatorContainer = Utils.findRequiredViewAsType(source, R.id.indicatorContainer, "field 'indicatorContainer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTypeListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once unbinding is done.
    target.pagesizeTv = null;
    target.xingchengTv = null;
    target.servicesRecyclerView = null;
    target.contentView = null;
    target.bannerRV = null;
    target.indicatorContainer = null;
  }
}
