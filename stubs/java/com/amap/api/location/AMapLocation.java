// Part of the stand-in for the AMap location SDK (com.amap.api.location), a location device that does not run here:
// one fix with its address; error code 0 = success.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "success";
    private String city;
    private String cityCode;
    private String address;
    private String poiName;

    public AMapLocation(String provider) {
        super(provider);
    }

    AMapLocation(double lat, double lng, String city, String cityCode, String address, String poiName) {
        super("lbs");
        setLatitude(lat);
        setLongitude(lng);
        setAccuracy(15f);
        this.city = city;
        this.cityCode = cityCode;
        this.address = address;
        this.poiName = poiName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return errorInfo;
    }

    public int getLocationType() {
        return 5;
    }

    public int getSatellites() {
        return 0;
    }

    public String getCountry() {
        return "中国";
    }

    /**
     * Gives the city here, unlike the AMap SDK, whose getProvince gives the province.
     */
    public String getProvince() {
        return city;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    /**
     * Always empty in this stub, unlike the SDK, which gives the district of the fix.
     */
    public String getDistrict() {
        return "";
    }

    public String getAdCode() {
        return cityCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAoiName() {
        return poiName;
    }

    public String getStreet() {
        return "";
    }

    @Override
    public String toString() {
        return "AMapLocation{" + getLatitude() + "," + getLongitude() + " " + city + " " + address + "}";
    }
}
