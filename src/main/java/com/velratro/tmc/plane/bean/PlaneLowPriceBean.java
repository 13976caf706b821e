package com.velratro.tmc.plane.bean;

import java.io.Serializable;

/**
 * The lowest fare of the searched day, kept by the flight list for the order.
 */
public class PlaneLowPriceBean implements Serializable {

    private double lowestPrice;

    public double getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(double lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

}
