/*
 * Shows a hotel search result list with pull-to-refresh and paging, plus a four-item filter bar
 * for sort order, price and star, location area, and brand, facility and other filters. A
 * PHotelList presenter holds the query and loads pages. It calls back through the
 * ViewManager_hotellist methods here to update dates, keyword, bottom tabs, empty and error views
 * and the refresh footer. Filter bar choices, bottom-tab dialogs and results from child screens
 * are turned into presenter calls that change the query and reload. Two extra requests, for brands
 * and for the location areas of the current city code, fill filter items by fixed position. That
 * makes the order in which items are added in initView part of the contract.
 */
package com.velratro.tmc.hotel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.BindsItself;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.common.CldActivity;
import com.velratro.tmc.hotel.adapter.HotelNewListAdapter;
import com.velratro.tmc.hotel.bean.HotelCheckedBean;
import com.velratro.tmc.hotel.bean.HotelListLocationBean;
import com.velratro.tmc.hotel.bean.HotelNewFileBean;
import com.velratro.tmc.hotel.bean.HotelNewListBean;
import com.velratro.tmc.hotel.bean.HotelNewListParams;
import com.velratro.tmc.hotel.interfaces.ViewManager_hotellist;
import com.velratro.tmc.hotel.viewbinder.FilterBrand.FilterBrand;
import com.velratro.tmc.hotel.viewbinder.FilterBrand.FilterBrandFilterBarViewBinder;
import com.velratro.tmc.hotel.viewbinder.FilterBrand.HotelNewFilterBean;
import com.velratro.tmc.hotel.viewbinder.FilterCity.FilterCity;
import com.velratro.tmc.hotel.viewbinder.FilterCity.FilterCityFilterBarViewBinder;
import com.velratro.tmc.hotel.viewbinder.FilterSort.FilterSort;
import com.velratro.tmc.hotel.viewbinder.FilterSort.FilterSortCellData;
import com.velratro.tmc.hotel.viewbinder.FilterSort.FilterSortFilterBarViewBinder;
import com.velratro.tmc.hotel.viewbinder.StarPrice;
import com.velratro.tmc.hotel.viewbinder.StarPriceFilterBarViewBinder;
import com.velratro.tmc.hotel.viewbinder.TitleFilterBarViewBinder;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.net.RxTransformer;
import com.velratro.tmc.net.cancle.ApiCancleManager;
import com.velratro.tmc.p.PHotelList;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.CommonRequestParams;
import com.velratro.tmc.utils.DeviceUtils;
import com.velratro.tmc.utils.DialogUtil;
import com.velratro.tmc.utils.MUtils;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.TimeUtil;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.views.EmptyView;
import com.velratro.tmc.views.MyDialog;
import com.velratro.tmc.views.dialog.DialogListFragment;
import com.velratro.tmc.views.dialog.HotelPriceDialogFragment;
import com.brilero.liubo.ifunction.IFunction;
import com.brilero.liubo.niceutil.NiceUtil;
import com.liubo.filterbar.FilterBar;
import com.liubo.filterbar.FilterBarItem;
import com.liubo.filterbar.SelectBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 酒店列表
 */
@BindsItself
public class HotelListActivity extends BaseActivity implements ViewManager_hotellist,
        HotelNewListAdapter.OnHotelListItemClickListener, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    /**
     * Hotel results list; it gets a vertical layout manager in initView and its adapter comes from
     * the presenter through setAdapter.
     */
    @BindView(R.id.hotel_list_lv)
    RecyclerView recyclerView;
    /**
     * Shown instead of the list when there is no network, no matching data or a load error;
     * setEmptyView and the MUtils error helpers toggle it against refreshLayout.
     */
    @BindView(R.id.empty_view)
    EmptyView empty_view;
    /**
     * Shows the current keyword or search name and also opens the keyword screen when tapped;
     * getKeyWord returns its trimmed text.
     */
    @BindView(R.id.hotel_list_keyword_tv)
    TextView keyword;
    /**
     * Check-in and check-out labels drop the first five characters of the presenter's date, so a
     * yyyy-MM-dd value is shown as MM-dd.
     */
    @BindView(R.id.hotel_list_checkin_tv)
    TextView checkInDate;
    @BindView(R.id.hotel_list_checkout_tv)
    TextView checkOutDate;
    /**
     * Keyword clear button, visible only while the query's key value is non-empty (see
     * setDelVisibility).
     */
    @BindView(R.id.hotel_list_del)
    View del;
    /**
     * Shows the city name; it only gets a click listener when the presenter says the screen was
     * not opened from a trip application.
     */
    @BindView(R.id.hotel_list_change_city_tv)
    TextView tvClickCity;
    /**
     * Looked up by id in initView rather than bound, so it is null until initView has run; every
     * refresh and load-more callback uses it.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Bottom tabs whose icon and text colour are switched between normal and checked by the
     * set*State callbacks.
     */
    @BindView(R.id.hotel_list_bottom_location)
    TextView tvBottomLocation;
    @BindView(R.id.hotel_list_bottom_filt)
    TextView tvBottomFilt;
    @BindView(R.id.hotel_list_bottom_sort)
    TextView tvBottomSort;
    @BindView(R.id.hotel_list_bottom_level)
    TextView tvBottomPriceStar;
    @BindView(R.id.hotel_list_ll)
    LinearLayout bottom_ll;
    private BottomSheetBehavior bottomSheetBehavior;

    private int sliceValue = 50;


    /**
     * Presenter created in initData; initView reads its star, price and min/max state, so initData
     * has to run first.
     */
    private PHotelList pHotelList;
    /**
     * Items are added in the order sort (0), price/star (1), location (2), brand filters (3);
     * cityChange and getBrandData reach items by these indices.
     */
    @BindView(R.id.filter_bar)
    FilterBar<FilterBarItem> filterBar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_list_new;
    }

    /**
     * Views are bound before the presenter is built so that presenter callbacks into this view
     * find bound widgets; init then reads the query from the launching intent.
     */
    @Override
    protected void initData() {
        ButterKnife.bind(this);
        pHotelList = new PHotelList(this, this);
        pHotelList.init(getIntent());
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.hotel_list_lv_refresh);
        // The adapter is not set here; the presenter supplies it later through setAdapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // Applies the chosen item when the user confirms a filter panel and then redraws the bar;
        // the last argument rebuilds an item through Utils.convertByJson using the item's own
        // class.
        filterBar.ready(new TitleFilterBarViewBinder(), item -> {
                    if (item instanceof FilterSort) {
                        //排序
                        FilterSort filterSort = (FilterSort) item;
                        // The recommended option at index 0 is cleared for the check and then
                        // restored, so only a non-default choice marks the sort item as selected.
                        boolean recommend_temp = filterSort.getSelectBeans().get(0).isSelect();
                        filterSort.getSelectBeans().get(0).setSelect(false);
                        filterSort.setSelect(NiceUtil.forEachCheck(filterSort.getSelectBeans(), SelectBean::isSelect));
                        filterSort.getSelectBeans().get(0).setSelect(recommend_temp);
                        // Example: choosing "价格高→低" keeps num 2, names the item after that option
                        // and sends code "PD". Choosing the recommended option sets num to -1,
                        // leaves the item unselected and sends index 0's code "D".
                        filterSort.setName(filterSort.getNum() == 0 ? "推荐排序" :
                                filterSort.getSelectBeans().get(filterSort.getNum()).getName());
                        filterSort.setNum(filterSort.isSelect() ? filterSort.getNum() : -1);
                        // When num is -1 the code of index 0 is sent, which is the recommended
                        // sort.
                        pHotelList.bottomDialogClickRefresh(filterSort.getSelectBeans().get(filterSort.getNum() != -1 ? filterSort.getNum() : 0).getCode());
                    } else if (item instanceof StarPrice) {
                        // Copies the panel's slider values and checked lists into the presenter,
                        // so the bottom-tab dialog later opens with the same state.
                        StarPrice starPrice = (StarPrice) item;
                        pHotelList.setMinPriceValue(starPrice.getMinPriceValue());
                        pHotelList.setMaxPriceValue(starPrice.getMaxPriceValue());
                        pHotelList.setmStarDatas(starPrice.getGetmStarDatas());
                        pHotelList.setmPriceDatas(starPrice.getGetmPriceDatas());
                        // rangePrice has to be rebuilt here because the next two lines read it.
                        setPriceParams(starPrice.getMinPrice(), starPrice.getMaxPrice());
                        starPrice.setSelect(!NiceUtil.isEmpty(rangePrice) || !NiceUtil.isEmpty(starPrice.getStarRate()));
                        // The presenter gets the star rate and the range text, for example
                        // "150-300", and reloads with them.
                        pHotelList.priceStarDialogClick(starPrice.getStarRate(), rangePrice);
                    } else if (item instanceof FilterCity) {
                        //城市
                        FilterCity filterCity = (FilterCity) item;
                        // Wraps the chosen area in an intent under "locationBean", the same shape
                        // receiveLocation gets from the fuzzy-search screen result.
                        Intent intent = new Intent();
                        intent.putExtra("locationBean", filterCity.getData());
                        // Index 0 is the "不限" entry that cityChange inserts, so num 0 means no
                        // area: the item stays unselected and its title goes back to "位置区域".
                        filterCity.setSelect(filterCity.getNum() != 0);
                        filterCity.setName(filterCity.getNum() == 0 ? "位置区域" :
                                filterCity.getSelectBeans().get(filterCity.getNum()).getNameCn());
                        pHotelList.receiveLocation(intent);
                        // The keyword label shows the presenter's search name after the location
                        // is applied.
                        keyword.setText(pHotelList.getSearchName());
                    } else if (item instanceof FilterBrand) {
                        //筛选
                        FilterBrand filterBrand = (FilterBrand) item;
                        // Collects ids of checked, non-empty brand beans from tab 0, which
                        // getBrandData fills from the server; the mapper returns null for beans
                        // that do not qualify.
                        ArrayList<String> brands = new ArrayList<>();
                        NiceUtil.forEach((ArrayList<HotelNewFileBean>) filterBrand.getDatas().get(0).getDatas(), (HotelNewFileBean i) -> NiceUtil.forEachSplitToList(i.getLists(), new HashMap<ArrayList, IFunction.RunR>() {{
                            put(brands, (IFunction.RunR<Object, Object>) o -> {
                                if (o instanceof HotelNewFileBean.HotelNewBrandBean) {
                                    HotelNewFileBean.HotelNewBrandBean brandBean = (HotelNewFileBean.HotelNewBrandBean) o;
                                    if (brandBean.isChecked() && !NiceUtil.isEmpty(brandBean.getId())) {
                                        return brandBean.getId();
                                    }
                                }
                                return null;
                            });
                        }}));
                        // Facility numbers from tab 1 are read as text; a checked bean is skipped
                        // when that text is empty or "0".
                        ArrayList<String> facsNo = new ArrayList<>();
                        NiceUtil.forEach((ArrayList<HotelNewFileBean>) filterBrand.getDatas().get(1).getDatas(), (HotelNewFileBean i) -> NiceUtil.forEachSplitToList(i.getLists(), new HashMap<ArrayList, IFunction.RunR>() {{
                            put(facsNo, (IFunction.RunR<Object, Object>) o -> {
                                if (o instanceof HotelNewFileBean.HotelNewBrandBean) {
                                    HotelNewFileBean.HotelNewBrandBean brandBean = (HotelNewFileBean.HotelNewBrandBean) o;
                                    if (brandBean.isChecked() && !NiceUtil.isEmpty(String.valueOf(brandBean.getFacilityNo()))
                                            && !"0".equals(String.valueOf(brandBean.getFacilityNo()))) {
                                        return String.valueOf(brandBean.getFacilityNo());
                                    }
                                }
                                return null;
                            });
                        }}));
                        // Other-filter codes from tab 2 are collected the same way, keeping only
                        // checked beans with a non-empty code.
                        ArrayList<String> otherCode = new ArrayList<>();
                        NiceUtil.forEach((ArrayList<HotelNewFileBean>) filterBrand.getDatas().get(2).getDatas(), (HotelNewFileBean i) -> NiceUtil.forEachSplitToList(i.getLists(), new HashMap<ArrayList, IFunction.RunR>() {{
                            put(otherCode, (IFunction.RunR<Object, Object>) o -> {
                                if (o instanceof HotelNewFileBean.HotelNewBrandBean) {
                                    HotelNewFileBean.HotelNewBrandBean brandBean = (HotelNewFileBean.HotelNewBrandBean) o;
                                    if (brandBean.isChecked() && !NiceUtil.isEmpty(brandBean.getOtherfilterCode())) {
                                        return brandBean.getOtherfilterCode();
                                    }
                                }
                                return null;
                            });
                        }}));
                        // The extras use the same keys as the filter screen's result; the title
                        // lists are sent empty.
                        Intent intent = new Intent();
                        intent.putExtra("brandId", brands);
                        intent.putExtra("facilities", facsNo);
                        intent.putExtra("othercodes", otherCode);
                        intent.putExtra("brandTitles", new ArrayList<>());
                        intent.putExtra("otherTitles", new ArrayList<>());
                        pHotelList.receiveFiltData(intent);
                    }
                    // Redraws the bar so the changed name and selected colour of the item show.
                    filterBar.notifyDataSetChanged();
                }, args -> Utils.convertByJson(args, args.getClass())
        );
        // Each item class needs its own binder registered before the bar can draw that item's
        // panel.
        filterBar.register(FilterCity.class, new FilterCityFilterBarViewBinder());
        filterBar.register(FilterBrand.class, new FilterBrandFilterBarViewBinder());
        filterBar.register(StarPrice.class, new StarPriceFilterBarViewBinder());
        filterBar.register(FilterSort.class, new FilterSortFilterBarViewBinder());
        //排序
        filterBar.addData(getFilterSortData(
                new FilterBarItem.Builder<>(new FilterSort())
                        .setName("排序方式")
                        .setSelectColor(Color.parseColor("#D21478"))
                        .setSelectDrawable(R.drawable.filter_bar_select_ic)
                        .setUnSelectDrawable(R.drawable.filter_unselect_ic)
                        .setUNSelectColor(Color.parseColor("#383F4F"))
                        .build()
        ));
        // Added second, at index 1. It receives the presenter so its options start with the
        // presenter's current star and price choices.
        filterBar.addData(getFilterStarPrice(
                new FilterBarItem.Builder<>(new StarPrice())
                        .setName("价格星级")
                        .setSelectColor(Color.parseColor("#D21478"))
                        .setSelectDrawable(R.drawable.filter_bar_select_ic)
                        .setUnSelectDrawable(R.drawable.filter_unselect_ic)
                        .setUNSelectColor(Color.parseColor("#383F4F"))
                        .build(), pHotelList
        ));
        //城市
        filterBar.addData(getFilterCity(new FilterBarItem.Builder<>(new FilterCity())
                .setName("位置区域")
                .setSelectColor(Color.parseColor("#D21478"))
                .setSelectDrawable(R.drawable.filter_bar_select_ic)
                .setUnSelectDrawable(R.drawable.filter_unselect_ic)
                .setUNSelectColor(Color.parseColor("#383F4F"))
                .build()));
        //筛选
        filterBar.addData(getFilterBrand(
                new FilterBarItem.Builder<>(new FilterBrand())
                        .setName("筛选")
                        .setSelectColor(Color.parseColor("#D21478"))
                        .setSelectDrawable(R.drawable.filter_bar_select_ic)
                        .setUnSelectDrawable(R.drawable.filter_unselect_ic)
                        .setUNSelectColor(Color.parseColor("#383F4F"))
                        .build()));
        // Draws the four items once they are all added; the area and brand lists are filled later
        // by cityChange and getBrandData.
        filterBar.notifyDataSetChanged();
    }

    /**
     * Builds three tabs: brand (selected first and empty until getBrandData fills it), facilities
     * as one group from AppUtils, and other options. The latter two are passed through
     * HotelFiltActivity.addLimitless with the tags "facs" and "other".
     */
    private FilterBrand getFilterBrand(FilterBarItem data) {
        FilterBrand FilterBrand = (FilterBrand) data;
        FilterBrand.setDatas(new ArrayList<HotelNewFilterBean>() {{
            HotelNewFilterBean bean = new HotelNewFilterBean("品牌");
            bean.setSelect(true);
            add(bean);
            add(new HotelNewFilterBean("设施").setDatas(
                    HotelFiltActivity.addLimitless(getFileRoot(AppUtils.getHotelFacilities()), "facs")));
            add(new HotelNewFilterBean("其他").setDatas(
                    HotelFiltActivity.addLimitless(AppUtils.getHotelOtherDatas(), "other")));
        }});
        return FilterBrand;
    }

    /**
     * Wraps a flat facility list into a single group with title type 0, the shape the facilities
     * tab expects.
     */
    private List<HotelNewFileBean> getFileRoot(List<HotelNewFileBean.HotelNewBrandBean> hotelFacilities) {
        return new ArrayList<HotelNewFileBean>() {{
            HotelNewFileBean fileBean = new HotelNewFileBean();
            fileBean.setLists(hotelFacilities);
            fileBean.setTitleType(0);
            add(fileBean);
        }};
    }

    /**
     * Only casts; its area options are set by cityChange once the city's locations load.
     */
    private FilterCity getFilterCity(FilterBarItem data) {
        return (FilterCity) data;
    }

    /**
     * Fills the star options (不限, then codes "0,1,2,", "3,", "4,", "5,") and six price ranges. It
     * copies in the presenter's checked choices and derives rangePrice and the selected flag from
     * the presenter's min and max.
     */
    private StarPrice getFilterStarPrice(FilterBarItem data, PHotelList pHotelList) {
        StarPrice starPrice = (StarPrice) data;
        List<HotelCheckedBean> getmStarDatas = starPrice.getGetmStarDatas();
        getmStarDatas.add(new HotelCheckedBean("不限", "", true));
        starPrice.getGetmStarDatas().add(new HotelCheckedBean("经济", "0,1,2,", false));
        starPrice.getGetmStarDatas().add(new HotelCheckedBean("三星/舒适", "3,", false));
        starPrice.getGetmStarDatas().add(new HotelCheckedBean("四星/高档", "4,", false));
        starPrice.getGetmStarDatas().add(new HotelCheckedBean("五星/豪华", "5,", false));

        // For stars this runs when the presenter's list does not hold exactly 4 entries. If that
        // list is empty the loop body never runs and "不限" stays checked; otherwise "不限" is
        // unchecked and options matching a checked entry's content are checked.
        if (pHotelList.mStarDatas.size() != starPrice.getGetmStarDatas().size() - 1) {//当前选中项位置发生变化时需要删除之前的选中项勾选状态
            NiceUtil.forEach((ArrayList<HotelCheckedBean>) pHotelList.mStarDatas, (HotelCheckedBean hotelCityBean) -> {
                starPrice.getGetmStarDatas().get(0).setChecked(false);
                NiceUtil.forEach((ArrayList<HotelCheckedBean>) starPrice.getGetmStarDatas(), (HotelCheckedBean hotelCityBean1) -> {
                    if (hotelCityBean.isChecked() && hotelCityBean.getContent().equals(hotelCityBean1.getContent()))
                        hotelCityBean1.setChecked(true);
                });
            });
        }

        // "不限" starts checked only when the presenter's max still equals the 1000 default.
        starPrice.getGetmPriceDatas().add(new HotelCheckedBean("不限", minPriceDefault, maxPriceDefault, pHotelList.getMaxPriceValue() == maxPriceDefault));
        starPrice.getGetmPriceDatas().add(new HotelCheckedBean("", 0, 150, false));
        starPrice.getGetmPriceDatas().add(new HotelCheckedBean("", 150, 300, false));
        starPrice.getGetmPriceDatas().add(new HotelCheckedBean("", 300, 500, false));
        starPrice.getGetmPriceDatas().add(new HotelCheckedBean("", 500, 700, false));
        starPrice.getGetmPriceDatas().add(new HotelCheckedBean("", 700, 900, false));

        // Price options are matched by max value, so a checked presenter entry with max 300 checks
        // the 150–300 option.
        if (pHotelList.mPriceDatas.size() != starPrice.getGetmPriceDatas().size() - 1) {//当前选中项位置发生变化时需要删除之前的选中项勾选状态
            NiceUtil.forEach((ArrayList<HotelCheckedBean>) pHotelList.mPriceDatas, (HotelCheckedBean hotelCityBean) -> {
                starPrice.getGetmPriceDatas().get(0).setChecked(false);
                NiceUtil.forEach((ArrayList<HotelCheckedBean>) starPrice.getGetmPriceDatas(), (HotelCheckedBean hotelCityBean1) -> {
                    if (hotelCityBean.isChecked() && hotelCityBean.getMaxValue() == hotelCityBean1.getMaxValue())
                        hotelCityBean1.setChecked(true);
                });
            });
        }
        starPrice.setMinPrice(pHotelList.minPriceValue);
        starPrice.setMaxPrice(pHotelList.maxPriceValue);

        // Example: presenter min 0 and max 1000 give an empty range. If the star rate is also
        // empty the item is not highlighted.
        setPriceParams(starPrice.getMinPrice(), starPrice.getMaxPrice());
        starPrice.setSelect(!(NiceUtil.isEmpty(rangePrice) && NiceUtil.isEmpty(starPrice.getStarRate())));
        return starPrice;
    }

    /**
     * Three options with sort codes D, PA and PD; the recommended one at index 0 starts selected
     * and is treated as the default by the filter bar callback.
     */
    private FilterSort getFilterSortData(FilterBarItem data) {
        FilterSort filterSort = (FilterSort) data;
        filterSort.setSelectBeans(
                new ArrayList<FilterSortCellData>() {{
                    FilterSortCellData Cell = new FilterSortCellData("推荐排序", "推荐排序", "D");
                    Cell.setSelect(true);
                    add(Cell);
                    add(new FilterSortCellData("价格低→高", "价格由低到高", "PA"));
                    add(new FilterSortCellData("价格高→低", "价格由高到低", "PD"));
                }}
        );
        return filterSort;
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The city title only opens the city picker when the trip was not started from a trip
        // application.
        if (!pHotelList.isFromTripApply()) tvClickCity.setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Closes any open filter panel, then opens the city list with from="hotelnew" in a bundle. The
     * picked city comes back in onActivityResult under result code 8.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hotel_list_change_city_tv:
                clearFilterBar();
                Intent intent = new Intent(HotelListActivity.this, HotelNewCityListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("from", "hotelnew");
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 2);
                break;
        }
    }

    /**
     * Fills the header from the presenter's query and loads location areas for its geo code
     * without a follow-up action. The brand list is requested even when the query is null.
     */
    @Override
    protected void setViews() {
        tvClickCity.setText(pHotelList.getCityname());
        HotelNewListParams bean = pHotelList.getBean();
        if (bean != null) {
            keyword.setText(bean.getKeyValue());
            setDelVisibility();
            // Both dates are assumed to be at least five characters long; substring(5) throws
            // otherwise.
            checkInDate.setText(bean.getCheckIn().substring(5));
            checkOutDate.setText(bean.getCheckOut().substring(5));
            cityChange(pHotelList.getBean().getGeoCode(), null);
        }
        getBrandData();
    }

    /**
     * brandMap keeps the latest brand response and brandList is reused, cleared and refilled on
     * each successful response.
     */
    private Map<Integer, List<HotelNewFileBean.HotelNewBrandBean>> brandMap;
    private List<HotelNewFileBean> brandList = new ArrayList<>();

    // 获取品牌数据
    private void getBrandData() {
        // The request body is JSON holding the logged-in user's id and is signed with
        // CommonRequestParams.getSign.
        final Map<String, String> map = new HashMap<>();
        map.put("loginuserid", String.valueOf(SpUtil.getObject(context, UserBean.class).getId()));
        String data = AppUtils.dataToJson(map);
        RxRetrofitManager.getInstance().setTag("hotelFiltBrand").getApiService().getHotelNewBrand(data, "xinglvand", CommonRequestParams.getSign(data))
                .compose(RxTransformer.transformer()).subscribe(new RxObserver<BaseResponseBean<Map<Integer, List<HotelNewFileBean.HotelNewBrandBean>>>>(context, true) {
            @Override
            public void onSuccess(BaseResponseBean<Map<Integer, List<HotelNewFileBean.HotelNewBrandBean>>> bean) {
                // A null data map leaves the brand tab as it was.
                brandMap = bean.getData();
                if (brandMap != null) {
                    brandList.clear();
                    // Each map entry becomes a group whose title type is the entry key and whose
                    // items are the entry's brands.
                    for (Map.Entry<Integer, List<HotelNewFileBean.HotelNewBrandBean>> item : brandMap.entrySet()) {
                        HotelNewFileBean list = new HotelNewFileBean();
                        list.setTitleType(item.getKey());
                        list.setLists(item.getValue());
                        brandList.add(list);
                    }
                    HotelFiltActivity.addLimitless(brandList, "brand");
                    ((FilterBrand) filterBar.getDatas().get(3)).getDatas().get(0).setDatas(brandList);
                }
            }
        });
    }

    /**
     * The list is fetched again every time the screen resumes, including after returning from the
     * date, keyword, city and filter screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void getData() {
        super.getData();
        // Without a connection no request is made and the empty view shows the network error image
        // and text instead.
        if (DeviceUtils.isNetworkConnected(context)) {
            empty_view.setVisibility(View.GONE);
            // Passes true to getHotelNewList, the same argument used after clearing the keyword.
            pHotelList.getHotelNewList(true);
        } else {
            empty_view.setVisibility(View.VISIBLE);
            empty_view.setImageOfDiffStatue(R.drawable.network_error_page);
            empty_view.setTvDesc(Utils.getString(R.string.plane_order_toast_net_suck));
        }
    }

    @OnClick({R.id.hotel_list_bottom_sort,
            R.id.hotel_list_bottom_level,
            R.id.hotel_list_bottom_location,
            R.id.hotel_list_bottom_filt})
    void onBottomClick(View view) {
        // Sort and price/star open dialogs here; location and filter are delegated to the
        // presenter with indices 2 and 3.
        switch (view.getId()) {
            case R.id.hotel_list_bottom_sort:// 排序
                sortClickDialog();
                break;
            case R.id.hotel_list_bottom_level:// 星级价格
                priceStarDialog();
                break;
            case R.id.hotel_list_bottom_location:// 位置区域
                pHotelList.onBottomClick(2);
                break;
            case R.id.hotel_list_bottom_filt:// 筛选
                pHotelList.onBottomClick(3);
                break;
            default:
                break;
        }
    }

    /**
     * 清除filterbar内容
     */
    private void clearFilterBar() {
        // Only hides when the bar exists and a panel is open; callers use it before leaving or
        // opening another screen.
        if (filterBar != null && filterBar.isShowContent())
            filterBar.hideContent();
    }

    @OnClick(R.id.hotel_list_back)
    void onBackClick() {
        // Closes any open panel before the activity finishes.
        clearFilterBar();
        finish();
    }

    @OnClick({R.id.hotel_list_cld, //入住日期
            R.id.hotel_list_keyword_tv//品牌名，商圈
    })
    void onCalendarClick(View view) {
        // Both taps close an open panel first and then let the presenter open the date screen (9)
        // or the keyword screen (30).
        switch (view.getId()) {
            case R.id.hotel_list_cld:
                clearFilterBar();
                pHotelList.jumpTo(9);
                break;
            case R.id.hotel_list_keyword_tv:
                clearFilterBar();
                pHotelList.jumpTo(30);
                break;
        }
    }


    @OnClick(R.id.hotel_list_del)
    void onDelClick() {
        // Clears the keyword, query type and coordinates, then restarts from page 1 as a fresh
        // load. setDelVisibility runs last so it sees the emptied key value and hides the button.
        keyword.setText("");
        pHotelList.getBean().setKeyValue("");
        pHotelList.getBean().setQueryType("");
        pHotelList.getBean().setLongitude(null);
        pHotelList.getBean().setLatitude(null);
        pHotelList.getBean().setCurrentIndex(1);
        pHotelList.setLoadMore(false);
        pHotelList.setLoading(true);
        pHotelList.getHotelNewList(true);
        setDelVisibility();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are told apart by resultCode, not requestCode. 30 is keyword, 32 fuzzy location,
        // 40 filters, 8 city, plus CldActivity.RESULT_DATE for dates.
        super.onActivityResult(requestCode, resultCode, data);
        // 日期
        if (resultCode == CldActivity.RESULT_DATE) {
            pHotelList.receiveCldData(data);
        } else if (resultCode == 30) {
            // 关键字
            pHotelList.receiveKeywordData(data);
        } else if (resultCode == 32) {
            // 模糊搜索
            pHotelList.receiveLocation(data);
            keyword.setText(pHotelList.getSearchName());
        } else if (resultCode == 40) {
            // 筛选
            pHotelList.receiveFiltData(data);
        } else if (resultCode == 8) {
            // 城市
            pHotelList.receiveCityData(data, false);
            // The city is applied in two steps. After the new city's areas load and reset the
            // location item, receiveCityData runs again with true.
            cityChange(pHotelList.getBean().getGeoCode(), () -> pHotelList.receiveCityData(data, true));
        }
    }

    /**
     * 根据城市code获取位置数据列表
     */
    private void cityChange(String cityCode, IFunction.NullRun nullRun) {
        // Requests the location areas for a city code, replaces locationBeans, and resets the
        // location filter item (index 2) to "不限". nullRun runs only after a successful response.
        Map<String, String> map = new HashMap<>();
        map.put("cityCode", cityCode);
        String data = AppUtils.dataToJson(map);
        RxRetrofitManager.getInstance()
                .setTag("hotelLocationLists")
                .getApiService()
                .getHotelLocation(data, "xinglvand", CommonRequestParams.getSign(data))
                .compose(RxTransformer.transformer())
                .subscribe(new RxObserver<BaseResponseBean<List<HotelListLocationBean>>>(this, true) {
                    @Override
                    public void onSuccess(BaseResponseBean<List<HotelListLocationBean>> bean) {
                        // The list is created on first use and reused after that, with its content
                        // fully replaced on each response.
                        if (locationBeans == null) locationBeans = new ArrayList<>();
                        locationBeans.clear();
                        locationBeans.addAll(bean.getData());
                        // Inserts a selected "不限" entry with an empty id at index 0. The filter
                        // bar callback relies on index 0 meaning no area.
                        HotelListLocationBean hb = new HotelListLocationBean();
                        hb.setId("");
                        hb.setNameCn("不限");
                        hb.setSelect(true);
                        locationBeans.add(0, hb);

                        // Guards the fixed index 2 with an instanceof check before resetting it to
                        // the unselected "位置区域" state.
                        if (filterBar.getDatas().get(2) instanceof FilterCity) {
                            FilterCity city = (FilterCity) filterBar.getDatas().get(2);
                            city.setSelectBeans(((ArrayList) locationBeans));
                            city.setData(locationBeans.get(0));
                            city.setNum(0);
                            city.setSelect(false);
                            city.setName(city.getNum() == 0 ? "位置区域" :
                                    city.getSelectBeans().get(city.getNum()).getNameCn());
                            filterBar.notifyDataSetChanged();
                        }
                        // Called only once the filter item has been reset, so the follow-up can
                        // use the new city's areas.
                        if (nullRun != null) nullRun.run();
                    }
                });
    }

    /**
     * Area options for the current city, with the "不限" entry always at index 0 after a response.
     */
    private List<HotelListLocationBean> locationBeans;


    /**
     * Opens the sort list at the presenter's saved position; a choice stores the new position and
     * reloads with the option's sort name.
     */
    private void sortClickDialog() {
        DialogListFragment dialogListFragment = new DialogListFragment.Builder()
                .setDatas(pHotelList.getSortLists())
                .setCheckedPosition(pHotelList.getmPosition())
                .setDialogGravity(1)
                .setDialogAnimationType(0)
                .build();

        dialogListFragment.setSortDataListener(new DialogListFragment.OnItemSortListener() {
            @Override
            public void onSortData(String sortName, int position) {
                pHotelList.setmPosition(position);
                pHotelList.bottomDialogClickRefresh(sortName);
            }
        });

        dialogListFragment.show(getSupportFragmentManager(), "sortDialog");
    }


    /**
     * starRate holds the last confirmed star codes; rangePrice is the price text built by
     * setPriceParams and sent with it.
     */
    private String starRate = "";
    private String rangePrice = "";
    private int MAX_NOTICE_VALUE = 50;

    /**
     * A min of 0 and a max of 1000 mean no price limit; setPriceParams leaves the matching side of
     * the range open.
     */
    private int minPriceDefault = 0;// 最小值默认为0
    private int maxPriceDefault = 1000;// 最大值默认为1000

    /**
     * Opens the price/star dialog with the presenter's current slider values and checked lists.
     * Confirm stores and applies them; clear resets everything to the defaults.
     */
    private void priceStarDialog() {
        HotelPriceDialogFragment priceStarDialog = new HotelPriceDialogFragment.Builder()
                .setDialogClearText("清空")
                .setDialogConfirmText("确定")
                .setMinPrice(pHotelList.getMinPriceValue())
                .setMaxPrice(pHotelList.getMaxPriceValue())
                .setStarLists(pHotelList.getmStarDatas())
                .setPriceLists(pHotelList.getmPriceDatas())
                .setDialogGravity(1)
                .setDialogAnimationType(0)
                .setNoCloseDialog(false)
                .build();

        priceStarDialog.setViewsClickListener(new HotelPriceDialogFragment.OnViewsClickListener() {
            @Override
            public void onConfirmListener(String starRate, String priceRange, int minPriceValue, int maxPriceValue,
                                          List<HotelCheckedBean> lists1, List<HotelCheckedBean> lists2) {
                HotelListActivity.this.starRate = starRate;
                pHotelList.setMinPriceValue(minPriceValue);
                pHotelList.setMaxPriceValue(maxPriceValue);
                pHotelList.setmStarDatas(lists1);
                pHotelList.setmPriceDatas(lists2);
                // Builds rangePrice from the confirmed values before it is sent on the next line.
                setPriceParams(minPriceValue, maxPriceValue);
                pHotelList.priceStarDialogClick(HotelListActivity.this.starRate, rangePrice);
            }

            @Override
            public void onClearListener() {
                // Clearing empties both checked lists and resets the sliders to 0 and 1000, then
                // reloads with empty star and price values.
                HotelListActivity.this.starRate = "";
                HotelListActivity.this.rangePrice = "";
                pHotelList.getmStarDatas().clear();
                pHotelList.getmPriceDatas().clear();
                pHotelList.setMinPriceValue(minPriceDefault);
                pHotelList.setMaxPriceValue(maxPriceDefault);
                pHotelList.priceStarDialogClick(HotelListActivity.this.starRate, rangePrice);
                pHotelList.setCheckedStartOrPrice(false);
            }
        });
        priceStarDialog.show(getSupportFragmentManager(), "priceStarDialog");
    }

    /**
     * Example: (0,1000) gives "", (200,1000) gives "200-", (0,500) gives "-500", and (150,300)
     * gives "150-300".
     */
    private void setPriceParams(int minPriceValue, int maxPriceValue) {
        if (maxPriceValue == maxPriceDefault) {
            if (minPriceValue == minPriceDefault) { // 都为默认值时不限价格
                rangePrice = "";
            } else {
                rangePrice = minPriceValue + "-";
            }
        } else {
            if (minPriceValue == minPriceDefault) {
                rangePrice = "-" + maxPriceValue;
            } else {
                rangePrice = minPriceValue + "-" + maxPriceValue;
            }
        }
    }

    @Override
    public void setDate() {// 副标题的显示时间
        // When TimeUtil.nowInBeforeDawn accepts the check-in day with 6 as its argument, the user
        // is asked whether they want a room for the early hours of today. Otherwise the dates are
        // shown as they are.
        if (TimeUtil.nowInBeforeDawn(pHotelList.getBean().getCheckIn() + " 00:00:00", 6)) {
            Dialog dialog = DialogUtil.showDialog(context, "温馨提示", "不需要", "需要", "入住时间默认为第二天," +
                    "您需要预订今日凌晨入住的房间吗？", new MyDialog.OnButtonClickListener() {
                @Override
                public void onLeftClick() {
                    refreshDate();
                }

                @Override
                public void onRightClick() {
                    // "需要" moves check-in back one day and stores it again as yyyy-MM-dd before
                    // showing the dates.
                    Date date = TimeUtil.dataReduceDayForDate(TimeUtil.string2Date(pHotelList.getBean().getCheckIn() + " 00:00:00"), 1);
                    pHotelList.getBean().setCheckIn(TimeUtil.date2String(date, new SimpleDateFormat("yyyy-MM-dd")));
                    refreshDate();
                }
            });
            // The dialog cannot be dismissed without a button, so one of the two branches always
            // ends in refreshDate.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        } else {
            refreshDate();
        }
    }

    /**
     * Shows check-in and check-out as MM-dd by cutting off the year part of the stored strings.
     */
    public void refreshDate() {
        checkInDate.setText(pHotelList.getBean().getCheckIn().substring(5));
        checkOutDate.setText(pHotelList.getBean().getCheckOut().substring(5));
    }

    @Override
    public void setKeyword() {// 副标题的酒店名显示
        // Shows the query's key value and updates the clear button to match.
        keyword.setText(pHotelList.getBean().getKeyValue());
        setDelVisibility();
    }

    @Override
    public void setAdapter() {
        recyclerView.setAdapter(pHotelList.getAdapter());
    }

    @Override
    public void onLoadFinished() {// 结束加载
        // After a load the city title is refreshed and the pull header closes after 200 ms. The
        // loading flag is cleared only for a non-paging load that returned a response bean.
        tvClickCity.setText(pHotelList.getCityname());
        refreshLayout.finishRefresh(200, true, null);
        if (pHotelList.getmBean() != null) {
            if (!pHotelList.isLoadMore()) {
                pHotelList.setLoading(false);
            }
        }
    }

    @Override
    public void setDelVisibility() {// 删除按钮显示状态
        // The key value must not be null here; an empty string hides the button.
        if (!pHotelList.getBean().getKeyValue().isEmpty()) {
            del.setVisibility(View.VISIBLE);
        } else {
            del.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSortState(boolean isSort) {// 排序的显示状态
        // Checked state shows the _checked icon and the text_color_BC80FF colour; unchecked shows
        // the plain icon and white text.
        tvBottomSort.setCompoundDrawablesWithIntrinsicBounds(!isSort ? R.drawable.hotel_list_bottom_price : R.drawable.hotel_list_bottom_price_checked, 0, 0, 0);
        setTextState(tvBottomSort, isSort);
    }

    private void setTextState(TextView textView, boolean isChecked) {// 设置字体颜色
        textView.setTextColor(isChecked ? getResources().getColor(R.color.text_color_BC80FF) : getResources().getColor(R.color.color_fff));
    }

    @Override
    public void setStarState(boolean isStar) {
        tvBottomPriceStar.setCompoundDrawablesWithIntrinsicBounds(!isStar ? R.drawable.hotel_list_bottom_star : R.drawable.hotel_list_bottom_star_checked, 0, 0, 0);
        setTextState(tvBottomPriceStar, isStar);
    }

    @Override
    public void setLocationState(boolean isLoaction) {
        tvBottomLocation.setCompoundDrawablesWithIntrinsicBounds(!isLoaction ? R.drawable.hotel_list_bottom_area : R.drawable.hotel_list_bottom_area_checked, 0, 0, 0);
        setTextState(tvBottomLocation, isLoaction);
    }

    @Override
    public void setFiltState(boolean isFilt) {
        tvBottomFilt.setCompoundDrawablesWithIntrinsicBounds(!isFilt ? R.drawable.hotel_list_bottom_select : R.drawable.hotel_list_bottom_select_checked, 0, 0, 0);
        setTextState(tvBottomFilt, isFilt);
    }


    @Override
    public void setEmptyView() {// 无数据时显示空页面
        // A null or empty result list shows the empty view and hides the whole refresh layout.
        List<HotelNewListBean.DataBean> dataBeanList = pHotelList.getList();
        if (dataBeanList == null || dataBeanList.size() == 0) {
            empty_view.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            empty_view.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getKeyWord() {
        return keyword.getText().toString().trim();
    }


    @Override
    public void setHasMoreData(boolean hasDatas) {
        // The flag is passed to setNoMoreData as given, so true switches the footer to its
        // no-more-data state.
        refreshLayout.setNoMoreData(hasDatas);
    }

    @Override
    public void setFinishLoadMore() {
        // Ends the load-more footer after 200 ms and marks no more data when the response says
        // there is no next page; getmBean must be non-null here.
        refreshLayout.finishLoadMore(200, true, !pHotelList.getmBean().isHasNext());
    }

    @Override
    public void setFinishRefresh() {
        refreshLayout.finishRefresh(200, true, null);
    }

    @Override
    public void setErrorStatu() {
        // MUtils picks how to show the failure from the page index, first-load flag and load-more
        // flag; only the message differs from setNoDataStatu.
        MUtils.setErrorState(pHotelList.getBean().getCurrentIndex(), pHotelList.ismIsFirst(), empty_view, pHotelList.isLoadMore(), refreshLayout, "数据加载失败");
    }

    @Override
    public void setNoDataStatu() {
        MUtils.setErrorState(pHotelList.getBean().getCurrentIndex(), pHotelList.ismIsFirst(), empty_view, pHotelList.isLoadMore(), refreshLayout, "未找到该条件下的酒店数据");
    }

    @Override
    public void setAdapterItemClick() {
        // Item taps come back to onItemClickListener, which forwards the position to the
        // presenter.
        pHotelList.getAdapter().setOnHotelListItemClickListener(this);
    }

    @Override
    public void setTitleName(String titleName) {
        tvClickCity.setText(titleName);
    }


    @Override
    public void onItemClickListener(int itemPosition) {
        pHotelList.onItemClick(itemPosition);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull during a running load only closes the header, so two loads are not started at
        // once.
        if (pHotelList.isLoading()) {
            refreshlayout.finishRefresh(200, true, null);
            return;
        }
        pHotelList.onRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        pHotelList.onLoadMore();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending list request registered under the "hotelListDatasNew" tag.
        ApiCancleManager.getInstance().cancel("hotelListDatasNew");
    }

}
