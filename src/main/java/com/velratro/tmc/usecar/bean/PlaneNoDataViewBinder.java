/*
 * Binds a PlaneNoData heading row in a multi-type list: it inflates item_plane_no_data and writes
 * the flight number in upper case, followed by the date. Clicks go through the listener handed to
 * the base binder, which is asked for a click handler for each item.
 */
package com.velratro.tmc.usecar.bean;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseClickItemViewBinder;
import com.velratro.tmc.utils.interfaces.OnItemClick;

/**
 * A heading row of the flight-leg picker: the flight number and its date.
 */
public class PlaneNoDataViewBinder extends BaseClickItemViewBinder<PlaneNoData, PlaneNoDataViewBinder.ViewHolder> {

    public PlaneNoDataViewBinder(OnItemClick<PlaneNoData> listener) {
        super(listener);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The holder returned by the base call is dropped; this binder returns its own holder
        // instead.
        super.onCreateViewHolder(inflater, parent);
        return new ViewHolder(inflater.inflate(R.layout.item_plane_no_data, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PlaneNoData item) {
        // Null parts become empty text, so flight "ab123" with no date shows as "AB123 " with a
        // trailing space; toUpperCase follows the default locale.
        holder.titleTv.setText(String.format("%s %s", item.getAirline() == null ? "" : item.getAirline().toUpperCase(),
                item.getDate() == null ? "" : item.getDate()));
        // With no listener, no handler is set on the row here.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(clickListener.onItemClick(item));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;

        ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title_tv);
        }
    }
}
