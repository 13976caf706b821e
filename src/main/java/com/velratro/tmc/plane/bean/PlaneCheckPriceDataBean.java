package com.velratro.tmc.plane.bean;


/**
 * Data of a price check that changed the price (400) or offers a whitelist fare (500): the new
 * prices of the outbound (ow) and return (rt) legs and, for 400, the messages for them (owm, rtm).
 */
public class PlaneCheckPriceDataBean {

    private String ow;
    private String rt;
    private String owm;
    private String rtm;

    public String getOw() {
        return ow;
    }

    public void setOw(String ow) {
        this.ow = ow;
    }

    public String getRt() {
        return rt;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public String getOwm() {
        return owm;
    }

    public void setOwm(String owm) {
        this.owm = owm;
    }

    public String getRtm() {
        return rtm;
    }

    public void setRtm(String rtm) {
        this.rtm = rtm;
    }

}
