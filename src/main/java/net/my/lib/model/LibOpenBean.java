/*
 * Holds the login answer's fields. setSuccess is the only setter, so code can mark a parsed answer
 * as succeeded or failed afterwards.
 */
package net.my.lib.model;

/**
 * The shop user after opening or logging in (gn=yh&cz=yhdl): its token and quota balance.
 */
public class LibOpenBean {
    private boolean success;
    private String msg;
    private String accid;
    private String token;
    private double ed;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public String getAccid() {
        return accid;
    }

    public String getToken() {
        return token;
    }

    public double getEd() {
        return ed;
    }

    @Override
    public String toString() {
        // The token itself never appears in the output: toString shows "***" when a token is
        // present and "null" when it is absent.
        return "LibOpenBean{success=" + success + ", msg=" + msg + ", accid=" + accid
                + ", token=" + (token == null ? "null" : "***") + ", ed=" + ed + "}";
    }
}
