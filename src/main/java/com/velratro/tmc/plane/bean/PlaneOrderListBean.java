/*
 * Carries flight order rows for a list screen: the outer class adds no fields or methods of its
 * own, and all the data sits in the nested ListBean, whose members are plain getter/setter pairs
 * that store and return values unchanged. Nothing here parses, formats or checks a value, so
 * dates, times and the total stay raw strings and any display logic lives in the code that reads a
 * row.
 */
package com.velratro.tmc.plane.bean;

import java.io.Serializable;

/**
 * Flight orders as the order list shows them.
 */
public class PlaneOrderListBean implements Serializable {

    /**
     * One flight order row: orderType "正常单", "退票单", "改签单", "未使用单" or "已过期单";
     * showStatus the state code of that kind; statu the refund state (2 and 5 show the amount).
     */
    public static class ListBean implements Serializable {

        /**
         * Null until set: no constructor or initializer fills any String field of a row.
         */
        private String orderno;
        private String orderType;
        /**
         * Primitive int, so a row whose value was never set reads as 0; a real code 0 and a
         * missing one look the same to readers.
         */
        private int showStatus;
        /**
         * Same default as showStatus: an unset value reads as 0, which is neither 2 nor 5.
         */
        private int statu;
        private String carriername; // 航空公司
        private String airline; // 航班号
        private String departCityName;
        private String orgname; // 出发机场
        private String arriveCityName;
        private String arriname; // 到达机场
        /**
         * Departure date and time are separate raw strings with no parsing; depttimes keeps the
         * display form apart from these.
         */
        private String deptdate;
        private String depttime;
        private String depttimes; // 起飞时间, as shown
        /**
         * Kept as text, so any expiry test must parse it first.
         */
        private String validity; // 有效日期
        private String chencheRen; // 乘机人
        /**
         * The amount is text, not a number: summing or comparing it needs a parse that copes with
         * null or non-numeric content.
         */
        private String totalPriceTure;

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public int getShowStatus() {
            return showStatus;
        }

        public void setShowStatus(int showStatus) {
            this.showStatus = showStatus;
        }

        public int getStatu() {
            return statu;
        }

        public void setStatu(int statu) {
            this.statu = statu;
        }

        public String getCarriername() {
            return carriername;
        }

        public void setCarriername(String carriername) {
            this.carriername = carriername;
        }

        public String getAirline() {
            return airline;
        }

        public void setAirline(String airline) {
            this.airline = airline;
        }

        public String getDepartCityName() {
            return departCityName;
        }

        public void setDepartCityName(String departCityName) {
            this.departCityName = departCityName;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public String getArriveCityName() {
            return arriveCityName;
        }

        public void setArriveCityName(String arriveCityName) {
            this.arriveCityName = arriveCityName;
        }

        public String getArriname() {
            return arriname;
        }

        public void setArriname(String arriname) {
            this.arriname = arriname;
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

        public String getDepttimes() {
            return depttimes;
        }

        public void setDepttimes(String depttimes) {
            this.depttimes = depttimes;
        }

        public String getValidity() {
            return validity;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }

        public String getChencheRen() {
            return chencheRen;
        }

        public void setChencheRen(String chencheRen) {
            this.chencheRen = chencheRen;
        }

        public String getTotalPriceTure() {
            return totalPriceTure;
        }

        public void setTotalPriceTure(String totalPriceTure) {
            this.totalPriceTure = totalPriceTure;
        }

    }
}
