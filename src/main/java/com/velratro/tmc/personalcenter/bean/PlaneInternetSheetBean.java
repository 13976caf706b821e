/*
 * A page of international flight requests: list holds the requests of this page, and hasNextPage
 * says whether more follow. Both the page and ListBean implement Serializable, so they can be put
 * into an Intent or Bundle. A field missing from the data keeps the Java default: null for list
 * and text, false for hasNextPage, 0 for status.
 */
package com.velratro.tmc.personalcenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of international flight requests (国际需求单).
 */
public class PlaneInternetSheetBean implements Serializable {

    /**
     * Null when the data had no list, so callers must check it before iterating.
     */
    private List<ListBean> list;
    private boolean hasNextPage;

    public List<ListBean> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    /**
     * A request: status 0 待处理, 1 处理中, 2 已完成, 3 已取消.
     */
    public static class ListBean implements Serializable {

        /**
         * The request's id as text.
         */
        private String orderno;
        private String orgname; // 出发地
        private String arrivename; // 目的地
        /**
         * The start and end days are kept as text. Nothing here parses or checks them.
         */
        private String fromday;
        private String arriveday;
        private String linkman; // 联系人
        /**
         * An unset status stays 0, which reads as 待处理 under the codes listed above.
         */
        private int status;

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public String getArrivename() {
            return arrivename;
        }

        public void setArrivename(String arrivename) {
            this.arrivename = arrivename;
        }

        public String getFromday() {
            return fromday;
        }

        public void setFromday(String fromday) {
            this.fromday = fromday;
        }

        public String getArriveday() {
            return arriveday;
        }

        public void setArriveday(String arriveday) {
            this.arriveday = arriveday;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }
}
