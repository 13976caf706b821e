/*
 * Merges CrmAppformTravel and CrmAppformHotel into one Serializable type, so a single list can
 * hold both kinds of leg and each entry can be passed on as one extra. Its fields are the union of
 * the two: a shared group, a travel group and a hotel group. Only the fields of one kind are meant
 * to be read, so test travelby or sleepby first. The travel dates are begintime and stoptime,
 * while the hotel dates are starttime and endtime; the names differ only slightly and are easy to
 * mix up.
 */
package com.velratro.tmc.personalcenter.bean.trip;

import java.io.Serializable;

/**
 * One leg of an application as the detail screen lists it: either a travel (travelby set) or a
 * hotel (sleepby set), carried on to the booking screens as "crmTripRouteBean".
 */
public class TripRouteMergeBean implements Serializable {

    /**
     * Shared fields, read for both kinds of leg.
     */
    private Long id;
    private String approvalno;
    private Long companyid;
    /**
     * Travel group: travelby through stoptime, matching the fields of CrmAppformTravel by name.
     */
    private String travelby;
    private String begincityname;
    private String stopcityname;
    /**
     * Station or city codes of the leg, kept apart from the display names above.
     */
    private String travelbegin;
    private String travelstop;
    /**
     * Dates keep whichever text form they were copied with, as in CrmAppformTravel.
     */
    private String begintime;
    private String stoptime;
    /**
     * Hotel group: sleepby through cityname, matching the fields of CrmAppformHotel by name.
     */
    private String sleepby;
    /**
     * Boxed, so it may be null on a travel leg; check before unboxing.
     */
    private Integer nights;
    private String starttime;
    private String endtime;
    private String citycode;
    private String cityname;
    /**
     * Booking fields shared by both kinds; book is compared against "1" as in the source types.
     */
    private String businessOrderNo;
    /**
     * A comma list, as in CrmAppformTravel; split before use.
     */
    private String busenissEmpId;
    private String book;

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

    public String getTravelby() {
        return travelby;
    }

    public void setTravelby(String travelby) {
        this.travelby = travelby;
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

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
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
