/*
 * Shows TaxiFlightModel items as selectable rows: the arrival date, the start and end city, and
 * the flight name joined with the flight number. Tapping a row clears the select flag of every
 * SelectModel item in the adapter, sets it on the tapped item, redraws the list and then calls the
 * listener given to the constructor. Each row's check image follows its item's select flag and is
 * re-read on every bind.
 */
package com.velratro.tmc.usecar.bean;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseClickItemViewBinder;
import com.velratro.tmc.usecar.pages.cancelreason.SelectModel;
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;
import com.brilero.liubo.niceutil.NiceUtil;

public class TaxiFlightModelViewBinder extends BaseClickItemViewBinder<TaxiFlightModel, TaxiFlightModelViewBinder.ViewHolder> {

    public TaxiFlightModelViewBinder(OnItemAllClickListener<TaxiFlightModel> clickListener) {
        super(clickListener);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_taxi_flight_model, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull TaxiFlightModel item) {

        // The arrival date follows a fixed label and three spaces. String.format prints "null" if
        // the date is null.
        holder.arrowDataTv.setText(String.format("到达时间   %s",item.getArriveDate()));
        holder.fromCityTv.setText(item.getStartCity());
        holder.toCityTv.setText(item.getEndCity());
        // The name and number are joined with no separator: name "AB" and number "123" give
        // "AB123".
        holder.hangbanTv.setText(item.getFlightName()+item.getFlightNo());

        // notifyDataSetChanged rebinds every row, so each check image is re-read from its item's
        // new flag. The listener is called only after the flags are updated.
        holder.itemView.setOnClickListener(v -> {
            //选择该项 所有项改为未选择
            NiceUtil.forEach(getAdapter().getItems(), item1 -> {
                if (item1 instanceof SelectModel) {
                    ((SelectModel) item1).setSelect(false);
                }
            });

            item.setSelect(true);
            getAdapter().notifyDataSetChanged();
            clickListener.onItemClick(item);
        });

        // Visibility is set on every bind, including GONE, so a recycled row never keeps a check
        // image from a previous item.
        holder.isSelectImg.setVisibility(item.isSelect()?View.VISIBLE:View.GONE);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView2)
        ImageView imageView2;
        @BindView(R.id.hangban_tv)
        TextView hangbanTv;
        @BindView(R.id.to_city_tv)
        TextView toCityTv;
        @BindView(R.id.from_city_tv)
        TextView fromCityTv;
        @BindView(R.id.arrow_data_tv)
        TextView arrowDataTv;
        @BindView(R.id.is_select_img)
        ImageView isSelectImg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }



}
