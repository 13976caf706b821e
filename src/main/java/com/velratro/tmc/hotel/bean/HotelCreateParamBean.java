package com.velratro.tmc.hotel.bean;

/**
 * The order submit: the token of the checked booking, its signature, who books it for which
 * customer, the over-standard amount, the guarantee's card, the trip route (0 for none) and
 * whether a service fee shows.
 */
public class HotelCreateParamBean {
    private String velratro_token;
    private BookBean book;
    private long travelRouteId;
    private boolean showServiceCharge;

    public void setVelratro_token(String velratro_token) {
        this.velratro_token = velratro_token;
    }

    public void setBook(BookBean book) {
        this.book = book;
    }

    public void setTravelRouteId(long travelRouteId) {
        this.travelRouteId = travelRouteId;
    }

    public void setShowServiceCharge(boolean showServiceCharge) {
        this.showServiceCharge = showServiceCharge;
    }

    public static class BookBean {
        private String customerNo;
        private String createBy;
        private String signature;
        private double overRate;
        private String cardHolder; // the guarantee's card
        private String cardNo;

        public void setCustomerNo(String customerNo) {
            this.customerNo = customerNo;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setOverRate(double overRate) {
            this.overRate = overRate;
        }

        public void setCardHolder(String cardHolder) {
            this.cardHolder = cardHolder;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }
    }
}
