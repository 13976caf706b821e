/*
 * Describes one plane or train leg of a travel application. It is a Serializable holder of plain
 * getters and setters, with no logic; the same object shape is sent when the form submits and read
 * back in ItemsModel's travel list.
 */
package com.velratro.tmc.personalcenter.bean.trip;

import java.io.Serializable;

/**
 * A plane or train leg of a travel application (travelby "air" or "train"). The form sends the
 * dates as picked ("yyyy-MM-dd"); the server answers them as epoch milliseconds.
 */
public class CrmAppformTravel implements Serializable {

    private Long id;
    private String approvalno; // 申请单号
    private Long companyid;
    /**
     * City names sit beside the codes in travelbegin and travelstop; nothing here keeps name and
     * code in step.
     */
    private String begincityname; // 出发城市名
    private String stopcityname; // 到达城市名
    /**
     * Holds either form of date named in the class doc, so a reader must know which direction the
     * object came from before parsing.
     */
    private String begintime; // 出发日期
    private String stoptime; // 行程结束日期
    private String travelbegin; // 出发城市或车站代码
    private String travelstop; // 到达城市或车站代码
    /**
     * May be null; compare as "air".equals(travelby) to avoid a NullPointerException.
     */
    private String travelby; // "air" or "train"
    private String businessOrderNo; // 已预订的订单号
    /**
     * Split on "," to get the ids; a single id has no comma, and a null value must be checked
     * before splitting.
     */
    private String busenissEmpId; // 本行程的出行人员工id, comma list
    /**
     * May be null, so test it as "1".equals(book).
     */
    private String book; // "1" = may still be booked

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getApprovalno() {
        return approvalno;
    }

    public void setApprovalno(String approvalno) {
        this.approvalno = approvalno;
    }

    public Long getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Long companyid) {
        this.companyid = companyid;
    }

    public String getBegincityname() {
        return begincityname;
    }

    public void setBegincityname(String begincityname) {
        this.begincityname = begincityname;
    }

    public String getStopcityname() {
        return stopcityname;
    }

    public void setStopcityname(String stopcityname) {
        this.stopcityname = stopcityname;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getStoptime() {
        return stoptime;
    }

    public void setStoptime(String stoptime) {
        this.stoptime = stoptime;
    }

    public String getTravelbegin() {
        return travelbegin;
    }

    public void setTravelbegin(String travelbegin) {
        this.travelbegin = travelbegin;
    }

    public String getTravelstop() {
        return travelstop;
    }

    public void setTravelstop(String travelstop) {
        this.travelstop = travelstop;
    }

    public String getTravelby() {
        return travelby;
    }

    public void setTravelby(String travelby) {
        this.travelby = travelby;
    }

    public String getBusinessOrderNo() {
        return businessOrderNo;
    }

    public void setBusinessOrderNo(String businessOrderNo) {
        this.businessOrderNo = businessOrderNo;
    }

    public String getBusenissEmpId() {
        return busenissEmpId;
    }

    public void setBusenissEmpId(String busenissEmpId) {
        this.busenissEmpId = busenissEmpId;
    }

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

}
