/*
 * Describes one traveller listed on a travel application: identity, contact, department, position
 * text, cost center, project and employee number. It holds plain getters and setters with no
 * logic, and is Serializable so it can travel inside ItemsModel's traveller list.
 */
package com.velratro.tmc.personalcenter.bean.trip;

import java.io.Serializable;

/**
 * A traveller of a travel application.
 */
public class CrmAppformEmployee implements Serializable {

    /**
     * Boxed Long, so it may be null; the same holds for employeeid and deptid.
     */
    private Long companyid;
    private Long employeeid;
    private String username; // 姓名
    private String mobile;
    private Long deptid;
    private String deptname;
    /**
     * A String here, unlike the Integer level of CrmAppformApprove; the two must not be compared
     * directly.
     */
    private String level; // 职位
    /**
     * A check against 1 fails for any other value, including the default 0 when the field is
     * absent.
     */
    private int isCompanyEmp; // 1 = an employee of the company
    /**
     * costId and costName are separate strings; nothing here keeps them in step, so a setter
     * change to one must be matched by the other.
     */
    private String costId; // 成本中心
    private String costName;
    /**
     * Same pairing rule as costId and costName: set number and name together.
     */
    private String itemNumber; // 项目代码
    private String itemNumberName; // 项目名称
    private String employeeno; // 员工编号
    private String showCode;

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Long getDeptid() {
        return deptid;
    }

    public void setDeptid(Long deptid) {
        this.deptid = deptid;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getIsCompanyEmp() {
        return isCompanyEmp;
    }

    public void setIsCompanyEmp(int isCompanyEmp) {
        this.isCompanyEmp = isCompanyEmp;
    }

    public String getCostId() {
        return costId;
    }

    public void setCostId(String costId) {
        this.costId = costId;
    }

    public String getCostName() {
        return costName;
    }

    public void setCostName(String costName) {
        this.costName = costName;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String getItemNumberName() {
        return itemNumberName;
    }

    public void setItemNumberName(String itemNumberName) {
        this.itemNumberName = itemNumberName;
    }

    public String getEmployeeno() {
        return employeeno;
    }

    public void setEmployeeno(String employeeno) {
        this.employeeno = employeeno;
    }

    public String getShowCode() {
        return showCode;
    }

    public void setShowCode(String showCode) {
        this.showCode = showCode;
    }

}
