/*
 * Lists the airport terminals the server returns for the city passed in the launch intent, and
 * hands the tapped terminal back to the caller. launch packs the city and the pickup or drop-off
 * word into extras, and initData reads them back. initView builds the list over rows, and getData
 * fills terminals and rows together so that a row's position is also its terminal's index, which
 * choose relies on. setViews needs the adapter that initView creates, and getData needs the city
 * that initData read.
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
import com.velratro.tmc.usecar.bean.TerminalDTO;
import com.velratro.tmc.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an airport terminal of a city, where the car picks up ("上车") or sets down ("下车").
 * Answers RESULT_OK with the terminal as "TerminalDTO".
 */
public class CarSearchForAirportActivity extends BaseActivity {

    /**
     * Extra keys shared by launch and initData; changing one without the other leaves city or
     * where null.
     */
    private static final String CITY = "city";
    private static final String WHERE = "where";

    private CityDTO city;
    private String where;
    /**
     * terminals and rows keep the same length and order: row i shows terminals.get(i), so a tapped
     * position indexes terminals directly.
     */
    private final List<TerminalDTO> terminals = new ArrayList<>();
    private final List<SearchAddressBean> rows = new ArrayList<>();
    private LocationListAdapter adapter;

    /**
     * The request; the caller names the class (setClass) and starts it.
     */
    public static Intent launch(CityDTO city, String where) {
        Intent intent = new Intent();
        intent.putExtra(CITY, city);
        intent.putExtra(WHERE, where);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_city_list;
    }

    @Override
    protected void initData() {
        city = (CityDTO) getIntent().getSerializableExtra(CITY);
        where = getIntent().getStringExtra(WHERE);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText("选择" + (where == null ? "" : where) + "机场");
        RecyclerView list = findViewById(R.id.city_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this same rows list, so refilling rows and calling
        // notifyDataSetChanged is enough and no setDatas call is needed.
        adapter = new LocationListAdapter(this, rows);
        list.setAdapter(adapter);
    }

    @Override
    protected void setViews() {
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        // choose matches OnRvItemClick(int), so the method reference serves as the click listener.
        adapter.setOnRvItemClickListener(this::choose);
    }

    @Override
    protected void getData() {
        DataManager.getCarTerminals(city).subscribe(new DialogObserver<BaseResponseBean<List<TerminalDTO>>>(this) {
            @Override
            public void onNext(BaseResponseBean<List<TerminalDTO>> bean) {
                // A non-200 status or missing data only shows the server's message and leaves the
                // earlier list and the empty view unchanged.
                if (bean.getStatus() != 200 || bean.getData() == null) {
                    Utils.toast(bean.getMsg());
                    return;
                }
                // Both lists are cleared before refilling, so a repeated response replaces the
                // rows rather than appending; three terminals give three rows, each titled with
                // the terminal name and described with the airport name.
                terminals.clear();
                terminals.addAll(bean.getData());
                rows.clear();
                for (TerminalDTO t : terminals) {
                    SearchAddressBean row = new SearchAddressBean(t.getTerminalName());
                    row.setDesc(t.getAirportName());
                    rows.add(row);
                }
                adapter.notifyDataSetChanged();
                // The empty text shows only when the call succeeded with zero terminals.
                findViewById(R.id.empty_tv).setVisibility(terminals.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void choose(int position) {
        // Rejects positions outside terminals, such as the -1 (NO_POSITION) the adapter reports
        // for a row that is no longer bound.
        if (position < 0 || position >= terminals.size()) {
            return;
        }
        Intent intent = new Intent();
        // The key is the class's simple name, "TerminalDTO", so the caller must read the result
        // back with that same string.
        intent.putExtra(TerminalDTO.class.getSimpleName(), terminals.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }
}
