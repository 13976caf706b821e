/*
 * Supplies a MultiType RecyclerView with a row view for BannerItem entries. onCreateViewHolder
 * inflates item_banner_item and wraps it in a ViewHolder that keeps just the root view.
 */
package com.velratro.tmc.common.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velratro.tmc.R;

import me.drakeet.multitype.ItemViewBinder;

public class BannerItemViewBinder
        extends ItemViewBinder<BannerItem, BannerItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        // Passing parent lets the row's own layout params be resolved, while false leaves
        // attaching the row to the RecyclerView.
        View root = inflater.inflate(R.layout.item_banner_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder,
                                    @NonNull BannerItem item) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }

    }
}
