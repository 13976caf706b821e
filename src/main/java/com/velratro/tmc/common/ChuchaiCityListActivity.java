/*
 * Shows place names for one end of a travel-application leg and returns the one tapped. initData
 * reads the bundle and picks the mode, initView titles the screen and builds the list, and getData
 * fills names and codes, which share indexes. In train mode the area names serve directly as both
 * name and code; in plane mode the air-city list is fetched and filtered by those names.
 */
package com.velratro.tmc.common;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.hotel.bean.HotelNewCityBean;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.train.bean.CitiesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the departure (index 0) or arrival (index 1) of a plane or train leg of a travel
 * application (bundle "bundle": from "air"|"train", cityNames = the application's areas, position
 * = the leg). Planes offer the airports' cities of those areas (all cities when none match),
 * trains the areas themselves (the train search finds the stations by name). Returns result 8 with
 * position, index, name and code (trains: fullp, the station name searched).
 */
public class ChuchaiCityListActivity extends BaseActivity {

    public static final int RESULT_CITY = 8;

    private Bundle bundle;
    /**
     * True for any "from" other than "train", including a missing one, so an absent value selects
     * planes.
     */
    private boolean air;
    private final List<String> names = new ArrayList<>();
    private final List<String> codes = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chuchai_city_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        bundle = getIntent().getBundleExtra("bundle");
        // A missing bundle becomes an empty one, so every later read falls back to its default:
        // index 0, position 0, no areas.
        if (bundle == null) bundle = new Bundle();
        air = !"train".equals(bundle.getString("from"));
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.chuchai_city_title)).setText(
                (bundle.getInt("index", 0) == 0 ? "选择出发" : "选择到达") + (air ? "城市" : "车站"));
        findViewById(R.id.chuchai_city_back).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.chuchai_city_lv);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        // names and codes are filled in step, so the same position picks the matching code.
        listView.setOnItemClickListener((parent, view, position, id) -> back(names.get(position), codes.get(position)));
    }

    @Override
    protected void setViews() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void getData() {
        List<HotelNewCityBean.CityListBean> areas = (List<HotelNewCityBean.CityListBean>) bundle.getSerializable("cityNames");
        List<String> areaNames = new ArrayList<>();
        // Without areas, train mode shows an empty list, while plane mode shows every city because
        // nothing can match.
        if (areas != null) for (HotelNewCityBean.CityListBean a : areas) areaNames.add(a.getNameCn());
        if (!air) {
            names.addAll(areaNames);
            // Train rows use the area name as the code too, so the returned code and fullp are
            // that name.
            codes.addAll(areaNames);
            adapter.notifyDataSetChanged();
            return;
        }
        DataManager.getAirCities().subscribe(new RxObserver<BaseResponseBean<ArrayList<CitiesBean.CityBean>>>(this, true) {
            @Override
            public void onSuccess(BaseResponseBean<ArrayList<CitiesBean.CityBean>> bean) {
                List<CitiesBean.CityBean> all = bean.getData() == null ? new ArrayList<>() : bean.getData();
                List<CitiesBean.CityBean> shown = new ArrayList<>();
                for (CitiesBean.CityBean c : all) {
                    for (String area : areaNames) {
                        // Matches either way round, a city name inside the area name or the area
                        // name inside the city name; for example area 上海市 matches city 上海.
                        if (c.getName() != null && (c.getName().contains(area) || area.contains(c.getName()))) {
                            shown.add(c);
                            // break stops at the first matching area, so each city is added at
                            // most once.
                            break;
                        }
                    }
                }
                // No match at all falls back to the full list rather than an empty screen.
                if (shown.isEmpty()) shown = all;
                for (CitiesBean.CityBean c : shown) {
                    names.add(c.getName());
                    codes.add(c.getCode());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void back(String name, String code) {
        Intent data = new Intent();
        data.putExtra("position", bundle.getInt("position", 0));
        data.putExtra("index", bundle.getInt("index", 0));
        data.putExtra("name", name);
        data.putExtra("code", code);
        // fullp repeats code: for trains that is the area name the train search looks up, for
        // planes the city code.
        data.putExtra("fullp", code);
        setResult(RESULT_CITY, data);
        finish();
    }
}
