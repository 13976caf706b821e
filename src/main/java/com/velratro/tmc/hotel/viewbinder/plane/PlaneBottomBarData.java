package com.velratro.tmc.hotel.viewbinder.plane;

import com.liubo.filterbar.FilterBarItem;
import com.velratro.tmc.plane.bean.PlaneRouteBeanWF;

import java.util.ArrayList;
import java.util.List;

/**
 * The flight booking's bottom bar: the total price, the cancel text, and the routes whose fares
 * the price panel lists (the plane counterpart of HotelBottomBarData).
 */
public class PlaneBottomBarData extends FilterBarItem {
    private String cancelText = "";
    private String price = "0";
    private List<PlaneRouteBeanWF> routes = new ArrayList<>();

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<PlaneRouteBeanWF> getRoutes() {
        return routes;
    }

    public void setRoutes(List<PlaneRouteBeanWF> routes) {
        this.routes = routes;
    }
}
