/*
 * Shows the trains of one leg and hands a chosen train and seat type to booking. initData reads
 * the leg bundle and turns its start date into the dashed form that the request and title use.
 * initView builds a plain text list over rows, and getData posts the stations and date, then
 * refills trains and rows together. A row tap opens a seat dialog whose choice starts
 * TrainBookActivity carrying every entry of the leg bundle.
 */
package com.velratro.tmc.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.TrainListBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The trains of a leg of a travel application (bundle "bundle": from, to (station code or name),
 * fromname, toname, startdate yyyyMMdd, and the application's crmTripBean, crmTripRouteBean,
 * tripPsgs, standardTripPsgs): a train, then a seat type with seats left, opens the booking
 * (TrainBookActivity) with the application's extras passed on.
 */
public class TrainListActivity extends BaseActivity {

    private Bundle bundle;
    private String date;
    /**
     * trains and rows are cleared and filled together in the same order, so one list position
     * indexes both.
     */
    private final List<TrainListBean.TrainsBean> trains = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_list;
    }

    @Override
    protected void initData() {
        bundle = getIntent().getBundleExtra("bundle");
        // An empty Bundle stands in for a missing extra, so later getString calls return null or
        // their defaults instead of failing.
        if (bundle == null) bundle = new Bundle();
        String d = bundle.getString("startdate", "");
        // Eight digits are split 4-2-2 with dashes, so 12345678 becomes 1234-56-78; any other
        // text, including the empty default, is sent and shown unchanged.
        date = d.matches("\\d{8}") ? d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6) : d;
    }

    @Override
    protected void initView() {
        // Reads bundle and date, so initData must have run before this.
        findViewById(R.id.train_list_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.train_list_title)).setText(bundle.getString("fromname") + " - " + bundle.getString("toname"));
        ((TextView) findViewById(R.id.train_list_date)).setText(date);
        ListView listView = findViewById(R.id.train_list_lv);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        // The position indexes trains directly, which holds only because each row string was built
        // from the train at the same index.
        listView.setOnItemClickListener((parent, view, position, id) -> chooseSeat(trains.get(position)));
    }

    @Override
    protected void setViews() {
    }

    @Override
    protected void getData() {
        Map<String, String> map = new HashMap<>();
        // Sends the station name when the bundle has one and otherwise the value under the code
        // key.
        map.put("fromStation", station("from", "fromname"));
        map.put("toStation", station("to", "toname"));
        map.put("date", date);
        RetrofitUtil.getTrainList(this, AppUtils.getJson(map), TrainListBean.class, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                // Clearing first makes a repeated response replace the list rather than append to
                // it. A 200 without data or without trains leaves both lists empty and shows the
                // empty view with no toast.
                trains.clear();
                rows.clear();
                if (status == 200 && data != null && ((TrainListBean) data).getTrains() != null) {
                    trains.addAll(((TrainListBean) data).getTrains());
                } else if (status != 200) {
                    ToastUtils.showTextToast(msg);
                }
                // Each row is the train number and the departure and arrival times, then a line
                // break, then the two stations.
                for (TrainListBean.TrainsBean t : trains) {
                    rows.add(t.getTrainNo() + "  " + t.getFromTime() + " - " + t.getArriveTime() + "\n" + t.getFromStation() + " - " + t.getToStation());
                }
                adapter.notifyDataSetChanged();
                findViewById(R.id.train_list_empty).setVisibility(trains.isEmpty() ? View.VISIBLE : View.GONE);
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {
                // The earlier list stays as it was; only a toast is shown.
                ToastUtils.showTextToast("查询车次失败，请稍后重试");
                return true;
            }
        });
    }

    /** The station to search: the name when the code is only a name, else the leg's name. */
    private String station(String codeKey, String nameKey) {
        String code = bundle.getString(codeKey);
        String name = bundle.getString(nameKey);
        // With a non-empty name the name is returned; with a null or empty name the code key's
        // value is returned, which may itself be null.
        return TextUtils.isEmpty(name) ? code : name;
    }

    private void chooseSeat(TrainListBean.TrainsBean train) {
        // A null seat list becomes an empty one, so the dialog then shows only its title.
        List<TrainListBean.SeatsBean> seats = train.getSeats() == null ? new ArrayList<>() : train.getSeats();
        String[] names = new String[seats.size()];
        for (int i = 0; i < seats.size(); i++) {
            TrainListBean.SeatsBean s = seats.get(i);
            // A seat named 硬卧 with price 120.0 and num 3 gives "硬卧  ¥120.0  余3张"; the double is
            // concatenated as is, so whole prices keep their ".0".
            names[i] = s.getName() + "  ¥" + s.getPrice() + "  " + (s.getNum() > 0 ? "余" + s.getNum() + "张" : "无票");
        }
        new AlertDialog.Builder(this)
                .setTitle(train.getTrainNo() + " 选择席别")
                .setItems(names, (d, which) -> {
                    TrainListBean.SeatsBean seat = seats.get(which);
                    // Sold-out types stay listed, but picking one only shows a toast and starts
                    // nothing.
                    if (seat.getNum() <= 0) {
                        ToastUtils.showTextToast(seat.getName() + "已无余票");
                        return;
                    }
                    Intent intent = new Intent(this, TrainBookActivity.class);
                    // Copies all entries of the leg bundle first, then adds the train and seat
                    // name under the booking screen's keys.
                    intent.putExtras(bundle);
                    intent.putExtra(TrainBookActivity.EXTRA_TRAIN, train);
                    intent.putExtra(TrainBookActivity.EXTRA_SEAT, seat.getName());
                    startActivity(intent);
                })
                .show();
    }
}
