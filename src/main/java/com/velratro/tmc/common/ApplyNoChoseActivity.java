/*
 * Lists the user's travel applications for the day given in "fromdate", fetched through
 * DataManager.getCarApplyNos, and hands back the one tapped. initData reads the day, initView
 * builds the list, setViews wires the back button and row taps, and getData loads the rows. Two
 * lists share one index: numbers holds each application number and rows the text shown, so a
 * tapped position maps straight to its number.
 */
package com.velratro.tmc.common;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.usecar.DialogObserver;
import com.velratro.tmc.usecar.adapter.LocationListAdapter;
import com.velratro.tmc.usecar.bean.SearchAddressBean;
import com.velratro.tmc.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the travel application (出差申请单) a booking belongs to: the user's approved applications
 * that cover the trip day (extra "fromdate"). Answers result 41 with the application number as "no".
 */
public class ApplyNoChoseActivity extends BaseActivity {

    public static final int RESULT_CODE = 41;

    /**
     * Kept in step with rows: entry n here is the number of the row shown at position n.
     */
    private final List<String> numbers = new ArrayList<>();
    private final List<SearchAddressBean> rows = new ArrayList<>();
    private LocationListAdapter adapter;
    private String day;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_city_list;
    }

    @Override
    protected void initData() {
        day = getIntent().getStringExtra("fromdate");
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText("选择出差申请单");
        RecyclerView list = findViewById(R.id.city_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocationListAdapter(this, rows);
        list.setAdapter(adapter);
    }

    @Override
    protected void setViews() {
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        adapter.setOnRvItemClickListener(position -> {
            // Ignores a position outside the loaded numbers, so such a tap cannot throw.
            if (position < 0 || position >= numbers.size()) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("no", numbers.get(position));
            setResult(RESULT_CODE, intent);
            finish();
        });
    }

    @Override
    protected void getData() {
        DataManager.getCarApplyNos(day).subscribe(new DialogObserver<BaseResponseBean<List<JsonObject>>>(this) {
            @Override
            public void onNext(BaseResponseBean<List<JsonObject>> bean) {
                // A non-200 status or missing data keeps the rows already shown and only toasts
                // the server message.
                if (bean.getStatus() != 200 || bean.getData() == null) {
                    Utils.toast(bean.getMsg());
                    return;
                }
                // Both lists are cleared together so their indexes keep matching.
                numbers.clear();
                rows.clear();
                for (JsonObject a : bean.getData()) {
                    // approvalno is read directly, so each item must have it; the other keys go
                    // through text, which turns an absent or JSON null value into an empty string.
                    numbers.add(a.get("approvalno").getAsString());
                    SearchAddressBean row = new SearchAddressBean(a.get("approvalno").getAsString() + "  " + text(a, "travelreason"));
                    // The second line reads start time, 至, end time, two spaces, then the
                    // destination; an absent destination leaves the line ending in spaces.
                    row.setDesc(text(a, "startTime") + " 至 " + text(a, "endTime") + "  " + text(a, "targetwhere"));
                    rows.add(row);
                }
                adapter.notifyDataSetChanged();
                // The empty notice shows only when the loaded list holds no applications.
                findViewById(R.id.empty_tv).setVisibility(numbers.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Returns the value as text, or an empty string when the key is absent or JSON null, so
     * building a row does not fail on optional fields.
     */
    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
