package com.velratro.tmc.usecar.bean;

import java.io.Serializable;

/**
 * One travel-standard rule for cars: the employee level it binds and what it allows.
 */
public class CarPolicy implements Serializable {

    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
