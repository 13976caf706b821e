/*
 * Carries the request body of the travel application list: paging, scope, login identity and the
 * optional filters. All fields are plain holders with no checks; the caller fills the ones it
 * needs before sending.
 */
package com.velratro.tmc.personalcenter.bean.trip;

/**
 * The query of the travel application list: paging, scope (queryType "per" or "all") and the
 * filters of ApplyFilterActivity (creation dates, number, applicant, traveller, state).
 */
public class CrmAppformModel {

    /**
     * When set to "create", startTime and endTime bound creation dates; any other value leaves
     * their meaning to the server.
     */
    private String dataType; // "create": startTime/endTime are creation dates
    private String startTime;
    private String endTime;
    private String queryType;
    /**
     * Primitive, so it stays 0 unless set; set both pageNum and pageSize before each request.
     */
    private int pageNum;
    private int pageSize;
    private String loginuserid;
    private String cid;
    private String companycode;
    /**
     * Boxed Integer, unlike the int status in ItemsModel, so a filter left unset stays null and
     * differs from 0, which is a real state code.
     */
    private Integer approvestatus;
    private String approvalempname; // 出差人
    private String empname; // 申请人
    /**
     * A null or empty value leaves this filter unset; the same holds for the name filters above.
     */
    private String approvalno;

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

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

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

    public String getCompanycode() {
        return companycode;
    }

    public void setCompanycode(String companycode) {
        this.companycode = companycode;
    }

    public Integer getApprovestatus() {
        return approvestatus;
    }

    public void setApprovestatus(Integer approvestatus) {
        this.approvestatus = approvestatus;
    }

    public String getApprovalempname() {
        return approvalempname;
    }

    public void setApprovalempname(String approvalempname) {
        this.approvalempname = approvalempname;
    }

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getApprovalno() {
        return approvalno;
    }

    public void setApprovalno(String approvalno) {
        this.approvalno = approvalno;
    }

}
