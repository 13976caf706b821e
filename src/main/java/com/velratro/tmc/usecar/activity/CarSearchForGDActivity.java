/*
 * Lets the user pick a pick-up or drop-off address inside one city. While the search box is empty
 * it shows saved history. Typing runs an asynchronous AMap POI search limited to the city shown in
 * tvCity, and onPoiSearched turns the returned items into SearchAddressBean rows in the shared
 * lists that the adapter displays. Tapping a row moves it to the front of the history stored
 * through SPUtils under key, which joins the go/back mode and a city name, and returns the row to
 * the caller. Choosing another city through CarCityListActivity resets the city and the history
 * key, then reruns the search.
 */
package com.velratro.tmc.usecar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.BindsItself;
import com.velratro.tmc.usecar.adapter.LocationListAdapter;
import com.velratro.tmc.usecar.bean.CityDTO;
import com.velratro.tmc.usecar.bean.SearchAddressBean;
import com.velratro.tmc.utils.SPUtils;
import com.velratro.tmc.utils.ToastUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.views.EmptyView;
import com.velratro.tmc.views.MyEdittext;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilero.liubo.ifunction.Any;
import com.ta.utdid2.android.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@BindsItself
public class CarSearchForGDActivity extends BaseActivity implements
        View.OnClickListener, PoiSearch.OnPoiSearchListener,
        Inputtips.InputtipsListener, TextWatcher {

    @BindView(R.id.car_search_cityname)
    TextView carSearchCityname;
    @BindView(R.id.car_search_et)
    MyEdittext carSearchEt;
    @BindView(R.id.search_empty)
    EmptyView searchEmpty;
    @BindView(R.id.clear_history)
    TextView clearHistory;
    @BindView(R.id.history_ll)
    LinearLayout historyLl;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.search_content_rv)
    RecyclerView searchContentRv;
    @BindView(R.id.back_btn)
    ImageButton backBtn;

    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private String keyWord = "";
    private int currentPage = 0;
    private PoiResult poiResult; // poi返回的结果

    // 搜索框部分
    private TextView tvCity;
    private MyEdittext etSearch;

    // recyclerView部分
    private RecyclerView recyclerView;
    private LocationListAdapter addressAdapter;

    private EmptyView emptyView;
    private String cityName;

    /**
     * Intent extra name under which the chosen SearchAddressBean is returned to the caller.
     */
    public static final String SEARCHWHERE = "searchWhere";

    private LatLonPoint latLonPoint;// 经纬度

    private static final String TAG = "CarSearchForGDActivity";
    /**
     * Expected to be CARPOINTGO or CARPOINTBACK; it picks the hint text and the history key
     * prefix, and it is passed back with the result.
     */
    private String carPoint;// 上车点还是下车点判定
    private List<SearchAddressBean> lists;

    private String taxiGYS;// 供应商
    private String serviceId;

    private double lat;
    private double lon;// 城市经纬度

    private String code = "";// 城市code

    public static String CARPOINTGO = "CARPOINTGO";
    public static String CARPOINTBACK = "CARPOINTBACK";


    /**
     * Evaluated at construction, before carPoint and keyWord are read from the intent, so initData
     * and onActivityResult recompute it; for example carPoint CARPOINTGO and city 北京 give the key
     * CARPOINTGO北京.
     */
    String key = (CARPOINTGO.equals(carPoint) ? CARPOINTGO : CARPOINTBACK) + keyWord;  //carpoint+keyword作为key

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        Any.whenEmpty(code, () -> {
            code = "";
            return "";
        });
        // Missing coordinates default to 0, which gives a LatLonPoint at 0,0.
        lon = intent.getDoubleExtra("lon", 0);
        lat = intent.getDoubleExtra("lat", 0);
        carPoint = intent.getStringExtra("carPoint");


        taxiGYS = intent.getStringExtra("taxiGYS");
        serviceId = intent.getStringExtra("serviceId");

        latLonPoint = new LatLonPoint(lat, lon);
        // Falls back to 北京 when the extra is absent or empty; the city name also becomes the first
        // keyWord and the suffix of the history key.
        cityName = (!TextUtils.isEmpty(intent.getStringExtra("cityname")) ? intent
                .getStringExtra("cityname") : "北京");

        keyWord = cityName;
        key = (CARPOINTGO.equals(carPoint) ? CARPOINTGO : CARPOINTBACK) + keyWord;

        System.out.println("carPoint " + carPoint + " key " + key);
    }

    @Override
    protected void initView() {
        tvCity =  findViewById(R.id.car_search_cityname);
        etSearch =  findViewById(R.id.car_search_et);
        recyclerView =  findViewById(R.id.search_content_rv);
        emptyView =  findViewById(R.id.search_empty);

        tvCity.setOnClickListener(this);
        etSearch.addTextChangedListener(this);

        //清空搜索历史
        clearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Overwrites the stored history for the current key with an empty string;
                // getHistory then finds no entries, so the history header hides.
                SPUtils.put(context, key, "");
                Utils.toast("清空成功");
                getHistory();
            }
        });

    }

    @Override
    protected void setViews() {

        tvCity.setText(cityName);
        backBtn.setOnClickListener(view -> finish());
        // equals is called on carPoint, so the caller has to supply it; any value other than
        // CARPOINTGO shows the drop-off hint.
        etSearch.setHint(carPoint.equals(CARPOINTGO) ? "您在哪儿上车？" : "您在哪儿下车？");

        lists = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new LocationListAdapter(this, lists);
        recyclerView.setAdapter(addressAdapter);
        // The position indexes lists, so lists has to hold the same rows the adapter shows;
        // getHistory and the search callbacks keep them in step.
        addressAdapter.setOnRvItemClickListener(new LocationListAdapter.OnRvItemClickListener() {
            @Override
            public void OnRvItemClick(int position) {
                SearchAddressBean bean = lists.get(position);
                refreshHistory(bean);
                // refreshHistory has already serialized the bean, so the saved copy does not
                // include this CityDTO; only the returned bean carries it.
                bean.setCityDTO(new CityDTO(code, cityName, true));
                Intent intent = new Intent();
                intent.putExtra(SEARCHWHERE, bean);
                intent.putExtra("goOrto", carPoint);
                intent.putExtra("cityName", cityName);
                // The caller receives result code 160 with the bean, the go/back mode and the city
                // name.
                setResult(160, intent);
                finish();
            }
        });

    }

    /**
     * 更新历史记录
     * @param data
     */
    private void refreshHistory(SearchAddressBean data) {
        System.out.println("refreshHistory " + data);
        // Rereads the stored list instead of using historys, which searches clear in memory; an
        // absent value parses to null and becomes an empty list.
        String jsonData = (String) SPUtils.get(this, key, "");
        historys = gson.fromJson(jsonData, new TypeToken<ArrayList<SearchAddressBean>>() {
        }.getType());
        if (historys == null) {
            historys = new ArrayList<>();
        }
        // Matching is by title only: an earlier entry with the same title is dropped, so the
        // tapped entry moves to the front instead of appearing twice.
        for (int i = 0; i < historys.size(); i++) {
            if (historys.get(i).getTitle().equals(data.getTitle())) {
                historys.remove(i);
                System.out.println("refreshHistory remove" + i + data);
                break;
            }
        }
        historys.add(0, data);
        // Caps the list at 10, newest first: with 10 stored and a new title, the add makes 11 and
        // the oldest, last entry is removed; a repeated title leaves the size unchanged.
        if (historys.size() > 10) {
            historys.remove(historys.size() - 1);
        }
        System.out.println("refreshHistory historys" + historys);
        SPUtils.put(this, key, gson.toJson(historys));
        if (historys.size() > 0) {
            historyLl.setVisibility(View.VISIBLE);
        } else {
            historyLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Request code 159 is the value onActivityResult checks before applying the chosen
            // city.
            case R.id.car_search_cityname:
                Intent intent = new Intent(this, CarCityListActivity.class);
                intent.putExtra("carPoint", carPoint);
                intent.putExtra("taxiGYS", taxiGYS);
                startActivityForResult(intent, 159);
                break;
        }
    }

    /**
     * Runs a POI search for keyWord restricted to the city in tvCity, 20 items per page at
     * currentPage; results arrive in onPoiSearched. History is hidden and cleared from memory
     * first, so isEmptyAll then depends only on the search rows.
     */
    private void getSearchDatasByGd() {

        historyLl.setVisibility(View.GONE);
        historys.clear();
        query = new PoiSearch.Query(keyWord, "", tvCity.getText().toString()
                .trim());
        query.setCityLimit(true);
        query.setPageSize(20);
        query.setPageNum(currentPage);
        // 是否请求子POI
        query.requireSubPois(true);

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected void getData() {
        getHistory();
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }

    // poi回调
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Only result code 1000 is treated as usable; any other code is passed to
        // ToastUtils.showTextToast and the rows stay as they were.
        if (rCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {
                System.out.println("rrrrrrrrrrrr" + poiResult);
                // Each keystroke replaces query, so a late reply to an older query fails this
                // check and is ignored instead of overwriting newer rows.
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    this.poiResult = poiResult;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始

                    if (poiItems != null && poiItems.size() > 0) {

                        emptyView.setVisibility(View.GONE);
                        lists.clear();

                        // Items without coordinates are skipped, so there can be fewer rows than
                        // items.
                        for (PoiItem poiItem : poiItems) {
                            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                            SearchAddressBean data = new SearchAddressBean();
                            if (latLonPoint != null) {
                                // Rounds to six decimals, so 39.9042111 becomes 39.904211; the US
                                // symbols keep the separator a dot, so Double.valueOf can parse
                                // the text in any device locale.
                                DecimalFormat df = new DecimalFormat("#.000000", DecimalFormatSymbols.getInstance(Locale.US));
                                data.setLongitude(Double.valueOf(df.format(latLonPoint.getLongitude())));
                                data.setLatitude(Double.valueOf(df.format(latLonPoint.getLatitude())));
                                data.setTitle(poiItem.getTitle());
                                data.setDesc(poiItem.getSnippet());
                                // The description falls back to the title when the snippet is
                                // empty, and titles marked (公交站) or (地铁站) always use the title as
                                // the description.
                                if (StringUtils.isEmpty(data.getDesc())) {
                                    data.setDesc(data.getTitle());
                                }

                                if (data.getTitle().contains("(公交站)")) {
                                    data.setDesc(data.getTitle());
                                }

                                if (data.getTitle().contains("(地铁站)")) {
                                    data.setDesc(data.getTitle());
                                }

                                lists.add(data);
                            }
                        }
                        addressAdapter.setDatas(lists);
                        addressAdapter.notifyDataSetChanged();
                        isEmptyAll();
                    } else {
                        // An empty item list clears the rows and shows the empty view.
                        lists.clear();
                        addressAdapter.setDatas(lists);
                        addressAdapter.notifyDataSetChanged();
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            ToastUtils.showTextToast(this, rCode);
        }
        isEmptyAll();
    }

    public void isEmptyAll() {
        // The whole results area hides only when both the history and the search rows are empty.
        rootLayout.setVisibility(historys.isEmpty() && lists.isEmpty() ? View.GONE : View.VISIBLE);

    }


    // 输入提示回调
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Input tips are converted like POI items, using the tip name and address; a non-1000 code
        // is shown as a toast, and an empty tip list leaves the rows unchanged.
        if (rCode == 1000) {
            if (tipList != null && tipList.size() > 0) {

                emptyView.setVisibility(View.GONE);
                lists.clear();

                for (Tip tip : tipList) {
                    LatLonPoint point = tip.getPoint();
                    SearchAddressBean data = new SearchAddressBean();
                    if (point != null) {
                        DecimalFormat df = new DecimalFormat("#.000000", DecimalFormatSymbols.getInstance(Locale.US));
                        data.setLongitude(Double.valueOf(df.format(point
                                .getLongitude())));
                        data.setLatitude(Double.valueOf(df.format(point
                                .getLatitude())));
                        data.setTitle(tip.getName());
                        data.setDesc(tip.getAddress());
                        if (StringUtils.isEmpty(data.getDesc())) {
                            data.setDesc(data.getTitle());
                        }
                        if (data.getTitle().contains("(公交站)")) {
                            data.setDesc(data.getTitle());
                        }

                        if (data.getTitle().contains("(地铁站)")) {
                            data.setDesc(data.getTitle());
                        }

                        lists.add(data);
                    }
                }
                addressAdapter.setDatas(lists);
                addressAdapter.notifyDataSetChanged();

                isEmptyAll();
            }
        } else {
            ToastUtils.showTextToast(this, rCode);
        }

        isEmptyAll();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the city currently shown instead of the cityName field, which changes only in
        // initData and onActivityResult.
        String cityName = tvCity.getText().toString().trim();
        String newText = s.toString().trim();
        // Non-blank text starts a new search and hides history; blank text, such as after the box
        // is cleared, reloads history for the current key.
        if (!TextUtils.isEmpty(newText)) {
            query = new PoiSearch.Query(newText, "", cityName);
            query.requireSubPois(true);
            query.setCityLimit(true);
            query.setPageSize(20);
            query.setPageNum(currentPage);

            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();

            historyLl.setVisibility(View.GONE);
            historys.clear();

        } else {
            getHistory();
        }

        isEmptyAll();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_search_for_gd;
    }

    /**
     * Shared by refreshHistory and getHistory to read and write the history as a JSON array of
     * SearchAddressBean.
     */
    private Gson gson = new Gson();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the city-list request started in onClick; data is then expected to carry
        // name, code, lat and lng, and a lat or lng that is missing or not numeric makes
        // Double.valueOf throw.
        if (resultCode == CarCityListActivity.RESULT_CODE && requestCode == 159) {

            cityName = data.getStringExtra("name");
            code = data.getStringExtra("code");
            lat = Double.valueOf(data.getStringExtra("lat"));
            lon = Double.valueOf(data.getStringExtra("lng"));
            tvCity.setText(cityName);

            // Uses the typed text when there is any, otherwise the new city name. The history key
            // follows the new city name.
            keyWord = TextUtils.isEmpty(etSearch.getText().toString().trim()) ? cityName :
                    etSearch.getText().toString().trim();
            key = (CARPOINTGO.equals(carPoint) ? CARPOINTGO : CARPOINTBACK) + cityName;

            historys.clear();
            getSearchDatasByGd();

        }
    }

    /**
     * Loads the history for key into both historys and lists, so row clicks index the same
     * entries, and shows the header only when at least one entry exists. It needs the lists and
     * addressAdapter that setViews creates.
     */
    public void getHistory() {

        String jsonData = (String) SPUtils.get(this, key, "");
        historys = gson.fromJson(jsonData, new TypeToken<ArrayList<SearchAddressBean>>() {
        }.getType());

        if (historys == null)
            historys = new ArrayList<>();

        lists.clear();
        lists.addAll(historys);
        addressAdapter.setDatas(historys);

        addressAdapter.notifyDataSetChanged();
        historyLl.setVisibility(historys.size() == 0 ? View.GONE : View.VISIBLE);

        isEmptyAll();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Saved addresses for the current key, newest first, with at most 10 after refreshHistory; the
     * search paths clear it in memory without touching storage.
     */
    private List<SearchAddressBean> historys;

}
