/*
 * Shows one debug URL entry per row. onCreateViewHolder inflates item_debug_url_layout, and
 * ButterKnife fills the holder's two text views. onBindViewHolder then writes the entry's name and
 * URL and attaches a click listener. That listener comes from the OnItemAllClickListener passed to
 * the constructor, so whoever builds this binder decides what a tap does.
 */
package com.velratro.tmc.debug;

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
import com.velratro.tmc.utils.Url;
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;

public class DebugUrlViewBinder extends BaseClickItemViewBinder<Url.DebugUrl, DebugUrlViewBinder.ViewHolder> {

    public DebugUrlViewBinder(OnItemAllClickListener<Url.DebugUrl> onItemAllClickListener) {
        super(onItemAllClickListener);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View root = layoutInflater.inflate(R.layout.item_debug_url_layout, viewGroup, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull Url.DebugUrl url) {
        viewHolder.urlDescTv.setText(url.getName());
        viewHolder.urlTv.setText(url.getUrl());
        // The position handed to the listener is read when the row is bound.
        viewHolder.itemView.setOnClickListener(clickListener.onItemClick(url, getPosition(viewHolder)));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.url_tv)
        TextView urlTv;
        @BindView(R.id.url_desc_tv)
        TextView urlDescTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
