// Part of the stand-in for the AMap map SDK (com.amap.api.maps), a map renderer that does not run here: what feeds
// the map its user location.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
