package com.velratro.tmc.train.bean;

/**
 * An approval rule the trip application may go through; check marks the one picked.
 */
public class ApproveLevelBean {

    private long id;
    private String name;
    private boolean check;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
