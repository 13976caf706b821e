/*
 * Renders each BlockItem as an inflated item_debug_block_item layout for a MultiTypeAdapter. The
 * item carries no data, so binding leaves the view exactly as inflated.
 */
package com.velratro.tmc.debug;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velratro.tmc.R;

import me.drakeet.multitype.ItemViewBinder;

public class BlockItemViewBinder extends ItemViewBinder<BlockItem, BlockItemViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false for attachToRoot lets the RecyclerView add the view itself.
        View root = inflater.inflate(R.layout.item_debug_block_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BlockItem item) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
