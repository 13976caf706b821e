package com.velratro.tmc.usecar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The estimate of a trip: distance in metres, duration in minutes and the car groups with their prices.
 */
public class EstimatePriceDTO implements Serializable {

    private Double distance;
    private Double duration;
    private List<StaticCarGroupDTO> carGroups;

    public Double getDistance() {
        return distance;
    }

    public Double getDuration() {
        return duration;
    }

    public List<StaticCarGroupDTO> getCarGroups() {
        return carGroups;
    }
}
