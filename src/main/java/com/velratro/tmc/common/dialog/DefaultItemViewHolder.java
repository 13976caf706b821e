/*
 * Binds Integer items of a MultiType list to rows of the wheel-text layout, showing each number as
 * two digits followed by a unit suffix. The unit and the optional click source are fixed at
 * construction and shared by every row this binder binds.
 */
package com.velratro.tmc.common.dialog;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.utils.interfaces.OnItemClick;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A number of a picker wheel (hour or minute), two digits followed by the unit ("时", "分" or
 * nothing). A tap reports the number through onClick(Integer).
 */
public class DefaultItemViewHolder extends ItemViewBinder<Integer, DefaultItemViewHolder.ViewHolder> {

    private final String unit;
    private final OnItemClick<Integer> onItemClick;

    public DefaultItemViewHolder(String unit, OnItemClick<Integer> onItemClick) {
        // A null unit becomes an empty suffix, so binding never appends the text "null".
        this.unit = unit == null ? "" : unit;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_wheel_text, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Integer item) {
        // Only values below 10 get a leading zero: with unit "分", 7 shows "07分" and 12 shows
        // "12分".
        holder.textView.setText((item < 10 ? "0" + item : String.valueOf(item)) + unit);
        // A new listener is made for this value on each bind, so a recycled row reports its
        // current number rather than the one it showed before.
        if (onItemClick != null) holder.itemView.setOnClickListener(onItemClick.onItemClick(item));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.wheel_tv);
        }
    }
}
