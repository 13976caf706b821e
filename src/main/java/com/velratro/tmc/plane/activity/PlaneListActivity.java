/*
 * Lists one day's flights for a route and turns a chosen fare class into either the way-back
 * search or the booking screen. getData loads the day's flights into the shared flights list,
 * drops stale replies and records the lowest fare. FlightAdapter renders that list and expands at
 * most one flight (openPosition) into fare rows. Each fare row calls showRule or book. book either
 * starts another instance of this screen for the way back, carrying the outbound leg as
 * firstRoute, or loads insurance and hands the legs to confirm.
 */
package com.velratro.tmc.plane.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.plane.PlaneCityPicker;
import com.velratro.tmc.plane.bean.InsuranceRoot;
import com.velratro.tmc.plane.bean.PlaneListBean;
import com.velratro.tmc.plane.bean.PlaneLowPriceBean;
import com.velratro.tmc.plane.bean.PlaneRouteBeanWF;
import com.velratro.tmc.plane.bean.RoutesBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.MUtils;
import com.velratro.tmc.utils.SPUtils;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.Utils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The flights of one day between two cities (extras fromCode, toCode, fromName, toName,
 * startDate). A flight opens its fare classes; each fare shows its refund and change rules or is
 * booked. On a round trip (SPUtils isWF) the outbound pick opens the list of the way back (extra
 * firstRoute = the chosen outbound leg); the last pick loads the company's insurance and opens
 * the booking step (PlaneBook2Activity) with the legs, the travellers (the trip application's,
 * else the logged-in user) and the contact.
 */
public class PlaneListActivity extends BaseActivity {

    /**
     * The route and day of this search; date is yyyy-MM-dd text, changed by the day buttons and
     * the date picker before each reload.
     */
    private String fromCode, toCode, fromName, toName, date;
    /**
     * Set only on the way-back screen; when present, this list is the second leg of a round trip.
     */
    private PlaneRouteBeanWF firstRoute;
    private final List<PlaneListBean> flights = new ArrayList<>();
    /**
     * The adapter index of the one flight whose fare classes are shown, or -1 when none is open;
     * every server reply resets it, because positions no longer match the new list.
     */
    private int openPosition = -1;
    private TextView titleTv, dateTv, emptyTv;
    private FlightAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plane_list;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        fromCode = intent.getStringExtra("fromCode");
        toCode = intent.getStringExtra("toCode");
        fromName = intent.getStringExtra("fromName");
        toName = intent.getStringExtra("toName");
        date = intent.getStringExtra("startDate");
        // Without a startDate the search falls back to PlaneCityPicker.day(0), the same value
        // moveDay treats as the earliest allowed day.
        if (TextUtils.isEmpty(date)) date = PlaneCityPicker.day(0);
        firstRoute = (PlaneRouteBeanWF) intent.getSerializableExtra("firstRoute");
    }

    @Override
    protected void findViews() {
        titleTv = findViewById(R.id.planeListTitleTv);
        dateTv = findViewById(R.id.planeListDateTv);
        emptyTv = findViewById(R.id.planeListEmptyTv);
    }

    @Override
    protected void initView() {
        // A way-back screen reads 返程, an outbound screen of a round trip reads 去程, and a one-way
        // search gets no prefix; firstRoute is tested first because the way-back screen also sees
        // isWF set.
        String leg = firstRoute != null ? "返程 " : (boolean) SPUtils.get(context, "isWF", false) ? "去程 " : "";
        titleTv.setText(leg + fromName + " - " + toName);
        RecyclerView recyclerView = findViewById(R.id.planeListRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FlightAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setViews() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.planeListBackIv).setOnClickListener(v -> finish());
        findViewById(R.id.planeListPrevDayTv).setOnClickListener(v -> moveDay(-1));
        findViewById(R.id.planeListNextDayTv).setOnClickListener(v -> moveDay(1));
        // Picking a date replaces date and reloads; unlike moveDay, this callback makes no check
        // against the current day.
        dateTv.setOnClickListener(v -> PlaneCityPicker.pickDate(context, date, null, d -> {
            date = d;
            getData();
        }));
    }

    private void moveDay(int days) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar c = Calendar.getInstance();
            // Calendar.add rolls over month and year ends, so the last day of a month plus one
            // gives the first of the next.
            c.setTime(format.parse(date));
            c.add(Calendar.DAY_OF_MONTH, days);
            String next = format.format(c.getTime());
            // Dates are compared as text; for yyyy-MM-dd strings of equal width this order matches
            // calendar order, so an earlier day is refused and date stays as it was.
            if (next.compareTo(PlaneCityPicker.day(0)) < 0) {
                Utils.toast("不能查询今天以前的航班");
                return;
            }
            date = next;
            getData();
        } catch (java.text.ParseException e) {
            Utils.toast("日期有误");
        }
    }

    @Override
    protected void getData() {
        dateTv.setText(date);
        // The requested day is captured so that each reply can be checked against the current
        // date; after quick taps on the next day, an older reply is dropped instead of overwriting
        // the newer list.
        final String day = date;
        DataManager.searchFlights(fromCode, toCode, date).subscribe(response -> {
            if (!day.equals(date)) return;
            flights.clear();
            openPosition = -1;
            // Only status 200 with data fills the list. The empty hint gets the no-flights text in
            // that case and the server's message otherwise, and it shows only if the list ends up
            // empty.
            if (response.getStatus() == 200 && response.getData() != null) {
                flights.addAll(response.getData());
                emptyTv.setText("暂无航班信息~~");
            } else {
                emptyTv.setText(response.getMsg());
            }
            // This also runs for failed replies, where the cleared list stores a lowest price of
            // 0.
            keepLowestPrice();
            emptyTv.setVisibility(flights.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }, t -> {
            // Network errors pass the same stale-date check, then clear the list and show the
            // network hint.
            if (!day.equals(date)) return;
            flights.clear();
            emptyTv.setText("网络不给力，请检查您的网络");
            emptyTv.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        });
    }

    /** The order sends the day's lowest fare (PlaneLowPriceBean) with each leg. */
    private void keepLowestPrice() {
        // 0 doubles as nothing seen yet, so the first flight with a low fare always sets it. With
        // low fares 900, 650 and 720 the result is 650, and a day without any low fare stores 0.
        double lowest = 0;
        for (PlaneListBean flight : flights) {
            if (flight.getLow() != null && (lowest == 0 || flight.getLow().getPrice() < lowest)) {
                lowest = flight.getLow().getPrice();
            }
        }
        PlaneLowPriceBean bean = new PlaneLowPriceBean();
        bean.setLowestPrice(lowest);
        SpUtil.putObject(context, bean);
    }

    private void showRule(PlaneListBean flight, PlaneListBean.CangweisBean cangwei) {
        // Builds the rule screen's input from the flight (carrier, date, time) and from the chosen
        // fare class (code, price, discount, luggage, rule id).
        RoutesBean bean = new RoutesBean();
        bean.setCarriecode(flight.getCarriecode());
        bean.setCode(cangwei.getCode());
        bean.setDeptdate(flight.getDeptdate());
        bean.setDepttime(flight.getDepttime());
        bean.setPrice(cangwei.getPrice());
        bean.setDiscount(cangwei.getDiscount());
        bean.setPfrom(cangwei.getPfrom());
        bean.setCodeDes(cangwei.getCodeDes());
        bean.setDisdes(cangwei.getDisdes());
        bean.setIsluggage(cangwei.getIsluggage());
        bean.setLuggageDetail(cangwei.getLuggageDetail());
        bean.setFlightRuleId(cangwei.getFlightRuleId());
        Intent intent = new Intent(this, PlaneOrderReturnAlterRuleActivity.class);
        intent.putExtra("routeBean", bean);
        startActivity(intent);
    }

    private void book(PlaneListBean flight, PlaneListBean.CangweisBean cangwei) {
        PlaneRouteBeanWF leg = new PlaneRouteBeanWF();
        leg.setBean(flight);
        leg.setCangweiBean(cangwei);
        // isWF false means a one-way trip; with isWF true, firstRoute tells the outbound screen
        // (null) from the way-back screen.
        boolean isWF = (boolean) SPUtils.get(context, "isWF", false);
        if (isWF && firstRoute == null) {
            // the way back: the same cities the other way round, on the return date
            leg.setRouteType("去程");
            Intent intent = new Intent(this, PlaneListActivity.class);
            intent.putExtra("fromCode", toCode);
            intent.putExtra("toCode", fromCode);
            intent.putExtra("fromName", toName);
            intent.putExtra("toName", fromName);
            // The way-back date comes from planebackdate; when it is not stored, the outbound date
            // is reused.
            intent.putExtra("startDate", (String) SPUtils.get(context, "planebackdate", date));
            intent.putExtra("firstRoute", leg);
            // The trip extras are copied here too, so the way-back screen's own confirm and
            // forwardTrip still find them on its intent.
            forwardTrip(intent);
            startActivity(intent);
            // The outbound pick books nothing yet; booking waits for the way-back choice.
            return;
        }
        // A leg picked on the way-back screen is 返程; a leg from a one-way search is 单程.
        leg.setRouteType(firstRoute != null ? "返程" : "单程");
        // Insurance is loaded before the booking screen opens; an error status, missing data or a
        // network failure stops the booking with a toast.
        DataManager.getAirInsurance().subscribe(response -> {
            if (response.getStatus() != 200 || response.getData() == null) {
                Utils.toast(response.getMsg());
                return;
            }
            // Legs go in travel order. On the way-back screen the stored outbound leg comes first
            // and the new one second; on a one-way search the new leg comes first and second is
            // null.
            confirm(firstRoute != null ? firstRoute : leg, firstRoute != null ? leg : null, response.getData());
        }, t -> Utils.toast("网络不给力，请检查您的网络"));
    }

    @SuppressWarnings("unchecked")
    private void confirm(PlaneRouteBeanWF first, PlaneRouteBeanWF second, InsuranceRoot insuranceRoot) {
        UserBean user = SpUtil.getObject(context, UserBean.class);
        // Travellers come from the trip application when it sent a non-empty list. Otherwise the
        // list holds only the logged-in user, or stays empty when no user is stored.
        List<UserBean> psgs = (List<UserBean>) getIntent().getSerializableExtra("tripPsgs");
        if (psgs == null || psgs.isEmpty()) {
            psgs = new ArrayList<>();
            if (user != null) psgs.add(user);
        }
        Intent intent = new Intent(this, PlaneBook2Activity.class);
        intent.putExtra("firstRoute", first);
        intent.putExtra("secondRoute", second);
        // The cast picks the Serializable putExtra overload; both possible lists, the new
        // ArrayList and the list read from a serializable extra, meet it.
        intent.putExtra("psgsList", (Serializable) psgs);
        intent.putExtra("insuranceRoot", insuranceRoot);
        intent.putExtra("payType", MUtils.getFukuankemu(context));
        // With no stored user, the booking screen gets no contact extras at all.
        if (user != null) {
            intent.putExtra("contactName", user.getName());
            intent.putExtra("contactPhone", user.getMobile());
            intent.putExtra("contactEmail", user.getEmail());
        }
        forwardTrip(intent);
        startActivity(intent);
    }

    /** A search made from a trip application keeps it on the way to the order. */
    private void forwardTrip(Intent intent) {
        Intent from = getIntent();
        // Without fromTripApply nothing is copied, so an ordinary search never carries trip
        // extras.
        if (from.getBooleanExtra("fromTripApply", false)) {
            intent.putExtra("fromTripApply", true);
            intent.putExtra("crmTripRouteBean", from.getSerializableExtra("crmTripRouteBean"));
            intent.putExtra("crmTripBean", from.getSerializableExtra("crmTripBean"));
            intent.putExtra("tripPsgs", from.getSerializableExtra("tripPsgs"));
        }
    }

    private class FlightAdapter extends RecyclerView.Adapter<FlightAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final TextView deptTimeTv, arriTimeTv, deptPortTv, arriPortTv, flightTv, priceTv;
            final LinearLayout cangweiLayout;

            Holder(View view) {
                super(view);
                deptTimeTv = view.findViewById(R.id.deptTimeTv);
                arriTimeTv = view.findViewById(R.id.arriTimeTv);
                deptPortTv = view.findViewById(R.id.deptPortTv);
                arriPortTv = view.findViewById(R.id.arriPortTv);
                flightTv = view.findViewById(R.id.flightTv);
                priceTv = view.findViewById(R.id.lowPriceTv);
                cangweiLayout = view.findViewById(R.id.cangweiLayout);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plane_list_flight, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            PlaneListBean flight = flights.get(position);
            holder.deptTimeTv.setText(flight.getDepttime());
            holder.arriTimeTv.setText(flight.getArritime());
            holder.deptPortTv.setText(flight.getSimpleQrgname() + nonNull(flight.getDeptterm()));
            holder.arriPortTv.setText(flight.getSimpleArriname() + nonNull(flight.getArriterm()));
            // A null or "0" stop count adds nothing; any other value appends the stop label.
            holder.flightTv.setText(flight.getCarriername() + flight.getAirline() + " " + nonNull(flight.getPlanestyle())
                    + ("0".equals(flight.getStopnumber()) || flight.getStopnumber() == null ? "" : " 经停"));
            holder.priceTv.setText(flight.getLow() == null ? "" : "¥" + price(flight.getLow().getPrice()) + "起");
            holder.itemView.setOnClickListener(v -> {
                // The holder's current adapter position is read at click time, because the
                // position bound earlier can be stale after the list changes.
                int pos = holder.getAdapterPosition();
                // Tapping the open flight closes it and tapping another opens that one; the full
                // refresh rebinds every row, so the one open before collapses.
                openPosition = openPosition == pos ? -1 : pos;
                notifyDataSetChanged();
            });
            // Holders are recycled, so old fare rows are removed before deciding whether this
            // flight is open.
            holder.cangweiLayout.removeAllViews();
            // A flight without fare classes never expands, even when it holds the open position.
            boolean open = position == openPosition && flight.getCangweis() != null;
            holder.cangweiLayout.setVisibility(open ? View.VISIBLE : View.GONE);
            if (!open) return;
            LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
            for (PlaneListBean.CangweisBean cangwei : flight.getCangweis()) {
                View row = inflater.inflate(R.layout.item_plane_list_cangwei, holder.cangweiLayout, false);
                ((TextView) row.findViewById(R.id.cangweiNameTv)).setText(cangwei.getCode() + " " + nonNull(cangwei.getDisdes()));
                ((TextView) row.findViewById(R.id.cangweiPriceTv)).setText("¥" + price(cangwei.getPrice()));
                ((TextView) row.findViewById(R.id.cangweiSeatTv)).setText(seats(cangwei.getSeatNum()));
                row.findViewById(R.id.cangweiRuleTv).setOnClickListener(v -> showRule(flight, cangwei));
                row.findViewById(R.id.cangweiBookTv).setOnClickListener(v -> book(flight, cangwei));
                holder.cangweiLayout.addView(row);
            }
        }

        @Override
        public int getItemCount() {
            return flights.size();
        }
    }

    private static String seats(String seatNum) {
        if (TextUtils.isEmpty(seatNum)) return "";
        // "A" gets the plenty-of-seats text; any other value is shown as a remaining count, so "5"
        // reads 剩5张.
        return "A".equals(seatNum) ? "座位充足" : "剩" + seatNum + "张";
    }

    /** 800.0 as "800", 812.5 as "812.5". */
    static String price(double price) {
        // Whole values are found by comparing with Math.rint and printed through a long cast,
        // which drops the .0 that String.valueOf(double) would add.
        return price == Math.rint(price) ? String.valueOf((long) price) : String.valueOf(price);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
