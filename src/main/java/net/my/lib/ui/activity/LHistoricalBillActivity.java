/*
 * Sets up the list with an empty adapter, then posts the bill request; on success the rows replace
 * the adapter's data. A child click on a row opens LMonthlyBillDetailActivity with that row's
 * month under the extra "yue".
 */
package net.my.lib.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import net.my.lib.R;
import net.my.lib.base.LibBaseActivity;
import net.my.lib.constant.API;
import net.my.lib.model.LBillBean;
import net.my.lib.okgo.callback.DialogCallback;
import net.my.lib.ui.adapter.LBillListAdapter;
import net.my.lib.ui.data.LUserInfoUtils;
import net.my.lib.util.MyJson;

import java.util.ArrayList;

/** Every monthly bill, newest first; a row opens that month's details. */
public class LHistoricalBillActivity extends LibBaseActivity {

    private LBillListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_historical_bill);
        initToolbar("历史账单");
        RecyclerView rv = findViewById(R.id.lib_rv_history_bill);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty so the list shows at once; the data arrives later through replaceData.
        adapter = new LBillListAdapter(new ArrayList<LBillBean.Month>());
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                Intent intent = new Intent(LHistoricalBillActivity.this, LMonthlyBillDetailActivity.class);
                // The month string is the only extra, so the detail screen must read it under
                // "yue".
                intent.putExtra("yue", adapter.getItem(position).getYue());
                startActivity(intent);
            }
        });
        // The token travels in the query string, and DialogCallback keeps its progress dialog up
        // while the request runs.
        OkGo.<String>post(API.ESB + "gn=zd&cz=list&token=" + LUserInfoUtils.getInstance().getToken())
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LBillBean bean = MyJson.fromJson(response.body(), LBillBean.class);
                        // A failed parse, a false success flag or missing rows leaves the list as
                        // it was with no message; only network errors show a toast, through
                        // DialogCallback.
                        if (bean != null && bean.isSuccess() && bean.getRows() != null) {
                            adapter.replaceData(bean.getRows());
                        }
                    }
                });
    }
}
