// Part of the stand-in for the AMap map SDK (com.amap.api.maps), a map renderer that does not run here: an icon,
// kept as its resource id.
package com.amap.api.maps.model;

public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
