/*
 * Describes one approver entry of a travel application and builds the reason text shown for it.
 * The fields are plain holders filled from the server; approveReason reads three of the text
 * fields and merges the ones that hold text.
 */
package com.velratro.tmc.personalcenter.bean.trip;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One approver of a travel application. opstatus is the level's state (5 = this level is
 * approving now, 1 passed, 2 refused); status is this approver's own answer (0 waiting, 1 passed,
 * 2 refused).
 */
public class CrmAppformApprove implements Serializable {

    /**
     * Boxed, so it may be null.
     */
    private Long id;
    private Long employeeid;
    private String name;
    private String mobile;
    /**
     * Boxed Integer, so it may be null; sorting approvers by level must handle null before
     * unboxing.
     */
    private Integer level; // 审批级别, 1 = first
    private int opstatus;
    /**
     * An absent field reads as 0, which the class doc maps to waiting.
     */
    private int status;
    private String yuanyin; // 审批意见
    private String foujueyuanyin; // 否决原因
    private String remark;
    private String approvetime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getEmployeeid() {
        return employeeid;
    }

    public void setEmployeeid(Long employeeid) {
        this.employeeid = employeeid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public int getOpstatus() {
        return opstatus;
    }

    public void setOpstatus(int opstatus) {
        this.opstatus = opstatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getYuanyin() {
        return yuanyin;
    }

    public void setYuanyin(String yuanyin) {
        this.yuanyin = yuanyin;
    }

    public String getFoujueyuanyin() {
        return foujueyuanyin;
    }

    public void setFoujueyuanyin(String foujueyuanyin) {
        this.foujueyuanyin = foujueyuanyin;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getApprovetime() {
        return approvetime;
    }

    public void setApprovetime(String approvetime) {
        this.approvetime = approvetime;
    }

    /**
     * The texts that are not empty, in the order opinion, refusal reason, remark, joined by "；".
     */
    public String approveReason() {
        // Example: yuanyin "A", foujueyuanyin null, remark "B" gives "A；B"; if all three are null
        // or empty the result is "". The separator goes only before the second and later parts, so
        // there is never a leading or trailing mark. TextUtils.isEmpty treats null and "" alike,
        // but text of spaces only is kept.
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{yuanyin, foujueyuanyin, remark}) {
            if (TextUtils.isEmpty(s)) continue;
            if (sb.length() > 0) sb.append("；");
            sb.append(s);
        }
        return sb.toString();
    }
}
