package com.velratro.tmc.common.bean;

import java.io.Serializable;

/**
 * A crumb of the department path in the traveller picker: the department's name and its id
 * (the pid to load; 0 is the company root).
 */
public class DeptTitleBean implements Serializable {
    private String titleName;
    private int titlePid;

    public DeptTitleBean(String titleName, int titlePid) {
        this.titleName = titleName;
        this.titlePid = titlePid;
    }

    public String getTitleName() {
        return titleName;
    }

    public int getTitlePid() {
        return titlePid;
    }
}
