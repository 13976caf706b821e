package com.velratro.tmc.usecar.bean;

import java.io.Serializable;

/**
 * A city where cars are booked: the server's city code and name, a point in it (lat/lng as text)
 * and, for the map's centre, the address and place name there.
 */
public class CityDTO implements Serializable {

    private String code;
    private String name;
    private String lat;
    private String lng;
    private String address;
    private String poiName;
    /** True when the user picked the city himself (search, city list). */
    private boolean userSelect;

    public CityDTO() {
    }

    public CityDTO(String code, String name, boolean userSelect) {
        this.code = code;
        this.name = name;
        this.userSelect = userSelect;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public boolean isUserSelect() {
        return userSelect;
    }

    @Override
    public String toString() {
        return "CityDTO{" + code + " " + name + " " + lat + "," + lng + "}";
    }
}
