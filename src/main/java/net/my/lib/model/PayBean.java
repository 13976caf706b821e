package net.my.lib.model;

/**
 * A paid order (gn=dd&cz=ddzf, by balance): who entered it and the city card sent with it.
 */
public class PayBean {
    private boolean success;
    private String msg;
    /** 录入人 */
    private String luRuRen = "";
    /** city picture */
    private String cstp = "";
    /** city name */
    private String csmc = "";
    /** city slogan, lines split by "<br>" */
    private String csxcy = "";
    /** greeting */
    private String zfy;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getLuRuRen() {
        return luRuRen;
    }

    public String getCstp() {
        return cstp;
    }

    public String getCsmc() {
        return csmc;
    }

    public String getCsxcy() {
        return csxcy;
    }

    public String getZfy() {
        return zfy;
    }

    @Override
    public String toString() {
        return "PayBean{success=" + success + ", msg=" + msg + ", csmc=" + csmc + ", zfy=" + zfy + "}";
    }
}
