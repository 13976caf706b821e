// Part of the stand-in for the AMap map SDK (com.amap.api.maps), a map renderer that does not run here: a marker
// that moves along points. With no renderer, startSmoothMove puts it at the last point at once.
package com.amap.api.maps.utils.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {

    private final AMap map;
    private BitmapDescriptor descriptor;
    private List<LatLng> points = new ArrayList<>();
    private int totalDuration;
    private Marker marker;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) {
            marker.setIcon(descriptor);
        }
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        if (!this.points.isEmpty()) {
            if (marker == null) {
                marker = map.addMarker(new MarkerOptions().position(this.points.get(0)).icon(descriptor));
            } else {
                marker.setPosition(this.points.get(0));
            }
        }
    }

    /** In seconds. */
    public void setTotalDuration(int seconds) {
        totalDuration = seconds;
    }

    public void startSmoothMove() {
        if (marker != null && !points.isEmpty()) {
            marker.setPosition(points.get(points.size() - 1));
        }
    }

    public Marker getMarker() {
        return marker;
    }

    public void destroy() {
        if (marker != null) {
            marker.destroy();
            marker = null;
        }
    }
}
