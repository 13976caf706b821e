package com.velratro.tmc.index.bean;

/**
 * An upcoming trip on the home screen (紧急行程). type is the order kind: "air", "hotel", "train",
 * "taxi", "airChange" or "trainChange"; it must not be null.
 */
public class WaiteOrderBean {

    private String type;
    private String orderNo;
    private String startCity;
    private String endCity;   // the city for a hotel
    private String name;      // flight or train number, hotel name, ...
    private String carType;   // car orders only
    private String startDate;
    private String time;

    public String getType() {
        return type;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getStartCity() {
        return startCity;
    }

    public String getEndCity() {
        return endCity;
    }

    public String getName() {
        return name;
    }

    public String getCarType() {
        return carType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTime() {
        return time;
    }
}
