/*
 * Holds one flight leg as the server sends it: the flight number, the origin and destination
 * cities, both terminals with code, name and coordinates as text, the departure and arrival dates
 * and times, and a TaxiFlightModel. SearchAddressBean turns the destination terminal into a pickup
 * point and the origin terminal into a drop-off point, parsing the coordinate text into doubles.
 * The cities, dates and times have getters but no setters here.
 */
package com.velratro.tmc.usecar.bean;

import java.io.Serializable;

/**
 * One leg of a flight: flight number, its departure and arrival airport terminals (code, name and
 * point) and times (dates yyyy-MM-dd, times HH:mm).
 */
public class AirStopoverDTO implements Serializable {

    /**
     * The flight number; it is one of the few fields outside the terminals that also has a setter.
     */
    private String airline;
    private String orgcity;
    private String dstcity;
    private String orgtermcode;
    private String orgtermname;
    /**
     * Latitude and longitude are kept as text; when SearchAddressBean reads them, an empty or
     * unparsable value becomes 0.
     */
    private String orgtermlat;
    private String orgtermlng;
    private String dsttermcode;
    private String dsttermname;
    /**
     * Destination coordinates follow the same rule: empty or unparsable text becomes 0 when parsed
     * into a SearchAddressBean.
     */
    private String dsttermlat;
    private String dsttermlng;
    /**
     * Date and time are kept apart, so a consumer that needs one moment must join the yyyy-MM-dd
     * date and the HH:mm time itself.
     */
    private String depdate;
    private String deptime;
    private String arridate;
    private String arritime;
    /**
     * Nested flight model; null unless the incoming data or setTaxiFlightModel supplies one.
     */
    private TaxiFlightModel taxiFlightModel;

    public String getAirline() {
        return airline;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public String getOrgcity() {
        return orgcity;
    }

    public String getDstcity() {
        return dstcity;
    }

    public String getOrgtermcode() {
        return orgtermcode;
    }

    public void setOrgtermcode(String orgtermcode) {
        this.orgtermcode = orgtermcode;
    }

    public String getOrgtermname() {
        return orgtermname;
    }

    public void setOrgtermname(String orgtermname) {
        this.orgtermname = orgtermname;
    }

    public String getOrgtermlat() {
        return orgtermlat;
    }

    public void setOrgtermlat(String orgtermlat) {
        this.orgtermlat = orgtermlat;
    }

    public String getOrgtermlng() {
        return orgtermlng;
    }

    public void setOrgtermlng(String orgtermlng) {
        this.orgtermlng = orgtermlng;
    }

    public String getDsttermcode() {
        return dsttermcode;
    }

    public void setDsttermcode(String dsttermcode) {
        this.dsttermcode = dsttermcode;
    }

    public String getDsttermname() {
        return dsttermname;
    }

    public void setDsttermname(String dsttermname) {
        this.dsttermname = dsttermname;
    }

    public String getDsttermlat() {
        return dsttermlat;
    }

    public void setDsttermlat(String dsttermlat) {
        this.dsttermlat = dsttermlat;
    }

    public String getDsttermlng() {
        return dsttermlng;
    }

    public void setDsttermlng(String dsttermlng) {
        this.dsttermlng = dsttermlng;
    }

    public String getDepdate() {
        return depdate;
    }

    public String getDeptime() {
        return deptime;
    }

    public String getArridate() {
        return arridate;
    }

    public String getArritime() {
        return arritime;
    }

    public TaxiFlightModel getTaxiFlightModel() {
        return taxiFlightModel;
    }

    public void setTaxiFlightModel(TaxiFlightModel taxiFlightModel) {
        this.taxiFlightModel = taxiFlightModel;
    }
}
