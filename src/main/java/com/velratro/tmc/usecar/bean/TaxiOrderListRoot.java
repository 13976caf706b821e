package com.velratro.tmc.usecar.bean;

/**
 * The data of the car order list reply; the page is all the app reads.
 */
public class TaxiOrderListRoot {

    private TaxiOrderListBean page;

    public TaxiOrderListBean getPage() {
        return page;
    }
}
