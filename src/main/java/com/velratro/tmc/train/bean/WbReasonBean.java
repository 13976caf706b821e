package com.velratro.tmc.train.bean;

/**
 * One violation reason (违背原因) the company offers for booking against the travel policy.
 */
public class WbReasonBean {

    private String reason;

    public String getReason() {
        return reason;
    }
}
