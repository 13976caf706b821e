/*
 * Holds the result of the quota claim: whether it succeeded and the server's message, and toString
 * prints both.
 */
package net.my.lib.model;

/** The answer to claiming the quota (gn=yh&cz=lqed). */
public class LRequestLimitBean {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "LRequestLimitBean{success=" + success + ", msg=" + msg + "}";
    }
}
