/*
 * Gathers every criterion of one hotel list request in a mutable object. Each field has a plain
 * getter and setter with no validation, so empty, null or conflicting values pass through
 * unchanged. A caller fills the object, changes filters or the page between requests and passes it
 * on whole; because it is Serializable, it can be handed along as one value.
 */
package com.velratro.tmc.hotel.bean;

import java.io.Serializable;

/**
 * The hotel list search: city, dates, keyword (or place with coordinates), price range, star,
 * sort, brand, facility and other filters, and the page (currentIndex from 1).
 */
public class HotelNewListParams implements Serializable {
    private String customerNo;
    private String supply;
    /**
     * checkIn and checkOut are plain strings, and nothing here checks their format or that
     * checkOut comes after checkIn.
     */
    private String checkIn;
    private String checkOut;
    private String geoCode;
    private String geoName;
    private String keyValue;
    private String queryType;
    private String language;
    private String scene;
    private String rangePrice;
    /**
     * longitude and latitude are held as text, so no parsing or range check happens here, and an
     * unset pair stays null.
     */
    private String longitude;
    private String latitude;
    private String category;
    private String source;
    /**
     * Defaults to 1 for a new object. No setter resets it when another filter changes, so a caller
     * that changes the search must set it back itself.
     */
    private int currentIndex = 1;
    private String sort;
    private String starRate;
    /**
     * brandId, facilities and otherCodes are each one string; combining several chosen options
     * into it is left to the caller.
     */
    private String brandId;
    private String facilities;
    private String otherCodes;
    private String locationId;
    /**
     * Unlike currentIndex it defaults to 0, so it carries no page size until it is set.
     */
    private int pageSize;

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getSupply() {
        return supply;
    }

    public void setSupply(String supply) {
        this.supply = supply;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public String getGeoCode() {
        return geoCode;
    }

    public void setGeoCode(String geoCode) {
        this.geoCode = geoCode;
    }

    public String getGeoName() {
        return geoName;
    }

    public void setGeoName(String geoName) {
        this.geoName = geoName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getRangePrice() {
        return rangePrice;
    }

    public void setRangePrice(String rangePrice) {
        this.rangePrice = rangePrice;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStarRate() {
        return starRate;
    }

    public void setStarRate(String starRate) {
        this.starRate = starRate;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getFacilities() {
        return facilities;
    }

    public void setFacilities(String facilities) {
        this.facilities = facilities;
    }

    public String getOtherCodes() {
        return otherCodes;
    }

    public void setOtherCodes(String otherCodes) {
        this.otherCodes = otherCodes;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
