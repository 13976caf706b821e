/*
 * Shows a TravailInfo as a nested vertical list of its cells. Each ViewHolder owns its own Items
 * list and MultiTypeAdapter, which the constructor wires to the inner RecyclerView once.
 * onBindViewHolder then refills that same list from the item and refreshes the adapter. The cell
 * binder's divider flag depends on the outer row's position, so titled cells in the first row hide
 * their top line and those in later rows show it.
 */
package com.velratro.tmc.personalcenter.bean;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class TravailInfoViewBinder extends ItemViewBinder<TravailInfo, TravailInfoViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_travail_info, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TravailInfo item) {
        // Registers a cell binder whose flag is true only for the outer row at position 0; this
        // runs on every bind because a holder can be recycled to any position.
        holder.adapter.register(TravailInfoCell.class, new TravailInfoCellViewBinder(getPosition(holder)==0));
        // Replaces the contents of the list the nested adapter shows.
        holder.items.clear();
        holder.items.addAll(item.getCells());
        // The adapter reads the shared items list directly, so after the list is changed in place
        // the adapter must be told to redraw.
        holder.adapter.notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_rv)
        RecyclerView  itemRv;
        /**
         * Changed in place on every bind instead of being replaced, because the adapter keeps this
         * same instance from setItems.
         */
        Items         items    = new Items();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            adapter.register(TravailInfoCell.class, new TravailInfoCellViewBinder(true));
            adapter.setItems(items);
            itemRv.setLayoutManager(new LinearLayoutManager(view.getContext()));
            itemRv.setAdapter(adapter);
        }
    }
}
