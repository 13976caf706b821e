package com.velratro.tmc.bean;

/**
 * EventBus event telling open screens to close or refresh after a booking step; msg says which
 * flow sent it ("1" trip application, "2" flight booking).
 */
public class MyFirstEvent {

    private String msg;

    public MyFirstEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
