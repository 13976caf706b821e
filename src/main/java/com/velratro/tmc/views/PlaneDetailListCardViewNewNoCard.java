/*
 * Shows one flight leg of a booking as a vertical block inflated from common_plane_detail_card,
 * filled by the caller through one setter per field. Most setters put the given text into their
 * TextView as it is. setFood, setJtCity, setCheapStatu, setShareFlightNameTure and
 * setShareFlightName work out the shown text or the visibility from codes, and setTuigaiqian sets
 * up the rules link. Each setter touches only its own view, so the setters can be called in any
 * order, and called again to refresh the block.
 */
package com.velratro.tmc.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.plane.activity.PlaneOrderReturnAlterRuleActivity;
import com.velratro.tmc.plane.bean.PlaneListBean;
import com.velratro.tmc.plane.bean.RoutesBean;

/**
 * A flight leg on the booking confirmation: leg type, flight, dates, times and airports, meal,
 * a stop-over city, luggage, the shared-flight line, the distance, a 特价 mark and a 退改签 link
 * that opens the cabin's refund and change rules.
 */
public class PlaneDetailListCardViewNewNoCard extends LinearLayout {

    /**
     * Each view is looked up once by its id in the two-argument constructor, and the one-argument
     * constructor delegates to it, so every field is set before any setter can run.
     */
    private final TextView routeTypeTv, flightNameTv, shareFlightTv, date0Tv, date1Tv, time0Tv, time1Tv,
            port0Tv, port1Tv, foodTv, jtTv, cheapTv, luggageTv, distanceTv, tuigaiqianTv, shareNameTv;

    public PlaneDetailListCardViewNewNoCard(Context context) {
        this(context, null);
    }

    public PlaneDetailListCardViewNewNoCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflates into this view itself, so the layout's views become children of this
        // LinearLayout and the findViewById calls below can reach them.
        View.inflate(context, R.layout.common_plane_detail_card, this);
        routeTypeTv = findViewById(R.id.plane_card_route_type);
        flightNameTv = findViewById(R.id.plane_card_flight_name);
        shareFlightTv = findViewById(R.id.plane_card_share_flight);
        date0Tv = findViewById(R.id.plane_card_date0);
        date1Tv = findViewById(R.id.plane_card_date1);
        time0Tv = findViewById(R.id.plane_card_time0);
        time1Tv = findViewById(R.id.plane_card_time1);
        port0Tv = findViewById(R.id.plane_card_port0);
        port1Tv = findViewById(R.id.plane_card_port1);
        foodTv = findViewById(R.id.plane_card_food);
        jtTv = findViewById(R.id.plane_card_jt);
        cheapTv = findViewById(R.id.plane_card_cheap);
        luggageTv = findViewById(R.id.plane_card_luggage);
        distanceTv = findViewById(R.id.plane_card_distance);
        tuigaiqianTv = findViewById(R.id.plane_card_tuigaiqian);
        shareNameTv = findViewById(R.id.plane_card_share_name);
    }

    public void setRouteTypeTv(String text) {
        routeTypeTv.setText(text);
    }

    public void setFlightName(String text) {
        flightNameTv.setText(text);
    }

    public void setDate0(String text) {
        date0Tv.setText(text);
    }

    public void setDate1(String text) {
        date1Tv.setText(text);
    }

    public void setTime0(String text) {
        time0Tv.setText(text);
    }

    public void setTime1(String text) {
        time1Tv.setText(text);
    }

    public void setPort0(String text) {
        port0Tv.setText(text);
    }

    public void setPort1(String text) {
        port1Tv.setText(text);
    }

    /** The meal code: empty or "0" means no meal. */
    public void setFood(String mealcode) {
        // For example null, "" and "0" show 无餐食 (no meal), and any other code, such as "1", shows
        // 有餐食.
        foodTv.setText(TextUtils.isEmpty(mealcode) || "0".equals(mealcode) ? "无餐食" : "有餐食");
    }

    /** Shows the stop-over line. */
    public void setShowJt(boolean show) {
        jtTv.setVisibility(show ? VISIBLE : GONE);
    }

    public void setJtCity(String city) {
        // Only the text is set here; whether the line shows depends on the last setShowJt call. A
        // null or empty city leaves just 经停.
        jtTv.setText(TextUtils.isEmpty(city) ? "经停" : "经停 " + city);
    }

    /** "1" marks a special fare (特价). */
    public void setCheapStatu(String ischeap) {
        // Any value other than exactly "1", null included, hides the mark.
        cheapTv.setVisibility("1".equals(ischeap) ? VISIBLE : GONE);
    }

    public void setLuggage(String luggage) {
        // A null luggage text becomes an empty string.
        luggageTv.setText(TextUtils.isEmpty(luggage) ? "" : luggage);
    }

    /**
     * The operating carrier of a code-share flight ("实际承运"), the carrier's name and code joined
     * by the caller; a flight with no share carrier (empty or "nullnull") hides it.
     */
    public void setShareFlightNameTure(String text) {
        // Every "null" piece is removed and the rest trimmed. So null and "nullnull" give "" and
        // hide the line, while "AB" joined with "null" leaves "AB" and shows 实际承运 AB.
        String carrier = text == null ? "" : text.replace("null", "").trim();
        boolean show = !carrier.isEmpty();
        shareFlightTv.setText(show ? "实际承运 " + carrier : "");
        shareFlightTv.setVisibility(show ? VISIBLE : GONE);
    }

    /** The cabin's description line; empty hides it. */
    public void setShareFlightName(String text) {
        shareNameTv.setText(text);
        shareNameTv.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTvDistance(String text) {
        distanceTv.setText(text);
    }

    /** The 退改签 link opens the rules of this flight's cabin. */
    public void setTuigaiqian(Context context, PlaneListBean flight, PlaneListBean.CangweisBean cangwei) {
        // The link takes this colour only once this method has been called.
        tuigaiqianTv.setTextColor(Color.parseColor("#D21478"));
        // The listener keeps the flight and cabin objects it is given, so the rules screen gets
        // the values they hold at click time; a later call replaces the listener.
        tuigaiqianTv.setOnClickListener(v -> {
            // Copies the carrier code, departure date and time from the flight, and the cabin
            // code, price, discount, source, descriptions, luggage and rule id from the cabin.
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
            Intent intent = new Intent(context, PlaneOrderReturnAlterRuleActivity.class);
            // Stored under the key "routeBean", which the started screen must use to read it.
            intent.putExtra("routeBean", bean);
            context.startActivity(intent);
        });
    }
}
