/*
 * Shows the detail page for one hotel: header image, name, star rating, address, stay dates,
 * review counts, facility icons, and an expandable list of rooms with their rate plans. The
 * activity hands itself and the launching intent to pHotelDetail, which holds the request, the
 * hotel bean and the rate data; the activity renders them through the ViewManager_hoteldetail
 * callbacks. Booking runs through jumpHotelBookPage, which checks approval, company policy and
 * travel-standard rules, and then through jump, which checks passenger capacity before opening
 * HotelBookActivity. The shared roomDTO field must be set before either booking step runs.
 * Scrolling fades the title bar in over the header image.
 */
package com.velratro.tmc.hotel.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.BindsItself;
import com.velratro.tmc.common.CldActivity;
import com.velratro.tmc.common.dialog.RecyclerBottomDialog;
import com.velratro.tmc.common.loadSirCallback.EmptyCallback;
import com.velratro.tmc.hotel.adapter.HotelDetailNewAdapter;
import com.velratro.tmc.hotel.bean.newbean.HotelDetailDTO;
import com.velratro.tmc.hotel.bean.newbean.RatePlanDTO;
import com.velratro.tmc.hotel.bean.newbean.RoomDTO;
import com.velratro.tmc.hotel.interfaces.ViewManager_hoteldetail;
import com.velratro.tmc.hotel.utils.HotelUtils;
import com.velratro.tmc.hotel.viewbinder.RoomDTODialogViewBinder;
import com.velratro.tmc.net.bean.Request;
import com.velratro.tmc.net.cancle.ApiCancleManager;
import com.velratro.tmc.p.PHotelDetail;
import com.velratro.tmc.personalcenter.activity.ApplyNoDetailActivity;
import com.velratro.tmc.personalcenter.activity.ApplyNoListActivity;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.DialogUtil;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.TimeUtil;
import com.velratro.tmc.utils.TimeUtils;
import com.velratro.tmc.utils.ToastUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.views.MyDialog;
import com.velratro.tmc.views.MyExpandableListView;
import com.velratro.tmc.views.StateView;
import com.velratro.tmc.views.dialog.HotelInfoDialogFragment;
import com.velratro.tmc.views.dialog.PlaneOneColorDialog;
import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * The booking flow needs pHotelDetail to exist, so initData must run before initView, setViews and
 * getData, because each of them dereferences it.
 */
@BindsItself
public class HotelDetailActivity extends BaseActivity implements ViewManager_hoteldetail, NestedScrollView.OnScrollChangeListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
    @BindView(R.id.hotel_detail_back)
    ImageView ivBack;
    @BindView(R.id.rl_title_bg)
    RelativeLayout rlBg;
    @BindView(R.id.hotel_detail_title_name)
    TextView title;
    @BindView(R.id.hotel_detail_home)
    ImageView ivHome;
    @BindView(R.id.hotel_detail_img)
    ImageView img;
    @BindView(R.id.hotel_detail_imgnum)
    TextView imgNum;
    @BindView(R.id.hotel_detail_name)
    TextView name;
    @BindView(R.id.hotel_detail_level)
    TextView level;
    @BindView(R.id.hotel_info_arrow_iv)
    ImageView ivInfoArrow;
    @BindView(R.id.hotel_detail_addr)
    TextView addr;
    @BindView(R.id.iv_Location)
    ImageView ivLocation;
    @BindView(R.id.hotel_detail_lv)
    MyExpandableListView expandableListView;
    @BindView(R.id.appraise_tv_1)
    TextView appraiseTv1;
    @BindView(R.id.appraise_tv_2)
    TextView appraiseTv2;
    @BindView(R.id.appraise_tv_3)
    TextView appraiseTv3;
    @BindView(R.id.hotel_detail_evaluate_tv)
    TextView evaluateTv;
    @BindView(R.id.hotel_detail_outDate_tv)
    TextView outDate;
    @BindView(R.id.hotel_detail_inDate_tv)
    TextView inDate;
    @BindView(R.id.hotel_detail_total_tv)
    TextView total;
    @BindView(R.id.hotel_detail_detail_wifi)
    StateView wifi;
    @BindView(R.id.hotel_detail_detail_park)
    StateView park;
    @BindView(R.id.hotel_detail_detail_package)
    StateView pkg;
    @BindView(R.id.hotel_detail_detail_meettingroom)
    StateView meetingroom;
    @BindView(R.id.weiControlBtn)
    TextView weiControlBtn;
    @BindView(R.id.hotel_detail_scrollView)
    NestedScrollView scrollView;

    /**
     * Rebuilt on every updateView that has rooms, and reused with an empty list when a later load
     * has none.
     */
    private HotelDetailNewAdapter adapter;
    private int delt;
    private PHotelDetail pHotelDetail;
    /**
     * Passed to the booking page: "1" when the chosen rate plan matched any travel-standard rule,
     * "0" when it matched none.
     */
    private String weiFlag;

    private LoadService loadService;

    /**
     * Scroll distance over which the title bar fades from transparent to opaque: the header image
     * height minus the title bar height. It is set once, after the first layout.
     */
    private int mHeight;
    private boolean firstIn = true;
    /**
     * Passengers read from SpUtil in setViews; jump compares their count against room capacity.
     */
    private List<UserBean> psgLists;

    /**
     * Rebuilt by every createDialog call, but always backed by the same dialogItems and
     * dialogAdapter, so callers clear and refill those after creating it.
     */
    private RecyclerBottomDialog dialog;
    private MultiTypeAdapter dialogAdapter = new MultiTypeAdapter();
    private Items dialogItems = new Items();

    /**
     * Room whose capacity and agreement flag jump reads. Each list callback that books or opens a
     * single-room dialog sets it first.
     */
    private RoomDTO roomDTO;
    /**
     * Group index saved by onEdit so the dialog's onUse callback can expand that group later.
     */
    private int openGroupPosition = 0;


    /**
     * Creates pHotelDetail and the LoadSir wrapper around the room list before anything else
     * touches them. The load service is passed to pHotelDetail so it can switch the list between
     * loading, empty and success states.
     */
    @Override
    protected void initData() {
        ButterKnife.bind(this);
        createDialog();
        pHotelDetail = new PHotelDetail(this, this);
        loadService = LoadSir.getDefault().register(expandableListView, new Callback.OnReloadListener() {

            @Override
            public void onReload(View v) {

            }
        });
        pHotelDetail.setLoadService(loadService);
        // The launching intent carries the request that every later getRequest() call reads.
        pHotelDetail.initData(getIntent());
    }

    @Override
    protected void initView() {
        // Sticky subscription, so a "refresh" event posted before this screen subscribed is still
        // delivered. It reloads only when the event's payload equals this activity's class name.
        RxBus.getDefault().subscribeSticky(this, "refresh", new RxBus.Callback<String>() {

            @Override
            public void onEvent(String className) {
                if (className.equals(HotelDetailActivity.class.getName())) {
                    pHotelDetail.getData();
                }
            }
        });

        // The home icon shows a back-to-application image when the page was opened from a trip
        // application. onScrollChange repeats the same choice when the bar returns to transparent.
        ivHome.setImageDrawable(Utils.getDrawable(pHotelDetail.getRequest().isFromTripApply() ? R.drawable.return_trip_detail_icon_w : R.drawable.toolbar_back_home_ic));

        // Flips the out-of-standard display toggle held in pHotelDetail, restyles the button, then
        // asks pHotelDetail to rebuild the list with the new filter.
        weiControlBtn.setOnClickListener(v -> {
            System.out.println("return@filter true？？？？" + pHotelDetail.isShowWeiControl());
            pHotelDetail.setShowWeiControl(!pHotelDetail.isShowWeiControl());
            refreshWeiShowControl(pHotelDetail.isShowWei());
            pHotelDetail.refreshList();
        });
    }

    /**
     * Visibility follows isShow, while background and text colour follow the toggle state in
     * pHotelDetail, so both inputs matter.
     */
    @Override
    public void refreshWeiShowControl(boolean isShow) {
        weiControlBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
        weiControlBtn.setBackground(Utils.getDrawable(pHotelDetail.isShowWeiControl() ? R.drawable.hotel_detail_wei_bg : R.drawable.hotel_detail_show_wei_bg));
        weiControlBtn.setTextColor(Utils.getColor(pHotelDetail.isShowWeiControl() ? "#D21478" : "#383F4F"));
    }

    /**
     * Group and child clicks are routed to this activity, whose handlers consume them. Expansion
     * is then driven only by the adapter callbacks and the expand listener below.
     */
    @Override
    protected void initListener() {
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnChildClickListener(this);
        // Collapses every other group whenever one expands, so at most one room shows its rate
        // plans at a time.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        expandableListView.collapseGroup(i);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads the stored passenger list and defers the scroll listener until the header has a
     * measured height.
     */
    @Override
    protected void setViews() {
        psgLists = (List<UserBean>) SpUtil.getObject(context, new TypeToken<List<UserBean>>() {
        }.getType());
        // The listener removes itself on its first call, so mHeight is computed once. The scroll
        // listener is attached only after mHeight is known, so onScrollChange never divides by an
        // unset height.
        img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Example: image 600 px, title bar 150 px gives mHeight 450.
                mHeight = img.getHeight() - rlBg.getHeight();
                scrollView.setOnScrollChangeListener(HotelDetailActivity.this);
            }

        });
    }

    @Override
    protected void getData() {
        super.getData();
        pHotelDetail.getData();
    }

    /**
     * Image, date row and location icon pass integer codes to pHotelDetail.jumpTo, which decides
     * the target. Back and home close this page.
     */
    @OnClick({R.id.hotel_detail_back, R.id.hotel_detail_img, R.id.hotel_detail_date_rl, R.id.hotel_detail_home, R.id.iv_Location, R.id.hotel_info_arrow_iv})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.hotel_detail_back:
                finish();
                break;
            case R.id.hotel_detail_img:
                pHotelDetail.jumpTo(38);
                break;
            case R.id.hotel_detail_date_rl:
                pHotelDetail.jumpTo(9);
                break;
            // Both branches finish this page after starting the next one. From a trip application,
            // the approval number is forwarded so the detail page reopens that application.
            case R.id.hotel_detail_home:
                if (pHotelDetail.getRequest().isFromTripApply()) {//从当前申请单进入
                    Intent intent1 = new Intent(HotelDetailActivity.this, ApplyNoDetailActivity.class);
                    intent1.putExtra("orderNo", pHotelDetail.getRequest().getRouteBean().getApprovalno());
                    intent1.putExtra("listApprove", true);
                    startActivity(intent1);
                    finish();
                } else {
                    startActivity(new Intent(HotelDetailActivity.this, HotelQueryActivity.class));
                    finish();
                }
                break;
            case R.id.iv_Location:
                pHotelDetail.jumpTo(39);
                break;
            // Does nothing until the hotel bean has loaded.
            case R.id.hotel_info_arrow_iv:
                if (pHotelDetail.getmBean() != null) {
                    new HotelInfoDialogFragment.Builder()
                            .setInfoBean(pHotelDetail.getmBean())
                            .setDialogGravity(1)
                            .setDialogAnimationType(0)
                            .build()
                            .show(getSupportFragmentManager(), "hotelInfoDialog");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Renders the hotel bean and the rate data held in pHotelDetail. It returns early without
     * touching any view when the bean is still null.
     */
    @Override
    public void updateView() {
        HotelDetailDTO dto = pHotelDetail.getmBean();
        if (dto == null)
            return;
        // Loads only the first location of the first image, and only when every level of that
        // chain is present and non-empty. Otherwise the placeholder stays.
        if (dto.getImages() != null && dto.getImages().size() > 0
                && dto.getImages().get(0) != null
                && dto.getImages().get(0).getImageLocations() != null
                && dto.getImages().get(0).getImageLocations().size() > 0)
            Glide.with(this)
                    .load(dto.getImages().get(0).getImageLocations().get(0).getUrl())
                    .asBitmap()
                    .placeholder(R.mipmap.hoteldetails_headview_defaultpicture)
                    .into(img);
        name.setText(dto.getNameCn());
        level.setText(HotelUtils.getStarRateName(dto));
        // The photo count is the number of image entries, 0 when the list is null.
        imgNum.setText(String.format(Locale.CHINA, "%d张", dto.getImages() == null ? 0 : dto.getImages().size()));
        addr.setText(dto.getAddressCn());
        Request request = pHotelDetail.getRequest();
        if (request != null) {
            // substring(5) drops the leading "yyyy-" of a "yyyy-MM-dd" string, leaving "MM-dd",
            // followed by the weekday.
            if (!TextUtils.isEmpty(request.getCheckIn()))
                inDate.setText(request.getCheckIn().substring(5) + "  " + TimeUtils.getWeekDay(request.getCheckIn()));
            if (!TextUtils.isEmpty(request.getCheckOut()))
                outDate.setText(request.getCheckOut().substring(5) + "  " + TimeUtils.getWeekDay(request.getCheckOut()));
            // Night count comes from TimeUtils.compareDay on the two date strings. It is set even
            // when either date is empty.
            total.setText("共" + TimeUtils.compareDay(request.getCheckIn(), request.getCheckOut()) + "晚");
        }
        // A new adapter is built over the rooms and the rule descriptions on every update,
        // replacing any previous one.
        if (pHotelDetail.getRatePlanRes() != null && pHotelDetail.getRatePlanRes().getRooms() != null && pHotelDetail.getRatePlanRes().getRooms().size() > 0) {
            adapter = new HotelDetailNewAdapter(context, pHotelDetail.getRatePlanRes().getRooms(), pHotelDetail.getWeiDescLists());
            // Group callbacks: onUse books the room's first rate plan, onClick toggles the group,
            // onEdit shows the room info in the bottom dialog, and onSet shows a summary of the
            // first rate plan.
            adapter.setGroupListener(new OnItemClick<RoomDTO>() {
                @Override
                public void onUse(RoomDTO groupEntity, int groupPosition) {
                    super.onUse(groupEntity, groupPosition);
                    roomDTO = groupEntity;
                    jumpHotelBookPage(groupEntity.getRateplans().get(0));
                }

                @Override
                public void onClick(RoomDTO groupEntity, int groupPosition) {
                    super.onClick(groupEntity, groupPosition);
                    if (expandableListView.isGroupExpanded(groupPosition)) {
                        expandableListView.collapseGroup(groupPosition);
                    } else {
                        expandableListView.expandGroup(groupPosition);
                    }
                }

                // onEdit does not set roomDTO. It records the group so the dialog's onUse can
                // expand it, and shows the original bean flagged with setInfo(true).
                @Override
                public void onEdit(RoomDTO groupEntity, int groupPosition) {
                    super.onEdit(groupEntity, groupPosition);
                    openGroupPosition = groupPosition;
                    createDialog();
                    dialogItems.clear();
                    dialog.setTitleName(groupEntity.getRname());
                    dialogItems.add(groupEntity.setInfo(true));
                    dialogAdapter.notifyDataSetChanged();
                    dialog.showDialog();
                    dialog.getTitle().setTextColor(Color.parseColor("#383F4F"));
                    dialog.getTitle().setTextSize(AutoSizeUtils.mm2px(Utils.getContext(), 10));
                }

                // The Gson round trip makes a separate copy, so renaming it to "room | breakfast"
                // for the dialog leaves the list item unchanged. roomDTO still points at the
                // original.
                @Override
                public void onSet(RoomDTO groupEntity, int groupPosition) {
                    super.onSet(groupEntity, groupPosition);
                    Gson gson = new Gson();
                    roomDTO = groupEntity;
                    RoomDTO newBean = gson.fromJson(gson.toJson(groupEntity), RoomDTO.class).setInfo(false);
                    newBean.setRname(groupEntity.getRname() + " | " + groupEntity.getRateplans().get(0).getBreakfast());
                    createDialog();
                    dialogItems.clear();
                    dialogItems.add(newBean);
                    dialog.setTitleName(newBean.getRname());
                    dialogAdapter.notifyDataSetChanged();
                    dialog.showDialog();
                    dialog.getTitle().setTextColor(Color.parseColor("#383F4F"));
                    dialog.getTitle().setTextSize(AutoSizeUtils.mm2px(Utils.getContext(), 10));
                }
            });
            adapter.setListener(new OnItemClick<RoomDTO>() {
                // Child callbacks receive the parent room. Their second argument is used as the
                // index into that room's rate plans.
                @Override
                public void onClick(RoomDTO dto, int groupPosition) {
                    super.onClick(dto, groupPosition);
                    roomDTO = dto;
                    jumpHotelBookPage(dto.getRateplans().get(groupPosition));
                }

                // Here roomDTO becomes the trimmed copy. Booking from the dialog reads plan 0 of
                // it, which is the plan the user tapped.
                @Override
                public void onSet(RoomDTO groupEntity, int groupPosition) {
                    super.onSet(groupEntity, groupPosition);
                    Gson gson = new Gson();
                    RoomDTO newBean = gson.fromJson(gson.toJson(groupEntity), RoomDTO.class).setInfo(false);

                    roomDTO = newBean;

                    // Example: tapping plan index 2 of a room with four plans leaves the copy
                    // holding only that plan, titled "planName | breakfast".
                    RatePlanDTO ratePlanDTO = newBean.getRateplans().get(groupPosition);
                    newBean.getRateplans().clear();
                    newBean.getRateplans().add(ratePlanDTO);
                    newBean.setRname(ratePlanDTO.getPlanName() + " | " + ratePlanDTO.getBreakfast());

                    createDialog();
                    dialogItems.clear();
                    dialogItems.add(newBean);
                    dialogAdapter.notifyDataSetChanged();
                    dialog.setTitleName(newBean.getRname());
                    dialog.showDialog();
                    dialog.getTitle().setTextColor(Color.parseColor("#383F4F"));
                    dialog.getTitle().setTextSize(AutoSizeUtils.mm2px(Utils.getContext(), 10));
                }
            });
            expandableListView.setAdapter(adapter);
            // Opens the first room automatically only when it has more than one rate plan. A
            // single plan is already shown on the group row.
            if (pHotelDetail.getRatePlanRes().getRooms().get(0).getRateplans().size() > 1) {
                expandableListView.expandGroup(0);
            }
            loadService.showSuccess();
        } else {
            // Reattaching the adapter with an empty list clears rooms from a previous load before
            // the empty-state view is shown.
            if (adapter != null) {
                adapter.setGroupRooms(new ArrayList<>());
                expandableListView.setAdapter(adapter);
            }
            loadService.showCallback(EmptyCallback.class);
        }

        // Each count is formatted as an integer followed by the count word. The overall score is
        // shown as returned.
        if (dto.getServiceScore() != null) {
            appraiseTv1.setText(dto.getServiceScore().getReviewScore() + "好评 · " + String.format(Locale.CHINESE, "%d条", dto.getServiceScore().getReviewCount()) + "评论");
            appraiseTv2.setText(String.format(Locale.CHINESE, "%d条", dto.getServiceScore().getReviewGood()) + "好评");
            appraiseTv3.setText(String.format(Locale.CHINESE, "%d条", dto.getServiceScore().getReviewPoor()) + "差评");
        }
        // Facility codes are matched as exact comma-separated tokens: "13" matches only "13", not
        // "1".
        if (!TextUtils.isEmpty(dto.getFacilities())) {
            List<String> strings = Arrays.asList(dto.getFacilities().split(","));
            if (strings.contains("1")) {
                wifi.setOn(true);
                wifi.setTextStr("免费上网");
            } else if (strings.contains("3")) {
                wifi.setOn(true);
                wifi.setTextStr("免费上网");
            }
            // The paid checks run after the free checks, so a list containing both "1" and "2"
            // ends with the paid-internet label.
            if (strings.contains("2")) {
                wifi.setOn(true);
                wifi.setTextStr("收费上网");
            } else if (strings.contains("4")) {
                wifi.setOn(true);
                wifi.setTextStr("收费上网");
            }
            // The wifi view is the only facility view switched off here. It gets the generic label
            // when none of the four internet codes is present.
            if (!strings.contains("1") && !strings.contains("2") && !strings.contains("3") && !strings.contains("4")) {
                wifi.setOn(false);
                wifi.setTextStr("上网服务");
            }
            // For parking the first code wins, so "5,6" shows the free-parking label. Parking, pkg
            // and meetingroom are only ever switched on, never off, in this method.
            if (strings.contains("5")) {
                park.setOn(true);
                park.setTextStr("免费停车");
            } else if (strings.contains("6")) {
                park.setOn(true);
                park.setTextStr("收费停车");
            }
            if (strings.contains("14")) {
                pkg.setOn(true);
            }
            if (strings.contains("13")) {
                meetingroom.setOn(true);
            }
        }
    }

    /**
     * Updates the date labels, first offering to move check-in back a day when
     * TimeUtil.nowInBeforeDawn reports true for the check-in day with its second argument.
     */
    @Override
    public void setData() {
        Request request = pHotelDetail.getRequest();
        if (TimeUtil.nowInBeforeDawn(request.getCheckIn() + " 00:00:00", 6)) {//凌晨时询问是否预订今日凌晨入住
            Dialog d = DialogUtil.showDialog(context, "温馨提示", "不需要", "需要", "入住时间默认为第二天,您需要预订今日凌晨入住的房间吗？", new MyDialog.OnButtonClickListener() {
                @Override
                public void onLeftClick() {
                    refreshDate();
                }

                @Override
                public void onRightClick() {
                    // Moves check-in back one day and stores it as "yyyy-MM-dd", so the
                    // substring(5) labels and the later requests stay consistent.
                    Date date = TimeUtil.dataReduceDayForDate(TimeUtil.string2Date(request.getCheckIn() + " 00:00:00"), 1);
                    pHotelDetail.getRequest().setCheckIn(TimeUtil.date2String(date, new SimpleDateFormat("yyyy-MM-dd")));
                    refreshDate();
                }
            });
            // The dialog cannot be dismissed by touching outside or pressing back, so one of the
            // two buttons always runs and refreshes the dates.
            d.setCanceledOnTouchOutside(false);
            d.setCancelable(false);
        } else {
            refreshDate();
        }
    }

    /**
     * Shows a non-dismissable notice with the error text. Its only working button closes the page.
     */
    @Override
    public void setErrorPolicy(String error) {
        Dialog d = DialogUtil.showDialog(context, "提示", "知道了", "", error, new MyDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        d.setCanceledOnTouchOutside(false);
        d.setCancelable(false);
    }

    /**
     * Same date and night-count rendering as in updateView, used after the check-in date may have
     * changed.
     */
    private void refreshDate() {
        Request request = pHotelDetail.getRequest();
        if (request != null) {
            if (!TextUtils.isEmpty(request.getCheckIn()))
                inDate.setText(request.getCheckIn().substring(5) + "  " + TimeUtils.getWeekDay(request.getCheckIn()));
            if (!TextUtils.isEmpty(request.getCheckOut()))
                outDate.setText(request.getCheckOut().substring(5) + "  " + TimeUtils.getWeekDay(request.getCheckOut()));
            total.setText("共" + TimeUtils.compareDay(request.getCheckIn(), request.getCheckOut()) + "晚");
        }
    }

    /**
     * Results for request code 33 are ignored entirely. Any other result carrying
     * CldActivity.RESULT_DATE hands the intent to pHotelDetail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request-code check comes first, so a RESULT_DATE returned under code 33 is also
        // dropped.
        if (requestCode == 33) {
            return;
        }
        if (resultCode == CldActivity.RESULT_DATE) {
            pHotelDetail.receiveCld(data);
        }

    }

    /**
     * Three bands of scrollY: at or above the top the bar is transparent with light icons and no
     * title; inside the header it fades; past the header it is opaque white with dark icons and
     * the title.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        if (scrollY <= 0) {
            rlBg.setBackgroundColor(Color.argb(0, 62, 59, 107));
            title.setVisibility(View.GONE);
            ivBack.setImageDrawable(Utils.getDrawable(R.drawable.toolbar_back_and_bg_ic));
            ivHome.setImageDrawable(Utils.getDrawable(pHotelDetail.getRequest().isFromTripApply() ? R.drawable.return_trip_detail_icon_w : R.drawable.toolbar_back_home_ic));
        } else if (scrollY > 0 && scrollY < mHeight) {
            //产生渐变效果；
            float scale = (float) scrollY / mHeight;
            // Example: mHeight 450 and scrollY 225 give scale 0.5 and alpha 127.5, cast to 127. If
            // mHeight is zero or less, this band is never entered and any positive scroll goes
            // straight to the opaque branch.
            float alpha = (255 * scale);
            if ("".equals("FLT_ADMIN")) {
                rlBg.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            } else {
                rlBg.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            }
        } else {
            // Also reached on the first positive scroll when the header is no taller than the
            // title bar.
            rlBg.setBackgroundColor(Color.argb(255, 255, 255, 255));
            ivBack.setImageDrawable(Utils.getDrawable(R.drawable.toolbar_back_and_bg_b_ic));
            ivHome.setImageDrawable(Utils.getDrawable(pHotelDetail.getRequest().isFromTripApply() ? R.drawable.return_trip_detail_icon : R.drawable.toolbar_back_home_b_ic));
            title.setText("酒店详情");
            title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels the two tagged network calls so their responses do not reach this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiCancleManager.getInstance().cancel("getNewHotelDetail");
        ApiCancleManager.getInstance().cancel("getNewHotelRoomRate");
    }

    /**
     * Last rate plan passed to jumpHotelBookPage, stored before its null check.
     */
    private RatePlanDTO ratePlan;
    /**
     * Kept as a field so the confirm callback can dismiss the dialog it belongs to.
     */
    private PlaneOneColorDialog planeMulitColorDialog;

    /**
     * Gate for booking one rate plan. Checks run in order: fast-click guard, trip-application
     * approval or company policy, null plan, sold-out status, then travel-standard rules. Any
     * failure stops before jump.
     */
    private void jumpHotelBookPage(RatePlanDTO ratePlan) {
        // Nothing happens unless AppUtils.checkFastClick() returns true.
        if (AppUtils.checkFastClick()) {
            if (pHotelDetail.getRequest().isFromTripApply()) {
                if (pHotelDetail.getRequest().getTripApproveBean().getApprovestatus() != 1) {
                    ToastUtils.showTextToast("出差申请单还未审核，暂时无法预订");
                    return;
                }
            } else {//个人或者团队
                // When the request's businessbook value is "0", booking outside a trip application
                // is refused. The dialog's left button opens the application list.
                if ("0".equals(pHotelDetail.getRequest().getBusinessbook())) {
                    DialogUtil.showDialog(context, "温馨提示", "前往", "取消", "贵公司只开通了从出差申请单预订", new MyDialog.OnButtonClickListener() {
                        @Override
                        public void onLeftClick() {
                            Intent intent = new Intent(HotelDetailActivity.this, ApplyNoListActivity.class);
                            intent.putExtra("from", "geren");
                            startActivity(intent);
                        }

                        @Override
                        public void onRightClick() {

                        }
                    });
                    return;
                }
            }

            HotelDetailActivity.this.ratePlan = ratePlan;
            if (ratePlan == null) return;
            // A plan whose status is false is treated as sold out and only produces a notice.
            if (ratePlan.getStatus()) {//房间可以预订
                double nowPrice = ratePlan.getAverageRate();
                List<String> rules = AppUtils.getRules(pHotelDetail.getWeiDescLists(), nowPrice);

                double minPrice = AppUtils.getMinPrice(pHotelDetail.getWeiDescLists(), nowPrice);
                final String state = AppUtils.getRuleByMinPrice(minPrice, pHotelDetail.getWeiDescLists());
                // Rules come from the standard descriptions and the average rate. Any rule equal
                // to "0" blocks booking. Otherwise the state derived from the minimum allowed
                // price chooses the dialog; a state other than "1" or "2" shows nothing and does
                // not navigate.
                if (rules != null && rules.size() > 0) {
                    weiFlag = "1";
                    for (String aRule : rules) {
                        if ("0".equals(aRule)) {
                            DialogUtil.showDialog(this, "提示", "确定", "", "您超出了差旅标准,不可预订", null);
                            return;
                        }
                    }

                    final double finalNowPrice = nowPrice;
                    // State "1" says the excess needs approval; state "2" only states the excess.
                    // Example: rate 500.0, minimum 400.0 gives the texts "400.0元" and "100.0元",
                    // since doubles are concatenated directly.
                    if ("1".equals(state)) {
                        planeMulitColorDialog = new PlaneOneColorDialog.Builder()
                                .setDialogTitle(Utils.getString(R.string.base_dialog_title))
                                .setNewContents("您超出了不得高于" + minPrice + "元的差旅标准，超标金额" + (nowPrice - minPrice) + "元需要审批")
                                .setNewContents(new ArrayList<String>() {{
                                    add(minPrice + "元");
                                    add((finalNowPrice - minPrice) + "元");
                                }})
                                .setType(1)
                                .setDialogConfirmText("继续预订")
                                .setDialogQita("取消预订")
                                .build()
                                .setQitaListener(() -> {

                                })
                                .setViewsClickListener(() -> {
                                    jump(ratePlan);
                                    if (planeMulitColorDialog != null)
                                        planeMulitColorDialog.dismiss();
                                });
                        planeMulitColorDialog.show(getSupportFragmentManager(), "去程");
                    } else if ("2".equals(state)) {
                        // Same dialog as state "1" without the approval wording. Confirming calls
                        // jump, and cancelling does nothing.
                        planeMulitColorDialog = new PlaneOneColorDialog.Builder()
                                .setDialogTitle(Utils.getString(R.string.base_dialog_title))
                                .setNewContents("您超出了不得高于" + minPrice + "元的差旅标准，超标金额" + (nowPrice - minPrice) + "元")
                                .setNewContents(new ArrayList<String>() {{
                                    add(minPrice + "元");
                                    add((finalNowPrice - minPrice) + "元");
                                }})
                                .setType(1)
                                .setDialogConfirmText("继续预订")
                                .setDialogQita("取消预订")
                                .build()
                                .setQitaListener(() -> {

                                })
                                .setViewsClickListener(() -> {
                                    jump(ratePlan);
                                    if (planeMulitColorDialog != null)
                                        planeMulitColorDialog.dismiss();
                                });
                        planeMulitColorDialog.show(getSupportFragmentManager(), "去程");
                    }
                } else {
                    // No rule applies, so booking continues without a dialog.
                    weiFlag = "0";
                    jump(ratePlan);
                }
            } else {
                DialogUtil.showNoticeDialog(context, "提示", "知道了", "", "此房已售完");
            }
        }
    }

    /**
     * Final capacity check before the booking page. It reads roomDTO and psgLists, so both must
     * already be set.
     */
    private void jump(RatePlanDTO bean) {
        // An allotment of 0 is treated as 5 rooms. Example: capacity 2 and allotment 0 allow up to
        // 10 passengers, so 11 shows the toast; allotment 3 allows 6.
        int onlyHoldPersions = roomDTO.getCapacity();
        int currentAllotment = bean.getCurrentalloment();
        if (currentAllotment == 0)
            currentAllotment = 5;
        if (psgLists.size() > onlyHoldPersions * currentAllotment) { // 人数超过可住人数乘以可订房间数时不能预订
            ToastUtils.showTextToast("人数大于房间数");
        } else {
            MobclickAgent.onEvent(context, "hotel_book");
            // The booking page gets the plan, the full rate data, the standard flag, the
            // passengers, the three request dates, the room's agreement flag and the capacity used
            // above.
            Intent intent = new Intent(HotelDetailActivity.this, HotelBookActivity.class)
                    .putExtra("ratePlanDTO", bean)
                    .putExtra("ratePlanRes", pHotelDetail.getRatePlanRes())
                    .putExtra("weiFlag", weiFlag)
                    .putExtra("psgs", (Serializable) psgLists)
                    .putExtra("minCheckIn", pHotelDetail.getRequest().getMinCheckIn())
                    .putExtra("checkIn", pHotelDetail.getRequest().getCheckIn())
                    .putExtra("checkOut", pHotelDetail.getRequest().getCheckOut())
                    .putExtra("xieyi", roomDTO.isAgreement())
                    .putExtra("holdPersions", onlyHoldPersions);
            // Only trip-application bookings add the route, the application and its standard
            // passengers.
            if (pHotelDetail.getRequest().isFromTripApply()) {
                intent.putExtra("fromTripApply", true)
                        .putExtra("crmTripRouteBean", pHotelDetail.getRequest().getRouteBean())
                        .putExtra("crmTripBean", pHotelDetail.getRequest().getTripApproveBean())
                        .putExtra("standardTripPsgs", (Serializable) pHotelDetail.getRequest().getStandardTripPsgs());
            }
            startActivity(intent);
        }
    }

    /**
     * 创建房型详情底部弹窗
     */
    @SuppressLint("ClickableViewAccessibility")
    private void createDialog() {
        // Registers a new binder on the shared adapter each time, then builds a new dialog over
        // the shared items. Callers must call this before clearing and filling dialogItems. onUse
        // expands the group saved by onEdit; onClick books plan 0 of the room shown.
        dialogAdapter.register(RoomDTO.class, new RoomDTODialogViewBinder(new OnItemClick<RoomDTO>() {
            @Override
            public void onUse(RoomDTO dto) {
                super.onUse(dto);
                expandableListView.expandGroup(openGroupPosition);
                dialog.dismiss();
            }

            @Override
            public void onClick(RoomDTO dto) {
                super.onClick(dto);
                jumpHotelBookPage(dto.getRateplans().get(0));
                dialog.dismiss();
            }
        }));

        // The dialog wraps the same items list that callers refill, so notifyDataSetChanged on
        // dialogAdapter shows the new contents.
        dialog = new RecyclerBottomDialog.Builder<>(context).setItems(dialogItems).setAdapter(dialogAdapter).build();
        dialog.mIsBackGroudTransparent = true;
    }

    /**
     * Binds the views as soon as the activity is created, before the base class lifecycle hooks
     * use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_detail;
    }

    /**
     * Returning true consumes child clicks, so the list performs no default action. Rate plan taps
     * reach the adapter's child listener instead.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return true;
    }

    /**
     * Returning true stops the list's built-in expand and collapse on group tap. The adapter's
     * onClick callback toggles groups instead.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
