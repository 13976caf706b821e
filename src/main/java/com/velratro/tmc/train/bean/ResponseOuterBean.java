package com.velratro.tmc.train.bean;

/**
 * A reply of a RetrofitUtil call. data is the raw JSON text of the reply's "data" member, so a
 * JSON null reads "null", an empty array "[]", the number 201 "201" and a string "\"text\"";
 * callers turn it into their own types with Gson.
 */
public class ResponseOuterBean {

    private int status;
    private String msg;
    private String data;

    public ResponseOuterBean(int status, String msg, String data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResponseOuterBean{status=" + status + ", msg='" + msg + "', data=" + data + "}";
    }
}
