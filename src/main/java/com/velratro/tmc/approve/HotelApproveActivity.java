/*
 * Shows a hotel order's approval in ButterKnife-bound views and lets the user refuse or pass it.
 * getData fetches the detail with the fixed type "newHotel"; show then fills the scroll view, or
 * the empty view shows the server's message or a request error, and until the reply both stay
 * hidden. Clicks reach onButtonClick, which ignores them until a detail is loaded; pass submits at
 * once and refuse first asks for a reason. A successful submit fetches the detail again so status
 * and buttons refresh.
 */
package com.velratro.tmc.approve;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.velratro.tmc.R;
import com.velratro.tmc.approve.bean.ApproveDetailBean;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.train.bean.ApprovesBean;
import com.velratro.tmc.utils.ToastUtils;
import com.velratro.tmc.views.EmptyView;
import com.velratro.tmc.views.HotelDetailCardView;
import com.velratro.tmc.views.ItemView;
import com.velratro.tmc.views.MyExpandableListView;
import com.velratro.tmc.views.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店审批 (extra "orderNo"): the hotel order, its travellers and approvals so far, and 否决
 * (button1) / 通过 (button2) while it is the user's turn.
 */
public class HotelApproveActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields from activity_hotel_approve, so each id must exist in that
     * layout.
     */
    @BindView(R.id.hotel_approve_detail_orderno)
    TextView orderNo_tv;
    @BindView(R.id.hotel_approve_detail_state)
    TextView status_tv;
    @BindView(R.id.hotel_approve_detail_price_pay)
    TextView price_pay;
    @BindView(R.id.hotel_approve_detail_price_guarantee)
    TextView price_guarantee;
    @BindView(R.id.hotel_approve_detail_price_name)
    TextView price_name;
    @BindView(R.id.hotel_approve_detail_button1)
    TextView button1_tv;
    @BindView(R.id.hotel_approve_detail_button2)
    TextView button2_tv;
    @BindView(R.id.hotel_approve_detail_contact)
    TextView contact_tv;
    @BindView(R.id.hotel_approve_detail_tel)
    TextView tel_tv;
    @BindView(R.id.hotel_approve_detail_email)
    TextView email_tv;
    @BindView(R.id.hotel_approve_detail_applyNo)
    ItemView applyNo_iv;
    @BindView(R.id.hotel_approve_detail_costcenter)
    ItemView costCenter_iv;
    @BindView(R.id.hotel_approve_detail_project)
    ItemView project_iv;
    @BindView(R.id.hotel_approve_detail_reason)
    ItemView reason_iv;
    @BindView(R.id.hotel_approve_detail_weiItem)
    ItemView weiItem_iv;
    @BindView(R.id.hotel_approve_detail_weiReason)
    ItemView weiReason_iv;
    @BindView(R.id.hotel_approve_detail_psg_lv)
    ListView psgs_lv;
    @BindView(R.id.hotel_approve_detail_approve_lv)
    ListView approve_lv;
    @BindView(R.id.hotel_approve_detail_approve_ll)
    View approveInfo_vg;
    @BindView(R.id.hotel_approve_detail_approveStatus_ll)
    View approveStatus_vg;
    @BindView(R.id.hotel_approve_detail_guarantee_price_ll)
    View guarantee_ll;
    @BindView(R.id.hotel_approve_detail_cv)
    HotelDetailCardView cv;
    @BindView(R.id.hotel_approve_detail_time_keep)
    ItemView timeKeep;
    @BindView(R.id.hotel_approve_detail_title)
    TitleView titleView;
    @BindView(R.id.hotel_approve_detail_lv)
    MyExpandableListView expandableListView;
    @BindView(R.id.sv)
    ScrollView scrollView;
    @BindView(R.id.hotel_approve_detail_empty)
    EmptyView emptyView;

    /**
     * Read once from the intent; a missing extra leaves null, which is sent to the server as is.
     */
    private String orderNo;
    /**
     * Null until the first successful load; onButtonClick checks it to ignore clicks before then.
     */
    private ApproveDetailBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_approve;
    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    protected void initView() {
        titleView.setTitle("酒店审批");
        button1_tv.setText("否决");
        button2_tv.setText("通过");
        // The approval-status block, the guarantee price and the expandable list stay hidden:
        // nothing on this screen makes them visible again.
        approveStatus_vg.setVisibility(View.GONE);
        guarantee_ll.setVisibility(View.GONE);
        expandableListView.setVisibility(View.GONE);
    }

    @Override
    protected void setViews() {
        // Both content and empty view start hidden, so nothing shows until the reply decides which
        // one appears.
        scrollView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void getData() {
        // The type is fixed here; unlike the shared detail screen, no "type" extra is read.
        DataManager.getApproveDetail("newHotel", orderNo).subscribe(resp -> {
            if (resp.getStatus() == 200 && resp.getData() != null) {
                bean = resp.getData();
                show(bean);
            } else {
                // A refused reply hides the content and shows the server's message in the empty
                // view.
                scrollView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setTvDesc(resp.getMsg());
            }
        }, e -> {
            scrollView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setTvDesc(getString(R.string.base_request_error_dialog));
        });
    }

    private void show(ApproveDetailBean b) {
        scrollView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        orderNo_tv.setText(b.getOrderno());
        status_tv.setText(ApproveDetailBean.statusText(b.getApprovestatus()));
        // A title "Grand" with seat "Double" reads "Grand  Double"; without a seat only the title
        // shows.
        price_name.setText(b.getTitle() + (TextUtils.isEmpty(b.getSeat()) ? "" : "  " + b.getSeat()));
        // Uses the shared trimZero, so 300.0 shows as ¥300.
        price_pay.setText(String.format("¥%s", BaseApproveDetailActivity.trimZero(b.getPrice())));
        contact_tv.setText(b.getContact());
        tel_tv.setText(b.getTel());
        email_tv.setText(b.getEmail());
        applyNo_iv.setContent(b.getApplyNo());
        costCenter_iv.setContent(b.getCostCenter());
        project_iv.setContent(b.getProject());
        reason_iv.setContent(b.getReason());
        boolean over = !TextUtils.isEmpty(b.getOverItem());
        // Both over-standard rows show whenever an over item exists, the reason row even if its
        // text is empty.
        weiItem_iv.setVisibility(over ? View.VISIBLE : View.GONE);
        weiReason_iv.setVisibility(over ? View.VISIBLE : View.GONE);
        weiItem_iv.setContent(b.getOverItem());
        weiReason_iv.setContent(b.getWeiReason());
        timeKeep.setContent(b.getStartTime() + " 至 " + b.getEndTime());
        List<String> psgs = new ArrayList<>();
        if (!TextUtils.isEmpty(b.getPsgNames())) {
            // Names are split on ASCII commas and trimmed: "A, B" gives the rows A and B, while a
            // null or empty string gives none.
            for (String name : b.getPsgNames().split(",")) {
                psgs.add(name.trim());
            }
        }
        psgs_lv.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, psgs));
        List<String> approves = new ArrayList<>();
        if (b.getApproves() != null) {
            for (ApprovesBean a : b.getApproves()) {
                // Each decision reads 第N级：reason; the colon stays even when the reason is empty.
                approves.add("第" + a.getLevel() + "级：" + a.approveReason());
            }
        }
        approve_lv.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, approves));
        // The approvals block shows only when there is at least one decision.
        approveInfo_vg.setVisibility(approves.isEmpty() ? View.GONE : View.VISIBLE);
        // Both buttons follow isCanApprove after every load, so they vanish once the server no
        // longer lets the user decide.
        button1_tv.setVisibility(b.isCanApprove() ? View.VISIBLE : View.GONE);
        button2_tv.setVisibility(b.isCanApprove() ? View.VISIBLE : View.GONE);
    }

    public void onButtonClick(View v) {
        // Ignored before the first successful load, so no decision is sent for an order not yet
        // shown.
        if (bean == null) return;
        switch (v.getId()) {
            case R.id.hotel_approve_detail_button1:
                final EditText input = new EditText(context);
                input.setHint("请填写否决原因");
                new AlertDialog.Builder(context)
                        .setTitle("否决")
                        .setView(input)
                        .setNegativeButton(R.string.base_dialog_cancle, null)
                        .setPositiveButton(R.string.base_dialog_confirm, (d, w) -> {
                            String reason = input.getText().toString().trim();
                            // The dialog still closes on its positive button, so an empty reason
                            // only shows the toast and the user must tap 否决 again.
                            if (reason.isEmpty()) {
                                ToastUtils.showTextToast("请填写否决原因");
                            } else {
                                submit(false, reason);
                            }
                        })
                        .show();
                break;
            case R.id.hotel_approve_detail_button2:
                submit(true, "");
                break;
            case R.id.hotel_approve_detail_click_pricedetail:
                // The price detail is only the room title and price shown as a toast.
                ToastUtils.showTextToast(price_name.getText() + "  " + price_pay.getText());
                break;
        }
    }

    private void submit(boolean pass, String reason) {
        // Sent with the same fixed type the fetch uses.
        DataManager.submitApprove("newHotel", orderNo, pass, reason).subscribe(resp -> {
            ToastUtils.showTextToast(resp.getStatus() == 200 ? (pass ? "审批通过" : "已否决") : resp.getMsg());
            if (resp.getStatus() == 200) {
                // Reloading shows the new status and hides the buttons if the server no longer
                // allows a decision.
                getData();
            }
        }, e -> ToastUtils.showTextToast(getString(R.string.base_request_error_dialog)));
    }
}
