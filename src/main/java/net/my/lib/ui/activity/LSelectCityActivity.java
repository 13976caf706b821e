/*
 * Shows the current city from the "csmc" extra, loads the city list and sorts it into three grids
 * of three columns. A city flagged as recommended goes into the recommended grid and also into the
 * domestic or abroad grid. Tapping a city returns its name as "csmc" with RESULT_OK; click 0
 * returns the current city, or closes without a result when there is none.
 */
package net.my.lib.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import net.my.lib.R;
import net.my.lib.base.LibBaseActivity;
import net.my.lib.constant.API;
import net.my.lib.databinding.ActivityLselectCityBinding;
import net.my.lib.model.LCityBean;
import net.my.lib.okgo.callback.DialogCallback;
import net.my.lib.ui.data.LUserInfoUtils;
import net.my.lib.util.MyJson;
import net.my.lib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the shop's city (extra "csmc", the current one): recommended, domestic and abroad
 * cities. The chosen city goes back as "csmc" with RESULT_OK; click 0 keeps the current one.
 */
public class LSelectCityActivity extends LibBaseActivity {

    private ActivityLselectCityBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_lselect_city);
        mBinding.setSelf(this);
        initToolbar("选择城市");
        // Used only for the button's text; a null or empty value shows "未选择".
        String current = getIntent().getStringExtra("csmc");
        mBinding.libBtnGps.setText(StringUtil.isNullOrEmpty(current) ? "未选择" : current);
        OkGo.<String>get(API.ESB + "gn=cs&cz=list&token=" + LUserInfoUtils.getInstance().getToken())
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LCityBean bean = MyJson.fromJson(response.body(), LCityBean.class);
                        // On any failure the three grids are left without an adapter.
                        if (bean == null || !bean.isSuccess() || bean.getRows() == null) {
                            return;
                        }
                        List<String> recommended = new ArrayList<>();
                        List<String> domestic = new ArrayList<>();
                        List<String> abroad = new ArrayList<>();
                        for (LCityBean.City city : bean.getRows()) {
                            // Not an else branch: a recommended city is also added to one of the
                            // next two lists.
                            if (city.isTj()) {
                                recommended.add(city.getCsmc());
                            }
                            (city.isGn() ? domestic : abroad).add(city.getCsmc());
                        }
                        showCities(mBinding.libLlRcXyx, recommended);
                        showCities(mBinding.libLlRcDomesticCity, domestic);
                        showCities(mBinding.libLlRcAbroadCity, abroad);
                    }
                });
    }

    /**
     * Each grid gets its own adapter and listener; the listener indexes the same list the adapter
     * shows, so a position maps straight to a city name.
     */
    private void showCities(RecyclerView rv, final List<String> cities) {
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.lib_item_city, cities) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Only the text view is registered, so only taps on it reach the child click
                // listener.
                helper.setText(R.id.lib_tv_city, item).addOnClickListener(R.id.lib_tv_city);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                choose(cities.get(position));
            }
        });
        rv.setAdapter(adapter);
    }

    private void choose(String csmc) {
        Intent data = new Intent();
        data.putExtra("csmc", csmc);
        // The result is set before finish, so the caller receives "csmc" together with RESULT_OK.
        setResult(RESULT_OK, data);
        finish();
    }

    public void onClick(int id) {
        if (id == 0) {
            String current = getIntent().getStringExtra("csmc");
            // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
            if (StringUtil.isNullOrEmpty(current)) {
                finish();
            } else {
                choose(current);
            }
        }
    }
}
