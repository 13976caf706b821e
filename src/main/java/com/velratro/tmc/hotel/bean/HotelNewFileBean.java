/*
 * Holds one group of filter options together with the options in it. Each option fills one
 * identifier field for its kind, plus a checked flag that callers set and read. The group's list
 * and each option's fields can all be changed in place through setters, and nothing here checks
 * them.
 */
package com.velratro.tmc.hotel.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One group of hotel filter options (brands of one title type, facilities, or other options).
 * start, end and key are the group's place in the filter panel's flat content list.
 */
public class HotelNewFileBean implements Serializable {
    /**
     * A plain int with no range check here; it stays 0 until set.
     */
    private int titleType;
    /**
     * Starts as an empty list, so options can be added through getLists at once. setLists can
     * still replace it with another list or with null.
     */
    private List<HotelNewBrandBean> lists = new ArrayList<>();
    private int start;
    private int end;
    private String key;

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public List<HotelNewBrandBean> getLists() {
        return lists;
    }

    public void setLists(List<HotelNewBrandBean> lists) {
        this.lists = lists;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * One option: a brand (id), a facility (facilityNo) or an other option (otherfilterCode).
     */
    public static class HotelNewBrandBean implements Serializable {
        /**
         * Defaults to the empty string rather than null. A facility or other option therefore
         * still reports a non-null id, and otherfilterCode behaves the same way for brands and
         * facilities.
         */
        private String id = "";
        private String name;
        /**
         * Stays 0 unless it is set, which is also the value a brand or other option carries.
         */
        private int facilityNo;
        private String otherfilterCode = "";
        private boolean checked;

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

        public int getFacilityNo() {
            return facilityNo;
        }

        public void setFacilityNo(int facilityNo) {
            this.facilityNo = facilityNo;
        }

        public String getOtherfilterCode() {
            return otherfilterCode;
        }

        public void setOtherfilterCode(String otherfilterCode) {
            this.otherfilterCode = otherfilterCode;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * Returns the empty string when the name is missing, so a label can take it without a null
         * check; after setName(null) this gives "".
         */
        public String showName() {
            return name == null ? "" : name;
        }
    }
}
