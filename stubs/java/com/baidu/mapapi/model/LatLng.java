// Part of the stand-in for the Baidu map SDK (com.baidu.mapapi.model), a map renderer that does not run here.
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
