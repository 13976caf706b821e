package com.velratro.tmc.usecar.pages.orderdetail;

import java.io.Serializable;

/**
 * Where the driver of a car order is now.
 */
public class TaxiOrderDiverCarLocation implements Serializable {

    private Double latitude;
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
