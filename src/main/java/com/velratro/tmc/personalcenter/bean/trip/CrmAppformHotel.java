/*
 * Describes one hotel stay on a travel application. It is a Serializable holder of plain getters
 * and setters, read into ItemsModel's hotel list and filled the same way as the travel legs.
 */
package com.velratro.tmc.personalcenter.bean.trip;

import java.io.Serializable;

/**
 * A hotel stay of a travel application (sleepby "hotel"). Dates as for CrmAppformTravel.
 */
public class CrmAppformHotel implements Serializable {

    private Long id;
    private String approvalno;
    private Long companyid;
    /**
     * cityname and citycode are separate fields that nothing here keeps in step; change them
     * together.
     */
    private String cityname;
    private String citycode;
    /**
     * Holds either the picked "yyyy-MM-dd" text or epoch milliseconds as text, depending on the
     * direction, so code reading it must know where the object came from.
     */
    private String starttime; // 入住日期
    private String endtime; // 离店日期
    private String sleepby; // "hotel"
    /**
     * Boxed, so it may be null; nothing here derives it from starttime and endtime.
     */
    private Integer nights;
    private String businessOrderNo;
    private String busenissEmpId;
    /**
     * May be null, so test it as "1".equals(book) to avoid a NullPointerException.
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

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getSleepby() {
        return sleepby;
    }

    public void setSleepby(String sleepby) {
        this.sleepby = sleepby;
    }

    public Integer getNights() {
        return nights;
    }

    public void setNights(Integer nights) {
        this.nights = nights;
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
