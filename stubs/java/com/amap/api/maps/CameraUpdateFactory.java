// Part of the stand-in for the AMap map SDK (com.amap.api.maps), a map renderer that does not run here.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        AbstractCameraUpdateMessage m = new AbstractCameraUpdateMessage();
        m.zoom = zoom;
        return new CameraUpdate(m);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        AbstractCameraUpdateMessage m = new AbstractCameraUpdateMessage();
        m.target = target;
        m.zoom = zoom;
        return new CameraUpdate(m);
    }

    /** Centres the bounds, keeping padding pixels free on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        AbstractCameraUpdateMessage m = new AbstractCameraUpdateMessage();
        m.bounds = bounds;
        m.target = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        m.paddingLeft = m.paddingRight = m.paddingTop = m.paddingBottom = padding;
        return new CameraUpdate(m);
    }
}
