package com.velratro.tmc.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text piece by piece: append starts a piece, and the setters that follow style
 * that piece, e.g. new SpanUtils().append("￥").setFontSize(12, true).append("88").setBold().create().
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;
    private int end;

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text == null ? "" : text);
        end = builder.length();
        return this;
    }

    /** A line break on its own. */
    public SpanUtils appendLine() {
        return append(System.getProperty("line.separator"));
    }

    /** text followed by a line break; styles apply to text. */
    public SpanUtils appendLine(CharSequence text) {
        append(text);
        builder.append(System.getProperty("line.separator"));
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpanUtils setBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    /** Size in px. */
    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    /** Size in dp/sp when isSp, else in px. */
    public SpanUtils setFontSize(int size, boolean isSp) {
        return span(new AbsoluteSizeSpan(size, isSp));
    }

    private SpanUtils span(Object span) {
        if (end > start) {
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }
}
