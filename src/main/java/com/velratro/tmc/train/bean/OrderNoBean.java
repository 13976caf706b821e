package com.velratro.tmc.train.bean;

/**
 * The reply data of a train order creation: the new order's number.
 */
public class OrderNoBean {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
