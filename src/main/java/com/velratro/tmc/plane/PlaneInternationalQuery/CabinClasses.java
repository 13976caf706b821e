package com.velratro.tmc.plane.PlaneInternationalQuery;

/**
 * Cabin class codes of the international inquiry (freightSpace, AirQuotationRoute.level).
 */
public class CabinClasses {

    /** Keys in the order the cabin picker lists them. */
    static final String[][] BERTHS = {{"0", "经济舱"}, {"1", "公务舱"}, {"2", "头等舱"}, {"3", "舱位不限"}};

    /** The name of a cabin code; "" for none or an unknown one. */
    public static String getBerth(Integer level) {
        if (level == null) return "";
        for (String[] berth : BERTHS) {
            if (berth[0].equals(String.valueOf(level))) return berth[1];
        }
        return "";
    }
}
