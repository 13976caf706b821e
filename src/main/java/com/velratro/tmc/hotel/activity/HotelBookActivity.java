/*
 * Collects a hotel booking for one rate plan. initData reads the plan, dates, travellers and room
 * capacity from the intent and splits the travellers into rooms; initView fills the form and
 * builds the guest, over-standard reason and notice lists; getData loads the hotel detail. The
 * rooms table is shared state: the guest adapter, the traveller picker's answer, the add and minus
 * buttons and commit all read or change it, and showRooms runs after each change to redraw the
 * count and prices. Commit validates the form, sends it for a server check and on success hands
 * everything to HotelBookConfirmActivity.
 */
package com.velratro.tmc.hotel.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liubo.filterbar.FilterBar;
import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.common.CommonCenterActivity;
import com.velratro.tmc.common.PassengerListNewActivity;
import com.velratro.tmc.common.bean.newModel.BookModel;
import com.velratro.tmc.hotel.ReadBean;
import com.velratro.tmc.hotel.ReadBeanViewBinder;
import com.velratro.tmc.hotel.adapter.HotelBookPsgNewAdapter;
import com.velratro.tmc.hotel.adapter.HotelStarAdapter;
import com.velratro.tmc.hotel.bean.HotelCheckedBean;
import com.velratro.tmc.hotel.bean.HotelNewBookConfirmBean;
import com.velratro.tmc.hotel.bean.HotelNewBookInitBean;
import com.velratro.tmc.hotel.bean.newbean.HotelDetailDTO;
import com.velratro.tmc.hotel.bean.newbean.RatePlanDTO;
import com.velratro.tmc.hotel.bean.newbean.RatePlanRes;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.net.RxTransformer;
import com.velratro.tmc.personalcenter.bean.trip.TripRouteMergeBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.CommonRequestParams;
import com.velratro.tmc.utils.DialogUtil;
import com.velratro.tmc.utils.TimeUtils;
import com.velratro.tmc.utils.ToastUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.views.ItemView;
import com.velratro.tmc.views.ItemViewCorner;
import com.velratro.tmc.views.MyExpandableListView;
import com.velratro.tmc.views.MyGridView;
import com.velratro.tmc.views.NewTitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The booking form of a rate plan (from the hotel detail): rooms and their guests, arrival
 * time, contact, trip reason, the over-standard reason when over the policy, notes and price.
 * Commit has the server check and price the booking, then opens the confirmation.
 */
public class HotelBookActivity extends BaseActivity {
    ImageView TitleLeftIV;
    FilterBar bottomFilterBar;
    LinearLayout btmSend;
    CheckBox cbSendEmail;
    CheckBox cbSendMsg;
    ItemViewCorner chuchaiReason;
    ItemView contact;
    RelativeLayout contentLayout;
    ItemView email;
    MyExpandableListView expandableListView;
    View guarantee_ll;
    TextView hotelBookPayTypeTv;
    LinearLayout hotelBookPaytype;
    TextView hotel_name;
    LinearLayout itemApprove;
    LinearLayout itemWeiReason;
    TextView mark;
    TextView price_guarantee;
    TextView price_name;
    TextView price_pay;
    MyExpandableListView psgExpandableListView;
    RecyclerView readLv;
    RadioGroup rg;
    TextView room_info;
    TextView showAllBtn;
    ItemView tel;
    NewTitleView title;
    TextView tvCheckInDate;
    TextView tvCheckOutDate;
    TextView tvRoomNum;
    TextView tvTotalNight;
    MyGridView violateGv;
    ItemViewCorner weiItem;
    TextView weiReasonTitle;
    ItemViewCorner timeKeep;
    ItemViewCorner applyNo;
    ImageView ivLocation;
    LinearLayout hotelBookClickPricedetail;
    TextView hotelBookCommit;
    ImageView ivAdd;
    ImageView ivMinus;

    /**
     * Request codes for the two pickers; the traveller picker's answer is only taken with result
     * code 10.
     */
    private static final int REQUEST_GUESTS = 10;
    private static final int REQUEST_CENTER = 11;
    /**
     * Latest-arrival choices for the dialog; keepTime starts at the third entry, "18:00".
     */
    private static final String[] ARRIVALS = {"14:00", "16:00", "18:00", "20:00", "22:00", "23:59"};

    private RatePlanDTO plan;
    private RatePlanRes ratePlanRes;
    private String weiFlag;
    /**
     * An empty list when the extra is absent, so the room arithmetic never sees null.
     */
    private List<UserBean> psgs;
    private String checkIn;
    private String checkOut;
    private boolean xieyi;
    /**
     * Guests allowed per room; kept at 1 or more so the divisions in initData and spreadGuests
     * never divide by zero.
     */
    private int holdPersions;
    private boolean fromTripApply;
    private TripRouteMergeBean routeBean;
    private List<UserBean> tripPsgs;
    /**
     * The traveller whose cost or project centre is being picked, remembered because the picker's
     * result arrives later in onActivityResult without naming the traveller.
     */
    private UserBean centerUser;

    /**
     * Null until getData succeeds; the location button checks for that.
     */
    private HotelDetailDTO detail;
    private int roomNum = 1;
    private int nights;
    private String keepTime = ARRIVALS[2];
    /**
     * One guest list per room, passed to the guest adapter and replaced with the traveller
     * picker's answer.
     */
    private final List<List<UserBean>> rooms = new ArrayList<>();
    private HotelBookPsgNewAdapter psgAdapter;
    /**
     * Over-standard reasons from the rate plan response; the grid click keeps at most one checked.
     */
    private final List<HotelCheckedBean> reasons = new ArrayList<>();
    /**
     * Notice rows shown under the form and also sent to the confirmation screen as JSON.
     */
    private final ArrayList<ReadBean> reads = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_book;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        plan = (RatePlanDTO) intent.getSerializableExtra("ratePlanDTO");
        ratePlanRes = (RatePlanRes) intent.getSerializableExtra("ratePlanRes");
        weiFlag = intent.getStringExtra("weiFlag");
        psgs = (List<UserBean>) intent.getSerializableExtra("psgs");
        if (psgs == null) psgs = new ArrayList<>();
        checkIn = intent.getStringExtra("checkIn");
        checkOut = intent.getStringExtra("checkOut");
        xieyi = intent.getBooleanExtra("xieyi", false);
        holdPersions = Math.max(1, intent.getIntExtra("holdPersions", 1));
        fromTripApply = intent.getBooleanExtra("fromTripApply", false);
        routeBean = (TripRouteMergeBean) intent.getSerializableExtra("crmTripRouteBean");
        tripPsgs = (List<UserBean>) intent.getSerializableExtra("standardTripPsgs");
        // The stay length from TimeUtils.compareDay; the price code treats anything below 1 as one
        // night.
        nights = TimeUtils.compareDay(checkIn, checkOut);
        // the fewest rooms that hold the travellers
        roomNum = Math.max(1, (psgs.size() + holdPersions - 1) / holdPersions);
        // The rooms are worked out on the line above: 5 travellers at 2 per room give (5 + 1) / 2
        // = 3 rooms, and no travellers give 1 empty room.
        spreadGuests();
    }

    /** Puts the travellers into roomNum rooms, filling each room up to its capacity. */
    private void spreadGuests() {
        // Starts from empty rooms, so the result depends only on psgs, roomNum and holdPersions.
        rooms.clear();
        for (int i = 0; i < roomNum; i++) rooms.add(new ArrayList<>());
        for (int i = 0; i < psgs.size(); i++) {
            // Traveller i goes to room i / holdPersions, capped at the last room so surplus
            // travellers pile into it instead of indexing past the list; 5 travellers, 2 per room
            // and 3 rooms give rooms 0, 0, 1, 1, 2.
            int room = Math.min(i / holdPersions, roomNum - 1);
            rooms.get(room).add(psgs.get(i));
        }
    }

    @Override
    protected void initView() {
        bottomFilterBar.setVisibility(View.GONE);
        itemApprove.setVisibility(View.GONE);
        // The mark is shown only when the intent's xieyi flag was true.
        mark.setVisibility(xieyi ? View.VISIBLE : View.GONE);
        room_info.setText(plan.getPlanName() + " | " + plan.getBreakfast());
        hotelBookPayTypeTv.setText(AppUtils.getPaymentType(plan.getPaymentType()));
        price_name.setText(AppUtils.getPaymentType(plan.getPaymentType()));
        // Drops the first five characters (the "yyyy-" of a year-first date) and turns the
        // remaining dash into 月, so month and day read in Chinese form; a null or shorter string
        // would throw here.
        tvCheckInDate.setText(checkIn.substring(5).replace("-", "月") + "日");
        tvCheckOutDate.setText(checkOut.substring(5).replace("-", "月") + "日");
        tvTotalNight.setText("共" + nights + "晚");
        timeKeep.setContent(keepTime);
        // Contact, phone and email start from the logged-in user; with no user they stay empty,
        // and commit then asks for a contact and phone.
        UserBean user = DataManager.getUser();
        if (user != null) {
            contact.setContent(user.getName());
            tel.setContent(user.getMobile());
            email.setContent(user.getEmail());
        }
        // The approval number is filled and shown only for bookings started from a trip
        // application with a route.
        if (fromTripApply && routeBean != null) applyNo.setContent(routeBean.getApprovalno());
        applyNo.setVisibility(fromTripApply ? View.VISIBLE : View.GONE);

        psgAdapter = new HotelBookPsgNewAdapter(this, rooms, fromTripApply);
        psgAdapter.setRoomNum(roomNum);
        psgAdapter.setListener(new HotelBookPsgNewAdapter.OnPsgClickListener() {
            @Override
            public void onDelClick(int rooms) {
                roomNum = rooms;
                showRooms();
            }

            @Override
            public void onAddLsPsgClick(int groupPosition) {
                // This entry always opens the picker outside trip-application mode; onAddPsgClick
                // passes fromTripApply instead.
                pickGuests(groupPosition, false);
            }

            @Override
            public void onAddPsgClick(int groupPosition) {
                pickGuests(groupPosition, fromTripApply);
            }

            @Override
            public void onCostCenterClick(int groupPosition, int childPosition) {
                // The traveller is looked up by room and position in the shared table, so the
                // adapter's positions must match rooms.
                pickCenter(rooms.get(groupPosition).get(childPosition), "cost");
            }

            @Override
            public void onProjectCenterClick(int groupPosition, int childPosition) {
                pickCenter(rooms.get(groupPosition).get(childPosition), "project");
            }

            @Override
            public void onTotalItemClick(int groupPosition, int childPosition) {
            }

            @Override
            public void onProjectInputDel(int groupPosition, int childPosition) {
                // Name and id are cleared together so commit never sends a project name left from
                // an earlier pick.
                rooms.get(groupPosition).get(childPosition).setItemNumber("");
                rooms.get(groupPosition).get(childPosition).setItemNumberId("");
            }

            @Override
            public void onCostInputDel(int groupPosition, int childPosition) {
                // The cost centre name and id are cleared together for the same reason.
                rooms.get(groupPosition).get(childPosition).setCostName("");
                rooms.get(groupPosition).get(childPosition).setCostId("");
            }
        });
        psgExpandableListView.setAdapter(psgAdapter);

        // Null-safe check; any weiFlag other than "1", including a missing one, means the booking
        // is within policy.
        boolean over = "1".equals(weiFlag);
        itemWeiReason.setVisibility(over ? View.VISIBLE : View.GONE);
        if (ratePlanRes != null && ratePlanRes.getWeiReasons() != null) {
            // Each reason text serves as both its label and the value that is sent, and starts
            // unchecked.
            for (String r : ratePlanRes.getWeiReasons()) reasons.add(new HotelCheckedBean(r, r, false));
        }
        violateGv.setAdapter(new HotelStarAdapter(this, reasons, true));
        violateGv.setOnItemClickListener((parent, view, position, id) -> {
            // Makes the choice single-select: only the tapped position stays checked, and the grid
            // is redrawn to show it.
            for (int i = 0; i < reasons.size(); i++) reasons.get(i).setChecked(i == position);
            ((HotelStarAdapter) violateGv.getAdapter()).notifyDataSetChanged();
        });

        // Four fixed notice rows: the cancellation rule, breakfast, a guarantee warning (empty
        // when none is needed) and the check-in hours.
        reads.add(new ReadBean(R.drawable.hotel_read_ic, "取消规则", AppUtils.getRefundTypeDesc(plan.getRefundType())));
        reads.add(new ReadBean(R.drawable.hotel_read_ic, "早餐", plan.getBreakfast() == null ? "" : plan.getBreakfast()));
        reads.add(new ReadBean(R.drawable.hotel_read_ic, "担保", plan.getIsGuarantee() ? "该房型需担保，未入住将扣除首晚房费" : ""));
        reads.add(new ReadBean(R.drawable.hotel_read_ic, "入住", "请于14:00后办理入住，次日12:00前退房"));
        MultiTypeAdapter readAdapter = new MultiTypeAdapter();
        readAdapter.register(ReadBean.class, new ReadBeanViewBinder(new OnItemClick<>()));
        readAdapter.setItems(new Items(reads));
        readLv.setLayoutManager(new LinearLayoutManager(this));
        readLv.setAdapter(readAdapter);
        showAllBtn.setVisibility(View.GONE);
        // First draw of the room count, the guest groups and the prices.
        showRooms();
    }

    /** The traveller picker in its booking-page mode for one room; it answers with the whole room table. */
    private void pickGuests(int room, boolean trip) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "hotel");
        bundle.putBoolean("hotelbookpage", true);
        bundle.putInt("hotelRoomNo", room);
        bundle.putInt("holdPersions", holdPersions);
        // The outer lists are fresh copies, but the room lists and travellers inside them are the
        // same objects as here.
        bundle.putSerializable("hotelTotalRoomDatas", new ArrayList<>(rooms));
        bundle.putSerializable("hotelShareRoomLists", new ArrayList<>(rooms.get(room)));
        bundle.putBoolean("fromTripApply", trip);
        // May be null when the intent had no standardTripPsgs.
        bundle.putSerializable("allHotelPersonLists", (Serializable) tripPsgs);
        startActivityForResult(new Intent(this, PassengerListNewActivity.class).putExtra("bundle", bundle), REQUEST_GUESTS);
    }

    private void pickCenter(UserBean user, String type) {
        centerUser = user;
        startActivityForResult(CommonCenterActivity.intent(this, user, type), REQUEST_CENTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an answer with result code 10 and data replaces the rooms; a cancelled pick keeps
        // the current table.
        if (requestCode == REQUEST_GUESTS && resultCode == 10 && data != null) {
            rooms.clear();
            // The answer's "psgs" extra holds the whole room table, not just the edited room;
            // roomNum is not changed here.
            rooms.addAll((List<List<UserBean>>) data.getSerializableExtra("psgs"));
            showRooms();
        } else if (requestCode == REQUEST_CENTER) {
            // Hands the remembered traveller and the raw result to CommonCenterActivity.apply,
            // then redraws the guests to show any change.
            CommonCenterActivity.apply(centerUser, resultCode, data);
            psgAdapter.notifyDataSetChanged();
        }
    }

    private double totalPrice() {
        // Average nightly rate × nights (at least 1) × rooms; 300 a night, 2 nights and 2 rooms
        // give 1200, and a missing rate gives 0.
        return (plan.getAverageRate() == null ? 0 : plan.getAverageRate()) * Math.max(1, nights) * roomNum;
    }

    private double guaranteePrice() {
        // One night per room when the plan needs a guarantee: 300 × 2 rooms = 600; otherwise 0.
        return plan.getIsGuarantee() ? (plan.getAverageRate() == null ? 0 : plan.getAverageRate()) * roomNum : 0;
    }

    private void showRooms() {
        tvRoomNum.setText(roomNum + "间");
        psgAdapter.setRoomNum(roomNum);
        psgAdapter.notifyDataSetChanged();
        // Expands every room group so each room's guests are visible.
        for (int i = 0; i < psgAdapter.getGroupCount(); i++) psgExpandableListView.expandGroup(i);
        price_pay.setText("¥" + AppUtils.keepNSecimal(String.valueOf(totalPrice()), 2));
        // The guarantee row shows only for guaranteed plans paid as SelfPay, though its amount is
        // always written.
        boolean guarantee = plan.getIsGuarantee() && "SelfPay".equals(plan.getPaymentType());
        guarantee_ll.setVisibility(guarantee ? View.VISIBLE : View.GONE);
        price_guarantee.setText("¥" + AppUtils.keepNSecimal(String.valueOf(guaranteePrice()), 2));
    }

    @Override
    protected void setViews() {
    }

    @Override
    protected void initListener() {
        TitleLeftIV.setOnClickListener(v -> finish());
    }

    @Override
    protected void getData() {
        // Only the hotel id is sent; the JSON body is signed by CommonRequestParams.getSign, and
        // the same pattern is used by commit.
        Map<String, String> map = new HashMap<>();
        map.put("hotelId", plan.getHotelId());
        String data = AppUtils.dataToJson(map);
        RxRetrofitManager.getInstance().setTag("hotelBookInit").getApiService()
                .getNewHotelDetail(data, "xinglvand", CommonRequestParams.getSign(data))
                .compose(RxTransformer.transformer())
                .subscribe(new RxObserver<BaseResponseBean<HotelDetailDTO>>(this, true) {
                    @Override
                    public void onSuccess(BaseResponseBean<HotelDetailDTO> bean) {
                        // Kept for the location button and the confirmation screen; a null result
                        // leaves the hotel name unset.
                        detail = bean.getData();
                        if (detail != null) hotel_name.setText(detail.getNameCn());
                    }
                });
    }

    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.hotel_book_room_add:
                // The cap is 5 rooms, or the plan's allotment when that is smaller and non-zero:
                // an allotment of 3 stops adding at 3 rooms, and null or 0 means 5.
                int max = plan.getCurrentalloment() == null || plan.getCurrentalloment() == 0 ? 5 : Math.min(5, plan.getCurrentalloment());
                if (roomNum >= max) {
                    ToastUtils.showTextToast("最多可预订" + max + "间");
                    return;
                }
                roomNum++;
                // The new room starts empty, so commit will ask for its guests.
                rooms.add(new ArrayList<>());
                showRooms();
                break;
            case R.id.hotel_book_room_minus:
                if (roomNum <= 1) return;
                List<UserBean> last = rooms.remove(rooms.size() - 1);
                // Moves the last room's guests into the one before it so no traveller is lost;
                // that room may then be over capacity, which commit rejects.
                rooms.get(rooms.size() - 1).addAll(last);
                roomNum--;
                showRooms();
                break;
            case R.id.hotel_book_room_keep:
                // The chosen arrival time is used in the request and, with the check-in date, in
                // the confirmation extras.
                new AlertDialog.Builder(this).setTitle("最晚到店时间").setItems(ARRIVALS, (d, which) -> {
                    keepTime = ARRIVALS[which];
                    timeKeep.setContent(keepTime);
                }).show();
                break;
            case R.id.hotel_book_click_pricedetail:
                // The price dialog gets the same total and guarantee figures shown on the form,
                // plus one rate per night.
                DialogUtil.showHotelPriceDialogNew(false, this, "SelfPay".equals(plan.getPaymentType()), totalPrice(),
                        guaranteePrice(), guaranteePrice() > 0, 0, roomNum, nightRates());
                break;
            case R.id.hotel_book_location:
                // Does nothing until the hotel detail has loaded.
                if (detail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("lat", String.valueOf(detail.getLatitude()));
                    bundle.putString("lng", String.valueOf(detail.getLongitude()));
                    bundle.putString("name", detail.getNameCn());
                    bundle.putString("addr", detail.getAddressCn());
                    startActivity(new Intent(this, HotelMapActivity.class).putExtra("bundle", bundle));
                }
                break;
            case R.id.hotel_book_commit:
                commit();
                break;
            default:
                break;
        }
    }

    /** Each night of the stay at the plan's price. */
    private List<BookModel.NightRate> nightRates() {
        // One map is reused for every night, but each pass is turned into JSON at once, so every
        // NightRate keeps its own date and price.
        Map<String, Object> night = new HashMap<>();
        List<BookModel.NightRate> list = new ArrayList<>();
        // At least one entry: 2 nights give the check-in date plus 0 and plus 1 day, each at the
        // average rate.
        for (int i = 0; i < Math.max(1, nights); i++) {
            night.put("date", TimeUtils.getDateByCostDays(checkIn, i, "yyyy-MM-dd"));
            night.put("price", plan.getAverageRate() == null ? 0 : plan.getAverageRate());
            // Builds the NightRate by going through Gson, so the map keys must match that class's
            // field names.
            list.add(Utils.gson.fromJson(Utils.gson.toJson(night), BookModel.NightRate.class));
        }
        return list;
    }

    private String weiReason() {
        // The first checked reason's value, or "" when none is checked.
        for (HotelCheckedBean r : reasons) if (r.isChecked()) return r.getRealValue();
        return "";
    }

    private void commit() {
        // Each room must have at least one guest and at most holdPersions; the first bad room
        // stops the commit and is named to the user counting from 1.
        for (int i = 0; i < rooms.size(); i++) {
            if (rooms.get(i).isEmpty()) {
                ToastUtils.showTextToast("请为房间" + (i + 1) + "添加入住人");
                return;
            }
            if (rooms.get(i).size() > holdPersions) {
                ToastUtils.showTextToast("房间" + (i + 1) + "最多入住" + holdPersions + "人");
                return;
            }
        }
        if (TextUtils.isEmpty(contact.getContent()) || TextUtils.isEmpty(tel.getContent())) {
            ToastUtils.showTextToast("请填写联系人和联系电话");
            return;
        }
        boolean over = "1".equals(weiFlag);
        // A reason is required only when over policy and reasons were offered; with an empty
        // reason list an over-policy booking goes on without one.
        if (over && !reasons.isEmpty() && TextUtils.isEmpty(weiReason())) {
            ToastUtils.showTextToast("请选择超标原因");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("loginuserid", String.valueOf(DataManager.getUser().getId()));
        map.put("hotelId", plan.getHotelId());
        map.put("roomId", plan.getRoomId());
        map.put("ratePlanId", plan.getRatePlanId());
        map.put("checkIn", checkIn);
        map.put("checkOut", checkOut);
        map.put("roomNum", roomNum);
        // The guests go as one list per room, in room order, each carrying the employee id, cost
        // centre name and item number.
        List<List<Map<String, String>>> guests = new ArrayList<>();
        for (List<UserBean> room : rooms) {
            List<Map<String, String>> list = new ArrayList<>();
            for (UserBean u : room) {
                Map<String, String> guest = new HashMap<>();
                guest.put("empId", String.valueOf(u.getId()));
                guest.put("costName", u.getCostName());
                guest.put("projectName", u.getItemNumber());
                list.add(guest);
            }
            guests.add(list);
        }
        map.put("rooms", guests);
        map.put("arrivalTime", keepTime);
        map.put("contact", contact.getContent());
        map.put("tel", tel.getContent());
        map.put("email", email.getContent());
        // The approval number is sent only for trip-application bookings, otherwise "".
        map.put("applyNo", fromTripApply ? applyNo.getContent() : "");
        map.put("reason", chuchaiReason.getContent());
        // Sent as "1" or "0" whatever the original weiFlag text was.
        map.put("weiFlag", over ? "1" : "0");
        map.put("weiReason", weiReason());
        map.put("sendPhone", cbSendMsg.isChecked());
        map.put("sendEmail", cbSendEmail.isChecked());
        String data = AppUtils.dataToJson(map);
        RxRetrofitManager.getInstance().setTag("hotelBookCheck").getApiService()
                .getNewHotelBookCheck(data, "xinglvand", CommonRequestParams.getSign(data))
                .compose(RxTransformer.transformer())
                .subscribe(new RxObserver<BaseResponseBean<HotelNewBookConfirmBean>>(this, true) {
                    @Override
                    public void onSuccess(BaseResponseBean<HotelNewBookConfirmBean> bean) {
                        // The confirmation opens only when the check returns data; errors are left
                        // to RxObserver.
                        if (bean.getData() != null) confirm(bean.getData());
                    }
                });
    }

    private void confirm(HotelNewBookConfirmBean confirmBean) {
        boolean needGuarantee = plan.getIsGuarantee() && "SelfPay".equals(plan.getPaymentType());
        // Uses the server's nightly rates when the check returns them; otherwise it falls back to
        // one room's share of the local total, 1200 / 2 rooms = 600.
        double total = confirmBean.getBookModel() == null || confirmBean.getBookModel().getRates() == null
                ? totalPrice() / roomNum : sum(confirmBean.getBookModel().getRates());
        Intent intent = new Intent(this, HotelBookConfirmActivity.class);
        intent.putExtra("hotelDetailDTO", detail);
        intent.putExtra("hotelBookModel", confirmBean.getBookModel());
        intent.putExtra("confirmBean", confirmBean);
        intent.putExtra("locationParam", new HotelNewBookInitBean(detail));
        intent.putExtra("checkIn", checkIn);
        intent.putExtra("checkOut", checkOut);
        intent.putExtra("applyNo", fromTripApply ? applyNo.getContent() : "");
        intent.putExtra("isShowFuwuFee", false);
        intent.putExtra("keepTime", keepTime);
        // Joins the check-in date and the arrival time with a space into one text.
        intent.putExtra("keepAllTime", checkIn + " " + keepTime);
        intent.putExtra("chuchaiReason", chuchaiReason.getContent());
        intent.putExtra("weiReason", weiReason());
        intent.putExtra("overItem", "1".equals(weiFlag) ? "住宿超标" : "");
        // The over-standard amount is the whole local total when over policy, else 0.
        intent.putExtra("overRate", "1".equals(weiFlag) ? totalPrice() : 0d);
        intent.putExtra("contact", contact.getContent());
        intent.putExtra("tel", tel.getContent());
        intent.putExtra("email", email.getContent());
        intent.putExtra("sendPhone", cbSendMsg.isChecked());
        intent.putExtra("sendEmail", cbSendEmail.isChecked());
        intent.putExtra("isNeedGuarantee", needGuarantee);
        intent.putExtra("guaranteePrice", "¥" + AppUtils.keepNSecimal(String.valueOf(guaranteePrice()), 2));
        intent.putExtra("mGuaranteePrices", guaranteePrice());
        intent.putExtra("prepayPrice", "¥" + AppUtils.keepNSecimal(String.valueOf(totalPrice()), 2));
        intent.putExtra("isXieyi", xieyi);
        intent.putExtra("totalRatePrice", total);
        intent.putExtra("fuwuPrice", 0d);
        intent.putExtra("mRoomNum", roomNum);
        intent.putExtra("cardRoomNum", String.valueOf(roomNum));
        intent.putExtra("nights", nights);
        intent.putExtra("platform", plan.getPlatform());
        intent.putExtra("cancelRule", AppUtils.getRefundTypeDesc(plan.getRefundType()));
        // The notice rows go as JSON text rather than as a serialized list.
        intent.putExtra("reads", Utils.gson.toJson(reads));
        if (fromTripApply) {
            intent.putExtra("fromTripApply", true);
            intent.putExtra("crmTripRouteBean", routeBean);
            // The route id is added only when the route and its id are present.
            if (routeBean != null && routeBean.getId() != null) intent.putExtra("tripRouteId", (long) routeBean.getId());
        }
        startActivity(intent);
    }

    private static double sum(List<BookModel.NightRate> rates) {
        // Adds the nightly prices; an empty list gives 0.
        double s = 0;
        for (BookModel.NightRate r : rates) s += r.getPrice();
        return s;
    }
}
