/*
 * Serializable holder for one leg of a quotation, with plain getters and setters and no logic of
 * its own. Because it is Serializable, it can travel in Intent extras and Bundles together with
 * the objects that contain it.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery;

import java.io.Serializable;

/**
 * One flight leg of a quotation.
 */
public class AirQuotationRoute implements Serializable {

    /**
     * Date and time are kept as separate strings, exactly as they are set; nothing here parses or
     * checks them.
     */
    private String departDate;
    private String departTime;
    /**
     * The arrival date is stored apart from the departure date, so a leg that lands on a later day
     * can show both dates.
     */
    private String arriveDate;
    private String arriveTime;
    private String departCityName;
    private String departAirportName;
    private String arriveCityName;
    private String arriveAirportName;
    /**
     * flyTime is kept as given text, not as a number of minutes.
     */
    private String flyTime;
    private String airline;
    /**
     * Cabin code as in CabinClasses.BERTHS. It is boxed and may be null; CabinClasses.getBerth
     * returns "" for null or for any code other than 0 to 3.
     */
    private Integer level;

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public String getArriveDate() {
        return arriveDate;
    }

    public void setArriveDate(String arriveDate) {
        this.arriveDate = arriveDate;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getDepartCityName() {
        return departCityName;
    }

    public void setDepartCityName(String departCityName) {
        this.departCityName = departCityName;
    }

    public String getDepartAirportName() {
        return departAirportName;
    }

    public void setDepartAirportName(String departAirportName) {
        this.departAirportName = departAirportName;
    }

    public String getArriveCityName() {
        return arriveCityName;
    }

    public void setArriveCityName(String arriveCityName) {
        this.arriveCityName = arriveCityName;
    }

    public String getArriveAirportName() {
        return arriveAirportName;
    }

    public void setArriveAirportName(String arriveAirportName) {
        this.arriveAirportName = arriveAirportName;
    }

    public String getFlyTime() {
        return flyTime;
    }

    public void setFlyTime(String flyTime) {
        this.flyTime = flyTime;
    }

    public String getAirline() {
        return airline;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

}
