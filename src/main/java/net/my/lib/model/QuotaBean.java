package net.my.lib.model;

/** The user's quota balance (gn=yh&cz=syed). */
public class QuotaBean {
    private boolean success;
    private double ed;

    public boolean isSuccess() {
        return success;
    }

    public double getEd() {
        return ed;
    }
}
