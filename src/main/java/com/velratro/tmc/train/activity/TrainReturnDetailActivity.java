/*
 * Shows one train refund order and keeps it current. getData, a pull to refresh, a successful
 * cancel and a "traintp" push all run getOrderDetail. When that reply holds a refund order, it
 * fills the base screen's views through updateViews and then fetches the status text with
 * getDescrible. The refund and its origin order are kept in fields, so gotoOrigin and the later
 * calls read the last loaded reply. The EventBus registration made in initView is undone in
 * onDestroy.
 */
package com.velratro.tmc.train.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.velratro.tmc.train.adapter.TrainReturnOrderPsgsAdapter;
import com.velratro.tmc.train.bean.ARRoot;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.ReturnOrderDetailBean;
import com.velratro.tmc.train.bean.TrainJpushEvent;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.MUtils;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.TimeUtils;
import com.velratro.tmc.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退票详情 of a ticket of a train order (extra "orderNo" = the refund order; the push "traintp"
 * opens it): the refunded passenger, the amounts and state, the reason and the approvals; "取消退票"
 * while the refund is still open (status 5). "查看原行程" opens the train order.
 */
public class TrainReturnDetailActivity extends BaseAlterReturnTrainOrderDetailActivity {

    /**
     * The change order from the last reply, or null. When it is present, its route is shown
     * instead of the refund's own route.
     */
    private ReturnOrderDetailBean origin;
    /**
     * The refund order from the last reply. It stays null until a reply carries one, and
     * gotoOrigin checks for that.
     */
    private ReturnOrderDetailBean refund;
    /**
     * Holds the one refunded passenger, or nothing. It is cleared on each update, so a refresh
     * never adds the passenger twice.
     */
    private final List<ReturnOrderDetailBean.TuipiaoUserBean> psgs = new ArrayList<>();

    @Override
    protected void initView() {
        // super.initView() runs first because the views changed below belong to the base screen.
        super.initView();
        typeName = "退票";
        titleView.setTitle("退票详情");
        tvPriceDesc.setText("退票费：");
        trainOrderDetailButton2.setText("取消退票");
        pay_bt.setVisibility(View.GONE);
        cancle_bt.setVisibility(View.GONE);
        llPersion.setVisibility(View.GONE);
        itemTicketGate.setVisibility(View.GONE);
        trainOrderDetailCbReason.setVisibility(View.GONE);
        trainOrderDetailBookSomething.setVisibility(View.GONE);
        itemBaoxian.setVisibility(View.GONE);
        ticketNo.setVisibility(View.GONE);
        // Pulling to refresh reloads the whole detail. Both reply callbacks stop the spinner
        // again.
        swipeRefreshLayout.setOnRefreshListener(this::getOrderDetail);
        approveReasonLayout.setVisibility(View.GONE);
        // This registration is paired with the unregister in onDestroy. Without it, the activity
        // would keep getting events after it is closed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void getData() {
        getOrderDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onTrainJpushEvent(TrainJpushEvent event) {
        // Any other push kind is ignored. Only a refund push reloads this screen.
        if ("traintp".equals(event.getFromType())) {
            getOrderDetail();
        }
    }

    private void getOrderDetail() {
        Map<String, String> map = new HashMap<>();
        // orderNoStr is the refund order number that the base screen takes from the Intent.
        map.put("orderno", orderNoStr);
        RetrofitUtil.getTrainAlterReturnOrderDetail(context, AppUtils.getJson(map), ARRoot.class, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object o) {
                swipeRefreshLayout.setRefreshing(false);
                // A reply with status 200 but no parsed body is handled like an error, and msg is
                // shown as a toast.
                if (status == 200 && o != null) {
                    ARRoot root = (ARRoot) o;
                    // init() runs before the two orders are read. Per the bean's notes, this is
                    // where the refunded passenger gets its certificate type.
                    root.init();
                    origin = root.getGq();
                    refund = root.getTg();
                    // With no refund order, the views keep what they showed before and no status
                    // text is asked for.
                    if (refund != null) {
                        updateViews();
                        // This must come after refund is set, because getDescrible reads its
                        // showStatus.
                        getDescrible();
                    }
                } else {
                    ToastUtils.showTextToast(msg);
                }
                return false;
            }

            @Override
            public boolean onFailed(Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                return false;
            }
        });
    }

    private void getDescrible() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "train");
        // The text asked for depends on the refund's status. "tp" marks it as a refund message.
        map.put("status", String.valueOf(refund.getShowStatus()));
        map.put("orderno", orderNoStr);
        map.put("yewuStatus", "tp");
        RetrofitUtil.getMsg(context, AppUtils.getJson(map), null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object o) {
                // data is raw JSON text. For example, "\"请稍候\"" parses to 请稍候, while "null" or a
                // failed call gives null, which hides the view.
                String text = status == 200 ? new Gson().fromJson(bean.getData(), String.class) : null;
                tvDescrible.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                tvDescrible.setText(text);
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {
                tvDescrible.setVisibility(View.GONE);
                return true;
            }
        });
    }

    private void updateViews() {
        // The title is the refund order number. It falls back to "退票详情" when that number is empty.
        titleView.setTitle(TextUtils.isEmpty(refund.getGtOrderno()) ? "退票详情" : refund.getGtOrderno());
        state.setText(MUtils.getTrainReturnOnlyStateByCode(refund.getShowStatus()));
        // A refund of a changed ticket shows the route after the change. Otherwise the refund's
        // own route is used.
        ReturnOrderDetailBean.GaiqianRouteBean route = origin != null ? origin.getGaiqianRoute() : refund.getGaiqianRoute();
        if (route != null) {
            cv.setStart_station(route.getFromStation());
            cv.setStart_time(route.getFromTime());
            cv.setEnd_station(route.getArriveStation());
            cv.setEnd_time(route.getArriveTime());
            cv.setRun_time(route.getRunTime());
            // Both dates are set only when both are present. An offset of 0 days reformats the
            // date as MM-dd, for example 05-01.
            if (!TextUtils.isEmpty(route.getTravelTime()) && !TextUtils.isEmpty(route.getArrivalTime())) {
                cv.setStart_date(TimeUtils.getDateByCostDays(route.getTravelTime(), 0, "MM-dd"));
                cv.setEnd_date(TimeUtils.getDateByCostDays(route.getArrivalTime(), 0, "MM-dd"));
            }
        }
        ReturnOrderDetailBean.TuipiaoUserBean user = refund.getTuipiaoUser();
        psgs.clear();
        if (user != null) {
            psgs.add(user);
            cv.setTraincode(user.getTrainCode());
            cv.setSeatType(user.getSeattype());
            price.setText(String.format("¥%s", user.getKhTuikuan()));
            pay_price.setText(String.valueOf(user.getKhShouxufei()));
            // Status 1 shows the actual insurance refund. Every other status shows "--".
            alterTrainDetailPriceBx.setText(refund.getShowStatus() == 1 ? "¥" + user.getKhBxTuikuan() : "--");
        }
        // A new adapter is set on each update, so it always shows the current psgs.
        psgs_elv.setAdapter(new TrainReturnOrderPsgsAdapter(this, psgs));
        // For example, status 1 with insurance refunded gives "实际退款：(含退保险费)". Status 5 without
        // insurance gives "预估退款：".
        textView4.setText((refund.getShowStatus() == 1 ? "实际" : "预估") + "退款：" + (refund.isWhetherReInsurance() ? "(含退保险费)" : ""));
        trainOrderDetailTpReason.setVisibility("0".equals(refund.getShowRefundReason()) ? View.GONE : View.VISIBLE);
        trainOrderDetailTpReason.setContent(TextUtils.isEmpty(refund.getRefundReason()) ? "其他原因" : refund.getRefundReason());
        bxLayout.setVisibility(refund.isWhetherReInsurance() ? View.VISIBLE : View.GONE);
        cancle_bt.setVisibility(refund.getShowStatus() == 5 ? View.VISIBLE : View.GONE);
        // The bottom price bar is hidden only at status 1.
        bottomPriceLayout.setVisibility(refund.getShowStatus() == 1 ? View.GONE : View.VISIBLE);
        // Both flags give "短信和邮箱", and each flag on its own gives its own word. Neither gives "",
        // which hides the whole row.
        String send = refund.isSend() && refund.isSendEmail() ? "短信和邮箱" : refund.isSend() ? "短信" : refund.isSendEmail() ? "邮箱" : "";
        tvSendMessage.setText(send);
        llContanctSend.setVisibility(send.isEmpty() ? View.GONE : View.VISIBLE);
        // This row is shown under the same condition gotoOrigin checks, so tapping it always has
        // an order to open.
        item_oldRouteInfo.setVisibility(TextUtils.isEmpty(refund.getOrderno()) ? View.GONE : View.VISIBLE);
        setApproveData(refund.getApproves());
    }

    @Override
    protected void gotoOrigin() {
        // Nothing happens before the detail has loaded or when the refund has no train order.
        if (refund != null && !TextUtils.isEmpty(refund.getOrderno())) {
            Intent intent = new Intent(this, TrainOrderDetailActivity.class);
            intent.putExtra("orderNo", refund.getOrderno());
            startActivity(intent);
        }
    }

    @Override
    protected void cancel() {
        Map<String, String> map = new HashMap<>();
        // The refund order number is sent as tporderno here, unlike the orderno key used by the
        // detail calls.
        map.put("tporderno", orderNoStr);
        RetrofitUtil.cancleTrainTuiPiao(this, AppUtils.getJson(map), null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object o) {
                if (status == 200) {
                    ToastUtils.showTextToast("取消成功");
                    // Reloading brings in the new status, which hides the cancel button and
                    // updates the amounts.
                    getOrderDetail();
                } else {
                    ToastUtils.showTextToast(msg);
                }
                return false;
            }

            @Override
            public boolean onFailed(Throwable t) {
                // A failed call shows no message and leaves the screen as it was.
                return false;
            }
        });
    }
}
