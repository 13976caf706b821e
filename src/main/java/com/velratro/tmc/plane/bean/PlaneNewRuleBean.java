/*
 * Nests the rules one level deep: data holds a RealData with refund and listChange lists of
 * RuleItem fees, their text forms refundCn and changeCn, a change flag and changeRule text.
 * Reaching a fee goes through getData() and then getRefund() or getListChange(), and either step
 * returns null until set.
 */
package com.velratro.tmc.plane.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Refund and change rules of one fare class.
 */
public class PlaneNewRuleBean implements Serializable {

    private RealData data;

    public RealData getData() {
        return data;
    }

    public void setData(RealData data) {
        this.data = data;
    }

    /**
     * One fee of the rule: its condition (title) and amount per person.
     */
    public static class RuleItem implements Serializable {

        private String title;
        /**
         * A caller scales this by head count, e.g. 120.0 for 3 passengers gives 360.0; it reads
         * 0.0 when unset.
         */
        private double amount;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

    }

    /**
     * The refund and change rules of a fare class.
     */
    public static class RealData implements Serializable {

        private List<RuleItem> refund;
        private List<RuleItem> listChange;
        /**
         * The text forms are separate fields; nothing here builds them from the item lists, so the
         * two can differ.
         */
        private String refundCn;
        private String changeCn;
        private boolean change;
        private String changeRule;

        public List<RuleItem> getRefund() {
            return refund;
        }

        public void setRefund(List<RuleItem> refund) {
            this.refund = refund;
        }

        public List<RuleItem> getListChange() {
            return listChange;
        }

        public void setListChange(List<RuleItem> listChange) {
            this.listChange = listChange;
        }

        public String getRefundCn() {
            return refundCn;
        }

        public void setRefundCn(String refundCn) {
            this.refundCn = refundCn;
        }

        public String getChangeCn() {
            return changeCn;
        }

        public void setChangeCn(String changeCn) {
            this.changeCn = changeCn;
        }

        /**
         * Boolean getter named getChange rather than isChange; it returns false when never set.
         */
        public boolean getChange() {
            return change;
        }

        public void setChange(boolean change) {
            this.change = change;
        }

        public String getChangeRule() {
            return changeRule;
        }

        public void setChangeRule(String changeRule) {
            this.changeRule = changeRule;
        }

    }
}
