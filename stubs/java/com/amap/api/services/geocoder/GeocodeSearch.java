// Stand-in for the AMap geocoder (com.amap.api.services.geocoder), a remote service that does not run here: the
// reverse lookup answers with the place of com.amap.api.services.core.Places nearest to the point (rCode 1000), on
// the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    /** Coordinates in AMap's own system. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        Places.Place nearest = Places.nearest(point.getLatitude(), point.getLongitude());
        List<PoiItem> pois = new ArrayList<>();
        if (Places.distance(point.getLatitude(), point.getLongitude(), nearest.lat, nearest.lng) <= query.getRadius()) {
            pois.add(new PoiItem("0", new LatLonPoint(nearest.lat, nearest.lng), nearest.name, nearest.address));
        }
        RegeocodeAddress address = new RegeocodeAddress(nearest.address, nearest.city, pois);
        RegeocodeResult result = new RegeocodeResult(query, address);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, 1000);
            }
        });
    }
}
