/*
 * Carries a route in both directions. The booking side fills it through setters, while the order
 * detail reads realDepart, realArrive, flightArrive, flightDelay and departDate, which have only
 * getters. Places are pairs of text coordinates beside an address. The two dateFormatResult
 * methods test the departure time and flight date against fixed patterns through
 * EstimatePriceRequest.isTime, so a caller can catch a malformed value before sending. price is a
 * primitive double that starts at 0.0, while distance, duration and flightDelayTime are boxed and
 * stay null until set.
 */
package com.velratro.tmc.usecar.bean;

import java.io.Serializable;

/**
 * The route of a car booking: service, pickup and drop-off (address, point as text), departure
 * time (yyyy-MM-dd HH:mm:ss) or, for an airport pickup, the flight (number, airports, date,
 * arrival and minutes to wait after it), and the estimate taken (price, metres, minutes). An order
 * detail reads it back with the actual places and the times as the order holds them.
 */
public class TaxiOrderRoute implements Serializable {

    /**
     * A service id as ServiceDTO lists them, for example 3 for an airport pickup; primitive, so an
     * unset route reads 0, which matches none of the services.
     */
    private int serviceId;
    private String departAddress;
    private String departSlat;
    private String departSlng;
    private String arriveAddress;
    private String arriveSlat;
    private String arriveSlng;
    /**
     * For a pickup, CarAirPresenter.updatePickupTime writes the landing time plus the wait here;
     * dateFormatResultGetDepartureTime checks its pattern.
     */
    private String departureTime;
    private String airCode;
    private String arrAirCode;
    private String routeCode;
    private String flightDate;
    private String flightArrTime;
    /**
     * Written by CarAirPresenter.setFlightDelayTime; boxed, so it stays null if that is never
     * called.
     */
    private Integer flightDelayTime;
    /**
     * Primitive, so a route with no estimate reads 0.0, the same as a real price of zero.
     */
    private double price;
    /**
     * Boxed, so a missing estimate stays null instead of turning into 0.
     */
    private Double distance;
    private Double duration;
    // as an order detail shows it
    private String realDepart;
    private String realArrive;
    private String flightArrive;
    private Integer flightDelay;
    /**
     * A long read by the order detail; 0 when the reply holds no value.
     */
    private long departDate;

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getDepartAddress() {
        return departAddress;
    }

    public void setDepartAddress(String departAddress) {
        this.departAddress = departAddress;
    }

    public String getDepartSlat() {
        return departSlat;
    }

    public void setDepartSlat(String departSlat) {
        this.departSlat = departSlat;
    }

    public String getDepartSlng() {
        return departSlng;
    }

    public void setDepartSlng(String departSlng) {
        this.departSlng = departSlng;
    }

    public String getArriveAddress() {
        return arriveAddress;
    }

    public void setArriveAddress(String arriveAddress) {
        this.arriveAddress = arriveAddress;
    }

    public String getArriveSlat() {
        return arriveSlat;
    }

    public void setArriveSlat(String arriveSlat) {
        this.arriveSlat = arriveSlat;
    }

    public String getArriveSlng() {
        return arriveSlng;
    }

    public void setArriveSlng(String arriveSlng) {
        this.arriveSlng = arriveSlng;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getAirCode() {
        return airCode;
    }

    public void setAirCode(String airCode) {
        this.airCode = airCode;
    }

    public String getArrAirCode() {
        return arrAirCode;
    }

    public void setArrAirCode(String arrAirCode) {
        this.arrAirCode = arrAirCode;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public String getFlightArrTime() {
        return flightArrTime;
    }

    public void setFlightArrTime(String flightArrTime) {
        this.flightArrTime = flightArrTime;
    }

    public Integer getFlightDelayTime() {
        return flightDelayTime;
    }

    public void setFlightDelayTime(Integer flightDelayTime) {
        this.flightDelayTime = flightDelayTime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Double getDuration() {
        return duration;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    public String getRealDepart() {
        return realDepart;
    }

    public String getRealArrive() {
        return realArrive;
    }

    public String getFlightArrive() {
        return flightArrive;
    }

    public Integer getFlightDelay() {
        return flightDelay;
    }

    public long getDepartDate() {
        return departDate;
    }

    /**
     * True when the departure time is not a "yyyy-MM-dd HH:mm:ss" time.
     */
    public boolean dateFormatResultGetDepartureTime() {
        // Negates isTime, so true means the text did not match the full pattern, for example a
        // time written without its seconds.
        return !EstimatePriceRequest.isTime(departureTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * True when the flight date is not a "yyyy-MM-dd" date.
     */
    public boolean dateFormatResultGetFlightDate() {
        // Uses the date-only pattern because CarAirPresenter.setAirData stores only the leg's
        // departure or arrival date here.
        return !EstimatePriceRequest.isTime(flightDate, "yyyy-MM-dd");
    }
}
