package com.velratro.tmc.usecar.bean;

import java.io.Serializable;

/**
 * A reason to cancel a car order, as the cancel screen offers it; expand marks the chosen one.
 */
public class StaticCancelReasonDTO implements Serializable {

    private String reason;
    private boolean expand;

    public String getReason() {
        return reason;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
