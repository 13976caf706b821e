package com.velratro.tmc.personalcenter.bean;

/**
 * Asks an open travel application detail to load again.
 */
public class FreshTripOrderEvent {

    private boolean freshDate;

    public FreshTripOrderEvent(boolean freshDate) {
        this.freshDate = freshDate;
    }

    public boolean isFreshDate() {
        return freshDate;
    }
}
