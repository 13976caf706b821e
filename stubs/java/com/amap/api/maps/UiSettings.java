// Part of the stand-in for the AMap map SDK (com.amap.api.maps), a map renderer that does not run here: the map's
// controls and gestures, kept as flags.
package com.amap.api.maps;

public class UiSettings {

    private boolean zoomControls = true;
    private boolean myLocationButton;
    private boolean rotateGestures = true;
    private boolean tiltGestures = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }
}
