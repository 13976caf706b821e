package com.velratro.tmc.usecar.bean;

import java.io.Serializable;

/**
 * The answer to creating a car order; data holds the new order's number.
 */
public class CreateOrderRoot implements Serializable {

    private Order data;

    public Order getData() {
        return data;
    }

    public static class Order implements Serializable {
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
