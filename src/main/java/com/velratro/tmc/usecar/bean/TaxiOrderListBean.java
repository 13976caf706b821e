package com.velratro.tmc.usecar.bean;

import java.util.List;

/**
 * One page of car orders; hasNext tells whether a later page exists.
 */
public class TaxiOrderListBean {

    private List<TaxiOrderDetail> items;
    private boolean hasNext;

    public List<TaxiOrderDetail> getItems() {
        return items;
    }

    public boolean isHasNext() {
        return hasNext;
    }
}
