/*
 * Shows one DebugItem per row inside a card. onCreateViewHolder inflates item_debug_item and binds
 * its name label, class label and card. onBindViewHolder fills the labels and sets the card's
 * click handlers. Taps go to the OnItemAllClickListener given to the constructor, along with the
 * item and the position it had when it was bound.
 */
package com.velratro.tmc.debug;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseClickItemViewBinder;
import com.velratro.tmc.usecar.pages.orderdetail.CarOrderDetailActivity;
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;

public class DebugViewBinder extends BaseClickItemViewBinder<DebugItem, DebugViewBinder.ViewHolder> {
    public DebugViewBinder(OnItemAllClickListener<DebugItem> onItemAllClickListener) {
        super(onItemAllClickListener);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.item_debug_item, viewGroup, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull DebugItem debugItem) {
        viewHolder.cardView.setOnClickListener((v) -> {
            CarOrderDetailActivity.launchByOrderNo(v.getContext(), "", "");
        });
        viewHolder.nameTv.setText(debugItem.getName());
        // The class label is set to an empty string on every bind, so a recycled holder never
        // keeps text from an earlier item.
        viewHolder.classTv.setText("");
        viewHolder.cardView.setOnClickListener(clickListener.onItemClick(debugItem, getPosition(viewHolder)));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.class_tv)
        TextView classTv;
        @BindView(R.id.card_view)
        CardView cardView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
