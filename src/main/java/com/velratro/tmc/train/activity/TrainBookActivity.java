/*
 * Holds the booking state for one train and seat. That state is the traveller list users, which is
 * shared by reference with PsgListAdapter, plus the over-standard reason, the apply number and the
 * traveller whose center is being picked. initData fills users, and setViews builds the card, the
 * contact fields and the adapter. getData starts the travellers' 12306 check and reads the travel
 * policy, and the policy decides whether the over-standard line shows. submit validates locally,
 * re-requests a failed policy and asks for a missing over-standard reason. It then chains the
 * certificate and repeat-order checks through Step before createOrder posts the order JSON.
 * Answers from the phone check, the traveller picker and the center picker update users in place
 * and refresh the list and the total.
 */
package com.velratro.tmc.train.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velratro.tmc.R;
import com.velratro.tmc.adapter.PsgListAdapter;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.common.CommonCenterActivity;
import com.velratro.tmc.common.PassengerListNewActivity;
import com.velratro.tmc.model.TrainInfoModel;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.plane.bean.InsuranceRoot;
import com.velratro.tmc.train.bean.OrderNoBean;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.SelectionBean;
import com.velratro.tmc.train.bean.TrainListBean;
import com.velratro.tmc.train.bean.TrainPolicyBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.train.interfaces.ViewManager_trainbook;
import com.velratro.tmc.train.views.TrainInfoCardView;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.TimeUtils;
import com.velratro.tmc.utils.ToastUtils;
import com.velratro.tmc.views.dialog.EditViewDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 火车票预订 (extras EXTRA_TRAIN = the chosen TrainsBean, EXTRA_SEAT = the seat type): the train,
 * the travellers (PsgListAdapter rows: the user, or the travellers a trip application hands on;
 * more through the traveller picker; with their 12306 checks), the contact and the price; a seat
 * the travel policy does not name shows the over-standard item and asks for its reason.
 * Submitting runs TrainInfoModel: certificate check, repeat-order check, then the order; the new
 * order opens in TrainOrderDetailActivity.
 */
public class TrainBookActivity extends BaseActivity implements ViewManager_trainbook, PsgListAdapter.OnPsgChangeListener {

    public static final String EXTRA_TRAIN = "train";
    public static final String EXTRA_SEAT = "seat";
    /**
     * Request codes that tell onActivityResult which screen answered: phone check, traveller
     * picker or center picker.
     */
    private static final int REQUEST_TELL = 0x31;
    private static final int REQUEST_PSGS = 0x32;
    private static final int REQUEST_CENTER = 0x33;

    private final TrainInfoModel model = new TrainInfoModel();
    /**
     * The same list object is given to PsgListAdapter, so it is changed in place (clear/addAll)
     * and never reassigned; refreshPsgV makes the adapter see the changes.
     */
    private final List<UserBean> users = new ArrayList<>();
    private TrainListBean.TrainsBean train;
    private String seatName;
    private PsgListAdapter psgAdapter;
    private InsuranceRoot insuranceRoot;
    /**
     * Set by setApplyNo to the project code; it stays empty until then and is sent as "applyNo".
     */
    private String applyNo = "";
    private List<UserBean> tripPsgs;
    /**
     * The traveller whose center picker is open; onActivityResult applies the picker's answer to
     * it.
     */
    private UserBean centerUser;
    /**
     * Filled by askWeiReason. Once it holds text, later submits do not ask again.
     */
    private String weiReason = "";
    /**
     * Set when the policy request failed; submit then re-requests the policy instead of booking.
     */
    private boolean policyFailed;

    private TrainInfoCardView cv;
    private ListView psgLv;
    private TextView seatTv;
    private TextView seatNumTv;
    private TextView policyTv;
    private TextView weiTv;
    private TextView priceTv;
    private EditText contactEt;
    private EditText mobileEt;
    private EditText emailEt;
    private EditText reasonEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_book;
    }

    @Override
    protected void initData() {
        // The cast is unchecked and setViews dereferences train, so the extra must be present.
        train = (TrainListBean.TrainsBean) getIntent().getSerializableExtra(EXTRA_TRAIN);
        seatName = getIntent().getStringExtra(EXTRA_SEAT);
        // a trip application hands on its travellers (at most five, as one train order takes)
        tripPsgs = (List<UserBean>) getIntent().getSerializableExtra("tripPsgs");
        List<UserBean> standard = (List<UserBean>) getIntent().getSerializableExtra("standardTripPsgs");
        UserBean me = SpUtil.getObject(context, UserBean.class);
        // Standard trip travellers take precedence and the stored user is used only when there are
        // none; users stays empty when neither exists.
        if (standard != null && !standard.isEmpty()) {
            users.addAll(standard);
        } else if (me != null) {
            users.add(me);
        }
    }

    @Override
    protected void initView() {
        cv = findViewById(R.id.train_book_cv);
        psgLv = findViewById(R.id.train_book_psg_lv);
        seatTv = findViewById(R.id.train_book_seat_tv);
        seatNumTv = findViewById(R.id.train_book_seat_num_tv);
        policyTv = findViewById(R.id.train_book_policy_tv);
        weiTv = findViewById(R.id.train_book_wei_tv);
        priceTv = findViewById(R.id.train_book_price_tv);
        contactEt = findViewById(R.id.train_book_contact_et);
        mobileEt = findViewById(R.id.train_book_mobile_et);
        emailEt = findViewById(R.id.train_book_email_et);
        reasonEt = findViewById(R.id.train_book_reason_et);
        findViewById(R.id.train_book_back).setOnClickListener(v -> finish());
        findViewById(R.id.train_book_submit).setOnClickListener(v -> submit());
        findViewById(R.id.train_book_add_psg).setOnClickListener(v -> addPsgs());
    }

    @Override
    protected void setViews() {
        cv.setStart_station(train.getFromStation());
        cv.setStart_time(train.getFromTime());
        cv.setEnd_station(train.getToStation());
        cv.setEnd_time(train.getArriveTime());
        cv.setRun_time(train.getRunTime());
        cv.setTraincode(train.getTrainNo());
        cv.setSeatType(seatName);
        // Both dates use the MM-dd pattern with no day offset.
        cv.setStart_date(TimeUtils.getDateByCostDays(train.getTravelTime(), 0, "MM-dd"));
        cv.setEnd_date(TimeUtils.getDateByCostDays(train.getArrivalTime(), 0, "MM-dd"));
        UserBean me = SpUtil.getObject(context, UserBean.class);
        if (me != null) {
            contactEt.setText(me.getName());
            mobileEt.setText(me.getMobile());
            emailEt.setText(me.getEmail());
        }
        // Hidden until the policy answer shows the seat is over the standard.
        weiTv.setVisibility(View.GONE);
        psgAdapter = new PsgListAdapter(context, users, this);
        psgLv.setAdapter(psgAdapter);
        // Price comes last because it depends on seat() and users.size().
        setItemSeat();
        setSeatsNum();
        caculatePrice();
    }

    @Override
    protected void getData() {
        // verifyPsgs starts its own request, and the policy request does not wait for it.
        verifyPsgs();
        // Reset before each request so an earlier failure stops blocking submit once this request
        // succeeds.
        policyFailed = false;
        model.requestTrainPolicy(context, users, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                // Non-200 answers leave the policy text and the over-standard line as they were,
                // and policyFailed stays false.
                if (status == 200) {
                    TrainPolicyBean policy = new Gson().fromJson(bean.getData(), TrainPolicyBean.class);
                    // A null policy or null content counts as empty, which hides the over-standard
                    // line.
                    String content = policy == null || policy.getChailvcontent() == null ? "" : policy.getChailvcontent();
                    // Example: content "二等座" with seatName "一等座" gives "超标：一等座超出差旅标准（二等座）".
                    // Content that contains the seat name gives "" and hides the line.
                    policyTv.setText(content);
                    // a seat the policy does not name is over the standard
                    setWeiItemDesc(content.isEmpty() || content.contains(seatName) ? "" : "超标：" + seatName + "超出差旅标准（" + content + "）");
                }
                return false;
            }

            @Override
            public boolean onFailed(Throwable t) {
                policyFailed = true;
                onRequestFailed(getString(R.string.base_request_error_dialog));
                return false;
            }
        });
    }

    /** The 12306 checks of the travellers, as the bound account has them. */
    private void verifyPsgs() {
        // No request is made when there are no travellers.
        if (users.isEmpty()) return;
        DataManager.trainPassVerify(users).subscribe(resp -> {
            if (resp.getStatus() == 200 && resp.getData() != null) {
                for (com.velratro.tmc.train.activity.VerifyBean v : resp.getData()) {
                    for (UserBean u : users) {
                        // Matches by id; a traveller with no entry in the answer keeps its earlier
                        // flags.
                        if (u.getId() == v.getEmpId()) {
                            // Anything other than the exact string "succeed", including null, sets
                            // the flag to false.
                            u.setVerification("succeed".equals(v.getStatus()));
                            u.setTellVerification("succeed".equals(v.getMobileStatus()));
                        }
                    }
                }
                // The list is refreshed once, after all flags are set.
                refreshPsgV();
            } else {
                onRequestFailed(resp.getMsg());
            }
        }, e -> onRequestFailed(getString(R.string.base_request_error_dialog)));
    }

    private void submit() {
        if (users.isEmpty()) {
            ToastUtils.showTextToast("请添加乘车人");
            return;
        }
        // Email is optional; only the contact name and mobile are required.
        if (TextUtils.isEmpty(getContact()) || TextUtils.isEmpty(getMobile())) {
            ToastUtils.showTextToast("请填写联系人和手机号");
            return;
        }
        if (policyFailed) {
            // the seat is checked against the policy first: ask for it again
            getData();
            return;
        }
        // The reason is asked only while the over-standard line shows; once weiReason holds text,
        // the booking goes on.
        if (weiTv.getVisibility() == View.VISIBLE && TextUtils.isEmpty(weiReason)) {
            askWeiReason();
            return;
        }
        // Each Step calls next() only on status 200, so the order is created only after both
        // checks pass. Any other answer toasts msg and ends the chain.
        model.requestcheckTypeId(context, users, new Step() {
            @Override
            void next() {
                // The train's own travelTime is the date checked for repeats.
                model.requestCheckRepeatOrder(context, train, train.getTravelTime(), users, new Step() {
                    @Override
                    void next() {
                        createOrder();
                    }
                });
            }
        });
    }

    /** Over the standard: the reason is asked before the booking goes on, as the flight booking asks. */
    private void askWeiReason() {
        // The title reuses the over-standard text, followed by "，请填写超标原因".
        EditViewDialog dialog = new EditViewDialog.Builder()
                .setDialogTitle(weiTv.getText() + "，请填写超标原因")
                .setDialogConfirmText("继续预订")
                .setDialogQita("取消预订")
                .build();
        // Cancel keeps no reason, so the next submit asks again.
        dialog.setQitaListener(() -> {
        }).setViewsClickListener(() -> {
            // A blank entry leaves weiReason empty and does not resubmit.
            weiReason = dialog.editContent.trim();
            // Resubmitting repeats every earlier check, and now the reason check passes.
            if (!TextUtils.isEmpty(weiReason)) submit();
        }).show(getSupportFragmentManager(), "超标");
    }

    /** The traveller picker in its train mode; its answer replaces the travellers. */
    private void addPsgs() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "train");
        // Caps the travellers the picker allows for a train order at 5.
        bundle.putInt("trainAllowAddNum", 5);
        // A copy is sent, so the picker's choice reaches users only through onActivityResult.
        bundle.putSerializable("commonPsgsLists", new ArrayList<>(users));
        bundle.putBoolean("fromTripApply", tripPsgs != null && !tripPsgs.isEmpty());
        bundle.putSerializable("allTrainPersons", (Serializable) tripPsgs);
        startActivityForResult(new Intent(this, PassengerListNewActivity.class).putExtra("bundle", bundle), REQUEST_PSGS);
    }

    private void createOrder() {
        UserBean me = SpUtil.getObject(context, UserBean.class);
        // LinkedHashMap iterates in insertion order, so the keys keep the order they are put in.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("loginuserid", String.valueOf(me.getId()));
        map.put("cid", String.valueOf(me.getCompanyid()));
        map.put("trainCode", train.getTrainNo());
        map.put("travelTime", train.getTravelTime());
        map.put("seatType", seatName);
        List<Map<String, Object>> psgs = new ArrayList<>();
        for (UserBean u : users) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", u.getId());
            p.put("name", u.getName());
            p.put("certno", u.getCertno());
            psgs.add(p);
        }
        map.put("psgs", psgs);
        map.put("contactName", getContact());
        map.put("contactMobile", getMobile());
        map.put("contactEmail", getEmail());
        map.put("reason", reasonEt.getText().toString().trim());
        map.put("applyNo", getApplyNo());
        // The reason is sent only while the over-standard line shows, so a reason given earlier is
        // dropped once a later policy answer hides the line.
        map.put("weiReason", weiTv.getVisibility() == View.VISIBLE ? weiReason : "");
        map.put("send", sendMessage());
        model.requestTrainSubmitOrder(context, AppUtils.getJson(map), new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                // data is cast to OrderNoBean; a 200 without data is treated as a failure.
                if (status == 200 && data != null) {
                    ToastUtils.showTextToast("预订成功");
                    Intent intent = new Intent(context, TrainOrderDetailActivity.class);
                    intent.putExtra("orderNo", ((OrderNoBean) data).getOrderNo());
                    startActivity(intent);
                    // Finishing means that going back from the order detail does not return to
                    // this booking.
                    finish();
                } else {
                    onRequestFailed(msg);
                }
                return false;
            }

            @Override
            public boolean onFailed(Throwable t) {
                onRequestFailed(getString(R.string.base_request_error_dialog));
                return false;
            }
        });
    }

    /** A check of the booking: goes on with next() on 200, shows the message otherwise. */
    private abstract class Step implements RetrofitUtil.OnResponse {
        abstract void next();

        @Override
        public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
            if (status == 200) {
                next();
            } else {
                onRequestFailed(msg);
            }
            return false;
        }

        @Override
        public boolean onFailed(Throwable t) {
            onRequestFailed(getString(R.string.base_request_error_dialog));
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The phone-check screen answers with its own result code and the updated traveller, whose
        // flags are copied onto the entry in users with the same id.
        if (requestCode == REQUEST_TELL && resultCode == TellVerificationActivity.Companion.getResultCode() && data != null) {
            UserBean back = (UserBean) data.getSerializableExtra(UserBean.class.getName());
            for (UserBean u : users) {
                if (back != null && u.getId() == back.getId()) {
                    u.setVerification(back.isVerification());
                    u.setTellVerification(back.isTellVerification());
                }
            }
            refreshPsgV();
        } else if (requestCode == REQUEST_PSGS && resultCode == 10 && data != null) {
            users.clear();
            users.addAll((List<UserBean>) data.getSerializableExtra("psgs"));
            refreshPsgV();
            getData();
        } else if (requestCode == REQUEST_CENTER) {
            // Applied to the traveller remembered in pickCenter whatever resultCode is;
            // CommonCenterActivity.apply gets the code and data.
            CommonCenterActivity.apply(centerUser, resultCode, data);
            refreshPsgV();
        }
    }

    /**
     * Finds the chosen seat by name among the train's seats; null when the train has no seat list
     * or no name matches.
     */
    private TrainListBean.SeatsBean seat() {
        if (train.getSeats() != null) {
            for (TrainListBean.SeatsBean s : train.getSeats()) {
                if (s.getName().equals(seatName)) return s;
            }
        }
        return null;
    }

    // ---- ViewManager_trainbook

    @Override
    public void caculatePrice() {
        TrainListBean.SeatsBean s = seat();
        // Seat price times traveller count: for example, 2 travellers at 100 give 200. Without a
        // matching seat the total is 0.
        double total = s == null ? 0 : s.getPrice() * users.size();
        priceTv.setText("¥" + TrainQueryActivity.price(total));
    }

    @Override
    public void setItemSeat() {
        seatTv.setText(seatName);
    }

    @Override
    public void setSeatsNum() {
        // Shows "余0张" when the seat is not found.
        seatNumTv.setText("余" + getSeatsNum() + "张");
    }

    @Override
    public void insuranceSuccess(InsuranceRoot insuranceRoot) {
        this.insuranceRoot = insuranceRoot;
    }

    @Override
    public void onRequestFailed(String msg) {
        ToastUtils.showTextToast(msg);
    }

    @Override
    public void TellClick(UserBean userBean) {
        // REQUEST_TELL routes the answer to the first branch of onActivityResult.
        TellVerificationActivity.Companion.lunch(this, userBean, REQUEST_TELL);
    }

    @Override
    public String getAddr() {
        return "";
    }

    @Override
    public String getMobile() {
        return mobileEt.getText().toString().trim();
    }

    @Override
    public String getEmail() {
        return emailEt.getText().toString().trim();
    }

    @Override
    public String getContact() {
        return contactEt.getText().toString().trim();
    }

    @Override
    public String getApplyNo() {
        return applyNo;
    }

    @Override
    public void onProjectCenterClick(int position) {
        // position indexes users, the same list the adapter shows.
        pickCenter(users.get(position), "project");
    }

    @Override
    public void onCostCenterClick(int position) {
        pickCenter(users.get(position), "cost");
    }

    private void pickCenter(UserBean user, String type) {
        centerUser = user;
        startActivityForResult(CommonCenterActivity.intent(this, user, type), REQUEST_CENTER);
    }

    @Override
    public void setApplyNo(String projectCode, String projectName) {
        // Only the project code is kept; projectName is not used.
        applyNo = projectCode;
    }

    @Override
    public void refreshPsgV() {
        // The adapter holds users itself, so notifying it is enough. The price is recomputed
        // because the traveller count may have changed.
        psgAdapter.notifyDataSetChanged();
        caculatePrice();
    }

    @Override
    public String getSeatsNum() {
        TrainListBean.SeatsBean s = seat();
        return String.valueOf(s == null ? 0 : s.getNum());
    }

    @Override
    public String getItemSeats() {
        return seatName;
    }

    @Override
    public List<SelectionBean> getSeatLists() {
        List<SelectionBean> list = new ArrayList<>();
        if (train.getSeats() != null) {
            for (TrainListBean.SeatsBean s : train.getSeats()) {
                // Each option shows the name with its price, while its value is the bare name that
                // seat() matches against.
                list.add(new SelectionBean(s.getName() + " ¥" + TrainQueryActivity.price(s.getPrice()), s.getName()));
            }
        }
        return list;
    }

    @Override
    public boolean sendEamilMsg() {
        for (UserBean u : users) {
            // True as soon as any traveller has the box checked.
            if (u.isCheckBoxEmailSelected()) return true;
        }
        return false;
    }

    @Override
    public boolean sendPhoneMsg() {
        for (UserBean u : users) {
            if (u.isCheckBoxPhoneSelected()) return true;
        }
        return false;
    }

    /** "1" SMS, "2" email, "3" both, "0" none. */
    @Override
    public String sendMessage() {
        boolean sms = sendPhoneMsg();
        boolean email = sendEamilMsg();
        // SMS chosen for one traveller and email for another gives "3".
        return sms && email ? "3" : sms ? "1" : email ? "2" : "0";
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onPsgItemClick(int position) {
        UserBean u = users.get(position);
        // Travellers whose phone check already passed do nothing on click.
        if (!u.isTellVerification()) {
            TellClick(u);
        }
    }

    @Override
    public void setWeiItemDesc(String desc) {
        // An empty desc hides the line, which also turns off the reason check in submit.
        weiTv.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        weiTv.setText(desc);
    }

    // ---- PsgListAdapter.OnPsgChangeListener

    @Override
    public void onPsgChange() {
        refreshPsgV();
    }

    @Override
    public void onTotalItemClick(int position) {
        onPsgItemClick(position);
    }

    @Override
    public void onTellItemClick(int position) {
        TellClick(users.get(position));
    }

    @Override
    public void onItemRefreshClick(int position) {
        // Rechecks all travellers, not only the one at position.
        verifyPsgs();
    }
}
