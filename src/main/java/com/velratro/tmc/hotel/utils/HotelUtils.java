/*
 * Maps a hotel's star code to a display name, either from a detail object or from the raw string.
 * The object overload only unwraps and hands off to the string overload, so both share one table.
 */
package com.velratro.tmc.hotel.utils;

import com.velratro.tmc.hotel.bean.newbean.HotelDetailDTO;

/**
 * Small hotel helpers.
 */
public class HotelUtils {

    /** The star name of a hotel: 0-2 经济型, 3 舒适型, 4 高档型, 5 豪华型. */
    public static String getStarRateName(HotelDetailDTO dto) {
        // A null dto is passed on as a null star, so it yields "".
        return getStarRateName(dto == null ? null : dto.getStar());
    }

    public static String getStarRateName(String star) {
        if (star == null) return "";
        // trim lets " 3 " map to 舒适型, but any other text, such as "6", "3.0" or "", falls to the
        // default and yields "".
        switch (star.trim()) {
            case "0":
            case "1":
            case "2":
                return "经济型";
            case "3":
                return "舒适型";
            case "4":
                return "高档型";
            case "5":
                return "豪华型";
            default:
                return "";
        }
    }
}
