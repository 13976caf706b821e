package com.velratro.tmc.utils.blankj;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Pattern-based time conversions (the car and date-picker screens). */
public class TimeUtils {

    public static String longToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** null if time does not match pattern. */
    public static Date string2Date(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String date2Format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Re-formats time from one pattern to another; "" if it does not parse. */
    public static String dateToFormat(String time, String from, String to) {
        Date d = string2Date(time, from);
        return d == null ? "" : date2Format(d, to);
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm" (or "yyyy-MM-dd") text; 0 if it does not parse. */
    public static long getyyMMddToLong(String time) {
        Date d = string2Date(time, "yyyy-MM-dd HH:mm");
        if (d == null) d = string2Date(time, "yyyy-MM-dd");
        return d == null ? 0 : d.getTime();
    }

    /** Whole days from start to end, both "yyyy-MM-dd" (0 = same day). */
    public static int compareDay(String start, String end) {
        Date s = string2Date(start, "yyyy-MM-dd");
        Date e = string2Date(end, "yyyy-MM-dd");
        if (s == null || e == null) return 0;
        return (int) ((dayStart(e) - dayStart(s)) / (24L * 60 * 60 * 1000));
    }

    private static long dayStart(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
