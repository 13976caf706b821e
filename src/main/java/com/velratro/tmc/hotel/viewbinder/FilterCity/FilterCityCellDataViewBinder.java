/*
 * Shows one location bean as a tappable row in a selection list. The holder is built from the
 * shared cell layout. Each bind sets the row's name, picks its colour and check icon from the
 * bean's select flag, and routes taps to the listener given at construction.
 */
package com.velratro.tmc.hotel.viewbinder.FilterCity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseClickItemViewBinder;
import com.velratro.tmc.hotel.bean.HotelListLocationBean;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;

public class FilterCityCellDataViewBinder extends BaseClickItemViewBinder<HotelListLocationBean, FilterCityCellDataViewBinder.ViewHolder> {

    public FilterCityCellDataViewBinder(OnItemAllClickListener<HotelListLocationBean> clickListener) {
        super(clickListener);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_filter_sort_cell_data, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HotelListLocationBean item) {
        // The listener is set again on every bind so that it captures the current item. The
        // position is read from the holder at click time, and the click handler that the listener
        // returns is then run with the tapped view.
        holder.nameTv.setOnClickListener(v -> clickListener.onItemClick(item, getPosition(holder)).onClick(v));
        holder.nameTv.setText(item.getNameCn());
        // Selected rows get the first colour and the check drawable. Unselected rows get the
        // second colour and a null right drawable, which also clears any icon left over on a
        // recycled row.
        holder.nameTv.setTextColor(Color.parseColor(item.isSelect() ? "#D21478" : "#383F4F"));
        Utils.setDrawaleRight(holder.nameTv, (item.isSelect()) ? Utils.getDrawable(R.drawable.hotel_filter_check_ic) : null);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_tv)
        TextView nameTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
