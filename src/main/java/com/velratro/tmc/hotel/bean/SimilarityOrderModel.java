/*
 * A plain mutable holder with a getter and a setter for each of its seven text fields and no
 * checks. Unlike the other beans it does not implement Serializable, so it cannot travel as a
 * Serializable extra as it stands.
 */
package com.velratro.tmc.hotel.bean;

/**
 * An order of the same travellers and dates that already exists (duplicate-order warning).
 */
public class SimilarityOrderModel {
    /**
     * One string for all the guests rather than a list.
     */
    private String guests;
    private String orderNo;
    /**
     * The dates are text with no format check.
     */
    private String checkIn;
    private String checkOut;
    private String hotelName;
    private String roomName;
    /**
     * The getter and setter keep this spelling, so renaming the field also changes the accessor
     * names that other code calls.
     */
    private String creatName;

    public String getGuests() {
        return guests;
    }

    public void setGuests(String guests) {
        this.guests = guests;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

    public String getCreatName() {
        return creatName;
    }

    public void setCreatName(String creatName) {
        this.creatName = creatName;
    }
}
