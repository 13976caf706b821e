/*
 * Shows one car order's details, either as the customer's order view or as an approver's view,
 * chosen by a PageType extra. The static launchers put the order number and page type into the
 * Intent; initData reads them back and asks the presenter for the detail. The presenter answers
 * through getOrderDetailSueccess, which fills the cards through static view binders and decides
 * which bottom buttons and the price are visible. The detail is fetched again on swipe refresh, on
 * every onResume and when the countdown ends. The approve and veto buttons first collect a reason
 * in a dialog and then call the presenter, and approvalSuccess closes the screen.
 */
package com.velratro.tmc.usecar.pages.orderdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.velratro.tmc.R;
import com.velratro.tmc.approve.adapter.HotelApprovePersionStateAdapterNew;
import com.velratro.tmc.base.BindsItself;
import com.velratro.tmc.base.mvp.MvpActivity;
import com.velratro.tmc.base.mvp.Presenter;
import com.velratro.tmc.common.dialog.ApproveReasonDialogUtil;
import com.velratro.tmc.common.viewbinder.ApproveReasonViewBinder;
import com.velratro.tmc.common.viewbinder.OrderApprovalViewBinder;
import com.velratro.tmc.diy.NameByCardNumUtil;
import com.velratro.tmc.hotel.bean.newbean.OrderApproval;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.train.bean.ApprovesBean;
import com.velratro.tmc.usecar.bean.TaxiOrderDetail;
import com.velratro.tmc.usecar.pages.cancelreason.CancelReasonActivity;
import com.velratro.tmc.usecar.pages.orderdetail.contrast.CarOrderDetailContrast;
import com.velratro.tmc.usecar.pages.orderdetail.dialogcard.CarOrderDetailApprovalViewBinder;
import com.velratro.tmc.usecar.pages.orderdetail.dialogcard.CarOrderDetailCBViewBinder;
import com.velratro.tmc.usecar.pages.orderdetail.dialogcard.CarOrderDetailCardViewBinder;
import com.velratro.tmc.usecar.pages.orderdetail.dialogcard.CarOrderDetailPSGViewBinder;
import com.velratro.tmc.usecar.pages.orderdetail.presenter.CarOrderDetailPresenter;
import com.velratro.tmc.utils.AdminViewRuleUtil;
import com.velratro.tmc.utils.DeviceUtils;
import com.velratro.tmc.utils.MUtils;
import com.velratro.tmc.utils.StringUtil;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.views.ItemViewCorner;
import com.velratro.tmc.views.MyExpandableListView;
import com.velratro.tmc.views.NewTitleView;
import com.velratro.tmc.views.RecyclerViewDivider;
import com.brilero.liubo.niceutil.NiceUtil;
import com.liubo.allforoneiolllkit.iolllfunction.ClickListener;
import com.liubo.allforoneiolllkit.iolllfunction.ViewUtil;
import com.liubo.allforoneiolllkit.iolllviewx.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.drakeet.multitype.ExpandHelper;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@BindsItself(afterCreate = true)
public class CarOrderDetailActivity extends MvpActivity implements CarOrderDetailContrast.V {

    private static final String TAG = "CarTypeListActivity";
    /**
     * Used as the Intent extra key for the PageType, so launchByOrderNo and initData must use this
     * same constant.
     */
    public static final String PAGE_TYPE = "用于区别是订单详情还是审批详情";
    @BindView(R.id.title_view)
    NewTitleView titleView;
    @BindView(R.id.order_detail_refreshLayout)
    SwipeRefreshLayout orderDetailRefreshLayout;
    @BindView(R.id.show_msg_tv)
    TextView showMsgTv;
    @BindView(R.id.showMsgLayout)
    LinearLayout showMsgLayout;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.order_status_img)
    ImageView orderStatusImg;
    @BindView(R.id.carOrderTitleTv)
    TextView carOrderTitleTv;
    @BindView(R.id.car_type_name_tv)
    TextView carTypeNameTv;
    @BindView(R.id.taxi_plane_no_tv)
    TextView taxiPlaneNoTv;
    @BindView(R.id.car_date_time_tv)
    TextView carDateTimeTv;
    @BindView(R.id.car_describle_rule_tv)
    TextView carDescribleRuleTv;
    @BindView(R.id.car_type_n_tv)
    TextView carTypeNTv;
    @BindView(R.id.car_driver_name_tv)
    TextView carDriverNameTv;
    @BindView(R.id.car_user_phone_tv)
    TextView carUserPhoneTv;
    @BindView(R.id.car_location_start_tv)
    TextView carLocationStartTv;
    @BindView(R.id.car_location_end_tv)
    TextView carLocationEndTv;
    @BindView(R.id.location_start_ic)
    ImageView locationStartIc;
    @BindView(R.id.location_end_ic)
    ImageView locationEndIc;
    @BindView(R.id.location_line_v)
    View locationLineV;
    @BindView(R.id.create_phone_tv)
    TextView createPhoneTv;
    @BindView(R.id.create_name_tv)
    TextView createNameTv;
    @BindView(R.id.create_layout)
    LinearLayout createLayout;
    @BindView(R.id.card5)
    CardView card5;
    @BindView(R.id.card6)
    CardView card6;
    @BindView(R.id.veto_btn)
    Button vetoBtn;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.car_contacts_name)
    ItemViewCorner carContactsName;
    @BindView(R.id.car_contacts_phone)
    ItemViewCorner carContactsPhone;
    @BindView(R.id.overproofLayout)
    LinearLayout overproofLayout;
    @BindView(R.id.overproofReasonLayout)
    LinearLayout overproofReasonLayout;
    @BindView(R.id.overproofReason_tv)
    TextView overproofReasonTv;
    @BindView(R.id.overproof_tv)
    TextView overproofTv;
    @BindView(R.id.applyNoLayout)
    LinearLayout applyNoLayout;
    @BindView(R.id.applyNoReasonLayout)
    LinearLayout applyNoReasonLayout;
    @BindView(R.id.applyNoReason_tv)
    TextView applyNoReasonTv;
    @BindView(R.id.applyNo_tv)
    TextView applyNoTv;
    @BindView(R.id.cancel_ResLayout)
    LinearLayout cancelResLayout;
    @BindView(R.id.cancel_reason_layout)
    LinearLayout cancelReasonLayout;
    @BindView(R.id.cancel_reason_tv)
    TextView cancelReasonTv;
    @BindView(R.id.xingli_tv)
    TextView xingliTv;
    @BindView(R.id.hotel_approve_order_detail_lv)
    MyExpandableListView hotelApproveOrderDetailLv;
    @BindView(R.id.wei_reason_title)
    TextView weiReasonTitle;
    @BindView(R.id.date_time_tv)
    TextView dateTimeTv;
    @BindView(R.id.card)
    CardView card;
    @BindView(R.id.card3)
    CardView card3;
    @BindView(R.id.card4)
    CardView card4;
    @BindView(R.id.topSpace)
    Space topSpace;
    @BindView(R.id.recycler_view_expend)
    RecyclerView recyclerViewExpend;
    @BindView(R.id.content_scroll_layout)
    NestedScrollView contentScrollLayout;
    @BindView(R.id.approveReasonRv)
    RecyclerView approveReasonRv;
    @BindView(R.id.approveReasonLayout)
    LinearLayout approveReasonLayout;
    @BindView(R.id.marker_layout)
    LinearLayout markerLayout;
    /**
     * Lists approval-reason rows, both ApprovesBean and OrderApproval items, in approveReasonRv;
     * getOrderDetailSueccess clears and refills approveReasonItems on each load.
     */
    private MultiTypeAdapter approveReasonAdapter = new MultiTypeAdapter();
    private Items approveReasonItems = new Items();

    private ExpandHelper expandHelper = new ExpandHelper();

    private CarOrderDetailPresenter<CarOrderDetailContrast.V> presenter;
    private HotelApprovePersionStateAdapterNew approveAdapter;
    private String orderNo;
    /**
     * This adapter and the items list are shared by three steps: the PSG binder's bindView in
     * initData, recyclerViewExpend in initView, and the PSG binder's setData in
     * getOrderDetailSueccess. All three must keep using the same two instances.
     */
    private MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();

    private Items items = new Items();

    /**
     * Opens the screen in order mode; the no-type overload always defaults to PageType.ORDER.
     */
    public static void launchByOrderNo(Context context, String no, String fromName) {
        launchByOrderNo(context, no, fromName, PageType.ORDER);
    }

    /**
     * The order number is nested in a Bundle under "bundle"/"orderNo", while the page type and
     * caller name are top-level extras. initData reads the values back using the same keys.
     */
    public static void launchByOrderNo(Context context, String no, String fromName, PageType type) {
        Intent intent = new Intent(context, CarOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", no);
        intent.putExtra("bundle", bundle);
        intent.putExtra(PAGE_TYPE, type);
        intent.putExtra(ACTIVITY_FROM, fromName);
        context.startActivity(intent);

    }

    /**
     * Takes the caller's meActivityName as the source name, so callers that are MvpActivity
     * subclasses need not pass one.
     */
    public static void launchByOrderNo(MvpActivity context, String no) {
        launchByOrderNo(context, no, context.meActivityName, PageType.ORDER);

    }

    @Override
    public ArrayList<? extends Presenter> createPresenter() {
        // The double-brace initializer also assigns the presenter field as a side effect; every
        // other method here calls through that field, so it stays null until the base class calls
        // createPresenter.
        return new ArrayList<Presenter<CarOrderDetailContrast.V>>() {
            {
                presenter = new CarOrderDetailPresenter<>();
                add(presenter);
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_order_detail;
    }

    @Override
    protected void initData() {

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            orderNo = bundle.getString("orderNo");
        }
        // With no order number the user only gets a toast and no request is sent; getData makes
        // the same check, so later resumes send no request either.
        if (NiceUtil.isEmpty(orderNo)) {
            Utils.toast("请传入订单编号 orderNo");
        } else {
            presenter.getOrderDetail(orderNo);
        }
        // If the extra is absent, pageType stays null. The title then reads as approval mode, and
        // neither the ORDER nor the APPROVE branch in getOrderDetailSueccess runs.
        pageType = (PageType) getIntent().getSerializableExtra(PAGE_TYPE);

        CarOrderDetailPSGViewBinder.bindView(new CarOrderDetailPSGViewBinder.ViewHolder(rootLayout), multiTypeAdapter, items, expandHelper);

    }

    @Override
    protected void initView() {
        recyclerViewExpend.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerViewExpend.addItemDecoration(new RecyclerViewDivider(context));
        recyclerViewExpend.setAdapter(multiTypeAdapter);

        carOrderTitleTv.setText(orderNo);
        NameByCardNumUtil.chaobiaoName(weiReasonTitle);
        approveReasonAdapter.register(ApprovesBean.class, new ApproveReasonViewBinder(null));
        approveReasonAdapter.register(OrderApproval.class, new OrderApprovalViewBinder(null));
        approveReasonAdapter.setItems(approveReasonItems);
        approveReasonRv.setLayoutManager(new LinearLayoutManager(context));

        approveReasonRv.setAdapter(approveReasonAdapter);

    }

    /**
     * Reloads only when the device reports a connection; otherwise nothing is sent and this
     * listener does not stop the refresh spinner.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> {
        boolean isNetworkConnected = DeviceUtils.isNetworkConnected(context);
        if (isNetworkConnected) {
            presenter.getOrderDetail(orderNo);
        }
    };


    @Override
    protected void initListener() {
        super.initListener();
        orderDetailRefreshLayout.setColorSchemeResources(R.color.appTheme1);
        orderDetailRefreshLayout.setOnRefreshListener(onRefreshListener);

        // Only ORDER gets the order title; any other value, including null, gets the approval
        // title.
        titleView.setTitle(pageType == PageType.ORDER ? "订单详情" : "审批详情");
        titleView.setOnRightClickListener(new ClickListener(view -> finish()));
        titleView.setTitleClickListener(new ClickListener(v -> finish()));
        cancelBtn.setOnClickListener(new ClickListener(v -> CancelReasonActivity.launch(this, orderNo)));
        submitBtn.setOnClickListener(new ClickListener(view -> {
            // The dialog hands back a reason. If it is null, presenter.reason keeps its previous
            // value and approval still goes ahead. If it is empty and the admin rule requires a
            // reason, a toast is shown and the method returns before approvalAdopt. In every other
            // case the reason is stored first.
            ApproveReasonDialogUtil.showDialog(getSupportFragmentManager(), reason -> {
                if (reason == null) {

                } else {
                    if (reason.isEmpty()) {

                        if (AdminViewRuleUtil.INS.isMustHaveApproveReason()) {
                            Utils.toast("请填写审批意见！");
                            return;
                        } else {
                            presenter.reason = reason;
                        }
                    } else {
                        presenter.reason = reason;
                    }
                }
                presenter.approvalAdopt();
            });


        }));

        vetoBtn.setOnClickListener(new ClickListener(view -> {

            // Applies the same reason rules as the approve button, but calls approvalVeto at the
            // end.
            ApproveReasonDialogUtil.showDialog(getSupportFragmentManager(), reason -> {
                if (reason == null) {

                } else {
                    if (reason.isEmpty()) {

                        if (AdminViewRuleUtil.INS.isMustHaveApproveReason()) {
                            Utils.toast("请填写审批意见！");
                            return;
                        } else {
                            presenter.reason = reason;
                        }
                    } else {
                        presenter.reason = reason;
                    }
                }
                presenter.approvalVeto();

            });

        }));
    }

    @Override
    protected void getData() {
        if (NiceUtil.isEmpty(orderNo)) {
            return;
        }
        presenter.getOrderDetail(orderNo);
    }

    /**
     * Each time the screen comes back to the foreground it fetches the detail again, so changes
     * made elsewhere, such as a cancellation from CancelReasonActivity, show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private PageType pageType;

    @Override
    public void getOrderDetailSueccess(TaxiOrderDetail detail) {
        // Clears the approval-reason list before refilling it so that repeated loads do not add
        // duplicate rows.
        approveReasonItems.clear();
        approveReasonItems.addAll(ApproveReasonDialogUtil.getApprovalsed(detail.getApprovals()));
        approveReasonLayout.setVisibility(ApproveReasonDialogUtil.isShowApproveReasonForOrderApproval(detail.getApprovals()));
        approveReasonAdapter.notifyDataSetChanged();
        // Removes the driver from the detail object before it is passed to the card binders below.
        detail.setDriver(null);
        // Stops the spinner whether the load came from a swipe, onResume or the countdown.
        orderDetailRefreshLayout.setRefreshing(false);
        // Stops any running countdown so that a previous load's timer and listeners do not keep
        // firing once the new value is applied.
        countdownView.stop();
        if (pageType == PageType.ORDER) {
            showMsgLayout.setVisibility(detail.getShowMsg() != null && detail.getShowMsg() ? View.VISIBLE : View.GONE);//是否显示倒计时和follow信息
            // A countdown of 0 hides the timer. Any other value is passed to CountdownView.start
            // in milliseconds. On each 1000 ms tick the view requests the car wait info, and when
            // the countdown ends the whole detail is reloaded.
            if (detail.getCountDown() == 0) {
                countdownView.setVisibility(View.GONE);
            } else {
                countdownView.setVisibility(View.VISIBLE);
                countdownView.start(detail.getCountDown());
                countdownView.setOnCountdownIntervalListener(1000, (cv, remainTime) -> presenter.getCarWaitInfo(orderNo));
                countdownView.setOnCountdownEndListener(cv -> presenter.getOrderDetail(orderNo));
            }
        } else {
            showMsgLayout.setVisibility(View.GONE);//是否显示倒计时和follow信息
        }

        CarOrderDetailCardViewBinder.ViewHolder holder = new CarOrderDetailCardViewBinder.ViewHolder(rootLayout);
        CarOrderDetailCardViewBinder.setCardInfo(holder, detail);
        // Order mode picks the icon from the order's display status, and approval mode picks it
        // from the current approval status.
        orderStatusImg.setImageDrawable(pageType == PageType.ORDER ? Helper.getOrderStatus(detail.getShowStatus()) : Helper.getOrderApprovalStatus(detail.getCurrentApproStatus()));
        CarOrderDetailPSGViewBinder.setData(detail, items, multiTypeAdapter);

        // When contact info is present, it is read from a map under "contactName" and
        // "contactPhone" and cast to String.
        if (detail.getContact() == null) {//如果没有代预订人联系方式就容隐藏
            card6.setVisibility(View.GONE);
        } else {
            carContactsName.setContent((String) detail.getContact().get("contactName"));
            carContactsPhone.setContent((String) detail.getContact().get("contactPhone"));
        }

        //预订人信息
        createNameTv.setText(detail.getCreateName());
        createPhoneTv.setText(detail.getCreatePhone());


        CarOrderDetailCBViewBinder.ViewHolder holder2 = new CarOrderDetailCBViewBinder.ViewHolder(rootLayout);
        CarOrderDetailCBViewBinder.setData(holder2, detail);

        CarOrderDetailApprovalViewBinder.ViewHolder holder3 = new CarOrderDetailApprovalViewBinder.ViewHolder(rootLayout);
        // The approval binder may return null; the list is bound only when an adapter is returned,
        // and approveAdapter keeps the latest result.
        approveAdapter = CarOrderDetailApprovalViewBinder.setData(holder3, detail);
        if (approveAdapter != null)
            CarOrderDetailApprovalViewBinder.bindView(holder3, approveAdapter);

        // The remark text is shown in the cancel-reason area only in order mode, and is hidden
        // when the remark is empty.
        if (pageType == PageType.ORDER) {
            if (NiceUtil.isEmpty(detail.getRemark())) {
                cancelReasonLayout.setVisibility(View.GONE);
            } else {
                cancelReasonLayout.setVisibility(View.VISIBLE);
                cancelReasonTv.setText(detail.getRemark());
            }
        }

        // In order mode the approve and veto buttons are always hidden; the cancel button follows
        // the order's isShowCancel flag, and the price text is built from showPrice and its
        // description.
        if (pageType == PageType.ORDER) {
            ViewUtil.setVisibleOrGoneOfViews(View.GONE, submitBtn, vetoBtn);
            cancelBtn.setVisibility(detail.isShowCancel() ? View.VISIBLE : View.GONE);
            priceTv.setText(StringUtil.getCarTypePrice(String.valueOf(detail.getShowPrice()), detail.getPriceDes()));
        } else if (pageType == PageType.APPROVE) {
            // In approval mode a display status of 6 always hides both approve and veto. Any other
            // status shows them only if checkState returns 1. Because isOrderState is false here,
            // the result is 1 exactly when the current user is listed in a pending approval group.
            if (detail.getShowStatus() != 6) {
                ViewUtil.setVisibleOrGoneOfViews(checkState(detail.getApprovals(), pageType == PageType.ORDER) == 1 ? View.VISIBLE : View.GONE, submitBtn, vetoBtn);
            } else {
                ViewUtil.setVisibleOrGoneOfViews(View.GONE, submitBtn, vetoBtn);
            }
            ViewUtil.setVisibleOrGoneOfViews(View.GONE, cancelBtn, priceTv);

        }

        // Computed from the four buttons' and price's visibility, so this line must stay after
        // every branch above has set them.
        bottomLayout.setVisibility(ViewUtils.getAllViewVisible(holder1 -> holder1.getVisibility() == View.VISIBLE, new TextView[]{cancelBtn, priceTv, submitBtn, vetoBtn}));


    }

    @Override
    public void getOrderDetailFail() {

    }

    @Override
    public void getMsgSuccess(String msg) {
        // A null or empty message hides the rule text and sets it to "".
        carDescribleRuleTv.setVisibility(NiceUtil.isEmpty(msg) ? View.GONE : View.VISIBLE);

        carDescribleRuleTv.setText(NiceUtil.isEmpty(msg) ? "" : msg);
    }

    @Override
    public void approvalSuccess() {
        finish();
    }

    /**
     * Requests the car wait info for the current order through the presenter, just as the
     * countdown's one-second tick does.
     */
    private void getDatasByOrderno() {
        Map<String, String> params = new HashMap<>();
        params.put("orderno", orderNo);
        presenter.getCarWaitInfo(orderNo);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's inflated views once super.onCreate has
        // returned.
        ButterKnife.bind(this);

    }

    /**
     * 判断当前用户是否可审批，这个逻辑必须在详情加载完毕后再判断
     *
     * @param approvals    审批记录
     * @param isOrderState 是否为订单详情页
     * @return 1 可审批；-1 不可审批
     */
    public int checkState(List<OrderApproval> approvals, boolean isOrderState) {
        // Approvals are grouped by an integer key. A group counts as pending when its first entry
        // has status 0, so each group must hold at least one entry. The first pending group that
        // contains the logged-in user's id, compared as a string, decides the result. For example,
        // with groups {1: [status 1], 2: [status 0, userId "42"]} and user 42, checkState returns
        // 1 when isOrderState is false and -1 when it is true; if no group matches, it returns -1.
        Map<Integer, List<OrderApproval>> listMap = MUtils.getApproveMapUtils(approvals);
        Set<Map.Entry<Integer, List<OrderApproval>>> set = listMap.entrySet();
        Iterator<Map.Entry<Integer, List<OrderApproval>>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, List<OrderApproval>> entry = iterator.next();
            List<OrderApproval> listTemp = entry.getValue();
            if (listTemp.get(0).getStatus() == 0) {
                for (OrderApproval approval : listTemp) {
                    if (approval.getUserId().equals(String.valueOf(DataManager.getUser().getId()))) {
                        return isOrderState ? -1 : 1;
                    }

                }

            }

        }
        return -1;

    }

    //区别是订单详情还是审批详情
    public enum PageType {
        ORDER, APPROVE
    }


}
