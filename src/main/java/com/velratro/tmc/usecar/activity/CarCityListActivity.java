/*
 * Loads the server's car cities in getData and copies them into a row list for the recycler
 * adapter. On a tap it returns the chosen city to the caller and closes. cities and rows are
 * filled together in the same order, so one adapter position indexes both. setViews uses the
 * adapter that initView creates, so initView has to run first.
 */
package com.velratro.tmc.usecar.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.usecar.DialogObserver;
import com.velratro.tmc.usecar.adapter.LocationListAdapter;
import com.velratro.tmc.usecar.bean.CityDTO;
import com.velratro.tmc.usecar.bean.SearchAddressBean;
import com.velratro.tmc.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the city where cars are booked, from the cities the server serves. Answers result 8 with
 * the city as RESULT_LOCATION (a CityDTO) and as the texts name, code, lat and lng.
 */
public class CarCityListActivity extends BaseActivity {

    public static final String RESULT_LOCATION = "RESULT_LOCATION";
    public static final int RESULT_CODE = 8;

    private final List<CityDTO> cities = new ArrayList<>();
    /**
     * Handed to the adapter once in initView, so getData clears and refills this same list instead
     * of replacing it.
     */
    private final List<SearchAddressBean> rows = new ArrayList<>();
    private LocationListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_city_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText("选择城市");
        RecyclerView list = findViewById(R.id.city_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocationListAdapter(this, rows);
        list.setAdapter(adapter);
    }

    @Override
    protected void setViews() {
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        adapter.setOnRvItemClickListener(this::choose);
    }

    @Override
    protected void getData() {
        DataManager.getCarCities().subscribe(new DialogObserver<BaseResponseBean<List<CityDTO>>>(this) {
            @Override
            public void onNext(BaseResponseBean<List<CityDTO>> bean) {
                // A non-200 status or null data keeps the current list and shows the server
                // message. The empty-text view is left as it was.
                if (bean.getStatus() != 200 || bean.getData() == null) {
                    Utils.toast(bean.getMsg());
                    return;
                }
                cities.clear();
                cities.addAll(bean.getData());
                rows.clear();
                for (CityDTO c : cities) {
                    rows.add(new SearchAddressBean(c));
                }
                adapter.notifyDataSetChanged();
                // A successful but empty list shows the empty text, and any city hides it.
                findViewById(R.id.empty_tv).setVisibility(cities.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void choose(int position) {
        // Ignores a position outside cities, so a stale or negative index returns nothing and the
        // page stays open.
        if (position < 0 || position >= cities.size()) {
            return;
        }
        CityDTO city = cities.get(position);
        Intent intent = new Intent();
        intent.putExtra(RESULT_LOCATION, city);
        intent.putExtra("name", city.getName());
        intent.putExtra("code", city.getCode());
        intent.putExtra("lat", city.getLat());
        intent.putExtra("lng", city.getLng());
        // setResult is called before finish, so the result is set when the page closes.
        setResult(RESULT_CODE, intent);
        finish();
    }
}
