package net.my.lib.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A row of a RecyclerAdapter. */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
