/*
 * Shows a hotel booking summary built from intent extras and then submits the order. initData
 * copies the extras into fields, and initView, setCardInfo, setApprovePsgs and the click handlers
 * read those fields. They use them to fill the room card, the notice list, the trip-reason and
 * contact rows, the approval list and a one-item bottom price bar. The bottom bar and the plain
 * submit button share one branch: a guaranteed ELONG SelfPay booking opens
 * HotelGuarantee2Activity, and every other case calls getorderSubmit. getorderSubmit posts a
 * signed JSON request tagged hotelNewBookSubmit and routes success, failure or error to
 * HotelCreateStatueActivity, and onDestroy cancels requests under that same tag.
 */
package com.velratro.tmc.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.BindsItself;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.common.bean.newModel.BookModel;
import com.velratro.tmc.common.bean.newModel.CustomerReqModel;
import com.velratro.tmc.common.dialog.RecyclerBottomDialogNoTitle;
import com.velratro.tmc.diy.NameByCardNumUtil;
import com.velratro.tmc.hotel.Func;
import com.velratro.tmc.hotel.ReadBean;
import com.velratro.tmc.hotel.ReadBeanDialogTitleViewBinder;
import com.velratro.tmc.hotel.ReadBeanDialogViewBinder;
import com.velratro.tmc.hotel.ReadBeanViewBinder;
import com.velratro.tmc.hotel.adapter.HotelConfirmPersionStateAdapter;
import com.velratro.tmc.hotel.adapter.HotelConfirmPsgAdapter;
import com.velratro.tmc.hotel.bean.HotelCreateParamBean;
import com.velratro.tmc.hotel.bean.HotelCreateResponseBean;
import com.velratro.tmc.hotel.bean.HotelNewBookConfirmBean;
import com.velratro.tmc.hotel.bean.HotelNewBookInitBean;
import com.velratro.tmc.hotel.bean.newbean.HotelDetailDTO;
import com.velratro.tmc.hotel.viewbinder.hotel.BottomBarFilterBarViewBinder;
import com.velratro.tmc.hotel.viewbinder.hotel.HotelBottomBarData;
import com.velratro.tmc.hotel.viewbinder.hotel.HotelBottomShowFilterBarViewBinder;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.net.RxTransformer;
import com.velratro.tmc.net.cancle.ApiCancleManager;
import com.velratro.tmc.personalcenter.bean.trip.TripRouteMergeBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.CommonRequestParams;
import com.velratro.tmc.utils.DialogUtil;
import com.velratro.tmc.utils.MUtils;
import com.velratro.tmc.utils.SPUtils;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.TimeUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.views.ItemView;
import com.velratro.tmc.views.ItemViewCorner;
import com.velratro.tmc.views.MyExpandableListView;
import com.velratro.tmc.views.NewTitleView;
import com.google.gson.reflect.TypeToken;
import com.brilero.liubo.niceutil.NiceUtil;
import com.liubo.filterbar.FilterBar;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Implements View.OnClickListener itself so initListener can register this one instance for the
 * price row, the submit button and the location icon, with onClick dispatching on the view id.
 */
@BindsItself
public class HotelBookConfirmActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_hotel_order_detail)
    ConstraintLayout activityHotelOrderDetail;
    @BindView(R.id.readLv)
    RecyclerView readLv;
    @BindView(R.id.hotel_book_name)
    TextView hotel_name;
    @BindView(R.id.hotel_book_mark)
    TextView mark;
    @BindView(R.id.hotel_book_roominfo)
    TextView room_info;
    @BindView(R.id.hotel_book_check_in_date)
    TextView tvCheckInDate;
    @BindView(R.id.hotel_book_check_out_date)
    TextView tvCheckOutDate;
    @BindView(R.id.hotel_book_total_num)
    TextView tvTotalNight;
    @BindView(R.id.hotel_card_view_total_num)
    TextView tvCardRoomNums;
    @BindView(R.id.hotel_book_payType_tv)
    TextView hotelBookPayTypeTv;
    @BindView(R.id.hotel_book_location)
    ImageView ivLocation;
    @BindView(R.id.hotel_order_detail_click_pricedetail)
    LinearLayout llBottomPrice;
    @BindView(R.id.hotel_order_detail_price_name)
    TextView price_name;
    @BindView(R.id.hotel_order_detail_price_pay)
    TextView price_pay;
    @BindView(R.id.hotel_order_detail_price_guarantee)
    TextView price_guarantee;
    @BindView(R.id.hotel_order_detail_guarantee_price_ll)
    View guarantee_ll;
    @BindView(R.id.hotel_order_detail_button1)
    TextView button1_tv;
    @BindView(R.id.hotel_order_detail_title)
    NewTitleView titleView;
    @BindView(R.id.hotel_order_detail_scrollview)
    ScrollView scrollView;
    @BindView(R.id.hotel_order_detail_psg_lv)
    MyExpandableListView psgs_lv;
    @BindView(R.id.contact_name_tv)
    TextView tvContactName;
    @BindView(R.id.hotel_order_detail_tel)
    ItemView tel_item;
    @BindView(R.id.hotel_order_detail_email)
    ItemView email_item;
    @BindView(R.id.hotel_order_detail_applyNo)
    ItemView applyNo_iv;
    @BindView(R.id.hotel_order_detail_reason)
    ItemView reason_iv;
    @BindView(R.id.hotel_confirm_over_item)
    ItemView over_item;
    @BindView(R.id.hotel_order_detail_weiReason)
    ItemView weiReason_iv;
    @BindView(R.id.hotel_confirm_send)
    ItemView itemSendMesg;
    @BindView(R.id.hotel_order_detail_approveStatus_ll)
    View approveStatus_vg;
    @BindView(R.id.hotel_approve_order_detail_lv)
    MyExpandableListView expandableListView;
    @BindView(R.id.hotel_info_confirm_approve_name)
    TextView tvApprovename;
    @BindView(R.id.hotel_order_detail_time_keep)
    ItemViewCorner timeKeep;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.chailv_info_tv)
    TextView chailvInfoTv;
    @BindView(R.id.ll_chailv_info)
    LinearLayout llChaiLv;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.num_line_v)
    View numLineV;
    @BindView(R.id.hotel_order_detail_approve_ll)
    LinearLayout hotelOrderDetailApproveLl;
    @BindView(R.id.bottom_filter_bar)
    FilterBar<HotelBottomBarData> bottomBarDataFilterBar;
    /**
     * Date strings expected in a yyyy-MM-dd shape: setCardInfo drops the first five characters and
     * turns the remaining dash into 月, so yyyy-MM-dd is shown as MM月dd日.
     */
    private String checkIn, checkOut;
    private String applyNo;
    private String keepTime;
    private String costName;
    private String projectName;
    private String chuchaiReason;
    private String weiReason;
    private String overItem;
    private String contact;
    private String phone;
    private String email;
    private String fpText;
    private String bookRuleText;
    private String cancelRuleText;
    private String prepayPrice;
    private String guaranteePrice;
    private boolean isSendEmailMsg;
    private boolean isSendPhoneMsg;
    private boolean isNeedGuarantee;
    private boolean isXieyi;
    /**
     * Filled from the hotelDetailDTO, hotelBookModel, locationParam and confirmBean extras;
     * initView dereferences initBookBean and confirmBean without a null check, so both extras must
     * be present.
     */
    private HotelDetailDTO initDetailBean;
    private BookModel initBookBean;
    private HotelNewBookInitBean locationBean;
    private HotelNewBookConfirmBean confirmBean;
    /**
     * totalRatePrice is multiplied by mRoomNum to get the room total; fuwuPrice is added on top
     * only when isShowFuwuFee is true, and mGuaranteePrices feeds the bar and the price dialog
     * only when a guarantee is needed.
     */
    private double totalRatePrice, fuwuPrice, mGuaranteePrices, overRate;
    private int mRoomNum, nights;
    private String cardRoomNum;
    private String keepAllTime;
    private String platform;
    /**
     * 是否展示服务费
     */
    private boolean isShowFuwuFee = false;
    private boolean fromTripApply;
    private TripRouteMergeBean routeBean;
    private long tripRouteId;
    private HotelConfirmPsgAdapter psgAdapter;
    private HotelConfirmPersionStateAdapter approveAdapter;
    /**
     * Replaced in initData by the list parsed from the reads JSON extra; the empty list assigned
     * here exists only until then.
     */
    private ArrayList<ReadBean> reads = new ArrayList<>();
    /**
     * Backs the inline notice list, which holds at most three filtered entries, while the show-all
     * dialog lists every filtered entry.
     */
    private MultiTypeAdapter readsAdapter;
    private Items readsItems;
    /**
     * The single item in the bottom FilterBar; initView mutates its fields after adding it and
     * calls notifyDataSetChanged so the bar redraws with the new values.
     */
    HotelBottomBarData bottomBarData;
    RecyclerBottomDialogNoTitle noTitleDialog;
    /**
     * Reused by every show-all dialog and cleared at the start of each click, so reopening the
     * dialog does not append duplicate rows.
     */
    Items noTitleDialogItems = new Items();


    /**
     * Left empty; all view filling happens in initView.
     */
    @Override
    protected void setViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Missing extras fall back to the getter defaults: null for strings and serializables, false
     * for booleans, 0 for numbers.
     */
    @Override
    protected void initData() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        initDetailBean = (HotelDetailDTO) intent.getSerializableExtra("hotelDetailDTO");
        initBookBean = (BookModel) intent.getSerializableExtra("hotelBookModel");
        checkIn = intent.getStringExtra("checkIn");
        checkOut = intent.getStringExtra("checkOut");
        applyNo = intent.getStringExtra("applyNo");
        isShowFuwuFee = intent.getBooleanExtra("isShowFuwuFee", false);
        keepTime = intent.getStringExtra("keepTime");
        costName = intent.getStringExtra("costName");
        projectName = intent.getStringExtra("projectName");
        chuchaiReason = intent.getStringExtra("chuchaiReason");
        weiReason = intent.getStringExtra("weiReason");
        contact = intent.getStringExtra("contact");
        phone = intent.getStringExtra("tel");
        isNeedGuarantee = intent.getBooleanExtra("isNeedGuarantee", false);
        guaranteePrice = intent.getStringExtra("guaranteePrice");
        prepayPrice = intent.getStringExtra("prepayPrice");
        isXieyi = intent.getBooleanExtra("isXieyi", false);
        locationBean = (HotelNewBookInitBean) intent.getSerializableExtra("locationParam");
        totalRatePrice = intent.getDoubleExtra("totalRatePrice", 0);
        fuwuPrice = intent.getDoubleExtra("fuwuPrice", 0);
        mRoomNum = intent.getIntExtra("mRoomNum", 0);
        nights = intent.getIntExtra("nights", 0);
        mGuaranteePrices = intent.getDoubleExtra("mGuaranteePrices", 0);

        confirmBean = (HotelNewBookConfirmBean) intent.getSerializableExtra("confirmBean");
        overItem = intent.getStringExtra("overItem");
        overRate = intent.getDoubleExtra("overRate", 0);
        keepAllTime = intent.getStringExtra("keepAllTime");
        platform = intent.getStringExtra("platform");
        isSendPhoneMsg = intent.getBooleanExtra("sendPhone", false);
        isSendEmailMsg = intent.getBooleanExtra("sendEmail", false);
        email = intent.getStringExtra("email");
        fpText = intent.getStringExtra("fapiao");
        bookRuleText = intent.getStringExtra("bookRule");
        cancelRuleText = intent.getStringExtra("cancelRule");
        cardRoomNum = intent.getStringExtra("cardRoomNum");
        fromTripApply = intent.getBooleanExtra("fromTripApply", false);
        tripRouteId = intent.getLongExtra("tripRouteId", 0);
        // The TypeToken carries the full generic type so Gson builds ReadBean objects rather than
        // untyped maps.
        reads = Utils.gson.fromJson(intent.getStringExtra("reads"), new TypeToken<ArrayList<ReadBean>>() {
        }.getType());
        routeBean = (TripRouteMergeBean) intent.getSerializableExtra("crmTripRouteBean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_book_confirm;
    }

    @Override
    protected void initView() {
        // Builds a fresh bottom dialog on each press with every filtered notice under a header
        // row.
        findViewById(R.id.showAllBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiTypeAdapter adapter = new MultiTypeAdapter();
                noTitleDialogItems.clear();
                // A plain String is added as the first item and the adapter maps String.class to
                // ReadBeanDialogTitleViewBinder, so MultiTypeAdapter renders that first row as a
                // header and the ReadBean rows with the item binder.
                noTitleDialogItems.add("title");
                noTitleDialogItems.addAll(Func.Companion.filter(reads));
                noTitleDialog = new RecyclerBottomDialogNoTitle.Builder<>(context)
                        .setItems(noTitleDialogItems)
                        .setAdapter(adapter)
                        .setTitleName("")
                        .build();

                // The transparency flags are set after build and before showDialog, so they are in
                // place when the dialog is shown.
                noTitleDialog.mIsRecyclerViewTransparent = true;
                noTitleDialog.mIsBackGroudTransparent = true;

                noTitleDialog.getAdapter().register(ReadBean.class, new ReadBeanDialogViewBinder(new OnItemClick<ReadBean>() {
                }));
                noTitleDialog.getAdapter().register(String.class, new ReadBeanDialogTitleViewBinder(new OnItemClick<String>() {
                }));
                noTitleDialog.showDialog();
            }
        });

        setCardInfo();

        readsAdapter = new MultiTypeAdapter();
        readsItems = new Items();
        // Func.Companion.take limits the inline list to the first three filtered notices; for
        // example, five filtered notices show three here and all five in the dialog.
        readsItems.addAll(Func.Companion.take(Func.Companion.filter(reads), 3));
        readsAdapter.register(ReadBean.class, new ReadBeanViewBinder(new OnItemClick<ReadBean>() {
        }));
        readsAdapter.setItems(readsItems);
        readLv.setLayoutManager(new LinearLayoutManager(context));
        readLv.setAdapter(readsAdapter);

        // Each optional row below follows one rule: it is shown with its text when that text is
        // non-empty and hidden (GONE) when it is null or empty.
        if (!TextUtils.isEmpty(keepAllTime)) {
            timeKeep.setContent(keepAllTime);
            timeKeep.setVisibility(View.VISIBLE);
        } else {
            timeKeep.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(applyNo)) {
            applyNo_iv.setContent(applyNo);
            applyNo_iv.setVisibility(View.VISIBLE);
        } else {
            applyNo_iv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(chuchaiReason)) {
            reason_iv.setContent(chuchaiReason);
            reason_iv.setVisibility(View.VISIBLE);
        } else {
            reason_iv.setVisibility((View.GONE));
        }
        if (!TextUtils.isEmpty(overItem)) {
            over_item.setContent(overItem);
            over_item.setVisibility(View.VISIBLE);
        } else {
            over_item.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(weiReason)) {
            weiReason_iv.setContent(weiReason);
            weiReason_iv.setVisibility(View.VISIBLE);
        } else {
            weiReason_iv.setVisibility(View.GONE);
        }
        NameByCardNumUtil.chaobiaoName(weiReason_iv);

        // When all four trip fields are empty, the trip-info block stays visible only if the book
        // model has approval requests, and the extra rows block is hidden. If any of the four
        // fields has text, both blocks are shown.
        if (TextUtils.isEmpty(applyNo) && TextUtils.isEmpty(chuchaiReason) && TextUtils.isEmpty(overItem) && TextUtils.isEmpty(weiReason)) {
            if (confirmBean.getBookModel() != null && confirmBean.getBookModel().getApprovedReqs() != null && confirmBean.getBookModel().getApprovedReqs().size() > 0) {
                llChaiLv.setVisibility(View.VISIBLE);
            } else {
                llChaiLv.setVisibility(View.GONE);
            }
            llOther.setVisibility(View.GONE);
        } else {
            llChaiLv.setVisibility(View.VISIBLE);
            llOther.setVisibility(View.VISIBLE);
        }

        // Runs after the trip-info visibility is decided and fills or hides the approval section
        // from the same approvedReqs list.
        setApprovePsgs();

        if (!TextUtils.isEmpty(contact)) {
            tvContactName.setText(contact);
            tvContactName.setVisibility(View.VISIBLE);
        } else {
            tvContactName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(phone)) {
            tel_item.setContent(phone);
            tel_item.setVisibility(View.VISIBLE);
        } else {
            tel_item.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(email)) {
            email_item.setContent(email);
            email_item.setVisibility(View.VISIBLE);
        } else {
            email_item.setVisibility(View.GONE);
        }

        // Builds the notification-channel label: both flags give 短信和邮箱, phone only gives 短信, email
        // only gives 邮箱, and neither gives an empty label, whose row is then hidden below.
        if (isSendPhoneMsg && isSendEmailMsg) {
            itemSendMesg.setContent("短信和邮箱");
        } else if (isSendPhoneMsg && !isSendEmailMsg) {
            itemSendMesg.setContent("短信");
        } else if (!isSendPhoneMsg && isSendEmailMsg) {
            itemSendMesg.setContent("邮箱");
        } else {
            itemSendMesg.setContent("");
        }

        if (isSendPhoneMsg || isSendEmailMsg) {
            itemSendMesg.setVisibility(View.VISIBLE);
        } else {
            itemSendMesg.setVisibility(View.GONE);
        }


        // The bottom bar's action repeats the submit button's branch in onClick, so any change to
        // when the guarantee page opens has to be made in both places.
        bottomBarDataFilterBar.ready(new BottomBarFilterBarViewBinder(id -> {
            // The action runs only when AppUtils.checkFastClick returns true, which keeps rapid
            // repeated taps from submitting several orders.
            if (AppUtils.checkFastClick()) {
                // The guarantee page opens only when a guarantee is needed, the platform is ELONG
                // (case-insensitive) and the payment type is exactly SelfPay. For example,
                // isNeedGuarantee true with platform elong and Prepay still submits directly.
                if (!isNeedGuarantee || !"ELONG".equalsIgnoreCase(platform)) {
                    getorderSubmit();
                } else {
                    if ("SelfPay".equals(initBookBean.getPaymentType())) {
                        Intent intent = new Intent(HotelBookConfirmActivity.this, HotelGuarantee2Activity.class);
                        intent.putExtra("confirmBean", confirmBean);
                        startActivity(intent);
                    } else {
                        getorderSubmit();
                    }
                }
            }
        }), data -> {
        }, null);
        bottomBarDataFilterBar.register(HotelBottomBarData.class, new HotelBottomShowFilterBarViewBinder());
        // Adds the new item to the bar and keeps a reference to it in the same expression, so
        // later setters change the item the bar already holds.
        bottomBarDataFilterBar.addData(bottomBarData = new HotelBottomBarData());
        bottomBarData.setSelectDrawable(R.drawable.book_bottom_price_down_icon);
        bottomBarData.setUnSelectDrawable(R.drawable.book_bottom_price_up_icon);
        bottomBarDataFilterBar.notifyDataSetChanged();

        bottomBarData.setGuaranteePrice(mGuaranteePrices);
        price_guarantee.setText((guaranteePrice));
        // The guarantee amount row is shown only when a guarantee is needed; its text is the
        // guaranteePrice extra as received.
        guarantee_ll.setVisibility((isNeedGuarantee) ? View.VISIBLE : View.GONE);
        // Only the exact string Prepay is labelled 在线预付; any other payment type, SelfPay included,
        // is labelled 到店付款 both on the page and in the bar.
        if ("Prepay".equals(initBookBean.getPaymentType())) {
            bottomBarData.setPriceDesc("在线预付");
            price_name.setText("在线预付");
        } else {
            price_name.setText("到店付款");
            bottomBarData.setPriceDesc("到店付款");
        }
        price_pay.setText((prepayPrice));

        // Parses prepayPrice after dropping its first character, so the extra must be a
        // one-character prefix followed by a number; a null, empty or non-numeric value throws
        // here.
        bottomBarData.setPrice(Double.parseDouble(prepayPrice.substring(1)));

        bottomBarData.setRoomNub(mRoomNum);
        bottomBarData.setShowGuarantee(isNeedGuarantee);
        bottomBarData.setShowFuwuFee(isShowFuwuFee);
        bottomBarData.setFuwufee(fuwuPrice);

        // The bar total is the room rate times the room count plus the service fee when it is
        // shown; for example, 300 × 2 + 20 = 620 with the fee and 600 without.
        bottomBarData.setPrice((totalRatePrice * mRoomNum) + (isShowFuwuFee ? fuwuPrice : 0));
        // The bare price always excludes the service fee, so it stays 600 in the same example
        // whichever way isShowFuwuFee is set.
        bottomBarData.setBarePrice(totalRatePrice * mRoomNum);
        bottomBarData.setNights((ArrayList) initBookBean.getRates());


        // Set only when the button is relabelled 去担保, which happens under the same three
        // conditions that send a click to the guarantee page; in every other case the label falls
        // back to 提交订单.
        boolean isDaFu = false;
        if (isNeedGuarantee && "ELONG".equalsIgnoreCase(platform)) {
            if ("SelfPay".equals(initBookBean.getPaymentType())) {
                button1_tv.setText("去担保");
                bottomBarData.setNextName("去担保");
                isDaFu = true;
            }
        }

        if (!isDaFu) {
            button1_tv.setText("提交订单");
            bottomBarData.setNextName("提交订单");
        }

        // A second notify is needed because the labels and prices were changed after the first
        // notify.
        bottomBarDataFilterBar.notifyDataSetChanged();

        // Passengers are sorted in place by ascending getMappring before they reach the adapter;
        // for example, values 2, 0, 1 are listed as 0, 1, 2.
        if (confirmBean != null && confirmBean.getBookModel() != null) {
            List<CustomerReqModel> customersModel = confirmBean.getBookModel().getCustomersModel();
            Collections.sort(customersModel, new Comparator<CustomerReqModel>() {
                @Override
                public int compare(CustomerReqModel o1, CustomerReqModel o2) {
                    return o1.getMappring() - o2.getMappring();
                }
            });
            psgAdapter = new HotelConfirmPsgAdapter(context, customersModel);
            psgs_lv.setAdapter(psgAdapter);
        }
    }

    /**
     * Fills the room card only when both the detail and book beans exist; inside that block
     * confirmBean.getRoom() is used directly, so the confirm bean must carry a room.
     */
    private void setCardInfo() {
        if (initDetailBean != null && initBookBean != null) {
            hotel_name.setText(initDetailBean.getNameCn());
            if (isXieyi) {
                mark.setVisibility(View.VISIBLE);
            } else {
                mark.setVisibility(View.GONE);
            }
            room_info.setText(confirmBean.getRoom().getRname() + "|" + initBookBean.getPlanName());
            String paymentType = AppUtils.getPaymentType(initBookBean.getPaymentType());
            // The payment-type text is hidden when AppUtils.getPaymentType maps the raw type to an
            // empty value.
            hotelBookPayTypeTv.setVisibility(NiceUtil.isEmpty(paymentType) ? View.GONE : View.VISIBLE);
            hotelBookPayTypeTv.setText(paymentType);
            // Dates and the night count are set only when both dates are present; the count is
            // whatever TimeUtils.compareDay returns for the two strings, shown as 共N晚.
            if (!TextUtils.isEmpty(checkIn) && !TextUtils.isEmpty(checkOut)) {
                tvCheckInDate.setText(checkIn.substring(5).replace("-", "月") + "日");
                tvCheckOutDate.setText(checkOut.substring(5).replace("-", "月") + "日");
                tvTotalNight.setText("共" + TimeUtils.compareDay(checkIn, checkOut) + "晚");
            }
            // The room count comes from the cardRoomNum string extra, not from mRoomNum, and 间 is
            // appended to it.
            tvCardRoomNums.setText(cardRoomNum + "间");
        }
    }

    /**
     * Shows the approval level name and an expandable approver list only when approvedReqs is
     * non-empty, and otherwise hides the whole approval section.
     */
    private void setApprovePsgs() {
        if (confirmBean.getBookModel() != null && confirmBean.getBookModel().getApprovedReqs() != null && confirmBean.getBookModel().getApprovedReqs().size() > 0) {
            tvApprovename.setText("审批级别 - " + confirmBean.getBookModel().getAppRuleName());
            approveAdapter = new HotelConfirmPersionStateAdapter(this, MUtils.getHotelConfirmApproveMapUtils(confirmBean.getBookModel().getApprovedReqs()));
            expandableListView.setAdapter(approveAdapter);
            // Opens the first approval group; this assumes the adapter built by MUtils has at
            // least one group for a non-empty request list.
            expandableListView.expandGroup(0);
            // Returns the scroll view to its top after the approval list is filled and expanded.
            scrollView.smoothScrollTo(0, 0);
        } else {
            approveStatus_vg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        llBottomPrice.setOnClickListener(HotelBookConfirmActivity.this);
        button1_tv.setOnClickListener(HotelBookConfirmActivity.this);
        ivLocation.setOnClickListener(HotelBookConfirmActivity.this);
        // The flag picks which adapter's group count the expand listener walks: true for the
        // passenger list, false for the approval list.
        setExpandableListView(psgs_lv, true);
        setExpandableListView(expandableListView, false);
    }

    /**
     * Makes the list behave as an accordion: expanding one group collapses every other group,
     * counted from psgAdapter or approveAdapter depending on isFromPsg.
     */
    private void setExpandableListView(final MyExpandableListView expandableListView, final boolean
            isFromPsg) {
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if (isFromPsg) {
                    for (int i = 0; i < psgAdapter.getGroupCount(); i++) {
                        if (groupPosition != i)
                            expandableListView.collapseGroup(i);
                    }
                } else {
                    for (int i = 0; i < approveAdapter.getGroupCount(); i++) {
                        if (groupPosition != i)
                            expandableListView.collapseGroup(i);
                    }
                }
            }
        });
    }

    /**
     * Handles the three views registered in initListener; any other id falls through with no
     * action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hotel_order_detail_click_pricedetail:
                showPriceDialog();
                break;
            // Same guarded branch as the bottom bar: guaranteed ELONG SelfPay bookings open the
            // guarantee page with confirmBean, and all others submit.
            case R.id.hotel_order_detail_button1:
                if (AppUtils.checkFastClick()) {
                    if (!isNeedGuarantee || !"ELONG".equalsIgnoreCase(platform)) {
                        getorderSubmit();
                    } else {
                        if ("SelfPay".equals(initBookBean.getPaymentType())) {
                            Intent intent = new Intent(HotelBookConfirmActivity.this, HotelGuarantee2Activity.class);
                            intent.putExtra("confirmBean", confirmBean);
                            startActivity(intent);
                        } else {
                            getorderSubmit();
                        }
                    }
                }
                break;
            // Opens the map with latitude and longitude converted to strings, plus the hotel name
            // and address, all inside a nested Bundle under the key bundle; nothing happens when
            // locationBean is null.
            case R.id.hotel_book_location:
                if (locationBean != null) {
                    Intent intent = new Intent(HotelBookConfirmActivity.this, HotelMapActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("lat", String.valueOf(locationBean.getDetail().getLatitude()));
                    bundle.putString("lng", String.valueOf(locationBean.getDetail().getLongitude()));
                    bundle.putString("name", locationBean.getDetail().getNameCn());
                    bundle.putString("addr", locationBean.getDetail().getAddressCn());
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Passes the room total without the service fee, and passes the guarantee amount only when a
     * guarantee is needed (0 otherwise). The SelfPay check calls equals on getPaymentType, so a
     * null payment type throws here.
     */
    private void showPriceDialog() {
        DialogUtil.showHotelPriceDialogNew(isShowFuwuFee, this, initBookBean.getPaymentType().equals("SelfPay"), totalRatePrice * mRoomNum, isNeedGuarantee ? mGuaranteePrices : 0, isNeedGuarantee, fuwuPrice, mRoomNum, initBookBean.getRates());
    }

    /**
     * Does nothing when confirmBean is null. Otherwise it builds the create request from the
     * confirm bean's token and signature, the stored card number, the logged-in user's id,
     * overRate, the trip route id and the service-fee flag.
     */
    private void getorderSubmit() {
        if (confirmBean != null) {
            MobclickAgent.onEvent(context, "hotel_place_order");
            UserBean userBean = SpUtil.getObject(context, UserBean.class);
            HotelCreateParamBean param = new HotelCreateParamBean();
            param.setVelratro_token(confirmBean.getVelratro_token());
            HotelCreateParamBean.BookBean book = new HotelCreateParamBean.BookBean();
            // The customer number comes from preferences under cardnum and defaults to an empty
            // string when unset.
            book.setCustomerNo((String) SPUtils.get(context, "cardnum", ""));
            // A null UserBean from SpUtil would throw here.
            book.setCreateBy(userBean.getId() + "");
            book.setSignature(confirmBean.getBookModel().getSignature());
            book.setOverRate(overRate);
            param.setBook(book);
            // tripRouteId is 0 when the tripRouteId extra was not given.
            param.setTravelRouteId(tripRouteId);
            param.setShowServiceCharge(isShowFuwuFee);

            // The same JSON string is both sent and passed to CommonRequestParams.getSign, so the
            // signature always matches the exact body sent.
            String jsonString = AppUtils.getJson(param);
            // The hotelNewBookSubmit tag is the one onDestroy cancels, so both must keep the same
            // value.
            RxRetrofitManager.getInstance().setTag("hotelNewBookSubmit").getApiService().getNewHotelBookCreate(jsonString, "xinglvand", CommonRequestParams.getSign(jsonString))
                    .compose(RxTransformer.transformer())
                    .subscribe(new RxObserver<BaseResponseBean<HotelCreateResponseBean>>(context, false) {
                        @Override
                        public void onSuccess(BaseResponseBean<HotelCreateResponseBean> responseBean) {
                            HotelCreateResponseBean data = responseBean.getData();
                            // A success response without data starts no screen and leaves the user
                            // on this page.
                            if (data != null) {
                                MobclickAgent.onEvent(HotelBookConfirmActivity.this.context, "hotel_success_order");
                                Intent intent = new Intent(HotelBookConfirmActivity.this, HotelCreateStatueActivity.class);
                                intent.putExtra("createResponseBean", data);
                                intent.putExtra("status", responseBean.getStatus());
                                intent.putExtra("message", responseBean.getMsg());
                                // The trip-apply flag and the route bean are forwarded only when
                                // this booking started from a trip application, so the status
                                // screen can tell that flow apart.
                                if (fromTripApply) {
                                    intent.putExtra("fromTripApply", true);
                                    intent.putExtra("crmTripRouteBean", routeBean);
                                }
                                startActivity(intent);
                            }
                        }

                        // A failed response opens the same status screen with the server status
                        // and message but without a createResponseBean.
                        @Override
                        public void onFailed(BaseResponseBean<HotelCreateResponseBean> baseBean) {
                            Intent intent = new Intent(HotelBookConfirmActivity.this, HotelCreateStatueActivity.class);
                            intent.putExtra("status", baseBean.getStatus());
                            intent.putExtra("message", baseBean.getMsg());
                            startActivity(intent);
                        }

                        // Transport or parsing errors have no server status, so a fixed status of
                        // 500 and a fixed failure message stand in their place.
                        @Override
                        public void onErrors(@NonNull Throwable throwable) {
                            Intent intent = new Intent(HotelBookConfirmActivity.this, HotelCreateStatueActivity.class);
                            intent.putExtra("status", 500);
                            intent.putExtra("message", "订单创建失败");
                            startActivity(intent);
                        }
                    });
        }
    }

    /**
     * Cancels any order request still running under the shared tag once this screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiCancleManager.getInstance().cancel("hotelNewBookSubmit");
    }
}
