package com.velratro.tmc.plane.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A lower cabin the price check (501) offers for one leg: its fares and cities; the booking adds
 * whether it is the return leg, the taxes and the full fare when it shows it.
 */
public class MustLowCangWei implements Serializable {

    private String orgcityname;
    private String dstcityname;
    private List<AirPatInfo> prices;
    private boolean WF; // the return leg
    private int jijianfei;
    private double yPrice;

    public String getOrgcityname() {
        return orgcityname;
    }

    public void setOrgcityname(String orgcityname) {
        this.orgcityname = orgcityname;
    }

    public String getDstcityname() {
        return dstcityname;
    }

    public void setDstcityname(String dstcityname) {
        this.dstcityname = dstcityname;
    }

    public List<AirPatInfo> getPrices() {
        return prices;
    }

    public void setPrices(List<AirPatInfo> prices) {
        this.prices = prices;
    }

    public boolean isWF() {
        return WF;
    }

    public void setWF(boolean WF) {
        this.WF = WF;
    }

    public int getJijianfei() {
        return jijianfei;
    }

    public void setJijianfei(int jijianfei) {
        this.jijianfei = jijianfei;
    }

    public double getyPrice() {
        return yPrice;
    }

    public void setyPrice(double yPrice) {
        this.yPrice = yPrice;
    }

}
