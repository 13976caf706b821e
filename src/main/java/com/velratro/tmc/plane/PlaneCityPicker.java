/*
 * Offers a city picker and a date picker for flight forms. The airport city list is fetched once
 * and kept in a static field that pickCity and show share, so show only runs once that list is
 * filled. pickDate parses its two optional date strings with the private parse helper, opens a
 * DatePickerDialog bounded below, and reports the pick through OnDate. The day helper formats
 * today plus an offset in the same format.
 */
package com.velratro.tmc.plane;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.train.bean.CitiesBean;
import com.velratro.tmc.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The city and date pickers of the flight search forms: cities are the ones with airports that
 * the server lists (loaded once), dates are picked from today on and given as yyyy-MM-dd.
 */
public class PlaneCityPicker {

    /**
     * Receives the CityBean object taken from the cached list.
     */
    public interface OnCity {
        void onCity(CitiesBean.CityBean city);
    }

    public interface OnDate {
        void onDate(String date);
    }

    /**
     * Shared by every screen for the life of the process. It stays null until a successful
     * response arrives, so a failed load is retried on the next pickCity call.
     */
    private static List<CitiesBean.CityBean> cities;

    public static void pickCity(Context context, String title, OnCity onCity) {
        // Once cached, no request is made and the dialog opens at once.
        if (cities != null) {
            show(context, title, onCity);
            return;
        }
        // Each call made while the list is still null starts its own request.
        DataManager.getAirCities().subscribe(response -> {
            // The list is cached only when the status is 200 and the data is non-null; otherwise
            // the server's message is toasted and nothing is stored.
            if (response.getStatus() == 200 && response.getData() != null) {
                // The cache is copied into its own ArrayList, so later changes to the response's
                // list do not reach it.
                cities = new ArrayList<>(response.getData());
                show(context, title, onCity);
            } else {
                Utils.toast(response.getMsg());
            }
        }, t -> Utils.toast("网络不给力，请检查您的网络"));
    }

    /**
     * The names keep the cache's order, so the clicked index which maps straight back to the right
     * CityBean.
     */
    private static void show(Context context, String title, OnCity onCity) {
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(names, (dialog, which) -> onCity.onCity(cities.get(which)))
                .show();
    }

    /** Picks a day from minDate (yyyy-MM-dd, or today when empty) on, starting at current. */
    public static void pickDate(Context context, String current, String minDate, OnDate onDate) {
        // A fixed locale keeps the yyyy-MM-dd output independent of the device's locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar start = Calendar.getInstance();
        // A missing, empty or unparseable minDate gives null, and the bound then falls back to
        // today.
        Date min = parse(format, minDate);
        Date now = parse(format, current);
        // The dialog opens on current when it parses, and on today otherwise.
        if (now != null) start.setTime(now);
        // The picker's month is 0-based, like Calendar's, so it is passed to c.set unchanged. Only
        // the date part of c is formatted.
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar c = Calendar.getInstance();
            c.set(year, month, day);
            onDate.onDate(format.format(c.getTime()));
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        Calendar today = Calendar.getInstance();
        // Without minDate, the bound is one second before now, so today stays selectable and
        // earlier days do not.
        dialog.getDatePicker().setMinDate(min != null ? min.getTime() : today.getTimeInMillis() - 1000);
        dialog.show();
    }

    /** Today plus days, as yyyy-MM-dd. */
    public static String day(int days) {
        // Calendar carries over month ends: a day of 31 January plus 1 gives 1 February. Negative
        // days count backwards.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /**
     * Null, empty and unparseable strings all give null, so callers treat them alike as "no date".
     */
    private static Date parse(SimpleDateFormat format, String s) {
        try {
            return s == null || s.isEmpty() ? null : format.parse(s);
        } catch (java.text.ParseException e) {
            return null;
        }
    }
}
