/*
 * Carries the values one bottom bar row shows: its type, prices and their descriptions, button
 * labels, flags for which parts appear, and per-night dates and prices. Both view binders read it
 * through the getters, and only the setters change it; nothing here computes or checks values.
 * Fields start at Java defaults except type, statusDsc and next2Name.
 */
package com.velratro.tmc.hotel.viewbinder.hotel;

import com.liubo.filterbar.FilterBarItem;

import java.util.ArrayList;

public class HotelBottomBarData extends FilterBarItem {
    /**
     * Selects the branch in both binders: "HOTEL" (the default) or "TAXI". Any other value leaves
     * the type-specific views unset.
     */
    private String type = "HOTEL";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;

    }

    private String statusDsc = "详情";
    private boolean isShowCancel;
    private boolean isBook;
    /**
     * isApprove, roomNub and isShowFuwuFee are package-private, so code in this package can read
     * or write them without the accessors.
     */
    boolean isApprove;
    /**
     * Room count. The detail binder multiplies each night's price line by it and puts it in the
     * room-fee header.
     */
    int roomNub;
    private double price;
    private String priceDesc;
    /**
     * Starts as an empty string, while nextName starts as null.
     */
    private String next2Name = "";
    /**
     * Label of the first button, also passed to the click callback when that button is pressed.
     */
    private String nextName;
    /**
     * barePrice, not price, fills the main price in the detail binder, while price feeds the
     * bottom bar.
     */
    private double barePrice;
    private String barPriceDesc;
    /**
     * Must be set before a "HOTEL" item is bound by the detail binder, which walks this list by
     * index.
     */
    private ArrayList<? extends HotelNightData> nights;
    /**
     * The guarantee and service fee rows are shown only when their flags are true, but their
     * amounts are formatted either way.
     */
    private boolean isShowGuarantee = false;
    private double guaranteePrice;
    private double fuwufee;
    boolean isShowFuwuFee;

    public String getStatusDsc() {
        return statusDsc;
    }

    public void setStatusDsc(String statusDsc) {
        this.statusDsc = statusDsc;
    }

    public boolean isShowCancel() {
        return isShowCancel;
    }

    public void setShowCancel(boolean showCancel) {
        isShowCancel = showCancel;
    }

    public boolean isBook() {
        return isBook;
    }

    public void setBook(boolean book) {
        isBook = book;
    }

    public boolean isApprove() {
        return isApprove;
    }

    public void setApprove(boolean approve) {
        isApprove = approve;
    }

    public String getNext2Name() {
        return next2Name;
    }

    public void setNext2Name(String next2Name) {
        this.next2Name = next2Name;
    }

    public String getNextName() {
        return nextName;
    }

    public void setNextName(String nextName) {
        this.nextName = nextName;
    }

    public double getBarePrice() {
        return barePrice;
    }

    public void setBarePrice(double barePrice) {
        this.barePrice = barePrice;
    }

    public String getBarPriceDesc() {
        return barPriceDesc;
    }

    public void setBarPriceDesc(String barPriceDesc) {
        this.barPriceDesc = barPriceDesc;
    }

    public ArrayList<? extends HotelNightData> getNights() {
        return nights;
    }

    public void setNights(ArrayList<? extends HotelNightData> nights) {
        this.nights = nights;
    }


    public boolean isShowFuwuFee() {
        return isShowFuwuFee;
    }

    public void setShowFuwuFee(boolean showFuwuFee) {
        isShowFuwuFee = showFuwuFee;
    }

    public int getRoomNub() {
        return roomNub;
    }

    public void setRoomNub(int roomNub) {
        this.roomNub = roomNub;
    }

    public boolean isShowGuarantee() {
        return isShowGuarantee;
    }

    public void setShowGuarantee(boolean showGuarantee) {
        isShowGuarantee = showGuarantee;
    }

    public double getGuaranteePrice() {
        return guaranteePrice;
    }

    public void setGuaranteePrice(double guaranteePrice) {
        this.guaranteePrice = guaranteePrice;
    }

    public double getFuwufee() {
        return fuwufee;
    }

    public void setFuwufee(double fuwufee) {
        this.fuwufee = fuwufee;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    /**
     * One night of a stay: its date text and its price. A price of 0 leaves that night's price
     * line blank in the detail panel.
     */
    public interface HotelNightData {
        String getDate();
        double getPrice();
    }
}
