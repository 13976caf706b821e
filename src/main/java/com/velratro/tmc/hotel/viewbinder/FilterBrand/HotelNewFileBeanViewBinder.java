/*
 * Renders a group header in the brand content grid as a single text label. It has no click
 * handling, so taps on headers reach no listener. The label shows the name that
 * AppUtils.getBrandNameByType returns for the bean's title type, not a name stored on the bean.
 */
package com.velratro.tmc.hotel.viewbinder.FilterBrand;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.hotel.bean.HotelNewFileBean;
import com.velratro.tmc.utils.AppUtils;

import me.drakeet.multitype.ItemViewBinder;

public class HotelNewFileBeanViewBinder extends ItemViewBinder<HotelNewFileBean, HotelNewFileBeanViewBinder.ViewHolder> {
    public HotelNewFileBeanViewBinder() {
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_hotel_new_file_bean_view_binder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HotelNewFileBean BeanLists) {
        // Only the text changes on bind, so the layout alone sets the header's look.
        holder.filterMenuTv.setText(AppUtils.getBrandNameByType(BeanLists.getTitleType()));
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
