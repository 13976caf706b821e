package com.velratro.tmc.personalcenter.bean;

import com.velratro.tmc.train.bean.UserBean;

/**
 * Posted after an employee or contact was edited: the new data and the id it had before.
 */
public class OrderEmpEvent {

    private UserBean info;
    private String oldInfo;

    public OrderEmpEvent(UserBean info, String oldInfo) {
        this.info = info;
        this.oldInfo = oldInfo;
    }

    public UserBean getInfo() {
        return info;
    }

    public String getOldInfo() {
        return oldInfo;
    }
}
