package com.velratro.tmc.index.bean;

/**
 * The day's share card: a picture, the day and month printed on it and a short text.
 */
public class EveryDayTagBean {

    private String imgUrl;
    private String dayTagDay; // day of month, e.g. "17"
    private String dayMonth;  // month, e.g. "12月"
    private String content;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDayTagDay() {
        return dayTagDay;
    }

    public String getDayMonth() {
        return dayMonth;
    }

    public String getContent() {
        return content;
    }
}
