/*
 * Holds the reply for a created hotel order as plain fields with getters and setters and no logic;
 * since it is Serializable, it can be put into an Intent or Bundle extra.
 */
package com.velratro.tmc.hotel.bean;

import java.io.Serializable;

/**
 * The created hotel order: its number, state text, hotel, room, dates and the amount to pay.
 */
public class HotelCreateResponseBean implements Serializable {
    private String orderNo;
    private String orderStatus;
    private String hotelName;
    private String roomName;
    /**
     * Check-in and check-out are kept as strings exactly as received; nothing here parses or
     * checks them.
     */
    private String checkIn;
    private String checkOut;
    /**
     * Left unset it stays 0.0, which cannot be told apart from a real zero amount.
     */
    private double totalPrice;
    /**
     * Plain text; no set of allowed values is enforced here.
     */
    private String paymentType;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
