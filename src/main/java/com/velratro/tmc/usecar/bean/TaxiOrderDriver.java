/*
 * Holds the driver and vehicle of one car order as plain text fields, each with a getter and
 * setter, so a record can be built field by field or filled by a parser. orderNo repeats the
 * order's number, so a driver record can be matched to its order even when it is handled apart
 * from TaxiOrderDetail.
 */
package com.velratro.tmc.usecar.bean;

import java.io.Serializable;

/**
 * The driver and car of a car order.
 */
public class TaxiOrderDriver implements Serializable {

    private String orderNo;
    private String driverName;
    private String driverMobile;
    /**
     * Stored as given; no format check happens here.
     */
    private String plateNo;
    private String carModel;
    private String carColor;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }
}
