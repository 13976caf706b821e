/*
 * Collects the order-list filter and hands it back as the activity result. initData builds the
 * state choices. showStates redraws them as one TextView each from their checked flags, and every
 * tap changes the flags and redraws, so the views hold no state of their own. Dates come from a
 * DatePickerDialog as zero-padded text, which lets submit compare start and end as plain strings.
 * Reset restores the first state and the trip date type; submit returns the last checked state, or
 * the first one.
 */
package com.velratro.tmc.personalcenter.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The filter of an order list (extra "from": "taxi" for car orders): passenger name, which date
 * the range applies to (dateType "1" trip date, "2" booking date), the range, and one state.
 * Returns result 24 with name, dateType, startDate, endDate (yyyy-MM-dd or "") and filterBean.
 */
public class OrderFilterActivity extends BaseActivity {

    /**
     * Passed to setResult in place of RESULT_OK, so the caller must test for this code.
     */
    public static final int RESULT_FILTER = 24;

    /** One choice of a filter list: its label, kind, the code sent to the server and whether it is picked. */
    public static class FilterBean implements Serializable {
        private String name;
        /**
         * Always 0 for the states built in this class.
         */
        private int type;
        private String code;
        private boolean checked;

        public FilterBean(String name, int type, String code, boolean checked) {
            this.name = name;
            this.type = type;
            this.code = code;
            this.checked = checked;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getCode() {
            return code;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    private EditText nameEt;
    private RadioGroup dateTypeRg;
    private TextView startTv, endTv;
    private LinearLayout statusLayout;
    private final List<FilterBean> states = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_filter;
    }

    @Override
    protected void initData() {
        // car order states (AppUtils.getTaxiOrderStatusName)
        states.add(new FilterBean("全部", 0, "", true));
        // Each code is the array index as a string, "0" to "7", so reordering names changes the
        // code that each label sends; "全部" uses the empty code.
        String[] names = {"待支付", "派单中", "已派单", "已到达", "服务中", "待结算", "已完成", "已取消"};
        for (int i = 0; i < names.length; i++) {
            states.add(new FilterBean(names[i], 0, String.valueOf(i), false));
        }
    }

    @Override
    protected void initView() {
        nameEt = findViewById(R.id.order_filter_name_et);
        dateTypeRg = findViewById(R.id.order_filter_date_type_rg);
        startTv = findViewById(R.id.order_filter_start_tv);
        endTv = findViewById(R.id.order_filter_end_tv);
        statusLayout = findViewById(R.id.order_filter_status_ll);
    }

    @Override
    protected void setViews() {
        findViewById(R.id.order_filter_back).setOnClickListener(v -> finish());
        showStates();
    }

    @Override
    protected void initListener() {
        startTv.setOnClickListener(v -> pickDate(startTv));
        endTv.setOnClickListener(v -> pickDate(endTv));
        findViewById(R.id.order_filter_reset).setOnClickListener(v -> {
            nameEt.setText("");
            startTv.setText("");
            endTv.setText("");
            dateTypeRg.check(R.id.order_filter_date_trip);
            // Comparing by identity with the first entry leaves exactly one bean checked after
            // reset.
            for (FilterBean b : states) b.setChecked(b == states.get(0));
            showStates();
        });
        findViewById(R.id.order_filter_submit).setOnClickListener(v -> {
            String start = startTv.getText().toString();
            String end = endTv.getText().toString();
            // Zero padding makes string order equal date order. A range with only one end set
            // passes unchecked.
            if (!start.isEmpty() && !end.isEmpty() && start.compareTo(end) > 0) {
                ToastUtils.showTextToast("开始日期不能晚于结束日期");
                return;
            }
            FilterBean picked = states.get(0);
            // Keeps the last checked bean; since every tap leaves exactly one checked, this is
            // that one, with the first bean as fallback.
            for (FilterBean b : states) if (b.isChecked()) picked = b;
            Intent data = new Intent();
            data.putExtra("name", nameEt.getText().toString().trim());
            // Any checked id other than the booking button, including none, reports "1".
            data.putExtra("dateType", dateTypeRg.getCheckedRadioButtonId() == R.id.order_filter_date_book ? "2" : "1");
            data.putExtra("startDate", start);
            data.putExtra("endDate", end);
            data.putExtra("filterBean", picked);
            setResult(RESULT_FILTER, data);
            finish();
        });
    }

    private void showStates() {
        statusLayout.removeAllViews();
        for (FilterBean b : states) {
            TextView tv = new TextView(this);
            tv.setText(b.getName());
            // setPadding takes raw pixels, not dp.
            tv.setPadding(24, 20, 24, 20);
            tv.setTextColor(Color.parseColor(b.isChecked() ? "#D21478" : "#383F4F"));
            tv.setOnClickListener(v -> {
                // Checking the tapped bean unchecks all others, so the list acts as single choice;
                // the redraw rebuilds every TextView and its listener.
                for (FilterBean other : states) other.setChecked(other == b);
                showStates();
            });
            statusLayout.addView(tv);
        }
    }

    private void pickDate(TextView target) {
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, hence month + 1. The picker always opens on today, not on
        // the date already shown.
        new DatePickerDialog(this, (view, year, month, day) ->
                target.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }
}
