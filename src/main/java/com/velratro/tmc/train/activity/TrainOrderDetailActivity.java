/*
 * Loads one stored train order by its number and fills the screen from it. getData builds an
 * orderno request and hands it to load; a 200 with data is kept in bean and drawn by show, and
 * anything else only toasts. load, stateText, show and openLink are protected, so a subclass can
 * change the request, the state wording, the rendering or the link target while this flow stays
 * the same. The refund link starts hidden and appears only when the order carries a refund order
 * number.
 */
package com.velratro.tmc.train.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.TrainOrderDetailBean;
import com.velratro.tmc.train.views.TrainInfoCardView;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.MUtils;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.TimeUtils;
import com.velratro.tmc.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 火车票订单详情 (extra "orderNo"): the stored order with its train, state, price, passengers and
 * contact; a refunded ticket links to its refund detail.
 */
public class TrainOrderDetailActivity extends BaseActivity {

    protected String orderNo;
    /**
     * Stays null until a successful response, which is why openLink checks it.
     */
    protected TrainOrderDetailBean bean;
    protected TextView titleTv;
    protected TextView orderNoTv;
    protected TextView stateTv;
    protected TextView priceTv;
    protected TextView psgTv;
    protected TextView contactTv;
    protected TextView linkTv;
    protected TrainInfoCardView cv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_order_detail;
    }

    @Override
    protected void initData() {
        // May be null when the extra is absent; it is put into the request as is.
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    protected void initView() {
        titleTv = findViewById(R.id.train_order_detail_title);
        orderNoTv = findViewById(R.id.train_order_detail_orderno);
        stateTv = findViewById(R.id.train_order_detail_state);
        priceTv = findViewById(R.id.train_order_detail_price);
        psgTv = findViewById(R.id.train_order_detail_psg);
        contactTv = findViewById(R.id.train_order_detail_contact);
        linkTv = findViewById(R.id.train_order_detail_link);
        cv = findViewById(R.id.train_order_detail_cv);
        findViewById(R.id.train_order_detail_back).setOnClickListener(v -> finish());
        // The listener is attached before any data arrives, so openLink has to check for a loaded
        // order itself.
        linkTv.setOnClickListener(v -> openLink());
    }

    @Override
    protected void setViews() {
        titleTv.setText("订单详情");
        // Hidden until show decides from the loaded order whether a refund exists.
        linkTv.setVisibility(View.GONE);
    }

    @Override
    protected void getData() {
        Map<String, String> map = new HashMap<>();
        // The request key is the lowercase "orderno", unlike the extra name.
        map.put("orderno", orderNo);
        load(AppUtils.getJson(map), new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean resp, int status, String msg, Object o) {
                if (status == 200 && o != null) {
                    bean = (TrainOrderDetailBean) o;
                    show(bean);
                } else {
                    ToastUtils.showTextToast(msg);
                }
                return false;
            }

            @Override
            public boolean onFailed(Throwable t) {
                // On failure the fields keep their layout defaults and bean stays null.
                ToastUtils.showTextToast(getString(R.string.base_request_error_dialog));
                return false;
            }
        });
    }

    protected void load(String json, RetrofitUtil.OnResponse callback) {
        // The parsed TrainOrderDetailBean reaches the callback as its data argument, which getData
        // casts.
        RetrofitUtil.getTrainOrderDetail(context, json, TrainOrderDetailBean.class, callback);
    }

    protected String stateText(int code) {
        // Turns the numeric order status into display text through MUtils.
        return MUtils.getTrainOrderStateByCode(code);
    }

    protected void show(TrainOrderDetailBean b) {
        orderNoTv.setText("订单号：" + b.getOrderno());
        stateTv.setText(stateText(b.getOrderStatus()));
        cv.setStart_station(b.getFromStation());
        cv.setStart_time(b.getFromTime());
        cv.setEnd_station(b.getArriveStation());
        cv.setEnd_time(b.getArriveTime());
        cv.setRun_time(b.getRunTime());
        cv.setTraincode(b.getTrainCode());
        cv.setSeatType(b.getSeatType());
        // The card dates are set only when the times are present; an offset of 0 and the pattern
        // MM-dd are passed, so an empty time leaves the card's date as it was.
        if (!TextUtils.isEmpty(b.getTravelTime())) {
            cv.setStart_date(TimeUtils.getDateByCostDays(b.getTravelTime(), 0, "MM-dd"));
        }
        if (!TextUtils.isEmpty(b.getArrivalTime())) {
            cv.setEnd_date(TimeUtils.getDateByCostDays(b.getArrivalTime(), 0, "MM-dd"));
        }
        double p = b.getTotalPrice();
        // Whole amounts drop the decimal part: 245.0 shows as "¥245", while 245.5 shows as
        // "¥245.5".
        priceTv.setText("¥" + (p == (long) p ? String.valueOf((long) p) : String.valueOf(p)));
        psgTv.setText(b.getPsgNames());
        // A null name or mobile becomes empty text, so a missing name leaves two leading spaces
        // before the mobile.
        contactTv.setText((b.getContactName() == null ? "" : b.getContactName()) + "  " + (b.getContactMobile() == null ? "" : b.getContactMobile()));
        linkTv.setText("退票详情");
        // The link shows only when the order has a non-empty refund order number.
        linkTv.setVisibility(TextUtils.isEmpty(b.getTpOrderno()) ? View.GONE : View.VISIBLE);
    }

    protected void openLink() {
        // Ensures an order has loaded and has a refund number before leaving the screen.
        if (bean != null && !TextUtils.isEmpty(bean.getTpOrderno())) {
            Intent intent = new Intent(this, TrainReturnDetailActivity.class);
            // Passes the refund order number under the same "orderNo" key that this screen reads.
            intent.putExtra("orderNo", bean.getTpOrderno());
            startActivity(intent);
        }
    }
}
