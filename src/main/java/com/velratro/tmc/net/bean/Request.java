/*
 * Builds the request payload only through its Builder, since the constructor is private. The
 * Builder's constructor copies the stored login user's id and company id as text. Each of its
 * setters fills one field and returns the Builder for chaining, and build() hands back the one
 * Request it holds. After that the fields are read through getters, and only the check-in date can
 * be changed on the Request itself, so other changes mean building a new one.
 */
package com.velratro.tmc.net.bean;

import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.personalcenter.bean.trip.CrmAppform;
import com.velratro.tmc.personalcenter.bean.trip.TripRouteMergeBean;
import com.velratro.tmc.train.bean.UserBean;

import java.io.Serializable;
import java.util.List;

/**
 * A request payload that names the logged-in user (loginuserid, cid), sent as "data" by calls
 * that need nothing else (card types, certificates), and carrying the hotel stay being booked
 * (dates and, when booked from a trip application, its route, application and travellers).
 */
public class Request implements Serializable {

    /**
     * Both ids stay null when no user was stored while the Builder was made; otherwise they hold
     * the numbers as text, e.g. id 42 gives "42".
     */
    private String loginuserid;
    private String cid;
    private String checkIn;
    private String checkOut;
    private String minCheckIn;
    /**
     * Defaults to false, so a request built without setFromTripApply counts as an ordinary
     * booking.
     */
    private boolean fromTripApply;
    private TripRouteMergeBean routeBean;
    private CrmAppform.ItemsModel tripApproveBean;
    private String businessbook;
    private List<UserBean> standardTripPsgs;

    /**
     * Private, so every Request comes from Builder.build().
     */
    private Request() {
    }

    public String getLoginuserid() {
        return loginuserid;
    }

    public String getCid() {
        return cid;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public String getMinCheckIn() {
        return minCheckIn;
    }

    public boolean isFromTripApply() {
        return fromTripApply;
    }

    public TripRouteMergeBean getRouteBean() {
        return routeBean;
    }

    public CrmAppform.ItemsModel getTripApproveBean() {
        return tripApproveBean;
    }

    public String getBusinessbook() {
        return businessbook;
    }

    public List<UserBean> getStandardTripPsgs() {
        return standardTripPsgs;
    }

    /**
     * Starts from the stored login user; the other parts are set as needed.
     */
    public static class Builder {
        /**
         * Each Builder owns a single Request. build() returns that same object, not a copy, so
         * calling more setters on the Builder after build() also changes the Request already
         * handed out.
         */
        private final Request request = new Request();

        public Builder() {
            // The user is read once, when the Builder is created; a later change of the stored
            // user does not reach this request.
            UserBean user = DataManager.getUser();
            if (user != null) {
                request.loginuserid = user.getId() + "";
                request.cid = user.getCompanyid() + "";
            }
        }

        public Builder setCheckIn(String checkIn) {
            request.checkIn = checkIn;
            return this;
        }

        public Builder setCheckOut(String checkOut) {
            request.checkOut = checkOut;
            return this;
        }

        public Builder setMinCheckIn(String minCheckIn) {
            request.minCheckIn = minCheckIn;
            return this;
        }

        public Builder setFromTripApply(boolean fromTripApply) {
            request.fromTripApply = fromTripApply;
            return this;
        }

        public Builder setRouteBean(TripRouteMergeBean routeBean) {
            request.routeBean = routeBean;
            return this;
        }

        public Builder setTripApproveBean(CrmAppform.ItemsModel tripApproveBean) {
            request.tripApproveBean = tripApproveBean;
            return this;
        }

        public Builder setBusinessbook(String businessbook) {
            request.businessbook = businessbook;
            return this;
        }

        public Builder setStandardTripPsgs(List<UserBean> standardTripPsgs) {
            request.standardTripPsgs = standardTripPsgs;
            return this;
        }

        public Request build() {
            return request;
        }
    }
}
