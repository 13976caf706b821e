/*
 * Fills the activity's @BindView fields from a view tree and clears them again. Each field is
 * looked up by its resource id and cast to its declared type. unbind sets every field to null and
 * can run only once per binding.
 */
package com.velratro.tmc.usecar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.velratro.tmc.views.EmptyView;
import com.velratro.tmc.views.MyEdittext;

public class CarSearchForGDActivity_ViewBinding implements Unbinder {
  private CarSearchForGDActivity target;

  @UiThread
  public CarSearchForGDActivity_ViewBinding(CarSearchForGDActivity target) {
    // With no root view given, the lookup covers the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSearchForGDActivity_ViewBinding(CarSearchForGDActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, throws, and the quoted field name goes into the
    // error message.
    target.carSearchCityname = Utils.findRequiredViewAsType(source, R.id.car_search_cityname, "field 'carSearchCityname'", TextView.class);
    target.carSearchEt = Utils.findRequiredViewAsType(source, R.id.car_search_et, "field 'carSearchEt'", MyEdittext.class);
    target.searchEmpty = Utils.findRequiredViewAsType(source, R.id.search_empty, "field 'searchEmpty'", EmptyView.class);
    target.clearHistory = Utils.findRequiredViewAsType(source, R.id.clear_history, "field 'clearHistory'", TextView.class);
    target.historyLl = Utils.findRequiredViewAsType(source, R.id.history_ll, "field 'historyLl'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.searchContentRv = Utils.findRequiredViewAsType(source, R.id.search_content_rv, "field 'searchContentRv'", RecyclerView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSearchForGDActivity target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carSearchCityname = null;
    target.carSearchEt = null;
    target.searchEmpty = null;
    target.clearHistory = null;
    target.historyLl = null;
    target.rootLayout = null;
    target.searchContentRv = null;
    target.backBtn = null;
  }
}
