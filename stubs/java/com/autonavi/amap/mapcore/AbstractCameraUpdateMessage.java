// Part of the stand-in for the AMap map SDK (com.amap.api.maps), a map renderer that does not run here: the
// parameters of one camera move, as CameraUpdate.getCameraUpdateFactoryDelegate() hands them out.
package com.autonavi.amap.mapcore;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class AbstractCameraUpdateMessage {

    public LatLng target;
    public float zoom = Float.NaN;
    public LatLngBounds bounds;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    public int anchorX;
    public int anchorY;
}
