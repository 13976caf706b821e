// Part of the stand-in for the AMap input tips (com.amap.api.services.help), a remote service that does not run
// here: one suggestion.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {

    private final LatLonPoint point;
    private final String name;
    private final String address;

    public Tip(LatLonPoint point, String name, String address) {
        this.point = point;
        this.name = name;
        this.address = address;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
