package com.velratro.tmc.views.cars;

import android.graphics.Color;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.velratro.tmc.R;
import com.velratro.tmc.usecar.bean.CityDTO;
import com.velratro.tmc.usecar.bean.LocationCity;
import com.velratro.tmc.usecar.bean.SearchAddressBean;

import java.util.ArrayList;

/**
 * The map (MapViewControl, MapFragment) and the screen that hosts it.
 */
public interface MapContract {

    /**
     * What the host asks of the map.
     */
    interface In {
        void moveToUserLocation();

        void moveToLocation(SearchAddressBean item);

        void moveToLocation(LatLng latLng);

        /**
         * True once the user picked an address himself, so that the map no longer locates again.
         */
        void setUserSelect(boolean userSelect);

        void setShowLocationIc(boolean show);

        /**
         * Adds markers and fits the camera to all markers added so far.
         */
        void addShowMarKers(ArrayList<Marker> markers);
    }

    /**
     * What the host hears from the map.
     */
    interface Out {
        /**
         * The camera stopped over a new place (reverse-geocoded centre).
         */
        void mapChanged(LocationCity city);

        /**
         * A location fix of the user.
         */
        void LocationChanged(AMapLocation location);

        /**
         * Where the pulsing circle is drawn; null for none.
         */
        LatLng getStartLocation();
    }

    /**
     * The map view as its location presenter sees it.
     */
    interface V extends LocationContrast.V {
        void setLocationData(CityDTO cityDTO);

        void clearShowMarKers();
    }

    /**
     * The look shared by the map views.
     */
    class Config {

        private Config() {
        }

        public static MyLocationStyle createLocationIcon() {
            return new MyLocationStyle()
                    .myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_route_start_ic))
                    .myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
                    .strokeColor(Color.TRANSPARENT)
                    .radiusFillColor(Color.TRANSPARENT);
        }

        public static void setUiSettings(UiSettings uiSettings) {
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);
        }

        /**
         * Puts the centre marker at latLng, titled with the city and the address.
         */
        public static Marker setMarket(MapView mapView, AMap aMap, LatLng latLng, String city, String address) {
            return aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title(city)
                    .snippet(address)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.car_route_start_ic)));
        }
    }
}
