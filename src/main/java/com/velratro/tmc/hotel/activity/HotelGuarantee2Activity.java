/*
 * Collects the card holder and card number for a booking whose confirm data arrives as
 * "confirmBean". It builds an order request from that data, posts it, and hands every outcome to
 * HotelCreateStatueActivity. submit validates the input before sending, and show passes on the
 * status, the message and any order data.
 */
package com.velratro.tmc.hotel.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.hotel.bean.HotelCreateParamBean;
import com.velratro.tmc.hotel.bean.HotelCreateResponseBean;
import com.velratro.tmc.hotel.bean.HotelNewBookConfirmBean;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.net.RxTransformer;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.CommonRequestParams;
import com.velratro.tmc.utils.SPUtils;
import com.velratro.tmc.utils.ToastUtils;

/**
 * The guarantee step of a self-pay booking that needs one: the holder and number of the card
 * that guarantees the room, then the order is placed and its result shown.
 */
public class HotelGuarantee2Activity extends BaseActivity {
    private HotelNewBookConfirmBean confirmBean;
    private EditText holder;
    private EditText cardNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_guarantee2;
    }

    @Override
    protected void initData() {
        confirmBean = (HotelNewBookConfirmBean) getIntent().getSerializableExtra("confirmBean");
    }

    @Override
    protected void initView() {
        holder = findViewById(R.id.hotel_guarantee_holder_et);
        cardNo = findViewById(R.id.hotel_guarantee_card_et);
        TextView room = findViewById(R.id.hotel_guarantee_room_tv);
        if (confirmBean != null && confirmBean.getRoom() != null) room.setText(confirmBean.getRoom().getRname());
    }

    @Override
    protected void setViews() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.hotel_guarantee_back).setOnClickListener(v -> finish());
        findViewById(R.id.hotel_guarantee_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // The holder name is checked after trimming, so a name made only of spaces is refused.
        if (TextUtils.isEmpty(holder.getText().toString().trim())) {
            ToastUtils.showTextToast("请输入持卡人姓名");
            return;
        }
        // Spaces are removed before the length check, so "1234 5678 9012" counts as 12 characters
        // and passes.
        String no = cardNo.getText().toString().replace(" ", "");
        if (no.length() < 12) {
            ToastUtils.showTextToast("请输入正确的信用卡号");
            return;
        }
        // If the confirm data is missing, submit ends silently after the inputs have passed.
        if (confirmBean == null || confirmBean.getBookModel() == null) return;
        HotelCreateParamBean param = new HotelCreateParamBean();
        param.setVelratro_token(confirmBean.getVelratro_token());
        HotelCreateParamBean.BookBean book = new HotelCreateParamBean.BookBean();
        // The customer number comes from the saved preference "cardnum" and is empty if it was
        // never saved.
        book.setCustomerNo((String) SPUtils.get(context, "cardnum", ""));
        book.setCreateBy(DataManager.getUser().getId() + "");
        // The signature from the confirm step's book model is sent back together with the card
        // data.
        book.setSignature(confirmBean.getBookModel().getSignature());
        book.setCardHolder(holder.getText().toString().trim());
        book.setCardNo(no);
        param.setBook(book);
        // The same json text is both signed and sent, so the param must not change between the two
        // steps.
        String json = AppUtils.getJson(param);
        RxRetrofitManager.getInstance().setTag("hotelNewBookSubmit").getApiService()
                .getNewHotelBookCreate(json, "xinglvand", CommonRequestParams.getSign(json))
                .compose(RxTransformer.transformer())
                .subscribe(new RxObserver<BaseResponseBean<HotelCreateResponseBean>>(context, true) {
                    @Override
                    public void onSuccess(BaseResponseBean<HotelCreateResponseBean> bean) {
                        show(bean.getStatus(), bean.getMsg(), bean.getData());
                    }

                    @Override
                    public void onFailed(BaseResponseBean<HotelCreateResponseBean> bean) {
                        // On a failed response the status and message go on with no data, so the
                        // result screen shows failure.
                        show(bean.getStatus(), bean.getMsg(), null);
                    }

                    @Override
                    public void onErrors(Throwable e) {
                        // On a network or parsing error the result screen gets status 500 and a
                        // fixed message.
                        show(500, "订单创建失败", null);
                    }
                });
    }

    private void show(int status, String msg, HotelCreateResponseBean data) {
        Intent intent = new Intent(context, HotelCreateStatueActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("message", msg);
        if (data != null) intent.putExtra("createResponseBean", data);
        startActivity(intent);
        // Only a placed order closes this screen. After a failure it stays beneath the result
        // screen, so the user can correct the card and send again.
        if (data != null) finish();
    }
}
