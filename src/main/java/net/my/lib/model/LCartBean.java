/*
 * Holds the cart answer: a success flag and a list of rows. Each row ties a cart row id to a
 * product and a count. Apart from the getters, only a row's toString does any work.
 */
package net.my.lib.model;

import java.util.List;

/** The cart (gn=gwc&cz=list): one row per product with its count. */
public class LCartBean {
    private boolean success;
    /**
     * Left null, the Java default, when the answer carries no rows, so callers must check before
     * looping.
     */
    private List<RowsBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One cart row: shangPin carries the product and shuLiang how many of it there are.
     */
    public static class RowsBean {
        /** cart row id */
        private int gouWuCDM;
        private int shuLiang;
        private ShangPinBean shangPin;

        public int getGouWuCDM() {
            return gouWuCDM;
        }

        public int getShuLiang() {
            return shuLiang;
        }

        public ShangPinBean getShangPin() {
            return shangPin;
        }

        @Override
        public String toString() {
            // Prints the nested product through ShangPinBean.toString, which shows its id, name
            // and price.
            return "RowsBean{gouWuCDM=" + gouWuCDM + ", shuLiang=" + shuLiang + ", shangPin=" + shangPin + "}";
        }
    }
}
