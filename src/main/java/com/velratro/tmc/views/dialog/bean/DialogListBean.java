package com.velratro.tmc.views.dialog.bean;

import java.io.Serializable;

/**
 * One row of a message dialog: a name (label, may be empty) and its value (the text).
 */
public class DialogListBean implements Serializable {
    private String name;
    private String value;

    public DialogListBean() {
    }

    public DialogListBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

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
