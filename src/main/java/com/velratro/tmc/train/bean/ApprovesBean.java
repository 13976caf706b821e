package com.velratro.tmc.train.bean;

import android.text.TextUtils;

/**
 * One approver's decision on an order: the approval level and the texts given with it.
 */
public class ApprovesBean {

    private int level;            // 1 = first level
    private String yuanyin;       // 审批意见
    private String foujueyuanyin; // 否决原因
    private String remark;

    public int getLevel() {
        return level;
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
     * The texts that are not empty, in the order opinion, refusal reason, remark, joined by "；".
     * "" when there are none.
     */
    public String approveReason() {
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{yuanyin, foujueyuanyin, remark}) {
            if (TextUtils.isEmpty(s)) continue;
            if (sb.length() > 0) sb.append("；");
            sb.append(s);
        }
        return sb.toString();
    }
}
