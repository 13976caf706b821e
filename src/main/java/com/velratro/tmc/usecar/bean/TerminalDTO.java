/*
 * Describes one airport terminal: the airport code and name, the terminal code and name, and the
 * position as two text coordinates. Each field has a getter and setter and starts null.
 * CarAirContract.V.getTerminalSuccess receives lists of these, and CarAirPresenter keeps a
 * terminalItems list for its picker.
 */
package com.velratro.tmc.usecar.bean;

import java.io.Serializable;

/**
 * An airport terminal: where a transfer starts or ends.
 */
public class TerminalDTO implements Serializable {

    private String airportCode;
    private String airportName;
    private String terminalCode;
    private String terminalName;
    /**
     * Coordinates are text, so they must be parsed before any arithmetic; null until set.
     */
    private String lat;
    private String lng;

    public String getAirportCode() {
        return airportCode;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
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
}
