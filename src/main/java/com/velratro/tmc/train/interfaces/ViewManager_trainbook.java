/*
 * View contract a train booking presenter drives: it recalculates price and seats, reports
 * insurance results and request failures, supplies contact fields and seat selections, handles
 * passenger, project and cost-centre clicks, and exposes a Context and finish.
 */
package com.velratro.tmc.train.interfaces;

import android.content.Context;

import com.velratro.tmc.plane.bean.InsuranceRoot;
import com.velratro.tmc.train.bean.SelectionBean;
import com.velratro.tmc.train.bean.UserBean;

import java.util.List;

public interface ViewManager_trainbook {

    void caculatePrice();

    void setItemSeat();

    void setSeatsNum();

    void insuranceSuccess(InsuranceRoot insuranceRoot);

    void onRequestFailed(String msg);

    void TellClick(UserBean userBean);

    String getAddr();

    String getMobile();

    String getEmail();

    String getContact();

    String getApplyNo();

    void onProjectCenterClick(int position);

    void onCostCenterClick(int position);

    /**
     * Takes both a project code and a name, while getApplyNo hands back a single string.
     */
    void setApplyNo(String projectCode, String projectName);

    void refreshPsgV();

    String getSeatsNum();

    String getItemSeats();

    List<SelectionBean> getSeatLists();

    boolean sendEamilMsg();

    boolean sendPhoneMsg();

    String sendMessage();

    void finish();

    Context getContext();

    void onPsgItemClick(int position);

    void setWeiItemDesc(String desc);
}
