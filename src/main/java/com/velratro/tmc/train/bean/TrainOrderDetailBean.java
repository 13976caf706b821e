package com.velratro.tmc.train.bean;

/**
 * A train order as its card shows it: the train, the seat and the route.
 */
public class TrainOrderDetailBean {

    private String orderno;
    private String trainCode;
    private String seatType;
    private String fromStation;
    private String fromTime; // HH:mm
    private String arriveStation;
    private String arriveTime;
    private String runTime;
    private String travelTime; // departure date
    private String arrivalTime; // arrival date
    private int orderStatus; // MUtils.getTrainOrderStateByCode, for a change order getTrainAlterOnlyStateByCode
    private double totalPrice;
    private String psgNames; // the passengers, joined by ","
    private String contactName;
    private String contactMobile;
    private String oldOrderno; // a change order: the order it changed
    private String tpOrderno; // the refund of this order's ticket, when there is one

    public String getOrderno() {
        return orderno;
    }

    public String getTrainCode() {
        return trainCode;
    }

    public String getSeatType() {
        return seatType;
    }

    public String getFromStation() {
        return fromStation;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getArriveStation() {
        return arriveStation;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public String getRunTime() {
        return runTime;
    }

    public String getTravelTime() {
        return travelTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getPsgNames() {
        return psgNames;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getOldOrderno() {
        return oldOrderno;
    }

    public String getTpOrderno() {
        return tpOrderno;
    }
}
