/*
 * Wires MapViewControl's mapView field the way MapFragment's is wired, but MapViewControl is
 * itself a View, so it can be bound against its own children. unbind drops both the field and the
 * target, and calling unbind twice throws.
 */
package com.velratro.tmc.views.cars;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.amap.api.maps.MapView;

/**
 * Wires MapViewControl's map view to the MapView of fragment_v_map.
 */
public class MapViewControl_ViewBinding implements Unbinder {
  private MapViewControl target;

  @UiThread
  public MapViewControl_ViewBinding(MapViewControl target) {
    // Passing target as source only compiles because MapViewControl is a View, so the lookup
    // searches the control's own subtree for R.id.mapView.
    this(target, target);
  }

  @UiThread
  public MapViewControl_ViewBinding(MapViewControl target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapViewControl target = this.target;
    // Clearing target first makes any later unbind call throw instead of nulling the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
