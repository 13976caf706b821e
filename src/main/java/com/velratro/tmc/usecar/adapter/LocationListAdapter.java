/*
 * Shows SearchAddressBean places, with a title and a description in each row, and reports taps by
 * position to one listener. The adapter reads straight from the list it was given, so the owner
 * changes that list and then calls a notify method. setDatas swaps the list without notifying.
 */
package com.velratro.tmc.usecar.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.usecar.bean.SearchAddressBean;

import java.util.List;

/**
 * The places of an address search (or its history): title and address; a tap reports the row.
 */
public class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.ViewHolder> {

    public interface OnRvItemClickListener {
        void OnRvItemClick(int position);
    }

    private final Context context;
    /**
     * Stored by reference, not copied: the caller's list is read on every bind and every count.
     */
    private List<SearchAddressBean> datas;
    private OnRvItemClickListener listener;

    public LocationListAdapter(Context context, List<SearchAddressBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Only replaces the reference; the caller must notify the adapter afterwards, or the shown
     * rows stay stale.
     */
    public void setDatas(List<SearchAddressBean> datas) {
        this.datas = datas;
    }

    public void setOnRvItemClickListener(OnRvItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_location_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchAddressBean bean = datas.get(position);
        holder.titleTv.setText(bean.getTitle());
        holder.descTv.setText(bean.getDesc());
        // The listener and the position are both read at click time. A listener set after binding
        // still gets clicks, and the position stays right after inserts or removals. The position
        // can be -1 if the row is gone.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnRvItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so nothing is bound.
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;
        final TextView descTv;

        ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title_tv);
            descTv = itemView.findViewById(R.id.desc_tv);
        }
    }
}
