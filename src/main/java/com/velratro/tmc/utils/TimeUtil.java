package com.velratro.tmc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Day offsets and date conversions for the date pickers and the hotel screens. */
public class TimeUtil {

    /** Now minus `days` days, in milliseconds. */
    public static long getLastDay(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c.getTimeInMillis();
    }

    /** Now plus `days` days, in milliseconds (getNextDay(0) is now). */
    public static long getNextDay(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    /** Parses "yyyy-MM-dd HH:mm:ss"; null if it does not parse. */
    public static Date string2Date(String time) {
        return string2Date(time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA));
    }

    public static Date string2Date(String time, SimpleDateFormat format) {
        try {
            return format.parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String date2String(Date date, SimpleDateFormat format) {
        return date == null ? "" : format.format(date);
    }

    public static Date dataReduceDayForDate(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c.getTime();
    }

    /** Re-formats a date text (any form TimeUtils.parse reads) with pattern. */
    public static String stringToString(String time, String pattern) {
        Date d = TimeUtils.parse(time);
        return d == null ? (time == null ? "" : time) : new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }

    /**
     * True in the small hours: now is before hour:00 and the given check-in time
     * ("yyyy-MM-dd HH:mm:ss") falls on tomorrow, so the guest may want to check in "today".
     */
    public static boolean nowInBeforeDawn(String checkIn, int hour) {
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.HOUR_OF_DAY) >= hour) return false;
        Date d = string2Date(checkIn);
        if (d == null) return false;
        Calendar in = Calendar.getInstance();
        in.setTime(d);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        return in.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)
                && in.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR);
    }
}
