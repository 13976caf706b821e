/*
 * Loads the whole city list once, keeps it in all, and lets the search box narrow it into shown.
 * The adapter rows and shown are rebuilt together by filter, so a tapped list position always
 * indexes shown. Taps add to picked: in single mode one tap replaces the choice and returns at
 * once, and in multi mode taps toggle entries until confirm is pressed. back() hands picked to the
 * caller, and it needs picked to be non-empty. filter relies on the adapter that setViews creates.
 */
package com.velratro.tmc.personalcenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.hotel.bean.HotelNewCityBean;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks the departure or destination areas of a travel application from the server's city list
 * (bundle "bundle": isMutiChose allows several). Returns result 8 with "citys" (the picked
 * HotelNewCityBean.CityListBean list) and "code"/"name" of the first one.
 */
public class TripBaseCityListActivity extends BaseActivity {

    /**
     * Result code the caller compares with. Both single and multi choice return through back().
     */
    public static final int RESULT_CITYS = 8;

    /**
     * False when the bundle is missing or has no isMutiChose flag, which means single choice.
     */
    private boolean multi;
    /**
     * Every city from the last successful load, in server order. Only the load callback replaces
     * it.
     */
    private final List<HotelNewCityBean.CityListBean> all = new ArrayList<>();
    /**
     * The cities that match the current keyword, in the same order as the adapter rows.
     */
    private final List<HotelNewCityBean.CityListBean> shown = new ArrayList<>();
    /**
     * Picked cities in tap order. The first one supplies the code and name extras. It is declared
     * as ArrayList so the cast in back() holds.
     */
    private final ArrayList<HotelNewCityBean.CityListBean> picked = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private EditText search;
    private TextView pickedTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trip_base_city_list;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        multi = bundle != null && bundle.getBoolean("isMutiChose", false);
    }

    @Override
    protected void initView() {
        listView = findViewById(R.id.trip_city_list_lv);
        search = findViewById(R.id.trip_city_search_et);
        pickedTv = findViewById(R.id.trip_city_picked_tv);
    }

    @Override
    protected void setViews() {
        // Starts with no rows. filter() fills it after the load, and on every edit of the search
        // text.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        findViewById(R.id.trip_city_back).setOnClickListener(v -> finish());
        // The confirm button only appears in multi mode, because single mode returns on the first
        // tap.
        findViewById(R.id.trip_city_confirm).setVisibility(multi ? android.view.View.VISIBLE : android.view.View.GONE);
        showPicked();
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The position is read from shown, not from all, because the rows are the filtered
            // subset.
            HotelNewCityBean.CityListBean city = shown.get(position);
            if (!multi) {
                picked.clear();
                picked.add(city);
                back();
                return;
            }
            // List.remove goes by equals, and each tap hands over the same object from all. So a
            // second tap on a picked city takes it out, and a first tap adds it at the end.
            if (!picked.remove(city)) {
                picked.add(city);
            }
            showPicked();
        });
        findViewById(R.id.trip_city_confirm).setOnClickListener(v -> {
            // Confirming with nothing picked only shows a toast. This keeps back() from reading
            // picked.get(0) on an empty list.
            if (picked.isEmpty()) {
                ToastUtils.showTextToast("请选择城市");
            } else {
                back();
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so " 州 " filters the same as "州".
                filter(s.toString().trim());
            }
        });
    }

    @Override
    protected void getData() {
        Map<String, String> map = new HashMap<>();
        // An empty keyword asks the server for every city. All narrowing is done locally in
        // filter.
        map.put("keyword", "");
        RetrofitUtil.getTripCities(this, AppUtils.getJson(map), null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                if (status == 200) {
                    List<HotelNewCityBean.CityListBean> cities = new Gson().fromJson(bean.getData(),
                            new TypeToken<List<HotelNewCityBean.CityListBean>>() {
                            }.getType());
                    all.clear();
                    if (cities != null) all.addAll(cities);
                    // The current search text is applied again, so text typed before the load
                    // finished still narrows the new list.
                    filter(search.getText().toString().trim());
                } else {
                    ToastUtils.showTextToast(msg);
                }
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {
                ToastUtils.showTextToast("获取城市失败，请稍后重试");
                return true;
            }
        });
    }

    private void filter(String keyword) {
        shown.clear();
        List<String> names = new ArrayList<>();
        for (HotelNewCityBean.CityListBean c : all) {
            // An empty keyword keeps every city. Otherwise it is a plain substring test on the
            // Chinese name, so "州" keeps both 杭州 and 广州.
            if (TextUtils.isEmpty(keyword) || c.getNameCn().contains(keyword)) {
                shown.add(c);
                names.add(c.getNameCn());
            }
        }
        // Clearing and refilling the adapter from names keeps its rows in the same order as shown.
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();
    }

    private void showPicked() {
        List<String> names = new ArrayList<>();
        for (HotelNewCityBean.CityListBean c : picked) names.add(c.getNameCn());
        // Names are joined with 、 in tap order, for example picking 北京 then 上海 shows "已选：北京、上海".
        pickedTv.setText(picked.isEmpty() ? "未选择" : "已选：" + TextUtils.join("、", names));
    }

    /**
     * Both callers leave at least one city in picked: single mode adds one, and confirm checks for
     * an empty list. code and name always come from the first city picked.
     */
    private void back() {
        Intent data = new Intent();
        data.putExtra("citys", (Serializable) picked);
        data.putExtra("code", picked.get(0).getCityCode());
        data.putExtra("name", picked.get(0).getNameCn());
        setResult(RESULT_CITYS, data);
        finish();
    }
}
