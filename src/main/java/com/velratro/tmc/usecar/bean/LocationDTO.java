package com.velratro.tmc.usecar.bean;

import java.io.Serializable;

/**
 * A point on the map with its place name and address (lat/lng as text, six decimals).
 */
public class LocationDTO implements Serializable {

    private String lat;
    private String lng;
    private String poiName;
    private String address;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
