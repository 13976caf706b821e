/*
 * Holds the policy twice, as the chailvcontent text and the policycontent list, and no method here
 * converts one into the other, so updating one leaves the other unchanged. The bean and its nested
 * PolicyContent both implement Serializable and have only plain accessors.
 */
package com.velratro.tmc.plane.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The traveller's flight travel policy. The server sends the rules as JSON text (chailvcontent);
 * the booking reads them into policycontent.
 */
public class PlaneNewPolicyBean implements Serializable {

    private String id;
    private String name;
    private String chailvcontent;
    /**
     * Null until the list is assigned; the getter returns that same list, not a copy.
     */
    private List<PolicyContent> policycontent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChailvcontent() {
        return chailvcontent;
    }

    public void setChailvcontent(String chailvcontent) {
        this.chailvcontent = chailvcontent;
    }

    public List<PolicyContent> getPolicycontent() {
        return policycontent;
    }

    public void setPolicycontent(List<PolicyContent> policycontent) {
        this.policycontent = policycontent;
    }

    /**
     * One rule of the policy, for flights whose distance lies in [startMile, endMile].
     */
    public static class PolicyContent implements Serializable {

        /**
         * Both bounds are ints defaulting to 0, and the setters store any pair without comparing
         * them.
         */
        private int startMile;
        private int endMile;
        /**
         * discount and flightlowtype are strings, so a check against a fare must parse discount
         * first; each getter returns null when unset.
         */
        private String discount;
        private String flightlowtype;

        public int getStartMile() {
            return startMile;
        }

        public void setStartMile(int startMile) {
            this.startMile = startMile;
        }

        public int getEndMile() {
            return endMile;
        }

        public void setEndMile(int endMile) {
            this.endMile = endMile;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getFlightlowtype() {
            return flightlowtype;
        }

        public void setFlightlowtype(String flightlowtype) {
            this.flightlowtype = flightlowtype;
        }

    }
}
