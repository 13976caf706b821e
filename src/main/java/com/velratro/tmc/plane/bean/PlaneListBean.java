/*
 * Carries a flight as plain get/set pairs with no logic: each getter returns the field as stored
 * and each setter overwrites it, so a field never set stays null, zero or false. The flight and
 * its nested CangweisBean both implement Serializable, so a filled flight can pass through Java
 * serialization as long as the list given to setCangweis is serializable too. low is a reference
 * separate from the cangweis list, and nothing in this class computes or checks it against that
 * list, so whoever fills the bean has to set both.
 */
package com.velratro.tmc.plane.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One domestic flight of a search result: airports, times, taxes and its fare classes (cangweis);
 * low is the cheapest of them.
 */
public class PlaneListBean implements Serializable {

    /**
     * Departure airport: code, name, a shorter name and terminal, each stored as the string passed
     * to its setter with no trimming or checks.
     */
    private String orgcode;
    private String orgname;
    private String simpleQrgname;
    private String deptterm;
    /**
     * Arrival airport in the same four-field shape as the departure block; simpleArriname pairs
     * with simpleQrgname above.
     */
    private String arricode;
    private String arriname;
    private String simpleArriname;
    private String arriterm;
    /**
     * Airline, carrier code and carrier name are independent strings, and nothing keeps them
     * consistent with each other.
     */
    private String airline;
    private String carriecode;
    private String carriername;
    private String planestyle;
    /**
     * Primitive flag that defaults to false; sharecarrier and sharecarriername are set separately
     * and are neither cleared nor checked when codeShare is false.
     */
    private boolean codeShare;
    private String sharecarrier;
    private String sharecarriername;
    /**
     * Dates and times are four separate strings with no parsing here, so any comparison or
     * duration math has to parse and join them where it is done.
     */
    private String deptdate;
    private String depttime;
    private String arridate;
    private String arritime;
    private String flytime;
    /**
     * Distance is text, so comparing it with int mile bounds such as startMile and endMile of
     * PlaneNewPolicyBean.PolicyContent needs parsing first, and parsing a null value throws.
     */
    private String flydistance;
    private String mealcode;
    /**
     * stopnumber and ischeap are strings rather than a number and a boolean, so callers compare
     * them as text.
     */
    private String stopnumber;
    private String ischeap;
    /**
     * yprice reads 0.0 when never set, which cannot be told apart from a real zero.
     */
    private double yprice;
    /**
     * Taxes are ints while fares are doubles; adding them widens to double, e.g. price 850.0 plus
     * airporttax 50 plus fueltax 0 gives 900.0.
     */
    private int airporttax;
    private int fueltax;
    /**
     * Null until setCangweis is called; getCangweis returns this same list object, so adding or
     * removing through it changes the flight.
     */
    private List<CangweisBean> cangweis;
    /**
     * Not derived from cangweis by any code here; it is set on its own through setLow.
     */
    private CangweisBean low;

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getSimpleQrgname() {
        return simpleQrgname;
    }

    public void setSimpleQrgname(String simpleQrgname) {
        this.simpleQrgname = simpleQrgname;
    }

    public String getDeptterm() {
        return deptterm;
    }

    public void setDeptterm(String deptterm) {
        this.deptterm = deptterm;
    }

    public String getArricode() {
        return arricode;
    }

    public void setArricode(String arricode) {
        this.arricode = arricode;
    }

    public String getArriname() {
        return arriname;
    }

    public void setArriname(String arriname) {
        this.arriname = arriname;
    }

    public String getSimpleArriname() {
        return simpleArriname;
    }

    public void setSimpleArriname(String simpleArriname) {
        this.simpleArriname = simpleArriname;
    }

    public String getArriterm() {
        return arriterm;
    }

    public void setArriterm(String arriterm) {
        this.arriterm = arriterm;
    }

    public String getAirline() {
        return airline;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public String getCarriecode() {
        return carriecode;
    }

    public void setCarriecode(String carriecode) {
        this.carriecode = carriecode;
    }

    public String getCarriername() {
        return carriername;
    }

    public void setCarriername(String carriername) {
        this.carriername = carriername;
    }

    public String getPlanestyle() {
        return planestyle;
    }

    public void setPlanestyle(String planestyle) {
        this.planestyle = planestyle;
    }

    public boolean isCodeShare() {
        return codeShare;
    }

    public void setCodeShare(boolean codeShare) {
        this.codeShare = codeShare;
    }

    public String getSharecarrier() {
        return sharecarrier;
    }

    public void setSharecarrier(String sharecarrier) {
        this.sharecarrier = sharecarrier;
    }

    public String getSharecarriername() {
        return sharecarriername;
    }

    public void setSharecarriername(String sharecarriername) {
        this.sharecarriername = sharecarriername;
    }

    public String getDeptdate() {
        return deptdate;
    }

    public void setDeptdate(String deptdate) {
        this.deptdate = deptdate;
    }

    public String getDepttime() {
        return depttime;
    }

    public void setDepttime(String depttime) {
        this.depttime = depttime;
    }

    public String getArridate() {
        return arridate;
    }

    public void setArridate(String arridate) {
        this.arridate = arridate;
    }

    public String getArritime() {
        return arritime;
    }

    public void setArritime(String arritime) {
        this.arritime = arritime;
    }

    public String getFlytime() {
        return flytime;
    }

    public void setFlytime(String flytime) {
        this.flytime = flytime;
    }

    public String getFlydistance() {
        return flydistance;
    }

    public void setFlydistance(String flydistance) {
        this.flydistance = flydistance;
    }

    public String getMealcode() {
        return mealcode;
    }

    public void setMealcode(String mealcode) {
        this.mealcode = mealcode;
    }

    public String getStopnumber() {
        return stopnumber;
    }

    public void setStopnumber(String stopnumber) {
        this.stopnumber = stopnumber;
    }

    public String getIscheap() {
        return ischeap;
    }

    public void setIscheap(String ischeap) {
        this.ischeap = ischeap;
    }

    public double getYprice() {
        return yprice;
    }

    public void setYprice(double yprice) {
        this.yprice = yprice;
    }

    public int getAirporttax() {
        return airporttax;
    }

    public void setAirporttax(int airporttax) {
        this.airporttax = airporttax;
    }

    public int getFueltax() {
        return fueltax;
    }

    public void setFueltax(int fueltax) {
        this.fueltax = fueltax;
    }

    public List<CangweisBean> getCangweis() {
        return cangweis;
    }

    public void setCangweis(List<CangweisBean> cangweis) {
        this.cangweis = cangweis;
    }

    public CangweisBean getLow() {
        return low;
    }

    public void setLow(CangweisBean low) {
        this.low = low;
    }

    /**
     * One fare class (cabin) of a flight with its price and rules.
     */
    public static class CangweisBean implements Serializable {

        /**
         * Fields of one fare class; as in the outer class, each accessor stores or returns the
         * value unchanged.
         */
        private String pfrom;
        /**
         * Boxed, so an absent source stays null; unboxing getProSource() into an int, or comparing
         * it with == to an int, throws NullPointerException when it was never set.
         */
        private Integer proSource;
        /**
         * Same boxed form as proSource, with the same null risk when unboxed.
         */
        private Integer ibeProSource;
        /**
         * price is primitive and reads 0.0 when unset, while initPrice is boxed; an expression
         * like price < initPrice unboxes initPrice and throws NullPointerException if it is null.
         */
        private double price;
        private Double initPrice;
        /**
         * discount is text, not a number, so arithmetic on it needs parsing first.
         */
        private String discount;
        private double rewardprice;
        /**
         * code, codeDes, disdes, cabinSign and farebase are plain strings stored without checks.
         */
        private String code;
        private String codeDes;
        private String disdes;
        private String cabinSign;
        private String farebase;
        /**
         * seatNum is text, so a non-numeric value reaches callers unchanged and any count check
         * must parse it.
         */
        private String seatNum;
        /**
         * The four fee fields are strings with no parsing or validation here; a caller that adds
         * one to a fare has to convert it and handle null.
         */
        private String tpbeforefee;
        private String tpafterfee;
        private String gqbeforefee;
        private String gqafterfee;
        /**
         * The rule texts are stored as given, and each getter returns null when never set.
         */
        private String refundrule;
        private String changerule;
        private String signrule;
        private String worktime;
        /**
         * includeflage and dkhCode are strings this class only stores and returns.
         */
        private String includeflage;
        private String dkhCode;
        /**
         * isluggage is a string, not a boolean, so callers test it by text comparison;
         * luggageDetail is set independently of it.
         */
        private String isluggage;
        private String luggageDetail;
        private String flightRuleId;

        public String getPfrom() {
            return pfrom;
        }

        public void setPfrom(String pfrom) {
            this.pfrom = pfrom;
        }

        public Integer getProSource() {
            return proSource;
        }

        public void setProSource(Integer proSource) {
            this.proSource = proSource;
        }

        public Integer getIbeProSource() {
            return ibeProSource;
        }

        public void setIbeProSource(Integer ibeProSource) {
            this.ibeProSource = ibeProSource;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        /**
         * Returns the boxed value, possibly null, so callers compare it with price only after a
         * null check.
         */
        public Double getInitPrice() {
            return initPrice;
        }

        public void setInitPrice(Double initPrice) {
            this.initPrice = initPrice;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public double getRewardprice() {
            return rewardprice;
        }

        public void setRewardprice(double rewardprice) {
            this.rewardprice = rewardprice;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCodeDes() {
            return codeDes;
        }

        public void setCodeDes(String codeDes) {
            this.codeDes = codeDes;
        }

        public String getDisdes() {
            return disdes;
        }

        public void setDisdes(String disdes) {
            this.disdes = disdes;
        }

        public String getCabinSign() {
            return cabinSign;
        }

        public void setCabinSign(String cabinSign) {
            this.cabinSign = cabinSign;
        }

        public String getFarebase() {
            return farebase;
        }

        public void setFarebase(String farebase) {
            this.farebase = farebase;
        }

        public String getSeatNum() {
            return seatNum;
        }

        public void setSeatNum(String seatNum) {
            this.seatNum = seatNum;
        }

        public String getTpbeforefee() {
            return tpbeforefee;
        }

        public void setTpbeforefee(String tpbeforefee) {
            this.tpbeforefee = tpbeforefee;
        }

        public String getTpafterfee() {
            return tpafterfee;
        }

        public void setTpafterfee(String tpafterfee) {
            this.tpafterfee = tpafterfee;
        }

        public String getGqbeforefee() {
            return gqbeforefee;
        }

        public void setGqbeforefee(String gqbeforefee) {
            this.gqbeforefee = gqbeforefee;
        }

        public String getGqafterfee() {
            return gqafterfee;
        }

        public void setGqafterfee(String gqafterfee) {
            this.gqafterfee = gqafterfee;
        }

        public String getRefundrule() {
            return refundrule;
        }

        public void setRefundrule(String refundrule) {
            this.refundrule = refundrule;
        }

        public String getChangerule() {
            return changerule;
        }

        public void setChangerule(String changerule) {
            this.changerule = changerule;
        }

        public String getSignrule() {
            return signrule;
        }

        public void setSignrule(String signrule) {
            this.signrule = signrule;
        }

        public String getWorktime() {
            return worktime;
        }

        public void setWorktime(String worktime) {
            this.worktime = worktime;
        }

        public String getIncludeflage() {
            return includeflage;
        }

        public void setIncludeflage(String includeflage) {
            this.includeflage = includeflage;
        }

        public String getDkhCode() {
            return dkhCode;
        }

        public void setDkhCode(String dkhCode) {
            this.dkhCode = dkhCode;
        }

        public String getIsluggage() {
            return isluggage;
        }

        public void setIsluggage(String isluggage) {
            this.isluggage = isluggage;
        }

        public String getLuggageDetail() {
            return luggageDetail;
        }

        public void setLuggageDetail(String luggageDetail) {
            this.luggageDetail = luggageDetail;
        }

        public String getFlightRuleId() {
            return flightRuleId;
        }

        public void setFlightRuleId(String flightRuleId) {
            // Like every setter here it assigns the argument without a null check, so null is
            // stored as is.
            this.flightRuleId = flightRuleId;
        }

    }
}
