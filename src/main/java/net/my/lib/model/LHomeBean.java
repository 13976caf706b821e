package net.my.lib.model;

import java.util.List;

/** The shop home of a city (gn=sp&cz=list): the city card, gifts sent, and its products. */
public class LHomeBean {
    private boolean success;
    private String csmc;
    private String cstp;
    private String csxcy;
    /** gifts the user has sent */
    private int fsl;
    private List<ShangPinBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public String getCsmc() {
        return csmc;
    }

    public String getCstp() {
        return cstp;
    }

    public String getCsxcy() {
        return csxcy;
    }

    public int getFsl() {
        return fsl;
    }

    public List<ShangPinBean> getRows() {
        return rows;
    }
}
