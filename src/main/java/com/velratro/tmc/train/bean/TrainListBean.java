/*
 * Holds a train search reply as data classes with no setters, so values only arrive through
 * deserialization. The reply is a list of trains. Each train has its route, times and a list of
 * seat types, each with a price and a count. All three classes are Serializable, so a chosen train
 * can go into an Intent together with its seats.
 */
package com.velratro.tmc.train.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A train search result. A chosen train (TrainsBean) goes on to the booking screens, so both are
 * Serializable.
 */
public class TrainListBean implements Serializable {

    /**
     * This is null when the reply has no trains member.
     */
    private List<TrainsBean> trains;

    public List<TrainsBean> getTrains() {
        return trains;
    }

    /**
     * Every field here, including the seats list, must stay Serializable, or putting a chosen
     * train into an Intent fails.
     */
    public static class TrainsBean implements Serializable {

        private String trainNo;         // e.g. G101
        private String fromStation;
        private String fromStationCode; // 12306 telecode
        private String toStation;
        private String toStationCode;
        private String fromTime;        // HH:mm
        private String arriveTime;      // HH:mm
        /**
         * The travel time as the server gives it. It is not calculated from the two times.
         */
        private String runTime;
        private String travelTime;      // departure date yyyy-MM-dd
        private String arrivalTime;     // arrival date
        /**
         * The seat types this train sells, each with its price and the number left.
         */
        private List<SeatsBean> seats;

        public String getTrainNo() {
            return trainNo;
        }

        public String getFromStation() {
            return fromStation;
        }

        public String getFromStationCode() {
            return fromStationCode;
        }

        public String getToStation() {
            return toStation;
        }

        public String getToStationCode() {
            return toStationCode;
        }

        public String getFromTime() {
            return fromTime;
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

        public List<SeatsBean> getSeats() {
            return seats;
        }
    }

    /** A seat type of a train: its name, price and the seats left. */
    public static class SeatsBean implements Serializable {

        private String name; // e.g. 二等座
        private String code;
        /**
         * The price is a double in yuan as sent, so formatting is up to the screen that shows it.
         */
        private double price;
        /**
         * The number of seats left. A value of 0 means none of this type is left.
         */
        private int num;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public double getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }
    }
}
