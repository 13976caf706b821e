package com.velratro.tmc.usecar.bean;

import java.io.Serializable;

/**
 * A car service of a city: 1 立即用车, 2 预约用车, 3 接机, 4 送机, 5 接站, 6 送站.
 */
public class ServiceDTO implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
