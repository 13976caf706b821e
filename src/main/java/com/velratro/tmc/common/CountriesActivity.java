/*
 * Requests the country list with an empty parameter map and keeps the parsed County objects in
 * countries. Each one is shown as a row of its Chinese and English names. A row tap looks up
 * countries at the same position and finishes with that object. The list and the rows are rebuilt
 * together in onSuccess, so positions in both always match.
 */
package com.velratro.tmc.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.common.bean.County;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.views.EmptyView;
import com.velratro.tmc.views.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Picks a country or region (nationality, place of issue). The pick is returned with result
 * code 68 and the extra "bundle" holding "county".
 */
public class CountriesActivity extends BaseActivity {

    /**
     * The caller checks this result code in place of RESULT_OK.
     */
    public static final int RESULT_CODE = 68;

    private ListView listView;
    private EmptyView emptyView;
    private PickListAdapter adapter;
    private final List<County> countries = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_pick_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        ((TitleView) findViewById(R.id.common_pick_title)).setTitle("选择国家/地区");
        listView = findViewById(R.id.common_pick_list);
        emptyView = findViewById(R.id.common_pick_empty);
        adapter = new PickListAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setViews() {
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            // The County goes into a Bundle as Serializable, and that Bundle is then nested as the
            // extra bundle, so the caller must unwrap both levels.
            bundle.putSerializable("county", countries.get(position));
            Intent intent = new Intent();
            intent.putExtra("bundle", bundle);
            setResult(RESULT_CODE, intent);
            finish();
        });
    }

    @Override
    protected void getData() {
        RetrofitUtil.getCountries(this, AppUtils.getJson(new HashMap<String, String>()), null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                // A non-200, an empty body or the literal text null all give no list, so countries
                // ends up empty.
                List<County> list = status != 200 || TextUtils.isEmpty(bean.getData()) || "null".equals(bean.getData()) ? null
                        : new Gson().<List<County>>fromJson(bean.getData(), new TypeToken<List<County>>() {
                }.getType());
                countries.clear();
                if (list != null) countries.addAll(list);
                List<PickListAdapter.Row> rows = new ArrayList<>();
                for (County c : countries) rows.add(new PickListAdapter.Row(c.getCountryNameCn(), c.getCountryNameEn()));
                adapter.setRows(rows);
                // With no rows the empty view shows 暂无数据 for a 200, or the server's msg for any
                // other status.
                if (rows.isEmpty()) {
                    emptyView.setTvDesc(status == 200 ? "暂无数据" : msg);
                    emptyView.setVisibility(View.VISIBLE);
                }
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {
                // A network failure leaves countries and the rows as they were and only shows the
                // empty view.
                emptyView.setTvDesc("网络不给力，请检查您的网络");
                emptyView.setVisibility(View.VISIBLE);
                return true;
            }
        });
    }
}
