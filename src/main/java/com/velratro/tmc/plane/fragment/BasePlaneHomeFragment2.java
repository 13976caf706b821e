/*
 * Subclasses supply only getTabIndex; the base inflates one shared layout, hides the return-date
 * row unless the index is 1, and keeps the chosen cities and dates in fields that every picker
 * callback updates before redrawing through showForm. While fromCode is still null the cities come
 * from the preferences that search() writes, so the form reopens with the last route. search()
 * validates, saves, records the pair in a JSON history list under one preference key, and starts
 * the list screen. History rows go to the host's OnFragmentListener or, without one, refill this
 * form.
 */
package com.velratro.tmc.plane.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.velratro.tmc.R;
import com.velratro.tmc.bean.QueryHistoryBean;
import com.velratro.tmc.plane.PlaneCityPicker;
import com.velratro.tmc.plane.activity.PlaneListActivity;
import com.velratro.tmc.utils.SPUtils;
import com.velratro.tmc.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The domestic flight search form (one-way and round-trip tabs of PlaneQueryActivity): the two
 * cities, the date(s) and the last searches. A search stores the cities and dates where the
 * booking screens read them (SPUtils: isWF, fromcitycode/fromcityname, ptocitycode/ptocityname,
 * planesingdate for one way, gotodate and planebackdate for a round trip) and opens the flight
 * list of the outbound leg.
 */
public abstract class BasePlaneHomeFragment2 extends Fragment {

    public interface OnFragmentListener {
        /** A past search was tapped: pos is the tab it belongs to (0 one way, 1 round trip). */
        void onHistoryClick(int pos, QueryHistoryBean bean);

        void onFinishPage();
    }

    /**
     * Static in the base class, so both tabs read and write one stored list: a round-trip search
     * also appears under the one-way tab.
     */
    private static final String HISTORY_KEY = "planeQueryHistory";
    private static final int HISTORY_SIZE = 5;

    protected TextView fromCityTv, toCityTv, goDateTv, backDateTv;
    private LinearLayout historyLayout;
    private View historyTitle;
    protected String fromCode, fromName, toCode, toName;
    protected String goDate, backDate;
    /**
     * Null when the host does not implement OnFragmentListener; history taps then fall back to
     * setCities.
     */
    private OnFragmentListener listener;

    /** 0 one way, 1 round trip. */
    protected abstract int getTabIndex();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentListener) {
            listener = (OnFragmentListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plane_home_search, container, false);
        fromCityTv = view.findViewById(R.id.fromCityTv);
        toCityTv = view.findViewById(R.id.toCityTv);
        goDateTv = view.findViewById(R.id.goDateTv);
        backDateTv = view.findViewById(R.id.backDateTv);
        historyLayout = view.findViewById(R.id.historyLayout);
        historyTitle = view.findViewById(R.id.historyTitleTv);
        // Tab 1 is the round trip; any other index hides the return-date row.
        boolean wf = getTabIndex() == 1;
        view.findViewById(R.id.backDateLayout).setVisibility(wf ? View.VISIBLE : View.GONE);

        Context context = getContext();
        // Defaults load only while fromCode is null, so values already held in the fields survive
        // when the view is rebuilt on the same fragment.
        if (fromCode == null) {
            // the last search, or nothing picked yet
            fromCode = (String) SPUtils.get(context, "fromcitycode", "");
            fromName = (String) SPUtils.get(context, "fromcityname", "");
            toCode = (String) SPUtils.get(context, "ptocitycode", "");
            toName = (String) SPUtils.get(context, "ptocityname", "");
            // Dates are not restored from what search() stored; each fresh start uses
            // PlaneCityPicker.day with 1 and 3.
            goDate = PlaneCityPicker.day(1);
            backDate = PlaneCityPicker.day(3);
        }
        showForm();

        fromCityTv.setOnClickListener(v -> PlaneCityPicker.pickCity(getContext(), "出发城市", city -> {
            fromCode = city.getCode();
            fromName = city.getName();
            showForm();
        }));
        toCityTv.setOnClickListener(v -> PlaneCityPicker.pickCity(getContext(), "到达城市", city -> {
            toCode = city.getCode();
            toName = city.getName();
            showForm();
        }));
        view.findViewById(R.id.swapCityIv).setOnClickListener(v -> {
            // Both old from values are saved first; without them the second pair of assignments
            // would copy the new values back. Empty fields swap too.
            String code = fromCode, name = fromName;
            fromCode = toCode;
            fromName = toName;
            toCode = code;
            toName = name;
            showForm();
        });
        goDateTv.setOnClickListener(v -> PlaneCityPicker.pickDate(getContext(), goDate, null, date -> {
            goDate = date;
            // Text comparison: if the new outbound date sorts after the return date, the return
            // date is raised to match, so the trip never ends first. This follows date order only
            // for fixed-width, year-first strings.
            if (backDate.compareTo(goDate) < 0) backDate = goDate;
            showForm();
        }));
        backDateTv.setOnClickListener(v -> PlaneCityPicker.pickDate(getContext(), backDate, goDate, date -> {
            backDate = date;
            showForm();
        }));
        view.findViewById(R.id.searchBtn).setOnClickListener(v -> search());
        view.findViewById(R.id.clearHistoryTv).setOnClickListener(v -> {
            // Removing the key makes history() return an empty list, so the redraw hides the
            // title.
            SPUtils.remove(getContext(), HISTORY_KEY);
            showHistory();
        });
        showHistory();
        return view;
    }

    /** Puts the cities of a past search into the form. */
    public void setCities(QueryHistoryBean bean) {
        fromCode = bean.getFromCityCode();
        fromName = bean.getFromCityName();
        toCode = bean.getToCityCode();
        toName = bean.getToCityName();
        // The view may not exist yet; the fields are still set, and onCreateView then skips the
        // stored defaults and shows them.
        if (fromCityTv != null) showForm();
    }

    private void showForm() {
        fromCityTv.setText(TextUtils.isEmpty(fromName) ? "出发城市" : fromName);
        toCityTv.setText(TextUtils.isEmpty(toName) ? "到达城市" : toName);
        goDateTv.setText(goDate);
        backDateTv.setText(backDate);
    }

    private void search() {
        // The empty check runs first, so equals below never sees null.
        if (TextUtils.isEmpty(fromCode) || TextUtils.isEmpty(toCode)) {
            Utils.toast("请选择出发城市和到达城市");
            return;
        }
        if (fromCode.equals(toCode)) {
            Utils.toast("出发城市和到达城市不能相同");
            return;
        }
        Context context = getContext();
        boolean wf = getTabIndex() == 1;
        SPUtils.put(context, "isWF", wf);
        SPUtils.put(context, "fromcitycode", fromCode);
        SPUtils.put(context, "fromcityname", fromName);
        SPUtils.put(context, "ptocitycode", toCode);
        SPUtils.put(context, "ptocityname", toName);
        // Only the keys of the chosen trip type are written; the other type's old date keys stay
        // as they were.
        if (wf) {
            SPUtils.put(context, "gotodate", goDate);
            SPUtils.put(context, "planebackdate", backDate);
        } else {
            SPUtils.put(context, "planesingdate", goDate);
        }
        addHistory(new QueryHistoryBean(fromName, fromCode, toName, toCode));
        Intent intent = new Intent(context, PlaneListActivity.class);
        intent.putExtra("fromCode", fromCode);
        intent.putExtra("toCode", toCode);
        intent.putExtra("fromName", fromName);
        intent.putExtra("toName", toName);
        // The return date is not put in the intent; at this point it exists only in the stored
        // planebackdate.
        intent.putExtra("startDate", goDate);
        startActivity(intent);
    }

    private List<QueryHistoryBean> history() {
        String json = (String) SPUtils.get(getContext(), HISTORY_KEY, "");
        // The anonymous TypeToken subclass keeps the generic element type that Gson needs; text
        // that is not valid JSON makes fromJson throw.
        List<QueryHistoryBean> list = TextUtils.isEmpty(json) ? null
                : Utils.gson.fromJson(json, new TypeToken<List<QueryHistoryBean>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /** Newest first, each pair of cities once. */
    private void addHistory(QueryHistoryBean bean) {
        List<QueryHistoryBean> list = history();
        // Walks backwards so remove(i) only shifts entries already visited; a match is by codes,
        // so the new bean's names replace the old ones.
        for (int i = list.size() - 1; i >= 0; i--) {
            QueryHistoryBean old = list.get(i);
            if (TextUtils.equals(old.getFromCityCode(), bean.getFromCityCode()) && TextUtils.equals(old.getToCityCode(), bean.getToCityCode())) {
                list.remove(i);
            }
        }
        // Newest goes first, then the tail is cut to HISTORY_SIZE: with five stored and a new pair
        // added, six shrink to five and the oldest drops; re-adding a stored pair just moves it to
        // the front.
        list.add(0, bean);
        while (list.size() > HISTORY_SIZE) list.remove(list.size() - 1);
        SPUtils.put(getContext(), HISTORY_KEY, Utils.gson.toJson(list));
        showHistory();
    }

    private void showHistory() {
        // Clears old rows first; without it each redraw would append a second copy.
        historyLayout.removeAllViews();
        List<QueryHistoryBean> list = history();
        historyTitle.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (QueryHistoryBean bean : list) {
            TextView row = (TextView) inflater.inflate(R.layout.item_plane_query_history, historyLayout, false);
            row.setText(bean.getFromCityName() + " - " + bean.getToCityName());
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onHistoryClick(getTabIndex(), bean);
                } else {
                    setCities(bean);
                }
            });
            historyLayout.addView(row);
        }
    }
}
