/*
 * Base activity for the train refund/change order detail screen. initData reads the order number
 * from the intent, and initView binds the views of one shared layout to public fields so
 * subclasses can fill them. initView also wires the old-route and cancel clicks to the overridable
 * hooks gotoOrigin and cancel, which are empty here. setApproveData rebuilds the approval list
 * from scratch on each call.
 */
package com.velratro.tmc.train.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.train.bean.ApprovesBean;
import com.velratro.tmc.train.views.TrainInfoCardView;
import com.velratro.tmc.utils.DialogUtil;
import com.velratro.tmc.views.ItemView;
import com.velratro.tmc.views.MyDialog;
import com.velratro.tmc.views.TitleView;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The detail screen of a train refund or change order (extra "orderNo"): the train card, the
 * passengers, the amounts, the notice channels and the approvals. Subclasses load the order and
 * fill the views; this base finds the views and wires "原行程" (gotoOrigin) and the cancel button
 * (confirm, then cancel()).
 */
public abstract class BaseAlterReturnTrainOrderDetailActivity extends BaseActivity {

    /** What the order is, e.g. "退票"; used in the cancel question. */
    public String typeName = "";
    /**
     * Read from the "orderNo" extra in initData; it is null when the extra is missing.
     */
    public String orderNoStr;

    public TitleView titleView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView state;
    public TextView price;
    public TextView textView4;
    public TextView tvPriceDesc;
    public TextView tvDescrible;
    public TextView trainAlterReturnPriceDesc;
    public TextView pay_price;
    public TextView alterTrainDetailPriceBx;
    public TextView tvSendMessage;
    public TextView trainOrderDetailButton2;
    public TrainInfoCardView cv;
    public ExpandableListView psgs_elv;
    public ItemView trainOrderDetailTpReason;
    public View ticketNo;
    public View item_price;
    public View bxLayout;
    public View itemBaoxian;
    public View cancle_bt;
    public View pay_bt;
    public View bottomPriceLayout;
    public View llContanctSend;
    public View item_oldRouteInfo;
    public View llPersion;
    public View itemTicketGate;
    public View trainOrderDetailCbReason;
    public View trainOrderDetailBookSomething;
    public View approveReasonLayout;
    public RecyclerView approveReasonRv;
    /**
     * This adapter and its item list are created here but never attached to approveReasonRv or
     * filled in this class; subclasses do that.
     */
    public MultiTypeAdapter approveReasonAdapter = new MultiTypeAdapter();
    public Items approveReasonItems = new Items();
    /**
     * Private, so subclasses reach it only through setApproveData.
     */
    private LinearLayout approveStateLayout;

    /** Opens cls for the order orderNo (extra "orderNo"). */
    public static void jumpToOrderDetail(Context context, String orderNo, Class<?> cls) {
        // No FLAG_ACTIVITY_NEW_TASK is set, so context should be an Activity.
        Intent intent = new Intent(context, cls);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alter_return_train_order_detail;
    }

    @Override
    protected void initData() {
        orderNoStr = getIntent().getStringExtra("orderNo");
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.train_ar_title);
        swipeRefreshLayout = findViewById(R.id.train_ar_refresh);
        state = findViewById(R.id.train_ar_state);
        price = findViewById(R.id.train_ar_price);
        textView4 = findViewById(R.id.train_ar_price_label);
        tvPriceDesc = findViewById(R.id.train_ar_bottom_desc);
        tvDescrible = findViewById(R.id.train_ar_describle);
        trainAlterReturnPriceDesc = findViewById(R.id.train_ar_fee_label);
        pay_price = findViewById(R.id.train_ar_fee);
        alterTrainDetailPriceBx = findViewById(R.id.train_ar_bx_price);
        tvSendMessage = findViewById(R.id.train_ar_send_message);
        trainOrderDetailButton2 = findViewById(R.id.train_ar_button2);
        cv = findViewById(R.id.train_ar_cv);
        psgs_elv = findViewById(R.id.train_ar_psgs);
        trainOrderDetailTpReason = findViewById(R.id.train_ar_tp_reason);
        ticketNo = findViewById(R.id.train_ar_ticket_no);
        item_price = findViewById(R.id.train_ar_item_price);
        bxLayout = findViewById(R.id.train_ar_bx_layout);
        itemBaoxian = findViewById(R.id.train_ar_item_baoxian);
        cancle_bt = findViewById(R.id.train_ar_cancel);
        pay_bt = findViewById(R.id.train_ar_pay);
        bottomPriceLayout = findViewById(R.id.train_ar_bottom);
        llContanctSend = findViewById(R.id.train_ar_send_layout);
        item_oldRouteInfo = findViewById(R.id.train_ar_old_route);
        llPersion = findViewById(R.id.train_ar_persion);
        itemTicketGate = findViewById(R.id.train_ar_ticket_gate);
        trainOrderDetailCbReason = findViewById(R.id.train_ar_cb_reason);
        trainOrderDetailBookSomething = findViewById(R.id.train_ar_book_something);
        approveReasonLayout = findViewById(R.id.approveReasonLayout);
        approveReasonRv = findViewById(R.id.approveReasonRv);
        approveStateLayout = findViewById(R.id.train_ar_approve_state);

        // Both listeners call hooks that are empty here, so a subclass that does not override them
        // gets clicks that do nothing.
        item_oldRouteInfo.setOnClickListener(v -> gotoOrigin());
        // typeName is read when the button is clicked, not when the listener is set, so a subclass
        // may set it any time before that. With the default empty string the question reads
        // "确定取消吗？".
        cancle_bt.setOnClickListener(v -> DialogUtil.showDialog(context, getString(R.string.base_dialog_title_reminder),
                getString(R.string.base_dialog_cancle), getString(R.string.base_dialog_confirm),
                "确定取消" + typeName + "吗？", new MyDialog.OnButtonClickListener() {
                    // The left button does nothing here; only the right one reaches cancel().
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {
                        cancel();
                    }
                }));
    }

    @Override
    protected void setViews() {
    }

    /** Opens the order this one was made from. */
    protected void gotoOrigin() {
    }

    /** Cancels the order; called after the user confirmed. */
    protected void cancel() {
    }

    /** Shows the approval levels of the order, one line each; hidden when there are none. */
    public void setApproveData(List<ApprovesBean> approves) {
        // Old lines are removed first, so repeated calls replace the list rather than append to
        // it.
        approveStateLayout.removeAllViews();
        // Null and empty are treated alike: the layout is cleared and hidden.
        if (approves == null || approves.isEmpty()) {
            approveStateLayout.setVisibility(View.GONE);
            return;
        }
        approveStateLayout.setVisibility(View.VISIBLE);
        for (ApprovesBean a : approves) {
            TextView tv = new TextView(context);
            tv.setTextColor(0xff333333);
            tv.setPadding(0, 6, 0, 6);
            // The result is used with isEmpty(), so approveReason() must return non-null.
            String reason = a.approveReason();
            // Level 2 with reason "出差" gives "第2级审批：出差"; with an empty reason the line is just
            // "第2级审批".
            tv.setText("第" + a.getLevel() + "级审批" + (reason.isEmpty() ? "" : "：" + reason));
            approveStateLayout.addView(tv);
        }
    }
}
