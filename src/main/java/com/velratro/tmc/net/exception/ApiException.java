package com.velratro.tmc.net.exception;

import android.text.TextUtils;

/**
 * A server reply whose status is not 200, turned into an error for an Rx chain.
 */
public class ApiException extends Exception {

    private final int code;
    private final String displayMessage;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.displayMessage = msg;
    }

    public int getCode() {
        return code;
    }

    /**
     * The server's message, or a short text with the code when the server sent none.
     */
    public String getDisplayMessage() {
        return TextUtils.isEmpty(displayMessage) ? "请求失败(" + code + ")" : displayMessage;
    }
}
