package com.velratro.tmc.bean;

/**
 * A past flight search, offered again on the search screen: the two cities, by name and code.
 */
public class QueryHistoryBean {

    private String fromCityName;
    private String fromCityCode;
    private String toCityName;
    private String toCityCode;

    public QueryHistoryBean(String fromCityName, String fromCityCode, String toCityName, String toCityCode) {
        this.fromCityName = fromCityName;
        this.fromCityCode = fromCityCode;
        this.toCityName = toCityName;
        this.toCityCode = toCityCode;
    }

    public String getFromCityName() {
        return fromCityName;
    }

    public String getFromCityCode() {
        return fromCityCode;
    }

    public String getToCityName() {
        return toCityName;
    }

    public String getToCityCode() {
        return toCityCode;
    }
}
