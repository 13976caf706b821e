/*
 * Builds a filter-bar panel that lists the location choices of a FilterCity and keeps one of them
 * selected. Binding copies the beans into the holder's adapter list, stores the FilterCity and
 * records the index of the last selected bean. A tap on a row clears the old selection and records
 * the new position. If the list is idle, it also marks the tapped bean and stores it as the filter
 * data. In every case the FilterCity is then handed to the submit callback.
 */
package com.velratro.tmc.hotel.viewbinder.FilterCity;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.hotel.bean.HotelListLocationBean;
import com.velratro.tmc.hotel.viewbinder.FilterSort.FilterSortCellData;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.views.recyclerBanner.LinearLayoutManagerX;
import com.brilero.liubo.ifunction.IFunction;
import com.liubo.filterbar.FilterBar;
import com.liubo.filterbar.FilterBarViewBinder;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class FilterCityFilterBarViewBinder extends FilterBarViewBinder<FilterCity, FilterCityFilterBarViewBinder.ViewHolder> {

    @SuppressLint("InflateParams")
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater) {
        // Inflated with a null root, so no parent layout params are applied to the panel's root
        // view; this is why the inflation lint warning is suppressed.
        return new ViewHolder(inflater.inflate(R.layout.view_filter_city, null, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FilterCity city) {
        // The adapter was given this same items list, so clearing and refilling it and then
        // calling notifyDataSetChanged redraws every row.
        holder.items.clear();
        holder.items.addAll(city.getSelectBeans());
        holder.adapter.notifyDataSetChanged();
        holder.filterCity = city;
        // The loop does not stop at the first hit, so the last flagged bean wins; for example,
        // flags false, true, true give num 2. If no bean is flagged, num keeps the value
        // FilterCity already had.
        for (int i = 0; i < city.getSelectBeans().size(); i++) {
            if (city.getSelectBeans().get(i).isSelect())
                holder.filterCity.setNum(i);
        }
        // Each bind replaces the holder's callback, so taps are forwarded to this binder's
        // submitCallBack.
        holder.setViewSubmit(c -> submitCallBack.run(c));
    }

    static class ViewHolder extends FilterBar.ViewHolder {
        @BindView(R.id.filter_city_rv)
        RecyclerView filterCityRv;
        /**
         * The FilterCity bound last; the click handler reads and updates its num, its data and its
         * beans' select flags.
         */
        FilterCity filterCity;
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        Items items = new Items();
        IFunction.Run<FilterCity> run;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            filterCityRv.setLayoutManager(new LinearLayoutManagerX(itemView.getContext()));
            adapter.setItems(items);
            adapter.register(HotelListLocationBean.class, new FilterCityCellDataViewBinder(new OnItemClick<HotelListLocationBean>() {
                @Override
                public View.OnClickListener onItemClick(HotelListLocationBean item, int position) {
                    // A num of -1 means nothing is selected yet, so there is no previous row to
                    // clear.
                    if (filterCity.getNum() != -1) {
                        setData(filterCity.getNum(), false);
                        filterCity.getSelectBeans().get(filterCity.getNum()).setSelect(false);
                        adapter.notifyItemChanged(filterCity.getNum());
                    }
                    filterCity.setNum(position);
                    // Only mark the new selection while the list is not scrolling
                    if (filterCityRv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        setData(filterCity.getNum(), true);
                        filterCity.setData(item);
                        filterCity.getSelectBeans().get(filterCity.getNum()).setSelect(true);
                        adapter.notifyItemChanged(filterCity.getNum());
                    }
                    // This runs whether or not the new row was marked. run is only assigned by
                    // setViewSubmit, so a bind must happen before the first tap.
                    run.run(filterCity);
                    return super.onItemClick(item, position);
                }
            }));
            filterCityRv.setAdapter(adapter);
        }

        /**
         * Changes the flag only when items[num] is a FilterSortCellData; entries of any other type
         * are left as they are. num must be a valid index into items.
         */
        private void setData(int num, boolean isSelected) {
            Object u = items.get(num);
            if (u instanceof FilterSortCellData) {
                FilterSortCellData temp = (FilterSortCellData) u;
                temp.setSelect(isSelected);
                items.set(num, temp);
            }
        }

        public void setViewSubmit(IFunction.Run<FilterCity> run) {
            this.run = run;
        }
    }

}
