package com.velratro.tmc.personalcenter.bean;

/**
 * The query of one travel application: {approvalno, cid}.
 */
public class RequestApplyNoDetailBean {

    private String approvalno;
    private String cid;

    public void setApprovalno(String approvalno) {
        this.approvalno = approvalno;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
