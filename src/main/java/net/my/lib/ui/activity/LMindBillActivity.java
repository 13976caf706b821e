/*
 * Shows the quota balance and the latest bill month, and opens that month's details, the gift
 * records or the bill history. onCreate binds the views and the three clickable rows, then hands
 * the "userid" extra to LOpenUtils.ensureLogin, whose callback is the only caller of requestBills.
 * requestBills posts the list request with the stored token, shows the balance and fills the month
 * views from the first returned row. It keeps that row in current so the current-bill row can pass
 * its month to LMonthlyBillDetailActivity.
 */
package net.my.lib.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import net.my.lib.R;
import net.my.lib.base.LibBaseActivity;
import net.my.lib.constant.API;
import net.my.lib.model.LBillBean;
import net.my.lib.okgo.callback.DialogCallback;
import net.my.lib.ui.data.LOpenUtils;
import net.my.lib.ui.data.LUserInfoUtils;
import net.my.lib.util.MyJson;
import net.my.lib.util.StringUtil;
import net.my.lib.util.ToastUtil;

import java.text.DecimalFormat;

/**
 * The gift bill ("心意账单", extra "userid" to log in to the shop when no token is held): the quota
 * balance and this month's bill, with the way to the month's details, the gift records and the
 * past bills.
 */
public class LMindBillActivity extends LibBaseActivity {

    private TextView tvEd;
    private TextView tvMonth;
    private TextView tvSum;
    private TextView tvCount;
    private TextView tvState;
    /**
     * The row shown in the month views. It stays null until a response with at least one row
     * arrives.
     */
    private LBillBean.Month current;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_mind_bill);
        initToolbar("心意账单");
        tvEd = findViewById(R.id.lib_tv_bill_ed);
        tvMonth = findViewById(R.id.lib_tv_bill_month);
        tvSum = findViewById(R.id.lib_tv_bill_sum);
        tvCount = findViewById(R.id.lib_tv_bill_count);
        tvState = findViewById(R.id.lib_tv_bill_state);
        findViewById(R.id.lib_ll_bill_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before the response, or after a response with no rows, opens nothing.
                if (current != null) {
                    Intent intent = new Intent(LMindBillActivity.this, LMonthlyBillDetailActivity.class);
                    intent.putExtra("yue", current.getYue());
                    startActivity(intent);
                }
            }
        });
        findViewById(R.id.lib_ll_bill_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LMindBillActivity.this, LMindRecordActivity.class));
            }
        });
        findViewById(R.id.lib_ll_bill_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LMindBillActivity.this, LHistoricalBillActivity.class));
            }
        });
        // The request is started from this callback rather than directly, so the token it puts in
        // the URL is read only after ensureLogin has run.
        LOpenUtils.ensureLogin(this, getIntent().getStringExtra("userid"), new Runnable() {
            @Override
            public void run() {
                requestBills();
            }
        });
    }

    private void requestBills() {
        OkGo.<String>post(API.ESB + "gn=zd&cz=list&token=" + LUserInfoUtils.getInstance().getToken())
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LBillBean bean = MyJson.fromJson(response.body(), LBillBean.class);
                        // A body that cannot be parsed and a failure flag get the same message,
                        // and every view keeps its layout text.
                        if (bean == null || !bean.isSuccess()) {
                            ToastUtil.show("请先开通心意选");
                            return;
                        }
                        // "0.00" always gives two decimals: 12.5 shows as ¥12.50 and 0 as ¥0.00.
                        DecimalFormat df = new DecimalFormat("0.00");
                        tvEd.setText("¥" + df.format(bean.getEd()));
                        // With an empty or null rows list only the balance changes and current
                        // stays null.
                        if (!StringUtil.isNullOrEmpty(bean.getRows())) {
                            // Only index 0 is shown; storing it in current keeps the details click
                            // in step with the month on screen.
                            current = bean.getRows().get(0);
                            tvMonth.setText(current.getYue());
                            tvSum.setText("¥" + df.format(current.getZje()));
                            tvCount.setText("共" + current.getBs() + "笔");
                            // A repaid month shows only the repaid label; otherwise getHkr is
                            // appended after the label and a space.
                            tvState.setText(current.isYhk() ? "已还款" : "待还款，还款日 " + current.getHkr());
                        }
                    }
                });
    }
}
