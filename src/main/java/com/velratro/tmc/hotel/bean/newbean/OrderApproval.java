package com.velratro.tmc.hotel.bean.newbean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One approver of an order: level, who, state (0 waiting, 1 approved, 2 rejected) and the
 * opinion written (yuanyin reason, foujueyuanyin rejection reason, remark).
 */
public class OrderApproval implements Serializable {
    private Integer level;
    private String userId;
    private String userName;
    private String mobile;
    private int status;
    private String yuanyin;
    private String foujueyuanyin;
    private String remark;

    public Integer getLevel() {
        return level;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public int getStatus() {
        return status;
    }

    public String getYuanyin() {
        return yuanyin;
    }

    public String getFoujueyuanyin() {
        return foujueyuanyin;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The opinion to show: the rejection reason for a rejection, else the reason, else the remark.
     */
    public String approveReason() {
        if (status == 2 && !TextUtils.isEmpty(foujueyuanyin)) return foujueyuanyin;
        if (!TextUtils.isEmpty(yuanyin)) return yuanyin;
        if (!TextUtils.isEmpty(remark)) return remark;
        return TextUtils.isEmpty(foujueyuanyin) ? "" : foujueyuanyin;
    }
}
