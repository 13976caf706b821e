package com.velratro.tmc.usecar.bean;

import java.io.Serializable;

/**
 * Whether a car booking needs approval (1) or not (0).
 */
public class BookMatchPolicyBean implements Serializable {

    private int needApprove;

    public int getNeedApprove() {
        return needApprove;
    }

    public void setNeedApprove(int needApprove) {
        this.needApprove = needApprove;
    }
}
