package com.velratro.tmc.hotel.bean;

import java.io.Serializable;

/**
 * A checkable star or price option: a star option carries its code (realValue), a price option
 * its range (minValue to maxValue).
 */
public class HotelCheckedBean implements Serializable {
    private String content;
    private String realValue;
    private int minValue;
    private int maxValue;
    private boolean checked;

    public HotelCheckedBean(String content, String realValue, boolean checked) {
        this.content = content;
        this.realValue = realValue;
        this.checked = checked;
    }

    public HotelCheckedBean(String content, int min, int max, boolean checked) {
        this.content = content;
        this.minValue = min;
        this.maxValue = max;
        this.checked = checked;
    }

    /** The price text: the content, or "¥min-max" ("¥700以上" for an open top). */
    public String getContent() {
        if (content != null && !content.isEmpty()) return content;
        if (realValue == null && maxValue > 0) return "¥" + minValue + "-" + maxValue;
        return content;
    }

    public String getRealValue() {
        return realValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
