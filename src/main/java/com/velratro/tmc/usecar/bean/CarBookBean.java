/*
 * Wraps a car order to create in one nested OrderBean. BookBook.getModel hands out an OrderBean in
 * which the server has filled the service, platform, estimate, route and prices. The remaining
 * fields are written through setters before the order is sent. Apart from route, the setters have
 * no matching getters, so these values are only written and serialised, never read back in code.
 */
package com.velratro.tmc.usecar.bean;

import com.velratro.tmc.train.bean.UserBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * A car order to create.
 */
public class CarBookBean implements Serializable {

    /**
     * The order: who books (loginuserid, cid), the service, platform and estimate with its route
     * and prices as the server prepared them, then the travellers, trip and approval data and the
     * contact that the booking screen adds.
     */
    public static class OrderBean implements Serializable {
        private String loginuserid;
        private String cid;
        private int serviceId;
        private String channel;
        private String platformName;
        private String estimateId;
        private String carTypeName;
        /**
         * The prices and the estimate fields above have no setters, so the values prepared by the
         * server are carried through unchanged.
         */
        private double estimatedSalePrice;
        private double estimatedCharge;
        private TaxiOrderRoute route;
        /**
         * The traveller list is stored by reference, not copied; later changes to the caller's
         * list show in the order.
         */
        private ArrayList<UserBean> passenger;
        private String travelNo;
        private String travelReason;
        private String approveid;
        private String bookpolicy;
        private String overMark;
        private boolean overweight;
        private int maxCount;
        private int carUseType;
        /**
         * Free-form string map; its keys are whatever the caller puts in, and nothing here checks
         * them.
         */
        private Map<String, String> contact;

        public void setLoginuserid(String loginuserid) {
            this.loginuserid = loginuserid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        /**
         * route is the only field with both a getter and a setter, so the booking screen can read
         * the route the server prepared and replace it.
         */
        public TaxiOrderRoute getRoute() {
            return route;
        }

        public void setRoute(TaxiOrderRoute route) {
            this.route = route;
        }

        public void setPassenger(ArrayList<UserBean> passenger) {
            this.passenger = passenger;
        }

        public void setTravelNo(String travelNo) {
            this.travelNo = travelNo;
        }

        public void setTravelReason(String travelReason) {
            this.travelReason = travelReason;
        }

        public void setApproveid(String approveid) {
            this.approveid = approveid;
        }

        public void setBookpolicy(String bookpolicy) {
            this.bookpolicy = bookpolicy;
        }

        public void setOverMark(String overMark) {
            this.overMark = overMark;
        }

        public void setOverweight(boolean overweight) {
            this.overweight = overweight;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public void setCarUseType(int carUseType) {
            this.carUseType = carUseType;
        }

        public void setContact(Map<String, String> contact) {
            this.contact = contact;
        }
    }
}
