// Stand-in for the AMap location client (com.amap.api.location), a location device that does not run here. It
// reports the location named by the system property "amap.location": "lat,lng" or the name of a place of
// com.amap.api.services.core.Places; without it, the first place of that list. The fix (with the address of the
// nearest listed place) reaches the listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

public class AMapLocationClient {

    public static final String SETTING = "amap.location";

    private AMapLocationListener listener;
    private AMapLocationClientOption option;
    private boolean started;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(current());
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    /** The location of the setting. */
    static AMapLocation current() {
        String s = System.getProperty(SETTING, "").trim();
        double lat;
        double lng;
        Places.Place named = null;
        for (Places.Place p : Places.all()) {
            if (p.name.equals(s)) {
                named = p;
            }
        }
        String[] parts = s.split(",");
        if (named == null && parts.length == 2) {
            try {
                lat = Double.parseDouble(parts[0].trim());
                lng = Double.parseDouble(parts[1].trim());
            } catch (NumberFormatException e) {
                lat = Places.all().get(0).lat;
                lng = Places.all().get(0).lng;
            }
        } else {
            Places.Place p = named != null ? named : Places.all().get(0);
            lat = p.lat;
            lng = p.lng;
        }
        Places.Place near = Places.nearest(lat, lng);
        return new AMapLocation(lat, lng, near.city, near.cityCode, near.address, near.name);
    }
}
