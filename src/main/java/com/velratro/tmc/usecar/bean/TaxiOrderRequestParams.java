/*
 * Collects the filters and paging of one order list request: who asks (loginuserid, cid), whose
 * orders (type), passenger name, status, date range and page. Every field is text except
 * orderStatus, and each starts null. A null field goes out as the JSON encoder renders null, so
 * set every field the query needs before sending. Paging is text, so index "2" with size "10" asks
 * for rows 11 to 20.
 */
package com.velratro.tmc.usecar.bean;

/**
 * The car order list query, sent whole as JSON. Kotlin sets it through properties, hence the
 * getters.
 */
public class TaxiOrderRequestParams {

    private String loginuserid;
    private String cid;
    private String type; // "persion" own orders, "all" the company's
    private String names; // passenger name filter
    /**
     * Boxed so that it can be null for no filter; an int would default to 0 and send 0 instead.
     */
    private Integer orderStatus; // null = any status
    private String dataType;
    /**
     * startTime and endTime are plain text and no format is checked here.
     */
    private String startTime;
    private String endTime;
    private String index; // 1-based page
    private String size; // rows per page

    public String getLoginuserid() {
        return loginuserid;
    }

    public void setLoginuserid(String loginuserid) {
        this.loginuserid = loginuserid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
