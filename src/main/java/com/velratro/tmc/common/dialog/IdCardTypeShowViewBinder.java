/*
 * Binds IdCardType items to two-text rows and hands the tapped item to the single-argument onClick
 * of one click source, which is shared by every row. The key is shown in the first text and the
 * name in the second.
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
 * A row of a choice sheet that shows a label and a value (e.g. a certificate and its birthday).
 * A tap reports the item (onClick(item)).
 */
public class IdCardTypeShowViewBinder extends ItemViewBinder<IdCardType, IdCardTypeShowViewBinder.ViewHolder> {

    /**
     * May be null; taps are then ignored.
     */
    private final OnItemClick<IdCardType> onItemClick;

    public IdCardTypeShowViewBinder(OnItemClick<IdCardType> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_dialog_cell_jingting_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IdCardType item) {
        // The key goes to tv and the name to valueTv, so the key field carries the label and the
        // name field carries the value.
        holder.tv.setText(item.getKey());
        holder.valueTv.setText(item.getName());
        // The lambda captures this bind's item, and a rebind replaces the listener, so a tap
        // always reports the item the row shows now.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) onItemClick.onClick(item);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv, valueTv;

        ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            valueTv = itemView.findViewById(R.id.valueTv);
        }
    }
}
