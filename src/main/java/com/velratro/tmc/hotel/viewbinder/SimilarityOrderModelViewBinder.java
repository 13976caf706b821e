/*
 * Renders a SimilarityOrderModel as one row of a multitype RecyclerView list. onCreateViewHolder
 * inflates the row layout, and the ViewHolder binds its six TextViews through ButterKnife.
 * onBindViewHolder fills each TextView with a labelled Chinese string built from the model's
 * getters. The check-in and check-out strings are first reformatted by TimeUtil.stringToString
 * into a year-month-day pattern.
 */
package com.velratro.tmc.hotel.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.hotel.bean.SimilarityOrderModel;
import com.velratro.tmc.utils.TimeUtil;

import me.drakeet.multitype.ItemViewBinder;

public class SimilarityOrderModelViewBinder extends ItemViewBinder<SimilarityOrderModel, SimilarityOrderModelViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches rows itself; passing parent still
        // lets the layout's root params be resolved against it.
        View view = inflater.inflate(R.layout.item_similarity_order_model, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SimilarityOrderModel item) {
        // Guests and order number share one line; String.format prints "null" for a null getter
        // result rather than throwing.
        holder.tvNames.setText(String.format("%s已预订酒店订单  订单号：%s", item.getGuests(), item.getOrderNo()));
        // Both dates pass through the same output pattern, so the two rows stay consistent
        // whatever form the model stores them in.
        holder.tvInDate.setText(String.format("入住日期：%s", TimeUtil.stringToString(item.getCheckIn(), "yyyy年MM月dd日")));
        holder.tvOutDate.setText(String.format("离店日期：%s", TimeUtil.stringToString(item.getCheckOut(), "yyyy年MM月dd日")));
        holder.tvHotelName.setText(String.format("酒店名称：%s", item.getHotelName()));
        holder.tvBadTypeName.setText(String.format("房型：%s", item.getRoomName()));
        holder.tvCreatorName.setText(String.format("预订人：%s", item.getCreatName()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_names)
        TextView tvNames;
        @BindView(R.id.tv_in_date)
        TextView tvInDate;
        @BindView(R.id.tv_out_date)
        TextView tvOutDate;
        @BindView(R.id.tv_hotel_name)
        TextView tvHotelName;
        @BindView(R.id.tv_bad_type_name)
        TextView tvBadTypeName;
        @BindView(R.id.tv_creator_name)
        TextView tvCreatorName;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView, so all six TextViews are set once the
            // constructor returns and before any bind call.
            ButterKnife.bind(this, itemView);
        }
    }
}
