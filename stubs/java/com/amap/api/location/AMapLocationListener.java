// Part of the stand-in for the AMap location SDK (com.amap.api.location), a location device that does not run here.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
