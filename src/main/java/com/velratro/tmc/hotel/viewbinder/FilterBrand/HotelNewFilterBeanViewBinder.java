/*
 * Renders one entry of the brand panel's left menu as a label that looks highlighted while the
 * bean is selected. Taps are forwarded, with the bean and its adapter position, to the listener
 * passed to the constructor. Selection itself is set elsewhere: in the filter panel, a tap calls
 * selectMenu, which marks the tapped menu selected and the others not, then refreshes the list so
 * this bind runs again.
 */
package com.velratro.tmc.hotel.viewbinder.FilterBrand;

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
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;

public class HotelNewFilterBeanViewBinder extends BaseClickItemViewBinder<HotelNewFilterBean, HotelNewFilterBeanViewBinder.ViewHolder> {
    public HotelNewFilterBeanViewBinder(OnItemAllClickListener<HotelNewFilterBean> onItemAllClickListener) {
        super(onItemAllClickListener);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_filter_menu_bean, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HotelNewFilterBean BeanLists) {
        holder.filterMenuTv.setText(BeanLists.getName());
        // The eight-digit form puts alpha first, so unselected rows get a fully transparent
        // background and selected rows get opaque white.
        holder.filterMenuTv.setBackgroundColor(Color.parseColor(BeanLists.isSelect() ? "#ffffff" : "#00ffffff"));
        holder.filterMenuTv.setTextColor(Color.parseColor(BeanLists.isSelect() ? "#D21478" : "#383F4F"));
        // The position is read at tap time, so it stays correct after rows move.
        holder.filterMenuTv.setOnClickListener(v -> {
            clickListener.onItemClick(BeanLists, getPosition(holder));
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.filter_menu_tv)
        TextView filterMenuTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
