/*
 * Collects hotel search criteria and opens HotelListActivity with them. The state lives in fields:
 * travellers in psgs, written with SpUtil under the PSGS type whenever they change and before each
 * search, and the city code and name, persisted with SPUtils so that the last city returns next
 * time. Further fields hold the stay dates, an optional keyword, and the star and price filters.
 * Pickers are started for results, and onActivityResult folds each answer back into these fields
 * by result code before the matching show method redraws its row. onQueryClick checks travellers
 * and city, then copies the fields into HotelNewListParams.
 */
package com.velratro.tmc.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.reflect.TypeToken;
import com.velratro.tmc.R;
import com.velratro.tmc.p.PHotelList;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.common.CldActivity;
import com.velratro.tmc.common.PassengerListNewActivity;
import com.velratro.tmc.hotel.bean.HotelCheckedBean;
import com.velratro.tmc.hotel.bean.HotelKeywordSearchBean;
import com.velratro.tmc.hotel.bean.HotelNewCityBean;
import com.velratro.tmc.hotel.bean.HotelNewListParams;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.net.RxTransformer;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.CommonRequestParams;
import com.velratro.tmc.utils.DialogUtil;
import com.velratro.tmc.utils.SPUtils;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.TimeUtils;
import com.velratro.tmc.utils.ToastUtils;
import com.velratro.tmc.views.dialog.HotelPriceDialogFragment;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The hotel search form: travellers (stored for the detail's checks), their hotel policy, city
 * (picked or located), stay dates, keyword and star/price; search opens the hotel list.
 */
public class HotelQueryActivity extends BaseActivity {
    TextView psgs_tv;
    View chailv_ll;
    TextView city_tv;
    View location_ll;
    TextView check_in_date_tv;
    TextView check_in_day_tv;
    TextView check_out_date_tv;
    TextView check_out_day_tv;
    TextView total_days_tv;
    TextView keyword_tv;
    TextView level_tv;
    View query_ll;
    View del;
    ImageView ivBack;

    /**
     * Gson type token that lets SpUtil store and restore the traveller list with its element type.
     */
    private static final Type PSGS = new TypeToken<List<UserBean>>() {
    }.getType();
    /**
     * Price bounds; when building rangePrice, MIN stands for no lower limit and MAX for no upper
     * limit.
     */
    private static final int MIN = 0;
    private static final int MAX = 1000;

    private List<UserBean> psgs = new ArrayList<>();
    private String cityCode;
    private String cityName;
    private String checkIn;
    private String checkOut;
    private String today;
    private HotelKeywordSearchBean keyword;
    /**
     * Empty strings mean no star or price filter and are sent as they are.
     */
    private String starRate = "";
    private String rangePrice = "";
    private int minPrice = MIN;
    private int maxPrice = MAX;
    private List<HotelCheckedBean> starList;
    private List<HotelCheckedBean> priceList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_query;
    }

    @Override
    protected void initData() {
        // Dates are kept as yyyy-MM-dd strings throughout; showDates cuts them by position, so
        // this format must not change.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        today = f.format(new Date());
        checkIn = today;
        // The default stay is one night, from today to the next day.
        checkOut = TimeUtils.getDateByCostDays(today, 1, "yyyy-MM-dd");
        // Starts from the city that setCity saved last time, or empty, which blocks the keyword
        // and the search until a city is picked.
        cityCode = (String) SPUtils.get(this, "mHotelCityId", "");
        cityName = (String) SPUtils.get(this, "mHotelCityName", "");
        UserBean user = DataManager.getUser();
        // The logged-in user is the default traveller; without one the list starts empty and a
        // search is refused.
        if (user != null) psgs.add(user);
        SpUtil.putObject(this, psgs, PSGS);
        // the choices of the star/price dialog, as the list's filter bar offers them
        starList = PHotelList.starChoices();
        priceList = PHotelList.priceChoices();
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void setViews() {
        showPsgs();
        city_tv.setText(cityName);
        showDates();
        showKeyword();
        level_tv.setText("");
    }

    private void showPsgs() {
        StringBuilder names = new StringBuilder();
        for (UserBean u : psgs) {
            // Names are joined with "、", and an empty list shows nothing.
            if (names.length() > 0) names.append("、");
            names.append(u.getName());
        }
        psgs_tv.setText(names.toString());
    }

    private void showDates() {
        // substring(5) drops the "yyyy-" part, so "MM-dd" becomes "MM月dd日".
        check_in_date_tv.setText(checkIn.substring(5).replace("-", "月") + "日");
        check_out_date_tv.setText(checkOut.substring(5).replace("-", "月") + "日");
        // Check-in reads 今天 when it equals today, and otherwise its weekday.
        check_in_day_tv.setText(today.equals(checkIn) ? "今天" : TimeUtils.getWeekDay(checkIn));
        check_out_day_tv.setText(TimeUtils.getWeekDay(checkOut));
        total_days_tv.setText("共" + TimeUtils.compareDay(checkIn, checkOut) + "晚");
    }

    private void showKeyword() {
        keyword_tv.setText(keyword == null ? "" : keyword.getName());
        del.setVisibility(keyword == null ? View.GONE : View.VISIBLE);
    }

    void onPsgsClick() {
        Intent intent = new Intent(this, PassengerListNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", "hotel");
        // The current list is sent so the picker can preselect it; the answer comes back with
        // result code 10.
        bundle.putSerializable("commonPsgsLists", (Serializable) psgs);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, 10);
    }

    /** Shows the travellers' hotel policy. */
    void onChailvClick() {
        Map<String, Object> map = new HashMap<>();
        map.put("loginuserid", String.valueOf(DataManager.getUser().getId()));
        // The ids of all chosen travellers, as strings.
        map.put("psgIds", psgIds());
        String data = AppUtils.dataToJson(map);
        RxRetrofitManager.getInstance().setTag("hotelPolicy").getApiService()
                .getHotelPolicy(data, "xinglvand", CommonRequestParams.getSign(data))
                .compose(RxTransformer.transformer())
                .subscribe(new RxObserver<BaseResponseBean<List<String>>>(this, true) {
                    @Override
                    public void onSuccess(BaseResponseBean<List<String>> bean) {
                        List<String> lines = bean.getData();
                        // A null or empty answer shows the no-limit text; otherwise each policy
                        // line gets its own row.
                        String text = lines == null || lines.isEmpty() ? "无住宿标准限制" : TextUtils.join("\n", lines);
                        DialogUtil.showNoticeDialog(context, "差旅标准", "", "知道了", text);
                    }
                });
    }

    private List<String> psgIds() {
        List<String> ids = new ArrayList<>();
        for (UserBean u : psgs) ids.add(String.valueOf(u.getId()));
        return ids;
    }

    void onCityClick() {
        Intent intent = new Intent(this, HotelNewCityListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", "hotelnew");
        intent.putExtra("bundle", bundle);
        // HotelNewCityListActivity answers with result code 8.
        startActivityForResult(intent, 2);
    }

    /** Takes the city the device is in (and clears the keyword). */
    void onLocationClick() {
        // A new client is created per tap, and the listener stops and destroys it on its first
        // callback, so each tap yields at most one fix.
        AMapLocationClient client = new AMapLocationClient(getApplicationContext());
        client.setLocationListener((AMapLocation location) -> {
            client.stopLocation();
            client.onDestroy();
            // A non-zero error code or a missing city name counts as failure.
            if (location == null || location.getErrorCode() != 0 || TextUtils.isEmpty(location.getCity())) {
                ToastUtils.showTextToast("定位失败");
                return;
            }
            cityOfName(location.getCity());
        });
        client.startLocation();
    }

    private void cityOfName(String name) {
        // A trailing 市 is dropped so that the located name matches the list's names by prefix: a
        // city reported as X市 is looked up as X.
        String key = name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
        Map<String, String> map = new HashMap<>();
        map.put("loginuserid", String.valueOf(DataManager.getUser().getId()));
        String data = AppUtils.dataToJson(map);
        // The whole city list is fetched again, and the first city in server order whose name
        // starts with key wins. With no match a toast appears and the city is unchanged.
        RxRetrofitManager.getInstance().setTag("hotelCities").getApiService()
                .getHotelCities(data, "xinglvand", CommonRequestParams.getSign(data))
                .compose(RxTransformer.transformer())
                .subscribe(new RxObserver<BaseResponseBean<HotelNewCityBean>>(this, true) {
                    @Override
                    public void onSuccess(BaseResponseBean<HotelNewCityBean> bean) {
                        if (bean.getData() != null && bean.getData().getCityList() != null) {
                            for (HotelNewCityBean.CityListBean c : bean.getData().getCityList()) {
                                if (c.getNameCn() != null && c.getNameCn().startsWith(key)) {
                                    setCity(c.getCityCode(), c.getNameCn());
                                    return;
                                }
                            }
                        }
                        ToastUtils.showTextToast("当前城市暂无酒店");
                    }
                });
    }

    private void setCity(String code, String name) {
        // The keyword is cleared only when the code actually changes; picking the same city, or
        // getting a null code, keeps it.
        if (code != null && !code.equals(cityCode)) {
            keyword = null;
            showKeyword();
        }
        cityCode = code;
        cityName = name;
        city_tv.setText(name);
        // Saved so that initData restores this city on the next visit.
        SPUtils.put(this, "mHotelCityId", code);
        SPUtils.put(this, "mHotelCityName", name);
    }

    void onDateClick() {
        Intent intent = new Intent(this, CldActivity.class);
        // Opens the calendar in range mode with both current dates preselected; it answers with
        // CldActivity.RESULT_DATE.
        intent.putExtra("KEY_ISSINGLE", false);
        intent.putExtra("KEY_SELECTED_DATE_1", checkIn);
        intent.putExtra("KEY_SELECTED_DATE_2", checkOut);
        startActivityForResult(intent, 9);
    }

    void onKeywordClick() {
        // Keyword suggestions are requested with cityId, so a city must be chosen first.
        if (TextUtils.isEmpty(cityCode)) {
            ToastUtils.showTextToast("请先选择城市");
            return;
        }
        Intent intent = new Intent(this, HotelListSearchKeywordActivity.class);
        intent.putExtra("cityId", cityCode);
        intent.putExtra("keyWord", keyword == null ? "" : keyword.getName());
        // The keyword screen answers with result code 30, carrying keywordBean.
        startActivityForResult(intent, 30);
    }

    void onDeleteClick() {
        keyword = null;
        showKeyword();
    }

    void onLevelClick() {
        // The dialog opens with the current bounds and with the lists that hold the previous
        // checks, so it shows the last confirmed choice.
        HotelPriceDialogFragment dialog = new HotelPriceDialogFragment.Builder()
                .setDialogClearText("清空")
                .setDialogConfirmText("确定")
                .setMinPrice(minPrice)
                .setMaxPrice(maxPrice)
                .setStarLists(starList)
                .setPriceLists(priceList)
                .setDialogGravity(1)
                .setDialogAnimationType(0)
                .setNoCloseDialog(false)
                .build();
        dialog.setViewsClickListener(new HotelPriceDialogFragment.OnViewsClickListener() {
            @Override
            public void onConfirmListener(String star, String priceRange, int min, int max,
                                          List<HotelCheckedBean> stars, List<HotelCheckedBean> prices) {
                starRate = star == null ? "" : star;
                minPrice = min;
                maxPrice = max;
                starList = stars;
                priceList = prices;
                // min 0 and max 1000 give "", 300 and 1000 give "300-", 0 and 500 give "-500", and
                // 200 and 500 give "200-500".
                rangePrice = max == MAX ? (min == MIN ? "" : min + "-") : (min == MIN ? "-" + max : min + "-" + max);
                showLevel(stars);
            }

            @Override
            public void onClearListener() {
                starRate = "";
                rangePrice = "";
                minPrice = MIN;
                maxPrice = MAX;
                // Checks are cleared inside the stored lists so that the next dialog opens with
                // nothing selected.
                for (HotelCheckedBean b : starList) b.setChecked(false);
                for (HotelCheckedBean b : priceList) b.setChecked(false);
                level_tv.setText("");
            }
        });
        dialog.show(getSupportFragmentManager(), "priceStarDialog");
    }

    private void showLevel(List<HotelCheckedBean> stars) {
        StringBuilder text = new StringBuilder();
        // A range without a lower bound gets a 0 prefix for display only, so "-500" reads ¥0-500
        // while rangePrice itself is unchanged.
        if (!rangePrice.isEmpty()) text.append("¥").append(rangePrice.startsWith("-") ? "0" + rangePrice : rangePrice);
        if (stars != null) {
            for (HotelCheckedBean b : stars) {
                // Only checked stars that have a real value are listed, comma-separated after the
                // price.
                if (b.isChecked() && !TextUtils.isEmpty(b.getRealValue())) {
                    if (text.length() > 0) text.append(",");
                    text.append(b.getContent());
                }
            }
        }
        level_tv.setText(text.toString());
    }

    void onQueryClick() {
        if (psgs.isEmpty()) {
            ToastUtils.showTextToast("请选择入住人");
            return;
        }
        if (TextUtils.isEmpty(cityCode)) {
            ToastUtils.showTextToast("请选择城市");
            return;
        }
        // Written again right before leaving, so the stored list matches psgs.
        SpUtil.putObject(this, psgs, PSGS);
        HotelNewListParams params = new HotelNewListParams();
        // The customer number is read from SPUtils under cardnum, and is empty if it was never
        // saved.
        params.setCustomerNo((String) SPUtils.get(this, "cardnum", ""));
        params.setSupply("");
        params.setCheckIn(checkIn);
        params.setCheckOut(checkOut);
        params.setGeoCode(cityCode);
        params.setGeoName(cityName);
        // Without a keyword the text and query type are empty and the coordinates null.
        params.setKeyValue(keyword == null ? "" : keyword.getName());
        params.setQueryType(keyword == null ? "" : keyword.getQueryType());
        params.setLongitude(keyword == null ? null : keyword.getLongitude());
        params.setLatitude(keyword == null ? null : keyword.getLatitude());
        params.setLanguage("cn");
        params.setScene("APP");
        params.setRangePrice(rangePrice);
        params.setStarRate(starRate);
        params.setSource("Android");
        Intent intent = new Intent(this, HotelListActivity.class);
        intent.putExtra("bean", params);
        intent.putExtra("minCheckIn", today);
        intent.putExtra("cityname", cityName);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without an answer may return no data, and then nothing changes.
        if (data == null) return;
        // Dispatch is on resultCode, which each picker sets, not on the request code.
        if (resultCode == 10) {
            List<UserBean> chosen = (List<UserBean>) data.getSerializableExtra("psgs");
            if (chosen != null) {
                // Copied into a new ArrayList, so later changes here do not touch the returned
                // list.
                psgs = new ArrayList<>(chosen);
                SpUtil.putObject(this, psgs, PSGS);
                showPsgs();
            }
        } else if (resultCode == 8) {
            setCity(data.getStringExtra("code"), data.getStringExtra("name"));
        } else if (resultCode == CldActivity.RESULT_DATE) {
            String in = data.getStringExtra("KEY_RESULT_FIRST");
            String out = data.getStringExtra("KEY_RESULT_SECOND");
            // An empty date from the calendar keeps the earlier one.
            if (!TextUtils.isEmpty(in)) checkIn = in;
            if (!TextUtils.isEmpty(out)) checkOut = out;
            showDates();
        } else if (resultCode == 30) {
            Object o = data.getSerializableExtra("keywordBean");
            // Any other object leaves the keyword as it was; the row is redrawn either way.
            if (o instanceof HotelKeywordSearchBean) keyword = (HotelKeywordSearchBean) o;
            showKeyword();
        }
    }
}
