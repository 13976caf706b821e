/*
 * Lets the user pick a hotel city and returns it to the caller with result code 8. getData fetches
 * the cities once and merges the hot cities ahead of the full list into all. show filters all into
 * shown and rebuilds the list adapter, and the search box calls show on every change. shown and
 * the adapter's rows are filled in the same order, so a tapped position indexes shown directly.
 */
package com.velratro.tmc.hotel.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.hotel.bean.HotelNewCityBean;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.net.RxTransformer;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.CommonRequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks a hotel city: hot cities first, then all by initial; typing filters by name or letter.
 * Answers 8 with the city's "code" and "name".
 */
public class HotelNewCityListActivity extends BaseActivity {
    private EditText search;
    private ListView listView;
    /**
     * Hot cities in server order, then each remaining city whose code is not already present;
     * empty until the request succeeds.
     */
    private final List<HotelNewCityBean.CityListBean> all = new ArrayList<>();
    /**
     * The cities currently listed, parallel to the adapter's rows.
     */
    private final List<HotelNewCityBean.CityListBean> shown = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_new_city_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        search = findViewById(R.id.hotel_city_search_et);
        listView = findViewById(R.id.hotel_city_lv);
    }

    @Override
    protected void setViews() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.hotel_city_back).setOnClickListener(v -> finish());
        listView.setOnItemClickListener((parent, view, position, id) -> {
            HotelNewCityBean.CityListBean city = shown.get(position);
            Intent intent = new Intent();
            intent.putExtra("code", city.getCityCode());
            intent.putExtra("name", city.getNameCn());
            // 8 is the result code that HotelQueryActivity's onActivityResult treats as a city
            // choice, reading these two extras.
            setResult(8, intent);
            finish();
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
                // Trimmed, so whitespace alone counts as an empty key and lists every city.
                show(s.toString().trim());
            }
        });
    }

    @Override
    protected void getData() {
        Map<String, String> map = new HashMap<>();
        // Without a logged-in user the id is sent as an empty string.
        map.put("loginuserid", DataManager.getUser() == null ? "" : String.valueOf(DataManager.getUser().getId()));
        String data = AppUtils.dataToJson(map);
        RxRetrofitManager.getInstance().setTag("hotelCities").getApiService()
                .getHotelCities(data, "xinglvand", CommonRequestParams.getSign(data))
                .compose(RxTransformer.transformer())
                .subscribe(new RxObserver<BaseResponseBean<HotelNewCityBean>>(this, true) {
                    @Override
                    public void onSuccess(BaseResponseBean<HotelNewCityBean> bean) {
                        // Cleared first so that a repeated load replaces the list rather than
                        // appending to it.
                        all.clear();
                        if (bean.getData() != null) {
                            if (bean.getData().getHotList() != null) all.addAll(bean.getData().getHotList());
                            if (bean.getData().getCityList() != null) {
                                for (HotelNewCityBean.CityListBean c : bean.getData().getCityList()) {
                                    // Skips cities already added from the hot list, matched by
                                    // code; duplicates inside the hot list itself are kept. Each
                                    // check scans all, so the merge cost grows with the square of
                                    // the list size.
                                    if (!contains(c)) all.add(c);
                                }
                            }
                        }
                        // Reapplies whatever was typed while the request was pending.
                        show(search.getText().toString().trim());
                    }
                });
    }

    /**
     * True when some city in all has the same non-null code; a city whose code is null never
     * matches.
     */
    private boolean contains(HotelNewCityBean.CityListBean city) {
        for (HotelNewCityBean.CityListBean c : all) {
            if (c.getCityCode() != null && c.getCityCode().equals(city.getCityCode())) return true;
        }
        return false;
    }

    /**
     * An empty key keeps every city. Otherwise a city matches when its Chinese name contains the
     * key, or, for a one-character key only, when its letter equals that character ignoring case.
     * So "b" matches letter "B", while "bj" is tested only against names.
     */
    private void show(String key) {
        shown.clear();
        List<String> names = new ArrayList<>();
        for (HotelNewCityBean.CityListBean c : all) {
            // isEmpty is tested first, so substring(0, 1) is never reached with an empty key.
            if (key.isEmpty() || (c.getNameCn() != null && c.getNameCn().contains(key))
                    || (c.getLetter() != null && c.getLetter().equalsIgnoreCase(key.substring(0, 1)) && key.length() == 1)) {
                shown.add(c);
                names.add(c.getNameCn());
            }
        }
        // A new adapter is set on every call instead of updating the old one.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
