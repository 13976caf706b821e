/*
 * Shows one FilterSortCellData as a row of the sort list. Rows use the shared cell layout, and the
 * text comes from the item's show name. The select flag chooses the text colour and whether the
 * check icon is shown. Taps go to the listener passed in at construction.
 */
package com.velratro.tmc.hotel.viewbinder.FilterSort;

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
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;

public class FilterSortCellDataViewBinder extends BaseClickItemViewBinder<FilterSortCellData, FilterSortCellDataViewBinder.ViewHolder> {

    public FilterSortCellDataViewBinder(OnItemAllClickListener<FilterSortCellData> clickListener) {
        super(clickListener);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_filter_sort_cell_data, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FilterSortCellData item) {
        // The listener is rebound on each bind so that the handler holds the current item. The
        // position is read from the holder when the row is clicked, not at bind time.
        holder.nameTv.setOnClickListener(v -> clickListener.onItemClick(item, getPosition(holder)).onClick(v));
        holder.nameTv.setText(item.getShowName());
        holder.nameTv.setTextColor(Color.parseColor(item.isSelect() ? "#D21478" : "#383F4F"));
        // Passing null removes the check icon, so a recycled row that was once selected does not
        // keep it.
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
