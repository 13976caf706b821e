package com.velratro.tmc.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;

import me.drakeet.multitype.ItemViewBinder;

/**
 * ItemViewBinder that carries the row click listener. Subclasses wire their views with
 * clickListener.onItemClick(item[, position]), onEditClick, onSetClick, onUseClick, onDelClick.
 */
public abstract class BaseClickItemViewBinder<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {

    protected OnItemAllClickListener<T> clickListener;

    /**
     * The list's context, set by onCreateViewHolder (subclasses call super first).
     */
    protected Context context;

    public BaseClickItemViewBinder(OnItemAllClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    public OnItemAllClickListener<T> getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemAllClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Keeps the list's context; subclasses create the holder after calling super.
     */
    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        context = parent.getContext();
        return null;
    }
}
