/*
 * Holds the filter state as checked flags on two lists of HotelCheckedBean, plus minPrice and
 * maxPrice. Builder values go into the arguments and onCreate reads them back. findViews wires the
 * star grid, the band grid and both buttons, and setViews hooks up the slider. The slider callback
 * and setRange both write minPrice and maxPrice, so confirm reports whichever of them changed the
 * range last.
 */
package com.velratro.tmc.views.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.hotel.bean.HotelCheckedBean;
import com.velratro.tmc.views.RangeBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Star and price filter of the hotel search at the bottom: star levels (several may be picked),
 * price bands (one) and a price slider from MIN to MAX in steps of SLICE; picking a band moves the
 * slider to it. 确定 reports the picked stars (their values joined by ","), the price text, the
 * range and both lists; 清空 clears everything and reports that. Both close the dialog.
 */
public class HotelPriceDialogFragment extends BaseDialog {

    public static final int MIN = 0;
    public static final int MAX = 1000;
    /**
     * With MIN 0 and MAX 1000, this step gives the slider 20 steps.
     */
    public static final int SLICE = 50;

    private static final String CLEAR = "clear", CONFIRM = "confirm", MIN_PRICE = "minPrice", MAX_PRICE = "maxPrice",
            STARS = "stars", PRICES = "prices";

    public interface OnViewsClickListener {
        void onConfirmListener(String star, String priceRange, int min, int max,
                               List<HotelCheckedBean> stars, List<HotelCheckedBean> prices);

        void onClearListener();
    }

    private OnViewsClickListener listener;
    private ArrayList<HotelCheckedBean> stars = new ArrayList<>();
    private ArrayList<HotelCheckedBean> prices = new ArrayList<>();
    /**
     * These start as the open range and are replaced by the builder's values in onCreate.
     */
    private int minPrice = MIN, maxPrice = MAX;
    private RangeBarView rangeBar;
    private TextView rangeTv;
    private ChipAdapter starAdapter, priceAdapter;

    @SuppressWarnings("unchecked")
    public static HotelPriceDialogFragment newInstance(Builder builder) {
        HotelPriceDialogFragment dialog = new HotelPriceDialogFragment();
        Bundle args = getArgumentsBundle(builder);
        args.putString(CLEAR, builder.clearText);
        args.putString(CONFIRM, builder.confirmText);
        args.putInt(MIN_PRICE, builder.minPrice);
        args.putInt(MAX_PRICE, builder.maxPrice);
        args.putSerializable(STARS, builder.stars);
        args.putSerializable(PRICES, builder.prices);
        dialog.setArguments(args);
        return dialog;
    }

    public HotelPriceDialogFragment setViewsClickListener(OnViewsClickListener listener) {
        this.listener = listener;
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        minPrice = args.getInt(MIN_PRICE, MIN);
        maxPrice = args.getInt(MAX_PRICE, MAX);
        // A null list keeps the empty list set at the field, so its grid shows no chips instead of
        // failing.
        if (args.getSerializable(STARS) != null) stars = (ArrayList<HotelCheckedBean>) args.getSerializable(STARS);
        if (args.getSerializable(PRICES) != null) prices = (ArrayList<HotelCheckedBean>) args.getSerializable(PRICES);
    }

    @Override
    protected int getDialogLayoutId() {
        return R.layout.fragment_hotel_price_dialog;
    }

    @Override
    protected void findViews(View view) {
        rangeBar = view.findViewById(R.id.hotel_price_bar);
        rangeTv = view.findViewById(R.id.hotel_price_range_tv);
        GridView starGv = view.findViewById(R.id.hotel_price_star_gv);
        GridView priceGv = view.findViewById(R.id.hotel_price_price_gv);
        // The adapters hold the same list objects as stars and prices. Flipping a bean's flag and
        // calling notifyDataSetChanged is therefore enough to redraw.
        starAdapter = new ChipAdapter(stars);
        priceAdapter = new ChipAdapter(prices);
        starGv.setAdapter(starAdapter);
        priceGv.setAdapter(priceAdapter);
        starGv.setOnItemClickListener((p, v, position, id) -> {
            HotelCheckedBean b = stars.get(position);
            // Stars toggle independently, so any number of them may be checked.
            b.setChecked(!b.isChecked());
            starAdapter.notifyDataSetChanged();
        });
        priceGv.setOnItemClickListener((p, v, position, id) -> {
            HotelCheckedBean picked = prices.get(position);
            boolean check = !picked.isChecked();
            // Bands are single-choice: every band is unchecked, then the tapped one gets the
            // flipped flag. Tapping an unchecked 150-300 band checks it and moves the slider to
            // 150..300. Tapping it again unchecks all bands and resets the slider to 0..1000.
            for (HotelCheckedBean b : prices) b.setChecked(false);
            picked.setChecked(check);
            priceAdapter.notifyDataSetChanged();
            setRange(check ? picked.getMinValue() : MIN, check ? picked.getMaxValue() : MAX);
        });
        TextView clear = view.findViewById(R.id.hotel_price_clear);
        TextView confirm = view.findViewById(R.id.hotel_price_confirm);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // Empty or missing texts leave the layout's own button labels.
        if (!TextUtils.isEmpty(args.getString(CLEAR))) clear.setText(args.getString(CLEAR));
        if (!TextUtils.isEmpty(args.getString(CONFIRM))) confirm.setText(args.getString(CONFIRM));
        clear.setOnClickListener(v -> {
            // Clear unchecks the beans but passes no values, so the listener has to reset its own
            // filter.
            for (HotelCheckedBean b : stars) b.setChecked(false);
            for (HotelCheckedBean b : prices) b.setChecked(false);
            if (listener != null) listener.onClearListener();
            closeDialogWithAnimation();
        });
        confirm.setOnClickListener(v -> {
            List<String> picked = new ArrayList<>();
            for (HotelCheckedBean b : stars) {
                // Checked stars with values "3" and "4" give "3,4"; with none checked, the string
                // is empty.
                if (b.isChecked()) picked.add(b.getRealValue());
            }
            if (listener != null) {
                // The lists passed here are the dialog's own, carrying the checked flags as set in
                // this dialog.
                listener.onConfirmListener(TextUtils.join(",", picked), rangeText(minPrice, maxPrice), minPrice, maxPrice, stars, prices);
            }
            closeDialogWithAnimation();
        });
    }

    @Override
    protected void setViews() {
        // setDatas gets the bounds, the step and the start values. The callback keeps minPrice,
        // maxPrice and the label in step with dragging.
        rangeBar.setDatas(MIN, MAX, SLICE, minPrice, maxPrice, (min, max) -> {
            minPrice = min;
            maxPrice = max;
            rangeTv.setText(rangeText(min, max));
        });
        // Places the handles and the label for the starting values explicitly.
        setRange(minPrice, maxPrice);
    }

    private void setRange(int min, int max) {
        minPrice = min;
        maxPrice = max;
        // Needs rangeBar from findViews; band taps can only reach this after the views exist.
        rangeBar.setCircleMoveCoordinateByValue(min, max);
        rangeTv.setText(rangeText(min, max));
    }

    /** "¥min-¥max", with 不限 for an open end. */
    private static String rangeText(int min, int max) {
        // 0 and 1000 give "不限", 300 and 1000 give "¥300以上", and 150 and 450 give "¥150-¥450". A
        // lower end at MIN with a closed top still prints both ends, e.g. "¥0-¥200".
        if (min <= MIN && max >= MAX) return "不限";
        if (max >= MAX) return "¥" + min + "以上";
        return "¥" + min + "-¥" + max;
    }

    private class ChipAdapter extends android.widget.BaseAdapter {
        private final List<HotelCheckedBean> beans;

        ChipAdapter(List<HotelCheckedBean> beans) {
            this.beans = beans;
        }

        @Override
        public int getCount() {
            return beans.size();
        }

        @Override
        public Object getItem(int position) {
            return beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled TextView. Text, colors, background and padding are set on every
            // bind, so a reused chip doesn't keep another chip's checked look.
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            float d = parent.getResources().getDisplayMetrics().density;
            // Padding is 6dp at the sides and 8dp at top and bottom, e.g. 18px and 24px at density
            // 3.
            tv.setPadding((int) (6 * d), (int) (8 * d), (int) (6 * d), (int) (8 * d));
            tv.setGravity(android.view.Gravity.CENTER);
            HotelCheckedBean b = beans.get(position);
            tv.setText(b.getContent());
            tv.setTextColor(Color.parseColor(b.isChecked() ? "#ffffff" : "#333333"));
            tv.setBackgroundColor(Color.parseColor(b.isChecked() ? "#D21478" : "#F2F2F2"));
            return tv;
        }
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        private String clearText, confirmText;
        private int minPrice = MIN, maxPrice = MAX;
        /**
         * Typed Serializable so they can go straight into putSerializable. The setters store
         * ArrayList copies, so adding or removing items in the caller's list later doesn't change
         * the dialog's lists.
         */
        private Serializable stars, prices;

        public Builder setDialogClearText(String clearText) {
            this.clearText = clearText;
            return this;
        }

        public Builder setDialogConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setMinPrice(int minPrice) {
            this.minPrice = minPrice;
            return this;
        }

        public Builder setMaxPrice(int maxPrice) {
            this.maxPrice = maxPrice;
            return this;
        }

        public Builder setStarLists(List<HotelCheckedBean> stars) {
            this.stars = stars == null ? null : new ArrayList<>(stars);
            return this;
        }

        public Builder setPriceLists(List<HotelCheckedBean> prices) {
            this.prices = prices == null ? null : new ArrayList<>(prices);
            return this;
        }

        public HotelPriceDialogFragment build() {
            return newInstance(this);
        }
    }
}
