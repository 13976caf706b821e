/*
 * Holds an order as plain fields that callers set one at a time. The class reads, checks and
 * converts none of them, so any field left unset stays null, and a caller must set every field it
 * relies on.
 */
package com.velratro.tmc.train.bean.requestbean;

import java.util.List;

/**
 * The train order request as far as the repeat-order check needs it: the train, the travel date
 * (yyyy-MM-dd), the passengers and the booking user.
 */
public class RequestCreateTrainOrderBean {

    /**
     * Each station is kept as a display name and a code in separate fields, and nothing here keeps
     * the two in step.
     */
    private String fromStation;
    private String fromStationCode;
    private String arriveStation;
    private String arriveStationCode;
    private String travelTime;
    private String trainCode;
    private String fromTime;
    private List<Order_psgBean> users;
    private String loginuserid;

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public void setFromStationCode(String fromStationCode) {
        this.fromStationCode = fromStationCode;
    }

    public void setArriveStation(String arriveStation) {
        this.arriveStation = arriveStation;
    }

    public void setArriveStationCode(String arriveStationCode) {
        this.arriveStationCode = arriveStationCode;
    }

    public void setTravelTime(String travelTime) {
        this.travelTime = travelTime;
    }

    public void setTrainCode(String trainCode) {
        this.trainCode = trainCode;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    /**
     * Stores the caller's list itself, so later changes to that list also show in this request.
     */
    public void setUsers(List<Order_psgBean> users) {
        this.users = users;
    }

    /**
     * The booking user's id, kept apart from the passengers in users.
     */
    public void setLoginuserid(String loginuserid) {
        this.loginuserid = loginuserid;
    }

    /**
     * A passenger: userIds holds the certificate number.
     */
    public static class Order_psgBean {

        private String userIds;
        private String userName;

        public void setUserIds(String userIds) {
            this.userIds = userIds;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
