package com.velratro.tmc.usecar.bean;

import com.amap.api.location.AMapLocation;

import java.io.Serializable;
import java.util.Locale;

/**
 * Where the user (or the map's centre) is: the city and the point with its address.
 */
public class LocationCity implements Serializable {

    private CityDTO cityDTO;
    private LocationDTO locationDTO;

    public LocationCity() {
    }

    /**
     * From a location fix: its city (no code yet) and its point, place name and address.
     */
    public LocationCity(AMapLocation location) {
        String lat = String.format(Locale.US, "%.6f", location.getLatitude());
        String lng = String.format(Locale.US, "%.6f", location.getLongitude());
        cityDTO = new CityDTO();
        cityDTO.setName(location.getCity());
        cityDTO.setLat(lat);
        cityDTO.setLng(lng);
        cityDTO.setAddress(location.getAddress());
        cityDTO.setPoiName(location.getPoiName());
        locationDTO = new LocationDTO();
        locationDTO.setLat(lat);
        locationDTO.setLng(lng);
        locationDTO.setPoiName(location.getPoiName());
        locationDTO.setAddress(location.getAddress());
    }

    public CityDTO getCityDTO() {
        return cityDTO;
    }

    public void setCityDTO(CityDTO cityDTO) {
        this.cityDTO = cityDTO;
    }

    public LocationDTO getLocationDTO() {
        return locationDTO;
    }

    public void setLocationDTO(LocationDTO locationDTO) {
        this.locationDTO = locationDTO;
    }
}
