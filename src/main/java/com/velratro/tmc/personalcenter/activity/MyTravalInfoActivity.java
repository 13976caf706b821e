/*
 * Shows the travel policy returned by the server, read from a loosely typed JsonObject rather than
 * a bean. getData requests the policy once; show fills the plane, hotel, train and approval views
 * and rebuilds the RecyclerView of cards. Which sections appear is decided in setViews from the
 * launching intent alone, independent of the data. obj and text make absent or null keys read as
 * null or empty, so missing sections get fallback text.
 */
package com.velratro.tmc.personalcenter.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.personalcenter.bean.TravailInfo;
import com.velratro.tmc.personalcenter.bean.TravailInfoCell;
import com.velratro.tmc.personalcenter.bean.TravailInfoViewBinder;
import com.velratro.tmc.views.MyGridView;
import com.velratro.tmc.views.NewTitleView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The user's travel policy (差旅标准): the plane rules, the hotel limit, the train seats per train
 * kind, the approval rule and approvers, and further cards (car). A service the company has off
 * (extras airService, hotelService, trainService, carService other than "1") is not shown.
 */
public class MyTravalInfoActivity extends BaseActivity {

    RecyclerView rv;
    TextView myTravalInfoPlane;
    MyGridView myTravalInfoPlaneGv;
    LinearLayout llTotalPlane;
    TextView myTravalInfoHotel;
    LinearLayout llTotalHotel;
    TextView noTrainPolicyTv;
    TextView myTravalInfoTrainGaotie;
    TextView myTravalInfoTrainDongche;
    TextView myTravalInfoTrainPutong;
    LinearLayout llTrainChailvInfo;
    LinearLayout llTotalTrain;
    TextView myTravalInfoTrainApproveRule;
    TextView myTravalInfoTrainApproveLeaders;
    LinearLayout activityMyTravalInfo;

    private final Items items = new Items();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_traval_info;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        NewTitleView title = findViewById(R.id.my_traval_info_title);
        title.setTitle("差旅标准");
        adapter.register(TravailInfo.class, new TravailInfoViewBinder());
        adapter.setItems(items);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the enclosing layout rather than the list handles the scroll.
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(adapter);
    }

    @Override
    protected void setViews() {
        llTotalPlane.setVisibility(on("airService") ? View.VISIBLE : View.GONE);
        llTotalHotel.setVisibility(on("hotelService") ? View.VISIBLE : View.GONE);
        llTotalTrain.setVisibility(on("trainService") ? View.VISIBLE : View.GONE);
    }

    private boolean on(String service) {
        // Only the exact string "1" turns a service on; a missing extra, "0", or an extra put as
        // an int (which getStringExtra reads as null) all hide it.
        return "1".equals(getIntent().getStringExtra(service));
    }

    @Override
    protected void getData() {
        DataManager.getTravelPolicyInfo().subscribe(new RxObserver<BaseResponseBean<JsonObject>>(this, true) {
            @Override
            public void onSuccess(BaseResponseBean<JsonObject> bean) {
                // A response without data calls nothing, so every view keeps its layout default.
                if (bean.getData() != null) show(bean.getData());
            }
        });
    }

    private void show(JsonObject data) {
        JsonObject plane = obj(data, "plane");
        // desc is read only when plane is an object; without one, the rules grid below still gets
        // an adapter, just an empty one.
        myTravalInfoPlane.setText(plane == null ? "暂无机票差旅政策" : text(plane, "desc"));
        List<String> rules = new ArrayList<>();
        if (plane != null && plane.has("rules")) {
            // Each rule must be a JSON primitive; getAsString on an object or array element
            // throws.
            for (JsonElement e : plane.getAsJsonArray("rules")) rules.add(e.getAsString());
        }
        myTravalInfoPlaneGv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rules));

        // text returns "" both for a missing key and for a JSON null, so either case shows the
        // hotel fallback.
        String hotel = text(data, "hotel");
        myTravalInfoHotel.setText(TextUtils.isEmpty(hotel) ? "暂无酒店差旅政策" : hotel);

        JsonObject train = obj(data, "train");
        // The no-policy label and the seat rows are never both visible; which one shows depends
        // only on whether train is a JSON object.
        noTrainPolicyTv.setVisibility(train == null ? View.VISIBLE : View.GONE);
        llTrainChailvInfo.setVisibility(train == null ? View.GONE : View.VISIBLE);
        if (train != null) {
            myTravalInfoTrainGaotie.setText(text(train, "gaotie"));
            myTravalInfoTrainDongche.setText(text(train, "dongche"));
            myTravalInfoTrainPutong.setText(text(train, "putong"));
        }
        // An empty approval rule shows "no approval needed" and an empty approver text shows
        // "none".
        myTravalInfoTrainApproveRule.setText(TextUtils.isEmpty(text(data, "approveRule")) ? "无需审批" : text(data, "approveRule"));
        myTravalInfoTrainApproveLeaders.setText(TextUtils.isEmpty(text(data, "approveLeaders")) ? "暂无" : text(data, "approveLeaders"));

        items.clear();
        // A missing cards key or a non-array value gives no cards, and items was already cleared,
        // so no stale cards remain.
        JsonArray cards = data.has("cards") && data.get("cards").isJsonArray() ? data.getAsJsonArray("cards") : new JsonArray();
        for (JsonElement c : cards) {
            JsonObject card = c.getAsJsonObject();
            // Only cards whose service is "car" depend on an intent flag; cards with any other or
            // no service are always kept.
            if ("car".equals(text(card, "service")) && !on("carService")) continue;
            List<TravailInfoCell> cells = new ArrayList<>();
            // Every kept card must carry a cells array; each cell becomes one title and info pair,
            // with missing fields as empty text.
            for (JsonElement cell : card.getAsJsonArray("cells")) {
                cells.add(new TravailInfoCell(text(cell.getAsJsonObject(), "title"), text(cell.getAsJsonObject(), "info")));
            }
            items.add(new TravailInfo(cells));
        }
        adapter.notifyDataSetChanged();
    }

    private static JsonObject obj(JsonObject o, String key) {
        // Returns null for a missing key and also for a value that is not an object, such as a
        // string or JSON null.
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    private static String text(JsonObject o, String key) {
        // Missing keys and JSON null both map to ""; numbers and booleans come back in their
        // string form.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
