/*
 * Shows one travel application form, fetched by its approval number, and lets the signed-in user
 * approve or reject it or book trips from its routes. Once the views are bound and the intent
 * extras are read, requestData loads the form into mBean. updateViews then fills every section and
 * sets up the approver list, grouped by level. A route row click goes through bookRouteClick,
 * which turns the form's employees into passengers, fetches the flight or train policy where
 * needed, and opens the flight, train or hotel list with the route's cities and dates. The screen
 * registers with EventBus in initData and unregisters in onDestroy, so a FreshTripOrderEvent can
 * reload the form while the screen is alive.
 */
package com.velratro.tmc.personalcenter.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.H5.H5Activity;
import com.velratro.tmc.H5.H5Route;
import com.velratro.tmc.R;
import com.velratro.tmc.adapter.CommonAdapter;
import com.velratro.tmc.adapter.CommonViewHolder;
import com.velratro.tmc.approve.adapter.ApprovePersionChuchaiAdapter;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.BindsItself;
import com.velratro.tmc.bean.MyFirstEvent;
import com.velratro.tmc.common.component.nine_pic.ImageLoadBean;
import com.velratro.tmc.common.component.nine_pic.NinePicModel;
import com.velratro.tmc.common.component.nine_pic.WxNinePicFragment;
import com.velratro.tmc.common.dialog.ApproveReasonDialogUtil;
import com.velratro.tmc.common.viewbinder.ApproveReasonViewBinder;
import com.velratro.tmc.common.viewbinder.CrmAppformApproveViewBinder;
import com.velratro.tmc.hotel.activity.HotelListActivity;
import com.velratro.tmc.hotel.bean.HotelNewListParams;
import com.velratro.tmc.personalcenter.adapter.TripDetailRouteAdapter;
import com.velratro.tmc.personalcenter.bean.FreshTripOrderEvent;
import com.velratro.tmc.personalcenter.bean.RequestApplyNoDetailBean;
import com.velratro.tmc.personalcenter.bean.trip.CrmAppform;
import com.velratro.tmc.personalcenter.bean.trip.CrmAppformApprove;
import com.velratro.tmc.personalcenter.bean.trip.CrmAppformEmployee;
import com.velratro.tmc.personalcenter.bean.trip.CrmAppformHotel;
import com.velratro.tmc.personalcenter.bean.trip.CrmAppformTravel;
import com.velratro.tmc.personalcenter.bean.trip.TripRouteMergeBean;
import com.velratro.tmc.plane.activity.PlaneListActivity;
import com.velratro.tmc.plane.bean.PlaneNewPolicyBean;
import com.velratro.tmc.train.activity.TrainListActivity;
import com.velratro.tmc.train.bean.ApprovesBean;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.TrainPolicyBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AdminViewRuleUtil;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.DialogUtil;
import com.velratro.tmc.utils.MUtils;
import com.velratro.tmc.utils.ParamsUtil;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.SPUtils;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.TimeUtils;
import com.velratro.tmc.utils.ToastUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.views.MyDialog;
import com.velratro.tmc.views.MyExpandableListView;
import com.velratro.tmc.views.MyListView;
import com.velratro.tmc.views.TitleView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * desc:申请单详情
 */

@BindsItself
public class ApplyNoDetailActivity extends BaseActivity implements View.OnClickListener, TripDetailRouteAdapter.TripRouteListener {

    /**
     * Holds the nine-picture certificate fragment that showCertificate puts in with a replace
     * transaction.
     */
    @BindView(R.id.card_fragment_layout)
    FrameLayout cardFragmentLayout;

    @BindView(R.id.top_title)
    TitleView topTitle;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.trip_approve_detail_orderno)
    TextView tvOrderNo;

    /**
     * The image for the approval status; AppUtils.getapproveStateOfTripApplyDetail sets it from
     * mBean's approvestatus after each load.
     */
    @BindView(R.id.trip_approve_detail_state)
    ImageView ivOrderApproveState;

    /**
     * Shows approvers grouped by level from getApproveMap; initListener keeps at most one group
     * open at a time.
     */
    @BindView(R.id.chuchai_approve_detail_lv)
    MyExpandableListView expandableListView;

    //审批人
    @BindView(R.id.chuchai_order_detail_item_approveStatus)
    LinearLayout approveLayout;
    //审批人适配器
    private ApprovePersionChuchaiAdapter approveAdapter;
    /**
     * Hidden or shown by ApproveReasonDialogUtil.isShowApproveReasonForCrmAppformApprove on each
     * load.
     */
    @BindView(R.id.approveReasonLayout)
    LinearLayout approveReasonLayout;
    @BindView(R.id.approveReasonRv)
    RecyclerView approveReasonRv;
    /**
     * The adapter and approveReasonItems share one list, so updateViews clears and refills the
     * list and then calls notifyDataSetChanged instead of building a new adapter.
     */
    private MultiTypeAdapter approveReasonAdapter = new MultiTypeAdapter();
    private Items approveReasonItems = new Items();

    @BindView(R.id.trip_approve_detail_person_lv)
    MyListView personLv;
    //出差人适配器
    private CommonAdapter personAdapter;

    @BindView(R.id.trip_order_detail_start_area_tv)
    TextView tvStartArea;

    @BindView(R.id.trip_order_detail_end_area_tv)
    TextView tvEndArea;

    @BindView(R.id.trip_order_detail_date_tv)
    TextView tvTripDate;

    @BindView(R.id.trip_order_detail_total_num_tv)
    TextView tvTripTotalNum;

    @BindView(R.id.trip_order_detail_apply_person_name_tv)
    TextView tvApplyPersonName;

    @BindView(R.id.trip_order_detail_approve_date_tv)
    TextView tvApplyDate;

    @BindView(R.id.trip_order_detail_price)
    TextView tvTripPrice;

    @BindView(R.id.trip_order_detail_reason_tv)
    TextView tvTripReason;

    @BindView(R.id.trip_order_detail_other_item_tv)
    TextView tvTripOtherDesc;

    /**
     * Wraps the route section; setRouteData hides it when the form has no flight, train or hotel
     * rows.
     */
    @BindView(R.id.ll_routes_layout)
    LinearLayout llRouteLayout;

    @BindView(R.id.trip_order_detail_route_arrow)
    TextView tvExpand;

    @BindView(R.id.tv_approve_pass)
    TextView tvPass;

    @BindView(R.id.tv_approve_no_pass)
    TextView tvNoPass;

    //出差路线单独list
    @BindView(R.id.trip_order_detail_routes_lv)
    MyListView routeLv;

    //报销预定按钮
    @BindView(R.id.bookExpenseBtn)
    Button bookExpenseBtn;
    //出差路线是否已收起
    private boolean isRouteExpand;
    //申请编号
    private String approvalno;
    //申请单详情数据
    private CrmAppform.ItemsModel mBean;
    //是否刷新页面
    private boolean isFreshPage;
    /**
     * Comes from the "listApprove" extra; when true, the approve and reject buttons and the bottom
     * bar stay hidden, and the route adapter is told the same.
     */
    private boolean listApprove = false;
    /**
     * Comes from the "alapproved" extra; when true, checkState returns -1 even when the user is a
     * pending approver, which hides the action buttons.
     */
    private boolean flag;
    //机票,火车票,酒店预定跳转时需要
    private List<TripRouteMergeBean> tripRouteLists;

    /**
     * The last parsed flight policy from requestPlanePolicy; it is also saved through SpUtil for
     * the flight list to read.
     */
    private PlaneNewPolicyBean newPolicyBean;

    //出差路线适配器
    private TripDetailRouteAdapter routeAdapter;
    /**
     * The bottom bar with the approve and reject buttons; setViewState shows it or hides it
     * together with them.
     */
    @BindView(R.id.bottom_pass_and_no)
    LinearLayout llBottom;

    @BindView(R.id.ll_certificate)
    LinearLayout llCertificate;
    /**
     * Set by the approve and reject dialog callbacks and sent by commit as both "reason" and
     * "approveReason". A null dialog result leaves it unchanged, so it stays null until a text has
     * been entered.
     */
    private String reason;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_no_detail;
    }

    /**
     * Binds the views, registers for EventBus events, sets up the approval reason list and reads
     * the extras before getData runs the first request.
     */
    @Override
    protected void initData() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        Intent intent = getIntent();

        // Registering both bean types lets one RecyclerView list ApprovesBean and
        // CrmAppformApprove items, each drawn by its own view binder.
        approveReasonAdapter.register(ApprovesBean.class, new ApproveReasonViewBinder(null));
        approveReasonAdapter.register(CrmAppformApprove.class, new CrmAppformApproveViewBinder(null));
        approveReasonAdapter.setItems(approveReasonItems);
        approveReasonRv.setLayoutManager(new LinearLayoutManager(context));
        approveReasonRv.setAdapter(approveReasonAdapter);

        // The certificate block starts hidden; updateViews shows it only when the form has
        // certificate images.
        findViewById(R.id.ll_certificate).setVisibility(View.GONE);

        // The "orderNo" extra is the approval number that both requestData and commit send.
        approvalno = intent.getStringExtra("orderNo");
        listApprove = intent.getBooleanExtra("listApprove", false);
        flag = intent.getBooleanExtra("alapproved", false);
        // Hides the buttons at once in list mode; updateViews hides them again, along with the
        // bottom bar, after every load.
        if (listApprove) {
            tvPass.setVisibility(View.GONE);
            tvNoPass.setVisibility(View.GONE);

        }

    }

    /**
     * Runs the first load of the form; refreshOrderDetailData reuses requestData for reloads.
     */
    @Override
    protected void getData() {
        requestData();
    }

    @Override
    protected void initView() {
        tvExpand.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // Does nothing until mBean has loaded. In the dialog result, null goes straight to
        // doAgree, an empty string is refused with a toast when the admin rule requires a reason,
        // and any other text is stored in reason before the confirmation step.
        tvPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBean != null) {
                    //弹出审批意见弹窗
                    ApproveReasonDialogUtil.showDialog(getSupportFragmentManager(), s -> {
                        if (s == null) {
                            doAgree();
                            return;
                        }

                        if (s.isEmpty()) {
                            if (AdminViewRuleUtil.INS.isMustHaveApproveReason()) {
                                Utils.toast("请填写审批意见！");
                            } else {
                                reason = s;
                                doAgree();
                            }
                        } else {
                            reason = s;
                            doAgree();
                        }
                    });
                }

            }
        });

        // Same dialog flow as the approve button, except that it ends in doRefuse and commits
        // result "N".
        tvNoPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mBean != null) {
                    //弹出审批意见弹窗
                    ApproveReasonDialogUtil.showDialog(getSupportFragmentManager(), s -> {
                        if (s == null) {
                            doRefuse();
                            return;
                        }

                        if (s.isEmpty()) {
                            if (AdminViewRuleUtil.INS.isMustHaveApproveReason()) {
                                Utils.toast("请填写审批意见！");
                            } else {
                                reason = s;
                                doRefuse();
                            }
                        } else {
                            reason = s;
                            doRefuse();
                        }
                    });
                }
            }
        });

        //只能展开一个group
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Collapses every other group so only the new one stays open. requestData sets
            // approveAdapter before its expandGroup(0), so the adapter exists whenever this runs.
            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < approveAdapter.getGroupCount(); i++) {
                    if (groupPosition != i) {// 关闭其他分组
                        expandableListView.collapseGroup(i);
                    }
                }
            }
        });
    }

    @Override
    protected void setViews() {

    }

    /**
     * Only the route arrow is handled here. isRouteExpand true means the route list is hidden: the
     * first click hides it and shows "展开" with an upward arrow, and the next click shows it again
     * with "收起".
     */
    @Override
    public void onClick(View v) {


        int i = v.getId();
        if (i == R.id.trip_order_detail_route_arrow) {

            if (!isRouteExpand) {
                isRouteExpand = true;
                tvExpand.setText("展开");
                tvExpand.setCompoundDrawables(null, null, Utils.getDrawable(R.mipmap.public_arrow_upward_grey_icon), null);
                routeLv.setVisibility(View.GONE);
            } else {
                isRouteExpand = false;
                routeLv.setVisibility(View.VISIBLE);
                tvExpand.setText("收起");
                tvExpand.setCompoundDrawables(null, null, Utils.getDrawable(R.mipmap.public_arrow_downward_grey_icon), null);
            }
        }


    }

    /**
     * EventBus subscriber; the page reloads only when the event carries a true refresh flag, and
     * that flag is kept in isFreshPage.
     */
    @Subscribe
    public void refreshOrderDetailData(FreshTripOrderEvent event) {
        isFreshPage = event.isFreshDate();
        if (isFreshPage) {
            requestData();
        }
    }

    /**
     * Sends the approval number and the stored user's company id. On status 200 with a body, it
     * stores the form in mBean, refreshes every section and rebuilds the approver groups. Any
     * other status, or a failure, leaves the page as it was.
     */
    private void requestData() {

        RequestApplyNoDetailBean tripDetailBean = new RequestApplyNoDetailBean();
        tripDetailBean.setApprovalno(approvalno);
        tripDetailBean.setCid(String.valueOf(SpUtil.getObject(context, UserBean.class).getCompanyid()));
        RetrofitUtil.getApplyNoDetail(this, AppUtils.getJson(tripDetailBean), CrmAppform.ItemsModel.class, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                if (status == 200) {
                    mBean = (CrmAppform.ItemsModel) data;

                    if (mBean != null) {
                        updateViews();
                        // The approver adapter is rebuilt only when there are approvers; otherwise
                        // the expandable list keeps the adapter it already had.
                        if (mBean.getApproves() != null && mBean.getApproves().size() > 0) {
                            // Groups come from getApproveMap keyed by level; group 0 is the first
                            // entry of the HashMap, which need not be the lowest level.
                            approveAdapter = new ApprovePersionChuchaiAdapter(ApplyNoDetailActivity.this, getApproveMap(mBean.getApproves()));
                            expandableListView.setAdapter(approveAdapter);
                            expandableListView.expandGroup(0);
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean onFailed(Throwable t) {

                return false;

            }
        });

    }

    /**
     * Writes every section from mBean and is called after each successful load, so each step
     * resets what it shows instead of adding to it.
     */
    private void updateViews() {
        approveReasonItems.clear();
        // A null approver list is treated as empty, so the reason helpers always get a list.
        List<CrmAppformApprove> reasonApproves = mBean.getApproves() == null ? new ArrayList<CrmAppformApprove>() : mBean.getApproves();
        approveReasonItems.addAll(ApproveReasonDialogUtil.getCrmAppformApproved(reasonApproves));
        approveReasonLayout.setVisibility(ApproveReasonDialogUtil.isShowApproveReasonForCrmAppformApprove(reasonApproves));
        approveReasonAdapter.notifyDataSetChanged();
        bookExpenseBtn.setVisibility(mBean.isBookExpense() ? View.VISIBLE : View.GONE);
        // The listener is set again on each load so it opens the H5 expense page with the current
        // form's external order number.
        bookExpenseBtn.setOnClickListener((v) -> {
            H5Activity.launch(this,getClass().getName(),mBean.getExternalOrderNo(), H5Route.EXPENSE_BOOK);
        });
        List<CrmAppformApprove> approves = mBean.getApproves();
        if (approves != null && approves.size() > 0) {
            approveLayout.setVisibility(View.VISIBLE);
        } else {
            approveLayout.setVisibility(View.GONE);
        }
        //订单单号
        tvOrderNo.setText("单号：" + mBean.getApprovalno());
        // In list mode all action controls are hidden and only the status icon is updated.
        // Otherwise checkState decides: 1 shows the approve and reject buttons, and setViewState
        // repeats the check to show or hide the bottom bar as well.
        if (listApprove) {
            tvPass.setVisibility(View.GONE);
            tvNoPass.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            int approveStatus = mBean.getApprovestatus();
            AppUtils.getapproveStateOfTripApplyDetail(ivOrderApproveState, approveStatus);
        } else {
            int status = checkState(mBean);
            tvPass.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
            tvNoPass.setVisibility(status == 1 ? View.VISIBLE : View.GONE);

            AppUtils.getapproveStateOfTripApplyDetail(ivOrderApproveState, mBean.getApprovestatus());
            setViewState(mBean);
        }

        // The traveller list adapter is created only when the form has employees.
        List<CrmAppformEmployee> psgs = mBean.getAppformEmployees();
        if (psgs != null && psgs.size() > 0) {
            personAdapter = new CommonAdapter<CrmAppformEmployee>(ApplyNoDetailActivity.this, psgs, R.layout.item_trip_approve_detail_person_layout) {
                @Override
                public void convert(CommonViewHolder holder, CrmAppformEmployee item, int position) {
                    holder.setText(R.id.item_trip_detail_person_name, item.getUsername());
                    holder.setText(R.id.item_trip_detail_person_deptname, item.getDeptname());
                    holder.setText(R.id.item_trip_detail_person_phone, item.getMobile());
                    holder.setText(R.id.item_trip_detail_person_costname, TextUtils.isEmpty(item.getCostName()) ? "暂无" : item.getCostName());
                    // For the company that AppUtils.isBiKeCom matches, the project label reads
                    // "SHOWNAME" and the show-code row is filled; for other companies that row is
                    // hidden.
                    if (AppUtils.isBiKeCom(context)) {
                        holder.setText(R.id.item_trip_detail_person_projectname, "SHOWNAME");
                        holder.setVisible(R.id.item_trip_showcode_ll, true);
                        holder.setText(R.id.item_trip_detail_person_showcode, TextUtils.isEmpty(item.getShowCode()) ? "暂无" : item.getShowCode());
                    } else {
                        holder.setText(R.id.item_trip_detail_person_projectname, "项目");
                        holder.setVisible(R.id.item_trip_showcode_ll, false);
                    }
                    holder.setText(R.id.item_trip_detail_person_projectcontent, TextUtils.isEmpty(item.getItemNumberName()) ? "暂无" : item.getItemNumberName());

                }


            };
            personLv.setAdapter(personAdapter);

        }

        //出发城市
        tvStartArea.setText(mBean.getDeparturePlace());
        //目的城市
        tvEndArea.setText(mBean.getTargetwhere());
        //行程日期
        tvTripDate.setText(TimeUtils.getMMddFormat(mBean.getStartTime()) + " - " + TimeUtils.getMMddFormat(mBean.getEndTime()));
        //行程天数
        tvTripTotalNum.setText(String.valueOf(mBean.getTraveldays()));
        //申请日期
        tvApplyDate.setText(TimeUtils.getYYMMDDFormat(Long.parseLong(mBean.getApprovaltime())));
        //申请人
        tvApplyPersonName.setText(mBean.getEmpname());
        //出差事由
        tvTripReason.setText(mBean.getTravelreason());
        //预估金额
        tvTripPrice.setText(mBean.getBudgetfee());
        //其它事项
        tvTripOtherDesc.setText(TextUtils.isEmpty(mBean.getRemark()) ? "暂无" : mBean.getRemark());


        setRouteData(mBean);

        // A non-empty certificate list puts in the nine-picture fragment; an empty one keeps the
        // block hidden.
        if (mBean.getCertificatList().isEmpty()) {
            findViewById(R.id.ll_certificate).setVisibility(View.GONE);
        } else {
            showCertificate();

        }
    }

    /**
     * Rebuilds tripRouteLists in a fixed order: flights, then trains, then hotels. Travel rows
     * whose travelby is neither "air" nor "train" are dropped. For example, travels [train A, air
     * B, air C] plus hotel H give [B, C, A, H]. bookRouteClick indexes this list by adapter
     * position, so the adapter must receive this exact list.
     */
    private void setRouteData(CrmAppform.ItemsModel bean) {
        tripRouteLists = new ArrayList<>();
        List<TripRouteMergeBean> planeRemains = new ArrayList<>();
        List<TripRouteMergeBean> trainRemains = new ArrayList<>();
        List<TripRouteMergeBean> hotelRemains = new ArrayList<>();

        List<CrmAppformTravel> appformTravels = bean.getAppformTravels();
        List<CrmAppformHotel> appformHotels = bean.getAppformHotels();

        if (appformTravels != null && appformTravels.size() > 0) {
            for (CrmAppformTravel remainBean : appformTravels) {
                //机票
                if ("air".equals(remainBean.getTravelby())) {
                    TripRouteMergeBean m = fillPlaneOrTrainDatas(remainBean);
                    planeRemains.add(m);
                    //火车
                } else if ("train".equals(remainBean.getTravelby())) {
                    TripRouteMergeBean m = fillPlaneOrTrainDatas(remainBean);
                    trainRemains.add(m);
                }
            }
        }

        if (appformHotels != null && appformHotels.size() > 0) {
            for (CrmAppformHotel remainHotelBean : appformHotels) {
                TripRouteMergeBean m = fillHotelDatas(remainHotelBean);
                hotelRemains.add(m);
            }
        }


        // Appending trains to the flight list before copying keeps every flight ahead of every
        // train.
        planeRemains.addAll(trainRemains);
        tripRouteLists.addAll(planeRemains);
        tripRouteLists.addAll(hotelRemains);

        if (tripRouteLists != null && tripRouteLists.size() > 0) {
            llRouteLayout.setVisibility(View.VISIBLE);
            // The adapter also gets the approval status and the list-mode flag, and reports
            // booking clicks back through bookRouteClick.
            routeAdapter = new TripDetailRouteAdapter(tripRouteLists, bean.getApprovestatus(), listApprove);
            routeLv.setAdapter(routeAdapter);
            routeAdapter.setTripRouteListener(this);

        } else {
            llRouteLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Hotel rows carry sleepby (set by fillHotelDatas), while flight and train rows leave it unset
     * and fall back to travelby. When book is "1", the booking flow starts for that row; otherwise
     * the order list opens, filtered by the "class" extra. Any other type value does nothing.
     */
    @Override
    public void bookRouteClick(int position) {
        TripRouteMergeBean tripRouteMergeBean = tripRouteLists.get(position);
        String travelBy = TextUtils.isEmpty(tripRouteMergeBean.getSleepby()) ? tripRouteMergeBean.getTravelby() : tripRouteMergeBean.getSleepby();
        switch (travelBy) {
            //机票
            case "air":
                if (!TextUtils.isEmpty(tripRouteMergeBean.getBook()) && "1".equals(tripRouteMergeBean.getBook())) {
                    jumpPlaneBook(tripRouteMergeBean);
                } else {
                    Intent intentToBookList = new Intent(this, OrderListActivity.class);
                    intentToBookList.putExtra("class", "air");
                    startActivity(intentToBookList);
                }
                break;
            //火车
            case "train":
                if (!TextUtils.isEmpty(tripRouteMergeBean.getBook()) && "1".equals(tripRouteMergeBean.getBook())) {
                    // Converts the form's employees, filtered by this row's business employee id,
                    // into UserBean passengers, then fetches the train policy before opening the
                    // train list.
                    ParamsUtil.getConvertPsgLists(this, mBean.getAppformEmployees(), tripRouteMergeBean.getBusenissEmpId(), new ParamsUtil.ConverEmpListener() {
                        @Override
                        public void onConvertSuccess(List<UserBean> psgs) {
                            getTrainPolicy(psgs, tripRouteMergeBean);
                        }
                    });
                } else {
                    Intent intentToBookList = new Intent(this, OrderListActivity.class);
                    intentToBookList.putExtra("class", "train");
                    startActivity(intentToBookList);
                }
                break;
            case "hotel":
                if (!TextUtils.isEmpty(tripRouteMergeBean.getBook()) && "1".equals(tripRouteMergeBean.getBook())) {
                    // Hotels need no policy request: once the passengers are converted, the hotel
                    // list opens directly.
                    ParamsUtil.getConvertPsgLists(this, mBean.getAppformEmployees(), tripRouteMergeBean.getBusenissEmpId(), new ParamsUtil.ConverEmpListener() {
                        @Override
                        public void onConvertSuccess(List<UserBean> psgs) {
                            jumpHotelPageWithParams(psgs, tripRouteMergeBean);
                        }
                    });
                } else {
                    Intent intentToBookList = new Intent(this, OrderListActivity.class);
                    intentToBookList.putExtra("class", "hotel");
                    startActivity(intentToBookList);
                }
                break;
        }
    }

    /**
     * The same passenger conversion as trains, but it continues through requestPlanePolicy.
     */
    private void jumpPlaneBook(TripRouteMergeBean tripRouteMergeBean) {
        ParamsUtil.getConvertPsgLists(this, mBean.getAppformEmployees(), tripRouteMergeBean.getBusenissEmpId(), new ParamsUtil.ConverEmpListener() {
            @Override
            public void onConvertSuccess(List<UserBean> psgs) {
                requestPlanePolicy(psgs, tripRouteMergeBean);
            }
        });
    }

    /**
     * Copies only the flight and train fields; sleepby stays unset, which bookRouteClick relies on
     * to use travelby.
     */
    private TripRouteMergeBean fillPlaneOrTrainDatas(CrmAppformTravel remainBean) {
        TripRouteMergeBean m = new TripRouteMergeBean();
        m.setId(remainBean.getId());
        m.setApprovalno(remainBean.getApprovalno());
        m.setTravelby(remainBean.getTravelby());
        m.setBegincityname(remainBean.getBegincityname());
        m.setStopcityname(remainBean.getStopcityname());
        m.setTravelbegin(remainBean.getTravelbegin());
        m.setTravelstop(remainBean.getTravelstop());
        m.setBegintime(remainBean.getBegintime());
        m.setStoptime(remainBean.getStoptime());
        m.setCompanyid(remainBean.getCompanyid());
        m.setBusinessOrderNo(remainBean.getBusinessOrderNo());
        m.setBusenissEmpId(remainBean.getBusenissEmpId());
        m.setBook(remainBean.getBook());
        return m;
    }


    /**
     * Copies only the hotel fields, including sleepby, which bookRouteClick uses as the row type,
     * and the start and end times that become check-in and check-out.
     */
    private TripRouteMergeBean fillHotelDatas(CrmAppformHotel remainHotelBean) {
        TripRouteMergeBean m = new TripRouteMergeBean();
        m.setId(remainHotelBean.getId());
        m.setApprovalno(remainHotelBean.getApprovalno());
        m.setSleepby(remainHotelBean.getSleepby());
        m.setNights(remainHotelBean.getNights());
        m.setStarttime(remainHotelBean.getStarttime());
        m.setEndtime(remainHotelBean.getEndtime());
        m.setCitycode(remainHotelBean.getCitycode());
        m.setCityname(remainHotelBean.getCityname());
        m.setCompanyid(remainHotelBean.getCompanyid());
        m.setBusinessOrderNo(remainHotelBean.getBusinessOrderNo());
        m.setBusenissEmpId(remainHotelBean.getBusenissEmpId());
        m.setBook(remainHotelBean.getBook());
        return m;
    }


    /**
     * Builds a nine-picture card from the form's certificate list and puts it in
     * card_fragment_layout. Replacing it under a tag means each reload swaps the fragment instead
     * of stacking a new one.
     */
    private void showCertificate() {
        findViewById(R.id.ll_certificate).setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        NinePicModel ninePicModel = new NinePicModel.Builder()
                .setCardElevation(0)
                .setCardRadius(5)
                .setInfo("点击图片可看大图")
                .setDatas(mBean.getCertificatList())
                .setTitle("上传凭证")
                .setTClass(ImageLoadBean.class)
                .build();

        WxNinePicFragment wxNinePicFragment = WxNinePicFragment.newInstance(ninePicModel);
        fragmentTransaction.replace(R.id.card_fragment_layout, wxNinePicFragment, WxNinePicFragment.class.getSimpleName());


        // commitAllowingStateLoss lets the transaction run even after the activity's state has
        // been saved, for example when the response arrives while the screen is in the background.
        fragmentTransaction.commitAllowingStateLoss();
        findViewById(R.id.ll_certificate).setVisibility(View.VISIBLE);
    }


    /**
     * A negative checkState result hides both buttons and the bottom bar; any other result shows
     * all three.
     */
    private void setViewState(CrmAppform.ItemsModel apply) {
        int state = checkState(apply);
        if (state < 0) {
            tvPass.setVisibility(View.GONE);
            tvNoPass.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        } else {
            tvPass.setVisibility(View.VISIBLE);
            tvNoPass.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns 1 when the user stored in SpUtil is among the approvers of a level whose first
     * record has opstatus 5, and "alapproved" was false; otherwise it returns -1. Only the first
     * record's opstatus is checked for each level. For example, level 1 [A, op 3] and level 2 [B,
     * op 5; C, op 5] with user C gives 1, while user A gives -1.
     */
    public int checkState(CrmAppform.ItemsModel apply) {

        if (apply.getApproves() == null) {
            return -1;
        }
        Map<Integer, List<CrmAppformApprove>> mapData = getApproveMap(apply.getApproves());
        for (Map.Entry<Integer, List<CrmAppformApprove>> entry : mapData.entrySet()) {

            List<CrmAppformApprove> itemValue = entry.getValue();
            if (itemValue.get(0).getOpstatus() == 5) {
                for (CrmAppformApprove bean : itemValue) {

                    if (bean.getEmployeeid().longValue() == SpUtil.getObject(context, UserBean.class).getId()) {
                        if (!flag) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Asks for confirmation; only the right button commits, with result "Y". The two-argument
     * call's reason is not what gets sent, because commit reads the reason field.
     */
    private void doAgree() {
        DialogUtil.showDialog(context, "提示", "取消", "确定", "确定同意申请？", new MyDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                commit("Y", "");
            }
        });
    }

    /**
     * Same as doAgree, but it commits result "N".
     */
    public void doRefuse() {

        DialogUtil.showDialog(context, "提示", "取消", "确定", "确定拒绝申请？", new MyDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {

                commit("N", "");
            }
        });

    }

    /**
     * Posts the approval decision for the stored user and company. isApproveReason is "1" or "0"
     * according to the admin rule. On status 200 it shows a dialog that cannot be cancelled, whose
     * only button posts MyFirstEvent("1") and finishes the screen held by context. Other statuses
     * and failures show nothing here.
     */
    private void commit(final String result, String reason) {
        // A LinkedHashMap keeps the keys in insertion order when AppUtils.getJson serializes them.
        Map<String, String> map = new LinkedHashMap<>();
        UserBean userInfo = SpUtil.getObject(context, UserBean.class);
        map.put("cid", String.valueOf(userInfo.getCompanyid()));
        map.put("empid", String.valueOf(userInfo.getId()));
        map.put("orderno", approvalno);
        map.put("result", result);
        map.put("reason", this.reason);
        map.put("isApproveReason", AdminViewRuleUtil.INS.isMustHaveApproveReason() ? "1" : "0");
        map.put("approveReason", this.reason);


        RetrofitUtil.doChuChaiCommitApprove(context, AppUtils.getJson(map), null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                if (status == 200) {
                    Dialog dialog = DialogUtil.showDialog(context, "提示", "确定", "", "已" + (result.equals("Y") ? "同意" : "拒绝") + "申请", new MyDialog.OnButtonClickListener() {
                        @Override
                        public void onLeftClick() {
                            Activity activity = (Activity) context;
                            EventBus.getDefault().post(new MyFirstEvent("1"));
                            activity.finish();
                        }

                        @Override
                        public void onRightClick() {

                        }
                    });
                    // Back and outside taps are blocked, so the dialog's button is the only way
                    // out and the event is always posted before the screen closes.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                }
                return false;
            }

            @Override
            public boolean onFailed(Throwable t) {

                return false;
            }

        });


    }


    /**
     * Groups approvers by their level, keeping their original order within each group. For
     * example, levels [1, 2, 1] give {1: [first, third], 2: [second]}. A null level becomes its
     * own key, because HashMap accepts null, and the groups come back in hash order.
     */
    private Map<Integer, List<CrmAppformApprove>> getApproveMap(List<CrmAppformApprove> approves) {
        Map<Integer, List<CrmAppformApprove>> map = new HashMap<>();

        for (CrmAppformApprove approve : approves) {
            Integer level = approve.getLevel();
            if (map.containsKey(level)) {
                map.get(level).add(approve);
            } else {
                List<CrmAppformApprove> list = new ArrayList<>();
                list.add(approve);
                map.put(level, list);
            }
        }

        return map;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    /**
     * 请求机票新政策
     */
    private void requestPlanePolicy(List<UserBean> psgs, TripRouteMergeBean tripRouteMergeBean) {

        // With status 200 and data other than "null", the codes "201" and "202" clear the stored
        // flight policy. Any other data is parsed as a PlaneNewPolicyBean, then cleared when it
        // has no chailvcontent and stored otherwise, and in each of these cases the flight list
        // opens. Data of "null" or another status clears the policy and shows a toast without
        // opening anything; a failure only shows the toast.
        RetrofitUtil.getPlaneNewPolicy(context, MUtils.getRequestStringByPsg(psgs), null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                if (status == 200) {
                    if (!bean.getData().equals("null")) {
                        if (bean.getData().equals("201")) {
                            SpUtil.removeObject(context, PlaneNewPolicyBean.class);
                        } else if (bean.getData().equals("202")) {
                            SpUtil.removeObject(context, PlaneNewPolicyBean.class);
                        } else {
                            Gson gson = new Gson();
                            newPolicyBean = gson.fromJson(bean.getData(), PlaneNewPolicyBean.class);
                            if (newPolicyBean == null || (newPolicyBean != null
                                    && (newPolicyBean.getChailvcontent() == null || newPolicyBean.getChailvcontent().equals("null")))) {
                                SpUtil.removeObject(context, PlaneNewPolicyBean.class);
                            } else {
                                // chailvcontent is itself a JSON string holding a list, so it is
                                // parsed a second time into PolicyContent items before the bean is
                                // stored.
                                List<PlaneNewPolicyBean.PolicyContent> policyList = gson.fromJson(newPolicyBean.getChailvcontent(),
                                        new TypeToken<List<PlaneNewPolicyBean.PolicyContent>>() {
                                        }.getType());
                                newPolicyBean.setPolicycontent(policyList);
                                SpUtil.putObject(context, newPolicyBean);
                            }
                        }

                        jumpPlanePageWithParams(psgs, tripRouteMergeBean);
                    } else {
                        SpUtil.removeObject(context, PlaneNewPolicyBean.class);
                        ToastUtils.showTextToast("获取差旅政策失败，请稍后重试！");
                    }
                } else {
                    SpUtil.removeObject(context, PlaneNewPolicyBean.class);
                    ToastUtils.showTextToast("获取差旅政策失败，请稍后重试！");
                }
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {

                ToastUtils.showTextToast("获取差旅政策失败，请稍后重试！");
                return true;

            }

        });
    }

    /**
     * 获取火车政策
     */
    private void getTrainPolicy(List<UserBean> psgs, TripRouteMergeBean tripRouteMergeBean) {
        // Matches requestPlanePolicy, but the codes "201", "202" and "2021" clear the stored train
        // policy, and a parsed bean is stored only when it is not null. A non-200 status shows the
        // toast but leaves the stored policy in place.
        RetrofitUtil.getPolicy(context, MUtils.getRequestStringByPsg(psgs), null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                if (status == 200) {
                    if (!bean.getData().equals("null")) {
                        if (bean.getData().equals("201")) {
                            SpUtil.removeObject(context, TrainPolicyBean.class);
                        } else if (bean.getData().equals("202")) {
                            SpUtil.removeObject(context, TrainPolicyBean.class);
                        } else if (bean.getData().equals("2021")) {
                            SpUtil.removeObject(context, TrainPolicyBean.class);

                        } else {
                            Gson gson = new Gson();
                            TrainPolicyBean trainPolicyBean = gson.fromJson(bean.getData(), TrainPolicyBean.class);
                            if (trainPolicyBean != null) {
                                SpUtil.putObject(context, trainPolicyBean);
                            }
                        }
                        jumpTrainPageWithParams(psgs, tripRouteMergeBean);
                    } else {
                        SpUtil.removeObject(context, TrainPolicyBean.class);
                        ToastUtils.showTextToast("差旅政策获取失败，请稍后重试");
                    }
                } else {
                    ToastUtils.showTextToast("差旅政策获取失败，请稍后重试");
                }
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {
                ToastUtils.showTextToast("差旅政策获取失败，请稍后重试");
                return true;

            }

        });
    }

    /**
     * Moves departure up to the server time when the route starts earlier. For example, begintime
     * 1000 and sysNewTime 2000 give a start date built from 2000. mBean's start time is moved the
     * same way, in yyyyMMdd form, before the bean is put in the bundle.
     */
    private void jumpTrainPageWithParams(List<UserBean> psgs, TripRouteMergeBean tripRouteMergeBean) {
        long timeBegin = Long.parseLong(tripRouteMergeBean.getBegintime());
        long startTime = TimeUtils.getDateToLong(mBean.getStartTime());
        if (!TextUtils.isEmpty(mBean.getSysNewTime())) {
            long sysTime = Long.parseLong(mBean.getSysNewTime());
            if (timeBegin < sysTime)
                timeBegin = sysTime;
            if (startTime < sysTime)
                mBean.setStartTime(TimeUtils.getDateByCostDays(TimeUtils.getdetailTime(sysTime), 0, "yyyyMMdd"));
        }
        Bundle bundle = new Bundle();
        Intent intent2 = new Intent();
        // Prefers the code fields travelbegin and travelstop, and falls back to the city names
        // when those are empty.
        bundle.putString("from", !TextUtils.isEmpty(tripRouteMergeBean.getTravelbegin()) ? tripRouteMergeBean.getTravelbegin() : tripRouteMergeBean.getBegincityname()); //出发城市
        bundle.putString("to", !TextUtils.isEmpty(tripRouteMergeBean.getTravelstop()) ? tripRouteMergeBean.getTravelstop() : tripRouteMergeBean.getStopcityname()); //目的城市
        bundle.putString("fromname", tripRouteMergeBean.getBegincityname()); //出发城市名称
        bundle.putString("toname", tripRouteMergeBean.getStopcityname()); //目的城市名称
        bundle.putString("seatType", "GCDZTKYL0123456789");
        bundle.putString("startdate", TimeUtils.getDateByCostDays(TimeUtils.getdetailTime(timeBegin), 0, "yyyyMMdd")); //出发日期
        bundle.putBoolean("fromTripApply", true);
        bundle.putSerializable("crmTripBean", mBean);
        bundle.putSerializable("crmTripRouteBean", tripRouteMergeBean);
        bundle.putSerializable("tripPsgs", (Serializable) psgs);
        // Only the first five passengers are sent as standardTripPsgs; tripPsgs holds the full
        // list.
        bundle.putSerializable("standardTripPsgs", (Serializable) getHotelNeedPersons(psgs));
        intent2.putExtra("bundle", bundle);
        // The same from and to values, plus the city names, are also saved through SPUtils under
        // train-specific keys.
        SPUtils.put(context, "fromcityfullp", !TextUtils.isEmpty(tripRouteMergeBean.getTravelbegin()) ? tripRouteMergeBean.getTravelbegin() : tripRouteMergeBean.getBegincityname());
        SPUtils.put(context, "tocityfullp", !TextUtils.isEmpty(tripRouteMergeBean.getTravelstop()) ? tripRouteMergeBean.getTravelstop() : tripRouteMergeBean.getStopcityname());
        SPUtils.put(context, "tfromcityname", tripRouteMergeBean.getBegincityname());
        SPUtils.put(context, "ttocityname", tripRouteMergeBean.getStopcityname());
        intent2.setClass(context, TrainListActivity.class);
        context.startActivity(intent2);
    }

    /**
     * Same clamping to server time as the train path, but mBean's start time is set straight from
     * getdetailTime. The city codes are passed without any name fallback, and the extras go on the
     * Intent directly rather than in a bundle.
     */
    private void jumpPlanePageWithParams(List<UserBean> psgs, TripRouteMergeBean tripRouteMergeBean) {
        long timeBegin = Long.parseLong(tripRouteMergeBean.getBegintime());
        long startTime = TimeUtils.getDateToLong(mBean.getStartTime());
        if (!TextUtils.isEmpty(mBean.getSysNewTime())) {
            long sysTime = Long.parseLong(mBean.getSysNewTime());
            if (timeBegin < sysTime)
                timeBegin = sysTime;
            if (startTime < sysTime)
                mBean.setStartTime(TimeUtils.getdetailTime(sysTime));
        }

        Intent intent = new Intent(context, PlaneListActivity.class);
        intent.putExtra("fromCode", tripRouteMergeBean.getTravelbegin());
        intent.putExtra("toCode", tripRouteMergeBean.getTravelstop());
        intent.putExtra("fromName", tripRouteMergeBean.getBegincityname());
        intent.putExtra("toName", tripRouteMergeBean.getStopcityname());
        intent.putExtra("startDate", TimeUtils.getdetailTime(timeBegin));
        intent.putExtra("fromTripApply", true);
        intent.putExtra("crmTripBean", mBean);
        intent.putExtra("crmTripRouteBean", tripRouteMergeBean);
        intent.putExtra("tripPsgs", (Serializable) psgs);
        SPUtils.put(context, "fromcityname", tripRouteMergeBean.getBegincityname());
        SPUtils.put(context, "ptocityname", tripRouteMergeBean.getStopcityname());
        SPUtils.put(context, "fromcitycode", tripRouteMergeBean.getTravelbegin());
        SPUtils.put(context, "ptocitycode", tripRouteMergeBean.getTravelstop());
        // The search state is saved through SPUtils too, including isWF set to false and the
        // clamped departure date.
        SPUtils.put(context, "isWF", false);
        SPUtils.put(context, "planesingdate", TimeUtils.getdetailTime(timeBegin));
        startActivity(intent);
    }

    /**
     * Check-in is the route's start time moved up to sysNewTime; check-out is the route's end time
     * without clamping. For example, start 1000, end 3000 and server time 2000 give check-in 2000
     * and check-out 3000. mBean's start time is reset when getBookStartDateTime falls before the
     * server time.
     */
    private void jumpHotelPageWithParams(List<UserBean> psgs, TripRouteMergeBean tripRouteMergeBean) {
        long timeBegin = Long.parseLong(tripRouteMergeBean.getStarttime());
        long startTime = mBean.getBookStartDateTime();
        if (!TextUtils.isEmpty(mBean.getSysNewTime())) {
            long sysTime = Long.parseLong(mBean.getSysNewTime());
            if (timeBegin < sysTime)
                timeBegin = sysTime;
            if (startTime < sysTime)
                mBean.setStartTime(TimeUtils.getdetailTime(sysTime));
        }

        SPUtils.put(context, "mHotelCityId", tripRouteMergeBean.getCitycode());
        SPUtils.put(context, "mHotelCityName", tripRouteMergeBean.getCityname());
        // The full passenger list is saved with its generic type so it can be read back as
        // List<UserBean>.
        SpUtil.putObject(context, psgs, new TypeToken<List<UserBean>>() {
        }.getType());
        Intent hotelSearchIntent = new Intent(this, HotelListActivity.class);
        HotelNewListParams params = new HotelNewListParams();
        // The customer number comes from the "cardnum" preference and falls back to an empty
        // string.
        params.setCustomerNo((String) SPUtils.get(context, "cardnum", ""));
        params.setSupply("");
        params.setCheckIn(TimeUtils.getdetailTime(timeBegin));
        params.setCheckOut(TimeUtils.getdetailTime(Long.parseLong(tripRouteMergeBean.getEndtime())));
        params.setGeoCode(tripRouteMergeBean.getCitycode());
        params.setGeoName(tripRouteMergeBean.getCityname());
        params.setKeyValue("");
        params.setQueryType("");
        params.setLanguage("cn");
        params.setScene("APP");
        params.setRangePrice("");
        params.setLongitude(null);
        params.setLatitude(null);
        params.setCategory(null);
        params.setSource("Android");
        hotelSearchIntent.putExtra("bean", params);
        hotelSearchIntent.putExtra("minCheckIn", "");
        hotelSearchIntent.putExtra("cityname", tripRouteMergeBean.getCityname());
        hotelSearchIntent.putExtra("fromTripApply", true);
        hotelSearchIntent.putExtra("crmTripBean", mBean);
        hotelSearchIntent.putExtra("crmTripRouteBean", tripRouteMergeBean);
        hotelSearchIntent.putExtra("standardTripPsgs", (Serializable) getHotelNeedPersons(psgs));
        startActivity(hotelSearchIntent);
    }


    /**
     * Returns a new list holding at most the first five passengers (indices 0 to 4). With seven
     * passengers, it removes indices 6 and 5. Walking downward keeps the indices that are still to
     * be visited stable during removal. A null or empty input gives an empty list.
     */
    private List<UserBean> getHotelNeedPersons(List<UserBean> psgs) {
        List<UserBean> lastPsgs = new ArrayList<>();
        if (psgs != null && psgs.size() > 0) {
            lastPsgs.addAll(psgs);
            if (lastPsgs != null && lastPsgs.size() > 0) {
                for (int i = lastPsgs.size() - 1; i >= 0; i--) {
                    if (i > 4) {
                        lastPsgs.remove(i);
                    }
                }
            }
        }
        return lastPsgs;
    }

    /**
     * Unregisters the EventBus subscription made in initData, so no refresh event reaches this
     * activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
