/*
 * Holds one platform's estimate row as the server sends it, plus a local select flag. wbFlag and
 * continueFlag are primitive ints and read 0 when absent. remindType, needApprove and
 * estimatedCharge are boxed and stay null when absent, so callers must check for null before
 * unboxing them. needApprove and maxCount have getters only.
 */
package com.velratro.tmc.usecar.bean;

import java.io.Serializable;

/**
 * One platform's estimate for a car group: sale price and service charge, the over-standard flags (wbFlag 1 = over the travel standard, wbReason why; continueFlag 1 = booking refused; remindType 1 = ask before booking) and whether the booking needs approval.
 */
public class PriceDTO implements Serializable {

    private String estimateId;
    private String platform;
    private String platformName;
    private String name;
    /**
     * price and estimatedSalePrice are separate fields, and nothing here keeps them in step.
     */
    private double price;
    private double estimatedSalePrice;
    /**
     * Boxed, so a missing charge is null rather than 0; both setEstimatedCharge and setFuwufee
     * write this field.
     */
    private Double estimatedCharge;
    private int wbFlag;
    private String wbReason;
    private int continueFlag;
    /**
     * Boxed: null means no reminder type was given, which is different from any number, including
     * 0.
     */
    private Integer remindType;
    private Integer needApprove;
    /**
     * Getter only, so the value comes from the incoming data.
     */
    private int maxCount;
    /**
     * Local toggle with a getter and a setter.
     */
    private boolean select;

    public String getEstimateId() {
        return estimateId;
    }

    public void setEstimateId(String estimateId) {
        this.estimateId = estimateId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getEstimatedSalePrice() {
        return estimatedSalePrice;
    }

    public void setEstimatedSalePrice(double estimatedSalePrice) {
        this.estimatedSalePrice = estimatedSalePrice;
    }

    public Double getEstimatedCharge() {
        return estimatedCharge;
    }

    public void setEstimatedCharge(Double estimatedCharge) {
        this.estimatedCharge = estimatedCharge;
    }

    public int getWbFlag() {
        return wbFlag;
    }

    public void setWbFlag(int wbFlag) {
        this.wbFlag = wbFlag;
    }

    public String getWbReason() {
        return wbReason;
    }

    public void setWbReason(String wbReason) {
        this.wbReason = wbReason;
    }

    public int getContinueFlag() {
        return continueFlag;
    }

    public void setContinueFlag(int continueFlag) {
        this.continueFlag = continueFlag;
    }

    public Integer getRemindType() {
        return remindType;
    }

    public void setRemindType(Integer remindType) {
        this.remindType = remindType;
    }

    public Integer getNeedApprove() {
        return needApprove;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The service charge as the bottom bar was told it.
     */
    public void setFuwufee(double fuwufee) {
        // Writes the same field as setEstimatedCharge; the double is boxed, so after this call the
        // charge is never null.
        this.estimatedCharge = fuwufee;
    }
}
