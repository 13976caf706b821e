/*
 * Loads one flight order by number and renders it into fixed text views and two row lists. getData
 * asks the server, and show fills the state, time, total, contact, travel-policy text, route rows,
 * and traveller and insurance rows. When againRequest was set, a single delayed reread is
 * scheduled through the again Runnable posted on statusTv, and onDestroy removes it. getTitleText
 * is the only hook for changing what the screen shows.
 */
package com.velratro.tmc.plane.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.plane.bean.InsuranceBean;
import com.velratro.tmc.plane.bean.PlaneOrderDetailBean;


/**
 * A stored flight order (extra "orderNo") as the server keeps it: number, state, legs,
 * passengers, contact and total. With "againRequest" (an order ticketed right after booking) the
 * order is read once more a moment later, so the ticketing state shows.
 */
public class PlaneOrderDetailActivity extends BaseActivity {

    /**
     * Milliseconds before the single reread, so 3000 waits three seconds.
     */
    private static final long AGAIN_DELAY = 3000;

    private String orderNo;
    private boolean againRequest;
    private TextView titleTv, orderNoTv, statusTv, createTimeTv, totalTv, contactTv, policyTv;
    private LinearLayout routesLayout, psgsLayout;
    /**
     * One shared instance, so the very object that is posted can be removed again in onDestroy.
     */
    private final Runnable again = this::getData;

    /** The screen's title; the change and refund detail screens show their own. */
    protected String getTitleText() {
        return "机票订单详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plane_order_detail;
    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        againRequest = getIntent().getBooleanExtra("againRequest", false);
    }

    @Override
    protected void findViews() {
        titleTv = findViewById(R.id.orderDetailTitleTv);
        orderNoTv = findViewById(R.id.orderDetailNoTv);
        statusTv = findViewById(R.id.orderDetailStatusTv);
        createTimeTv = findViewById(R.id.orderDetailTimeTv);
        totalTv = findViewById(R.id.orderDetailTotalTv);
        contactTv = findViewById(R.id.orderDetailContactTv);
        policyTv = findViewById(R.id.orderDetailPolicyTv);
        routesLayout = findViewById(R.id.orderDetailRoutesLayout);
        psgsLayout = findViewById(R.id.orderDetailPsgsLayout);
    }

    @Override
    protected void initView() {
        titleTv.setText(getTitleText());
        // The number comes from the extra and shows before the server answers.
        orderNoTv.setText("订单号：" + orderNo);
    }

    @Override
    protected void setViews() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.orderDetailBackIv).setOnClickListener(v -> finish());
    }

    @Override
    protected void getData() {
        DataManager.getPlaneOrderDetail(orderNo).subscribe(response -> {
            if (response.getStatus() == 200 && response.getData() != null) {
                show(response.getData());
                if (againRequest) {
                    // The flag is cleared before posting, so the reread, which comes back through
                    // getData, does not schedule another.
                    againRequest = false;
                    statusTv.postDelayed(again, AGAIN_DELAY);
                }
            } else {
                // On an error status the message replaces the state text, and the other fields
                // keep what they showed before.
                statusTv.setText(response.getMsg());
            }
        }, t -> statusTv.setText("网络不给力，请检查您的网络"));
    }

    private void show(PlaneOrderDetailBean order) {
        statusTv.setText(order.getStatusName());
        createTimeTv.setText("下单时间：" + order.getCreateTime());
        totalTv.setText("¥" + PlaneListActivity.price(order.getTotalprice()));
        contactTv.setText("联系人：" + nonNull(order.getLinkName()) + " " + nonNull(order.getLinkPhone()));
        // The policy block appears only when the order is flagged 1 and names a policy; the reason
        // line is added only when a reason was given.
        if (order.getWeibeiflag() == 1 && !TextUtils.isEmpty(order.getBookpolicy())) {
            policyTv.setVisibility(View.VISIBLE);
            policyTv.setText("违反差旅政策：" + order.getBookpolicy()
                    + (TextUtils.isEmpty(order.getWbreason()) ? "" : "\n原因：" + order.getWbreason()));
        } else {
            policyTv.setVisibility(View.GONE);
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // The rows are cleared first because the reread calls show again; without this, every row
        // would appear twice.
        routesLayout.removeAllViews();
        if (order.getRoutes() != null) {
            for (PlaneOrderDetailBean.Route route : order.getRoutes()) {
                TextView row = (TextView) inflater.inflate(R.layout.item_plane_order_detail_row, routesLayout, false);
                // A sequence of "1" marks the way back; any other value, null included, is
                // labelled 去程.
                row.setText(("1".equals(route.getXuhao()) ? "返程 " : "去程 ") + route.getDeptdate() + " "
                        + route.getOrgcityname() + "-" + route.getDstcityname() + "\n"
                        + nonNull(route.getCarriername()) + route.getAirline() + " " + route.getDepttime() + "-" + route.getArritime()
                        + " " + nonNull(route.getCodeDes()) + " ¥" + PlaneListActivity.price(route.getPrice()));
                routesLayout.addView(row);
            }
        }
        psgsLayout.removeAllViews();
        if (order.getUsers() != null) {
            for (PlaneOrderDetailBean.Psg psg : order.getUsers()) {
                TextView row = (TextView) inflater.inflate(R.layout.item_plane_order_detail_row, psgsLayout, false);
                row.setText(psg.getName() + "  " + nonNull(psg.getCertno()) + "  " + nonNull(psg.getMobile()));
                psgsLayout.addView(row);
            }
        }
        // Insurance rows go into the same layout after the travellers, one row per insurance; the
        // earlier removeAllViews on psgsLayout clears them too before a reread.
        if (order.getInsurances() != null) {
            for (InsuranceBean insurance : order.getInsurances()) {
                TextView row = (TextView) inflater.inflate(R.layout.item_plane_order_detail_row, psgsLayout, false);
                row.setText("保险：" + insurance.getName() + " ¥" + PlaneListActivity.price(insurance.getSalePrice()) + "/份");
                psgsLayout.addView(row);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending reread so getData does not run after the screen is gone; statusTv is
        // checked for null before use.
        if (statusTv != null) statusTv.removeCallbacks(again);
        super.onDestroy();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
