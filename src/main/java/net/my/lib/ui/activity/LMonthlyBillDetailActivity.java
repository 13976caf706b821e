/*
 * Loads one month's bill by posting the "yue" extra, wrapped as JSON in the "rows" parameter, and
 * shows the amount to repay, one of two state cards and the month's orders. The list starts empty
 * and show replaces its data when a successful response arrives. Tapping an order's child view
 * opens LOrderDetailsActivity with that row. The layout reaches onClick through the binding's self
 * reference.
 */
package net.my.lib.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import net.my.lib.R;
import net.my.lib.base.LibBaseActivity;
import net.my.lib.constant.API;
import net.my.lib.databinding.ActivityMonthlyBillDetailBinding;
import net.my.lib.model.LBillDetailBean;
import net.my.lib.model.LMyOrdersBean;
import net.my.lib.okgo.callback.DialogCallback;
import net.my.lib.ui.adapter.LMindRecordListAdapter;
import net.my.lib.ui.data.LUserInfoUtils;
import net.my.lib.util.MyJson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One month's bill (extra "yue", yyyy-MM): the amount still to repay and the repayment day, or
 * that it is repaid, and the month's orders. Click 0 (back arrow) closes it.
 */
public class LMonthlyBillDetailActivity extends LibBaseActivity {

    private ActivityMonthlyBillDetailBinding mBinding;
    private LMindRecordListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_monthly_bill_detail);
        // Gives the layout's click bindings this activity, so they can call onClick(int).
        mBinding.setSelf(this);
        mBinding.libBillDetailRv.setLayoutManager(new LinearLayoutManager(this));
        // The list exists before the response with no rows, and show swaps in the response's rows
        // later.
        adapter = new LMindRecordListAdapter(this, new ArrayList<LMyOrdersBean.Rows>());
        mBinding.libBillDetailRv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                Intent intent = new Intent(LMonthlyBillDetailActivity.this, LOrderDetailsActivity.class);
                // LOrderDetailsActivity reads this back with getSerializableExtra and a cast to
                // LMyOrdersBean.Rows, so the key and the type must stay as they are.
                intent.putExtra("rows", adapter.getItem(position));
                startActivity(intent);
            }
        });
        // The body is a JSON object with the single key "yue"; a missing extra puts null as its
        // value.
        Map<String, Object> rows = new HashMap<>();
        rows.put("yue", getIntent().getStringExtra("yue"));
        OkGo.<String>post(API.ESB + "gn=zd&cz=mx&token=" + LUserInfoUtils.getInstance().getToken())
                .params("rows", MyJson.toJson(rows))
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LBillDetailBean bean = MyJson.fromJson(response.body(), LBillDetailBean.class);
                        // A null or failed response shows nothing and gives no message, leaving
                        // the layout's text.
                        if (bean != null && bean.isSuccess()) {
                            show(bean);
                        }
                    }
                });
    }

    private void show(LBillDetailBean bean) {
        DecimalFormat df = new DecimalFormat("0.00");
        mBinding.libBillDetailMonth.setText(bean.getYue() + " 账单");
        // A repaid month shows ¥0.00 whatever getZje holds; otherwise getZje with two decimals,
        // e.g. 88 shows as ¥88.00.
        mBinding.tvLibUnpaid.setText("¥" + df.format(bean.isYhk() ? 0 : bean.getZje()));
        mBinding.tvLibUnpaidDay.setText("还款日 " + bean.getHkr());
        mBinding.libBillDetailSize.setText("共" + bean.getBs() + "笔");
        // Exactly one of the two cards is visible, both chosen by the same isYhk value.
        mBinding.libCardFinishRepay.setVisibility(bean.isYhk() ? View.VISIBLE : View.GONE);
        mBinding.libCardNotRepay.setVisibility(bean.isYhk() ? View.GONE : View.VISIBLE);
        // A null rows list leaves the adapter's current data in place.
        if (bean.getRows() != null) {
            adapter.replaceData(bean.getRows());
        }
    }

    public void onClick(int id) {
        // Only id 0 is handled; any other id is ignored.
        if (id == 0) {
            finish();
        }
    }
}
