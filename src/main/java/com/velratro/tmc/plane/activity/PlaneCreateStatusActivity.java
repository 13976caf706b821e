/*
 * Shows how a flight booking ended, using intent extras, and sends the user on from there.
 * initData keeps the extras that the buttons need later: the order number, the trip-application
 * flag and the trip number. initView reads the extras it only displays and renders the state,
 * total, order number and legs. Every exit (back icon, home text, system back key) goes through
 * goBack, while the order button replaces this screen with the order's detail or the flight order
 * list.
 */
package com.velratro.tmc.plane.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.personalcenter.activity.ApplyNoDetailActivity;
import com.velratro.tmc.personalcenter.activity.OrderListActivity;
import com.velratro.tmc.plane.bean.PlaneRouteBeanWF;
import com.velratro.tmc.utils.MUtils;

/**
 * The flight order was made and waits for approval (needApprove) or for its ticket: shows the
 * legs (firstRoute, secondRoute) and the total (totalPrices). "查看订单" opens the order when
 * there is one (orderNo), else the flight orders; back goes to the trip application it came from
 * (fromTripApply, tripApproveNo) or to the flight search.
 */
public class PlaneCreateStatusActivity extends BaseActivity {

    private String orderNo;
    private boolean fromTripApply;
    private String tripApproveNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plane_create_status;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        fromTripApply = intent.getBooleanExtra("fromTripApply", false);
        tripApproveNo = intent.getStringExtra("tripApproveNo");
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing needApprove counts as false, so the screen says it waits for ticketing; a
        // missing totalPrices shows as ¥0.
        boolean needApprove = intent.getBooleanExtra("needApprove", false);
        ((TextView) findViewById(R.id.createStatusTv)).setText(needApprove ? "订单已提交，等待审批" : "订单已提交，等待出票");
        ((TextView) findViewById(R.id.createPriceTv)).setText("订单总额：¥" + PlaneListActivity.price(intent.getDoubleExtra("totalPrices", 0)));
        ((TextView) findViewById(R.id.createOrderNoTv)).setText(TextUtils.isEmpty(orderNo) ? "" : "订单号：" + orderNo);
        // Each leg becomes one line; a one-way booking carries no secondRoute, so appendRoute
        // skips it and a single line shows.
        StringBuilder routes = new StringBuilder();
        appendRoute(routes, (PlaneRouteBeanWF) intent.getSerializableExtra("firstRoute"));
        appendRoute(routes, (PlaneRouteBeanWF) intent.getSerializableExtra("secondRoute"));
        ((TextView) findViewById(R.id.createRoutesTv)).setText(routes.toString());
    }

    private static void appendRoute(StringBuilder sb, PlaneRouteBeanWF route) {
        if (route == null || route.getBean() == null) return;
        // The newline goes only between two legs, so the text never starts with an empty line.
        if (sb.length() > 0) sb.append("\n");
        sb.append(route.getBean().getDeptdate()).append(" ").append(route.getBean().getDepttime()).append(" ")
                .append(route.getBean().getOrgname()).append("-").append(route.getBean().getArriname()).append(" ")
                .append(route.getBean().getCarriername()).append(route.getBean().getAirline());
    }

    @Override
    protected void setViews() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.createBackIv).setOnClickListener(v -> goBack());
        findViewById(R.id.createHomeTv).setOnClickListener(v -> goBack());
        findViewById(R.id.createOrderTv).setOnClickListener(v -> {
            Intent intent;
            if (TextUtils.isEmpty(orderNo)) {
                intent = new Intent(this, OrderListActivity.class);
                intent.putExtra("class", "air");
            } else {
                intent = new Intent(this, PlaneOrderDetailActivity.class);
                intent.putExtra("orderNo", orderNo);
            }
            startActivity(intent);
            // Finishing here keeps this status screen out of the back stack once the order screen
            // is open.
            finish();
        });
    }

    /**
     * The system back key takes the same path as the back icon instead of returning to the booking
     * screens beneath.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        if (fromTripApply) {
            MUtils.jumpToPageIfFromTrip(this, ApplyNoDetailActivity.class, tripApproveNo);
        } else {
            // NEW_TASK together with CLEAR_TASK ends the activities already in the task, so the
            // flight search becomes the only screen left.
            MUtils.jumpToPage(this, PlaneQueryActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
    }
}
