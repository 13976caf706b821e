package com.velratro.tmc.base;

import android.support.v7.widget.RecyclerView;

import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;

import me.drakeet.multitype.ItemViewBinder;

/**
 * ItemViewBinder that carries the row click listener. Subclasses wire their views with
 * clickListener.onItemClick(item[, position]), onEditClick, onSetClick, onUseClick, onDelClick.
 */
public abstract class BaseClickItemViewBinder<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {

    protected OnItemAllClickListener<T> clickListener;

    public BaseClickItemViewBinder(OnItemAllClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    public OnItemAllClickListener<T> getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemAllClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }
}
