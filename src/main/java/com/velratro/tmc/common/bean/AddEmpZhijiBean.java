package com.velratro.tmc.common.bean;

import com.velratro.tmc.views.MyPickerView;

import java.io.Serializable;

/**
 * A grade of the company: its name and the value sent as "zhiwei".
 */
public class AddEmpZhijiBean extends MyPickerView.Selection implements Serializable {
    private String name;
    private String value;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
