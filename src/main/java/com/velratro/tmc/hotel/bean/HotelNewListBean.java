/*
 * Carries one page of hotel search results: a total count, a flag for further pages and one
 * DataBean per hotel row. Every field has a getter and no setter, so the values come only from
 * however the object is filled when it is built.
 */
package com.velratro.tmc.hotel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the hotel list: the hotels and whether another page follows.
 */
public class HotelNewListBean implements Serializable {
    /**
     * A primitive, so it reads false unless it is filled.
     */
    private boolean hasNext;
    private int total;
    /**
     * Has no default, so it is null when the response carries no list.
     */
    private List<DataBean> data;

    public boolean isHasNext() {
        return hasNext;
    }

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A hotel row: name, star, area and address, score, picture and the lowest price per night.
     */
    public static class DataBean implements Serializable {
        private String hotelId;
        private String nameCn;
        private String addressCn;
        private String districtName;
        /**
         * Kept as text; the HotelUtils.getStarRateName(String) method maps "0" to "5" to a star
         * name and gives "" for anything else.
         */
        private String star;
        private String starName;
        private String reviewScore;
        private String thumbnailUrl;
        /**
         * A primitive double, so a missing price reads 0.0, not null.
         */
        private double lowRate;
        private String brandName;

        public String getHotelId() {
            return hotelId;
        }

        public String getNameCn() {
            return nameCn;
        }

        public String getAddressCn() {
            return addressCn;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getStar() {
            return star;
        }

        public String getStarName() {
            return starName;
        }

        public String getReviewScore() {
            return reviewScore;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public double getLowRate() {
            return lowRate;
        }

        public String getBrandName() {
            return brandName;
        }
    }
}
