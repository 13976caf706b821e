package com.velratro.tmc.bean;

/**
 * EventBus event telling open screens to close or refresh after a booking step; msg says which
 * flow sent it ("1" trip application, "2" flight booking).
 */
public class MySecondEvent {

    private String msg;

    public MySecondEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
