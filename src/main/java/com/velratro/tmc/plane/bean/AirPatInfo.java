/*
 * Holds one fare's two prices in different types, farePirce as a double and salePrice as a
 * BigDecimal, so summing or comparing them needs one converted first; salePrice is null until set.
 */
package com.velratro.tmc.plane.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One fare of a lower cabin offered by the price check (501).
 */
public class AirPatInfo implements Serializable {

    private double farePirce;
    private BigDecimal salePrice;

    public double getFarePirce() {
        return farePirce;
    }

    public void setFarePirce(double farePirce) {
        this.farePirce = farePirce;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

}
