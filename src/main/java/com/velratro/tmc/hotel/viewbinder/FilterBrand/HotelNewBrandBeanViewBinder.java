/*
 * Draws one brand entry of the content grid as a text chip whose background and text color follow
 * the bean's checked flag. Taps are reported to the OnItemAllClickListener given to the
 * constructor, and that listener decides what a tap does; in the filter panel it toggles flags and
 * refreshes the grid. This class only renders the current state on each bind.
 */
package com.velratro.tmc.hotel.viewbinder.FilterBrand;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseClickItemViewBinder;
import com.velratro.tmc.hotel.bean.HotelNewFileBean.HotelNewBrandBean;
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;

public class HotelNewBrandBeanViewBinder extends BaseClickItemViewBinder<HotelNewBrandBean, HotelNewBrandBeanViewBinder.ViewHolder> {
    public HotelNewBrandBeanViewBinder(OnItemAllClickListener<HotelNewBrandBean> onItemAllClickListener) {
        super(onItemAllClickListener);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The base implementation runs before inflation; its return value is not used.
        super.onCreateViewHolder(inflater, parent);
        View view = inflater.inflate(R.layout.item_hotel_new_brand_view_binder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HotelNewBrandBean Bean) {
        holder.itemContentTv.setText(Bean.showName());
        // Every bind sets both the background and the text color, since a recycled holder may
        // still show the other state.
        if (Bean.isChecked()) {
            holder.itemContentTv.setBackgroundResource(R.drawable.dialog_star_corner_checked_bg);
            holder.itemContentTv.setTextColor(ContextCompat.getColor(context, R.color.text_color_d21478));
        } else {
            holder.itemContentTv.setBackgroundResource(R.drawable.dialog_star_corner_default_bg);
            holder.itemContentTv.setTextColor(ContextCompat.getColor(context, R.color.color_333));
        }

        holder.itemContentTv.setOnClickListener(v -> {
            // The position is read at tap time rather than at bind time, so it follows the holder
            // if rows have shifted since binding.
            clickListener.onItemClick(Bean, getPosition(holder));
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_content_tv)
        TextView itemContentTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
