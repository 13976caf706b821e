/*
 * Labels each day of a picker wheel from its epoch milliseconds. dayText formats the month and
 * day, then adds 今天, 明天 or the weekday, by comparing dayIndex of that day with dayIndex of today.
 * Each call reads the current time, so a label bound before midnight keeps its old wording until
 * the row is bound again.
 */
package com.velratro.tmc.common.dialog;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.utils.interfaces.OnItemClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A day of a picker wheel, given as epoch milliseconds: "MM月dd日 周X", or 今天/明天 for today
 * and tomorrow. A tap reports the day through onClick(Long).
 */
public class DayItemViewHolder extends ItemViewBinder<Long, DayItemViewHolder.ViewHolder> {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: Sunday is 1, giving 周日 at index 0.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private final OnItemClick<Long> onItemClick;

    public DayItemViewHolder(OnItemClick<Long> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_wheel_text, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Long item) {
        holder.textView.setText(dayText(item));
        // With no listener, rows are shown but taps do nothing.
        if (onItemClick != null) holder.itemView.setOnClickListener(onItemClick.onItemClick(item));
    }

    static String dayText(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        String text = new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date(millis));
        // The difference counts calendar days, not 24-hour spans. A time late today and a time
        // early tomorrow give 1 even if they are minutes apart.
        int diff = dayIndex(day) - dayIndex(today);
        if (diff == 0) return text + " 今天";
        if (diff == 1) return text + " 明天";
        // Any day other than today or tomorrow gets its weekday, including past days, where diff
        // is negative.
        return text + " " + WEEK[day.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static int dayIndex(Calendar c) {
        int y = c.get(Calendar.YEAR) - 1;
        // Counts days from a fixed start: 365 for every full year before this one, plus one per
        // leap year (every 4th year, minus centuries, plus every 400th), plus the day of the year.
        // From the last day of a year to the first day of the next, y*365 grows by 365 while the
        // day of year drops by 364 or 365, so diff is 1 across the year change.
        return y * 365 + y / 4 - y / 100 + y / 400 + c.get(Calendar.DAY_OF_YEAR);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.wheel_tv);
        }
    }
}
