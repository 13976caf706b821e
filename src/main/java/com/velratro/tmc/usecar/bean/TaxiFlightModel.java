/*
 * Holds one flight for the pickup flight picker: number, name, both cities and the departure and
 * arrival times as text. Only the select flag changes after creation, through setSelect from
 * SelectModel, so code that works through that interface can mark the chosen row.
 */
package com.velratro.tmc.usecar.bean;

import com.velratro.tmc.usecar.pages.cancelreason.SelectModel;

import java.io.Serializable;

/**
 * A flight of the user's own air orders, offered for an airport pickup (dates yyyy-MM-dd HH:mm).
 */
public class TaxiFlightModel implements Serializable, SelectModel {

    private String flightNo;
    private String flightName;
    private String startCity;
    private String endCity;
    private String departDate;
    private String arriveDate;
    /**
     * Picker state only; false until setSelect(true) is called.
     */
    private boolean select;

    public String getFlightNo() {
        return flightNo;
    }

    public String getFlightName() {
        return flightName;
    }

    public String getStartCity() {
        return startCity;
    }

    public String getEndCity() {
        return endCity;
    }

    public String getDepartDate() {
        return departDate;
    }

    public String getArriveDate() {
        return arriveDate;
    }

    public boolean isSelect() {
        return select;
    }

    @Override
    public void setSelect(boolean select) {
        this.select = select;
    }
}
