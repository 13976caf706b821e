// Part of the stand-in for the AMap map SDK (com.amap.api.maps), a map renderer that does not run here.
package com.amap.api.maps;

import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;

public class CameraUpdate {

    private final AbstractCameraUpdateMessage message;

    CameraUpdate(AbstractCameraUpdateMessage message) {
        this.message = message;
    }

    public AbstractCameraUpdateMessage getCameraUpdateFactoryDelegate() {
        return message;
    }
}
