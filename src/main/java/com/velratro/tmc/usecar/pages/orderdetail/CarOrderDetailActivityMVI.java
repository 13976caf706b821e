/*
 * Shows one car-hire order in detail: it reads the order number from its launch intent, asks the
 * presenter for the order, and redraws itself whenever the presenter calls render with a
 * CarOrderStatus. The static getDatas and getStatus turn a TaxiOrderDetail into the texts and
 * visibility flags that render applies. A countdown polls the presenter for wait info each second
 * and reloads the order when it ends. The passenger list is an expandable RecyclerView whose items
 * list is shared by the adapter and the ExpandHelper. initData fills that list and render later
 * clears and refills it.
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
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.mvp.MvpActivity;
import com.velratro.tmc.base.mvp.Presenter;
import com.velratro.tmc.usecar.bean.TaxiOrderCustomer;
import com.velratro.tmc.usecar.bean.TaxiOrderDetail;
import com.velratro.tmc.usecar.pages.cancelreason.CancelReasonActivity;
import com.velratro.tmc.usecar.pages.orderdetail.contrast.CarOrderDetailContrast;
import com.velratro.tmc.usecar.pages.orderdetail.contrast.CarOrderDetailContrastMVI;
import com.velratro.tmc.usecar.pages.orderdetail.presenter.CarOrderDetailPresenterMVI;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.DeviceUtils;
import com.velratro.tmc.utils.SpanUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.views.RecyclerViewDivider;
import com.velratro.tmc.views.TitleView;
import com.velratro.tmc.views.dialog.ConfirmDialogFragment;
import com.brilero.liubo.ifunction.AnyRun;
import com.brilero.liubo.niceutil.NiceUtil;
import com.liubo.allforoneiolllkit.iolllfunction.ClickListener;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import me.drakeet.multitype.ExpandHelper;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CarOrderDetailActivityMVI extends MvpActivity implements CarOrderDetailContrastMVI.V {


    private static final String TAG = "CarTypeListActivity";
    @BindView(R.id.overproofReason_tv)
    TextView overproofReasonTv;
    @BindView(R.id.overproofReasonLayout)
    LinearLayout overproofReasonLayout;
    @BindView(R.id.overproof_tv)
    TextView overproofTv;
    @BindView(R.id.overproofLayout)
    LinearLayout overproofLayout;
    @BindView(R.id.applyNoReason_tv)
    TextView applyNoReasonTv;
    @BindView(R.id.applyNoReasonLayout)
    LinearLayout applyNoReasonLayout;
    @BindView(R.id.applyNoLayout)
    LinearLayout applyNoLayout;
    @BindView(R.id.applyNo_tv)
    TextView applyNoTv;
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.order_detail_refreshLayout)
    SwipeRefreshLayout orderDetailRefreshLayout;
    @BindView(R.id.content_scroll_layout)
    NestedScrollView contentScrollLayout;
    @BindView(R.id.card)
    CardView card;
    @BindView(R.id.create_name_tv)
    TextView createNameTv;
    @BindView(R.id.create_layout)
    LinearLayout createLayout;
    @BindView(R.id.create_phone_tv)
    TextView createPhoneTv;
    @BindView(R.id.recycler_view_expend)
    RecyclerView recyclerViewExpend;
    @BindView(R.id.travel_layout)
    LinearLayout travelLayout;
    @BindView(R.id.car_describle_rule_tv)
    TextView carDescribleRuleTv;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.car_plane_no_tv)
    TextView carPlaneNoTv;
    @BindView(R.id.car_type_name_tv)
    TextView carTypeNameTv;
    @BindView(R.id.car_info_layout)
    LinearLayout carInfoLayout;
    @BindView(R.id.car_model_tv)
    TextView carModelTv;
    @BindView(R.id.car_user_name_tv)
    TextView carUserNameTv;
    @BindView(R.id.car_user_phone_tv)
    TextView carUserPhoneTv;
    @BindView(R.id.date_time_ic)
    ImageView dateTimeIc;
    @BindView(R.id.location_end_ic)
    ImageView locationEndIc;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.xingli_tv)
    TextView xingliTv;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.date_time_tv)
    TextView dateTimeTv;
    @BindView(R.id.car_date_time_tv)
    TextView carDateTimeTv;
    @BindView(R.id.car_location_start_tv)
    TextView carLocationStartTv;
    @BindView(R.id.car_location_end_tv)
    TextView carLocationEndTv;
    @BindView(R.id.location_start_ic)
    ImageView locationStartIc;
    @BindView(R.id.location_line_v)
    View locationLineV;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.carOrderTitleTv)
    TextView carOrderTitleTv;
    @BindView(R.id.show_msg_tv)
    TextView showMsgTv;
    @BindView(R.id.showMsgLayout)
    LinearLayout showMsgLayout;
    @BindView(R.id.order_status_img)
    ImageView orderStatusImg;
    /**
     * Toggles a customer row open or closed by inserting or removing its child rows in the shared
     * items list, then scrolls through the action set in initData.
     */
    private ExpandHelper expandHelper = new ExpandHelper();
    private MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
    /**
     * The single list backing both multiTypeAdapter and expandHelper, so it must be changed in
     * place (clear/addAll) rather than replaced, or the two would drift apart.
     */
    private Items items = new Items();
    /**
     * Order number read from the launch bundle in initData; used for every presenter request, the
     * refresh, the cancel screen and the title text.
     */
    private String orderNo;
    /**
     * Packs the order number into a nested Bundle stored under the "bundle" extra, which is the
     * key initData reads, and records the caller tag under ACTIVITY_FROM.
     */
    public static void launchByOrderNo(Context context, String orderNo, String from) {
        Intent intent = new Intent(context, CarOrderDetailActivityMVI.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        intent.putExtra("bundle", bundle);
        intent.putExtra(MvpActivity.ACTIVITY_FROM, from);
        context.startActivity(intent);
    }
    /**
     * Same as the other overload, but takes the caller tag from the launching activity's
     * meActivityName.
     */
    public static void launchByOrderNo(MvpActivity context, String orderNo) {
        Intent intent = new Intent(context, CarOrderDetailActivityMVI.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        intent.putExtra("bundle", bundle);
        intent.putExtra(MvpActivity.ACTIVITY_FROM, context.meActivityName);
        context.startActivity(intent);
    }

    @Override
    public ArrayList<? extends Presenter> createPresenter() {
        // The instance initializer both assigns the presenter field and adds it to the returned
        // list, so presenter is usable only after this method has run.
        return new ArrayList<Presenter<CarOrderDetailContrastMVI.V>>() {{
            presenter = new CarOrderDetailPresenterMVI<>();
            add(presenter);
        }};
    }

    @Override
    protected void getData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_order_detail;
    }

    @Override
    protected void initData() {
        // Reads the nested bundle written by launchByOrderNo; with no bundle orderNo stays null
        // and the empty check below shows a toast instead of loading.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            orderNo = bundle.getString("orderNo");
        }
        if (NiceUtil.isEmpty(orderNo)) {
            Utils.toast("请传入订单编号 orderNo");
        } else {
            presenter.getOrderDetail(orderNo);
        }

        // Clicking a customer row toggles expansion at that row's adapter position.
        multiTypeAdapter.register(TaxiOrderCustomer.class, new ExpendUserViewHolder(new OnItemClick<TaxiOrderCustomer>() {
            @Override
            public void onSet(TaxiOrderCustomer data, int position) {
                super.onSet(data, position);
                expandHelper.toggle(position);
            }
        }));
        // Child rows are label/value pairs shown under an expanded customer.
        multiTypeAdapter.register(ExpendOneStringViewHolder.OneString.class, new ExpendOneStringViewHolder(new OnItemClick<ExpendOneStringViewHolder.OneString>()));
        ArrayList<ExpandHelper.IExpandBase> mapList = new ArrayList<ExpandHelper.IExpandBase>() {{
            add(new TaxiOrderCustomer("王五"));
            TaxiOrderCustomer customer = new TaxiOrderCustomer("张三");
            customer.setCostName("研发部11123");
            customer.setMobile("");
            add(customer);
            add(new TaxiOrderCustomer("李四"));
        }};
        // Builds each customer's child rows from its mobile, cost center and project center, in
        // that order, adding a row only when the value is non-null and not empty; for example a
        // customer with a mobile and a cost center but no department gets two child rows.
        ArrayList list = ExpandHelper.changeDatas(mapList, iExpandBase -> {
            if (iExpandBase instanceof TaxiOrderCustomer) {
                TaxiOrderCustomer customer = (TaxiOrderCustomer) iExpandBase;
                iExpandBase = customer;
                customer.setChildren(new ArrayList<ExpendOneStringViewHolder.OneString>() {
                    {
                        AnyRun.ins(customer.getMobile())
                                .whenNotNull(value -> {
                                    if (!NiceUtil.isEmpty(value)) {
                                        add(new ExpendOneStringViewHolder.OneString("手机号", value));
                                    }
                                });
                        AnyRun.ins(customer.getCostName())
                                .whenNotNull(value -> {
                                    if (!NiceUtil.isEmpty(value)) {
                                        add(new ExpendOneStringViewHolder.OneString("成本中心", value));
                                    }
                                });
                        AnyRun.ins(customer.getCostDeptName())
                                .whenNotNull(value -> {
                                    if (!NiceUtil.isEmpty(value)) {
                                        add(new ExpendOneStringViewHolder.OneString("项目中心", value));
                                    }
                                });
                    }
                });
            }
            return iExpandBase;
        });
        // Customers go into items collapsed; their children appear only when expandHelper toggles
        // them.
        items.addAll(list);
        multiTypeAdapter.setItems(items);
        expandHelper.setmAdapter(multiTypeAdapter);
        // After an expand, scrolls the list so the toggled position is visible.
        expandHelper.setScrollAction(integer -> {
            recyclerViewExpend.smoothScrollToPosition(integer);
        });
        expandHelper.setItems(items);
    }

    @Override
    protected void initView() {
        // Vertical list with dividers, driven by the adapter filled in initData.
        recyclerViewExpend.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerViewExpend.addItemDecoration(new RecyclerViewDivider(context));
        recyclerViewExpend.setAdapter(multiTypeAdapter);
        // Relies on orderNo having been read in initData.
        carOrderTitleTv.setText(orderNo);
    }

    @Override
    protected void initListener() {
        super.initListener();

        orderDetailRefreshLayout.setColorSchemeResources(R.color.appTheme1);
        // Pull-to-refresh reloads the order only when a network is available; otherwise the
        // spinner is stopped at once because no request is sent that could end it.
        orderDetailRefreshLayout.setOnRefreshListener(()->
        {
            if (DeviceUtils.isNetworkConnected(context)) {
                presenter.getOrderDetail(orderNo);
            } else {
                orderDetailRefreshLayout.setRefreshing(false);
            }

        });
        titleView.setTitleClickListener(new ClickListener(view -> getData()));

        // The submit button opens the cancel-reason screen for this order.
        submitBtn.setOnClickListener(new ClickListener(view -> CancelReasonActivity.launch(CarOrderDetailActivityMVI.this, orderNo)));

        // Every 1000 ms while the countdown runs, asks the presenter for the current wait info.
        countdownView.setOnCountdownIntervalListener(1000L, (cv, s) -> {
            presenter.getCarWaitInfo(orderNo);
        });
        // When the countdown reaches zero the whole order is fetched again, so the next render
        // shows the new state.
        countdownView.setOnCountdownEndListener(cv -> presenter.getOrderDetail(orderNo));

        // Tapping the driver phone text opens a confirm dialog whose confirm button dials
        // driverPhone, the number stored by the latest render.
        carUserPhoneTv.setOnClickListener(view -> new ConfirmDialogFragment.Builder()
                .setDialogTitle("客服电话").setContentBold(false)
                .setDialogContent("为保护您的隐私，已对双方手机号进行加密，请使用13000000000联系司机。")
                .setDialogConfirmText("拨打").setDialogGravity(0).setDialogAnimationType(1)
                .build()
                .setViewsClickListener(()-> AppUtils.callPhone(getContext(),driverPhone))
                .show(getSupportFragmentManager(), "callDialog"));
    }
    private void getDatasByOrderno() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderno", orderNo);

        presenter.getCarWaitInfo(orderNo);
    }

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // On back key press the screen finishes through backGoto.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            backGoto();
            return false;
        }
        return false;
    }
    private CarOrderDetailPresenterMVI<CarOrderDetailContrast.V> presenter;

    private void backGoto() {
        finish();
    }

    /**
     * Empty until the first render; overwritten with the driver's mobile on each render.
     */
    public String driverPhone = "";

    /**
     * Applies one presenter state: visibility flags first, then texts, then the status image;
     * starts the countdown with the order's remaining value only when the state asks for it, and
     * replaces the passenger list with the order's customers.
     */
    @Override
    public void render(CarOrderStatus status) {
        CarOrderDetailViewStatus.render(this,status.getViewStatus());
        CarOrderDetailActViewDatas.render(this,status.getViewDatas());
        orderStatusImg.setImageDrawable(status.getOrderStatusDrawable());
        if (status.isStartCountDown){
            countdownView.start(status.getDetail().getCountDown());
        }
        driverPhone = status.getDetail().getDriver().getDriverMobile();
        // Clearing and refilling the shared list instead of assigning a new one keeps expandHelper
        // and the adapter on the same data; notifyDataSetChanged then redraws all rows.
        items.clear();
        items.addAll(status.getDetail().getCustomers());
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Maps an order to display texts. Driver fields go through NiceUtil.defaultString, and the car
     * type, date and pickup-time texts depend on platform, car type name and service type as
     * below.
     */
    public static CarOrderDetailActViewDatas getDatas(TaxiOrderDetail taxiOrderDetail,String carDescribleRule) {
        CarOrderDetailActViewDatas datas = new CarOrderDetailActViewDatas();
        datas.setCarDescribleRuleTvData(carDescribleRule);
        datas.setCarPlaneNoTvData(NiceUtil.defaultString(taxiOrderDetail.getDriver().getPlateNo()));
        datas.setCarModelTvData(NiceUtil.defaultString(taxiOrderDetail.getDriver().getCarModel()));
        datas.setCarUserNameTvData(NiceUtil.defaultString(taxiOrderDetail.getDriver().getDriverName()));
        datas.setCarUserPhoneTvData(NiceUtil.defaultString(taxiOrderDetail.getDriver().getDriverMobile()));

        datas.setCreateNameTvData(taxiOrderDetail.getCreateName());
        datas.setCreatePhoneTvData(taxiOrderDetail.getCreatePhone());

        // With both a car type name and a platform, shows the platform's channel name at 17sp
        // followed by the car type in parentheses at 14sp; with only a platform, just the channel
        // name; with neither, no car type text is set.
        if (!StringUtils.isEmpty(taxiOrderDetail.getCarTypeName())
                && !NiceUtil.isEmpty(taxiOrderDetail.getPlatform())) {
            datas.setCarTypeNameTvData(new SpanUtils()
                    .append(AppUtils.getChannelType(taxiOrderDetail.getPlatform()))
                    .setForegroundColor(Utils.getColor(R.color.color_666))
                    .setFontSize(17, true)
                    .append("(" + taxiOrderDetail.getCarTypeName() + ")")
                    .setForegroundColor(Utils.getColor(R.color.color_666))
                    .setFontSize(14, true).create());
        } else if (!StringUtils.isEmpty(taxiOrderDetail.getPlatform())) {
            datas.setCarTypeNameTvData(new SpanUtils()
                    .append(AppUtils.getChannelType(taxiOrderDetail.getPlatform()))
                    .setForegroundColor(Utils.getColor(R.color.color_666))
                    .setFontSize(17, true)
                    .create());
        }

        // Service type is compared through String.valueOf, so "3" matches the value 3. Type 3
        // replaces the car type text with the airline and shows the end time followed by the
        // arrival word.
        if ("3".equals(String.valueOf(taxiOrderDetail.getServiceType()))) {
            datas.setCarTypeNameTvData(taxiOrderDetail.getAirline());
            String entTime = taxiOrderDetail.getEndTime();
            SpannableStringBuilder dateTime = new SpanUtils()
                    .append(String.format("%s %s", entTime, " 到达"))
                    .setFontSize(14, true)
                    .setForegroundColor(Utils.getColor(R.color.color_666)).create();
            // Pickup text reads as boarding a number of minutes after the flight lands; with a
            // flight delay time of 30 the text holds "30分钟" before "上车".
            SpannableStringBuilder carDateTime = new SpanUtils()
                    .append("航班到达后" + taxiOrderDetail.getFlightDelayTime() + "分钟")
                    .setForegroundColor(Utils.getColor(R.color.color_666))
                    .setFontSize(14, true).append("上车")
                    .setFontSize(14, true)
                    .setForegroundColor(Utils.getColor(R.color.color_666)).create();
            datas.setDateTimeTvData(dateTime);
            datas.setCarDateTimeTvData(carDateTime);
        } else if ("4".equals(String.valueOf(taxiOrderDetail.getServiceType()))) {
            SpannableStringBuilder dateTime = new SpanUtils()
                    .append(taxiOrderDetail.getStartTime())
                    .setFontSize(14, true)
                    .setForegroundColor(Utils.getColor(R.color.color_666)).create();

            datas.setDateTimeTvData(dateTime);
        } else {
            // Any other type shows the plain start time and an empty pickup-time text.
            datas.setDateTimeTvData(taxiOrderDetail.getStartTime());
            datas.setCarDateTimeTvData("");
        }
        datas.setCarLocationStartTvData(taxiOrderDetail.getDepart());
        datas.setCarLocationEndTvData(taxiOrderDetail.getArrive());
        return datas;
    }

    /**
     * Derives the visibility flags that CarOrderDetailViewStatus.render applies; each flag is set
     * from the order alone, except the rule flag, which comes from the passed rule text.
     */
    public static CarOrderDetailViewStatus getStatus(TaxiOrderDetail taxiOrderDetail,String carDescribleRule) {
        CarOrderDetailViewStatus status = new CarOrderDetailViewStatus();
        status.isShowCarDescribleRuleTv = !NiceUtil.isEmpty(carDescribleRule);
        status.isShowShowMsgLayout = NiceUtil.defaultValue(taxiOrderDetail.getShowMsg());
        // The countdown is shown for any non-zero countdown value, including negative ones.
        status.isShowCountdownView = taxiOrderDetail.getCountDown() != 0;
        // Car info is hidden when there is no driver; otherwise NiceUtil.isEmpty over the six
        // driver fields decides whether it stays shown.
        status.isShowCarInfoLayout = taxiOrderDetail.getDriver() != null;


        if (status.isShowCarInfoLayout){
            status.isShowCarInfoLayout = !NiceUtil.isEmpty(taxiOrderDetail.getDriver().getCarColor(),
                    taxiOrderDetail.getDriver().getCarModel(),
                    taxiOrderDetail.getDriver().getDriverMobile(),
                    taxiOrderDetail.getDriver().getDriverName(),
                    taxiOrderDetail.getDriver().getOrderNo(),
                    taxiOrderDetail.getDriver().getPlateNo());
        }

        // Service types 3 and 4 show the pickup-time text and the date icon; every other type
        // hides both.
        if ("3".equals(String.valueOf(taxiOrderDetail.getServiceType()))) {
            status.isShowCarDateTimeTv = true;
            status.isShowDateTimeIc = true;
        } else if ("4".equals(String.valueOf(taxiOrderDetail.getServiceType()))) {
            status.isShowCarDateTimeTv = true;
            status.isShowDateTimeIc = true;
        }else {
            status.isShowCarDateTimeTv = false;
            status.isShowDateTimeIc = false;
        }
        
        return status;
    }
}
