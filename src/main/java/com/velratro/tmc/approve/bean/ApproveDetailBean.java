package com.velratro.tmc.approve.bean;

import com.velratro.tmc.train.bean.ApprovesBean;

import java.util.List;

/**
 * One approval with the order it is about, as the approval screens show it. The order fields that
 * a kind of order lacks stay null (e.g. trainCode for a hotel).
 */
public class ApproveDetailBean {

    private String type; // as ApproveAllBean.ListBean.getType()
    private String orderno;
    private int approvestatus; // 0 pending, 1 passed, 2 vetoed, 4 in progress
    private boolean canApprove; // the user is the approver whose turn it is
    private String title; // route or hotel name
    private String startTime; // departure or check-in
    private String endTime; // arrival or check-out
    private String number; // train or flight number
    private String seat; // seat, cabin or room
    private double price;
    private String psgNames;
    private String contact;
    private String tel;
    private String email;
    private String applyNo;
    private String costCenter;
    private String project;
    private String reason; // travel reason
    private String overItem; // what is over the travel policy, "" when nothing
    private String weiReason; // the booker's reason for it
    private List<ApprovesBean> approves;

    public String getType() {
        return type;
    }

    public String getOrderno() {
        return orderno;
    }

    public int getApprovestatus() {
        return approvestatus;
    }

    public boolean isCanApprove() {
        return canApprove;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getNumber() {
        return number;
    }

    public String getSeat() {
        return seat;
    }

    public double getPrice() {
        return price;
    }

    public String getPsgNames() {
        return psgNames;
    }

    public String getContact() {
        return contact;
    }

    public String getTel() {
        return tel;
    }

    public String getEmail() {
        return email;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public String getCostCenter() {
        return costCenter;
    }

    public String getProject() {
        return project;
    }

    public String getReason() {
        return reason;
    }

    public String getOverItem() {
        return overItem;
    }

    public String getWeiReason() {
        return weiReason;
    }

    public List<ApprovesBean> getApproves() {
        return approves;
    }

    /** 0 待审批, 1 审批通过, 2 审批否决, 3 无需审批, 4 审批中, 5 待送审 (as ApproveAllAdapter). */
    public static String statusText(int status) {
        switch (status) {
            case 0: return "待审批";
            case 1: return "审批通过";
            case 2: return "审批否决";
            case 3: return "无需审批";
            case 4: return "审批中";
            case 5: return "待送审";
            default: return "";
        }
    }
}
