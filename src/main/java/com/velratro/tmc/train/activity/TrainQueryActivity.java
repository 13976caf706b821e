/*
 * Lets the user type two stations and a date, searches trains between them and books a chosen
 * train and seat type. setViews fills the date with tomorrow and attaches TrainAdapter, which
 * reads the trains list directly. search checks the fields, posts them, refills trains and redraws
 * the list. A tapped train opens a seat dialog, and a seat with tickets left starts
 * TrainBookActivity with only the train and the seat name.
 */
package com.velratro.tmc.train.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.TrainListBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 火车票查询: the trains between two stations on a day (tomorrow at first); a train, then one of
 * its seat types with seats left, opens the booking (TrainBookActivity).
 */
public class TrainQueryActivity extends BaseActivity {

    private EditText fromEt;
    private EditText toEt;
    private EditText dateEt;
    private ListView listView;
    private TextView emptyTv;
    /**
     * Shared by the adapter, the item click listener and the search callback; the adapter reads it
     * live, so a refill needs only notifyDataSetChanged.
     */
    private final List<TrainListBean.TrainsBean> trains = new ArrayList<>();
    private TrainAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_query;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        fromEt = findViewById(R.id.train_query_from_et);
        toEt = findViewById(R.id.train_query_to_et);
        dateEt = findViewById(R.id.train_query_date_et);
        listView = findViewById(R.id.train_query_lv);
        emptyTv = findViewById(R.id.train_query_empty_tv);
        findViewById(R.id.train_query_back).setOnClickListener(v -> finish());
        // Keeps the from text as a String before overwriting fromEt, so both fields end up swapped
        // rather than both holding the to text.
        findViewById(R.id.train_query_exchange).setOnClickListener(v -> {
            String from = fromEt.getText().toString();
            fromEt.setText(toEt.getText());
            toEt.setText(from);
        });
        findViewById(R.id.train_query_search).setOnClickListener(v -> search());
    }

    @Override
    protected void setViews() {
        // Calendar.add rolls over month and year, so on the last day of a month the default
        // becomes the first of the next.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        // The yyyy-MM-dd pattern gives the same shape that search later requires.
        dateEt.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime()));
        // Uses views found in initView, so initView must have run first.
        adapter = new TrainAdapter();
        listView.setAdapter(adapter);
        // The empty text stays hidden until a search response comes back.
        emptyTv.setVisibility(View.GONE);
        listView.setOnItemClickListener((parent, view, position, id) -> chooseSeat(trains.get(position)));
    }

    private void search() {
        String from = fromEt.getText().toString().trim();
        String to = toEt.getText().toString().trim();
        String date = dateEt.getText().toString().trim();
        // Both texts are trimmed first, so a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            ToastUtils.showTextToast("请输入出发站和到达站");
            return;
        }
        // Only the four-two-two digit pattern is checked; the trimmed text is sent as typed.
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            ToastUtils.showTextToast("请输入出发日期，如2026-01-01");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("fromStation", from);
        map.put("toStation", to);
        map.put("date", date);
        RetrofitUtil.getTrainList(context, AppUtils.getJson(map), TrainListBean.class, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                // Cleared on every response, so a 200 without data or without trains shows the
                // empty view with no toast.
                trains.clear();
                if (status == 200 && data != null && ((TrainListBean) data).getTrains() != null) {
                    trains.addAll(((TrainListBean) data).getTrains());
                } else if (status != 200) {
                    ToastUtils.showTextToast(msg);
                }
                // There is no separate row list here; the adapter draws straight from trains.
                adapter.notifyDataSetChanged();
                emptyTv.setVisibility(trains.isEmpty() ? View.VISIBLE : View.GONE);
                return false;
            }

            @Override
            public boolean onFailed(Throwable t) {
                // On failure the previous results stay on screen.
                ToastUtils.showTextToast(getString(R.string.base_request_error_dialog));
                return false;
            }
        });
    }

    private void chooseSeat(TrainListBean.TrainsBean train) {
        // A null seat list becomes an empty one, so the dialog shows only its title.
        final List<TrainListBean.SeatsBean> seats = train.getSeats() == null ? new ArrayList<>() : train.getSeats();
        String[] names = new String[seats.size()];
        for (int i = 0; i < seats.size(); i++) {
            TrainListBean.SeatsBean s = seats.get(i);
            // A seat 二等座 with price 553.0 and num 5 gives "二等座  ¥553  余5张"; num 0 gives "无票"
            // instead.
            names[i] = s.getName() + "  ¥" + price(s.getPrice()) + "  " + (s.getNum() > 0 ? "余" + s.getNum() + "张" : "无票");
        }
        new AlertDialog.Builder(context)
                .setTitle(train.getTrainNo() + " 选择席别")
                .setItems(names, (d, which) -> {
                    TrainListBean.SeatsBean seat = seats.get(which);
                    // Sold-out types stay listed, but picking one only shows a toast.
                    if (seat.getNum() <= 0) {
                        ToastUtils.showTextToast(seat.getName() + "已无余票");
                        return;
                    }
                    Intent intent = new Intent(context, TrainBookActivity.class);
                    // Only the train and the seat name are passed; no other extras go to booking.
                    intent.putExtra(TrainBookActivity.EXTRA_TRAIN, train);
                    intent.putExtra(TrainBookActivity.EXTRA_SEAT, seat.getName());
                    startActivity(intent);
                })
                .show();
    }

    static String price(double p) {
        // A value equal to its long cast prints without a decimal part: 553.0 gives "553", while
        // 933.5 gives "933.5".
        return p == (long) p ? String.valueOf((long) p) : String.valueOf(p);
    }

    private class TrainAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The count follows trains directly, so it changes as soon as search refills the list.
            return trains.size();
        }

        @Override
        public Object getItem(int position) {
            return trains.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, matching how the click listener indexes trains.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and every text field below is rewritten, so no old train's
            // text is left on it.
            View v = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_train_query, parent, false);
            TrainListBean.TrainsBean t = trains.get(position);
            ((TextView) v.findViewById(R.id.item_train_query_code)).setText(t.getTrainNo());
            ((TextView) v.findViewById(R.id.item_train_query_time)).setText(t.getFromTime() + " - " + t.getArriveTime());
            ((TextView) v.findViewById(R.id.item_train_query_station)).setText(t.getFromStation() + " - " + t.getToStation() + "  " + (t.getRunTime() == null ? "" : t.getRunTime()));
            // Seats 二等座 553.0 with 5 left and 一等座 933.5 with 0 left give "二等座 ¥553  一等座
            // ¥933.5(无)".
            StringBuilder seats = new StringBuilder();
            if (t.getSeats() != null) {
                for (TrainListBean.SeatsBean s : t.getSeats()) {
                    // Adds the two-space separator only between entries, never before the first
                    // one.
                    if (seats.length() > 0) seats.append("  ");
                    seats.append(s.getName()).append(" ¥").append(price(s.getPrice())).append(s.getNum() > 0 ? "" : "(无)");
                }
            }
            ((TextView) v.findViewById(R.id.item_train_query_seats)).setText(seats);
            return v;
        }
    }
}
