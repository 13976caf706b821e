/*
 * Holds one page of train orders: list has the rows and hasNextPage tells whether more follow, and
 * each ListBean row only offers getters.
 */
package com.velratro.tmc.bean;

import java.util.List;

/**
 * A page of the user's train orders.
 */
public class OrderListBean {

    /**
     * Null rather than empty while unset; hasNextPage is false while unset, so a missing flag
     * reads as the last page.
     */
    private List<ListBean> list;
    private boolean hasNextPage;

    public List<ListBean> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public static class ListBean {

        private String orderno;
        private String orderType; // "退票单", "改签单" or a booking
        /**
         * Being an int, a row without a status reads as 0.
         */
        private int showStatus;
        private String traincode;
        private String fromStation;
        private String arriveStation;
        private String travelTime;
        private String fromTime;
        private String chencheRen; // the travellers
        /**
         * Kept as text, so totals need parsing before any arithmetic.
         */
        private String totalPriceTure; // the total actually paid

        public String getOrderno() {
            return orderno;
        }

        public String getOrderType() {
            return orderType;
        }

        public int getShowStatus() {
            return showStatus;
        }

        public String getTraincode() {
            return traincode;
        }

        public String getFromStation() {
            return fromStation;
        }

        public String getArriveStation() {
            return arriveStation;
        }

        public String getTravelTime() {
            return travelTime;
        }

        public String getFromTime() {
            return fromTime;
        }

        public String getChencheRen() {
            return chencheRen;
        }

        public String getTotalPriceTure() {
            return totalPriceTure;
        }
    }
}
