/*
 * Holds the list of shop cities with a success flag; each City has a name and two flags, domestic
 * and recommended.
 */
package net.my.lib.model;

import java.util.List;

/** The shop's cities (gn=cs&cz=list). */
public class LCityBean {
    private boolean success;
    /**
     * Stays null, the Java default, when the answer has no rows, so getRows can return null.
     */
    private List<City> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<City> getRows() {
        return rows;
    }

    public static class City {
        private String csmc;
        /** domestic */
        private boolean gn;
        /** recommended */
        private boolean tj;

        public String getCsmc() {
            return csmc;
        }

        public boolean isGn() {
            return gn;
        }

        public boolean isTj() {
            return tj;
        }
    }
}
