/*
 * Shows one car-hire order on a map, with its status card, a draggable list of detail cards and a
 * bottom price bar. A caller starts it through launchByOrderNo, and initData reads the order
 * number back and asks the presenter for the detail. Each reload (refresh, resume or countdown
 * end) reports through getOrderDetailSueccess. That callback rebuilds the price bar, the route
 * markers, the cards and the bottom dialog, and after a 500 ms delay it starts or stops the
 * driver-location poll. The two subscriptions, carLocation (driver poll) and timer (dispatch
 * countdown), are shared by several methods and disposed in onDestroy.
 */
package com.velratro.tmc.usecar.pages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseMvpActivity;
import com.velratro.tmc.base.BindsItself;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.base.mvp.MvpActivity;
import com.velratro.tmc.base.mvp.Presenter;
import com.velratro.tmc.common.dialog.RecyclerBottomDialog;
import com.velratro.tmc.hotel.viewbinder.hotel.HotelBottomBarData;
import com.velratro.tmc.hotel.viewbinder.hotel.HotelBottomShowFilterBarViewBinder;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.usecar.bean.LocationCity;
import com.velratro.tmc.usecar.bean.TaxiOrderCustomer;
import com.velratro.tmc.usecar.bean.TaxiOrderDetail;
import com.velratro.tmc.usecar.pages.cancelreason.CancelReasonActivity;
import com.velratro.tmc.usecar.pages.orderdetail.CarOrderDetail;
import com.velratro.tmc.usecar.pages.orderdetail.CarOrderDetailActivity;
import com.velratro.tmc.usecar.pages.orderdetail.Helper;
import com.velratro.tmc.usecar.pages.orderdetail.TaxiOrderDiverCarLocation;
import com.velratro.tmc.usecar.pages.orderdetail.contrast.CarOrderDetailContrast;
import com.velratro.tmc.usecar.pages.orderdetail.dialogcard.CarOrderDetailApprovalViewBinder;
import com.velratro.tmc.usecar.pages.orderdetail.dialogcard.CarOrderDetailBottomViewBinder;
import com.velratro.tmc.usecar.pages.orderdetail.dialogcard.CarOrderDetailCBViewBinder;
import com.velratro.tmc.usecar.pages.orderdetail.dialogcard.CarOrderDetailCardViewBinder;
import com.velratro.tmc.usecar.pages.orderdetail.dialogcard.CarOrderDetailContactCardViewBinder;
import com.velratro.tmc.usecar.pages.orderdetail.dialogcard.CarOrderDetailDriverViewBinder;
import com.velratro.tmc.usecar.pages.orderdetail.dialogcard.CarOrderDetailPSGViewBinder;
import com.velratro.tmc.usecar.pages.orderdetail.presenter.CarOrderDetailPresenter;
import com.velratro.tmc.usecar.viewholder.TaxiBottomBarFilterBarViewBinder;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.DensityUtils;
import com.velratro.tmc.utils.SpanUtils;
import com.velratro.tmc.utils.Timers;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.blankj.TimeUtils;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.views.NewTitleView;
import com.velratro.tmc.views.cars.MapContract;
import com.velratro.tmc.views.cars.MapViewControl;
import com.velratro.tmc.views.dialog.DialogTaxiFragment;
import com.brilero.liubo.ifunction.IFunction;
import com.brilero.liubo.niceutil.NiceUtil;
import com.brilero.liubo.niceutil.ValueUtils;
import com.liubo.allforoneiolllkit.iolllfunction.ClickListener;
import com.liubo.filterbar.FilterBar;
import com.ta.utdid2.android.utils.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@BindsItself(afterCreate = true)
public class CarOrderDetailWithMapActivity extends MvpActivity implements CarOrderDetailContrast.V {
    /**
     * Used only as the Intent extra key under which launchByOrderNo stores the page type and
     * initData reads it back; the text itself carries no meaning to the code.
     */
    public static final String PAGE_TYPE = "用于区别是订单详情还是审批详情";
    @BindView(R.id.title_bar)
    NewTitleView titleBar;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.carOrderTitleTv)
    TextView carOrderTitleTv;
    @BindView(R.id.order_status_img)
    ImageView orderStatusImg;
    /**
     * Read from the nested "bundle" extra in initData; every detail, wait-info and driver-location
     * request and every cancel launch uses it.
     */
    private String orderNo;
    private MultiTypeAdapter adapter;
    private Items items;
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
    @BindView(R.id.location_end_ic)
    ImageView locationEndIc;
    @BindView(R.id.car_type_name_tv)
    TextView carTypeNameTv;
    @BindView(R.id.date_time_ic)
    ImageView dateTimeIc;
    @BindView(R.id.date_time_tv)
    TextView dateTimeTv;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Disposable of the driver-location poll; getCarLocation and getOrderDetailSueccess dispose it
     * before starting or instead of starting another, so at most one poll runs.
     */
    Disposable carLocation;
    private MapContract.In mapIn;
    @BindView(R.id.mapFragmentView)
    MapViewControl mapFragmentView;
    @BindView(R.id.bottom_bar)
    FilterBar <HotelBottomBarData> bottomBar;
    /**
     * Disposable of the dispatch countdown started by countDown; set in onSubscribe, disposed and
     * nulled when the countdown is hidden or the activity is destroyed.
     */
    Disposable timer;
    @BindView(R.id.bottom_top_title_tv)
    TextView bottomTopTitleTv;
    /**
     * Assigned inside createPresenter, so initData, getData and the map callback may use it only
     * after createPresenter has run.
     */
    private CarOrderDetailPresenter<CarOrderDetailContrast.V> presenter;
    @BindView(R.id.root_layout)
    CoordinatorLayout root_layout;
    @BindView(R.id.card_layout)
    LinearLayout cardLayout;
    @BindView(R.id.count_down_card)
    CardView countDownCard;
    @BindView(R.id.count_down_show_time_tv)
    TextView countDownShowTimeTv;
    @BindView(R.id.count_down_show_info_tv)
    TextView countDownShowInfoTv;
    /**
     * 存放司机位置变化
     */
    private List <LatLng> driverLatLngs = new ArrayList <>();
    /**
     * Marker drawn for the first driver fix only; addCarLocation removes it when a second fix
     * arrives and a smooth-moving marker takes over.
     */
    private Marker fristCarMarker;
    /**
     * 模拟运动司机位置
     */
    private List <SmoothMoveMarker> smoothMarkers;

    /**
     * Start and end route markers currently on the map; setMapStartAndEnd removes them all before
     * adding new ones, so repeated reloads do not stack markers.
     */
    private List <Marker> showMarks;
    /**
     * Positions of showMarks, collected only to compute the camera bounds in zoomToSpan.
     */
    private List <LatLng> showLatLngs = new ArrayList <>();

    /**
     * Rebuilt on every successful detail load; stays null until the first one, which is why the
     * card click checks it.
     */
    private RecyclerBottomDialog<CarOrderDetail> dialog;

    /**
     * 200 dp in pixels; the threshold in onSlide below which the sheet is treated as collapsed,
     * and the resting upward offset of scrollBackBtn.
     */
    private int peekHeight = DensityUtils.dp2px(200);
    @BindView(R.id.g_bg)
    View gBg;
    @BindView(R.id.xingli_tv)
    TextView xingliTv;
    /**
     * A single instance added to the bottom bar once in initView; each detail load mutates it in
     * place and then calls notifyDataSetChanged.
     */
    private HotelBottomBarData bottomBarData;
    /**
     * ORDER shows order status, countdown and cancel controls; any other value, including null
     * when the extra is missing, shows the approval layout.
     */
    private CarOrderDetailActivity.PageType pageType;
    @BindView(R.id.scroll_back_btn)
    CardView scrollBackBtn;



    /**
     * Both short overloads default to the ORDER page and pass the caller's meActivityName as the
     * "from" extra.
     */
    public static void launchByOrderNo(MvpActivity context, String orderNo) {
        launchByOrderNo(context, orderNo, context.meActivityName, CarOrderDetailActivity.PageType.ORDER);
    }

    public static void launchByOrderNo(BaseMvpActivity context, String orderNo) {
        launchByOrderNo(context, orderNo, context.meActivityName, CarOrderDetailActivity.PageType.ORDER);
    }

    public static void launchByOrderNo(Context context, String orderNo, String from) {
        launchByOrderNo(context, orderNo, from, CarOrderDetailActivity.PageType.ORDER);
    }

    /**
     * The order number goes inside a nested Bundle under "bundle", while the page type and origin
     * are top-level extras; initData reads back the same keys.
     */
    public static void launchByOrderNo(Context context, String orderNo, String from, CarOrderDetailActivity.PageType pageType) {
        Intent intent = new Intent(context, CarOrderDetailWithMapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        intent.putExtra("bundle", bundle);
        intent.putExtra(PAGE_TYPE, pageType);
        intent.putExtra(MvpActivity.ACTIVITY_FROM, from);
        context.startActivity(intent);
    }

    @Override
    public ArrayList <? extends Presenter> createPresenter() {
        return new ArrayList <Presenter <CarOrderDetailContrast.V>>() {{
            add(presenter = new CarOrderDetailPresenter <>());
        }};
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_order_detail_with_map;
    }

    /**
     * With a missing or empty order number this only shows a toast and sends no request; pageType
     * is read afterwards, and initListener relies on it for the title.
     */
    @Override
    protected void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            orderNo = bundle.getString("orderNo");
        }
        if (ValueUtils.isEmpty(orderNo)) {
            Utils.toast("请传入订单编号 orderNo");
        } else {
            presenter.getOrderDetail(orderNo);
        }
        pageType = (CarOrderDetailActivity.PageType) getIntent().getSerializableExtra(PAGE_TYPE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Placeholder screen height, replaced in initView with the real display height before any
     * slide callback can use it.
     */
    int heightPixels = 1980;

    @Override
    protected void initView() {
        super.initView();
        adapter = new MultiTypeAdapter();
        items = new Items();
        adapter.setItems(items);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        heightPixels = getResources().getDisplayMetrics().heightPixels;
        // The button starts shifted up by peekHeight, matching the reset branch of onSlide.
        scrollBackBtn.setTranslationY(-peekHeight);
        BottomSheetBehavior <View> from = BottomSheetBehavior.from(list);
        // Jumps the list back to its first item and collapses the sheet, undoing any expansion
        // tracked by onSlide.
        scrollBackBtn.setOnClickListener(v -> {
            list.scrollToPosition(0);
            from.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });
        from.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                float v = 0;
                if (slideOffset > 0) {
                    v = bottomSheet.getHeight() * slideOffset;
                } else {
                    // A negative offset means the sheet is sliding below its peek, so v turns
                    // negative and the early return below skips all view changes.
                    v = from.getPeekHeight() * slideOffset;
                }
                if (v < 0) return;
                if (v <= peekHeight) {
                    gBg.setAlpha(0);
                } else {
                    System.out.println(" ccc " + (heightPixels - v) + " pe " + peekHeight + " eee " + (heightPixels - v - peekHeight));
                    float abs = heightPixels - v - peekHeight;

                    if (heightPixels - v <= peekHeight) {
                        titleBar.setTranslationY(abs);
                        scrollBackBtn.setTranslationY(-abs - peekHeight);
                        gBg.setAlpha(Math.abs(abs / peekHeight));
                    } else {
                        // The sheet's top is still far from the screen top, so every slide effect
                        // is reset to its resting state.
                        gBg.setAlpha(0);
                        titleBar.setTranslationY(0);
                        scrollBackBtn.setTranslationY(-peekHeight);
                    }
                }
            }
        });
        // The bar's binder reports the tapped action as a string; only "2" is acted on, and it
        // opens the cancel-reason screen for this order.
        bottomBar.ready(new TaxiBottomBarFilterBarViewBinder(new IFunction.Run <String>() {
            @Override
            public void run(String o) {

                if (o.equals("2")) {

                    CancelReasonActivity.launch(CarOrderDetailWithMapActivity.this, orderNo);

                }
            }
        }), o -> {

        }, o -> Utils.convertByJson(o, o.getClass()));

        bottomBar.register(HotelBottomBarData.class, new HotelBottomShowFilterBarViewBinder());

        bottomBar.addData(bottomBarData = new HotelBottomBarData());

        // getStartLocation parses the departure coordinates of presenter.detailBean, so it needs a
        // loaded detail; Double.valueOf throws on a null or non-numeric string.
        mapIn = mapFragmentView.initMap(false, this, new MapContract.Out() {
            @Override
            public LatLng getStartLocation() {
                return new LatLng(Double.valueOf(presenter.detailBean.getRoutes().getDepartSlat()),
                        Double.valueOf(presenter.detailBean.getRoutes().getDepartSlng()));
            }

            @Override
            public void LocationChanged(AMapLocation aMapLocation) {
            }

            @Override
            public void mapChanged(LocationCity locationCity) {
            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Any pageType other than ORDER, null included, gets the approval title.
        titleBar.setTitle(pageType == CarOrderDetailActivity.PageType.ORDER ? "订单详情" : "审批详情");
        titleBar.setTitleClickListener(new ClickListener(v -> {
            finish();
        }));
        // Taps are ignored while a load is in flight; the flag is cleared by the success or fail
        // callback.
        titleBar.setRightRefresh(new ClickListener(o -> {
            if (!titleBar.isRefreshing())
                getData();
        }));
        // Opens the card dialog built by the last successful load; before the first load the tap
        // does nothing.
        cardLayout.setOnClickListener(v -> {
            if (dialog != null) dialog.showDialog();
        });
    }

    @Override
    protected void getData() {
        // Turns the refresh indicator on; getOrderDetailSueccess or getOrderDetailFail turns it
        // off again.
        titleBar.setRefreshing(true);
        presenter.getOrderDetail(orderNo);
    }


    private boolean isShow = false;

    /**
     * Acts only when root_layout's own layout params carry an AppBarLayout.Behavior. true resets
     * the offset to 0, false moves it up by the full layout height, and isShow records the
     * opposite of the argument.
     */
    public void scrollToTop(boolean b) {

        CoordinatorLayout.Behavior behavior =
                ((CoordinatorLayout.LayoutParams) root_layout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
            if (b) {
                appBarBehavior.setTopAndBottomOffset(0);
            } else {
                appBarBehavior.setTopAndBottomOffset(-root_layout.getHeight());
            }
            isShow = !b;
        }
    }

    @Override
    protected void onDestroy() {
        // Both polls must be disposed here, or their callbacks would keep updating views and
        // sending requests after the activity is gone.
        super.onDestroy();
        if (carLocation != null) {
            if (!carLocation.isDisposed()) {
                carLocation.dispose();
            }
            carLocation = null;
        }
        if (timer != null) {
            if (!timer.isDisposed()) {
                timer.dispose();
            }
            timer = null;
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so returning from the cancel-reason screen shows the updated
        // order state.
        super.onResume();
        getData();
    }

    /**
     * 当前网约车,顺风车获取轨迹信息
     * countDown 为 0 时停止轮询
     */
    public void getCarLocation(int countDown) {
        if (carLocation != null && !carLocation.isDisposed()) {
            carLocation.dispose();
        }
        if (countDown == 0) return;
        Timers.forever(countDown).subscribe(new Observer <Integer>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                carLocation = disposable;
            }

            @Override
            public void onNext(Integer integer) {
                DataManager.taxiOrderDriverLocation(orderNo).subscribe(new Observer <BaseResponseBean <TaxiOrderDiverCarLocation>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponseBean <TaxiOrderDiverCarLocation> baseResponseBean) {
                        // A non-200 status is taken as the end of the trip, so the moving markers
                        // are destroyed; the list itself is kept and is replaced on the next
                        // second fix.
                        if (baseResponseBean.getStatus() == 200) {
                            if (baseResponseBean.getData() != null
                                    && !ValueUtils.isEmpty(baseResponseBean.getData().getLatitude())
                                    && !ValueUtils.isEmpty(baseResponseBean.getData().getLongitude())) {
                                addCarLocation(new LatLng(baseResponseBean.getData().getLatitude(),
                                        baseResponseBean.getData().getLongitude()));
                                //如果司机位置存在显示,获取司机定位
                            }
                        } else {
                            //关闭轨迹
                            if (smoothMarkers != null && !smoothMarkers.isEmpty()) {
                                NiceUtil.forEach((ArrayList<SmoothMoveMarker>) smoothMarkers, o -> {
                                    o.destroy();
                                    if (o.getMarker() != null) {
                                        o.getMarker().remove();
                                    }
                                });
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * After addLatLng the window holds one or two fixes. With one (the first fix), a static car
     * marker fades in. With two, that marker is removed, earlier smooth markers are destroyed, and
     * a new one animates from the older fix to the newer one. Coordinates are packed longitude
     * first, as readLatLngs expects.
     */
    private void addCarLocation(LatLng latLng) {
        addLatLng(latLng);
        if (driverLatLngs.size() == 2) {
            fristCarMarker.remove();

            if (smoothMarkers != null) {
                for (int i = 0; i < smoothMarkers.size(); i++) {
                    smoothMarkers.get(i).destroy();
                }
            }
            smoothMarkers = null;
            smoothMarkers = new ArrayList <>();
            movePoint(BitmapDescriptorFactory.fromResource(R.drawable.car_order_map_car_ic), new double[]{
                    driverLatLngs.get(0).longitude, driverLatLngs.get(0).latitude,
                    driverLatLngs.get(1).longitude, driverLatLngs.get(1).latitude,
            });


        } else {

            //动画效果展示
            BitmapDescriptor bitmapDescriptor =
                    BitmapDescriptorFactory.fromResource(R.drawable.car_driver_car_location_ic);
            //初始化标记
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(driverLatLngs.get(0).latitude, driverLatLngs.get(0).longitude)).icon(bitmapDescriptor);

            fristCarMarker = mapFragmentView.mapView.getMap().addMarker(markerOption);

            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(600);
            fristCarMarker.setAnimation(alphaAnimation);
            fristCarMarker.startAnimation();
        }
    }

    /**
     * Keeps at most the two latest fixes: when full it drops the oldest and recurses once, which
     * then appends. Example: [A, B] plus C becomes [B] and then [B, C].
     */
    private void addLatLng(LatLng latLng) {
        if (driverLatLngs.size() >= 2) {
            driverLatLngs.remove(0);
            addLatLng(latLng);
        } else {
            driverLatLngs.add(latLng);
        }
    }

    /**
     * 添加平滑移动点 如果需要加多个点 在这个方法改
     *
     * @param descriptor
     */
    public void movePoint(BitmapDescriptor descriptor, double[] points) {
        List <LatLng> latlngs = readLatLngs(points);

        final SmoothMoveMarker smoothMarker = new SmoothMoveMarker(mapFragmentView.mapView.getMap());
        smoothMarkers.add(smoothMarker);
        int index = smoothMarkers.size() - 1;
        smoothMarkers.get(index).setDescriptor(descriptor);
        // 设置滑动的图标

        LatLng drivePoint = latlngs.get(0);
        // The index returned by the utility picks where the path starts; that point is replaced by
        // the driver point, and the path runs from there to the end of the list.
        Pair <Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latlngs, drivePoint);
        latlngs.set(pair.first, drivePoint);
        List <LatLng> subList = latlngs.subList(pair.first, latlngs.size());

        // 设置滑动的轨迹左边点
        smoothMarkers.get(index).setPoints(subList);
        // 设置滑动的总时间
        smoothMarkers.get(index).setTotalDuration(10);
        // 开始滑动
        smoothMarkers.get(index).startSmoothMove();

    }

    /**
     * 把经度、纬度交替排列的数组转化为LatLng列表
     */
    private List <LatLng> readLatLngs(double[] points) {
        List <LatLng> latlngs = new ArrayList <>();
        for (int i = 0; i < points.length; i += 2) {
            latlngs.add(new LatLng(points[i + 1], points[i]));
        }
        return latlngs;
    }

    @Override
    public void getOrderDetailSueccess(TaxiOrderDetail orderDetail) {

        titleBar.setRefreshing(false);

        bottomBarData.setSelectDrawable(R.drawable.book_bottom_price_down_icon);
        bottomBarData.setUnSelectDrawable(R.drawable.book_bottom_price_up_icon);
        bottomBarData.setType("TAXI");
        // An empty second-action name is how the bar is told to hide the cancel action.
        if (orderDetail.isShowCancel()) {
            bottomBarData.setNext2Name("取消订单");
        } else {
            bottomBarData.setNext2Name("");
        }
        bottomBarData.setCanShow(orderDetail.getOrderPrice() != null && orderDetail.getOrderPrice().getShowServiceCharge());
        bottomBarData.setShowFuwuFee(orderDetail.getOrderPrice() != null);
        // Double.parseDouble throws on a null or non-numeric charge, show or sale price, so the
        // load would fail before the views below are updated.
        bottomBarData.setFuwufee(Double.parseDouble(orderDetail.getChargePrice()));
        bottomBarData.setPrice(Double.parseDouble(orderDetail.getShowPrice()));
        bottomBarData.setBarePrice(Double.parseDouble(orderDetail.getShowSalePrice()));
        bottomBarData.setPriceDesc(orderDetail.getPriceDes());
        bottomBarData.setBarPriceDesc("总计");
        bottomBar.notifyDataSetChanged();
        // Deferred by 500 ms so the map view has time to lay out before the markers and camera
        // change.
        countDownCard.postDelayed(() -> setMapStartAndEnd(orderDetail), 500);
        if (orderDetail.getShowStatus() != null) {
            countDownCard.postDelayed(() -> {
                // && binds tighter than ||, so this reads (service type 1 and status 2) or status
                // 5 or status 7.
                boolean b = orderDetail.getServiceType().intValue() == 1 &&
                        orderDetail.getShowStatus().intValue() == 2 ||
                        orderDetail.getShowStatus().intValue() == 5
                        || orderDetail.getShowStatus().intValue() == 7;
                // Those statuses poll every 10000, status 8 every 30000, and every other status
                // passes 0, which stops any poll.
                getCarLocation(b ? 10000 : orderDetail.getShowStatus().intValue() == 8 ?
                        30000 : 0);
            }, 500);
            // 其余状态下关闭司机轨迹
            if (orderDetail.getShowStatus().intValue() != 5 &&
                    orderDetail.getShowStatus().intValue() != 7 &&
                    orderDetail.getShowStatus().intValue() != 8 &&
                    !(orderDetail.getServiceType().intValue() == 1 &&
                    orderDetail.getShowStatus().intValue() == 2)) {

                // Markers are cleared whenever no poll is started: the status is none of 5, 7
                // and 8, and it is not service type 1 with status 2; the delayed getCarLocation
                // call above stops the poll by itself.
                if (smoothMarkers != null && !smoothMarkers.isEmpty()) {
                    NiceUtil.forEach(smoothMarkers, o -> {
                        o.destroy();
                        if (o.getMarker() != null) {
                            o.getMarker().remove();
                        }
                    });
                }
                // Disposed at once as well, so no further fix arrives during the 500 ms before the
                // delayed call runs.
                if (carLocation != null && !carLocation.isDisposed()) {
                    carLocation.dispose();
                }
            }
        }
        setCardInfo(orderDetail);
        // Orders without a driver get the passenger-info heading; otherwise the trip-info heading.
        bottomTopTitleTv.setText(orderDetail.getDriver() == null ? "乘车人信息" : "用车信息");
        if (pageType == CarOrderDetailActivity.PageType.ORDER) {
            // showMsg chooses between the countdown card and the header card; the countdown check
            // below can override it.
            countDownCard.setVisibility(orderDetail.getShowMsg() != null && orderDetail.getShowMsg() ? View.VISIBLE : View.GONE);
            cardLayout.setVisibility(orderDetail.getShowMsg() != null && orderDetail.getShowMsg() ? View.GONE : View.VISIBLE);
            // A countdown of 0 means no dispatch wait: the map pulse is hidden, the list and price
            // bar return, and any running countdown is stopped.
            if (orderDetail.getCountDown() == 0) {
                //隐藏地图上的动画
                mapFragmentView.setShowScalecircle(false, null);
                countDownCard.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
                if (timer != null && !timer.isDisposed()) {
                    timer.dispose();
                }
                timer = null;
            } else {
                //显示地图上的动画
                mapFragmentView.setShowScalecircle(true, new LatLng(Double.valueOf(orderDetail.getRoutes().getDepartSlat()), Double.valueOf(orderDetail.getRoutes().getDepartSlng())));
                countDownCard.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                countDown(orderDetail.getCountDown());

            }
            // While waiting for dispatch, the right title button becomes a cancel action;
            // otherwise it is a refresh button that ignores taps during a load.
            if (orderDetail.getCountDown() != 0) {
                titleBar.setRightTitle("取消订单");
                titleBar.setOnRightClickListener(new ClickListener(
                        v -> {
                            CancelReasonActivity.launch(CarOrderDetailWithMapActivity.this, orderNo);
                        }));
            } else {
                titleBar.setRightRefresh(new ClickListener(o -> {
                    if (!titleBar.isRefreshing())
                        getData();
                }));
            }
        } else {
            // Approval pages never show cancel or countdown UI, so the right button is cleared,
            // cancel is hidden in the bar and the countdown timer is stopped.
            titleBar.setRightTitle("");
            titleBar.setOnRightClickListener(v -> {
            });
            bottomBarData.setShowCancel(false);
            bottomBar.notifyDataSetChanged();
            //隐藏地图上的动画
            mapFragmentView.setShowScalecircle(false, null);
            countDownCard.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            if (timer != null && !timer.isDisposed()) {
                timer.dispose();
            }
            timer = null;
        }


        // Shared by the detail cards. A tap closes the card dialog and asks for confirmation; the
        // content callback reads the first customer's mobile, and confirming dials the driver's
        // mobile.
        OnItemClick <CarOrderDetail> onItemClick = new OnItemClick <CarOrderDetail>() {

            @Override
            public void onClick(CarOrderDetail item) {
                super.onClick(item);
                if (dialog != null)
                    dialog.dismiss();
                new DialogTaxiFragment.Builder()
                        .setDialogTitle("温馨提示")
                        .setContentCallBack(() -> item.getDetailBean().getCustomers().get(0).getMobile())
                        .setDialogConfirmText("拨打")
                        .setDialogQita("取消")
                        .setDialogAnimationType(1)
                        .setDialogGravity(0)
                        .build()
                        .setQitaListener(() -> {
                        })
                        .setViewsClickListener(() -> {
                            AppUtils.callPhone(getContext(), item.getDetailBean().getDriver().getDriverMobile());
                        })
                        .show(getSupportFragmentManager(), "policyDialog");

            }
        };
        // Each CarOrderDetail is routed to a binder by its ShowType, and unknown types fall back
        // to the card binder; the registration is repeated on every load.
        adapter.register(CarOrderDetail.class)
                .to(new CarOrderDetailCardViewBinder(onItemClick),
                        new CarOrderDetailDriverViewBinder(onItemClick),
                        new CarOrderDetailPSGViewBinder(onItemClick),
                        new CarOrderDetailContactCardViewBinder(onItemClick),
                        new CarOrderDetailCBViewBinder(onItemClick),
                        new CarOrderDetailBottomViewBinder(new OnItemClick <CarOrderDetail>() {

                            @Override
                            public void onCancel(CarOrderDetail item) {
                                super.onCancel(item);
                                CancelReasonActivity.launch(CarOrderDetailWithMapActivity.this, orderNo);
                                dialog.dismiss();
                            }
                        })
                        , new CarOrderDetailApprovalViewBinder(onItemClick))
                .withClassLinker((position, carOrderDetail) -> {
                    switch (carOrderDetail.getShowType()) {
                        case APPROVAL:
                            return CarOrderDetailApprovalViewBinder.class;
                        case CARD:
                            return CarOrderDetailCardViewBinder.class;
                        case DRIVER:
                            return CarOrderDetailDriverViewBinder.class;
                        case PSG:
                            return CarOrderDetailPSGViewBinder.class;
                        case CONTACT:
                            return CarOrderDetailContactCardViewBinder.class;
                        case CB:
                            return CarOrderDetailCBViewBinder.class;
                        case BOTTOM:
                            return CarOrderDetailBottomViewBinder.class;
                        default:
                            return CarOrderDetailCardViewBinder.class;
                    }
                });

        // Items are rebuilt in a fixed order: CARD, DRIVER only when a driver exists, then PSG,
        // CB, APPROVAL, CONTACT and BOTTOM, so there are six or seven entries. The same items back
        // both the sheet list and the dialog.
        items.clear();

        items.add(new CarOrderDetail(orderDetail, CarOrderDetail.ShowType.CARD));
        if (orderDetail.getDriver() != null)
            items.add(new CarOrderDetail(orderDetail, CarOrderDetail.ShowType.DRIVER));
        items.add(new CarOrderDetail(orderDetail, CarOrderDetail.ShowType.PSG));
        items.add(new CarOrderDetail(orderDetail, CarOrderDetail.ShowType.CB));
        items.add(new CarOrderDetail(orderDetail, CarOrderDetail.ShowType.APPROVAL));
        items.add(new CarOrderDetail(orderDetail, CarOrderDetail.ShowType.CONTACT));
        items.add(new CarOrderDetail(orderDetail, CarOrderDetail.ShowType.BOTTOM));
        // A fresh dialog is built on each load over the shared adapter, so the card click always
        // shows the latest data; its flags are set directly after build.
        dialog = new RecyclerBottomDialog.Builder <CarOrderDetail>(getContext())
                .setAdapter(adapter)
                .setItems(items)
                .setShowBottomBar(false)
                .setShowItemDecoration(false)
                .build();
        dialog.mIsBackGroudTransparent = true;
        dialog.mIsRecyclerViewTransparent = true;
        dialog.mBehaviorStatus = BottomSheetBehavior.STATE_EXPANDED;
        adapter.notifyDataSetChanged();
        // Posted so the scroll happens after the list has laid out the new items.
        list.post(() -> {
            list.scrollToPosition(0);
        });
    }

    /**
     * Clears the previous markers, then adds the end marker and the start marker, each only when
     * both of its coordinates are non-empty. It then fits the camera to them with a 200 px margin
     * and 800 px of bottom padding. With no usable coordinates, zoomToSpan gets an empty list and
     * leaves the camera unchanged.
     */
    private void setMapStartAndEnd(TaxiOrderDetail orderDetail) {
        if (showMarks == null) {
            showMarks = new ArrayList <>();
        }
        for (int i = 0; i < showMarks.size(); i++) {
            showMarks.get(i).remove();
        }
        showMarks.clear();
        showLatLngs.clear();
        if (orderDetail.getRoutes() != null
                && !ValueUtils.isEmpty(orderDetail.getRoutes().getArriveSlat())
                && !ValueUtils.isEmpty(orderDetail.getRoutes().getArriveSlng())) {
            Marker marker = mapAddStartAndEnd(mapFragmentView.mapView.getMap(),
                    new LatLng(Double.valueOf(orderDetail.getRoutes().getArriveSlat()), Double.valueOf(orderDetail.getRoutes().getArriveSlng())),
                    R.drawable.car_route_end_ic);
            showMarks.add(marker);
        }
        if (orderDetail.getRoutes() != null
                && !ValueUtils.isEmpty(orderDetail.getRoutes().getDepartSlat())
                && !ValueUtils.isEmpty(orderDetail.getRoutes().getDepartSlng())) {
            showMarks.add(mapAddStartAndEnd(mapFragmentView.mapView.getMap(),
                    new LatLng(Double.valueOf(orderDetail.getRoutes().getDepartSlat()), Double.valueOf(orderDetail.getRoutes().getDepartSlng())),
                    R.drawable.car_route_start_ic));
        }


        for (Marker m :
                showMarks) {
                showLatLngs.add(m.getPosition());
        }
        zoomToSpan(showLatLngs, mapFragmentView.mapView.getMap(), 200, (CameraUpdate f) -> {
            f.getCameraUpdateFactoryDelegate().paddingBottom = 800;
            return f;
        });
    }

    /**
     * Mirrors each point through the center so the center lies in the middle of the bounds.
     * Example: center (30, 120) and point (31, 121) add (29, 119). A null center adds no points.
     */
    private LatLngBounds getLatLngBounds(LatLng centerpoint, List <LatLng> points) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (centerpoint != null) {
            for (int i = 0; i < points.size(); i++) {
                LatLng p = points.get(i);
                LatLng p2 = new LatLng(centerpoint.latitude * 2 - p.latitude, centerpoint.longitude * 2 - p.longitude);
                builder.include(p);
                builder.include(p2);
            }
        }
        return builder.build();
    }

    /**
     * Smallest bounds containing every given point, in list order.
     */
    public static LatLngBounds getLatLngBounds(List <LatLng> points) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < points.size(); i++) {
            LatLng p = points.get(i);
            builder.include(p);
        }
        return builder.build();
    }

    /**
     * Does nothing for a null or empty list or a null map. Otherwise it builds a bounds update
     * with bias as the margin, lets action adjust or replace it, and moves the camera without
     * animation.
     */
    public static void zoomToSpan(List <LatLng> points, AMap mAMap, int bias, IFunction.Apply <CameraUpdate> action) {
        if (points != null && points.size() > 0) {
            if (mAMap == null) {
                return;
            }
            LatLngBounds bounds = CarOrderDetailWithMapActivity.getLatLngBounds(points);
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, bias);


            int i = update.getCameraUpdateFactoryDelegate().anchorY;

            mAMap.moveCamera(action.apply(update));
        }
    }

    /**
     * Fills the header card. The status icon follows pageType: order status for ORDER pages,
     * approval status otherwise. The car-type line shows the channel name at 17 sp, plus the type
     * in brackets at 14 sp when a type exists. Service type 3 then overwrites that line with plain
     * text and shows the flight arrival. Type 4 shows only the flight arrival, and every other
     * type shows the departure time.
     */
    private void setCardInfo(TaxiOrderDetail orderDetail) {
        carOrderTitleTv.setText(orderDetail.getOrderNo());
        if (orderDetail.getShowStatus() != null) {
            orderStatusImg.setImageDrawable(pageType == CarOrderDetailActivity.PageType.ORDER ?
                    Helper.getOrderStatus(orderDetail.getShowStatus()) :
                    Helper.getOrderApprovalStatus(orderDetail.getCurrentApproStatus()));
        }
        if (!StringUtils.isEmpty(orderDetail.getCarTypeName())
                && !ValueUtils.isEmpty(orderDetail.getPlatform())) {
            carTypeNameTv.setText(new SpanUtils()
                    .append(AppUtils.getChannelType(orderDetail.getPlatform()))
                    .setForegroundColor(Utils.getColor(R.color.color_666))
                    .setFontSize(17, true)
                    .append("(" + orderDetail.getCarTypeName() + ")")
                    .setForegroundColor(Utils.getColor(R.color.color_666))
                    .setFontSize(14, true)
                    .create());
        } else if (!StringUtils.isEmpty(orderDetail.getPlatform())) {
            carTypeNameTv.setText(new SpanUtils()
                    .append(AppUtils.getChannelType(orderDetail.getPlatform()))
                    .setForegroundColor(Utils.getColor(R.color.color_666))
                    .setFontSize(17, true)
                    .create());
        }
        // String.valueOf turns a null service type into "null", so such orders fall through to the
        // last branch.
        if ("3".equals(String.valueOf(orderDetail.getServiceType()))) {
            carTypeNameTv.setText(CarOrderDetailCardViewBinder.getPlatform(orderDetail.getPlatform()) +
                    "（" + orderDetail.getCarTypeName() + "）  " +
                    NiceUtil.defaultString(orderDetail.getRoutes().getRouteCode()));

            String o = String.valueOf(NiceUtil.defaultString(orderDetail.getRoutes().getFlightArrive()));

            SpannableStringBuilder arrive =
                    new SpanUtils().append(String.format("%s %s", o, " 到达"))
                            .setForegroundColor(Utils.getColor(R.color.color_666))
                            .create();
            SpannableStringBuilder sub =
                    new SpanUtils().append("航班到达后" + orderDetail.getRoutes().getFlightDelay() + "分钟")
                            .setForegroundColor(Utils.getColor(R.color.color_666))
                            .setFontSize(14, true)
                            .append("上车")
                            .setFontSize(14, true)
                            .setForegroundColor(Utils.getColor(R.color.color_666))
                            .create();
            dateTimeTv.setText(arrive);
            // The pickup-delay line is shown only when the flight delay is known.
            if (orderDetail.getRoutes().getFlightDelay() == null) {
                carDateTimeTv.setVisibility(View.GONE);
                dateTimeIc.setVisibility(View.GONE);
            } else {
                carDateTimeTv.setVisibility(View.VISIBLE);
                dateTimeIc.setVisibility(View.VISIBLE);
            }
            carDateTimeTv.setText(sub);
        } else if ("4".equals(String.valueOf(orderDetail.getServiceType()))) {
            if (orderDetail.getRoutes() != null && !ValueUtils.isEmpty(orderDetail.getRoutes().getFlightArrive())) {
                dateTimeTv.setText(orderDetail.getRoutes().getFlightArrive());
            }
        } else {
            // A departure date of 0 falls back to the trip date; both are epoch values formatted
            // as yyyy-MM-dd HH:mm.
            dateTimeTv.setText(TimeUtils.longToString(orderDetail.getRoutes().getDepartDate() == 0 ? orderDetail.getTripDate() : orderDetail.getRoutes().getDepartDate(), "yyyy-MM-dd HH:mm"));
            carDateTimeTv.setText("");
            carDateTimeTv.setVisibility(View.GONE);
            dateTimeIc.setVisibility(View.GONE);
        }
        carLocationStartTv.setText(NiceUtil.defaultString(orderDetail.getDepart()));
        carLocationEndTv.setText(NiceUtil.defaultString(orderDetail.getArrive()));
    }

    /**
     * The countdown arrives in milliseconds and the timer counts whole seconds, so 125000 becomes
     * 125 and 1500 becomes 1. Each tick shows the remaining time as mm:ss (95 gives 01:35) and
     * asks for wait info. Completion reloads the detail, which then decides whether a new
     * countdown is needed.
     */
    public void countDown(int countdown) {
        // A previous countdown is disposed first so two timers never update the same views.
        if (timer != null) {
            timer.dispose();
        }
        Timers.countdown(countdown / 1000)
                .subscribe(new Observer <Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        timer = disposable;
                    }

                    @Override
                    public void onNext(Integer integer) {
                        countDownShowTimeTv.setText(TimeUtils.longToString(integer * 1000, "mm:ss"));
                        presenter.getCarWaitInfo(orderNo);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        presenter.getOrderDetail(orderNo);
                    }
                });
    }

    @Override
    public void getOrderDetailFail() {
        titleBar.setRefreshing(false);
    }

    /**
     * 地图上 添加一个起点或终点,返回该点的marker
     *
     * @param aMap
     * @param location
     */
    public static Marker mapAddStartAndEnd(AMap aMap, LatLng location, int source) {

        //动画效果展示
        BitmapDescriptor bitmapDescriptor =
                BitmapDescriptorFactory.fromResource(source);
        //初始化标记
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(location).icon(bitmapDescriptor);
        Marker marker = aMap.addMarker(markerOption);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(600);
        marker.setAnimation(alphaAnimation);
        marker.startAnimation();
        return marker;
    }

    /**
     * Messages reported by the presenter are not shown on this page.
     */
    @Override
    public void getMsgSuccess(String msg) {

    }

    /**
     * Approval results need no handling on this page.
     */
    @Override
    public void approvalSuccess() {

    }

}
