/*
 * Serializable holder for one leg and its fare class: twelve fields, eleven Strings and one
 * double, each with a getter and setter that store and return the value unchanged.
 */
package com.velratro.tmc.plane.bean;

import java.io.Serializable;

/**
 * A leg with its fare class, as the rule screen reads it.
 */
public class RoutesBean implements Serializable {

    /**
     * Carrier and cabin codes are stored as given, with no case or length check.
     */
    private String carriecode;
    private String code;
    private String deptdate;
    private String depttime;
    /**
     * A double defaulting to 0.0, so an unset price and a free fare look alike to readers.
     */
    private double price;
    /**
     * Text, not derived from price; the two are stored independently.
     */
    private String discount;
    private String pfrom;
    private String codeDes;
    private String disdes;
    /**
     * A String, not a boolean, so tests compare text and must allow null.
     */
    private String isluggage;
    private String luggageDetail;
    /**
     * A String id, null until set; nothing here checks it against the other fields.
     */
    private String flightRuleId;

    public String getCarriecode() {
        return carriecode;
    }

    public void setCarriecode(String carriecode) {
        this.carriecode = carriecode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDeptdate() {
        return deptdate;
    }

    public void setDeptdate(String deptdate) {
        this.deptdate = deptdate;
    }

    public String getDepttime() {
        return depttime;
    }

    public void setDepttime(String depttime) {
        this.depttime = depttime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPfrom() {
        return pfrom;
    }

    public void setPfrom(String pfrom) {
        this.pfrom = pfrom;
    }

    public String getCodeDes() {
        return codeDes;
    }

    public void setCodeDes(String codeDes) {
        this.codeDes = codeDes;
    }

    public String getDisdes() {
        return disdes;
    }

    public void setDisdes(String disdes) {
        this.disdes = disdes;
    }

    public String getIsluggage() {
        return isluggage;
    }

    public void setIsluggage(String isluggage) {
        this.isluggage = isluggage;
    }

    public String getLuggageDetail() {
        return luggageDetail;
    }

    public void setLuggageDetail(String luggageDetail) {
        this.luggageDetail = luggageDetail;
    }

    public String getFlightRuleId() {
        return flightRuleId;
    }

    public void setFlightRuleId(String flightRuleId) {
        this.flightRuleId = flightRuleId;
    }

}
