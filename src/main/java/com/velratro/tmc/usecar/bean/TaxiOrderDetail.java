/*
 * Holds one car order as a read-mostly record. Nearly every field has only a getter, so values
 * come in from outside only through reflection-based parsing. Only driver and customers have
 * setters, so those two can be replaced after loading. Nested objects carry the route, the driver,
 * the price breakdown and the approvals, and contact is an untyped map. Boxed fields such as
 * showStatus, serviceType and showMsg read null when the reply omits them, while primitive fields
 * fall back to false, 0 or 0L.
 */
package com.velratro.tmc.usecar.bean;

import com.velratro.tmc.hotel.bean.newbean.OrderApproval;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One car order as the order list and the order detail read it: route, car, prices (texts of numbers), state (showStatus; see AppUtils.getTaxiOrderStatusName), approval, travellers, contact and booker. countDown is the milliseconds left to find a car (0 = none).
 */
public class TaxiOrderDetail implements Serializable {

    private String orderNo;
    /**
     * Nullable, so unboxing it into an int while it is null throws NullPointerException.
     */
    private Integer showStatus;
    private Integer serviceType;
    private Integer currentApproStatus;
    private boolean showCancel;
    /**
     * A boxed Boolean has a third state, null, and testing it directly in an if while it is null
     * throws NullPointerException.
     */
    private Boolean showMsg;
    /**
     * An int of milliseconds tops out at Integer.MAX_VALUE, 2,147,483,647 ms, which is about 24.8
     * days.
     */
    private int countDown;
    private String platform;
    private String carTypeName;
    private String depart;
    private String arrive;
    /**
     * A primitive long, so it reads 0 when the reply gives no value, unlike the boxed fields,
     * which read null.
     */
    private long tripDate;
    private String names;
    private String airline;
    private String startTime;
    private String endTime;
    private Integer flightDelayTime;
    /**
     * Turning these texts into numbers with Double.parseDouble throws on null
     * (NullPointerException) or on non-numeric text (NumberFormatException), so check them first.
     */
    private String showPrice;
    private String showSalePrice;
    private String chargePrice;
    private String priceDes;
    private OrderPrice orderPrice;
    private TaxiOrderRoute routes;
    private TaxiOrderDriver driver;
    private List<TaxiOrderCustomer> customers;
    private List<OrderApproval> approvals;
    private String appRuleName;
    /**
     * Values are whatever the parser produced, so each reader has to check a value's type before
     * casting it.
     */
    private Map<String, Object> contact;
    private String createName;
    private String createPhone;
    private String remark;
    private String travelNo;
    private String travelReason;
    private String overItem;
    private String bookPolicy;

    public String getOrderNo() {
        return orderNo;
    }

    public Integer getShowStatus() {
        return showStatus;
    }

    public Integer getServiceType() {
        return serviceType;
    }

    public Integer getCurrentApproStatus() {
        return currentApproStatus;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public Boolean getShowMsg() {
        return showMsg;
    }

    public int getCountDown() {
        return countDown;
    }

    public String getPlatform() {
        return platform;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public String getDepart() {
        return depart;
    }

    public String getArrive() {
        return arrive;
    }

    public long getTripDate() {
        return tripDate;
    }

    public String getNames() {
        return names;
    }

    public String getAirline() {
        return airline;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getFlightDelayTime() {
        return flightDelayTime;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public String getShowSalePrice() {
        return showSalePrice;
    }

    public String getChargePrice() {
        return chargePrice;
    }

    public String getPriceDes() {
        return priceDes;
    }

    public OrderPrice getOrderPrice() {
        return orderPrice;
    }

    public TaxiOrderRoute getRoutes() {
        return routes;
    }

    public TaxiOrderDriver getDriver() {
        return driver;
    }

    /**
     * Replaces the driver object; passing null clears it.
     */
    public void setDriver(TaxiOrderDriver driver) {
        this.driver = driver;
    }

    public List<TaxiOrderCustomer> getCustomers() {
        return customers;
    }

    public List<OrderApproval> getApprovals() {
        return approvals;
    }

    public String getAppRuleName() {
        return appRuleName;
    }

    public Map<String, Object> getContact() {
        return contact;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreatePhone() {
        return createPhone;
    }

    public String getRemark() {
        return remark;
    }

    public String getTravelNo() {
        return travelNo;
    }

    public String getTravelReason() {
        return travelReason;
    }

    public String getOverItem() {
        return overItem;
    }

    public String getBookPolicy() {
        return bookPolicy;
    }

    /**
     * Takes an ArrayList although the field is a List, and stores the caller's object itself, so
     * later changes the caller makes show through getCustomers.
     */
    public void setCustomers(ArrayList<TaxiOrderCustomer> customers) {
        this.customers = customers;
    }

    /**
     * How the price is made up; showServiceCharge tells whether the service charge is shown.
     */
    public static class OrderPrice implements Serializable {
        /**
         * Primitive, so an absent value reads false and the service charge is not shown.
         */
        private boolean showServiceCharge;

        public boolean getShowServiceCharge() {
            return showServiceCharge;
        }
    }
}
