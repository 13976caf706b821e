package com.velratro.tmc.train.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A train search result. A chosen train (TrainsBean) goes on to the booking screens, so both are
 * Serializable.
 */
public class TrainListBean implements Serializable {

    private List<TrainsBean> trains;

    public List<TrainsBean> getTrains() {
        return trains;
    }

    public static class TrainsBean implements Serializable {

        private String trainNo;         // e.g. G101
        private String fromStation;
        private String fromStationCode; // 12306 telecode
        private String toStation;
        private String toStationCode;
        private String fromTime;        // HH:mm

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
    }
}
