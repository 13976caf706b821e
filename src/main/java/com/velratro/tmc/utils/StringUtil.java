package com.velratro.tmc.utils;

import android.text.TextUtils;

/** Price texts: a small "¥", the amount large and bold, and an optional small note. */
public class StringUtil {

    /** "¥" + price + desc (e.g. "预估"), the amount emphasised. */
    public static CharSequence getCarTypePrice(String price, String desc) {
        SpanUtils span = new SpanUtils()
                .append("¥").setFontSize(12, true)
                .append(price == null ? "" : price).setFontSize(20, true).setBold();
        if (!TextUtils.isEmpty(desc)) {
            span.append(" " + desc).setFontSize(12, true);
        }
        return span.create();
    }

    /** "¥" + price, the amount emphasised. */
    public static CharSequence getPrice(String price) {
        return getCarTypePrice(price, null);
    }

    /** "¥" + price in the given colour. */
    public static CharSequence getPriceForColor(String price, int color) {
        return new SpanUtils()
                .append("¥").setFontSize(12, true).setForegroundColor(color)
                .append(price == null ? "" : price).setFontSize(20, true).setBold().setForegroundColor(color)
                .create();
    }
}
