/*
 * Builds the app's home screen: a rotating ad banner, a scrolling notice marquee, up to two
 * article links, a horizontal strip of pending trip orders, and a grid of booking tiles whose
 * availability comes from company settings. `requestDatas` fires presenter requests for company
 * settings, home content, route orders and, at most on certain days' visit counts, a daily tag
 * card. The presenter answers through the `Contract.IndexFmView` callbacks. The settings callback
 * fills the service flag fields, persists them to shared preferences, rebinds the tiles and may
 * open a page. The content and route callbacks store their lists in fields, and the click handlers
 * later index into those lists by position.
 */
package com.velratro.tmc.index.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratro.tmc.H5.H5Activity;
import com.velratro.tmc.H5.H5Route;
import com.velratro.tmc.R;
import com.velratro.tmc.approve.ApproveAllActivity;
import com.velratro.tmc.base.BaseMvpActivity;
import com.velratro.tmc.base.BaseMvpFragment;
import com.velratro.tmc.base.MyList;
import com.velratro.tmc.common.WebActivity;
import com.velratro.tmc.contract.Contract;
import com.velratro.tmc.hotel.activity.HotelOrderDetailActivity;
import com.velratro.tmc.hotel.activity.HotelQueryActivity;
import com.velratro.tmc.index.adapter.IndexRouteAdapter;
import com.velratro.tmc.index.bean.EveryDayTagBean;
import com.velratro.tmc.index.bean.IndexAllInfoBean;
import com.velratro.tmc.index.bean.WaiteOrderBean;
import com.velratro.tmc.livinglaw.bean.ContentManageDto;
import com.velratro.tmc.marquee.MarqueeView;
import com.velratro.tmc.marquee.MultiItemTypeAdapter;
import com.velratro.tmc.marquee.ui.MarqueeTextDelegate;
import com.velratro.tmc.personalcenter.activity.ApplyChuChaiSubmitActivity;
import com.velratro.tmc.plane.PlaneInternationalQuery.PlaneInternationalSheetQueryActivity;
import com.velratro.tmc.plane.activity.PlaneAlterDetailActivity;
import com.velratro.tmc.plane.activity.PlaneOrderDetailActivity;
import com.velratro.tmc.plane.activity.PlaneQueryActivity;
import com.velratro.tmc.presenter.IndexFmPresenterImpl;
import com.velratro.tmc.train.activity.AlterOrderDetailActivity;
import com.velratro.tmc.train.activity.TrainOrderDetailActivity;
import com.velratro.tmc.train.activity.TrainQueryActivity;
import com.velratro.tmc.train.bean.ComSettingBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.usecar.UseCarActivity;
import com.velratro.tmc.usecar.pages.CarOrderDetailWithMapActivity;
import com.velratro.tmc.utils.BannerUtil;
import com.velratro.tmc.utils.DialogUtil;
import com.velratro.tmc.utils.SPUtils;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.TimeUtils;
import com.velratro.tmc.utils.ToastUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.views.TextCategoryView;
import com.velratro.tmc.views.dialog.BottomShareDialogFragment;
import com.velratro.tmc.views.dialog.CenterShareDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.brilero.liubo.niceutil.NiceUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own view contract for the presenter and as the click listener for the marquee, the
 * banner and the two article text views, so each callback below is reached from a different
 * source.
 */
public class IndexFragment extends BaseMvpFragment<Contract.IndexFmView, IndexFmPresenterImpl> implements Contract.IndexFmView, MultiItemTypeAdapter.OnMarqueeItemClickListener, OnBannerListener, View.OnClickListener {
    /**
     * Category codes passed to `jumpPage` and to `requestCompanySettings`; the code given to a
     * settings request comes back unchanged in `companySettingSuccess`, which then jumps to that
     * category.
     */
    public static final int INDEX_PLANE = 0;
    public static final int INDEX_HOTEL = 1;
    public static final int INDEX_TRAIN = 2;
    public static final int INDEX_NET_NEED = 3;
    public static final int INDEX_TRIP = 4;
    public static final int INDEX_APPROVE = 5;
    public static final int INDEX_CAR = 6;
    public static final int INDEX_EXPENSE = 7;
    private Banner banner; // 广告栏
    /**
     * Image paths handed to the banner, rebuilt by `setImags` from the ad list each time home
     * content arrives.
     */
    private List<String> lists; // 图片集合
    private List<String> bannerTitles; // banner下面的title
    private List<String> marqueeDatas; // 跑马灯数据
    /**
     * These three hold the lists from the latest home content response, so click callbacks can map
     * a clicked position back to its item; they stay null until `indexInfoSuccess` runs.
     */
    private List<ContentManageDto> marqueeLists;
    private List<ContentManageDto> bannerLists;
    private List<ContentManageDto> articleLists;
    private MultiItemTypeAdapter<String> multiItemTypeAdapter; // 跑马灯
    private MarqueeView marqueeView;
    private TextCategoryView categoryView;
    private RecyclerView routesRecyclerView;
    private FrameLayout noRoutesLayout;
    private TextView tvArticleContentFirst;
    private TextView tvArticleContentSecond;
    private LinearLayout llArticleFirst;
    private LinearLayout llArticleSecond;
    private View lineFirst;
    private View lineSecond;
    private TextView tvArticleFirstTag;
    private TextView tvArticleSecondTag;

    private List<WaiteOrderBean> routeLists; // 紧急行程数据
    private IndexRouteAdapter routeAdapter; // 紧急行程适配器
    /**
     * Raw setting values copied from the company settings response; each is null until a settings
     * reply containing its key arrives, and only the string "1" lets `jumpPage` open the matching
     * page.
     */
    private String airService;
    private String hotelService;
    private String trainService;
    private String carService;
    private String isExpense;
    private String chuchaiApproveService;
    /**
     * Logged-in user read from local storage in `setViews`; its id and company id are sent with
     * every presenter request here.
     */
    private UserBean userBean;
    private LinearLayout ll;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    @Override
    protected IndexFmPresenterImpl createPresenter() {
        return new IndexFmPresenterImpl();
    }

    @Override
    protected void findViewByIds(View view) {
        banner = (Banner) view.findViewById(R.id.index_banner);
        marqueeView = (MarqueeView) view.findViewById(R.id.index_fragment_marquee);
        categoryView = (TextCategoryView) view.findViewById(R.id.text_category_view);
        routesRecyclerView = (RecyclerView) view.findViewById(R.id.index_fragment_routes_rv);
        noRoutesLayout = (FrameLayout) view.findViewById(R.id.index_fragment_no_routes_layout);
        tvArticleContentFirst = (TextView) view.findViewById(R.id.index_fragment_article_content_first_tv);
        tvArticleContentSecond = (TextView) view.findViewById(R.id.index_fragment_article_content_second_tv);
        llArticleFirst = (LinearLayout) view.findViewById(R.id.index_fragment_article_first_ll);
        llArticleSecond = (LinearLayout) view.findViewById(R.id.index_fragment_article_second_ll);
        lineFirst = view.findViewById(R.id.line_first);
        lineSecond = view.findViewById(R.id.line_second);
        tvArticleFirstTag = (TextView) view.findViewById(R.id.article_first_tag_tv);
        tvArticleSecondTag = (TextView) view.findViewById(R.id.article_second_tag_tv);
        ll = (LinearLayout) view.findViewById(R.id.ad_total_layout_ll);

        tvArticleContentFirst.setOnClickListener(this);
        tvArticleContentSecond.setOnClickListener(this);
        // Giving this layout a click listener makes it clickable, so taps on it are consumed here
        // and do nothing.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Handles taps on the two article titles; each opens `WebActivity` with share and star buttons
     * for the article at index 0 or 1, but only when that article exists and has a non-empty jump
     * URL.
     */
    @Override
    public void onClick(View view) {
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.index_fragment_article_content_first_tv:
                if (articleLists != null && articleLists.size() > 0) {
                    if (!NiceUtil.isEmpty(WebActivity.getJumpUrl(articleLists.get(0)))) {
                        b.putBoolean(WebActivity.IS_SHOW_SHARE_BTN, true);
                        b.putBoolean(WebActivity.IS_SHOW_STAR_BTN, true);
                        b.putSerializable(ContentManageDto.class.getName(), articleLists.get(0));
                        Utils.startAct(WebActivity.class, b);
                    }
                }
                break;
            case R.id.index_fragment_article_content_second_tv:
                // Needs at least two articles, because the second title maps to index 1.
                if (articleLists != null && articleLists.size() > 1) {
                    if (!NiceUtil.isEmpty(WebActivity.getJumpUrl(articleLists.get(1)))) {
                        b.putBoolean(WebActivity.IS_SHOW_SHARE_BTN, true);
                        b.putBoolean(WebActivity.IS_SHOW_STAR_BTN, true);
                        b.putSerializable(ContentManageDto.class.getName(), articleLists.get(1));
                        Utils.startAct(WebActivity.class, b);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void iniData() {
    }

    @Override
    protected void setViews() {
        // Must run before `onResume` and `requestDatas`, which call `getId` on this object and
        // would throw if it were null.
        userBean = SpUtil.getObject(getActivity(), UserBean.class);
        setBannerSettings();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Routes scroll sideways, one card after another.
        linearLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        routesRecyclerView.setLayoutManager(linearLayoutManager);
        routeAdapter = new IndexRouteAdapter(getActivity());
        routesRecyclerView.setAdapter(routeAdapter);
    }

    /**
     * 设置banner的部分属性
     */
    private void setBannerSettings() {
        BannerUtil.setBannerSettings(banner);
        banner.setOnBannerListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().getRoutesDatas(getActivity(), String.valueOf(userBean.getId()), String.valueOf(userBean.getCompanyid()));
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(false);
        immersionBar.navigationBarDarkIcon(false);
        immersionBar.init();
    }

    @Override
    protected void requestDatas() {
        // The code 666 matches no `INDEX_` case, so the `jumpPage(666)` run at the end of
        // `companySettingSuccess` falls to default and opens nothing; this request only loads and
        // caches the settings.
        requestCompanySettings(666);
        getPresenter().getIndexInfo(getActivity(), String.valueOf(userBean.getId()), String.valueOf(userBean.getCompanyid()));
        getPresenter().getRoutesDatas(getActivity(), String.valueOf(userBean.getId()), String.valueOf(userBean.getCompanyid()));
        // Per-day visit counter stored under today's date string, so each new day starts from the
        // default 0.
        int everyDayExposeTimes = (int) SPUtils.get(getContext(), TimeUtils.date2Format(new Date(), "yyyy-MM-dd"), 0);
        // Trace: the first visit of a day reads 0, stores 5 and asks for the daily tag; later
        // visits store 6, 7 and so on without asking. A stored 2 would store 3 and also ask.
        if (everyDayExposeTimes == 2 || everyDayExposeTimes == 0) {
            SPUtils.put(getContext(), TimeUtils.date2Format(new Date(), "yyyy-MM-dd"), everyDayExposeTimes == 0 ? 5 : (++everyDayExposeTimes));
            getTagByEveryDay();
        } else {
            SPUtils.put(getContext(), TimeUtils.date2Format(new Date(), "yyyy-MM-dd"), ++everyDayExposeTimes);
        }
    }

    /**
     * 获取公司设置项
     */
    private void requestCompanySettings(int category) {
        getPresenter().getCompanySetting(getActivity(), category);
    }

    /**
     * 设置分类项
     */
    private void setTextCategoryViews() {
        categoryView.setViewOnClickListener(R.id.category_plane_fl, !TextUtils.isEmpty(airService) && airService.equals("1"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(airService)) {
                    requestCompanySettings(INDEX_PLANE);
                } else {
                    jumpPage(INDEX_PLANE);
                }
            }
        });
        categoryView.setViewOnClickListener(R.id.category_hotel_fl, !TextUtils.isEmpty(hotelService) && hotelService.equals("1"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(hotelService)) {
                    requestCompanySettings(INDEX_HOTEL);
                } else {
                    jumpPage(INDEX_HOTEL);
                }
            }
        });
        categoryView.setViewOnClickListener(R.id.category_train_fl, !TextUtils.isEmpty(trainService) && trainService.equals("1"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(trainService)) {
                    requestCompanySettings(INDEX_TRAIN);
                } else {
                    jumpPage(INDEX_TRAIN);
                }
            }
        });
        // The international request tile shares the flight flag, so it is enabled and disabled
        // together with the flight tile.
        categoryView.setViewOnClickListener(R.id.category_plane_net_fl, !TextUtils.isEmpty(airService) && airService.equals("1"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(airService)) {
                    requestCompanySettings(INDEX_NET_NEED);
                } else {
                    jumpPage(INDEX_NET_NEED);
                }
            }
        });
        categoryView.setViewOnClickListener(R.id.category_trip_fl, !TextUtils.isEmpty(chuchaiApproveService) && chuchaiApproveService.equals("1"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(chuchaiApproveService)) {
                    requestCompanySettings(INDEX_TRIP);
                } else {
                    jumpPage(INDEX_TRIP);
                }
            }
        });
        // Reads the user from storage again instead of using the cached `userBean`, so it reflects
        // the most recently stored approval value.
        categoryView.setViewOnClickListener(R.id.category_apply_fl, (SpUtil.getObject(getActivity(), UserBean.class)).getIfapprove() == 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpPage(INDEX_APPROVE);
            }
        });
        // Same behaviour as the tiles above with the branches swapped: a non-null flag jumps, a
        // null flag requests settings first.
        categoryView.setViewOnClickListener(R.id.category_car_fl, !TextUtils.isEmpty(carService) && carService.equals("1"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(carService)) {
                    jumpPage(INDEX_CAR);
                } else {
                    requestCompanySettings(INDEX_CAR);
                }
            }
        });
        categoryView.setViewOnClickListener(R.id.category_expense_fl, !TextUtils.isEmpty(isExpense) && isExpense.equals("1"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(isExpense)) {
                    jumpPage(INDEX_EXPENSE);
                } else {
                    requestCompanySettings(INDEX_EXPENSE);
                }
            }
        });

    }

    /**
     * 分类项点击方法
     *
     * @param position 分类项整形表示
     */
    private void jumpPage(int position) {
        Class c = null;
        Intent intent = new Intent();
        switch (position) {
            case INDEX_PLANE:
                if (!TextUtils.isEmpty(airService) && airService.equals("1")) {
                    c = PlaneQueryActivity.class;
                    // Flight, hotel and train openings also log an analytics event named after the
                    // product.
                    MobclickAgent.onEvent(getActivity(), "air");
                } else {
                    ToastUtils.showTextToast("贵公司未开启机票预订功能");
                    return;
                }
                break;
            case INDEX_HOTEL:
                if (!TextUtils.isEmpty(hotelService) && hotelService.equals("1")) {
                    c = HotelQueryActivity.class;
                    MobclickAgent.onEvent(getActivity(), "hotel");
                } else {
                    ToastUtils.showTextToast("贵公司未开启酒店预订功能");
                    return;
                }
                break;
            case INDEX_TRAIN:
                if (!TextUtils.isEmpty(trainService) && trainService.equals("1")) {
                    c = TrainQueryActivity.class;
                    MobclickAgent.onEvent(getActivity(), "train");
                } else {
                    ToastUtils.showTextToast("贵公司未开启火车票预订功能");
                    return;
                }
                break;
            case INDEX_NET_NEED:
                if (!TextUtils.isEmpty(airService) && airService.equals("1")) {
                    c = PlaneInternationalSheetQueryActivity.class;
                } else {
                    ToastUtils.showTextToast("贵公司未开启国际需求单预订功能");
                    return;
                }
                break;
            case INDEX_TRIP:
                if (!TextUtils.isEmpty(chuchaiApproveService) && chuchaiApproveService.equals("1")) {
                    c = ApplyChuChaiSubmitActivity.class;
                } else {
                    ToastUtils.showTextToast("贵公司未开启出差申请单功能");
                    return;
                }
                break;
            case INDEX_APPROVE:
                if ((SpUtil.getObject(getActivity(), UserBean.class)).getIfapprove() == 1) {// 1表示有审批权限
                    c = ApproveAllActivity.class;
                } else {
                    ToastUtils.showTextToast("没有审批权限");
                    return;
                }
                break;
            case INDEX_CAR:
                if (!TextUtils.isEmpty(carService) && carService.equals("1")) {
                    c = UseCarActivity.class;
                } else {
                    ToastUtils.showTextToast("贵公司未开启用车预订功能");
                    return;
                }
                break;
            case INDEX_EXPENSE:
                if (!TextUtils.isEmpty(isExpense) && isExpense.equals("1")) {
                    // Launches the expense page through the H5 container rather than an Intent, so
                    // it bypasses the `startActivity` step below.
                    H5Activity.launch(getActivity(), "index", "", H5Route.EXPENSE_BOOK);
                } else {
                    ToastUtils.showTextToast("贵公司未开启报销单功能");
                    return;
                }
                break;
            default:
                break;
        }
        if (c != null) {
            intent.setClass(getActivity(), c);
            startActivity(intent);
        }
    }


    /**
     * 公司设置返回成功时的处理方法
     */
    @Override
    public void companySettingSuccess(ComSettingBean comSettingBean, int category) {
        if (comSettingBean.getProductSet() == null) {
            return;
        }
        // A `TypeToken` is needed because Gson cannot recover the generic element type of `MyList`
        // from a plain class literal.
        Type type = new TypeToken<MyList<ComSettingBean.ProductSetBean.ProconfvalueBean>>() {}.getType();
        Gson gson = new Gson();
        // `proconfvalue` holds the settings as a JSON array string of name/value entries; Gson
        // returns null for a null or empty input, which the check below catches.
        MyList<ComSettingBean.ProductSetBean.ProconfvalueBean> myList = gson.fromJson(comSettingBean.getProductSet().getProconfvalue(), type);
        if (myList == null) {
            return;
        }
        // Stores the parsed list back on the bean before persisting it, so later readers of the
        // stored bean get the decoded entries and do not need to parse again.
        comSettingBean.getProductSet().setProconfValue(myList);
        SpUtil.putObject(getActivity(), comSettingBean);

        // Each entry is matched by name and its value copied into shared preferences under a fixed
        // key. The service entries are also copied into the flag fields used by the tiles. Names
        // that match no check are ignored; if a name repeats, the last entry wins.
        for (int i = 0; i < myList.size(); i++) {
            ComSettingBean.ProductSetBean.ProconfvalueBean temp = myList.get(i);
            if (temp == null) {
                continue;
            }
            if ("isexpense".equals(temp.getName())) {
                this.isExpense = temp.getValue();
                SPUtils.put(getActivity(), "isexpense", temp.getValue());
            }
            if ("showservice".equals(temp.getName())) {
                SPUtils.put(getActivity(), "showservicefee", temp.getValue());
            }
            if ("dkhkaiqi".equals(temp.getName())) {
                SPUtils.put(getActivity(), "dkhstatus", temp.getValue());
            }
            if ("kaiqiair".equals(temp.getName())) {
                this.airService = temp.getValue();
                SPUtils.put(getActivity(), "airServiceOpen", airService);
            }
            if ("kaiqihotel".equals(temp.getName())) {
                this.hotelService = temp.getValue();
                SPUtils.put(getActivity(), "hotelServiceOpen", hotelService);
            }
            if ("kaiqitaxiair".equals(temp.getName())) {
                this.carService = temp.getValue();
                SPUtils.put(getActivity(), "carServiceOpen", carService);
            }
            if ("kaiqitrain".equals(temp.getName())) {
                this.trainService = temp.getValue();
                SPUtils.put(getActivity(), "trainServiceOpen", trainService);
            }
            if ("kaiqiccsq".equals(temp.getName())) {
                this.chuchaiApproveService = temp.getValue();
                SPUtils.put(getActivity(), "tripServiceOpen", chuchaiApproveService);
            }
            if ("uplodcertificate".equals(temp.getName())) {
                SPUtils.put(getActivity(), "APPLY_UPLOD_CERTIFICATE", temp.getValue());
            }
            if ("businessbook".equals(temp.getName())) {
                SPUtils.put(getActivity(), "businessbook", temp.getValue());
            }
            if ("bookroute".equals(temp.getName())) {
                SPUtils.put(getActivity(), "bookroute", temp.getValue());
            }
            if ("showair".equals(temp.getName())) {
                SPUtils.put(getActivity(), "showair", temp.getValue());
            }
            if ("showhotel".equals(temp.getName())) {
                SPUtils.put(getActivity(), "showhotel", temp.getValue());
            }
            if ("showtrain".equals(temp.getName())) {
                SPUtils.put(getActivity(), "showtrain", temp.getValue());
            }
            if ("showyusuan".equals(temp.getName())) {
                SPUtils.put(getActivity(), "showyusuan", temp.getValue());
            }
            if ("gwprice".equals(temp.getName())) {
                SPUtils.put(getActivity(), "planegwprice", temp.getValue());
            }
            if ("jpautoticket".equals(temp.getName())) {
                SPUtils.put(getActivity(), "planeautoticket", temp.getValue());
            }

        }
        // Rebinding must come after the loop so the enabled states use the new flags; the jump
        // comes last so it sees those flags too.
        setTextCategoryViews();
        jumpPage(category);
    }

    /**
     * 公司设置返回失败时的处理方法
     */
    @Override
    public void companySettingFailed(String msg) {
        // Shows the server message in an error dialog; the flags and tiles are left unchanged.
        DialogUtil.errorDialog(getActivity(), msg);
    }

    @Override
    public void routeOrderSuccess(List<WaiteOrderBean> routeOrderBeen) {
        if (routeOrderBeen == null || routeOrderBeen.size() <= 0) {
            noRoutesLayout.setVisibility(View.VISIBLE);
            routesRecyclerView.setVisibility(View.GONE);
            return;
        }
        noRoutesLayout.setVisibility(View.GONE);
        routesRecyclerView.setVisibility(View.VISIBLE);
        routeAdapter.setRouteOrderDatas(routeOrderBeen);
        routeAdapter.notifyDataSetChanged();
        // Rebinding here ties click positions to the list just shown, so a position always indexes
        // the data that is on screen.
        setItemLayoutClick(routeOrderBeen);
    }

    @Override
    public void routeOrderFailed() {
        noRoutesLayout.setVisibility(View.VISIBLE);
        routesRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void indexInfoSuccess(IndexAllInfoBean data) {
        bannerLists = data.getAdsenseModel();
        marqueeLists = data.getNoticModel();
        articleLists = data.getArticleModel();
        if (bannerLists != null && bannerLists.size() > 0) {
            updateBanner(bannerLists);
        }
        // Started whether or not new images arrived, so the banner also runs with the images it
        // already had.
        banner.start();
        if (marqueeLists != null && marqueeLists.size() > 0) {
            updateMarquee(marqueeLists);
        }
        if (articleLists != null && articleLists.size() > 0) {
            updateArticle(articleLists);
        } else {
            llArticleFirst.setVisibility(View.GONE);
            llArticleSecond.setVisibility(View.GONE);
            lineSecond.setVisibility(View.GONE);
            lineFirst.setVisibility(View.GONE);
        }
    }

    @Override
    public void indexInfoFailed(String msg) {
        // Starts the banner with whatever images it already holds, then shows the error message.
        banner.start();
        ToastUtils.showTextToast(msg);
    }

    /**
     * 设置紧急行程点击事件
     */
    private void setItemLayoutClick(final List<WaiteOrderBean> data) {
        if (routeAdapter != null) {
            routeAdapter.setRouteOrderItemClickListener(new IndexRouteAdapter.RouteOrderItemClickListener() {
                @Override
                public void routeItemClick(String ordertype, int position) {
                    if (TextUtils.isEmpty(ordertype)) return;
                    switch (ordertype) {
                        case "air":
                            Intent intentAir = new Intent(getActivity(), PlaneOrderDetailActivity.class);
                            intentAir.putExtra("orderNo", data.get(position).getOrderNo());
                            startActivity(intentAir);
                            break;
                        case "hotel":
                            Intent intentHotel = new Intent(getActivity(), HotelOrderDetailActivity.class);
                            intentHotel.putExtra("orderNo", data.get(position).getOrderNo());
                            // The hotel detail page also gets a fixed "tag" extra that the other
                            // order types do not receive.
                            intentHotel.putExtra("tag", "per");
                            startActivity(intentHotel);
                            break;
                        case "train":
                            Intent intentTrain = new Intent(getActivity(), TrainOrderDetailActivity.class);
                            intentTrain.putExtra("orderNo", data.get(position).getOrderNo());
                            startActivity(intentTrain);
                            break;
                        case "taxi":
                            // Car orders open through a static launcher that requires the host
                            // activity to be a `BaseMvpActivity`; any other host fails the cast.
                            CarOrderDetailWithMapActivity.launchByOrderNo(((BaseMvpActivity) getActivity()), data.get(position).getOrderNo());
                            break;
                        case "airChange":
                            Intent intentAlertPlane = new Intent(getActivity(), PlaneAlterDetailActivity.class);
                            intentAlertPlane.putExtra("orderNo", data.get(position).getOrderNo());
                            startActivity(intentAlertPlane);
                            break;
                        case "trainChange":
                            Intent intentAlertTrain = new Intent(getActivity(), AlterOrderDetailActivity.class);
                            intentAlertTrain.putExtra("orderNo", data.get(position).getOrderNo());
                            startActivity(intentAlertTrain);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * 更新广告栏
     */
    private void updateBanner(List<ContentManageDto> bannerLists) {
        setImags(bannerLists);
        banner.setImages(lists);
    }

    /**
     * 更新跑马灯
     */
    private void updateMarquee(List<ContentManageDto> list) {
        marqueeDatas = new ArrayList<>();
        for (ContentManageDto contentManageDto : list) {
            marqueeDatas.add(contentManageDto.getTitle());
        }
        multiItemTypeAdapter = new MultiItemTypeAdapter<>(getActivity(), marqueeDatas);
        multiItemTypeAdapter.addItemViewDelegate(new MarqueeTextDelegate());
        marqueeView.setAdapter(multiItemTypeAdapter);
        multiItemTypeAdapter.setOnMarqueeItemClickListener(this);
    }

    /**
     * Called only with a non-empty list. With two or more items, both rows get a title and the
     * second gets its tag; with exactly one item, the second row and its divider are hidden. The
     * first tag is set in both cases.
     */
    private void updateArticle(List<ContentManageDto> list) {
        if (list.size() > 1) {
            tvArticleContentFirst.setText(list.get(0).getTitle());
            tvArticleContentSecond.setText(list.get(1).getTitle());
            tvArticleSecondTag.setText(list.get(1).getTag());
        } else {
            tvArticleContentFirst.setText(list.get(0).getTitle());
            llArticleSecond.setVisibility(View.GONE);
            lineSecond.setVisibility(View.GONE);
        }
        tvArticleFirstTag.setText(list.get(0).getTag());
    }

    /**
     * 设置图片信息
     */
    private void setImags(List<ContentManageDto> lists) {
        this.lists = new ArrayList<>();
        bannerTitles = new ArrayList<>();
        for (ContentManageDto contentManageDto : lists) {
            this.lists.add(contentManageDto.getImgPath());
        }

    }

    /**
     * 跑马灯的点击事件回调
     */
    @Override
    public void onMarqueeItemClick(int position) {
        if (!NiceUtil.isEmpty(WebActivity.getJumpUrl(marqueeLists.get(position)))) {
            Bundle b = new Bundle();
            b.putString(WebActivity.TOOLBAR_TITLE, "系统公告");
            b.putSerializable(ContentManageDto.class.getName(), marqueeLists.get(position));
            Utils.startAct(WebActivity.class, b);
        }
    }

    /**
     * Autoplay is tied to visibility, so the banner rotates only between `onStart` and `onStop`.
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * banner点击事件监听
     */
    @Override
    public void OnBannerClick(int position) {
        if (bannerLists != null && bannerLists.size() > 0) {
            if (!NiceUtil.isEmpty(WebActivity.getJumpUrl(bannerLists.get(position)))) {
                Bundle b = new Bundle();
                b.putString(WebActivity.TOOLBAR_TITLE, "系统公告");
                b.putSerializable(ContentManageDto.class.getName(), bannerLists.get(position));
                Utils.startAct(WebActivity.class, b);
            }
        }
    }

    /**
     * Requests the daily tag card; the reply arrives in `tagEveryDaySuccess` or
     * `tagEveryDayFailed`.
     */
    private void getTagByEveryDay() {
        getPresenter().getTagByEveryDay(getActivity(), String.valueOf(userBean.getId()), String.valueOf(userBean.getCompanyid()));
    }

    @Override
    public void tagEveryDaySuccess(EveryDayTagBean data) {
        if (data != null) {
            shareEveryDayTagDialog(data);
        }
    }

    @Override
    public void tagEveryDayFailed(String msg) {
        ToastUtils.showTextToast(msg);
    }

    /**
     * Shows the daily card in a centered dialog built from the card's image, day, month and text;
     * confirming hands the dialog's bitmap to the share sheet.
     */
    private void shareEveryDayTagDialog(EveryDayTagBean data) {
        CenterShareDialogFragment centerShareDialogFragment = new CenterShareDialogFragment.Builder()
                .setDialogImageUrl(data.getImgUrl())
                .setDialogDayOfDate(data.getDayTagDay())
                .setDialogMonthOfDate(data.getDayMonth())
                .setDialogContentText(data.getContent())
                .setDialogGravity(0)
                .setDialogAnimationType(1)
                .build();
        centerShareDialogFragment.setViewsClickListener(new CenterShareDialogFragment.OnViewsClickListener() {
            @Override
            public void onConfirmListener(Bitmap bitmap) {
                sharePictureToWX(bitmap);
            }
        });
        centerShareDialogFragment.show(getFragmentManager(), "centerShareDialog");
    }

    /**
     * Opens a bottom sheet offering chat or moments sharing of the bitmap. Each option first
     * checks that the WEIXIN client is installed and does nothing if it is not. The same bitmap is
     * used as both the image and its thumbnail.
     */
    private void sharePictureToWX(final Bitmap bitmap) {
        BottomShareDialogFragment bottomShareDialogFragment = new BottomShareDialogFragment.Builder()
                .setDialogGravity(1)
                .setDialogAnimationType(0)
                .build();
        bottomShareDialogFragment.setViewsClickListener(new BottomShareDialogFragment.OnViewsClickListener() {
            @Override
            public void onShareWXFriend() {
                if (UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                    UMImage umImage = new UMImage(getActivity(), bitmap);
                    umImage.setThumb(new UMImage(getActivity(), bitmap));
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umImage).share();
                }
            }

            @Override
            public void onShareWXCircle() {
                if (UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                    UMImage umImage = new UMImage(getActivity(), bitmap);
                    umImage.setThumb(new UMImage(getActivity(), bitmap));
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umImage).share();
                }
            }
        });
        bottomShareDialogFragment.show(getFragmentManager(), "bottomShareDialog");
    }

}
