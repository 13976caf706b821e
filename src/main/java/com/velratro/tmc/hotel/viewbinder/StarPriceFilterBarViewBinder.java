/*
 * Builds the star-and-price filter panel for a StarPrice item inside a FilterBar. onBindViewHolder
 * stores the item in data, gives both grids an adapter over the item's star and price lists, and
 * wires five interactions: star clicks, price preset clicks, range-bar drags, Clear and Confirm.
 * Each interaction mutates checked flags or price fields on the StarPrice and then refreshes the
 * adapters. Only Confirm passes the result on, by building a star-rate string and calling
 * submitCallBack. Entry 0 of each list acts as the no-limit choice.
 */
package com.velratro.tmc.hotel.viewbinder;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.hotel.adapter.HotelStarAdapter;
import com.velratro.tmc.hotel.bean.HotelCheckedBean;
import com.velratro.tmc.views.MyGridView;
import com.velratro.tmc.views.RangeBarView;
import com.liubo.filterbar.FilterBar;
import com.liubo.filterbar.FilterBarViewBinder;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class StarPriceFilterBarViewBinder extends
        FilterBarViewBinder<StarPrice, StarPriceFilterBarViewBinder.ViewHolder> {

    /**
     * Last bound item. The range-bar listener writes prices to it as well as to item, and Confirm
     * submits it.
     */
    private StarPrice data;
    /**
     * These two values are the range-bar bounds and the prices behind price entry 0. A maximum
     * equal to maxPriceDefault is labelled 不限 instead of a price.
     */
    private int minPriceDefault = 0;
    private int maxPriceDefault = 1000;
    /**
     * Passed to setDatas after the two bounds.
     */
    private int sliceValue = 50;

    @Override
    @SuppressLint("InflateParams")
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater) {
        // A null root means nothing is attached here and no parent layout params apply; the lint
        // warning about this is suppressed above.
        View root = inflater.inflate(R.layout.view_shaixuan, null, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull StarPrice item) {
        // Must be set before any listener below can fire, because the range-bar listener and
        // Confirm both use data.
        data = item;
        // Adapters are created first because every listener below calls notifyDataSetChanged on
        // them.
        setStarAndPriceDetailDatas(item, holder);
        holder.hotelQueryDialogStarGv.setOnItemClickListener((parent, view, position, id) -> {

            // Entry 0 is exclusive: choosing it unchecks every star and then checks only itself.
            if (position == 0) {
                for (int i = 0; i < item.getGetmStarDatas().size(); i++) {
                    HotelCheckedBean hotelStarBean = item.getGetmStarDatas().get(i);
                    hotelStarBean.setChecked(false);
                }
                HotelCheckedBean hotelStarBean = item.getGetmStarDatas().get(position);
                hotelStarBean.setChecked(true);
            } else {
                // A specific star toggles and always unchecks entry 0. With entries [不限, A, B, C],
                // checking C while A and B are checked gives 3 checked, equal to size minus 1, so
                // the completion action resets the list to entry 0 alone.
                HotelCheckedBean hotelStarBean0 = item.getGetmStarDatas().get(0);
                hotelStarBean0.setChecked(false);
                HotelCheckedBean hotelStarBean = item.getGetmStarDatas().get(position);
                hotelStarBean.setChecked(!hotelStarBean.isChecked());
                List<HotelCheckedBean> beanList = new ArrayList<>();
                // fromIterable with no scheduler emits synchronously on subscribe, so beanList is
                // complete when the Action runs, and both finish before the adapter refresh below.
                Observable.fromIterable(item.getGetmStarDatas()).filter(new Predicate<HotelCheckedBean>() {
                    @Override
                    public boolean test(HotelCheckedBean hotelStarBean) throws Exception {
                        return hotelStarBean.isChecked();
                    }
                }).subscribe(new Consumer<HotelCheckedBean>() {
                    @Override
                    public void accept(HotelCheckedBean hotelStarBean) throws Exception {
                        beanList.add(hotelStarBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // every specific star is checked: fall back to the "unlimited" entry
                        if (beanList.size() == item.getGetmStarDatas().size() - 1) {
                            for (HotelCheckedBean beans : item.getGetmStarDatas()) {
                                beans.setChecked(false);
                            }
                            HotelCheckedBean hotelStarBean0 = item.getGetmStarDatas().get(0);
                            hotelStarBean0.setChecked(true);
                        }
                    }
                });
            }
            // Runs for both branches, so the grid redraws whatever flags changed.
            holder.starAdapter.notifyDataSetChanged();
        });

        holder.hotelPriceDetailGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Price presets are single choice: all are unchecked, then only the clicked one is
                // checked.
                for (int i = 0; i < item.getmPriceDatas.size(); i++) {

                    HotelCheckedBean hotelStarBean0 = item.getmPriceDatas.get(i);
                    hotelStarBean0.setChecked(false);
                }

                HotelCheckedBean hotelStarBean = item.getmPriceDatas.get(position);
                hotelStarBean.setChecked(true);

                holder.priceAdapter.notifyDataSetChanged();
                HotelCheckedBean currentBean = item.getmPriceDatas.get(position);
                // Entry 0 maps to the default bounds. Any other entry moves the thumbs to its own
                // range; an entry with min 150 and max 300 shows ¥150 and ¥300 and stores those as
                // the item's prices.
                if (position == 0) {
                    holder.hotelDialogPriceBar.setCircleMoveCoordinateByValue(minPriceDefault, maxPriceDefault);
                } else {
                    holder.hotelDialogPriceBar.setCircleMoveCoordinateByValue(currentBean
                            .getMinValue(), currentBean.getMaxValue());
                }

                holder. hotelQueryDialogMinPrice.setText("¥" + (position == 0 ? minPriceDefault : currentBean.getMinValue()));

                // On this path only entry 0 shows 不限. A preset whose max happens to equal
                // maxPriceDefault still shows a price here.
                holder.hotelQueryDialogMaxPrice.setText(position == 0 ? "不限" : ("¥" + currentBean.getMaxValue()));

                item.minPrice = (position == 0 ? minPriceDefault : currentBean.getMinValue());
                item.maxPrice = (position == 0 ? maxPriceDefault : currentBean.getMaxValue());
            }
        });
        holder.hotelQueryDialogClear.setText("清空");
        holder.hotelQueryDialogConfirm.setText("确认");
        // Initial labels come from the item's saved prices: min 200 with max 1000 shows ¥200 and
        // 不限.
        holder.hotelQueryDialogMinPrice.setText("¥" + item.getMinPrice());
        holder.hotelQueryDialogMaxPrice.setText(item.getMaxPrice() == maxPriceDefault ? "不限" : ("¥" + item.getMaxPrice()));

        System.out.println("eeeeeeeee " + minPriceDefault + "m " + item.getMinPrice());

        // The bar starts at the item's saved prices within the default bounds. Its listener keeps
        // item, data, the two labels and the price grid in step with every drag.
        holder.hotelDialogPriceBar.setDatas(minPriceDefault, maxPriceDefault, sliceValue, item.getMinPrice(), item.getMaxPrice(),
                new RangeBarView.OnMoveValueListener() {
                    @Override
                    public void onMoveValue(int minValue, int maxValue) {
                        item.minPrice=minValue;
                        item.maxPrice=maxValue;

                        data.minPrice=minValue;
                        data.maxPrice=maxValue;

                        holder.hotelQueryDialogMinPrice.setText("¥" + minValue);
                        holder.hotelQueryDialogMaxPrice.setText(maxValue == maxPriceDefault ? "不限" : ("¥" + maxValue));
                        // A drag never matches a preset, so all presets are unchecked. Entry 0 is
                        // rechecked only when both thumbs sit on the defaults, such as 0 and 1000.
                        for (int i = 0; i < item.getmPriceDatas.size(); i++) {

                            HotelCheckedBean hotelStarBean0 = item.getmPriceDatas.get(i);
                            hotelStarBean0.setChecked(false);
                        }

                        if (minValue == minPriceDefault && maxValue == maxPriceDefault) {
                            HotelCheckedBean hotelStarBean1 = item.getmPriceDatas.get(0);
                            hotelStarBean1.setChecked(true);
                        }
                        holder.priceAdapter.notifyDataSetChanged();
                    }
                });

        holder.hotelQueryDialogConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Confirm rebuilds the star rate from empty, appending the real values of checked
                // entries in list order; a checked 不限 entry resets it to empty. Checked entries
                // with real values x then y give "xy".
                item.setStarRate("");
                for (HotelCheckedBean bean : item.getGetmStarDatas()) {
                    if (bean.isChecked()) {
                        if (bean.getContent().equals("不限")) {
                            item.setStarRate("");
                            continue;
                        }
                        item.setStarRate(item.getStarRate() + bean.getRealValue());
                    }
                }
                // submitCallBack is an inherited field and receives data, the last bound item,
                // rather than the listener's own item.
                submitCallBack.run(data);
            }
        });
        holder.hotelQueryDialogClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Clear restores defaults without submitting. It leaves only entry 0 checked in
                // both grids and sets the price and value fields to 0 and 1000. It also clears the
                // select flag and moves the thumbs back. The star rate stays unchanged until
                // Confirm runs.
                for (HotelCheckedBean bean : item.getmStarDatas) {
                    bean.setChecked(false);
                }
                item.getmStarDatas.get(0).setChecked(true);
                for (HotelCheckedBean bean : item.getmPriceDatas) {
                    bean.setChecked(false);
                }

                item.setMinPriceValue(0);
                item.setMaxPriceValue(1000);
                item.setMinPrice(0);
                item.setMaxPrice(1000);
                item.setSelect(false);
                item.getmPriceDatas.get(0).setChecked(true);
                holder.hotelQueryDialogMinPrice.setText("¥" + 0);
                holder.hotelQueryDialogMaxPrice.setText("不限");
                holder.starAdapter.notifyDataSetChanged();
                holder.priceAdapter.notifyDataSetChanged();
                holder.hotelDialogPriceBar.setCircleMoveCoordinateByValue(minPriceDefault, maxPriceDefault);
            }
        });
    }

    /**
     * Each grid gets its own adapter over the item's own lists, so flags set by the listeners
     * appear on the next notifyDataSetChanged. The boolean tells the star adapter from the price
     * adapter, and the context comes from a view in this panel.
     */
    private void setStarAndPriceDetailDatas(StarPrice item, ViewHolder holder) {

        holder.starAdapter = new HotelStarAdapter(holder.hotelDialogPriceBar.getContext(),
                item.getmStarDatas, true);
        holder.hotelQueryDialogStarGv.setAdapter(holder.starAdapter);

        holder.priceAdapter = new HotelStarAdapter(holder.hotelDialogPriceBar
                .getContext(), item.getmPriceDatas, false);
        holder.hotelPriceDetailGv.setAdapter(holder.priceAdapter);
    }


    static class ViewHolder extends FilterBar.ViewHolder {
        @BindView(R.id.hotel_query_dialog_star_title)
        TextView hotelQueryDialogStarTitle;
        @BindView(R.id.hotel_query_dialog_star_gv)
        MyGridView hotelQueryDialogStarGv;
        @BindView(R.id.hotel_query_dialog_min_price)
        TextView hotelQueryDialogMinPrice;
        @BindView(R.id.hotel_query_dialog_max_price)
        TextView hotelQueryDialogMaxPrice;
        @BindView(R.id.price_title_ll)
        LinearLayout priceTitleLl;
        @BindView(R.id.left_price_desc_tv)
        TextView leftPriceDescTv;
        @BindView(R.id.hotel_dialog_price_bar)
        RangeBarView hotelDialogPriceBar;
        @BindView(R.id.hotel_price_detail_gv)
        MyGridView hotelPriceDetailGv;
        @BindView(R.id.hotel_query_dialog_clear)
        TextView hotelQueryDialogClear;
        @BindView(R.id.hotel_query_dialog_confirm)
        TextView hotelQueryDialogConfirm;

        /**
         * Kept on the holder so the listeners and the refresh calls reach the same instances; both
         * are replaced on every bind.
         */
        HotelStarAdapter starAdapter, priceAdapter;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
