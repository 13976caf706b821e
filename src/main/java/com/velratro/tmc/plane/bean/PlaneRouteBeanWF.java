package com.velratro.tmc.plane.bean;

import java.io.Serializable;

/**
 * One chosen leg of a booking: the flight, its chosen fare class, and what the price panel shows
 * with it (leg name, insurance per passenger, passenger count).
 */
public class PlaneRouteBeanWF implements Serializable {

    private String routeType;
    private PlaneListBean bean;
    private PlaneListBean.CangweisBean cangweiBean;
    private double baoxian;
    private double reBaoxian;
    private int psgSize;

    public String getRouteType() {
        return routeType;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType;
    }

    public PlaneListBean getBean() {
        return bean;
    }

    public void setBean(PlaneListBean bean) {
        this.bean = bean;
    }

    public PlaneListBean.CangweisBean getCangweiBean() {
        return cangweiBean;
    }

    public void setCangweiBean(PlaneListBean.CangweisBean cangweiBean) {
        this.cangweiBean = cangweiBean;
    }

    public double getBaoxian() {
        return baoxian;
    }

    public void setBaoxian(double baoxian) {
        this.baoxian = baoxian;
    }

    public double getReBaoxian() {
        return reBaoxian;
    }

    public void setReBaoxian(double reBaoxian) {
        this.reBaoxian = reBaoxian;
    }

    public int getPsgSize() {
        return psgSize;
    }

    public void setPsgSize(int psgSize) {
        this.psgSize = psgSize;
    }

}
