package com.velratro.tmc.train.bean;

/**
 * EventBus event posted when the 12306 account has been unbound.
 */
public class UnBindEvent {

    private String msg;

    public UnBindEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
