package net.my.lib.model;

/** The order made from the cart (gn=dd&cz=ddtj): its id and number. */
public class DdtjBean {
    private boolean success;
    private String msg;
    private int ddid;
    private String ddbh;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getDdid() {
        return ddid;
    }

    public String getDdbh() {
        return ddbh;
    }
}
