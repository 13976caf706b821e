/*
 * Lets the user pick a location area or a set of hotel filters, and returns the choice to the
 * caller as an activity result. The "type" extra sets the mode in initData, and initView sets the
 * title, the confirm button and the list's choice mode from it. getData then loads either the
 * areas for the city or the brand groups and builds the adapter. In filter mode, three parallel
 * lists hold each row's option, kind and label at its adapter position. submit walks the checked
 * positions and collects ids, facility numbers and codes.
 */
package com.velratro.tmc.hotel.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.hotel.bean.HotelListLocationBean;
import com.velratro.tmc.hotel.bean.HotelNewFileBean;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.net.RxTransformer;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.CommonRequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hotel list's full-screen filters. With type "location" it lists the city's areas and
 * answers 32 with the chosen "locationBean"; otherwise it lists the brands (from the server),
 * facilities and other options and answers 40 with the checked brandId, facilities and
 * othercodes (and their titles).
 */
public class HotelFiltActivity extends BaseActivity {
    private ListView listView;
    private TextView title;
    private TextView confirm;
    private boolean location;
    private String cityCode;
    /**
     * Area rows in adapter order; after loading, index 0 is the "不限" entry that onSuccess adds
     * first.
     */
    private final List<HotelListLocationBean> areas = new ArrayList<>();
    /** The options in list order, and the title type of each ("brand", "facs", "other"). */
    private final List<HotelNewFileBean.HotelNewBrandBean> options = new ArrayList<>();
    /**
     * Same length and order as options: each add call appends one entry to each of the three
     * lists, so index i in all of them matches adapter position i.
     */
    private final List<String> kinds = new ArrayList<>();
    /**
     * The rows shown in filter mode, each built as group title, " · " and option name.
     */
    private final List<String> labels = new ArrayList<>();

    /**
     * Puts a checked "不限" option (empty id and code, facility 0) first in every group of list
     * that lacks one; list is changed in place and returned.
     */
    public static List<HotelNewFileBean> addLimitless(List<HotelNewFileBean> list, String type) {
        // A null list comes back as null. A group whose inner list is null gets an empty one,
        // which then receives the "不限" entry.
        if (list == null) return null;
        for (HotelNewFileBean group : list) {
            if (group.getLists() == null) group.setLists(new ArrayList<>());
            List<HotelNewFileBean.HotelNewBrandBean> items = group.getLists();
            // Only the first item is tested, so a repeat call adds no second "不限"; for example [A,
            // B] becomes [不限, A, B] and stays that way.
            if (!items.isEmpty() && "不限".equals(items.get(0).showName())) continue;
            HotelNewFileBean.HotelNewBrandBean limitless = new HotelNewFileBean.HotelNewBrandBean();
            limitless.setName("不限");
            limitless.setId("");
            limitless.setFacilityNo(0);
            limitless.setOtherfilterCode("");
            limitless.setChecked(true);
            items.add(0, limitless);
        }
        return list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_filt;
    }

    @Override
    protected void initData() {
        // Any type other than exactly "location", including a missing extra, gives filter mode.
        location = "location".equals(getIntent().getStringExtra("type"));
        cityCode = getIntent().getStringExtra("cityCode");
    }

    @Override
    protected void initView() {
        listView = findViewById(R.id.hotel_filt_lv);
        title = findViewById(R.id.hotel_filt_title);
        confirm = findViewById(R.id.hotel_filt_confirm);
        title.setText(location ? "位置区域" : "筛选");
        confirm.setVisibility(location ? View.GONE : View.VISIBLE);
        // Multiple-choice mode lets the ListView keep each row's checked state itself, and submit
        // reads it back through isItemChecked.
        listView.setChoiceMode(location ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
    }

    @Override
    protected void setViews() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.hotel_filt_back).setOnClickListener(v -> finish());
        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            // In filter mode a tap only toggles the ListView's check mark; the result is sent from
            // the confirm button instead.
            if (location) {
                Intent intent = new Intent();
                intent.putExtra("locationBean", areas.get(position));
                // Result code 32 carries the chosen area; choosing the "不限" row sends an area
                // whose id is empty.
                setResult(32, intent);
                finish();
            }
        });
        confirm.setOnClickListener(v -> submit());
    }

    @Override
    protected void getData() {
        if (location) {
            Map<String, String> map = new HashMap<>();
            // The request body is the JSON of this map, and getSign is computed from that same
            // string, so the signed text and the sent text match.
            map.put("cityCode", cityCode);
            String data = AppUtils.dataToJson(map);
            RxRetrofitManager.getInstance().setTag("hotelLocationLists").getApiService()
                    .getHotelLocation(data, "xinglvand", CommonRequestParams.getSign(data))
                    .compose(RxTransformer.transformer())
                    .subscribe(new RxObserver<BaseResponseBean<List<HotelListLocationBean>>>(this, true) {
                        @Override
                        public void onSuccess(BaseResponseBean<List<HotelListLocationBean>> bean) {
                            // Each load replaces the list and puts the added "不限" area first, so
                            // position 0 means no area limit.
                            areas.clear();
                            HotelListLocationBean all = new HotelListLocationBean();
                            all.setId("");
                            all.setNameCn("不限");
                            areas.add(all);
                            if (bean.getData() != null) areas.addAll(bean.getData());
                            List<String> names = new ArrayList<>();
                            for (HotelListLocationBean a : areas) names.add(a.getNameCn());
                            listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
                        }
                    });
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("loginuserid", String.valueOf(DataManager.getUser().getId()));
            String data = AppUtils.dataToJson(map);
            RxRetrofitManager.getInstance().setTag("hotelFiltBrand").getApiService()
                    .getHotelNewBrand(data, "xinglvand", CommonRequestParams.getSign(data))
                    .compose(RxTransformer.transformer())
                    .subscribe(new RxObserver<BaseResponseBean<Map<Integer, List<HotelNewFileBean.HotelNewBrandBean>>>>(this, true) {
                        @Override
                        public void onSuccess(BaseResponseBean<Map<Integer, List<HotelNewFileBean.HotelNewBrandBean>>> bean) {
                            // All three parallel lists are cleared together so they stay aligned
                            // with each other and with the new adapter.
                            options.clear();
                            kinds.clear();
                            labels.clear();
                            if (bean.getData() != null) {
                                for (Map.Entry<Integer, List<HotelNewFileBean.HotelNewBrandBean>> e : bean.getData().entrySet()) {
                                    // Each map key is a brand type and becomes that group's title
                                    // through getBrandNameByType.
                                    add(e.getValue(), "brand", AppUtils.getBrandNameByType(e.getKey()));
                                }
                            }
                            // Facilities are titled with type 0, while each other group uses its
                            // own title type.
                            add(AppUtils.getHotelFacilities(), "facs", AppUtils.getBrandNameByType(0));
                            for (HotelNewFileBean group : AppUtils.getHotelOtherDatas()) {
                                add(group.getLists(), "other", AppUtils.getBrandNameByType(group.getTitleType()));
                            }
                            listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, labels));
                        }
                    });
        }
    }

    private void add(List<HotelNewFileBean.HotelNewBrandBean> items, String kind, String group) {
        // A null group adds nothing, which leaves the three lists aligned.
        if (items == null) return;
        for (HotelNewFileBean.HotelNewBrandBean b : items) {
            options.add(b);
            kinds.add(kind);
            labels.add(group + " · " + b.showName());
        }
    }

    private void submit() {
        ArrayList<String> brands = new ArrayList<>();
        ArrayList<String> facs = new ArrayList<>();
        ArrayList<String> others = new ArrayList<>();
        ArrayList<String> brandTitles = new ArrayList<>();
        ArrayList<String> otherTitles = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            if (!listView.isItemChecked(i)) continue;
            HotelNewFileBean.HotelNewBrandBean b = options.get(i);
            switch (kinds.get(i)) {
                case "brand":
                    // "不限" entries built by addLimitless carry an empty id, facility 0 and an
                    // empty code, so checking them adds nothing. For example, checking only brand
                    // "不限" returns an empty brandId list.
                    if (!TextUtils.isEmpty(b.getId())) {
                        brands.add(b.getId());
                        brandTitles.add(b.showName());
                    }
                    break;
                case "facs":
                    // Facilities go back as numbers in string form and have no title list.
                    if (b.getFacilityNo() != 0) facs.add(String.valueOf(b.getFacilityNo()));
                    break;
                default:
                    if (!TextUtils.isEmpty(b.getOtherfilterCode())) {
                        others.add(b.getOtherfilterCode());
                        otherTitles.add(b.showName());
                    }
                    break;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("brandId", brands);
        intent.putExtra("facilities", facs);
        intent.putExtra("othercodes", others);
        intent.putExtra("brandTitles", brandTitles);
        intent.putExtra("otherTitles", otherTitles);
        // Result code 40; all five lists are always put, and each is empty when nothing in its
        // kind was chosen.
        setResult(40, intent);
        finish();
    }
}
