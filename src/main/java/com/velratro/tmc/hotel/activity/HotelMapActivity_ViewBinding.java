/*
 * Binds six views from the map activity's layout to fields on the activity, and clears those
 * fields again on unbind. The constructor finds each view by id under a root view and assigns it.
 * unbind nulls the fields and can run only once.
 */
package com.velratro.tmc.hotel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.baidu.mapapi.map.MapView;

public class HotelMapActivity_ViewBinding implements Unbinder {
  private HotelMapActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view has to be set before
   * this binding is created.
   */
  @UiThread
  public HotelMapActivity_ViewBinding(HotelMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelMapActivity_ViewBinding(HotelMapActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.hotel_mapView, "field 'mMapView'", MapView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.activityHotelMap = Utils.findRequiredViewAsType(source, R.id.activity_hotel_map, "field 'activityHotelMap'", FrameLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the shared reference is cleared, so its fields can
    // still be reset below, while a second unbind finds null and throws.
    HotelMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.btnBack = null;
    target.activityHotelMap = null;
    target.titleTv = null;
    target.infoTv = null;
    target.button = null;
  }
}
