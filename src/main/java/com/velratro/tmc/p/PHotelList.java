/*
 * Drives the hotel list screen around one mutable search, bean, which the choice handlers edit
 * before paging restarts at 1. getHotelNewList sends bean as signed JSON and merges each answer
 * into list, the same list the adapter was built with, so notifyDataSetChanged is enough to redraw
 * it. The flags loading, loadMore and mIsFirst track the call in flight, and done() resets them on
 * every outcome. init must run first, since it creates bean and the adapter. Date and keyword
 * answers only update bean and the view, while location, filter, second-stage city, sort and
 * star/price choices also start a new search through research().
 */
package com.velratro.tmc.p;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.common.CldActivity;
import com.velratro.tmc.hotel.activity.HotelDetailActivity;
import com.velratro.tmc.hotel.activity.HotelFiltActivity;
import com.velratro.tmc.hotel.activity.HotelListSearchKeywordActivity;
import com.velratro.tmc.hotel.adapter.HotelNewListAdapter;
import com.velratro.tmc.hotel.bean.HotelCheckedBean;
import com.velratro.tmc.hotel.bean.HotelKeywordSearchBean;
import com.velratro.tmc.hotel.bean.HotelListLocationBean;
import com.velratro.tmc.hotel.bean.HotelNewListBean;
import com.velratro.tmc.hotel.bean.HotelNewListParams;
import com.velratro.tmc.hotel.interfaces.ViewManager_hotellist;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.net.RxTransformer;
import com.velratro.tmc.personalcenter.bean.trip.CrmAppform;
import com.velratro.tmc.personalcenter.bean.trip.TripRouteMergeBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.CommonRequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The hotel list's presenter: holds the search (HotelNewListParams), loads its pages, and turns
 * the answers of the date, keyword, city, location and filter choices into a new search.
 */
public class PHotelList {
    /**
     * Every page load is registered under this one tag, so cancelling it stops whichever page is
     * in flight.
     */
    private static final String TAG = "hotelListDatasNew";
    /** Sort names of the bottom sort dialog and their codes. */
    private static final List<String> SORT_NAMES = Arrays.asList("推荐排序", "价格由低到高", "价格由高到低");
    /**
     * SORT_CODES.get(i) is the code for SORT_NAMES.get(i), so both lists must keep the same order
     * and length.
     */
    private static final List<String> SORT_CODES = Arrays.asList("D", "PA", "PD");

    private final Context context;
    private final ViewManager_hotellist view;

    private HotelNewListParams bean;
    private HotelNewListBean mBean;
    /**
     * Final and passed to the adapter in init, so it is cleared and refilled in place and never
     * replaced.
     */
    private final List<HotelNewListBean.DataBean> list = new ArrayList<>();
    private HotelNewListAdapter adapter;

    private String cityname;
    private String minCheckIn;
    private boolean fromTripApply;
    private CrmAppform.ItemsModel crmTripBean;
    private TripRouteMergeBean crmTripRouteBean;
    private List<UserBean> standardTripPsgs;

    /**
     * Set from the start of a call until done(); while it is set, onLoadMore refuses to start
     * another page.
     */
    private boolean loading;
    /**
     * Marks the call in flight as a next page. On failure it decides whether the page number is
     * rolled back, and on success which finish callback the view gets.
     */
    private boolean loadMore;
    /**
     * The loading dialog can appear only until the first call ends, whether that call succeeded or
     * failed.
     */
    private boolean mIsFirst = true;
    /**
     * Index of the current sort in SORT_CODES.
     */
    private int mPosition;

    public List<HotelCheckedBean> mStarDatas = new ArrayList<>();
    public List<HotelCheckedBean> mPriceDatas = new ArrayList<>();
    /**
     * Default bounds of the price range, read and written by the view through the getters and
     * setters below.
     */
    public int minPriceValue = 0;
    public int maxPriceValue = 1000;

    public PHotelList(Context context, ViewManager_hotellist view) {
        this.context = context;
        this.view = view;
    }

    /**
     * A missing search becomes an empty HotelNewListParams. A missing keyword and sort get "" and
     * "D", and paging always starts at 1. The city name falls back to the search's geo name.
     */
    public void init(Intent intent) {
        bean = (HotelNewListParams) intent.getSerializableExtra("bean");
        if (bean == null) bean = new HotelNewListParams();
        if (bean.getKeyValue() == null) bean.setKeyValue("");
        if (bean.getSort() == null) bean.setSort("D");
        bean.setCurrentIndex(1);
        cityname = intent.getStringExtra("cityname");
        if (cityname == null) cityname = bean.getGeoName();
        minCheckIn = intent.getStringExtra("minCheckIn");
        fromTripApply = intent.getBooleanExtra("fromTripApply", false);
        crmTripBean = (CrmAppform.ItemsModel) intent.getSerializableExtra("crmTripBean");
        crmTripRouteBean = (TripRouteMergeBean) intent.getSerializableExtra("crmTripRouteBean");
        standardTripPsgs = (List<UserBean>) intent.getSerializableExtra("standardTripPsgs");
        adapter = new HotelNewListAdapter(context, list);
        view.setAdapter();
        view.setAdapterItemClick();
    }

    /** Loads the page bean.currentIndex; page 1 replaces the list, later pages extend it. */
    public void getHotelNewList(boolean showLoading) {
        // Set before the call is made, so onLoadMore cannot start an overlapping page.
        loading = true;
        String data = AppUtils.getJson(bean);
        // The dialog is asked for only on the very first load. Errors are not toasted (the third
        // argument is false), because onFailed and onErrors below set the error state instead.
        RxRetrofitManager.getInstance().setTag(TAG).getApiService()
                .getHotelNewList(data, "xinglvand", CommonRequestParams.getSign(data))
                .compose(RxTransformer.transformer())
                .subscribe(new RxObserver<BaseResponseBean<HotelNewListBean>>(context, showLoading && mIsFirst, false) {
                    @Override
                    public void onSuccess(BaseResponseBean<HotelNewListBean> response) {
                        mBean = response.getData();
                        // Page 1 or lower clears the list first, so a refresh or a new search
                        // replaces the rows; e.g. currentIndex 3 appends to the two pages already
                        // shown.
                        if (bean.getCurrentIndex() <= 1) list.clear();
                        if (mBean != null && mBean.getData() != null) list.addAll(mBean.getData());
                        adapter.notifyDataSetChanged();
                        view.onLoadFinished();
                        // After a next page only the load-more spinner is stopped. After page 1
                        // the view gets setHasMoreData(true) when the answer is null or reports no
                        // next page, and false otherwise.
                        if (loadMore) {
                            view.setFinishLoadMore();
                        } else {
                            view.setHasMoreData(mBean == null || !mBean.isHasNext());
                        }
                        view.setEmptyView();
                        // An empty result, including a null answer on page 1, switches the view to
                        // its no-data state.
                        if (list.isEmpty()) view.setNoDataStatu();
                        done();
                    }

                    @Override
                    public void onFailed(BaseResponseBean<HotelNewListBean> response) {
                        // A failed next page steps currentIndex back, so the next onLoadMore asks
                        // for the same page again; e.g. a failure on page 3 leaves it at 2.
                        if (loadMore) bean.setCurrentIndex(bean.getCurrentIndex() - 1);
                        view.setErrorStatu();
                        done();
                    }

                    @Override
                    public void onErrors(Throwable e) {
                        if (loadMore) bean.setCurrentIndex(bean.getCurrentIndex() - 1);
                        view.setErrorStatu();
                        done();
                    }
                });
    }

    /**
     * Reached on success and on both failure paths, so a failed call never leaves loading set and
     * load-more blocked.
     */
    private void done() {
        mIsFirst = false;
        loading = false;
        loadMore = false;
    }

    /** Starts the search again from page 1 with the current choices. */
    private void research() {
        // research asks for the dialog, but it appears only if no call has ended yet, because
        // getHotelNewList also needs mIsFirst.
        bean.setCurrentIndex(1);
        loadMore = false;
        getHotelNewList(true);
    }

    /**
     * The same restart from page 1 as research, but never with a dialog, for pull-to-refresh.
     */
    public void onRefresh() {
        bean.setCurrentIndex(1);
        loadMore = false;
        getHotelNewList(false);
    }

    public void onLoadMore() {
        // Advances only when the last answer reported a next page and no call is running.
        // Otherwise it only tells the view to stop its load-more and refresh spinners.
        if (mBean != null && mBean.isHasNext() && !loading) {
            bean.setCurrentIndex(bean.getCurrentIndex() + 1);
            loadMore = true;
            getHotelNewList(false);
        } else {
            view.setHasMoreData(true);
            view.setFinishRefresh();
        }
    }

    public void onItemClick(int position) {
        // Positions outside the list are ignored.
        if (position < 0 || position >= list.size()) return;
        Intent intent = new Intent(context, HotelDetailActivity.class);
        intent.putExtra("hotelId", list.get(position).getHotelId());
        intent.putExtra("checkIn", bean.getCheckIn());
        intent.putExtra("checkOut", bean.getCheckOut());
        intent.putExtra("minCheckIn", minCheckIn);
        // Trip application data is forwarded only for searches started from one; the detail screen
        // reads these extras into its Request.
        if (fromTripApply) {
            intent.putExtra("fromTripApply", true);
            intent.putExtra("crmTripBean", crmTripBean);
            intent.putExtra("crmTripRouteBean", crmTripRouteBean);
            // The list is cast to Serializable to use that putExtra overload; it is the list init
            // read from the Intent, possibly null.
            intent.putExtra("standardTripPsgs", (Serializable) standardTripPsgs);
        }
        context.startActivity(intent);
    }

    /** 2 location (answers 32), 3 brand, facility and other filters (answers 40). */
    public void onBottomClick(int type) {
        Intent intent = new Intent(context, HotelFiltActivity.class);
        // Type 2 opens the picker in location mode and any other type in filter mode, together
        // with the city code of the search.
        intent.putExtra("type", type == 2 ? "location" : "filt");
        intent.putExtra("cityCode", bean.getGeoCode());
        ((Activity) context).startActivityForResult(intent, type == 2 ? 32 : 40);
    }

    /** 9 the stay dates (answers 9), 30 the keyword search (answers 30). */
    public void jumpTo(int code) {
        Intent intent;
        if (code == 9) {
            intent = new Intent(context, CldActivity.class);
            intent.putExtra("KEY_ISSINGLE", false);
            intent.putExtra("KEY_SELECTED_DATE_1", bean.getCheckIn());
            intent.putExtra("KEY_SELECTED_DATE_2", bean.getCheckOut());
            if (!TextUtils.isEmpty(minCheckIn)) intent.putExtra("KEY_INTERVAL_DAY_FIRST", minCheckIn);
        } else if (code == 30) {
            intent = new Intent(context, HotelListSearchKeywordActivity.class);
            intent.putExtra("cityId", bean.getGeoCode());
            intent.putExtra("keyWord", bean.getKeyValue());
        } else {
            return;
        }
        ((Activity) context).startActivityForResult(intent, code);
    }

    public void receiveCldData(Intent data) {
        if (data == null) return;
        String in = data.getStringExtra("KEY_RESULT_FIRST");
        String out = data.getStringExtra("KEY_RESULT_SECOND");
        // Empty results keep the old dates. The page resets to 1, but no search starts here; only
        // the view's date text is updated.
        if (!TextUtils.isEmpty(in)) bean.setCheckIn(in);
        if (!TextUtils.isEmpty(out)) bean.setCheckOut(out);
        bean.setCurrentIndex(1);
        view.setDate();
    }

    public void receiveKeywordData(Intent data) {
        if (data == null) return;
        Object o = data.getSerializableExtra("keywordBean");
        // Any other extra leaves keyword, query type and coordinates unchanged. The page still
        // resets to 1, and no search starts here.
        if (o instanceof HotelKeywordSearchBean) {
            HotelKeywordSearchBean kb = (HotelKeywordSearchBean) o;
            bean.setKeyValue(kb.getName() == null ? "" : kb.getName());
            bean.setQueryType(kb.getQueryType());
            bean.setLongitude(kb.getLongitude());
            bean.setLatitude(kb.getLatitude());
        }
        bean.setCurrentIndex(1);
        view.setKeyword();
    }

    /** The location area chosen ("不限" has an empty id). */
    public void receiveLocation(Intent data) {
        if (data == null) return;
        HotelListLocationBean lb = (HotelListLocationBean) data.getSerializableExtra("locationBean");
        // A missing bean counts as "no area", so the location mark is cleared.
        String id = lb == null ? "" : lb.getId();
        bean.setLocationId(id);
        view.setLocationState(!TextUtils.isEmpty(id));
        research();
    }

    public void receiveFiltData(Intent data) {
        if (data == null) return;
        // Each list becomes comma-joined text, e.g. ["12","7"] gives "12,7", and a missing list
        // gives "". Those texts also decide whether the filter mark shows.
        String brands = join((List<String>) data.getSerializableExtra("brandId"));
        String facs = join((List<String>) data.getSerializableExtra("facilities"));
        String others = join((List<String>) data.getSerializableExtra("othercodes"));
        bean.setBrandId(brands);
        bean.setFacilities(facs);
        bean.setOtherCodes(others);
        view.setFiltState(!brands.isEmpty() || !facs.isEmpty() || !others.isEmpty());
        research();
    }

    private static String join(List<String> values) {
        return values == null ? "" : TextUtils.join(",", values);
    }

    /**
     * The city picker's answer ("code", "name"). The first call switches the search to the city
     * and drops the keyword and place; the second, once the city's areas are loaded, drops the
     * area filter and searches the city.
     */
    public void receiveCityData(Intent data, boolean areasLoaded) {
        if (data == null) return;
        if (!areasLoaded) {
            String code = data.getStringExtra("code");
            String name = data.getStringExtra("name");
            // A result without a code changes nothing.
            if (TextUtils.isEmpty(code)) return;
            bean.setGeoCode(code);
            bean.setGeoName(name);
            cityname = name;
            bean.setKeyValue("");
            bean.setQueryType("");
            // Coordinates left over from a keyword place are cleared along with the keyword, so
            // the next search covers the new city only.
            bean.setLongitude(null);
            bean.setLatitude(null);
            bean.setCurrentIndex(1);
            view.setTitleName(name);
            view.setKeyword();
        } else {
            // Any area chosen in the old city is dropped before searching.
            bean.setLocationId("");
            view.setLocationState(false);
            research();
        }
    }

    /** A sort code ("D", "PA", "PD") from the filter bar, or a sort name from the sort dialog. */
    public void bottomDialogClickRefresh(String sort) {
        int i = SORT_NAMES.indexOf(sort);
        // Names map to codes by position, a known code is used as it is, and anything else falls
        // back to "D". For example, "价格由高到低" is index 2 and gives "PD", while an unknown "X" gives
        // "D".
        String code = i >= 0 ? SORT_CODES.get(i) : (SORT_CODES.contains(sort) ? sort : "D");
        // Derived again from the code, so a code from the filter bar also updates the dialog's
        // position.
        mPosition = SORT_CODES.indexOf(code);
        bean.setSort(code);
        // The sort mark shows for any sort other than the default "D".
        view.setSortState(!"D".equals(code));
        research();
    }

    public void priceStarDialogClick(String starRate, String rangePrice) {
        // Null choices are sent as empty text. The star mark shows when either choice is
        // non-empty.
        bean.setStarRate(starRate == null ? "" : starRate);
        bean.setRangePrice(rangePrice == null ? "" : rangePrice);
        setCheckedStartOrPrice(!TextUtils.isEmpty(starRate) || !TextUtils.isEmpty(rangePrice));
        research();
    }

    public void setCheckedStartOrPrice(boolean checked) {
        view.setStarState(checked);
    }

    public List<String> getSortLists() {
        return SORT_NAMES;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public boolean isFromTripApply() {
        return fromTripApply;
    }

    public String getCityname() {
        return cityname;
    }

    /** The text of the keyword line: the keyword or place searched for. */
    public String getSearchName() {
        return bean.getKeyValue() == null ? "" : bean.getKeyValue();
    }

    public HotelNewListParams getBean() {
        return bean;
    }

    public HotelNewListAdapter getAdapter() {
        return adapter;
    }

    public HotelNewListBean getmBean() {
        return mBean;
    }

    public List<HotelNewListBean.DataBean> getList() {
        return list;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public boolean ismIsFirst() {
        return mIsFirst;
    }

    public int getMinPriceValue() {
        return minPriceValue;
    }

    public void setMinPriceValue(int minPriceValue) {
        this.minPriceValue = minPriceValue;
    }

    public int getMaxPriceValue() {
        return maxPriceValue;
    }

    public void setMaxPriceValue(int maxPriceValue) {
        this.maxPriceValue = maxPriceValue;
    }

    /** The star/price dialog's star choices: those kept from the last choice, else the four grades. */
    public List<HotelCheckedBean> getmStarDatas() {
        // Filled lazily and only when empty, so choices kept through setmStarDatas are not
        // overwritten.
        if (mStarDatas.isEmpty()) mStarDatas.addAll(starChoices());
        return mStarDatas;
    }

    /** The star/price dialog's four star grades, none chosen (the search form offers the same). */
    public static List<HotelCheckedBean> starChoices() {
        List<HotelCheckedBean> l = new ArrayList<>();
        l.add(new HotelCheckedBean("经济", "0,1,2,", false));
        l.add(new HotelCheckedBean("三星/舒适", "3,", false));
        l.add(new HotelCheckedBean("四星/高档", "4,", false));
        l.add(new HotelCheckedBean("五星/豪华", "5,", false));
        return l;
    }

    /** Its five price bands, none chosen. */
    public static List<HotelCheckedBean> priceChoices() {
        List<HotelCheckedBean> l = new ArrayList<>();
        // Five consecutive bands from 0 to 900, each starting where the previous one ends, e.g.
        // {150, 300} then {300, 500}. Each band has an empty label.
        for (int[] band : new int[][]{{0, 150}, {150, 300}, {300, 500}, {500, 700}, {700, 900}}) {
            l.add(new HotelCheckedBean("", band[0], band[1], false));
        }
        return l;
    }

    public void setmStarDatas(List<HotelCheckedBean> mStarDatas) {
        this.mStarDatas = mStarDatas;
    }

    /** The same for its price bands. */
    public List<HotelCheckedBean> getmPriceDatas() {
        // Filled lazily, as the star choices are, so bands kept through setmPriceDatas survive.
        if (mPriceDatas.isEmpty()) mPriceDatas.addAll(priceChoices());
        return mPriceDatas;
    }

    public void setmPriceDatas(List<HotelCheckedBean> mPriceDatas) {
        this.mPriceDatas = mPriceDatas;
    }
}
