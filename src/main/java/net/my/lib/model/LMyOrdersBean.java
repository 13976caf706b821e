/*
 * Holds the user's order list: a success flag, a total and the orders. Each order (Rows) carries
 * its id, number, state, times, amount, city, product lines (MingXi) and receivers (LingQu); its
 * state is a separate class with a key and a name. The nested classes are Serializable, so an
 * order can be serialized whole with its state, lines and receivers; the outer class is not.
 * Beyond the getters, only the toString methods do any work.
 */
package net.my.lib.model;

import java.io.Serializable;
import java.util.List;

/** Orders of the user (gn=dd&cz=list), newest first. */
public class LMyOrdersBean {
    private boolean success;
    /**
     * Read from the answer separately from rows, so nothing here makes it equal rows.size().
     */
    private int total;
    private List<Rows> rows;

    public boolean isSuccess() {
        return success;
    }

    public int getTotal() {
        return total;
    }

    public List<Rows> getRows() {
        return rows;
    }

    @Override
    public String toString() {
        // Prints rows through Rows.toString, one short entry per order.
        return "LMyOrdersBean{success=" + success + ", total=" + total + ", rows=" + rows + "}";
    }

    /** One order. */
    public static class Rows implements Serializable {
        /**
         * Each nested class here fixes serialVersionUID at 1, so the stream id stays the same when
         * fields change; field changes must stay compatible with orders that were already
         * serialized.
         */
        private static final long serialVersionUID = 1L;

        private int dingDanDM;
        private String dingDanBH;
        /**
         * ZhuangTai, MingXi and LingQu implement Serializable too, so serializing a Rows does not
         * fail on its state, line or receiver objects.
         */
        private ZhuangTai dingDanZT;
        /** yyyy-MM-dd HH:mm:ss */
        private String xiaDanSJ;
        private double zongJinE;
        private String zhuFuYu;
        private String chengShiMC;
        /** last moment the gift can be received, yyyy-MM-dd HH:mm:ss */
        private String lingQuJZSJ;
        /**
         * Either list stays null when the answer lacks it, since no default is set.
         */
        private List<MingXi> mingXi;
        private List<LingQu> lingQuRen;

        public int getDingDanDM() {
            return dingDanDM;
        }

        public String getDingDanBH() {
            return dingDanBH;
        }

        public ZhuangTai getDingDanZT() {
            return dingDanZT;
        }

        public String getXiaDanSJ() {
            return xiaDanSJ;
        }

        public double getZongJinE() {
            return zongJinE;
        }

        public String getZhuFuYu() {
            return zhuFuYu;
        }

        public String getChengShiMC() {
            return chengShiMC;
        }

        public String getLingQuJZSJ() {
            return lingQuJZSJ;
        }

        public List<MingXi> getMingXi() {
            return mingXi;
        }

        public List<LingQu> getLingQuRen() {
            return lingQuRen;
        }

        @Override
        public String toString() {
            // Prints the number, the state's key and the amount. A missing state prints null
            // instead of throwing, for example "Rows{D001, null, 12.5}".
            return "Rows{" + dingDanBH + ", " + (dingDanZT == null ? null : dingDanZT.pinYinQM) + ", " + zongJinE + "}";
        }
    }

    /** Order state: pinYinQM is its key (daizhifu, zengsongzhong, yiwancheng), mingCheng its name. */
    public static class ZhuangTai implements Serializable {
        private static final long serialVersionUID = 1L;

        private String pinYinQM;
        private String mingCheng;

        public String getPinYinQM() {
            return pinYinQM;
        }

        public String getMingCheng() {
            return mingCheng;
        }
    }

    /** One product line of an order. */
    public static class MingXi implements Serializable {
        private static final long serialVersionUID = 1L;

        private String shangPinMC;
        private int shuLiang;
        private double shangPinJG;

        public String getShangPinMC() {
            return shangPinMC;
        }

        public int getShuLiang() {
            return shuLiang;
        }

        public double getShangPinJG() {
            return shangPinJG;
        }
    }

    /** One person who received the gift. */
    public static class LingQu implements Serializable {
        private static final long serialVersionUID = 1L;

        private String xingMing;
        /**
         * Kept as text; no date parsing happens in this class.
         */
        private String lingQuSJ;

        public String getXingMing() {
            return xingMing;
        }

        public String getLingQuSJ() {
            return lingQuSJ;
        }
    }
}
