/*
 * Shows the outcome of a hotel order submission from the intent extras that a booking screen
 * passes in, then sends the user onward. initData reads the extras, and initView sets the success
 * or failure texts and buttons from them. The home button's goBack picks between the trip
 * application detail and the home screen.
 */
package com.velratro.tmc.hotel.activity;

import android.content.Intent;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.hotel.bean.HotelCreateResponseBean;
import com.velratro.tmc.index.IndexActivity;
import com.velratro.tmc.personalcenter.activity.ApplyNoDetailActivity;
import com.velratro.tmc.personalcenter.bean.trip.TripRouteMergeBean;

/**
 * The result of placing a hotel order: success with the order (status 200) or the failure
 * message. From a success the order detail opens; "back" returns to the trip application the
 * booking came from, else to the home screen.
 */
public class HotelCreateStatueActivity extends BaseActivity {
    private HotelCreateResponseBean responseBean;
    private int status;
    private String message;
    private boolean fromTripApply;
    private TripRouteMergeBean routeBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_create_statue;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        responseBean = (HotelCreateResponseBean) intent.getSerializableExtra("createResponseBean");
        // With no "status" extra, the default of 500 makes the screen show failure even if a
        // response bean is present.
        status = intent.getIntExtra("status", 500);
        message = intent.getStringExtra("message");
        fromTripApply = intent.getBooleanExtra("fromTripApply", false);
        routeBean = (TripRouteMergeBean) intent.getSerializableExtra("crmTripRouteBean");
    }

    @Override
    protected void initView() {
        // Success needs both status 200 and a response bean, so a 200 without data still shows the
        // failure texts.
        boolean ok = status == 200 && responseBean != null;
        ((TextView) findViewById(R.id.hotel_statue_title_tv)).setText(ok ? "订单提交成功" : "订单提交失败");
        ((TextView) findViewById(R.id.hotel_statue_msg_tv)).setText(message == null ? "" : message);
        TextView info = findViewById(R.id.hotel_statue_info_tv);
        TextView detail = findViewById(R.id.hotel_statue_detail_btn);
        if (ok) {
            info.setText("订单号: " + responseBean.getOrderNo() + "\n" + responseBean.getHotelName() + " " + responseBean.getRoomName()
                    + "\n" + responseBean.getCheckIn() + " 至 " + responseBean.getCheckOut()
                    + "\n" + (responseBean.getOrderStatus() == null ? "" : responseBean.getOrderStatus()));
            detail.setText("查看订单");
            // Opening the order detail also finishes this screen, so pressing back from the detail
            // does not return to this result.
            detail.setOnClickListener(v -> {
                startActivity(new Intent(context, HotelOrderDetailActivity.class).putExtra("orderNo", responseBean.getOrderNo()));
                finish();
            });
        } else {
            info.setText("");
            detail.setText("返回修改");
            // On failure the button only closes this screen. That returns to the form that
            // launched it, which HotelGuarantee2Activity keeps open when no order data came back.
            detail.setOnClickListener(v -> finish());
        }
        findViewById(R.id.hotel_statue_home_btn).setOnClickListener(v -> goBack());
    }

    private void goBack() {
        Intent intent;
        // Both the flag and a route bean are required; otherwise the user goes home. The route's
        // approval number is passed as "orderNo", with "listApprove" set to true.
        if (fromTripApply && routeBean != null) {
            intent = new Intent(context, ApplyNoDetailActivity.class);
            intent.putExtra("orderNo", routeBean.getApprovalno());
            intent.putExtra("listApprove", true);
        } else {
            intent = new Intent(context, IndexActivity.class);
        }
        // With CLEAR_TOP and SINGLE_TOP, if the target screen is already in the task, the screens
        // above it are removed. The existing instance then receives the intent in onNewIntent
        // instead of a new copy being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void setViews() {
    }
}
