/*
 * Shows hotel cities for one stay of a travel application and returns the tapped city's code and
 * name together with the stay's position. getData uses the areas passed in the bundle when there
 * are any; otherwise it requests trip cities from the server with an empty keyword. show replaces
 * both the city list and the shown names, which share indexes, so a tapped position reads its city
 * straight from cities.
 */
package com.velratro.tmc.common;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.hotel.bean.HotelNewCityBean;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.utils.RetrofitUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the city of a hotel stay of a travel application (bundle "bundle": cityNames = the
 * application's destination areas, position = the stay): those areas, or every hotel city when
 * none are given. Returns result 8 with code, name and position.
 */
public class ChuchaiHotelNewCityListActivity extends BaseActivity {

    public static final int RESULT_CITY = 8;

    private Bundle bundle;
    /**
     * Parallel to names: entry n is the city shown at position n and supplies the code and name
     * returned.
     */
    private final List<HotelNewCityBean.CityListBean> cities = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chuchai_city_list;
    }

    @Override
    protected void initData() {
        bundle = getIntent().getBundleExtra("bundle");
        // Without a bundle there are no areas, so the server list is loaded and position 0 is
        // returned.
        if (bundle == null) bundle = new Bundle();
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.chuchai_city_title)).setText("选择入住城市");
        findViewById(R.id.chuchai_city_back).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.chuchai_city_lv);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("code", cities.get(position).getCityCode());
            data.putExtra("name", cities.get(position).getNameCn());
            data.putExtra("position", bundle.getInt("position", 0));
            setResult(RESULT_CITY, data);
            finish();
        });
    }

    @Override
    protected void setViews() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void getData() {
        List<HotelNewCityBean.CityListBean> areas = (List<HotelNewCityBean.CityListBean>) bundle.getSerializable("cityNames");
        // Only a non-empty area list is used; an empty one falls through to the server request.
        if (areas != null && !areas.isEmpty()) {
            show(areas);
            return;
        }
        // The request sends an empty keyword, and this callback parses bean.getData() itself with
        // Gson rather than using a data class.
        RetrofitUtil.getTripCities(this, "{\"keyword\":\"\"}", null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                if (status == 200) {
                    // The TypeToken gives Gson the full generic list type, so each element becomes
                    // a CityListBean.
                    show(new Gson().fromJson(bean.getData(), new TypeToken<List<HotelNewCityBean.CityListBean>>() {
                    }.getType()));
                } else {
                    // A non-200 status toasts the server message and leaves the list as it was.
                    Toast.makeText(ChuchaiHotelNewCityListActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {
                Toast.makeText(ChuchaiHotelNewCityListActivity.this, "加载城市失败", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    private void show(List<HotelNewCityBean.CityListBean> list) {
        cities.clear();
        names.clear();
        // A null list clears both lists and shows nothing instead of failing.
        if (list != null) {
            cities.addAll(list);
            for (HotelNewCityBean.CityListBean c : list) names.add(c.getNameCn());
        }
        adapter.notifyDataSetChanged();
    }
}
