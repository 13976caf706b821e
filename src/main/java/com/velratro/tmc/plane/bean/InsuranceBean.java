package com.velratro.tmc.plane.bean;

import java.io.Serializable;

/**
 * One flight insurance product: the booking lists it, sums the checked ones per passenger and leg,
 * and sends them with the order.
 */
public class InsuranceBean implements Serializable {

    private String id;
    private String name;
    private double salePrice; // per copy, per passenger and leg
    private Double caigouPrice; // copies per passenger
    private String productDesc; // short lines separated by '&'
    private String newDescrible; // HTML description
    private int recommendSet; // 1 = recommended set
    private boolean must; // may not be declined
    private boolean checked; // chosen by the user

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public Double getCaigouPrice() {
        return caigouPrice;
    }

    public void setCaigouPrice(Double caigouPrice) {
        this.caigouPrice = caigouPrice;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getNewDescrible() {
        return newDescrible;
    }

    public void setNewDescrible(String newDescrible) {
        this.newDescrible = newDescrible;
    }

    public int getRecommendSet() {
        return recommendSet;
    }

    public void setRecommendSet(int recommendSet) {
        this.recommendSet = recommendSet;
    }

    public boolean isMust() {
        return must;
    }

    public void setMust(boolean must) {
        this.must = must;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
