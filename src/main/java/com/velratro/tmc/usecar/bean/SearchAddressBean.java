package com.velratro.tmc.usecar.bean;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

/**
 * A pickup or drop-off place: point, title and description (also kept as search history, as JSON).
 */
public class SearchAddressBean implements Serializable {

    private double latitude;
    private double longitude;
    private String title;
    private String desc;
    private CityDTO cityDTO;

    public SearchAddressBean() {
    }

    /**
     * A place with only a title ("" clears an address).
     */
    public SearchAddressBean(String title) {
        this.title = title;
    }

    /**
     * Only the point is set; title and desc stay null until set.
     */
    public SearchAddressBean(LatLng latLng) {
        this.latitude = latLng.latitude;
        this.longitude = latLng.longitude;
    }

    /**
     * The city's point, titled with its name.
     */
    public SearchAddressBean(CityDTO city) {
        // Text is trimmed before parsing: " 39.908823 " gives 39.908823, and "abc" gives 0.
        this.latitude = toDouble(city.getLat());
        this.longitude = toDouble(city.getLng());
        this.title = city.getName();
        this.desc = city.getAddress();
        // The city is kept by reference, so later changes to it show through getCityDTO.
        this.cityDTO = city;
    }

    public SearchAddressBean(LocationDTO location) {
        this.latitude = toDouble(location.getLat());
        this.longitude = toDouble(location.getLng());
        // The title comes from the place name and the description from the address.
        this.title = location.getPoiName();
        this.desc = location.getAddress();
    }

    /**
     * The flight's arrival terminal (pickup).
     */
    public SearchAddressBean(AirStopoverDTO air) {
        this.latitude = toDouble(air.getDsttermlat());
        this.longitude = toDouble(air.getDsttermlng());
        // Title and description are both the terminal name, because the leg carries no separate
        // address.
        this.title = air.getDsttermname();
        this.desc = air.getDsttermname();
    }

    /**
     * The flight's departure terminal (drop-off); the flag only tells this constructor apart.
     */
    public SearchAddressBean(AirStopoverDTO air, boolean origin) {
        this.latitude = toDouble(air.getOrgtermlat());
        this.longitude = toDouble(air.getOrgtermlng());
        this.title = air.getOrgtermname();
        this.desc = air.getOrgtermname();
    }

    private static double toDouble(String s) {
        try {
            // Null and blank give 0 before any parse, and a NumberFormatException also gives 0, so
            // a caller cannot tell a missing value from a real 0. For example, "116.40" gives
            // 116.4.
            return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public CityDTO getCityDTO() {
        return cityDTO;
    }

    public void setCityDTO(CityDTO cityDTO) {
        this.cityDTO = cityDTO;
    }

    @Override
    public String toString() {
        // Shows only the title and the point; desc and city are left out.
        return "SearchAddressBean{" + title + " " + latitude + "," + longitude + "}";
    }
}
