/*
 * Carries one server reply, a status code, a message and a payload of type T, through plain
 * getters and setters, with a toString that prints all three.
 */
package com.velratro.tmc.base.bean;

import java.io.Serializable;

/**
 * The server's answer envelope: a status code, a message and the typed payload.
 */
public class BaseResponseBean<T> implements Serializable {

    private int status;
    private String msg;
    /**
     * Java serialization of this envelope succeeds only when the payload object is itself
     * serializable.
     */
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // A null msg prints as 'null' inside the quotes.
        return "BaseResponseBean{status=" + status + ", msg='" + msg + "', data=" + data + "}";
    }
}
