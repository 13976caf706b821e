// Part of the stand-in for the Baidu map SDK (com.baidu.mapapi.map), a map renderer that does not run here.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

    final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
