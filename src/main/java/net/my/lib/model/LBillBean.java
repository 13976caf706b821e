package net.my.lib.model;

import java.util.List;

/** The user's monthly bills (gn=zd&cz=list), newest month first, with the quota balance. */
public class LBillBean {
    private boolean success;
    private double ed;
    private List<Month> rows;

    public boolean isSuccess() {
        return success;
    }

    public double getEd() {
        return ed;
    }

    public List<Month> getRows() {
        return rows;
    }

    /** One month's bill. */
    public static class Month {
        /** yyyy-MM */
        private String yue;
        /** total of the month's paid orders */
        private double zje;
        /** number of orders */
        private int bs;
        /** repaid */
        private boolean yhk;
        /** repayment day, yyyy-MM-dd */
        private String hkr;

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
    }
}
