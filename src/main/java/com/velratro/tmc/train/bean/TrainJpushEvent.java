package com.velratro.tmc.train.bean;

/**
 * EventBus event for a train push message; fromType is the push kind, e.g. "traintp" (refund).
 */
public class TrainJpushEvent {

    private String fromType;

    public TrainJpushEvent(String fromType) {
        this.fromType = fromType;
    }

    public String getFromType() {
        return fromType;
    }
}
