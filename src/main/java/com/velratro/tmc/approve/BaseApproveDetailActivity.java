/*
 * Shows one order's approval and lets the user pass or refuse it. initData reads the order number
 * and type, falling back to the subclass's defaultType; getData fetches the detail by both and
 * show fills the text views, the earlier decisions and the buttons. Pass submits at once, while
 * refuse first asks for a non-empty reason in a dialog. A successful submit calls getData again,
 * so status, decisions and buttons follow the server's new answer. Subclasses supply only the
 * default type and the title.
 */
package com.velratro.tmc.approve;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.approve.bean.ApproveDetailBean;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.train.bean.ApprovesBean;
import com.velratro.tmc.utils.ToastUtils;

import java.util.List;

/**
 * The approval of one order (extras "orderNo", "type"): the order, the decisions so far, and
 * 通过 / 否决 while it is the user's turn. A decision is sent to the server and the screen reloads.
 */
public abstract class BaseApproveDetailActivity extends BaseActivity {

    protected String orderNo;
    protected String type;
    /**
     * Null until the first successful load; protected so subclasses can read the last detail
     * shown.
     */
    protected ApproveDetailBean bean;

    protected TextView titleTv;
    protected TextView stateTv;
    protected TextView routeTv;
    protected TextView timeTv;
    protected TextView numberTv;
    protected TextView priceTv;
    protected TextView psgTv;
    protected TextView contactTv;
    protected TextView reasonTv;
    protected TextView overTv;
    protected View buttonsLayout;
    protected View approveReasonLayout;
    protected LinearLayout approveReasonList;

    /** The type used when the caller gave none. */
    protected abstract String defaultType();

    /** The screen's title for the order's type. */
    protected abstract String titleFor(String type);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approve_detail;
    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        type = getIntent().getStringExtra("type");
        // An empty extra counts as missing, like null.
        if (TextUtils.isEmpty(type)) {
            type = defaultType();
        }
    }

    @Override
    protected void initView() {
        titleTv = findViewById(R.id.approve_detail_title);
        stateTv = findViewById(R.id.approve_detail_state);
        routeTv = findViewById(R.id.approve_detail_route);
        timeTv = findViewById(R.id.approve_detail_time);
        numberTv = findViewById(R.id.approve_detail_number);
        priceTv = findViewById(R.id.approve_detail_price);
        psgTv = findViewById(R.id.approve_detail_psg);
        contactTv = findViewById(R.id.approve_detail_contact);
        reasonTv = findViewById(R.id.approve_detail_reason);
        overTv = findViewById(R.id.approve_detail_over);
        buttonsLayout = findViewById(R.id.approve_detail_buttons);
        approveReasonLayout = findViewById(R.id.approveReasonLayout);
        approveReasonList = findViewById(R.id.approve_detail_approves);
        findViewById(R.id.approve_detail_back).setOnClickListener(v -> finish());
        findViewById(R.id.approve_detail_pass).setOnClickListener(v -> submit(true, ""));
        findViewById(R.id.approve_detail_refuse).setOnClickListener(v -> askRefuseReason());
    }

    @Override
    protected void setViews() {
        titleTv.setText(titleFor(type));
        // The buttons stay hidden until a loaded detail says the user may decide, so no decision
        // can be sent before the order is shown.
        buttonsLayout.setVisibility(View.GONE);
    }

    @Override
    protected void getData() {
        DataManager.getApproveDetail(type, orderNo).subscribe(resp -> {
            if (resp.getStatus() == 200 && resp.getData() != null) {
                bean = resp.getData();
                show(bean);
            } else {
                ToastUtils.showTextToast(resp.getMsg());
            }
        }, e -> ToastUtils.showTextToast(getString(R.string.base_request_error_dialog)));
    }

    protected void show(ApproveDetailBean b) {
        stateTv.setText(ApproveDetailBean.statusText(b.getApprovestatus()));
        routeTv.setText(b.getTitle());
        // join drops the separator when a part is empty: join("A", "", " 至 ") gives "A", join("",
        // "B", " 至 ") gives "B", and two nulls give "".
        timeTv.setText(join(b.getStartTime(), b.getEndTime(), " 至 "));
        numberTv.setText(join(b.getNumber(), b.getSeat(), "  "));
        // trimZero shows whole prices without decimals: 500.0 gives ¥500, 499.5 gives ¥499.5.
        priceTv.setText(String.format("¥%s", trimZero(b.getPrice())));
        psgTv.setText(b.getPsgNames());
        contactTv.setText(join(b.getContact(), b.getTel(), "  "));
        reasonTv.setText(b.getReason());
        overTv.setVisibility(TextUtils.isEmpty(b.getOverItem()) ? View.GONE : View.VISIBLE);
        // Set even when hidden; with item X and reason Y it reads 超标：X（Y）, and without a reason
        // just 超标：X.
        overTv.setText("超标：" + b.getOverItem() + (TextUtils.isEmpty(b.getWeiReason()) ? "" : "（" + b.getWeiReason() + "）"));
        showApproves(b.getApproves());
        // Decided afresh on every load, so after a submit and reload the buttons follow the
        // server's new isCanApprove.
        buttonsLayout.setVisibility(b.isCanApprove() ? View.VISIBLE : View.GONE);
    }

    /** One line per decision so far: its level and its texts; the block is hidden when there is none. */
    private void showApproves(List<ApprovesBean> approves) {
        // Cleared first because show runs again after each submit; without it the lines would pile
        // up.
        approveReasonList.removeAllViews();
        if (approves != null) {
            for (ApprovesBean a : approves) {
                TextView tv = new TextView(context);
                tv.setTextColor(0xff333333);
                // The padding is 6 raw pixels, not dp.
                tv.setPadding(0, 6, 0, 6);
                String reason = a.approveReason();
                // Level 2 with reason "ok" gives 第2级审批：ok, an empty reason just 第2级审批;
                // approveReason must not return null here because isEmpty is called on it.
                tv.setText("第" + a.getLevel() + "级审批" + (reason.isEmpty() ? "" : "：" + reason));
                approveReasonList.addView(tv);
            }
        }
        // Hidden when no line was added, which covers both a null and an empty list.
        approveReasonLayout.setVisibility(approveReasonList.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    private void askRefuseReason() {
        final EditText input = new EditText(context);
        input.setHint("请填写否决原因");
        new AlertDialog.Builder(context)
                .setTitle("否决")
                .setView(input)
                .setNegativeButton(R.string.base_dialog_cancle, null)
                .setPositiveButton(R.string.base_dialog_confirm, (d, w) -> {
                    String reason = input.getText().toString().trim();
                    // The dialog still closes on its positive button, so an empty reason only
                    // shows the toast and the user must tap 否决 again.
                    if (reason.isEmpty()) {
                        ToastUtils.showTextToast("请填写否决原因");
                        return;
                    }
                    submit(false, reason);
                })
                .show();
    }

    protected void submit(boolean pass, String reason) {
        DataManager.submitApprove(type, orderNo, pass, reason).subscribe(resp -> {
            ToastUtils.showTextToast(resp.getStatus() == 200 ? (pass ? "审批通过" : "已否决") : resp.getMsg());
            if (resp.getStatus() == 200) {
                // Reloading instead of patching the screen picks up the new status, decisions and
                // button visibility together.
                getData();
            }
        }, e -> ToastUtils.showTextToast(getString(R.string.base_request_error_dialog)));
    }

    private static String join(String a, String b, String sep) {
        // A null or empty first part returns the second as is (null becomes ""), and an empty
        // second returns the first, so no stray separator shows.
        if (TextUtils.isEmpty(a)) return b == null ? "" : b;
        if (TextUtils.isEmpty(b)) return a;
        return a + sep + b;
    }

    protected static String trimZero(double d) {
        // The cast drops any fraction, so equality means the value is whole and prints without
        // ".0".
        return d == (long) d ? String.valueOf((long) d) : String.valueOf(d);
    }
}
