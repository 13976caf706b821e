/*
 * Serializable holder that pairs the shown text of a broken rule with its policy entry and the
 * mile range the rule covers, storing and returning each value unchanged.
 */
package com.velratro.tmc.plane.bean;

import java.io.Serializable;

/**
 * The rules a chosen fare breaks: the text shown, and the policy rule (with its distance range).
 */
public class PlaneWeiItemBean implements Serializable {

    private String weiContent;
    /**
     * Both bounds are plain ints that default to 0; nothing here checks that startMile is not
     * above endMile.
     */
    private int startMile;
    private int endMile;
    private PlaneNewPolicyBean.PolicyContent policyContent;

    public String getWeiContent() {
        return weiContent;
    }

    public void setWeiContent(String weiContent) {
        this.weiContent = weiContent;
    }

    public int getStartMile() {
        return startMile;
    }

    public void setStartMile(int startMile) {
        this.startMile = startMile;
    }

    public int getEndMile() {
        return endMile;
    }

    public void setEndMile(int endMile) {
        this.endMile = endMile;
    }

    public PlaneNewPolicyBean.PolicyContent getPolicyContent() {
        return policyContent;
    }

    public void setPolicyContent(PlaneNewPolicyBean.PolicyContent policyContent) {
        this.policyContent = policyContent;
    }

}
