/*
 * Loads one hotel order using the "orderNo" extra and the logged-in user's id, and fills the
 * screen from the returned detail. showPriceDialog opens the price breakdown from the same stored
 * detail. getData must have returned a non-null detail before either show or the dialog does
 * anything.
 */
package com.velratro.tmc.hotel.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.common.bean.newModel.CustomerReqModel;
import com.velratro.tmc.hotel.bean.newbean.HotelOrderDetail;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.net.RxTransformer;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.CommonRequestParams;
import com.velratro.tmc.utils.DialogUtil;
import com.velratro.tmc.views.HotelDetailCardView;
import com.velratro.tmc.views.ItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The short form of a hotel order (extra "orderNo"): state, number, guests, contact and price,
 * with the price detail on demand.
 */
public class HotelLittleOrderDetailActivity extends BaseActivity {
    TextView state;
    TextView orderNo_top;
    TextView orderNo_bottom;
    TextView contact;
    TextView tel;
    TextView email;
    TextView price_name;
    TextView price_pay;
    TextView price_guarantee;
    ItemView timeKeep;
    ListView lv;
    View state_rl;
    View price_ll;
    View guarantee_ll;
    HotelDetailCardView cv;

    /**
     * Set by getData's success callback; it stays null until then, or when the server sends no
     * data.
     */
    private HotelOrderDetail detail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_little_order_detail;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setViews() {
    }

    @Override
    protected void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", getIntent().getStringExtra("orderNo"));
        map.put("loginuserid", String.valueOf(DataManager.getUser().getId()));
        String data = AppUtils.dataToJson(map);
        RxRetrofitManager.getInstance().setTag("hotelOrderDetail").getApiService()
                .getHotelOrderDetail(data, "xinglvand", CommonRequestParams.getSign(data))
                .compose(RxTransformer.transformer())
                .subscribe(new RxObserver<BaseResponseBean<HotelOrderDetail>>(this, true) {
                    @Override
                    public void onSuccess(BaseResponseBean<HotelOrderDetail> bean) {
                        detail = bean.getData();
                        // A response without data leaves the screen unfilled.
                        if (detail != null) show();
                    }
                });
    }

    private void show() {
        state.setText(detail.getOrderStatus());
        orderNo_top.setText("订单号: " + detail.getOrderNo());
        orderNo_bottom.setText(detail.getHotelName() + " " + detail.getRoomName() + "\n" + detail.getCheckIn() + " 至 " + detail.getCheckOut());
        contact.setText(detail.getContact());
        tel.setText(detail.getTel());
        email.setText(detail.getEmail());
        price_name.setText(AppUtils.getPaymentType(detail.getPaymentType()));
        price_pay.setText("¥" + detail.getTotalPriceTure());
        // The guarantee row is hidden when the amount is zero or less, but its text is still set
        // either way.
        guarantee_ll.setVisibility(detail.getGuaranteePrice() > 0 ? View.VISIBLE : View.GONE);
        // The amount is passed as a string to keepNSecimal with 2 decimal places.
        price_guarantee.setText("¥" + AppUtils.keepNSecimal(String.valueOf(detail.getGuaranteePrice()), 2));
        timeKeep.setContent(detail.getArrivalTime());
        List<String> guests = new ArrayList<>();
        if (detail.getCustomers() != null) {
            // Each guest line joins the room mapping number and the name; for example, mapping 2
            // gives "房间2  " followed by the name.
            for (CustomerReqModel c : detail.getCustomers()) guests.add("房间" + c.getMappring() + "  " + c.getName());
        }
        // A null customer list gives an empty guest list.
        lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, guests));
    }

    void showPriceDialog() {
        if (detail == null) return;
        // Payment type "SelfPay" sets the self-pay flag, and the guarantee flag repeats the
        // greater-than-zero test. Math.max makes a room count of 0 count as 1, and null rates
        // become an empty list.
        DialogUtil.showHotelPriceDialogNew(false, this, "SelfPay".equals(detail.getPaymentType()), detail.getTotalPrice(),
                detail.getGuaranteePrice(), detail.getGuaranteePrice() > 0, 0, Math.max(1, detail.getRoomNum()),
                detail.getRates() == null ? new ArrayList<>() : detail.getRates());
    }
}
