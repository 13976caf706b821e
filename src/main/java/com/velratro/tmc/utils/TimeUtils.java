package com.velratro.tmc.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the booking screens. Dates from the server come as "yyyy-MM-dd",
 * "yyyy-MM-dd HH:mm[:ss]", "yyyyMMdd" or as millisecond timestamps; parse() accepts all of them.
 */
public class TimeUtils {

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] NUM = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /** Parses any of the date forms above; null if it is none of them. */
    public static Date parse(String s) {
        if (TextUtils.isEmpty(s)) return null;
        s = s.trim();
        if (s.matches("\\d{12,13}")) {
            return new Date(Long.parseLong(s));
        }
        String[] patterns;
        if (s.matches("\\d{8}")) {
            patterns = new String[]{"yyyyMMdd"};
        } else if (s.contains("/")) {
            patterns = new String[]{"yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd"};
        } else {
            patterns = new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        }
        for (String p : patterns) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
                f.setLenient(false);
                return f.parse(s);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static String date2Format(Date date, String format) {
        if (date == null) return "";
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /** Today as yyyy-MM-dd. */
    public static String getToday() {
        return date2Format(new Date(), "yyyy-MM-dd");
    }

    /** The date `days` days after the given one, in format (e.g. ("2024-05-01", 1, "MM-dd") = "05-02"). */
    public static String getDateByCostDays(String date, int days, String format) {
        Date d = parse(date);
        if (d == null) return date == null ? "" : date;
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DAY_OF_MONTH, days);
        return date2Format(c.getTime(), format);
    }

    /** "周一".."周日" for a date. */
    public static String getWeekDay(String date) {
        Date d = parse(date);
        if (d == null) return "";
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Whole days from start to end (end - start; negative if end is earlier). */
    public static int compareDay(String start, String end) {
        Date s = parse(start);
        Date e = parse(end);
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

    /** "05月01日" for a date. */
    public static String getMMdd(String date) {
        Date d = parse(date);
        return d == null ? (date == null ? "" : date) : date2Format(d, "MM月dd日");
    }

    /** "05-01" for a date. */
    public static String getMMddFormat(String date) {
        Date d = parse(date);
        return d == null ? (date == null ? "" : date) : date2Format(d, "MM-dd");
    }

    /** yyyy-MM-dd for a millisecond timestamp. */
    public static String getYYMMDDFormat(long millis) {
        return date2Format(new Date(millis), "yyyy-MM-dd");
    }

    /** yyyy-MM-dd for a millisecond timestamp. */
    public static String getdetailTime(long millis) {
        return date2Format(new Date(millis), "yyyy-MM-dd");
    }

    /** Milliseconds of a date (0 if it cannot be read). */
    public static long getDateToLong(String date) {
        Date d = parse(date);
        return d == null ? 0 : d.getTime();
    }

    /** Seconds of a date (0 if it cannot be read); callers divide differences by 24*60*60. */
    public static long getDateFormatToLong(String date) {
        Date d = parse(date);
        return d == null ? 0 : d.getTime() / 1000;
    }

    /** "yyyy-MM-dd HH:mm" for a millisecond timestamp given as text (or a date text). */
    public static String SimpleDateFormatToLong2(String time) {
        Date d = parse(time);
        return d == null ? (time == null ? "" : time) : date2Format(d, "yyyy-MM-dd HH:mm");
    }

    /** "05-01" for a millisecond timestamp. */
    public static String getMMDDByTimeStamp2(long millis) {
        return date2Format(new Date(millis), "MM-dd");
    }

    /** "05-01" for a timestamp or date text. */
    public static String getMMDDByTimeStamp2(String time) {
        return getMMddFormat(time);
    }

    /** "共N晚" for check-in and check-out timestamps. */
    public static String setDayNum(long in, long out) {
        int days = (int) ((dayStart(new Date(out)) - dayStart(new Date(in))) / (24L * 60 * 60 * 1000));
        return "共" + days + "晚";
    }

    /** "共N晚" for check-in and check-out given as timestamps or date texts. */
    public static String setDayNum(String in, String out) {
        return "共" + compareDay(in, out) + "晚";
    }

    /** A number in Chinese numerals: 1 = "一", 10 = "十", 12 = "十二", 20 = "二十", 23 = "二十三". */
    public static String numberUtil(int n) {
        if (n < 0) return "负" + numberUtil(-n);
        if (n < 10) return NUM[n];
        if (n < 100) {
            int tens = n / 10;
            int ones = n % 10;
            return (tens == 1 ? "" : NUM[tens]) + "十" + (ones == 0 ? "" : NUM[ones]);
        }
        return String.valueOf(n);
    }
}
