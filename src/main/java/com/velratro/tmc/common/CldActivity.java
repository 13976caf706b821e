/*
 * Bounds a CalendarView by the intent's min and max dates and turns each tap into a yyyy-MM-dd
 * string for pick(). setViews relies on calendar from initView and on the extras read in initData.
 * In single mode a tap or 确定 returns at once. In range mode first and second fill in order, and a
 * valid second date ends the activity. showHint tracks which date is still missing.
 */
package com.velratro.tmc.common;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.CalendarView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.utils.TimeUtils;
import com.velratro.tmc.utils.ToastUtils;

import java.util.Calendar;

/**
 * A calendar to pick one date (KEY_ISSINGLE true, the default) or a range (false: first the
 * KEY_FIRST_TAG date, e.g. check-in, then the KEY_SECOND_TAG date, which must be later). Opens on
 * KEY_SELECTED_DATE_1 (and _2); days before KEY_INTERVAL_DAY_FIRST (default today) and after
 * KEY_INTERVAL_DAY_SECOND cannot be picked. Dates are yyyy-MM-dd. Returns result 9 with
 * KEY_RESULT_FIRST (and KEY_RESULT_SECOND) and the caller's "position".
 */
public class CldActivity extends BaseActivity {

    public static final int RESULT_DATE = 9;

    private boolean single;
    private String firstTag, secondTag;
    /**
     * Current picks as yyyy-MM-dd; in range mode second stays null until a date later than first
     * is tapped.
     */
    private String first, second;
    private CalendarView calendar;
    private TextView hint;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cld;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        single = intent.getBooleanExtra("KEY_ISSINGLE", true);
        firstTag = TextUtils.isEmpty(intent.getStringExtra("KEY_FIRST_TAG")) ? "入住" : intent.getStringExtra("KEY_FIRST_TAG");
        secondTag = TextUtils.isEmpty(intent.getStringExtra("KEY_SECOND_TAG")) ? "离店" : intent.getStringExtra("KEY_SECOND_TAG");
        first = intent.getStringExtra("KEY_SELECTED_DATE_1");
        second = single ? null : intent.getStringExtra("KEY_SELECTED_DATE_2");
    }

    @Override
    protected void initView() {
        calendar = findViewById(R.id.cld_calendar);
        hint = findViewById(R.id.cld_hint);
        findViewById(R.id.cld_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void setViews() {
        String min = getIntent().getStringExtra("KEY_INTERVAL_DAY_FIRST");
        String max = getIntent().getStringExtra("KEY_INTERVAL_DAY_SECOND");
        long minMillis = TextUtils.isEmpty(min) ? TimeUtils.getDateToLong(TimeUtils.getToday()) : TimeUtils.getDateToLong(min);
        Calendar c = Calendar.getInstance();
        // The default upper bound is now plus 365 days, time of day included.
        c.add(Calendar.DAY_OF_MONTH, 365);
        long maxMillis = TextUtils.isEmpty(max) ? c.getTimeInMillis() : TimeUtils.getDateToLong(max);
        calendar.setMinDate(minMillis);
        // Math.max stops the max from falling below the min when KEY_INTERVAL_DAY_SECOND lies
        // before KEY_INTERVAL_DAY_FIRST.
        calendar.setMaxDate(Math.max(minMillis, maxMillis));
        long open = TimeUtils.getDateToLong(first);
        // The preset only moves the calendar when it lies inside the bounds; otherwise first
        // becomes the min date formatted by getdetailTime and second is cleared.
        if (open >= minMillis && open <= maxMillis) {
            calendar.setDate(open);
        } else {
            first = TimeUtils.getdetailTime(minMillis);
            second = null;
        }
        if (!single) first = null; // a range is picked anew: first date, then second
        showHint();
    }

    @Override
    protected void initListener() {
        // CalendarView months count from 0, so year, month 0 and day 5 become yyyy-01-05.
        calendar.setOnDateChangeListener((view, year, month, day) -> pick(String.format(java.util.Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)));
        findViewById(R.id.cld_confirm).setOnClickListener(v -> {
            if (single) {
                // Single mode returns whatever date the calendar currently holds, formatted by
                // getdetailTime.
                back(TimeUtils.getdetailTime(calendar.getDate()), null);
            } else if (first != null && second != null) {
                back(first, second);
            } else {
                ToastUtils.showTextToast("请选择" + (first == null ? firstTag : secondTag) + "日期");
            }
        });
    }

    private void pick(String date) {
        if (single) {
            back(date, null);
            return;
        }
        // A tap restarts the range when nothing is picked, when a pair is already complete, or
        // when it is not after first. Equal dates also restart, so a range spans at least one day.
        // E.g. with first on the 10th, a tap on the 8th makes the 8th first, and a tap on the 12th
        // then sets second and returns.
        if (first == null || second != null || TimeUtils.getDateToLong(date) <= TimeUtils.getDateToLong(first)) {
            first = date;
            second = null;
        } else {
            second = date;
            back(first, second);
            return;
        }
        showHint();
    }

    private void showHint() {
        if (single) {
            hint.setText("请选择日期");
        } else if (first == null) {
            hint.setText("请选择" + firstTag + "日期");
        } else {
            hint.setText(firstTag + "：" + first + "，请选择" + secondTag + "日期");
        }
    }

    private void back(String firstDate, String secondDate) {
        Intent data = new Intent();
        data.putExtra("KEY_RESULT_FIRST", firstDate);
        // KEY_RESULT_SECOND is only sent in range mode; position echoes the caller's extra, 0 if
        // it sent none.
        if (secondDate != null) data.putExtra("KEY_RESULT_SECOND", secondDate);
        data.putExtra("position", getIntent().getIntExtra("position", 0));
        setResult(RESULT_DATE, data);
        finish();
    }
}
