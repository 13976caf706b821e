/*
 * Holds an order as plain fields and three lists: routes of Route legs, users of Psg passengers
 * and insurances of InsuranceBean products, each returned by its getter as the same list object it
 * was given. No method computes anything, so totalprice is whatever was set and is not checked
 * against the Route prices or the insurance prices. The order and its nested Route and Psg classes
 * implement Serializable, as does InsuranceBean, so the whole order can go through Java
 * serialization when its lists are serializable.
 */
package com.velratro.tmc.plane.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A stored flight order as the server keeps it: the booking (legs, passengers, contact, total,
 * insurance) with its number, status and the time it was made.
 */
public class PlaneOrderDetailBean implements Serializable {

    private String orderNo;
    /**
     * status holds an int code and statusName its text; they are set separately, so changing one
     * leaves the other as it was.
     */
    private int status;
    private String statusName;
    /**
     * createTime is text with no parsing here; sorting orders by it as a string gives time order
     * only if every value shares one format.
     */
    private String createTime;
    /**
     * ordertype is a string this class stores without interpreting.
     */
    private String ordertype;
    /**
     * Contact name, phone and email are stored as given, with no format checks.
     */
    private String linkName;
    private String linkPhone;
    private String linkEmail;
    /**
     * A double, so sums of decimal fares carry binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004; formatting for display is left to the caller.
     */
    private double totalprice;
    /**
     * weibeiflag is an int that reads 0 when never set; bookpolicy and wbreason are separate
     * strings it does not control.
     */
    private int weibeiflag;
    private String bookpolicy;
    private String wbreason;
    /**
     * Each list is null until its setter runs, and each getter returns the same list it was given
     * rather than a copy.
     */
    private List<Route> routes;
    private List<Psg> users;
    private List<InsuranceBean> insurances;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getLinkEmail() {
        return linkEmail;
    }

    public void setLinkEmail(String linkEmail) {
        this.linkEmail = linkEmail;
    }

    public double getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }

    public int getWeibeiflag() {
        return weibeiflag;
    }

    public void setWeibeiflag(int weibeiflag) {
        this.weibeiflag = weibeiflag;
    }

    public String getBookpolicy() {
        return bookpolicy;
    }

    public void setBookpolicy(String bookpolicy) {
        this.bookpolicy = bookpolicy;
    }

    public String getWbreason() {
        return wbreason;
    }

    public void setWbreason(String wbreason) {
        this.wbreason = wbreason;
    }

    public List<Route> getRoutes() {
        return routes;
    }

    public void setRoutes(List<Route> routes) {
        this.routes = routes;
    }

    public List<Psg> getUsers() {
        return users;
    }

    public void setUsers(List<Psg> users) {
        this.users = users;
    }

    public List<InsuranceBean> getInsurances() {
        return insurances;
    }

    public void setInsurances(List<InsuranceBean> insurances) {
        this.insurances = insurances;
    }

    /**
     * One leg of the order.
     */
    public static class Route implements Serializable {

        /**
         * xuhao is text, so sorting legs by it with string comparison puts "10" before "2";
         * numeric order needs parsing.
         */
        private String xuhao;
        private String orgcityname;
        private String dstcityname;
        private String orgname;
        private String arriname;
        private String airline;
        private String carriername;
        /**
         * Leg dates and times are separate strings, as in PlaneListBean, with no parsing here.
         */
        private String deptdate;
        private String depttime;
        private String arridate;
        private String arritime;
        private String code;
        private String codeDes;
        /**
         * Per-leg price as a double, 0.0 when unset; the order's totalprice is a separate value
         * and is not summed from it.
         */
        private double price;

        public String getXuhao() {
            return xuhao;
        }

        public void setXuhao(String xuhao) {
            this.xuhao = xuhao;
        }

        public String getOrgcityname() {
            return orgcityname;
        }

        public void setOrgcityname(String orgcityname) {
            this.orgcityname = orgcityname;
        }

        public String getDstcityname() {
            return dstcityname;
        }

        public void setDstcityname(String dstcityname) {
            this.dstcityname = dstcityname;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public String getArriname() {
            return arriname;
        }

        public void setArriname(String arriname) {
            this.arriname = arriname;
        }

        public String getAirline() {
            return airline;
        }

        public void setAirline(String airline) {
            this.airline = airline;
        }

        public String getCarriername() {
            return carriername;
        }

        public void setCarriername(String carriername) {
            this.carriername = carriername;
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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

    }

    /**
     * One passenger of the order.
     */
    public static class Psg implements Serializable {

        /**
         * name, certno and mobile are stored as given, as strings, so leading zeros in numbers are
         * kept.
         */
        private String name;
        private String certno;
        private String mobile;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCertno() {
            return certno;
        }

        public void setCertno(String certno) {
            this.certno = certno;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * Stores the argument without a null check, like every setter in this file.
         */
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

    }
}
