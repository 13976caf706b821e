/*
 * Holds one page of travel applications read back from the server: the list of ItemsModel entries
 * and a flag for whether more pages follow. Each ItemsModel carries an application's header fields
 * together with its child lists (travel legs, hotel stays, travellers, approvers and certificate
 * images), so one object can fill both a list row and the detail screen. Both classes are
 * Serializable, so an item can be handed between screens whole; every element type of the child
 * lists must stay Serializable too, or writing the item fails at run time.
 */
package com.velratro.tmc.personalcenter.bean.trip;

import com.velratro.tmc.common.component.nine_pic.UploadPath;

import java.io.Serializable;
import java.util.List;

/**
 * One page of travel applications (出差申请单).
 */
public class CrmAppform implements Serializable {

    /**
     * Has no initializer, so it stays null until filled by deserialization; check it before
     * iterating.
     */
    private List<ItemsModel> items;
    /**
     * Primitive, so an absent field reads as false.
     */
    private boolean hasNext;

    public List<ItemsModel> getItems() {
        return items;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    /**
     * A travel application: what the form submits and what the list and detail read back.
     * approvestatus: 0 未审批, 1 审批通过, 2 审批否决, 3 无需审批, 4 审批中.
     * approvaltime and sysNewTime are epoch milliseconds as text; startTime/endTime "yyyy-MM-dd".
     */
    public static class ItemsModel implements Serializable {

        private String approvalno; // 申请单号
        /**
         * Boxed Long, so it may be null; unboxing a null into a long throws NullPointerException.
         */
        private Long companyid;
        private Long employeeid; // 申请人
        private String empname; // 申请人姓名
        private String approvalempname; // 出差人姓名, joined
        private String travelreason;
        private String departurePlace;
        private String targetwhere;
        /**
         * Held as text, so any sum or comparison must parse it first and cope with empty or
         * non-numeric values.
         */
        private String budgetfee;
        /**
         * Because the date format is fixed-width and zero-padded, plain string comparison of start
         * and end orders them by date.
         */
        private String startTime;
        private String endTime;
        /**
         * Nothing in this class derives it from startTime and endTime or keeps the three in step;
         * an absent field reads as 0.
         */
        private int traveldays;
        /**
         * Must be parsed with Long.parseLong before it can be formatted as a date; an empty value
         * makes that parse throw.
         */
        private String approvaltime; // 申请时间
        private Long approveid; // 审批规则id
        /**
         * Primitive, so an absent field reads as 0, the same as the first state code; a missing
         * status can't be told apart from that state.
         */
        private int approvestatus;
        /**
         * An absent field reads as 0, so only an explicit 3 matches the app value.
         */
        private int orderFrom; // 3 = app
        private String remark;
        private String depId;
        private String depName;
        /**
         * Defaults to false when the field is absent.
         */
        private boolean bookExpense; // may open the expense page
        private String externalOrderNo;
        /**
         * Text like approvaltime, so it needs parsing before use as a time.
         */
        private String sysNewTime; // server time
        /**
         * Primitive long, 0 when absent; unlike sysNewTime it needs no parsing.
         */
        private long bookStartDateTime;
        /**
         * Each child list may be null when the server sends none; nothing here replaces null with
         * an empty list.
         */
        private List<CrmAppformTravel> appformTravels;
        private List<CrmAppformHotel> appformHotels;
        private List<CrmAppformEmployee> appformEmployees;
        private List<CrmAppformApprove> approves;
        /**
         * Its element type comes from another package and must stay Serializable for the item to
         * be written.
         */
        private List<UploadPath> certificatList; // 凭证图片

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

        public Long getEmployeeid() {
            return employeeid;
        }

        public void setEmployeeid(Long employeeid) {
            this.employeeid = employeeid;
        }

        public String getEmpname() {
            return empname;
        }

        public void setEmpname(String empname) {
            this.empname = empname;
        }

        public String getApprovalempname() {
            return approvalempname;
        }

        public void setApprovalempname(String approvalempname) {
            this.approvalempname = approvalempname;
        }

        public String getTravelreason() {
            return travelreason;
        }

        public void setTravelreason(String travelreason) {
            this.travelreason = travelreason;
        }

        public String getDeparturePlace() {
            return departurePlace;
        }

        public void setDeparturePlace(String departurePlace) {
            this.departurePlace = departurePlace;
        }

        public String getTargetwhere() {
            return targetwhere;
        }

        public void setTargetwhere(String targetwhere) {
            this.targetwhere = targetwhere;
        }

        public String getBudgetfee() {
            return budgetfee;
        }

        public void setBudgetfee(String budgetfee) {
            this.budgetfee = budgetfee;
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

        public int getTraveldays() {
            return traveldays;
        }

        public void setTraveldays(int traveldays) {
            this.traveldays = traveldays;
        }

        public String getApprovaltime() {
            return approvaltime;
        }

        public void setApprovaltime(String approvaltime) {
            this.approvaltime = approvaltime;
        }

        public Long getApproveid() {
            return approveid;
        }

        public void setApproveid(Long approveid) {
            this.approveid = approveid;
        }

        public int getApprovestatus() {
            return approvestatus;
        }

        public void setApprovestatus(int approvestatus) {
            this.approvestatus = approvestatus;
        }

        public int getOrderFrom() {
            return orderFrom;
        }

        public void setOrderFrom(int orderFrom) {
            this.orderFrom = orderFrom;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDepId() {
            return depId;
        }

        public void setDepId(String depId) {
            this.depId = depId;
        }

        public String getDepName() {
            return depName;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public boolean isBookExpense() {
            return bookExpense;
        }

        public void setBookExpense(boolean bookExpense) {
            this.bookExpense = bookExpense;
        }

        public String getExternalOrderNo() {
            return externalOrderNo;
        }

        public void setExternalOrderNo(String externalOrderNo) {
            this.externalOrderNo = externalOrderNo;
        }

        public String getSysNewTime() {
            return sysNewTime;
        }

        public void setSysNewTime(String sysNewTime) {
            this.sysNewTime = sysNewTime;
        }

        public long getBookStartDateTime() {
            return bookStartDateTime;
        }

        public void setBookStartDateTime(long bookStartDateTime) {
            this.bookStartDateTime = bookStartDateTime;
        }

        public List<CrmAppformTravel> getAppformTravels() {
            return appformTravels;
        }

        /**
         * Stores the caller's list by reference, so later changes to that list show up here; the
         * same holds for every list setter below.
         */
        public void setAppformTravels(List<CrmAppformTravel> appformTravels) {
            this.appformTravels = appformTravels;
        }

        public List<CrmAppformHotel> getAppformHotels() {
            return appformHotels;
        }

        public void setAppformHotels(List<CrmAppformHotel> appformHotels) {
            this.appformHotels = appformHotels;
        }

        public List<CrmAppformEmployee> getAppformEmployees() {
            return appformEmployees;
        }

        public void setAppformEmployees(List<CrmAppformEmployee> appformEmployees) {
            this.appformEmployees = appformEmployees;
        }

        public List<CrmAppformApprove> getApproves() {
            return approves;
        }

        public void setApproves(List<CrmAppformApprove> approves) {
            this.approves = approves;
        }

        public List<UploadPath> getCertificatList() {
            return certificatList;
        }

        public void setCertificatList(List<UploadPath> certificatList) {
            this.certificatList = certificatList;
        }

    }
}
