/*
 * Assembles a flight order request as a tree: order-level fields, a list of Route legs, a list of
 * PsgBean passengers and a list of InsuranceBean entries. The outer class and PsgBean expose
 * setters only, and Route adds just two getters, so whatever builds the payload must read fields
 * directly, as a reflection-based JSON mapper does. The lists are kept as the caller's own
 * references. Several values exist at order and leg level (companyid, checktype, payType,
 * weibeiflag) or order and passenger level (send, sendEmail), and nothing here copies one into
 * another, so the builder fills each level itself.
 */
package com.velratro.tmc.plane.bean;

import java.util.List;

/**
 * The flight order request (also sent, with checktype 0, for the price check). Only ever written
 * and turned into JSON; the route's prices are read back when a whitelist price replaces them.
 */
public class RequestCreatePlaneOrder {

    /**
     * Order-level company id; Route.companyid is a separate field set on its own.
     */
    private int companyid;
    private String loginuserid;
    private int bookUserId;
    private String bookUserName;
    /**
     * Route.checktype is a separate copy; setting this one does not change any leg.
     */
    private int checktype; // 0 = price check
    private int chuchaitype;
    /**
     * Nothing here ties this value to the number of routes or to their xuhao values; keeping them
     * consistent is up to the builder.
     */
    private String ordertype; // "ow" one way, "rt" round trip
    private int orderFrom; // 3 = this app
    /**
     * Primitive int; left unset it is sent as 0.
     */
    private int tickettype;
    /**
     * Contact fields for the whole order, separate from each passenger's mobile and email.
     */
    private String linkName; // contact
    private String linkPhone;
    private String linkEmail;
    private String linkAddress;
    /**
     * PsgBean has its own send and sendEmail per passenger; these order-level flags are
     * independent of them.
     */
    private boolean send; // SMS notice to the contact
    private boolean sendEmail;
    private String shenqingno; // trip application no.
    /**
     * Primitive long, so an order with no trip route reads as 0 rather than null.
     */
    private long travelRouteId;
    private String approveid;
    private String chailvitem; // travel reason
    private String payType;
    /**
     * Not derived from the routes or passenger fees: after a leg price changes, this total stays
     * as last set until the caller sets it again.
     */
    private double totalprice;
    private boolean showServiceCharge;
    /**
     * Not computed from the legs: with two routes where only the return leg has weibeiflag 1, this
     * field stays 0 unless the caller sets it to 1.
     */
    private int weibeiflag; // 1 = some leg breaks the travel policy
    /**
     * Plain text stored as given; no format or length check happens here.
     */
    private String bookpolicy; // the broken rules
    private String wbreason; // reason given for breaking them
    private String flightlowtype;
    /**
     * The list order is the order sent; no sorting by xuhao happens here.
     */
    private List<Route> routes;
    /**
     * The passenger list; each entry carries its own fees and notice flags.
     */
    private List<PsgBean> users;
    private List<InsuranceBean> insurances;

    public void setCompanyid(int companyid) {
        this.companyid = companyid;
    }

    public void setLoginuserid(String loginuserid) {
        this.loginuserid = loginuserid;
    }

    public void setBookUserId(int bookUserId) {
        this.bookUserId = bookUserId;
    }

    public void setBookUserName(String bookUserName) {
        this.bookUserName = bookUserName;
    }

    public void setChecktype(int checktype) {
        this.checktype = checktype;
    }

    public void setChuchaitype(int chuchaitype) {
        this.chuchaitype = chuchaitype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public void setTickettype(int tickettype) {
        this.tickettype = tickettype;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setLinkEmail(String linkEmail) {
        this.linkEmail = linkEmail;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    public void setSendEmail(boolean sendEmail) {
        this.sendEmail = sendEmail;
    }

    public void setShenqingno(String shenqingno) {
        this.shenqingno = shenqingno;
    }

    public void setTravelRouteId(long travelRouteId) {
        this.travelRouteId = travelRouteId;
    }

    public void setApproveid(String approveid) {
        this.approveid = approveid;
    }

    public void setChailvitem(String chailvitem) {
        this.chailvitem = chailvitem;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Overwrites the total with no check against the legs; a zero or negative value is stored as
     * is.
     */
    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }

    public void setShowServiceCharge(boolean showServiceCharge) {
        this.showServiceCharge = showServiceCharge;
    }

    public void setWeibeiflag(int weibeiflag) {
        this.weibeiflag = weibeiflag;
    }

    public void setBookpolicy(String bookpolicy) {
        this.bookpolicy = bookpolicy;
    }

    public void setWbreason(String wbreason) {
        this.wbreason = wbreason;
    }

    public void setFlightlowtype(String flightlowtype) {
        this.flightlowtype = flightlowtype;
    }

    /**
     * Keeps the caller's list itself, not a copy: adding or removing legs on that list afterwards
     * changes this request too.
     */
    public void setRoutes(List<Route> routes) {
        this.routes = routes;
    }

    /**
     * Same sharing as setRoutes: the passenger list is held by reference.
     */
    public void setUsers(List<PsgBean> users) {
        this.users = users;
    }

    public void setInsurances(List<InsuranceBean> insurances) {
        this.insurances = insurances;
    }

    /**
     * One leg: the flight, the cabin and its prices and rules.
     */
    public static class Route {

        /**
         * A String, so sorting legs by it compares text: "0" before "1" works, but it is not a
         * number.
         */
        private String xuhao; // "0" outbound, "1" return
        /**
         * City codes and names are separate fields; nothing here checks that a code matches its
         * name.
         */
        private String orgcitycode;
        private String orgcityname;
        private String dstcitycode;
        private String dstcityname;
        private String orgcode; // airports
        private String orgname;
        private String dstcode;
        /**
         * A second arrival code beside dstcode; both are sent and nothing here keeps them equal.
         */
        private String arricode;
        private String arriname;
        private String simpleQrgname;
        private String simpleArriname;
        private String deptterm;
        private String arriterm;
        private String airline; // flight no.
        private String carriecode;
        private String carriername;
        private int codeShare; // 1 = code share
        private String sharecarrier;
        private String sharecarriername;
        private String planestyle;
        /**
         * Dates and times are raw strings, sent without parsing or format checks.
         */
        private String deptdate;
        private String depttime;
        private String arridate;
        private String arritime;
        private String flytime;
        /**
         * Text here, while PlaneWeiItemBean keeps its mile range as ints; comparing the two needs
         * a parse.
         */
        private String distance;
        private String mealcode;
        /**
         * A count kept as text, as are stopCity and its dates; none is parsed here.
         */
        private String stopnumber;
        private String stopCity;
        private String stopFlightDate;
        private String stopArriveDate;
        private String ischeap;
        /**
         * Route keeps its own companyid; a leg built without it sends 0 even when the order has
         * one.
         */
        private int companyid;
        private String code; // cabin
        private String cangwei;
        private String codeDes;
        private String disdes;
        /**
         * Text, not derived from price and yprice; a value that disagrees with them is sent as is.
         */
        private String discount;
        private String cabinSign;
        private String farebase;
        private String seatNum;
        /**
         * The fare for this leg as a double; nothing in this class adds taxes or fees to it.
         */
        private double price;
        private double initPrice; // 0 when the cabin has none
        /**
         * Another fare figure held independently of price; nothing here relates the two.
         */
        private double yprice;
        private double rewardprice;
        /**
         * Taxes are ints while fares are doubles; adding them widens the ints, e.g. price 850.5 +
         * fueltax 50 + airporttax 50 gives 950.5.
         */
        private int fueltax;
        private int airporttax;
        private double dayprice; // lowest price of the day
        private double lowprice; // lowest price of the flight
        /**
         * dayprice, lowprice and timePrice are stored as given; none is computed from price here.
         */
        private double timePrice;
        private String pricefrom; // price source, "C" after a whitelist change
        private String pfrom; // pricefrom again, for the price check
        /**
         * Boxed Integer, unlike the int fields, so it can stay null and an unset source is told
         * apart from 0.
         */
        private Integer proSource;
        private Integer ibeProSource;
        private String dkhCode; // big-customer code
        private String worktime;
        private String includeflage;
        /**
         * All four fees are strings, so any arithmetic on them needs a parse first.
         */
        private String tpbeforefee; // refund and change fees
        private String tpafterfee;
        private String gqbeforefee;
        private String gqafterfee;
        /**
         * Rule texts passed through unchanged; nothing in this class reads them.
         */
        private String refundrule;
        private String changerule;
        private String signrule;
        /**
         * A String, not a boolean, so tests on it compare text.
         */
        private String isluggage;
        private String luggageDetail;
        private int weibeiflag; // 1 = this leg breaks the travel policy
        /**
         * A leg left without its checktype sends 0, whatever the order-level value is.
         */
        private int checktype;
        private String payType;

        public void setXuhao(String xuhao) {
            this.xuhao = xuhao;
        }

        public void setOrgcitycode(String orgcitycode) {
            this.orgcitycode = orgcitycode;
        }

        public void setOrgcityname(String orgcityname) {
            this.orgcityname = orgcityname;
        }

        public void setDstcitycode(String dstcitycode) {
            this.dstcitycode = dstcitycode;
        }

        public void setDstcityname(String dstcityname) {
            this.dstcityname = dstcityname;
        }

        public void setOrgcode(String orgcode) {
            this.orgcode = orgcode;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public void setDstcode(String dstcode) {
            this.dstcode = dstcode;
        }

        public void setArricode(String arricode) {
            this.arricode = arricode;
        }

        public void setArriname(String arriname) {
            this.arriname = arriname;
        }

        public void setSimpleQrgname(String simpleQrgname) {
            this.simpleQrgname = simpleQrgname;
        }

        public void setSimpleArriname(String simpleArriname) {
            this.simpleArriname = simpleArriname;
        }

        public void setDeptterm(String deptterm) {
            this.deptterm = deptterm;
        }

        public void setArriterm(String arriterm) {
            this.arriterm = arriterm;
        }

        public void setAirline(String airline) {
            this.airline = airline;
        }

        public void setCarriecode(String carriecode) {
            this.carriecode = carriecode;
        }

        public void setCarriername(String carriername) {
            this.carriername = carriername;
        }

        public void setCodeShare(int codeShare) {
            this.codeShare = codeShare;
        }

        public void setSharecarrier(String sharecarrier) {
            this.sharecarrier = sharecarrier;
        }

        public void setSharecarriername(String sharecarriername) {
            this.sharecarriername = sharecarriername;
        }

        public void setPlanestyle(String planestyle) {
            this.planestyle = planestyle;
        }

        public void setDeptdate(String deptdate) {
            this.deptdate = deptdate;
        }

        public void setDepttime(String depttime) {
            this.depttime = depttime;
        }

        public void setArridate(String arridate) {
            this.arridate = arridate;
        }

        public void setArritime(String arritime) {
            this.arritime = arritime;
        }

        public void setFlytime(String flytime) {
            this.flytime = flytime;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setMealcode(String mealcode) {
            this.mealcode = mealcode;
        }

        public void setStopnumber(String stopnumber) {
            this.stopnumber = stopnumber;
        }

        public void setStopCity(String stopCity) {
            this.stopCity = stopCity;
        }

        public void setStopFlightDate(String stopFlightDate) {
            this.stopFlightDate = stopFlightDate;
        }

        public void setStopArriveDate(String stopArriveDate) {
            this.stopArriveDate = stopArriveDate;
        }

        public void setIscheap(String ischeap) {
            this.ischeap = ischeap;
        }

        public void setCompanyid(int companyid) {
            this.companyid = companyid;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCangwei(String cangwei) {
            this.cangwei = cangwei;
        }

        public void setCodeDes(String codeDes) {
            this.codeDes = codeDes;
        }

        public void setDisdes(String disdes) {
            this.disdes = disdes;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setCabinSign(String cabinSign) {
            this.cabinSign = cabinSign;
        }

        public void setFarebase(String farebase) {
            this.farebase = farebase;
        }

        public void setSeatNum(String seatNum) {
            this.seatNum = seatNum;
        }

        /**
         * Changes only price; initPrice keeps its old value, so both can be sent with different
         * amounts.
         */
        public void setPrice(double price) {
            this.price = price;
        }

        /**
         * Returns the stored value as is: 0.0 both when set to 0 and when never set, so the caller
         * cannot tell those apart.
         */
        public double getInitPrice() {
            return initPrice;
        }

        public void setInitPrice(double initPrice) {
            this.initPrice = initPrice;
        }

        public void setYprice(double yprice) {
            this.yprice = yprice;
        }

        public void setRewardprice(double rewardprice) {
            this.rewardprice = rewardprice;
        }

        public void setFueltax(int fueltax) {
            this.fueltax = fueltax;
        }

        public void setAirporttax(int airporttax) {
            this.airporttax = airporttax;
        }

        public void setDayprice(double dayprice) {
            this.dayprice = dayprice;
        }

        public void setLowprice(double lowprice) {
            this.lowprice = lowprice;
        }

        public void setTimePrice(double timePrice) {
            this.timePrice = timePrice;
        }

        /**
         * Returns null when never set, so test it constant-first, e.g.
         * "C".equals(route.getPricefrom()), to avoid a NullPointerException.
         */
        public String getPricefrom() {
            return pricefrom;
        }

        public void setPricefrom(String pricefrom) {
            // Does not update pfrom; the two source fields are set separately and can differ.
            this.pricefrom = pricefrom;
        }

        public void setPfrom(String pfrom) {
            this.pfrom = pfrom;
        }

        public void setProSource(Integer proSource) {
            this.proSource = proSource;
        }

        public void setIbeProSource(Integer ibeProSource) {
            this.ibeProSource = ibeProSource;
        }

        public void setDkhCode(String dkhCode) {
            this.dkhCode = dkhCode;
        }

        public void setWorktime(String worktime) {
            this.worktime = worktime;
        }

        public void setIncludeflage(String includeflage) {
            this.includeflage = includeflage;
        }

        public void setTpbeforefee(String tpbeforefee) {
            this.tpbeforefee = tpbeforefee;
        }

        public void setTpafterfee(String tpafterfee) {
            this.tpafterfee = tpafterfee;
        }

        public void setGqbeforefee(String gqbeforefee) {
            this.gqbeforefee = gqbeforefee;
        }

        public void setGqafterfee(String gqafterfee) {
            this.gqafterfee = gqafterfee;
        }

        public void setRefundrule(String refundrule) {
            this.refundrule = refundrule;
        }

        public void setChangerule(String changerule) {
            this.changerule = changerule;
        }

        public void setSignrule(String signrule) {
            this.signrule = signrule;
        }

        public void setIsluggage(String isluggage) {
            this.isluggage = isluggage;
        }

        public void setLuggageDetail(String luggageDetail) {
            this.luggageDetail = luggageDetail;
        }

        public void setWeibeiflag(int weibeiflag) {
            this.weibeiflag = weibeiflag;
        }

        public void setChecktype(int checktype) {
            this.checktype = checktype;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }
    }

    /**
     * One passenger of the order.
     */
    public static class PsgBean {

        /**
         * Primitive long; an unset id reads as 0.
         */
        private long employeeid;
        private String name; // the certificate name
        private String passtype; // "AD" adult
        private String certtype;
        /**
         * Stored as given; no check against certtype happens here.
         */
        private String certno;
        /**
         * Contact data per passenger, stored without format checks; the order-level linkPhone and
         * linkEmail are separate.
         */
        private String mobile;
        private String email;
        /**
         * Department id and name are independent strings; nothing keeps them in step.
         */
        private String deptid;
        private String depname;
        private String zhiwei;
        /**
         * The cost and item fields are plain strings stored independently; nothing here checks
         * that an id, code and name belong together.
         */
        private String costId;
        private String costCode;
        private String costName;
        private String itemNumberId;
        private String itemNumber;
        private String itemNumberCode;
        private String itemCode;
        private String showCode;
        /**
         * Per-passenger fees; they are not added into the order's totalprice by this class.
         */
        private double fuwufee; // service fee
        private double peisongfee; // delivery fee
        private boolean send;
        private boolean sendEmail;

        public void setEmployeeid(long employeeid) {
            this.employeeid = employeeid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPasstype(String passtype) {
            this.passtype = passtype;
        }

        public void setCerttype(String certtype) {
            this.certtype = certtype;
        }

        public void setCertno(String certno) {
            this.certno = certno;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setDeptid(String deptid) {
            this.deptid = deptid;
        }

        public void setDepname(String depname) {
            this.depname = depname;
        }

        public void setZhiwei(String zhiwei) {
            this.zhiwei = zhiwei;
        }

        public void setCostId(String costId) {
            this.costId = costId;
        }

        public void setCostCode(String costCode) {
            this.costCode = costCode;
        }

        public void setCostName(String costName) {
            this.costName = costName;
        }

        public void setItemNumberId(String itemNumberId) {
            this.itemNumberId = itemNumberId;
        }

        public void setItemNumber(String itemNumber) {
            this.itemNumber = itemNumber;
        }

        public void setItemNumberCode(String itemNumberCode) {
            this.itemNumberCode = itemNumberCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public void setShowCode(String showCode) {
            this.showCode = showCode;
        }

        public void setFuwufee(double fuwufee) {
            this.fuwufee = fuwufee;
        }

        public void setPeisongfee(double peisongfee) {
            this.peisongfee = peisongfee;
        }

        public void setSend(boolean send) {
            this.send = send;
        }

        public void setSendEmail(boolean sendEmail) {
            this.sendEmail = sendEmail;
        }
    }
}
