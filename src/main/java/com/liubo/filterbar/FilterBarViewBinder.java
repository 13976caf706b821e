package com.liubo.filterbar;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.brilero.liubo.ifunction.IFunction;

/**
 * Draws one kind of item in a {@link FilterBar}: either the tab titles (the binder given to
 * ready) or the panel of one item class (the binders given to register).
 */
public abstract class FilterBarViewBinder<T, VH extends FilterBar.ViewHolder> {

    /**
     * Set by the bar for panel binders. A panel calls it with the item when the user confirms a
     * choice; the bar then closes the panel and hands the item to its submit listener.
     */
    protected IFunction.Run<T> submitCallBack;

    @NonNull
    protected abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater);

    protected abstract void onBindViewHolder(@NonNull VH holder, @NonNull T item);
}
