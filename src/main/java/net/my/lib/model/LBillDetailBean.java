/*
 * Holds the answer for one month's bill: the month's totals and repayment state, as in
 * LBillBean.Month, plus that month's orders in rows. There are no setters, so only whatever builds
 * the object fills these fields.
 */
package net.my.lib.model;

import java.util.List;

/** One month's bill with its orders (gn=zd&cz=mx). */
public class LBillDetailBean {
    private boolean success;
    private String yue;
    private double zje;
    private int bs;
    private boolean yhk;
    private String hkr;
    /**
     * Each order uses the same row type as the order list, LMyOrdersBean.Rows.
     */
    private List<LMyOrdersBean.Rows> rows;

    public boolean isSuccess() {
        return success;
    }

    public String getYue() {
        return yue;
    }

    public double getZje() {
        return zje;
    }

    public int getBs() {
        return bs;
    }

    public boolean isYhk() {
        return yhk;
    }

    public String getHkr() {
        return hkr;
    }

    public List<LMyOrdersBean.Rows> getRows() {
        return rows;
    }
}
