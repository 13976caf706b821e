package com.velratro.tmc.common.bean.newModel;

import com.velratro.tmc.hotel.viewbinder.hotel.HotelBottomBarData;

import java.io.Serializable;
import java.util.List;

/**
 * A checked hotel booking as the server priced it: plan and payment, the price of each night,
 * the guests by room, the approvers with their rule, and the signature that places it.
 */
public class BookModel implements Serializable {
    private String paymentType;
    private String planName;
    private List<NightRate> rates;
    private List<ApprovedReq> approvedReqs;
    private String appRuleName;
    private List<CustomerReqModel> customersModel;
    private String signature;

    public String getPaymentType() {
        return paymentType;
    }

    public String getPlanName() {
        return planName;
    }

    public List<NightRate> getRates() {
        return rates;
    }

    public List<ApprovedReq> getApprovedReqs() {
        return approvedReqs;
    }

    public String getAppRuleName() {
        return appRuleName;
    }

    public List<CustomerReqModel> getCustomersModel() {
        return customersModel;
    }

    public String getSignature() {
        return signature;
    }

    /** The price of one night. */
    public static class NightRate implements Serializable, HotelBottomBarData.HotelNightData {
        private String date;
        private double price;

        @Override
        public String getDate() {
            return date;
        }

        @Override
        public double getPrice() {
            return price;
        }
    }

    /** An approver of the booking: level (from 1), name and phone, state (0 waiting). */
    public static class ApprovedReq implements Serializable {
        private int level;
        private String userId;
        private String userName;
        private String mobile;
        private int status;

        public int getLevel() {
            return level;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public int getStatus() {
            return status;
        }
    }
}
