/*
 * Holds a hotel's static detail as read-only fields with getters only. Images are nested two
 * levels deep: each Image holds ImageLocations that carry the URLs. Review figures sit in a
 * separate ServiceScore.
 */
package com.velratro.tmc.hotel.bean.newbean;

import java.io.Serializable;
import java.util.List;

/**
 * The hotel's static detail: name, address, star, position, images, facilities and reviews.
 */
public class HotelDetailDTO implements Serializable {
    private String hotelId;
    private String nameCn;
    private String addressCn;
    /**
     * Text, not a number; HotelUtils.getStarRateName maps it to a star name.
     */
    private String star;
    private String phone;
    private String introduction;
    /**
     * latitude and longitude are primitives, so a hotel with no position reads 0.0, 0.0 rather
     * than null.
     */
    private double latitude;
    private double longitude;
    private String facilities;   // facility numbers, comma separated
    /**
     * Either this list or an Image's imageLocations can be null, so a reader must check both
     * levels before taking a URL.
     */
    private List<Image> images;
    /**
     * Null when the detail carries no review block.
     */
    private ServiceScore serviceScore;

    public String getHotelId() {
        return hotelId;
    }

    public String getNameCn() {
        return nameCn;
    }

    public String getAddressCn() {
        return addressCn;
    }

    public String getStar() {
        return star;
    }

    public String getPhone() {
        return phone;
    }

    public String getIntroduction() {
        return introduction;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getFacilities() {
        return facilities;
    }

    public List<Image> getImages() {
        return images;
    }

    public ServiceScore getServiceScore() {
        return serviceScore;
    }

    public static class Image implements Serializable {
        private List<ImageLocation> imageLocations;

        public List<ImageLocation> getImageLocations() {
            return imageLocations;
        }
    }

    public static class ImageLocation implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class ServiceScore implements Serializable {
        /**
         * The score is text, while the three counts below are ints that read 0 when absent.
         */
        private String reviewScore;
        private int reviewCount;
        private int reviewGood;
        private int reviewPoor;

        public String getReviewScore() {
            return reviewScore;
        }

        public int getReviewCount() {
            return reviewCount;
        }

        public int getReviewGood() {
            return reviewGood;
        }

        public int getReviewPoor() {
            return reviewPoor;
        }
    }
}
