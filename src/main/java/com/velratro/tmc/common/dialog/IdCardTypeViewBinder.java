/*
 * Binds IdCardType items to single-text picker rows, colouring each name by its checked flag and
 * reporting taps with the item and its position. The highlight is read from the items only at bind
 * time, so moving the choice needs the flags changed and the rows rebound.
 */
package com.velratro.tmc.common.dialog;

import android.graphics.Color;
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
 * A certificate type in a picker sheet; the checked one is highlighted. A tap reports the type
 * and its position (onClick(item, position)).
 */
public class IdCardTypeViewBinder extends ItemViewBinder<IdCardType, IdCardTypeViewBinder.ViewHolder> {

    private final OnItemClick<IdCardType> onItemClick;

    public IdCardTypeViewBinder(OnItemClick<IdCardType> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_dialog_cell_cert_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IdCardType item) {
        holder.textView.setText(item.getName());
        // A checked row is drawn in "#D21478" and every other row in "#333333". The colour is set
        // on each bind, so a recycled row does not keep an old highlight.
        holder.textView.setTextColor(Color.parseColor(item.isChecked() ? "#D21478" : "#333333"));
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind, so it is the
            // holder's position at that moment.
            if (onItemClick != null) onItemClick.onClick(item, getPosition(holder));
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
        }
    }
}
