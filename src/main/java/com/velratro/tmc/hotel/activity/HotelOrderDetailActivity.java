/*
 * Displays one hotel order and lets the booker cancel it or an approver agree or reject. getData
 * loads the order by orderNo into detail, and show renders every section from detail. show runs
 * again after a pull-to-refresh and after change posts a cancel or approval, whose response
 * replaces detail. onClick reads detail, so taps before the first successful load are ignored. The
 * approval-reason list uses a MultiTypeAdapter bound once to reasonItems and refreshed in place.
 */
package com.velratro.tmc.hotel.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liubo.filterbar.FilterBar;
import com.velratro.tmc.R;
import com.velratro.tmc.approve.adapter.HotelApprovePersionStateAdapter;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.common.dialog.ApproveReasonDialogUtil;
import com.velratro.tmc.common.viewbinder.OrderApprovalViewBinder;
import com.velratro.tmc.hotel.adapter.HotelConfirmPsgAdapter;
import com.velratro.tmc.hotel.bean.newbean.HotelOrderDetail;
import com.velratro.tmc.hotel.bean.newbean.OrderApproval;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.net.RxTransformer;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.CommonRequestParams;
import com.velratro.tmc.utils.DialogUtil;
import com.velratro.tmc.utils.MUtils;
import com.velratro.tmc.utils.TimeUtils;
import com.velratro.tmc.utils.ToastUtils;
import com.velratro.tmc.views.EmptyView;
import com.velratro.tmc.views.HotelDetailCardView;
import com.velratro.tmc.views.ItemViewCorner;
import com.velratro.tmc.views.MyDialog;
import com.velratro.tmc.views.MyExpandableListView;
import com.velratro.tmc.views.TextItem;
import com.velratro.tmc.views.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A hotel order (extra "orderNo"): hotel, stay, guests, contact, policy, price, state and
 * approvers. The booker may cancel it while it is open; an approver of the waiting level
 * (opened with tag "wappro") may approve or reject it. Pull to refresh reloads it.
 */
public class HotelOrderDetailActivity extends BaseActivity {
    TextView price_pay;
    TextView price_guarantee;
    TextView price_name;
    TextView button1_tv;
    TextView button2_tv;
    TextItem contact_tv;
    TextItem tel_tv;
    TextItem email_tv;
    TextItem applyNo_iv;
    TextItem reason_iv;
    TextItem weiItem_iv;
    TextItem weiReason_iv;
    MyExpandableListView psgs_lv;
    View approveStatus_vg;
    View guarantee_ll;
    HotelDetailCardView cv;
    ItemViewCorner timeKeep;
    SwipeRefreshLayout swipeRefreshLayout;
    TitleView titleView;
    MyExpandableListView expandableListView;
    EmptyView emptyView;
    NestedScrollView scrollView;
    TextView hotelOrderDetailButton3;
    TextView hotelOrderDetailButton4;
    ConstraintLayout activityHotelOrderDetail;
    TextItem hotelConfirmSend;
    TextView hotelFaPiao;
    TextView hotelCancelRule;
    LinearLayout llChailvInfo;
    FilterBar bottomFilterBar;
    RecyclerView approveReasonRv;
    LinearLayout approveReasonLayout;

    /**
     * Read from the launch intent and sent with every request in this class.
     */
    private String orderNo;
    /**
     * Only "wappro" has an effect: it allows the agree and reject buttons when the order also says
     * it can be approved.
     */
    private String tag;
    /**
     * The last order returned by the server; null until the first load succeeds.
     */
    private HotelOrderDetail detail;
    /**
     * The same instance is handed to reasonAdapter in initView, so show refills it with clear and
     * addAll and then notifies, rather than setting new items.
     */
    private final Items reasonItems = new Items();
    private final MultiTypeAdapter reasonAdapter = new MultiTypeAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_order_detail;
    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        tag = getIntent().getStringExtra("tag");
    }

    @Override
    protected void initView() {
        titleView.setTitle("酒店订单详情");
        reasonAdapter.register(OrderApproval.class, new OrderApprovalViewBinder(null));
        reasonAdapter.setItems(reasonItems);
        approveReasonRv.setLayoutManager(new LinearLayoutManager(this));
        approveReasonRv.setAdapter(reasonAdapter);
        bottomFilterBar.setVisibility(View.GONE);
        // A pull calls getData again, and each of its callbacks turns the spinner off.
        swipeRefreshLayout.setOnRefreshListener(this::getData);
    }

    @Override
    protected void setViews() {
    }

    @Override
    protected void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("loginuserid", String.valueOf(DataManager.getUser().getId()));
        String data = AppUtils.dataToJson(map);
        RxRetrofitManager.getInstance().setTag("hotelOrderDetail").getApiService()
                .getHotelOrderDetail(data, "xinglvand", CommonRequestParams.getSign(data))
                .compose(RxTransformer.transformer())
                .subscribe(new RxObserver<BaseResponseBean<HotelOrderDetail>>(this, true) {
                    @Override
                    public void onSuccess(BaseResponseBean<HotelOrderDetail> bean) {
                        swipeRefreshLayout.setRefreshing(false);
                        detail = bean.getData();
                        show();
                    }

                    @Override
                    public void onFailed(BaseResponseBean<HotelOrderDetail> bean) {
                        // The server's message replaces the content and the scroll view is hidden;
                        // detail keeps its previous value.
                        swipeRefreshLayout.setRefreshing(false);
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setTvDesc(bean.getMsg());
                        scrollView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onErrors(Throwable e) {
                        // Apart from the base handling, only the spinner is stopped; the content
                        // stays as it was.
                        super.onErrors(e);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void show() {
        // A missing order leaves the screen as it is.
        if (detail == null) return;
        emptyView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        price_name.setText(detail.getOrderStatus());
        price_pay.setText("¥" + detail.getTotalPriceTure());
        // The guarantee row appears only for a positive guarantee, which is formatted with two
        // decimals.
        guarantee_ll.setVisibility(detail.getGuaranteePrice() > 0 ? View.VISIBLE : View.GONE);
        price_guarantee.setText("¥" + AppUtils.keepNSecimal(String.valueOf(detail.getGuaranteePrice()), 2));
        // The night count comes from TimeUtils.compareDay on the check-in and check-out strings;
        // the room count and order number follow.
        hotelFaPiao.setText(detail.getHotelName() + "\n" + detail.getRoomName() + " | " + detail.getPlanName()
                + "\n" + detail.getCheckIn() + " 至 " + detail.getCheckOut() + "  共"
                + TimeUtils.compareDay(detail.getCheckIn(), detail.getCheckOut()) + "晚  " + detail.getRoomNum() + "间"
                + "\n订单号: " + detail.getOrderNo());
        hotelCancelRule.setText(AppUtils.getRefundTypeDesc(detail.getRefundType()));
        timeKeep.setContent(detail.getArrivalTime());
        contact_tv.setRightText(detail.getContact());
        tel_tv.setRightText(detail.getTel());
        email_tv.setRightText(detail.getEmail());
        applyNo_iv.setRightText(detail.getApplyNo());
        reason_iv.setRightText(detail.getReason());
        weiItem_iv.setRightText(detail.getWeiItem());
        weiReason_iv.setRightText(detail.getWeiReason());
        // The policy-breach item and reason rows are hidden when empty.
        weiItem_iv.setVisibility(TextUtils.isEmpty(detail.getWeiItem()) ? View.GONE : View.VISIBLE);
        weiReason_iv.setVisibility(TextUtils.isEmpty(detail.getWeiReason()) ? View.GONE : View.VISIBLE);
        hotelConfirmSend.setRightText(AppUtils.getPaymentType(detail.getPaymentType()));

        // A fresh guest adapter is built on each call, and every group is expanded so that all
        // guests show without tapping.
        HotelConfirmPsgAdapter psgAdapter = new HotelConfirmPsgAdapter(this, detail.getCustomers());
        psgs_lv.setAdapter(psgAdapter);
        for (int i = 0; i < psgAdapter.getGroupCount(); i++) psgs_lv.expandGroup(i);

        // A null and an empty approval list both hide the approver section and the reason block.
        boolean hasApprovals = detail.getApprovals() != null && !detail.getApprovals().isEmpty();
        approveStatus_vg.setVisibility(hasApprovals ? View.VISIBLE : View.GONE);
        if (hasApprovals) {
            // MUtils.getApproveMapUtils groups the approvals for the expandable list, and each
            // group is expanded.
            HotelApprovePersionStateAdapter adapter = new HotelApprovePersionStateAdapter(this, MUtils.getApproveMapUtils(detail.getApprovals()));
            expandableListView.setAdapter(adapter);
            for (int i = 0; i < adapter.getGroupCount(); i++) expandableListView.expandGroup(i);
            reasonItems.clear();
            reasonItems.addAll(ApproveReasonDialogUtil.getApprovalsed(detail.getApprovals()));
            reasonAdapter.notifyDataSetChanged();
            // ApproveReasonDialogUtil derives the reason block's visibility value from the
            // approvals.
            approveReasonLayout.setVisibility(ApproveReasonDialogUtil.isShowApproveReasonForOrderApproval(detail.getApprovals()));
        } else {
            approveReasonLayout.setVisibility(View.GONE);
        }

        button1_tv.setText("取消订单");
        // Cancel is offered whenever the server marks the order cancellable, whatever the tag;
        // button2 is never shown on this screen.
        button1_tv.setVisibility(detail.isCanCancel() ? View.VISIBLE : View.GONE);
        button2_tv.setVisibility(View.GONE);
        // Both conditions are needed: the screen was opened with tag "wappro", and the server
        // allows approval.
        boolean approving = "wappro".equals(tag) && detail.isCanApprove();
        hotelOrderDetailButton3.setText("同意");
        hotelOrderDetailButton4.setText("拒绝");
        hotelOrderDetailButton3.setVisibility(approving ? View.VISIBLE : View.GONE);
        hotelOrderDetailButton4.setVisibility(approving ? View.VISIBLE : View.GONE);
    }

    void onClick(View v) {
        // Before the first load, or after a change returned no data, detail is null and every tap
        // is ignored.
        if (detail == null) return;
        switch (v.getId()) {
            case R.id.hotel_order_detail_button1:
                // Cancelling asks for confirmation; the left button does nothing, and only the
                // right one calls change.
                DialogUtil.showDialog(this, "提示", "取消", "确定", "确定取消该订单吗？", new MyDialog.OnButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {
                        change("cancel", null);
                    }
                });
                break;
            case R.id.hotel_order_detail_button3:
                change("approve", true);
                break;
            case R.id.hotel_order_detail_button4:
                change("approve", false);
                break;
            case R.id.hotel_order_detail_click_pricedetail:
                double total = detail.getTotalPrice();
                // The dialog receives whether payment is SelfPay, the total, the guarantee and
                // whether one applies, a 0 argument, the room count raised to at least 1 (0 rooms
                // becomes 1), and the rates, or an empty list when none came back.
                DialogUtil.showHotelPriceDialogNew(false, this, "SelfPay".equals(detail.getPaymentType()), total,
                        detail.getGuaranteePrice(), detail.getGuaranteePrice() > 0, 0, Math.max(1, detail.getRoomNum()),
                        detail.getRates() == null ? new ArrayList<>() : detail.getRates());
                break;
            default:
                break;
        }
    }

    /** Cancels the order, or approves (agree true) or rejects it; then shows it again. */
    private void change(String what, Boolean agree) {
        // Object values let agree be serialised as a JSON boolean; for a cancel, agree is left out
        // entirely.
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("loginuserid", String.valueOf(DataManager.getUser().getId()));
        if (agree != null) map.put("agree", agree);
        String data = AppUtils.dataToJson(map);
        (agree == null
                ? RxRetrofitManager.getInstance().setTag("hotelOrderChange").getApiService().cancelHotelOrder(data, "xinglvand", CommonRequestParams.getSign(data))
                : RxRetrofitManager.getInstance().setTag("hotelOrderChange").getApiService().approveHotelOrder(data, "xinglvand", CommonRequestParams.getSign(data)))
                .compose(RxTransformer.transformer())
                .subscribe(new RxObserver<BaseResponseBean<HotelOrderDetail>>(this, true) {
                    // Both endpoints answer with the order. Its data replaces detail, and show
                    // redraws the state and buttons from it. A response without data sets detail
                    // to null, so show returns early and later taps are ignored.
                    @Override
                    public void onSuccess(BaseResponseBean<HotelOrderDetail> bean) {
                        // The toast follows agree: null for a cancel, true for agreement, false
                        // for rejection.
                        ToastUtils.showTextToast(agree == null ? "订单已取消" : (agree ? "已同意" : "已拒绝"));
                        detail = bean.getData();
                        show();
                    }
                });
    }
}
