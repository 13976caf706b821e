package com.velratro.tmc.train.bean;

/**
 * A choice in a picker: the text shown and the value it stands for, e.g. ("男", "M").
 */
public class SelectionBean {

    private String name;
    private String extra;

    public SelectionBean(String name, String extra) {
        this.name = name;
        this.extra = extra;
    }

    public String getName() {
        return name;
    }

    public String getExtra() {
        return extra;
    }
}
