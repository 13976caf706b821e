package com.velratro.tmc.usecar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A flight-number query (airline = flight number, date = yyyy-MM-dd) and its answer, the legs of
 * that flight (content).
 */
public class PlaneNoData implements Serializable {

    private String airline;
    private String date;
    private List<AirStopoverDTO> content;

    public PlaneNoData(String airline, String date) {
        this.airline = airline;
        this.date = date;
    }

    public String getAirline() {
        return airline;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<AirStopoverDTO> getContent() {
        return content;
    }
}
