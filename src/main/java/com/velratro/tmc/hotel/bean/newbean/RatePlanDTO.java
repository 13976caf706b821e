package com.velratro.tmc.hotel.bean.newbean;

import java.io.Serializable;

/**
 * One rate plan of a room: price per night, payment, refund and guarantee terms, and stock.
 */
public class RatePlanDTO implements Serializable {
    private String ratePlanId;
    private String hotelId;
    private String roomId;
    private String platform;       // the supplier, e.g. "ELONG"
    private String planName;
    private String breakfast;
    private Double averageRate;
    private String settlement;     // "Enterprise" when the company pays
    private String paymentType;    // "SelfPay" or "Prepay"
    private String refundType;
    private Integer currentalloment;
    private Boolean status;        // false when sold out
    private boolean isGuarantee;
    private String tags;           // "D" direct sale, "P" agreement
    private boolean instantConfirmation;

    public String getRatePlanId() {
        return ratePlanId;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlanName() {
        return planName;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public Double getAverageRate() {
        return averageRate;
    }

    public String getSettlement() {
        return settlement;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getRefundType() {
        return refundType;
    }

    public Integer getCurrentalloment() {
        return currentalloment;
    }

    public Boolean getStatus() {
        return status;
    }

    public boolean getIsGuarantee() {
        return isGuarantee;
    }

    public String getTags() {
        return tags;
    }

    public boolean getInstantConfirmation() {
        return instantConfirmation;
    }
}
