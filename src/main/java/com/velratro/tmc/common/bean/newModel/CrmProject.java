package com.velratro.tmc.common.bean.newModel;

import java.io.Serializable;

/**
 * A 项目 of the company: id, code and name; isDefault marks the one preselected for the employee.
 */
public class CrmProject implements Serializable {
    private long id;
    private String code;
    private String name;
    private boolean isDefault;

    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
