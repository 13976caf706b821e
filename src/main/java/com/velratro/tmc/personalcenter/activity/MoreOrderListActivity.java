/*
 * Shows a menu of order lists and sends each tap to the matching list screen, but only for
 * services switched on by flags passed in at launch. initData copies six service flags from the
 * launching Intent as strings. findViews and initListener then attach eight TextViews to this
 * activity's onClick. onClick picks a target activity and extras from the clicked view id, or
 * shows a toast and returns when the flag is not "1". Only after the switch does the shared Intent
 * get its class and start, so findViews must run before initListener or the listener calls hit
 * null fields.
 */
package com.velratro.tmc.personalcenter.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velratro.tmc.H5.H5Activity;
import com.velratro.tmc.H5.H5Route;
import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseMvpActivity;
import com.velratro.tmc.base.BasePresenter;
import com.velratro.tmc.plane.PlaneInternationalQuery.PlaneInterSheetListActivity;
import com.velratro.tmc.usecar.CarOrderListActivity;
import com.velratro.tmc.utils.ToastUtils;

public class MoreOrderListActivity extends BaseMvpActivity implements View.OnClickListener {
    private TextView tvPlaneOrderList;
    private TextView tvTrainOrderList;
    private TextView tvHotelOrderList;
    private TextView tvTripOrderList;
    private TextView tvNetNeedOrderList;
    private TextView tvVisaOrderList;
    private TextView tvCarOrderList;
    private TextView moreExpense;
    /**
     * Each flag may be null when its extra is absent, and a service counts as enabled only when
     * its value is exactly "1".
     */
    private String airService;
    private String hotelService;
    private String trainService;
    private String carService;
    private String chuchaiApproveService;
    private String expenseService;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is supplied, since this screen only reads Intent extras and navigates.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_order_list;
    }

    @Override
    protected void initData() {
        // A missing extra yields null, which onClick treats like any value other than "1": with no
        // "carService" extra, the car entry only shows its toast.
        Intent intent = getIntent();
        airService = intent.getStringExtra("airService");
        hotelService = intent.getStringExtra("hotelService");
        trainService = intent.getStringExtra("trainService");
        carService = intent.getStringExtra("carService");
        chuchaiApproveService = intent.getStringExtra("chuchaiApproveService");
        expenseService = intent.getStringExtra("expenseService");
    }

    @Override
    protected void findViews() {
        tvPlaneOrderList = (TextView) findViewById(R.id.more_plane_order_list);
        tvTrainOrderList = (TextView) findViewById(R.id.more_train_order_list);
        tvHotelOrderList = (TextView) findViewById(R.id.more_hotel_order_list);
        tvTripOrderList = (TextView) findViewById(R.id.more_trip_order_list);
        tvNetNeedOrderList = (TextView) findViewById(R.id.more_net_need_order_list);
        tvVisaOrderList = (TextView) findViewById(R.id.more_qianzheng_order_list);
        tvCarOrderList = (TextView) findViewById(R.id.more_car_order_list);
        moreExpense = (TextView) findViewById(R.id.more_expense);
    }

    @Override
    protected void setViews() {

    }


    @Override
    protected void initListener() {
        // All eight rows share this one listener, so routing depends on onClick switching on the
        // view id.
        tvPlaneOrderList.setOnClickListener(this);
        tvTrainOrderList.setOnClickListener(this);
        tvHotelOrderList.setOnClickListener(this);
        tvTripOrderList.setOnClickListener(this);
        tvNetNeedOrderList.setOnClickListener(this);
        tvVisaOrderList.setOnClickListener(this);
        tvCarOrderList.setOnClickListener(this);
        moreExpense.setOnClickListener(this);
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onClick(View v) {
        // target stays null for the expense and default branches, so the block after the switch
        // starts nothing for them; branches for disabled services return before reaching it.
        Class<?> target = null;
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.more_plane_order_list:
                //判断公司为开启了飞机预订功能
                if (!TextUtils.isEmpty(airService) && airService.equals("1")) {
                    target = OrderListActivity.class;
                    // Air, train and hotel all open OrderListActivity, and this "class" extra is
                    // what tells them apart.
                    intent.putExtra("class", "air");
                } else {
                    ToastUtils.showTextToast("贵公司未开启机票预订功能");
                    return;
                }
                break;
            case R.id.more_train_order_list:
                //判断公司为开启了火车票预订功能
                if (!TextUtils.isEmpty(trainService) && trainService.equals("1")) {
                    target = OrderListActivity.class;
                    intent.putExtra("class", "train");
                } else {
                    ToastUtils.showTextToast("贵公司未开启火车票预订功能");
                    return;
                }
                break;
            case R.id.more_hotel_order_list:
                //判断公司为开启了酒店预订功能
                if (!TextUtils.isEmpty(hotelService) && hotelService.equals("1")) {
                    target = OrderListActivity.class;
                    intent.putExtra("class", "hotel");
                } else {
                    ToastUtils.showTextToast("贵公司未开启酒店预订功能");
                    return;
                }
                break;
            case R.id.more_trip_order_list:
                //判断公司为开启了出差申请单功能
                if (!TextUtils.isEmpty(chuchaiApproveService) && chuchaiApproveService.equals("1")) {
                    target = ApplyNoListActivity.class;
                    // The "from" extra is passed to ApplyNoListActivity with the value "geren" as
                    // it stands.
                    intent.putExtra("from", "geren");
                } else {
                    ToastUtils.showTextToast("贵公司未开启出差申请单功能");
                    return;
                }
                break;
            case R.id.more_net_need_order_list:
                //判断公司为开启了飞机预定的功能
                if (airService != null && airService.equals("1")) {
                    target = PlaneInterSheetListActivity.class;
                } else {
                    ToastUtils.showTextToast("贵公司未开启机票预订功能");
                    return;
                }
                break;
            case R.id.more_qianzheng_order_list:
                // This entry shows a toast and returns whatever the service flags hold, so it
                // never opens a screen.
                ToastUtils.showTextToast("开发中，敬请期待");
                return;
            case R.id.more_car_order_list:
                //判断公司为开启了用车的功能
                if (!TextUtils.isEmpty(carService) && carService.equals("1")) {
                    target = CarOrderListActivity.class;
                } else {
                    ToastUtils.showTextToast("贵公司未开启用车预订功能");
                    return;
                }
                break;
            case R.id.more_expense:
                // The expense list opens through H5Activity with this class's simple name and an
                // empty string. It does not check expenseService, and it leaves target null so
                // nothing else starts.
                H5Activity.launch(this,MoreOrderListActivity.class.getSimpleName(),"",H5Route.EXPENSE_ORDER_LIST);
                break;
            default:
                break;
        }
        // The Intent already carries the extras set in the chosen branch, and setClass adds the
        // destination only once a branch has picked one.
        if (target != null) {
            intent.setClass(this, target);
            startActivity(intent);
        }
    }
}
