/*
 * Shows the final confirmation screen for a flight booking and drives the order through price
 * checks, policy checks and submission. initData copies the booking choices from the launching
 * Intent into fields. findViews, initListener and setViews then fill the flight cards, passenger
 * list, insurance, travel, approval and contact rows, and caculatePrice writes the total into the
 * bottom bar and the price text. Submitting asks the presenter for a price check, and its
 * callbacks show price-change, whitelist or lower-fare dialogs. Once the travel policy reaches
 * planePolicySuccess, checkWeiMFlag and fiestRoute judge each leg, and create sends a
 * RequestCreatePlaneOrder built from getUsers and getRoute. Prices move between steps through
 * shared fields: owPriceChange, rtPriceChange, piaojia, jijianfei and totalPrice, plus the routes
 * cache controlled by isFrist.
 */
package com.velratro.tmc.plane.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.approve.adapter.HotelApprovePersionStateAdapterNew2;
import com.velratro.tmc.base.BaseMvpActivity;
import com.velratro.tmc.base.BindsItself;
import com.velratro.tmc.bean.MyFirstEvent;
import com.velratro.tmc.bean.MySecondEvent;
import com.velratro.tmc.contract.Contract;
import com.velratro.tmc.diy.NameByCardNumUtil;
import com.velratro.tmc.hotel.bean.HotelNewApprovePsgsBean;
import com.velratro.tmc.hotel.viewbinder.plane.PlaneBottomBarData;
import com.velratro.tmc.hotel.viewbinder.plane.PlaneBottomBarFilterBarViewBinder;
import com.velratro.tmc.hotel.viewbinder.plane.PlaneBottomShowFilterBarViewBinder;
import com.velratro.tmc.hotel.viewbinder.plane.PlaneConfirmPsgAdapter;
import com.velratro.tmc.personalcenter.activity.ApplyNoDetailActivity;
import com.velratro.tmc.personalcenter.bean.trip.CrmAppform;
import com.velratro.tmc.personalcenter.bean.trip.TripRouteMergeBean;
import com.velratro.tmc.plane.adapter.PlanePsgListAdapter;
import com.velratro.tmc.plane.bean.AirPatInfo;
import com.velratro.tmc.plane.bean.InsuranceBean;
import com.velratro.tmc.plane.bean.InsuranceRoot;
import com.velratro.tmc.plane.bean.JtBean;
import com.velratro.tmc.plane.bean.MustLowCangWei;
import com.velratro.tmc.plane.bean.PlaneCheckPriceDataBean;
import com.velratro.tmc.plane.bean.PlaneListBean;
import com.velratro.tmc.plane.bean.PlaneLowPriceBean;
import com.velratro.tmc.plane.bean.PlaneNewPolicyBean;
import com.velratro.tmc.plane.bean.PlaneRouteBeanWF;
import com.velratro.tmc.plane.bean.PlaneWeiItemBean;
import com.velratro.tmc.plane.bean.RequestCreatePlaneOrder;
import com.velratro.tmc.presenter.PlaneInfoPresenterImpl;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AdminViewRuleUtil;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.DialogUtil;
import com.velratro.tmc.utils.MUtils;
import com.velratro.tmc.utils.SPUtils;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.TimeUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.views.CustomPlaneDialog;
import com.velratro.tmc.views.ItemView;
import com.velratro.tmc.views.MyDialog;
import com.velratro.tmc.views.MyExpandableListView;
import com.velratro.tmc.views.PlaneDetailListCardViewNewNoCard;
import com.velratro.tmc.views.dialog.DialogTaxiFragment;
import com.velratro.tmc.views.dialog.PlaneMulitColorDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilero.liubo.niceutil.NiceUtil;
import com.liubo.filterbar.FilterBar;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity that acts as its own MVP view. The presenter from createPresenter calls back into
 * planePolicySuccess, planeCheckPriceBaiMingDan, planeCheckPriceFailed and
 * planeCreateOrderSuccess. The activity is also the click listener for the title bar, the card
 * toggles and the commit button registered in initListener. Its state lives in plain fields that
 * several callbacks read and write in turn. Changing what one field means therefore affects
 * pricing, dialogs and the order request together.
 */
@BindsItself
public class PlaneInfoConfirmActivity extends BaseMvpActivity<Contract.PlaneCheckInfoView, PlaneInfoPresenterImpl> implements Contract.PlaneCheckInfoView, View.OnClickListener {
    /**
     * Views injected by ButterKnife from the layout. findViews looks up the same ids again into
     * the private fields declared further down. The rest of the class works through those private
     * fields, except bottomBar, which is used only through this binding.
     */
    @BindView(R.id.plane_from_city_tv)
    TextView planeFromCityTv;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.sing_iv)
    ImageView singIv;
    @BindView(R.id.wangfan_iv)
    ImageView wangfanIv;
    @BindView(R.id.plane_to_city_tv)
    TextView planeToCityTv;
    @BindView(R.id.title_home)
    ImageView titleHome;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.plane_info_confirm_psg_lv)
    MyExpandableListView planeInfoConfirmPsgLv;
    @BindView(R.id.plane_pay_way)
    ItemView planePayWay;
    @BindView(R.id.plane_book_insurance)
    ItemView planeBookInsurance;
    @BindView(R.id.plane_book_peisong_addr)
    ItemView planeBookPeisongAddr;
    @BindView(R.id.plane_book_applyNo)
    ItemView planeBookApplyNo;
    @BindView(R.id.plane_send_detail_reason)
    ItemView planeSendDetailReason;
    @BindView(R.id.plane_send_detail_weiItem)
    ItemView planeSendDetailWeiItem;
    @BindView(R.id.plane_send_detail_weiReason)
    ItemView planeSendDetailWeiReason;
    @BindView(R.id.plane_info_approve_name)
    TextView planeInfoApproveName;
    @BindView(R.id.plane_confirm_approveStatus_ll)
    LinearLayout planeConfirmApproveStatusLl;
    @BindView(R.id.plane_approve_order_detail_lv)
    MyExpandableListView planeApproveOrderDetailLv;
    @BindView(R.id.plane_book_contact)
    ItemView planeBookContact;
    @BindView(R.id.plane_book_tel)
    ItemView planeBookTel;
    @BindView(R.id.plane_book_cardview1)
    PlaneDetailListCardViewNewNoCard planeBookCardview1;
    @BindView(R.id.plane_book_cardview2)
    PlaneDetailListCardViewNewNoCard planeBookCardview2;
    @BindView(R.id.plane_book_email)
    ItemView planeBookEmail;
    @BindView(R.id.plane_info_confirm_contact_send_way)
    ItemView planeInfoConfirmContactSendWay;
    @BindView(R.id.go_back_arrow_11)
    LinearLayout goBackArrow11;
    @BindView(R.id.plane_book_allprice)
    TextView planeBookAllprice;
    @BindView(R.id.plane_book_commit)
    TextView planeBookCommit;
    @BindView(R.id.plane_book_click_pricedetail)
    LinearLayout planeBookClickPricedetail;
    @BindView(R.id.activity_plane_book)
    RelativeLayout activityPlaneBook;
    @BindView(R.id.go_back_up_11)
    LinearLayout goBackUp11;
    @BindView(R.id.chailv_info_tv)
    TextView chailvInfoTv;
    @BindView(R.id.btm_send)
    LinearLayout btmSend;
    @BindView(R.id.bottomBar)
    FilterBar bottomBar;
    /**
     * Private view handles filled by findViewById in findViews. initListener and setViews call
     * methods on them straight away, so findViews has to run before either of them.
     */
    private TextView tvFromCityname, tvToCityname, tvTotalPrices, tvNextSubmit, tvApprovename, tvChailvDesc;
    private ItemView itemAddress, itemApplyNo, itemReason, itemContact, itemPhone, itemEmail, itemSend, itemWeiItem, itemWeiReason, itemPayWay, itemInsurance;
    private PlaneDetailListCardViewNewNoCard cardView1, cardView2;
    private MyExpandableListView psgExpandListView, approveExpandListView;
    private LinearLayout llCardUp, llCardDown, llPriceDialog, llApproveLayout;
    private ImageView ivSingleArrow, ivBack, ivWFArrow, ivReturnHome;
    /**
     * The chosen outbound and return legs, each a flight plus its selected cabin. firstRoute2 is
     * dereferenced without a null check in pricing, card setup and route building, so it is
     * required. secondRoute2 is null for a one-way booking, and most leg-count decisions in this
     * class test that null.
     */
    private PlaneRouteBeanWF secondRoute2, firstRoute2;
    /**
     * psgLists holds the travellers being booked: its size multiplies the total, and getUsers
     * turns each entry into a passenger request. tripPsgs is only passed on to later screens when
     * the booking started from a trip application.
     */
    private List<UserBean> psgLists, tripPsgs;
    /**
     * While true, getRoute builds a fresh route list from the current cabins on each call.
     * reRequestData2 sets it false after storing its adjusted list in routes, and from then on
     * getRoute returns that stored list.
     */
    private boolean isFrist = true;
    private PlaneConfirmPsgAdapter psgAdapter;
    private PlanePsgListAdapter psgListAdapter;
    /**
     * Route list kept from the whitelist dialog, with the agreed prices replaced by the offered
     * ones. getRoute returns it once isFrist is false.
     */
    ArrayList<RequestCreatePlaneOrder.Route> routes;
    private boolean isShare = false;
    /**
     * Approval levels from the Intent. approveLevelPosition picks the level whose approvers are
     * shown, and a non-empty list also makes create send approveId.
     */
    private List<HotelNewApprovePsgsBean> approveLevelList;
    private HotelApprovePersionStateAdapterNew2 approveAdapter;
    /**
     * Text and price state shared across callbacks. singleSb and returnSb hold each leg's
     * violation text, and the filter variants hold the shortened form sent as bookpolicy.
     * owPriceChange and rtPriceChange, when non-null, are decimal strings that replace the
     * outbound or return cabin price in caculatePrice and in the bottom bar. autoTicket is read
     * from preferences in setViews and decides which screen follows a created order.
     */
    private String singleSb, filterSingleSb,/*去程weim*/
            returnSb, filterReturnSb,/*返程weim*/
            owPriceChange, rtPriceChange, payType,/*支付类型*/weiReason,/*违规原因*/itemreason,
            applyNo,/*申请单号*/contactPhone,/*联系人电话*/contactName,/*联系人姓名*/
            tripApproveNo, baoxianType, autoTicket,
            contactEmail,/*紧急联系人-邮箱*/
            weiDescrible,/*违规事项*/peisongAddr,/*配送地址*/jtSinglecityname;/*去程经停*/
    /**
     * Stop-over city name shown on the return card; jtSinglecityname is the outbound counterpart.
     */
    private String jtWFcityname;
    /**
     * Trip application data carried through so the restart and status screens can hand it back
     * when fromTripApply is set.
     */
    private CrmAppform.ItemsModel tripApproveBean;
    private TripRouteMergeBean routeBean;
    /**
     * isWF is re-read from the isWF preference in setPlaneCardInfo. singleWei and wangfanWei start
     * from the Intent and are overwritten by the policy checks. They then feed each route's
     * weibeiflag and the order's weibeiflag and bookpolicy.
     */
    private boolean isWF, fromTripApply, singleWei, wangfanWei;
    /**
     * singFlag and returnFlag hold the codes returned by MUtils.checkWeiOfSubmitOrderByNewPolicy
     * for each leg, and fiestRoute branches on the values 0, -1, -2 and -5. approveId is sent as
     * the order's approveid only when approval levels exist.
     */
    private int singFlag, returnFlag, approveId, approveLevelPosition;
    /**
     * Values set by caculatePrice. piaojia is the fare sum and covers both legs when a return
     * exists. baoxianfei is one leg's per-person insurance. totalPrice is the amount for all
     * passengers, shown on screen and sent in the order. nTimePriceS and nTimePriceWF come from
     * the Intent and go into each route's timePrice.
     */
    private double piaojia, baoxianfei, totalPrice, nTimePriceS, nTimePriceWF;
    /**
     * Airport tax plus fuel tax of the outbound flight only, set by caculatePrice. getUsers,
     * getCangWei and the whitelist dialog text reuse it.
     */
    private int jijianfei;
    private PlaneWeiItemBean singPlaneWeiItemBean, returnPlaneWeiItemBean;
    private long tripRouteId;
    /**
     * Travel policy parsed in planePolicySuccess. It is null when the server reports no policy and
     * is passed as is to the MUtils policy checks.
     */
    private PlaneNewPolicyBean newPolicyBean;
    /**
     * Insurance choices. Checked items in getBasics and getRecommend are summed for the price,
     * joined for display and sent with the order.
     */
    private InsuranceRoot insuranceRoot;
    private boolean isSendPhoneMsg;/*是否短信通知联系人*/
    private boolean isSendEmailMsg;/*联系人是否邮件通知*/
    /**
     * Set in setViews from approveLevelList. When it is false and autoTicket is "1",
     * planeCreateOrderSuccess opens the order pages instead of the status screen.
     */
    private boolean needApprove;/*是否走审批流*/
    /**
     * Stop-over details for the outbound and return legs. When one is null, that route's stop
     * fields are sent as empty strings.
     */
    private JtBean jBeans, jBeanW;
    /**
     * Passed unchanged into MUtils.showWeiInfoOfSubmitOrder for both legs.
     */
    private boolean isNhour, isNhourWF;
    /**
     * Results of the MUtils.checkNHour callbacks. hourWei comes from the first check started in
     * checkWeiMFlag, and hourWeiSingle from the outbound check in the round-trip chain. Both are
     * passed on as the hour flag of the later policy checks.
     */
    boolean hourWei, hourWeiSingle;

    /**
     * The single data item shown in the bottom FilterBar: label, formatted total and the route
     * list with per-route insurance and passenger count. setViews adds it, and caculatePrice and
     * the show-before callback refresh it.
     */
    PlaneBottomBarData bottomBarData = new PlaneBottomBarData();

    /**
     * Binds the annotated views after the base activity's onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Layout whose ids every bound and looked-up view refers to.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_plane_info_confirm;
    }

    /**
     * Presenter whose results land in the Contract.PlaneCheckInfoView methods of this class.
     */
    @Override
    protected PlaneInfoPresenterImpl createPresenter() {
        return new PlaneInfoPresenterImpl();
    }

    /**
     * Nothing is requested here; the screen works from the Intent extras read in initData.
     */
    @Override
    protected void getData() {
    }

    /**
     * Copies the booking choices from the Intent into fields. Missing extras fall back to null,
     * false or 0. The list casts are unchecked, so element types are only checked when an element
     * is used.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        isShare = intent.getBooleanExtra("isShare", false);
        // firstRoute2 must be present because later code calls methods on it directly. A missing
        // secondRoute extra leaves secondRoute2 null, which marks a one-way booking.
        firstRoute2 = (PlaneRouteBeanWF) intent.getSerializableExtra("firstRoute");
        secondRoute2 = (PlaneRouteBeanWF) intent.getSerializableExtra("secondRoute");
        jtSinglecityname = intent.getStringExtra("jtSinglecityname");
        jtWFcityname = intent.getStringExtra("jtWFcityname");

        psgLists = (List<UserBean>) intent.getSerializableExtra("psgsList");
        payType = intent.getStringExtra("payType");
        baoxianType = intent.getStringExtra("baoxianType");
        insuranceRoot = (InsuranceRoot) intent.getSerializableExtra("insuranceRoot");
        peisongAddr = intent.getStringExtra("peisongAddr");
        applyNo = intent.getStringExtra("applyNo");
        itemreason = intent.getStringExtra("itemReason");
        weiDescrible = intent.getStringExtra("weiDescrible");
        weiReason = intent.getStringExtra("weiReason");

        approveLevelList = (List<HotelNewApprovePsgsBean>) intent.getSerializableExtra("approveLevel");
        // Defaults to level 0; setViews only uses it when it is below the list size.
        approveLevelPosition = intent.getIntExtra("approveLevelPosition", 0);

        contactName = intent.getStringExtra("contactName");
        contactPhone = intent.getStringExtra("contactPhone");

        singleWei = intent.getBooleanExtra("singleWei", false);
        wangfanWei = intent.getBooleanExtra("wangfanWei", false);

        jBeans = (JtBean) intent.getSerializableExtra("jBeans");
        jBeanW = (JtBean) intent.getSerializableExtra("jBeanW");
        isNhour = intent.getBooleanExtra("isNhour", false);
        isNhourWF = intent.getBooleanExtra("isNhourWF", false);
        // create sends it as approveid only when approveLevelList is non-empty; otherwise it sends
        // an empty string.
        approveId = intent.getIntExtra("approveId", 0);
        nTimePriceS = intent.getDoubleExtra("nTimePriceS", 0);
        nTimePriceWF = intent.getDoubleExtra("nTimePriceWF", 0);
        contactEmail = intent.getStringExtra("contactEmail");
        isSendPhoneMsg = intent.getBooleanExtra("contactSendPhone", false);
        isSendEmailMsg = intent.getBooleanExtra("contactSendEmail", false);
        // Sent unchanged as travelRouteId; 0 when the extra is absent.
        tripRouteId = intent.getLongExtra("tripRouteId", 0);

        // When true, the home icon, the restart paths and the status screen lead back to the trip
        // application instead of the flight search.
        fromTripApply = intent.getBooleanExtra("fromTripApply", false);/*是否来自审批流出行单*/
        tripApproveNo = intent.getStringExtra("tripApproveNo");
        tripApproveBean = (CrmAppform.ItemsModel) intent.getSerializableExtra("crmTripBean");
        routeBean = (TripRouteMergeBean) intent.getSerializableExtra("crmTripRouteBean");
        tripPsgs = (List<UserBean>) intent.getSerializableExtra("tripPsgs");
    }

    /**
     * Looks up the views this class drives. It reads fromTripApply to swap the home icon, so
     * initData must already have run.
     */
    @Override
    protected void findViews() {
        ButterKnife.bind(this);
        ivBack = (ImageView) findViewById(R.id.title_back);
        tvFromCityname = (TextView) findViewById(R.id.plane_from_city_tv);
        tvToCityname = (TextView) findViewById(R.id.plane_to_city_tv);
        ivSingleArrow = (ImageView) findViewById(R.id.sing_iv);
        ivWFArrow = (ImageView) findViewById(R.id.wangfan_iv);
        ivReturnHome = (ImageView) findViewById(R.id.title_home);

        /*价格明细*/
        llPriceDialog = (LinearLayout) findViewById(R.id.plane_book_click_pricedetail);
        tvTotalPrices = (TextView) findViewById(R.id.plane_book_allprice);
        tvNextSubmit = (TextView) findViewById(R.id.plane_book_commit);

        llCardDown = (LinearLayout) findViewById(R.id.go_back_arrow_11);
        llCardUp = (LinearLayout) findViewById(R.id.go_back_up_11);

        psgExpandListView = (MyExpandableListView) findViewById(R.id.plane_info_confirm_psg_lv);
        itemPayWay = (ItemView) findViewById(R.id.plane_pay_way);
        itemInsurance = (ItemView) findViewById(R.id.plane_book_insurance);
        itemAddress = (ItemView) findViewById(R.id.plane_book_peisong_addr);
        /*走差旅信息*/
        itemApplyNo = (ItemView) findViewById(R.id.plane_book_applyNo);
        itemReason = (ItemView) findViewById(R.id.plane_send_detail_reason);
        itemWeiItem = (ItemView) findViewById(R.id.plane_send_detail_weiItem);
        itemWeiReason = (ItemView) findViewById(R.id.plane_send_detail_weiReason);

        /*审批信息*/
        llApproveLayout = (LinearLayout) findViewById(R.id.plane_confirm_approveStatus_ll);
        approveExpandListView = (MyExpandableListView) findViewById(R.id.plane_approve_order_detail_lv);

        /*联系人*/
        itemContact = (ItemView) findViewById(R.id.plane_book_contact);
        itemPhone = (ItemView) findViewById(R.id.plane_book_tel);
        cardView1 = (PlaneDetailListCardViewNewNoCard) findViewById(R.id.plane_book_cardview1);
        cardView2 = (PlaneDetailListCardViewNewNoCard) findViewById(R.id.plane_book_cardview2);
        itemEmail = (ItemView) findViewById(R.id.plane_book_email);
        itemSend = (ItemView) findViewById(R.id.plane_info_confirm_contact_send_way);

        tvApprovename = (TextView) findViewById(R.id.plane_info_approve_name);
        tvChailvDesc = (TextView) findViewById(R.id.chailv_info_tv);

        if (fromTripApply)
            ivReturnHome.setImageResource(R.drawable.return_trip_detail_icon);

        NameByCardNumUtil.chaobiaoName(itemWeiReason);
    }

    /**
     * Wires click handling and the bottom bar. onClick handles the back, commit, both card-toggle
     * and home views.
     */
    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        llCardDown.setOnClickListener(this);
        llCardUp.setOnClickListener(this);
        llPriceDialog.setOnClickListener(this);
        tvNextSubmit.setOnClickListener(this);
        ivReturnHome.setOnClickListener(this);

        // Keeps at most one approval group open, because expanding a group collapses every other
        // one. Groups can only expand once setViews has given the list an adapter, so
        // approveAdapter is set whenever this listener fires.
        approveExpandListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < approveAdapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        approveExpandListView.collapseGroup(i);
                    }
                }
            }
        });

        // The bottom bar shows no cancel text and switches between the down and up arrow drawables
        // for its selected and unselected states.
        bottomBarData.setCancelText("");
        bottomBarData.setSelectDrawable(R.drawable.book_bottom_price_down_icon);
        bottomBarData.setUnSelectDrawable(R.drawable.book_bottom_price_up_icon);
        bottomBarData.setCancelText("");
        // Runs before the bottom bar shows, each time. The breakdown therefore reflects the latest
        // price overrides and insurance picks rather than the state at setup.
        bottomBar.setShowBeforeCallBack(o -> {
            // Rebuilds the route list with an instance-initializer subclass of ArrayList. The
            // outbound leg is labelled one-way, and relabelled outbound once a return leg is
            // added. Prices are written back onto the cabins, so the overrides also change what
            // getRoute later reads.
            bottomBarData.setRoutes(new ArrayList<PlaneRouteBeanWF>() {
                {
                    // A null override keeps the cabin's own price; otherwise the string is parsed
                    // with Double.parseDouble.
                    firstRoute2.getCangweiBean().setPrice(owPriceChange != null ? Double.parseDouble(owPriceChange) : firstRoute2.getCangweiBean().getPrice());
                    firstRoute2.setRouteType("单程");
                    add(firstRoute2);
                    if (secondRoute2 != null) {
                        firstRoute2.setRouteType("去程");
                        secondRoute2.setRouteType("返程");
                        secondRoute2.getCangweiBean().setPrice(rtPriceChange != null ? Double.parseDouble(rtPriceChange) : secondRoute2.getCangweiBean().getPrice());
                        add(secondRoute2);
                    }
                }
            });
            // Every route gets the same per-person insurance totals, with basics and recommended
            // kept apart, plus the passenger count. Example: one checked basic at 30 and one
            // checked recommended at 20 give baoxian 30 and reBaoxian 20 on each leg.
            NiceUtil.forEach(bottomBarData.getRoutes(), wf -> {
                double baoxian = 0;
                double recommend = 0;
                if (insuranceRoot != null) {
                    for (InsuranceBean bean : insuranceRoot.getBasics()) {
                        if (bean.isChecked())
                            baoxian += bean.getSalePrice();
                    }
                    for (InsuranceBean bean : insuranceRoot.getRecommend()) {
                        if (bean.isChecked())
                            recommend += bean.getSalePrice();
                    }
                }
                wf.setBaoxian(baoxian);
                wf.setReBaoxian(recommend);
                wf.setPsgSize(psgLists.size());
            });
            bottomBar.notifyDataSetChanged();
        });
        // Refreshes once at setup; setViews adds the data item later.
        bottomBar.notifyDataSetChanged();
    }

    /*底部栏提交订单*/
    private void submit(String s) {
        // Commit handler given to PlaneBottomBarFilterBarViewBinder in setViews; it runs the same
        // decision as the commit case in onClick. AppUtils.checkFastClick gates repeated taps, and
        // when it returns false nothing happens, not even the analytics event. Past the gate, a
        // product notice may be shown. getCheckPrice then runs when the user continues, or at once
        // when no notice applies.
        if (AppUtils.checkFastClick()) {
            MobclickAgent.onEvent(context, "air_place_order");
            // Share branch: only cabins whose pfrom is "W" and whose proSource is non-null count.
            // A proSource of 1 sets one, and any other value sets two.
            if (isShare) {
                int one = 0;
                int two = 0;
                if (firstRoute2 != null && firstRoute2.getCangweiBean().getPfrom().equals("W") && firstRoute2.getCangweiBean().getProSource() != null) {
                    if (firstRoute2.getCangweiBean().getProSource() == 1) {
                        one = 1;
                    } else {
                        two = 1;
                    }
                }
                if (secondRoute2 != null && secondRoute2.getCangweiBean().getPfrom().equals("W") && secondRoute2.getCangweiBean().getProSource() != null) {
                    if (secondRoute2.getCangweiBean().getProSource() == 1) {
                        one = 1;
                    } else {
                        two = 1;
                    }
                }
                // Notice choice: both flags show the combined special-product and shared-flight
                // text, only two shows the shared-flight official-product text, only one shows the
                // combined text, and neither checks price at once. Example: outbound "W" with
                // proSource 1 and return "W" with proSource 2 give one = 1, two = 1, so the
                // combined text is shown.
                if (two != 0) {
                    if (one != 0) {
                        DialogUtil.showDialog(context, "温馨提示", "继续提交", "取消",
                                "此机票为特殊产品，有价格优势。出票时间不确定，最晚为起飞前2.5小时，请您根据行程安排，合理预订。\n\n" +
                                        "共享航班的特殊产品是由航空公司直接处理，可能会出实际承运航空公司的机票。如需指定该航司出票，请预订非特殊产品。",
                                new MyDialog.OnButtonClickListener() {
                                    @Override
                                    public void onLeftClick() {
                                        // The left button continues by asking the presenter to
                                        // check price for these passengers, the routes from
                                        // getRoute and the passenger requests from getUsers; the
                                        // right button only closes the dialog.
                                        getPresenter().getCheckPrice(context, psgLists, getRoute(), getUsers());
                                    }

                                    @Override
                                    public void onRightClick() {
                                    }
                                });
                    } else {
                        DialogUtil.showDialog(context, "温馨提示", "继续提交", "取消",
                                "共享航班的官网产品是由航空公司直接处理，可能会出实际承运航空公司的机票。如需指定该航司出票，请预订非官网产品。",
                                new MyDialog.OnButtonClickListener() {
                                    @Override
                                    public void onLeftClick() {
                                        getPresenter().getCheckPrice(context, psgLists, getRoute(), getUsers());
                                    }

                                    @Override
                                    public void onRightClick() {
                                    }
                                });
                    }
                } else {
                    if (one != 0) {
                        DialogUtil.showDialog(context, "温馨提示", "继续提交", "取消",
                                "此机票为特殊产品，有价格优势。出票时间不确定，最晚为起飞前2.5小时，请您根据行程安排，合理预订。\n\n" +
                                        "共享航班的特殊产品是由航空公司直接处理，可能会出实际承运航空公司的机票。如需指定该航司出票，请预订非特殊产品。",
                                new MyDialog.OnButtonClickListener() {
                                    @Override
                                    public void onLeftClick() {
                                        getPresenter().getCheckPrice(context, psgLists, getRoute(), getUsers());
                                    }

                                    @Override
                                    public void onRightClick() {
                                    }
                                });
                    } else {
                        getPresenter().getCheckPrice(context, psgLists, getRoute(), getUsers());
                    }
                }
            } else {
                //单独预订
                Integer proSource = firstRoute2.getCangweiBean().getProSource();
                // Non-share branch: the special-product notice appears when either leg has
                // proSource 1, whatever its pfrom. The return leg is only checked when present.
                if ((proSource != null && proSource == 1)
                        || (secondRoute2 != null && secondRoute2.getCangweiBean().getProSource() != null && secondRoute2.getCangweiBean().getProSource() == 1)) {
                    //单独预订 且往返其中有特价舱
                    DialogUtil.showDialog(context, "温馨提示", "继续提交", "取消",
                            "此机票为特殊产品，有价格优势。出票时间不确定，最晚为起飞前2.5小时，请您根据行程安排，合理预订。",
                            new MyDialog.OnButtonClickListener() {
                                @Override
                                public void onLeftClick() {
                                    getPresenter().getCheckPrice(context, psgLists, getRoute(), getUsers());
                                }

                                @Override
                                public void onRightClick() {
                                }
                            });

                } else {
                    getPresenter().getCheckPrice(context, psgLists, getRoute(), getUsers());
                }
            }
        }
    }

    /**
     * Fills the screen from the fields set in initData and from preferences. At the end the bottom
     * bar is readied and its data item added first. Only then does caculatePrice write the price
     * into that item and refresh the bar.
     */
    @Override
    protected void setViews() {
        // Kept as a string; only the value "1" turns on the automatic-ticketing path in
        // planeCreateOrderSuccess.
        autoTicket = (String) SPUtils.get(this, "planeautoticket", "");
        // Also sets isWF from preferences, which getCangWei and the lower-fare dialog read later.
        setPlaneCardInfo();
        // The passenger adapter is only set for a non-empty list.
        if (psgLists != null && psgLists.size() > 0) {
            psgAdapter = new PlaneConfirmPsgAdapter(context, psgLists);
            psgExpandListView.setAdapter(psgAdapter);
        }
        // Joins the checked insurance names, basics first, with commas only between names: checked
        // A and B give "A,B". insuranceRoot is dereferenced directly here.
        StringBuilder sb = new StringBuilder();
        for (InsuranceBean bean : insuranceRoot.getBasics()) {
            if (bean.isChecked()) {
                if (sb.length() != 0) sb.append(",");
                sb.append(bean.getName());
            }
        }
        for (InsuranceBean bean : insuranceRoot.getRecommend()) {
            if (bean.isChecked()) {
                if (sb.length() != 0) sb.append(",");
                sb.append(bean.getName());
            }
        }
        // With no checked insurance, the row is hidden.
        if (NiceUtil.isEmpty(sb.toString())) {
            itemInsurance.setVisibility(View.GONE);
        } else {
            itemInsurance.setVisibility(View.VISIBLE);
            itemInsurance.setContent(sb.toString());
        }

        // Each optional row is hidden when its text is null or empty and filled otherwise. create
        // reads the apply number, reason and violation reason back from these rows.
        if (TextUtils.isEmpty(peisongAddr)) {
            itemAddress.setVisibility(View.GONE);
        } else {
            itemAddress.setVisibility(View.VISIBLE);
            itemAddress.setContent(peisongAddr);
        }
        if (TextUtils.isEmpty(applyNo)) {
            itemApplyNo.setVisibility(View.GONE);
        } else {
            itemApplyNo.setVisibility(View.VISIBLE);
            itemApplyNo.setContent(applyNo);
        }
        if (TextUtils.isEmpty(itemreason)) {
            itemReason.setVisibility(View.GONE);
        } else {
            itemReason.setVisibility(View.VISIBLE);
            itemReason.setContent(itemreason);
        }
        if (TextUtils.isEmpty(weiDescrible)) {
            itemWeiItem.setVisibility(View.GONE);
        } else {
            itemWeiItem.setVisibility(View.VISIBLE);
            itemWeiItem.setContent(weiDescrible);
        }
        if (TextUtils.isEmpty(weiReason)) {
            itemWeiReason.setVisibility(View.GONE);
        } else {
            itemWeiReason.setVisibility(View.VISIBLE);
            itemWeiReason.setContent(weiReason);
        }
        // The travel-info header shows when at least one of the four travel rows has text.
        if (TextUtils.isEmpty(applyNo) && TextUtils.isEmpty(itemreason) && TextUtils.isEmpty(weiDescrible) && TextUtils.isEmpty(weiReason)) {
            tvChailvDesc.setVisibility(View.GONE);
        } else {
            tvChailvDesc.setVisibility(View.VISIBLE);
        }
        // needApprove becomes true only when the level index lies inside approveLevelList. An empty or missing
        // approveLevelList sets it false and hides the section. A list shorter than the index leaves both
        // unchanged.
        if (null != approveLevelList && approveLevelList.size() > 0) {
            if (approveLevelList.size() > approveLevelPosition) {
                //显示审批人轮廓信息
                needApprove = true;
                llApproveLayout.setVisibility(View.VISIBLE);
                // The approver adapter is built only when the chosen level has approvers. The
                // first group is expanded so one level's approvers are visible.
                if (approveLevelList.get(approveLevelPosition).getShenpirens() != null && approveLevelList.get(approveLevelPosition).getShenpirens().size() > 0) {
                    approveAdapter = new HotelApprovePersionStateAdapterNew2(getContext(), approveLevelList.get(approveLevelPosition).getShenpiMap(), approveLevelList.get(approveLevelPosition).getName());
                    approveExpandListView.setAdapter(approveAdapter);
                    approveExpandListView.expandGroup(0);
                }
            }
        } else {
            //隐藏审批人轮廓信息
            needApprove = false;
            llApproveLayout.setVisibility(View.GONE);
        }
        // Contact rows follow the same hide-when-empty rule, and create reads the name and phone
        // back from them.
        if (TextUtils.isEmpty(contactName)) {
            itemContact.setVisibility(View.GONE);
        } else {
            itemContact.setVisibility(View.VISIBLE);
            itemContact.setContent(contactName);
        }
        if (TextUtils.isEmpty(contactPhone)) {
            itemPhone.setVisibility(View.GONE);
        } else {
            itemPhone.setVisibility(View.VISIBLE);
            itemPhone.setContent(contactPhone);
        }
        if (TextUtils.isEmpty(contactEmail)) {
            itemEmail.setVisibility(View.GONE);
        } else {
            itemEmail.setContent(contactEmail);
            itemEmail.setVisibility(View.VISIBLE);
        }

        // Maps the two notify flags to the send-way row: both, phone only or email only. When
        // neither flag is set, the row is hidden and cleared.
        if (isSendPhoneMsg && isSendEmailMsg) {/*是否向添加联系人发送行程短信+邮件*/
            itemSend.setVisibility(View.VISIBLE);
            itemSend.setContent("短信和邮箱");
        } else if (isSendPhoneMsg && !isSendEmailMsg) {
            itemSend.setVisibility(View.VISIBLE);
            itemSend.setContent("短信");
        } else if (!isSendPhoneMsg && isSendEmailMsg) {
            itemSend.setVisibility(View.VISIBLE);
            itemSend.setContent("邮箱");
        } else {
            itemSend.setVisibility(View.GONE);
            itemSend.setContent("");
        }
        // Readies the bottom bar. The binder calls submit for the commit action, and the second
        // callback does nothing. The third callback returns a copy of an item by converting it
        // through JSON into its own class.
        bottomBar.ready(new PlaneBottomBarFilterBarViewBinder(this::submit), o -> {
        }, o -> {
            return Utils.convertByJson(o, o.getClass());
        });
        // Registering the show binder for PlaneBottomBarData lets the bar render bottomBarData.
        // The label set after addData appears once caculatePrice refreshes the bar.
        bottomBar.register(PlaneBottomBarData.class, new PlaneBottomShowFilterBarViewBinder());
        bottomBar.addData(bottomBarData);
        bottomBarData.setName("提交订单");
        // First price calculation. It must follow addData because it writes into the added item
        // and refreshes the bar.
        caculatePrice();
    }

    /**
     * Whether the service fee is shown and charged. A one-element array lets the lambda in
     * caculatePrice set the flag, and create sends it as showServiceCharge.
     */
    boolean[] isShowFuwufee = new boolean[]{false};

    /*动态加载数据计算价格*/
    public void caculatePrice() {
        // Recomputes the total from the current cabins, overrides, taxes and insurance, then shows
        // it in the bottom bar and the price text. setViews, the lower-fare dialog and both
        // price-change dialogs call it. piaojia starts as the outbound fare, and an override also
        // replaces the cabin price so getRoute and later dialogs see it.
        PlaneListBean listBean = firstRoute2.getBean();
        if (owPriceChange != null) {
            piaojia = Double.parseDouble(owPriceChange);
            firstRoute2.getCangweiBean().setPrice(piaojia);
        } else {
            piaojia = firstRoute2.getCangweiBean().getPrice();
        }
        // Outbound airport tax plus fuel tax. jijianfei keeps only this leg's value even for a
        // round trip.
        jijianfei = listBean.getAirporttax() + listBean.getFueltax();
        double baoxian = 0, recommend = 0;
        if (insuranceRoot != null) {
            for (InsuranceBean bean : insuranceRoot.getBasics()) {
                if (bean.isChecked())
                    baoxian += bean.getSalePrice();
            }
            for (InsuranceBean bean : insuranceRoot.getRecommend()) {
                if (bean.isChecked())
                    recommend += bean.getSalePrice();
            }
        }
        // baoxianfei is one leg's per-person insurance.
        baoxianfei = baoxian + recommend;
        double allJijianfei = jijianfei;
        double allBaoxianfei = baoxianfei;
        // Outbound service fee from the admin rule, based on one person's outbound fare, taxes and
        // insurance. The callback sets isShowFuwufee, and when it is false the fee is left out of
        // the total.
        double fuwufeis = AdminViewRuleUtil.INS.getFuwufei(AdminViewRuleUtil.INS.getPlaneFuWuFei(), piaojia + jijianfei + baoxianfei, 0, 0, b -> {
            isShowFuwufee[0] = b;
        });
        // The passenger count multiplies every per-person sum below.
        int psgSize = psgLists.size();
        // For a return leg: its fare is added to piaojia, with rtPriceChange applied the same way.
        // Insurance is counted a second time, and the return flight's taxes are added.
        if (null != secondRoute2) {
            PlaneListBean returnBean = secondRoute2.getBean();
            if (rtPriceChange != null) {
                piaojia += Double.parseDouble(rtPriceChange);
                secondRoute2.getCangweiBean().setPrice(Double.parseDouble(rtPriceChange));
            } else {
                piaojia += secondRoute2.getCangweiBean().getPrice();
            }
            // The return service fee uses the return fare with the outbound taxes and insurance,
            // because allJijianfei and allBaoxianfei are only updated for the return leg after
            // this point.
            if (isShowFuwufee[0])
                fuwufeis += PlaneBook2Activity.getFuwufeiPrice(secondRoute2.getCangweiBean().getPrice(), allJijianfei, allBaoxianfei);
            allBaoxianfei *= 2;
            allJijianfei += returnBean.getAirporttax() + returnBean.getFueltax();
        }

        // All sums are per person and are multiplied by the passenger count. Example without
        // service fee: outbound 500 with taxes 50+20, return 400 with taxes 50+10, insurance 30,
        // two passengers. That gives piaojia 900, allJijianfei 130, allBaoxianfei 60, and a total
        // of (900+130+60)×2 = 2180, shown as "2180.00".
        if (isShowFuwufee[0])
            totalPrice = (piaojia + fuwufeis + allJijianfei + allBaoxianfei) * psgSize;
        else totalPrice = (piaojia + allJijianfei + allBaoxianfei) * psgSize;
        /*界面显示*/
        bottomBarData.setPrice(String.valueOf(new DecimalFormat("0.00").format(totalPrice + 0.000001)));
        // Redraws the bar with the new price just stored in bottomBarData.
        bottomBar.notifyDataSetChanged();
        // Adding 0.000001 before formatting to two decimals pushes exact halves upward. 0.125
        // formats as "0.12" under DecimalFormat's default half-even rounding, but 0.125001 gives
        // "0.13". The bottom-bar price uses the same expression.
        tvTotalPrices.setText(String.valueOf(new DecimalFormat("0.00").format(totalPrice + 0.000001)));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            // Same flow as submit: fast-click gate, analytics event, optional product notice, then
            // getCheckPrice.
            case R.id.plane_book_commit:
                if (AppUtils.checkFastClick()) {
                    MobclickAgent.onEvent(context, "air_place_order");
                    if (isShare) {
                        int one = 0;
                        int two = 0;
                        if (firstRoute2 != null && firstRoute2.getCangweiBean().getPfrom().equals("W") && firstRoute2.getCangweiBean().getProSource() != null) {
                            if (firstRoute2.getCangweiBean().getProSource() == 1) {
                                one = 1;
                            } else {
                                two = 1;
                            }
                        }
                        if (secondRoute2 != null && secondRoute2.getCangweiBean().getPfrom().equals("W") && secondRoute2.getCangweiBean().getProSource() != null) {
                            if (secondRoute2.getCangweiBean().getProSource() == 1) {
                                one = 1;
                            } else {
                                two = 1;
                            }
                        }
                        if (two != 0) {
                            if (one != 0) {
                                DialogUtil.showDialog(context, "温馨提示", "继续提交", "取消",
                                        "此机票为特殊产品，有价格优势。出票时间不确定，最晚为起飞前2.5小时，请您根据行程安排，合理预订。\n\n" +
                                                "共享航班的特殊产品是由航空公司直接处理，可能会出实际承运航空公司的机票。如需指定该航司出票，请预订非特殊产品。",
                                        new MyDialog.OnButtonClickListener() {
                                            @Override
                                            public void onLeftClick() {
                                                getPresenter().getCheckPrice(context, psgLists, getRoute(), getUsers());
                                            }

                                            @Override
                                            public void onRightClick() {
                                            }
                                        });
                            } else {
                                DialogUtil.showDialog(context, "温馨提示", "继续提交", "取消",
                                        "共享航班的官网产品是由航空公司直接处理，可能会出实际承运航空公司的机票。如需指定该航司出票，请预订非官网产品。",
                                        new MyDialog.OnButtonClickListener() {
                                            @Override
                                            public void onLeftClick() {
                                                getPresenter().getCheckPrice(context, psgLists, getRoute(), getUsers());
                                            }

                                            @Override
                                            public void onRightClick() {
                                            }
                                        });
                            }
                        } else {
                            if (one != 0) {
                                DialogUtil.showDialog(context, "温馨提示", "继续提交", "取消",
                                        "此机票为特殊产品，有价格优势。出票时间不确定，最晚为起飞前2.5小时，请您根据行程安排，合理预订。\n\n" +
                                                "共享航班的特殊产品是由航空公司直接处理，可能会出实际承运航空公司的机票。如需指定该航司出票，请预订非特殊产品。",
                                        new MyDialog.OnButtonClickListener() {
                                            @Override
                                            public void onLeftClick() {
                                                getPresenter().getCheckPrice(context, psgLists, getRoute(), getUsers());
                                            }

                                            @Override
                                            public void onRightClick() {
                                            }
                                        });
                            } else {
                                getPresenter().getCheckPrice(context, psgLists, getRoute(), getUsers());
                            }
                        }
                    } else {
                        //单独预订
                        Integer proSource = firstRoute2.getCangweiBean().getProSource();
                        if ((proSource != null && proSource == 1)
                                || (secondRoute2 != null && secondRoute2.getCangweiBean().getProSource() != null && secondRoute2.getCangweiBean().getProSource() == 1)) {
                            //单独预订 且往返其中有特价舱
                            DialogUtil.showDialog(context, "温馨提示", "继续提交", "取消",
                                    "此机票为特殊产品，有价格优势。出票时间不确定，最晚为起飞前2.5小时，请您根据行程安排，合理预订。",
                                    new MyDialog.OnButtonClickListener() {
                                        @Override
                                        public void onLeftClick() {
                                            getPresenter().getCheckPrice(context, psgLists, getRoute(), getUsers());
                                        }

                                        @Override
                                        public void onRightClick() {
                                        }
                                    });

                        } else {
                            getPresenter().getCheckPrice(context, psgLists, getRoute(), getUsers());
                        }
                    }
                }
                break;
            // Both the down and up arrow rows toggle the return card, and afterwards exactly one
            // of the two arrows is visible.
            case R.id.go_back_arrow_11:
                if (cardView2.getVisibility() == View.VISIBLE) {
                    cardView2.setVisibility(View.GONE);
                    llCardUp.setVisibility(View.GONE);
                    llCardDown.setVisibility(View.VISIBLE);
                } else {
                    cardView2.setVisibility(View.VISIBLE);
                    llCardUp.setVisibility(View.VISIBLE);
                    llCardDown.setVisibility(View.GONE);
                }
                break;
            case R.id.go_back_up_11:
                if (cardView2.getVisibility() == View.VISIBLE) {
                    cardView2.setVisibility(View.GONE);
                    llCardUp.setVisibility(View.GONE);
                    llCardDown.setVisibility(View.VISIBLE);
                } else {
                    cardView2.setVisibility(View.VISIBLE);
                    llCardUp.setVisibility(View.VISIBLE);
                    llCardDown.setVisibility(View.GONE);
                }
                break;
            // Home leaves this screen. It goes to the trip application detail when booking from a
            // trip and to the flight search otherwise, and this screen finishes either way.
            case R.id.title_home:
                if (fromTripApply) {
                    intent = new Intent(PlaneInfoConfirmActivity.this, ApplyNoDetailActivity.class);
                    intent.putExtra("orderNo", tripApproveNo);
                    intent.putExtra("listApprove", true);
                    startActivity(intent);
                    finish();
                } else {
                    startActivity(new Intent(PlaneInfoConfirmActivity.this, PlaneQueryActivity.class));
                    finish();
                }
                break;
        }
    }

    /**
     * Handles the travel policy. Code 200 starts the violation checks, and the data strings
     * "null", "201" and "202" mean no policy. Otherwise the JSON is parsed, and its chailvcontent,
     * itself a JSON string, is parsed again into the policy content list; a null or "null"
     * chailvcontent also means no policy. A non-200 code clears the policy and stops here.
     */
    @Override
    public void planePolicySuccess(ResponseOuterBean result, int respCode, String message) {
        if (respCode == 200) {
            if (!result.getData().equals("null")) {
                if (result.getData().equals("201")) {
                    newPolicyBean = null;
                } else if (result.getData().equals("202")) {
                    newPolicyBean = null;
                } else {
                    Gson gson = new Gson();
                    newPolicyBean = gson.fromJson(result.getData(), PlaneNewPolicyBean.class);
                    if (newPolicyBean.getChailvcontent() == null || newPolicyBean.getChailvcontent().equals("null")) {
                        newPolicyBean = null;
                    } else {
                        List<PlaneNewPolicyBean.PolicyContent> list = gson.fromJson(newPolicyBean.getChailvcontent(),
                                new TypeToken<List<PlaneNewPolicyBean.PolicyContent>>() {
                                }.getType());
                        newPolicyBean.setPolicycontent(list);
                    }
                }
            } else {
                newPolicyBean = null;
            }
            // planePolicySuccess is the only caller of checkWeiMFlag and passes true, so the
            // violation dialogs or the order submission can follow.
            checkWeiMFlag(true);
        } else {
            newPolicyBean = null;
        }
    }

    /**
     * Handles a whitelist result; planeCheckPriceFailed also routes code 500 here. Data "null"
     * does nothing. Otherwise rt and ow choose the dialog type: both give 1, only rt gives 2, only
     * ow gives 3, and neither shows no dialog.
     */
    @Override
    public void planeCheckPriceBaiMingDan(ResponseOuterBean result, int respCode, String message) {
        if (!result.getData().equals("null")) {
            Gson gson = new Gson();
            PlaneCheckPriceDataBean checkPriceBean = gson.fromJson(result.getData(), PlaneCheckPriceDataBean.class);
            if (checkPriceBean.getRt() != null) {
                if (checkPriceBean.getOw() != null) {
                    //单程返程
                    reRequestData2(checkPriceBean.getOw() + "\n" + checkPriceBean.getRt(), checkPriceBean, 1);
                } else {
                    //返程
                    reRequestData2(checkPriceBean.getRt(), checkPriceBean, 2);
                }
            } else if (checkPriceBean.getOw() != null) {
                //单程
                reRequestData2(checkPriceBean.getOw(), checkPriceBean, 3);
            }
        }
    }

    /**
     * Returns the numeric value of str, or price when NiceUtil.isEmpty reports str empty. Example:
     * ("880", 900.0) gives 880.0 and ("", 900.0) gives 900.0. Double.valueOf throws
     * NumberFormatException for non-numeric text.
     */
    private double getNoEmptyPrice(String str, Double price) {
        if (!NiceUtil.isEmpty(str)) {
            return Double.valueOf(str);
        }
        return price;
    }

    /**
     * Routes a failed price check by code. 400 shows a price-change dialog built from owm/rtm, and
     * 600 offers only a restart of the search. 500 is handled as a whitelist result, 501 offers a
     * lower fare, and any other code shows the server message.
     */
    @Override
    public void planeCheckPriceFailed(ResponseOuterBean result, int respCode, String message) {
        // For 400, owm and rtm carry the messages, and ow and rt carry the prices used if the user
        // continues. The type follows the same 1/2/3 rule as the whitelist case.
        if (respCode == 400) {/*价格变更*/
            if (!result.getData().equals("null")) {
                Gson gson = new Gson();
                PlaneCheckPriceDataBean checkPriceBean = gson.fromJson(result.getData(), PlaneCheckPriceDataBean.class);
                if (checkPriceBean.getRtm() != null) {
                    if (checkPriceBean.getOwm() != null) {
                        //单程返程
                        reRequestData(checkPriceBean.getOwm() + "\n" + checkPriceBean.getRtm(), checkPriceBean, 1);
                    } else {
                        //返程
                        reRequestData(checkPriceBean.getRtm(), checkPriceBean, 2);
                    }
                } else if (checkPriceBean.getOwm() != null) {
                    //单程
                    reRequestData(checkPriceBean.getOwm(), checkPriceBean, 3);
                }
            }
        } else if (respCode == 600) {
            // Only the right button acts: it restarts the search and then opens the flight list.
            DialogUtil.showDialogWithPicture(context, result.getMsg(), "", "重新预订", new CustomPlaneDialog.Builder.OnBottomClickListener() {

                @Override
                public void onRightClick() {
                    // Posts MyFirstEvent and MySecondEvent with "2" before navigating away.
                    EventBus.getDefault().post(new MyFirstEvent("2"));
                    EventBus.getDefault().post(new MySecondEvent("2"));
                    if (fromTripApply) {
                        MUtils.jumpToPageIfFromTrip(PlaneInfoConfirmActivity.this, ApplyNoDetailActivity.class, tripApproveNo);
                    } else {
                        // Without a trip, the search screen opens with NEW_TASK | CLEAR_TASK,
                        // which clears the existing task; the flight list then starts on top of
                        // it.
                        MUtils.jumpToPage(PlaneInfoConfirmActivity.this, PlaneQueryActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                    // Reopens the flight list with the route saved in preferences. A round trip
                    // starts from gotodate. A one-way trip starts from planesingdate and carries
                    // the trip application extras when fromTripApply is set.
                    Intent intent = new Intent(PlaneInfoConfirmActivity.this, PlaneListActivity.class);
                    intent.putExtra("fromCode", (String) SPUtils.get(context, "fromcitycode", ""));
                    intent.putExtra("toCode", (String) SPUtils.get(context, "ptocitycode", ""));
                    intent.putExtra("fromName", (String) SPUtils.get(context, "fromcityname", ""));
                    intent.putExtra("toName", (String) SPUtils.get(context, "ptocityname", ""));

                    boolean isWF = (boolean) SPUtils.get(context, "isWF", false);
                    if (isWF) {
                        intent.putExtra("startDate", (String) SPUtils.get(context, "gotodate", ""));
                    } else {
                        //单程
                        intent.putExtra("startDate", (String) SPUtils.get(context, "planesingdate", ""));
                        if (fromTripApply) {
                            intent.putExtra("fromTripApply", true);
                            intent.putExtra("crmTripRouteBean", routeBean);
                            intent.putExtra("crmTripBean", tripApproveBean);
                            intent.putExtra("tripPsgs", (Serializable) tripPsgs);
                        }
                    }
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onLeftClick() {
                }
            });
        } else if (respCode == 500) {
            planeCheckPriceBaiMingDan(result, respCode, message);
        } else if (respCode == 501) {
            // Lower-fare offers, one per leg in order; the first price of each entry is the
            // offered fare.
            ArrayList<MustLowCangWei> lists = Utils.gson.fromJson(result.getData(), new TypeToken<ArrayList<MustLowCangWei>>() {
            }.getType());
            // The dialog content comes from getCangWei, and the image is hidden only for a round
            // trip with exactly two offers. Keeping the current price fetches the policy, which
            // leads into the violation checks. Choosing the lower price rewrites the cabin prices
            // and recalculates, but does not submit.
            new DialogTaxiFragment.Builder().setContentSpanCallBack(() -> {
                return getCangWei(lists);
            }).setIsShowImage(!isWF || lists.size() != 2).setDialogTitle("温馨提示").setDialogConfirmText("选择更低价格").setDialogQita("预订当前价格").setDialogAnimationType(1).setDialogGravity(0).build().setQitaListener(() -> {
                getPresenter().getPlanePolicy(context, psgLists, true);
            }).setViewsClickListener(() -> {
                // Round trip: the first offer replaces the outbound price and init price, and the
                // second offer, if present, replaces the return leg's.
                if (isWF) {
                    firstRoute2.getCangweiBean().setPrice(lists.get(0).getPrices().get(0).getFarePirce());
                    firstRoute2.getCangweiBean().setInitPrice(lists.get(0).getPrices().get(0).getFarePirce());
                    if (lists.size() > 1) {
                        secondRoute2.getCangweiBean().setPrice(lists.get(1).getPrices().get(0).getFarePirce());
                        secondRoute2.getCangweiBean().setInitPrice(lists.get(1).getPrices().get(0).getFarePirce());
                    }
                } else {
                    firstRoute2.getCangweiBean().setPrice(lists.get(0).getPrices().get(0).getFarePirce());
                    firstRoute2.getCangweiBean().setInitPrice(lists.get(0).getPrices().get(0).getFarePirce());
                }
                caculatePrice();
            }).show(getSupportFragmentManager(), "policyDialog");
        } else {
            DialogUtil.showDialog(context, "温馨提示", "知道了", "", result.getMsg(), null);
        }
    }

    /**
     * Marks each offer with the round-trip flag and the outbound taxes. It then sets each offer's
     * yPrice to the current cabin price of its leg so the dialog can compare them. The list is
     * changed in place and needs at least one entry.
     */
    private ArrayList<MustLowCangWei> getCangWei(ArrayList<MustLowCangWei> list) {
        for (int i = 0; i < list.size(); ++i) {
            list.get(i).setWF(isWF);
            list.get(i).setJijianfei(jijianfei);
        }
        list.get(0).setyPrice(firstRoute2.getCangweiBean().getPrice());
        if (list.size() > 1)
            list.get(1).setyPrice(secondRoute2.getCangweiBean().getPrice());
        return list;
    }

    /**
     * Handles order creation. Code 200 with a non-empty list of order numbers counts as success.
     * With auto ticketing on and no approval, one order opens its detail page after the order
     * list, while several orders show a notice leading to the order list. Otherwise the status
     * screen opens with the routes, approval flag and total. Codes 202 and others show the message
     * with different button text.
     */
    @Override
    public void planeCreateOrderSuccess(ResponseOuterBean result, int respCode, String message) {
        if (respCode == 200) {
            List<String> lists = new Gson().fromJson(result.getData(), new TypeToken<List<String>>() {
            }.getType());
            if (null != lists && lists.size() > 0) {
                MobclickAgent.onEvent(context, "air_success_order");
                if ("1".equals(autoTicket) && !needApprove) {
                    /*机票无需审批自动出票*/
                    if (lists.size() == 1) {
                        /*只有一个订单号*/
                        ((PlaneInfoConfirmActivity) context).jumpToOrderList("air");
                        // Opens the detail page for the single order with againRequest set, after
                        // jumpToOrderList has run just above.
                        Intent intent = new Intent();
                        intent.putExtra("orderNo", lists.get(0));
                        intent.putExtra("againRequest", true);
                        intent.setClass(PlaneInfoConfirmActivity.this, PlaneOrderDetailActivity.class);
                        PlaneInfoConfirmActivity.this.startActivity(intent);
                    } else {
                        /*多个订单号 弹出提示后跳转我的订单*/
                        Dialog dialog = DialogUtil.showDialog(context, Utils.getString(R.string.base_dialog_title), Utils.getString(R.string.base_dialog_confirm), "", Utils.getString(R.string.place_book_your_order_is_split_into_two_orders), new MyDialog.OnButtonClickListener() {
                            @Override
                            public void onLeftClick() {
                                ((PlaneInfoConfirmActivity) context).jumpToOrderList("air");
                            }

                            @Override
                            public void onRightClick() {

                            }
                        });
                        // The notice can only be closed with its button, which is what opens the
                        // order list.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                    }
                } else {
                    /*机票不可自动出票条件 提交成功等待出票*/
                    Intent intent = new Intent(this, PlaneCreateStatusActivity.class);
                    intent.putExtra("firstRoute", firstRoute2);
                    intent.putExtra("secondRoute", secondRoute2);
                    intent.putExtra("needApprove", needApprove);
                    intent.putExtra("totalPrices", totalPrice);
                    // payType and orderNo are passed only for a single order; split orders reach
                    // the status screen without them.
                    if (lists.size() == 1) {
                        intent.putExtra("payType", payType);
                        intent.putExtra("orderNo", lists.get(0));
                    }
                    if (fromTripApply) {
                        intent.putExtra("fromTripApply", true);
                        intent.putExtra("tripApproveNo", tripApproveNo);
                        intent.putExtra("crmTripRouteBean", routeBean);
                        intent.putExtra("crmTripBean", tripApproveBean);
                        intent.putExtra("tripPsgs", (Serializable) tripPsgs);
                    }
                    startActivity(intent);
                }
            }
        } else if (respCode == 202) {
            DialogUtil.showNoticeDialog(context, "温馨提示", "知道了", "", message);
        } else {
            DialogUtil.showNoticeDialog(context, "温馨提示", "确定", "", message);
        }
    }

    /*设置卡信息*/
    private void setPlaneCardInfo() {
        // Fills the outbound card, and for a round trip with a return leg also the return card and
        // its show arrow; round trip is read from the isWF preference. The header city names come
        // from preferences rather than from the routes.
        isWF = (boolean) SPUtils.get(context, "isWF", false);
        PlaneRouteBeanWF ow = firstRoute2;
        PlaneListBean owBean = ow.getBean();
        PlaneRouteBeanWF rt = secondRoute2;
        PlaneListBean rtBean;

        if (isWF && rt != null) {
        /*往返返程卡*/
            llCardDown.setVisibility(View.VISIBLE);
            cardView1.setRouteTypeTv("去程");
            cardView2.setRouteTypeTv("返程");
            rtBean = rt.getBean();
            cardView2.setFlightName(rtBean.getCarriername() + rtBean.getAirline());
            cardView2.setDate0(TimeUtils.getMMdd(rtBean.getDeptdate()));
            cardView2.setDate1(TimeUtils.getMMdd(rtBean.getArridate()));
            cardView2.setTime0(rtBean.getDepttime());
            cardView2.setTime1(rtBean.getArritime());
            cardView2.setPort0(rtBean.getSimpleQrgname() + rtBean.getDeptterm());
            cardView2.setPort1(rtBean.getSimpleArriname() + rtBean.getArriterm());
            cardView2.setFood(rtBean.getMealcode());
            // The stop marker shows when the stop count text is anything but "0"; the stop city
            // comes from the Intent.
            cardView2.setShowJt(!rtBean.getStopnumber().equals("0"));
            cardView2.setJtCity(jtWFcityname);
            cardView2.setCheapStatu(rtBean.getIscheap());
            cardView2.setTuigaiqian(this, rtBean, rt.getCangweiBean());
            cardView2.setLuggage(rt.getCangweiBean().getIsluggage());
            cardView2.setShareFlightNameTure(rtBean.getSharecarriername() + rtBean.getSharecarrier());

            PlaneListBean.CangweisBean cangweisBean = rt.getCangweiBean();
            String codeDes = cangweisBean.getCodeDes();
            // Cabin label: without codeDes, only the discount description. With codeDes, it is the
            // code, a slash, codeDes with "全价" removed, a space and the description. Example: code
            // "Y", codeDes "AB全价" and disdes "D" give "Y/AB D".
            if (codeDes == null) {
                cardView2.setShareFlightName(rt.getCangweiBean().getDisdes());
            } else {
                String upgradeAbout = codeDes.replace("全价", "");
                String full = String.format("%s%s%s", cangweisBean.getCode(), "/", upgradeAbout);
                full += " " + rt.getCangweiBean().getDisdes();
                cardView2.setShareFlightName(full);
            }
        }

        tvFromCityname.setText((String) SPUtils.get(context, "fromcityname", ""));
        tvToCityname.setText((String) SPUtils.get(context, "ptocityname", ""));
        cardView1.setFlightName(owBean.getCarriername() + owBean.getAirline());
        cardView1.setDate0(TimeUtils.getMMdd(owBean.getDeptdate()));
        cardView1.setDate1(TimeUtils.getMMdd(owBean.getArridate()));
        cardView1.setTime0(owBean.getDepttime());
        cardView1.setTime1(owBean.getArritime());
        cardView1.setPort0(owBean.getSimpleQrgname() + owBean.getDeptterm());
        cardView1.setPort1(owBean.getSimpleArriname() + owBean.getArriterm());
        cardView1.setFood(owBean.getMealcode());
        cardView1.setShowJt(!owBean.getStopnumber().equals("0"));
        cardView1.setJtCity(jtSinglecityname);
        cardView1.setShareFlightNameTure(owBean.getSharecarriername() + owBean.getSharecarrier());
        // Distance is shown only on the outbound card, with a KM suffix.
        cardView1.setTvDistance(owBean.getFlydistance() + "KM");
        cardView1.setCheapStatu(owBean.getIscheap());
        PlaneListBean.CangweisBean cangweiBean = ow.getCangweiBean();
        String codeDes = cangweiBean.getCodeDes();
        if (codeDes == null) {
            cardView1.setShareFlightName(cangweiBean.getDisdes());
        } else {
            String upgradeAbout = codeDes.replace("全价", "");
            String full = String.format("%s%s%s", cangweiBean.getCode(), "/", upgradeAbout);
            full += " " + cangweiBean.getDisdes();
            cardView1.setShareFlightName(full);
        }
        cardView1.setLuggage(cangweiBean.getIsluggage());
        cardView1.setTuigaiqian(this, owBean, cangweiBean);
    }

    /*创建订单使用参数*/
    private List<RequestCreatePlaneOrder.PsgBean> getUsers() {
        // Builds one passenger request per traveller from psgLists, copying identity, department,
        // cost, item-number and notify settings.
        List<RequestCreatePlaneOrder.PsgBean> users = new ArrayList<>();
        for (int i = 0; i < psgLists.size(); i++) {
            // The service fee is computed from piaojia, jijianfei and baoxianfei as last set by
            // caculatePrice. It is the same for every passenger and, for a round trip, uses both
            // legs' fares with the outbound taxes only.
            double fuwufei = PlaneBook2Activity.getFuwufeiPrice(piaojia, jijianfei, baoxianfei);
            UserBean user = psgLists.get(i);
            RequestCreatePlaneOrder.PsgBean psgBean = new RequestCreatePlaneOrder.PsgBean();
            psgBean.setCertno(user.getCertno());
            psgBean.setCerttype(user.getCerttype());
            psgBean.setDepname(user.getDeptname());
            psgBean.setDeptid(String.valueOf(user.getDeptid()));
            psgBean.setEmployeeid((long) user.getId());
            psgBean.setFuwufee(fuwufei);
            psgBean.setMobile(user.getMobile());
            psgBean.setName(user.getCertName());
            // Each passenger is sent as type "AD" with no delivery fee. costId is fixed at "0",
            // while costCode carries the traveller's cost id.
            psgBean.setPasstype("AD");
            psgBean.setPeisongfee(0);
            psgBean.setZhiwei(user.getZhiwei());
            psgBean.setCostId("0");
            psgBean.setCostCode(user.getCostId());
            psgBean.setCostName(user.getCostName());

            psgBean.setItemNumberId(user.getItemNumberId());
            psgBean.setItemNumber(user.getItemNumber());
            psgBean.setItemNumberCode(user.getItemNumberCode());
            psgBean.setItemCode(user.getItemCode());

            psgBean.setSend(user.isSend());
            psgBean.setSendEmail(user.isSendEmail());
            psgBean.setShowCode(user.getShowCode());
            psgBean.setEmail(user.getEmail());
            users.add(psgBean);
        }
        return users;
    }

    /*创建订单使用参数*/
    private List<RequestCreatePlaneOrder.Route> getRoute() {
        // Builds the route list for the price check and the order. The outbound route has xuhao
        // "0", and a return route, when present, has xuhao "1" with origin and destination cities
        // swapped. City data comes from preferences, flight data from each PlaneListBean and fare
        // data from the chosen cabin. Once isFrist is false, the stored routes are returned as
        // they are, so later cabin or flag changes no longer reach the request.
        if (!isFrist)
            return routes;
        List<RequestCreatePlaneOrder.Route> routeList = new ArrayList<>();
        // The company id for each route comes from the user object read through SpUtil.
        UserBean user = SpUtil.getObject(context, UserBean.class);
        PlaneListBean.CangweisBean cangwei = null;
        PlaneListBean bean = firstRoute2.getBean();
        if (bean.getCangweis() != null) {
            cangwei = firstRoute2.getCangweiBean();
        }

        RequestCreatePlaneOrder.Route route = new RequestCreatePlaneOrder.Route();
        route.setOrgcitycode((String) SPUtils.get(context, "fromcitycode", ""));
        route.setOrgcityname((String) SPUtils.get(context, "fromcityname", ""));
        route.setDstcitycode((String) SPUtils.get(context, "ptocitycode", ""));
        route.setDstcityname((String) SPUtils.get(context, "ptocityname", ""));
        route.setAirline(bean.getAirline());
        // A null init price is sent as 0. reRequestData2 replaces the price only on routes whose
        // init price is non-zero.
        route.setInitPrice(cangwei.getInitPrice() == null ? 0 : cangwei.getInitPrice());
        route.setCode(cangwei.getCode());
        route.setProSource(cangwei.getProSource());
        route.setIbeProSource(cangwei.getIbeProSource());
        route.setCodeDes(cangwei.getCodeDes());
        route.setWorktime(cangwei.getWorktime());
        route.setTpafterfee(cangwei.getTpafterfee());
        route.setTpbeforefee(cangwei.getTpbeforefee());
        route.setGqbeforefee(cangwei.getGqbeforefee());
        route.setGqafterfee(cangwei.getGqafterfee());
        route.setIncludeflage(cangwei.getIncludeflage());
        route.setCabinSign(cangwei.getCabinSign());

        route.setDstcode(bean.getArricode());
        route.setOrgcode(bean.getOrgcode());
        route.setOrgname(bean.getOrgname());
        route.setPrice(cangwei.getPrice() * 1.00);
        route.setXuhao("0");
        route.setCarriecode(bean.getCarriecode());
        route.setCarriername(bean.getCarriername());
        route.setPlanestyle(bean.getPlanestyle());
        route.setArriname(bean.getArriname());
        route.setArricode(bean.getArricode());
        route.setArriterm(bean.getArriterm());
        route.setDeptterm(bean.getDeptterm());
        route.setDepttime(bean.getDepttime());
        route.setDeptdate(bean.getDeptdate());
        route.setArridate(bean.getArridate());
        route.setArritime(bean.getArritime());
        // Violation flags come from the last policy check, or from the Intent if no check has run.
        route.setWeibeiflag(singleWei ? 1 : 0);
        StringBuilder flagSb = new StringBuilder();
        route.setPricefrom(cangwei.getPfrom());

        route.setMealcode(bean.getMealcode());
        route.setCangwei(cangwei.getCode());
        route.setStopnumber(bean.getStopnumber());
        route.setDiscount(cangwei.getDiscount());
        route.setDisdes(cangwei.getDisdes());
        route.setFlytime(bean.getFlytime());
        route.setYprice(bean.getYprice());
        route.setRewardprice(cangwei.getRewardprice());
        route.setRefundrule(cangwei.getRefundrule());
        route.setChangerule(cangwei.getChangerule());
        route.setSignrule(cangwei.getSignrule());
        route.setFueltax(bean.getFueltax());
        route.setAirporttax(bean.getAirporttax());
        // The dkh code is sent only when the dkhstatus preference is "1"; otherwise the field is
        // empty.
        route.setDkhCode(SPUtils.get(context, "dkhstatus", "").equals("1") ? cangwei.getDkhCode() : "");
        route.setDistance(bean.getFlydistance());
        route.setCodeShare(bean.isCodeShare() ? 1 : 0);
        route.setSharecarrier(bean.getSharecarrier());

        // The day's lowest price, read through SpUtil, goes to both routes as dayprice.
        PlaneLowPriceBean zuidiBean = SpUtil.getObject(context, PlaneLowPriceBean.class);
        route.setDayprice(zuidiBean.getLowestPrice());
        route.setLowprice(bean.getLow().getPrice());
        // Stop details come from the outbound JtBean, or are empty strings when there is none.
        route.setStopCity(jBeans != null ? jBeans.getAirstop() : "");
        route.setStopArriveDate(jBeans != null ? jBeans.getArrivetime() : "");
        route.setStopFlightDate(jBeans != null ? jBeans.getFlighttime() : "");
        route.setCompanyid(user.getCompanyid());
        route.setFarebase(cangwei.getFarebase());
        route.setSeatNum(cangwei.getSeatNum());
        route.setTimePrice(nTimePriceS);
        route.setIscheap(bean.getIscheap());
        route.setSimpleQrgname(bean.getSimpleQrgname());
        route.setSimpleArriname(bean.getSimpleArriname());
        route.setIsluggage(cangwei.getIsluggage());
        route.setLuggageDetail(cangwei.getLuggageDetail());
        route.setSharecarriername(bean.getSharecarriername());
        /*单程舱位*/
        routeList.add(route);
        /*往返返程舱位*/
        if (secondRoute2 != null) {
            PlaneListBean bean1 = secondRoute2.getBean();
            PlaneListBean.CangweisBean ruturnCangwei = null;
            if (bean.getCangweis() != null) {
                ruturnCangwei = secondRoute2.getCangweiBean();
            }
            RequestCreatePlaneOrder.Route routeReturn = new RequestCreatePlaneOrder.Route();
            routeReturn.setOrgcitycode((String) SPUtils.get(context, "ptocitycode", ""));
            routeReturn.setOrgcityname((String) SPUtils.get(context, "ptocityname", ""));
            routeReturn.setDstcitycode((String) SPUtils.get(context, "fromcitycode", ""));
            routeReturn.setDstcityname((String) SPUtils.get(context, "fromcityname", ""));
            routeReturn.setAirline(bean1.getAirline());
            routeReturn.setCode(ruturnCangwei.getCode());
            routeReturn.setInitPrice(ruturnCangwei.getInitPrice() != null ? ruturnCangwei.getInitPrice() : 0);
            routeReturn.setProSource(ruturnCangwei.getProSource());
            routeReturn.setIbeProSource(ruturnCangwei.getIbeProSource());
            routeReturn.setDstcode(bean1.getArricode());
            routeReturn.setOrgcode(bean1.getOrgcode());
            routeReturn.setOrgname(bean1.getOrgname());
            routeReturn.setPrice(ruturnCangwei.getPrice() * 1.00);
            routeReturn.setXuhao("1");
            routeReturn.setCarriecode(bean1.getCarriecode());
            routeReturn.setWeibeiflag(wangfanWei ? 1 : 0);
            StringBuilder returnFlagSb = new StringBuilder();
            routeReturn.setPricefrom(ruturnCangwei.getPfrom());
            routeReturn.setCarriername(bean1.getCarriername());
            routeReturn.setPlanestyle(bean1.getPlanestyle());
            routeReturn.setArriname(bean1.getArriname());
            routeReturn.setArricode(bean1.getArricode());
            routeReturn.setCodeDes(ruturnCangwei.getCodeDes());
            routeReturn.setWorktime(ruturnCangwei.getWorktime());
            routeReturn.setTpafterfee(ruturnCangwei.getTpafterfee());
            routeReturn.setTpbeforefee(ruturnCangwei.getTpbeforefee());
            routeReturn.setGqbeforefee(ruturnCangwei.getGqbeforefee());
            routeReturn.setGqafterfee(ruturnCangwei.getGqafterfee());
            routeReturn.setIncludeflage(ruturnCangwei.getIncludeflage());
            routeReturn.setCabinSign(ruturnCangwei.getCabinSign());
            routeReturn.setArriterm(bean1.getArriterm());
            routeReturn.setDeptterm(bean1.getDeptterm());
            routeReturn.setDepttime(bean1.getDepttime());
            routeReturn.setDeptdate(bean1.getDeptdate());
            routeReturn.setArridate(bean1.getArridate());
            routeReturn.setArritime(bean1.getArritime());
            routeReturn.setMealcode(bean1.getMealcode());
            routeReturn.setCangwei(ruturnCangwei.getCode());
            routeReturn.setStopnumber(bean1.getStopnumber());
            routeReturn.setDiscount(ruturnCangwei.getDiscount());
            routeReturn.setDisdes(ruturnCangwei.getDisdes());
            routeReturn.setFlytime(bean1.getFlytime());
            routeReturn.setYprice(bean1.getYprice());
            routeReturn.setRewardprice(ruturnCangwei.getRewardprice());
            routeReturn.setRefundrule(ruturnCangwei.getRefundrule());
            routeReturn.setChangerule(ruturnCangwei.getChangerule());
            routeReturn.setSignrule(ruturnCangwei.getSignrule());
            routeReturn.setFueltax(bean1.getFueltax());
            routeReturn.setAirporttax(bean1.getAirporttax());
            routeReturn.setDkhCode(SPUtils.get(context, "dkhstatus", "").equals("1") ? ruturnCangwei.getDkhCode() : "");
            routeReturn.setDistance(bean1.getFlydistance());
            routeReturn.setCodeShare(bean1.isCodeShare() ? 1 : 0);
            routeReturn.setSharecarrier(bean1.getSharecarrier());
            routeReturn.setDayprice(zuidiBean.getLowestPrice());
            routeReturn.setLowprice(bean1.getLow().getPrice());
            routeReturn.setStopCity(jBeanW != null ? jBeanW.getAirstop() : "");
            routeReturn.setStopArriveDate(jBeanW != null ? jBeanW.getArrivetime() : "");
            routeReturn.setStopFlightDate(jBeanW != null ? jBeanW.getFlighttime() : "");
            routeReturn.setCompanyid(user.getCompanyid());
            routeReturn.setFarebase(ruturnCangwei.getFarebase());
            routeReturn.setSeatNum(ruturnCangwei.getSeatNum());
            routeReturn.setTimePrice(nTimePriceWF);
            routeReturn.setIscheap(bean1.getIscheap());
            routeReturn.setSimpleQrgname(bean1.getSimpleQrgname());
            routeReturn.setSimpleArriname(bean1.getSimpleArriname());
            routeReturn.setIsluggage(ruturnCangwei.getIsluggage());
            routeReturn.setLuggageDetail(ruturnCangwei.getLuggageDetail());
            routeReturn.setSharecarriername(bean1.getSharecarriername());
            routeList.add(routeReturn);
        }
        return routeList;
    }

    /**
     * Shows the whitelist dialog with each leg's non-agreement price plus jijianfei, the outbound
     * taxes, including on the return total. Example, type 3 with ow "880" and jijianfei 70: the
     * text shows 950.0. Confirming replaces prices in the route list, and reselecting restarts the
     * search.
     */
    private void reRequestData2(String content, PlaneCheckPriceDataBean datas, int type) {
        /*
         * type 1 单程返程
         *      2 返程
         *      3 单程
         * */
        String str = "";
        switch (type) {
            case 1:
                str = "白名单限制：乘机人未加入航司白名单，请联系管理人员。\n" + "您可预订当前航班非协议价格，去程含税总计：￥" +
                        (getNoEmptyPrice(datas.getOw(), firstRoute2.getCangweiBean().getPrice()) + jijianfei) +
                        "，返程含税总计：￥" + (getNoEmptyPrice(datas.getRt(), secondRoute2.getCangweiBean().getPrice()) + jijianfei)
                        + "。";
                break;
            case 2:
                str = "白名单限制：乘机人未加入航司白名单，请联系管理人员。\n" + "您可预订当前航班非协议价格，" +
                        " 含税总计：￥" + (getNoEmptyPrice(datas.getRt(), secondRoute2.getCangweiBean().getPrice()) + jijianfei) + "。";
                break;
            case 3:
                str = "白名单限制：乘机人未加入航司白名单，请联系管理人员。\n" + "您可预订当前航班非协议价格，" +
                        " 含税总计：￥" + (getNoEmptyPrice(datas.getOw(), firstRoute2.getCangweiBean().getPrice()) + jijianfei) + "。";
                break;
        }
        DialogUtil.showDialogWithPicture(context, str, "确认预订", "重新选择", new CustomPlaneDialog.Builder.OnBottomClickListener() {
            @Override
            public void onLeftClick() {
                // Takes a fresh route list from getRoute while isFrist is still true, then edits
                // it. Setting isFrist at the end makes getRoute return this edited list when the
                // order is created.
                routes = (ArrayList<RequestCreatePlaneOrder.Route>) getRoute();
                switch (type) {
                    case 1:
                        owPriceChange = String.valueOf(getNoEmptyPrice(datas.getOw(), firstRoute2.getCangweiBean().getPrice()));
                        rtPriceChange = String.valueOf(getNoEmptyPrice(datas.getRt(), secondRoute2.getCangweiBean().getPrice()));
                        // A route switches to the offered price only if its init price is
                        // non-zero. Its price source then becomes "C" and its dkh code is cleared.
                        if (0 != routes.get(0).getInitPrice()) {
                            routes.get(0).setPrice(Double.parseDouble(owPriceChange));
                            routes.get(0).setPricefrom("C");
                            routes.get(0).setDkhCode("");
                        }
                        if (0 != routes.get(1).getInitPrice()) {
                            routes.get(1).setPrice(Double.parseDouble(rtPriceChange));
                            routes.get(1).setPricefrom("C");
                            routes.get(1).setDkhCode("");
                        }
                        // caculatePrice also writes the override into the cabin price and
                        // refreshes the total.
                        caculatePrice();
                        break;
                    case 2:
                        rtPriceChange = datas.getRt();
                        if (0 != routes.get(1).getInitPrice()) {
                            routes.get(1).setPrice(Double.parseDouble(rtPriceChange));
                            routes.get(1).setPricefrom("C");
                            routes.get(1).setDkhCode("");
                        }
                        caculatePrice();
                        break;
                    case 3:
                        owPriceChange = datas.getOw();
                        if (0 != routes.get(0).getInitPrice()) {
                            routes.get(0).setPrice(Double.parseDouble(owPriceChange));
                            routes.get(0).setPricefrom("C");
                            routes.get(0).setDkhCode("");
                        }
                        caculatePrice();
                        break;
                }
                isFrist = false;
            }

            // Reselect leaves for the search and flight list, like the restart in the 600 case.
            @Override
            public void onRightClick() {
                EventBus.getDefault().post(new MyFirstEvent("2"));
                EventBus.getDefault().post(new MySecondEvent("2"));
                if (fromTripApply) {
                    MUtils.jumpToPageIfFromTrip(PlaneInfoConfirmActivity.this, ApplyNoDetailActivity.class, tripApproveNo);
                } else {
                    MUtils.jumpToPage(PlaneInfoConfirmActivity.this, PlaneQueryActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                Intent intent = new Intent(PlaneInfoConfirmActivity.this, PlaneListActivity.class);
                intent.putExtra("fromCode", (String) SPUtils.get(context, "fromcitycode", ""));
                intent.putExtra("toCode", (String) SPUtils.get(context, "ptocitycode", ""));
                intent.putExtra("fromName", (String) SPUtils.get(context, "fromcityname", ""));
                intent.putExtra("toName", (String) SPUtils.get(context, "ptocityname", ""));

                boolean isWF = (boolean) SPUtils.get(context, "isWF", false);
                if (isWF) {
                    intent.putExtra("startDate", (String) SPUtils.get(context, "gotodate", ""));
                } else {
                    //单程
                    intent.putExtra("startDate", (String) SPUtils.get(context, "planesingdate", ""));
                    if (fromTripApply) {
                        intent.putExtra("fromTripApply", true);
                        intent.putExtra("crmTripRouteBean", routeBean);
                        intent.putExtra("crmTripBean", tripApproveBean);
                        intent.putExtra("tripPsgs", (Serializable) tripPsgs);
                    }
                }
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Price-change dialog for code 400. The left button restarts the search like the other restart
     * paths, and the right button keeps booking at the new prices.
     */
    private void reRequestData(String str, PlaneCheckPriceDataBean resultData, int type) {
        DialogUtil.showDialogWithPicture(context, str, "重新预订", "继续提交", new CustomPlaneDialog.Builder.OnBottomClickListener() {
            @Override
            public void onLeftClick() {
                EventBus.getDefault().post(new MyFirstEvent("2"));
                EventBus.getDefault().post(new MySecondEvent("2"));
                if (fromTripApply) {
                    MUtils.jumpToPageIfFromTrip(PlaneInfoConfirmActivity.this, ApplyNoDetailActivity.class, tripApproveNo);
                } else {
                    MUtils.jumpToPage(PlaneInfoConfirmActivity.this, PlaneQueryActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                Intent intent = new Intent(PlaneInfoConfirmActivity.this, PlaneListActivity.class);
                intent.putExtra("fromCode", (String) SPUtils.get(context, "fromcitycode", ""));
                intent.putExtra("toCode", (String) SPUtils.get(context, "ptocitycode", ""));
                intent.putExtra("fromName", (String) SPUtils.get(context, "fromcityname", ""));
                intent.putExtra("toName", (String) SPUtils.get(context, "ptocityname", ""));

                boolean isWF = (boolean) SPUtils.get(context, "isWF", false);
                if (isWF) {
                    intent.putExtra("startDate", (String) SPUtils.get(context, "gotodate", ""));
                } else {
                    //单程
                    intent.putExtra("startDate", (String) SPUtils.get(context, "planesingdate", ""));
                    if (fromTripApply) {
                        intent.putExtra("fromTripApply", true);
                        intent.putExtra("crmTripRouteBean", routeBean);
                        intent.putExtra("crmTripBean", tripApproveBean);
                        intent.putExtra("tripPsgs", (Serializable) tripPsgs);
                    }
                }
                startActivity(intent);
                finish();
            }

            @Override
            public void onRightClick() {
                // Copies the new ow and rt prices for the legs named by type and recalculates. It
                // then requests the policy, so planePolicySuccess runs the violation checks before
                // any order is created.
                if (type == 1) {
                    owPriceChange = resultData.getOw();
                    rtPriceChange = resultData.getRt();
                    caculatePrice();
                } else if (type == 2) {
                    rtPriceChange = resultData.getRt();
                    caculatePrice();
                } else if (type == 3) {
                    owPriceChange = resultData.getOw();
                    caculatePrice();
                }

                getPresenter().getPlanePolicy(context, psgLists, true);
            }
        });
    }

    /**
     * Starts the policy checks. One-way: checkNHour on the outbound leg sets hourWei and then
     * calls fiestRoute. Round trip: checkNHour on the return leg sets hourWei, and its onNext
     * judges the return leg and then checks the outbound leg, whose onNext calls fiestRoute with
     * hourWeiSingle. fiestRoute relies on this callback order to see wangfanWei and returnSb
     * already set.
     */
    private void checkWeiMFlag(boolean isFirst) {
        String fromCode = (String) SPUtils.get(context, "fromcitycode", "");
        String toCode = (String) SPUtils.get(context, "ptocitycode", "");
        boolean isWF = (boolean) SPUtils.get(context, "isWF", false);
        if (isWF) {
            //往返
            PlaneBook2Activity.OnCheckResult onCheckResultFirst = new PlaneBook2Activity.OnCheckResult() {
                @Override
                public void onGotResultWei() {
                    hourWei = true;
                }

                @Override
                public void onGotResultNotWei() {
                    hourWei = false;
                }

                // Runs after the return leg's hour check. It computes returnFlag and the return
                // violation texts, sets wangfanWei, and then starts the outbound hour check that
                // ends in fiestRoute.
                @Override
                public void onNext() {
                    if (secondRoute2 != null) {
                        returnFlag = MUtils.checkWeiOfSubmitOrderByNewPolicy(secondRoute2.getBean(),
                                secondRoute2.getCangweiBean(), newPolicyBean, (boolean) SPUtils.get(context, "fromRecommentPlaneWf", false), hourWei);

                        returnPlaneWeiItemBean = MUtils.showWeiInfoOfSubmitOrder(context, secondRoute2.getBean(),
                                secondRoute2.getCangweiBean(), newPolicyBean, isNhour, isNhourWF, hourWei);
                        if (returnPlaneWeiItemBean != null) {
                            returnSb = returnPlaneWeiItemBean.getWeiContent();
                            // For a policy item spanning 0 to 10000 whose text has a colon, the
                            // short form drops the second colon-separated part: "a:b:c" gives
                            // "ac". With fewer than three parts the full text is kept, and with no
                            // colon the short form keeps its earlier value.
                            if (returnPlaneWeiItemBean.getStartMile() == 0 && returnPlaneWeiItemBean.getEndMile() == 10000) {
                                if (returnSb.contains(":")) {
                                    String[] ss = returnSb.split(":");
                                    if (ss.length > 2) {
                                        filterReturnSb = ss[0] + ss[2];
                                    } else {
                                        filterReturnSb = returnSb;
                                    }
                                }
                            } else {
                                filterReturnSb = returnSb;
                            }
                        } else {
                            returnSb = "";
                            filterReturnSb = "";
                        }
                        // Code 0 clears the return violation, and -1 and -2 set it. -5 defers to
                        // another hour check whose result sets it, and any other code leaves
                        // wangfanWei as it was.
                        if (returnFlag == 0) {
                            wangfanWei = false;
                        } else if (returnFlag == -1) {
                            wangfanWei = true;
                        } else if (returnFlag == -2) {
                            wangfanWei = true;
                        } else if (returnFlag == -5) {
                            MUtils.checkNHour(context, toCode, (String) SPUtils.get(context, "fromcitycode", ""),
                                    secondRoute2.getBean(), secondRoute2.getCangweiBean(), newPolicyBean,
                                    new PlaneBook2Activity.OnCheckResult() {
                                        @Override
                                        public void onGotResultWei() {
                                            wangfanWei = true;
                                        }

                                        @Override
                                        public void onGotResultNotWei() {
                                            wangfanWei = false;
                                        }

                                        @Override
                                        public void onNext() {
                                        }
                                    });
                        }
                    }
                    //计算单程违规
                    MUtils.checkNHour(context, (String) SPUtils.get(context, "fromcitycode", ""), toCode, firstRoute2.getBean(),
                            firstRoute2.getCangweiBean(), newPolicyBean,
                            new PlaneBook2Activity.OnCheckResult() {
                                @Override
                                public void onGotResultWei() {
                                    hourWeiSingle = true;
                                }

                                @Override
                                public void onGotResultNotWei() {
                                    hourWeiSingle = false;
                                }

                                @Override
                                public void onNext() {
                                    fiestRoute(isFirst, hourWeiSingle);

                                }
                            });

                }
            };
            if (secondRoute2 != null) {
                MUtils.checkNHour(context, toCode, fromCode, secondRoute2.getBean(), secondRoute2.getCangweiBean(), newPolicyBean, onCheckResultFirst);
            }

        } else {
            //单程
            PlaneBook2Activity.OnCheckResult onCheckResultFirstSingle = new PlaneBook2Activity.OnCheckResult() {
                @Override
                public void onGotResultWei() {
                    hourWei = true;
                }

                @Override
                public void onGotResultNotWei() {
                    hourWei = false;
                }

                @Override
                public void onNext() {
                    fiestRoute(isFirst, hourWei);
                }
            };
            MUtils.checkNHour(context, fromCode, toCode, firstRoute2.getBean(), firstRoute2.getCangweiBean(), newPolicyBean, onCheckResultFirstSingle);
        }
    }

    /**
     * Judges the outbound leg and decides what happens next. It sets singFlag, singleWei and the
     * outbound violation texts. When isFirst is true, it then either submits through create, asks
     * through weiDialog, or shows a one-button notice. The notice does not create the order.
     */
    private void fiestRoute(boolean isFirst, boolean hourWei) {
        singFlag = MUtils.checkWeiOfSubmitOrderByNewPolicy(firstRoute2.getBean(), firstRoute2.getCangweiBean(),
                newPolicyBean, (boolean) SPUtils.get(context, "fromRecommentPlane", false), hourWei);
        singPlaneWeiItemBean = MUtils.showWeiInfoOfSubmitOrder(context, firstRoute2.getBean(),
                firstRoute2.getCangweiBean(), newPolicyBean, isNhour, isNhourWF, hourWei);
        if (singPlaneWeiItemBean != null) {
            singleSb = singPlaneWeiItemBean.getWeiContent();
            if (singPlaneWeiItemBean.getStartMile() == 0 && singPlaneWeiItemBean.getEndMile() == 10000) {
                if (singleSb.contains(":")) {
                    String[] ss = singleSb.split(":");
                    if (ss.length > 2) {
                        filterSingleSb = ss[0] + ss[2];
                    } else {
                        filterSingleSb = singleSb;
                    }
                }
            } else {
                filterSingleSb = singleSb;
            }
        } else {
            singleSb = "";
            filterSingleSb = "";
        }
        // Outbound within policy: a return violation with returnFlag -1 only shows the return
        // text, and any other return violation asks through weiDialog with the return texts. With
        // no return violation, the order is created at once.
        if (singFlag == 0) { /*单程未违规*/
            singleWei = false;
            if (isFirst) {
                if (wangfanWei) {
                    if (returnFlag == -1) {
                        DialogUtil.showDialog(PlaneInfoConfirmActivity.this, Utils.getString(R.string.base_dialog_title), Utils.getString(R.string.base_dialog_confirm), "", returnSb, null);
                    } else {
                        weiDialog(Utils.getString(R.string.place_book_back) + returnSb,
                                Utils.getString(R.string.place_book_back) + filterReturnSb);
                    }
                } else {
                    //未违规直接提交
                    create("", "");
                }
            }
        } else if (singFlag == -1) { /*单程差超标*/
            // Outbound code -1 marks a violation and only shows the outbound text; no order is
            // created from this branch.
            singleWei = true;
            if (isFirst) {
                DialogUtil.showDialog(PlaneInfoConfirmActivity.this, Utils.getString(R.string.base_dialog_title),
                        Utils.getString(R.string.base_dialog_confirm), "", singleSb, null);
            }
        } else if (singFlag == -2) {
            // Code -2 asks through weiDialog with the outbound text, prefixed and joined to the
            // return text when the return leg also violates. A return code of -1 shows only the
            // return text instead.
            singleWei = true;
            if (isFirst) {
                if (wangfanWei) {
                    if (returnFlag == -1) {
                        DialogUtil.showDialog(PlaneInfoConfirmActivity.this, Utils.getString(R.string.base_dialog_title),
                                Utils.getString(R.string.base_dialog_confirm), "", returnSb, null);
                    } else {
                        weiDialog(Utils.getString(R.string.place_book_to) + singleSb + "\n" + Utils.getString(R.string.place_book_back) + returnSb,
                                Utils.getString(R.string.place_book_to) + filterSingleSb + "\n" + Utils.getString(R.string.place_book_back) + filterReturnSb);
                    }
                } else {
                    weiDialog(singleSb, filterSingleSb);
                }
            }
        } else if (singFlag == -5) {
            // Code -5 runs another hour check on the outbound leg to decide singleWei. Its onNext
            // makes the same choices as codes 0 and -2, without the return -1 special case.
            String toCode = (String) SPUtils.get(context, "ptocitycode", "");
            PlaneBook2Activity.OnCheckResult onCheckResultFirst = new PlaneBook2Activity.OnCheckResult() {
                @Override
                public void onGotResultWei() {
                    singleWei = true;
                }

                @Override
                public void onGotResultNotWei() {
                    singleWei = false;
                }

                @Override
                public void onNext() {
                    if (isFirst) {
                        if (!singleWei) {
                            if (wangfanWei) {
                                weiDialog(Utils.getString(R.string.place_book_back) + returnSb,
                                        Utils.getString(R.string.place_book_back) + filterReturnSb);
                            } else {
                                //未违规直接提交
                                create("", "");
                            }
                        } else {
                            if (wangfanWei) {
                                weiDialog(Utils.getString(R.string.place_book_to) + singleSb + "\n" + Utils.getString(R.string.place_book_back) + returnSb,
                                        Utils.getString(R.string.place_book_to) + filterSingleSb + "\n" + Utils.getString(R.string.place_book_back) + filterReturnSb);
                            } else {
                                weiDialog(singleSb, filterSingleSb);
                            }
                        }
                    }
                }
            };
            MUtils.checkNHour(context, (String) SPUtils.get(context, "fromcitycode", ""), toCode, firstRoute2.getBean(),
                    firstRoute2.getCangweiBean(), newPolicyBean, onCheckResultFirst);
        }
    }

    /**
     * Asks whether to book despite the violation; empty content submits at once. Otherwise a
     * dialog shows the text with a question appended and highlights part of it. Continue stores
     * the text as weiDescrible and creates the order with the short form sb; cancel does nothing.
     */
    private void weiDialog(String content, String sb) {
        if (TextUtils.isEmpty(content)) {
            create("", "");
        } else {
            new PlaneMulitColorDialog.Builder()
                    .setDialogTitle(Utils.getString(R.string.base_dialog_title))
                    .setNewContents(content + "，是否继续预订？")
                    .setNewContents(new ArrayList<String>() {{
                        // The highlighted part runs from the opening “ up to, but not including,
                        // the closing ”; a missing mark falls back to the start or the end.
                        // Example: "x“ab”y" gives "“ab".
                        int start = content.indexOf("“");
                        int end = content.indexOf("”");
                        add(content.substring(start == -1 ? 0 : start, end == -1 ? content.length() : end));
                    }})
                    .setDialogQita("取消预订")
                    .setDialogConfirmText("继续预订")
                    .build()
                    .setQitaListener(() -> {
                    }).setViewsClickListener(() -> {
                weiDescrible = content;
                create(content, sb);
            }).show(getSupportFragmentManager(), "共享弹框");
        }
    }

    /**
     * Assembles and sends the order. Contact, apply number and reasons come from the rows filled
     * in setViews, and the total and service-fee flag from caculatePrice. Passengers and routes
     * come from getUsers and getRoute, and the presenter's answer arrives in
     * planeCreateOrderSuccess.
     */
    private void create(String content, String sb) {
        RequestCreatePlaneOrder bean = new RequestCreatePlaneOrder();
        bean.setShowServiceCharge(isShowFuwufee[0]);
        UserBean user = SpUtil.getObject(context, UserBean.class);
        bean.setCompanyid(user.getCompanyid());
        bean.setChuchaitype(0);
        // The order type is "ow" without a return leg and "rt" with one.
        bean.setOrdertype(secondRoute2 == null ? "ow" : "rt");
        bean.setOrderFrom(3);
        // The address is sent only while its row is visible, which setViews allows only for a
        // non-empty peisongAddr.
        bean.setLinkAddress(itemAddress.getVisibility() == View.VISIBLE ? itemAddress.getContent().trim() : "");
        bean.setLinkName(itemContact.getContent().trim());

        bean.setLinkEmail(contactEmail);

        bean.setLinkPhone(itemPhone.getContent().trim());
        bean.setSend(isSendPhoneMsg);
        bean.setSendEmail(isSendEmailMsg);
        bean.setShenqingno(itemApplyNo.getContent().trim());
        bean.setPayType(payType);
        bean.setTotalprice(totalPrice);
        bean.setBookUserId(user.getId());
        bean.setBookUserName(user.getName());
        // flightlowtype comes from the outbound policy item when it carries policy content, and is
        // "0" otherwise.
        if (singPlaneWeiItemBean != null && singPlaneWeiItemBean.getPolicyContent() != null) {
            bean.setFlightlowtype(String.valueOf(singPlaneWeiItemBean.getPolicyContent().getFlightlowtype()));
        } else {
            bean.setFlightlowtype("0");
        }
        // bookpolicy carries the short violation text only when a leg in this booking violates and
        // sb is non-empty. weibeiflag is 1 under the same violation test. Example: a round trip
        // where only wangfanWei is true and sb is "ac" sends "ac" and 1.
        bean.setBookpolicy((secondRoute2 == null ? singleWei : (singleWei || wangfanWei)) && !TextUtils.isEmpty(sb) ? sb : "");
        bean.setWeibeiflag(secondRoute2 == null ? singleWei ? 1 : 0 : (singleWei || wangfanWei) ? 1 : 0);
        bean.setTickettype(0);
        bean.setUsers(getUsers());
        bean.setRoutes(getRoute());
        // approveid is sent only when approval levels exist; otherwise it is empty.
        bean.setApproveid((approveLevelList != null && approveLevelList.size() > 0) ? String.valueOf(approveId) : "");
        bean.setChailvitem(!TextUtils.isEmpty(itemReason.getContent().trim()) ? itemReason.getContent().trim() : "");
        bean.setWbreason(!TextUtils.isEmpty(itemWeiReason.getContent().trim()) ? itemWeiReason.getContent().trim() : "");
        bean.setTravelRouteId(tripRouteId);
        // Checked insurances are sent recommended first, then basics.
        ArrayList<InsuranceBean> baoxian = new ArrayList<>();
        for (InsuranceBean bean1 : insuranceRoot.getRecommend()) {
            if (bean1.isChecked()) baoxian.add(bean1);
        }
        for (InsuranceBean bean1 : insuranceRoot.getBasics()) {
            if (bean1.isChecked()) baoxian.add(bean1);
        }
        bean.setInsurances(baoxian);
        getPresenter().getPlaneCreateOrder(context, AppUtils.getJson(bean));
    }

}
