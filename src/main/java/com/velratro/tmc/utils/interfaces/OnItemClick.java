/*
 * Adapts the click-listener interface into overridable callbacks: each listener method returns a
 * lambda that, on click, calls the matching callback with the item (and position) captured when
 * the listener was made.
 */
package com.velratro.tmc.utils.interfaces;

import android.view.View;

/**
 * OnItemAllClickListener whose listeners call plain callbacks: onItemClick calls onClick,
 * onDelClick onDel, onEditClick onEdit, onSetClick onSet, onUseClick onUse, onSubmitClick onSubmit
 * and onCancelClick onCancel. Override only the callbacks you need; the ones with a position fall
 * back to the ones without.
 */
public class OnItemClick<T> implements OnItemAllClickListener<T> {

    public OnItemClick() {
    }

    // ---- callbacks ----

    public void onClick(T t) {
    }

    /**
     * The positional variants drop the position, so a subclass that overrides only onClick(T)
     * still gets clicks from rows bound with a position.
     */
    public void onClick(T t, int position) {
        onClick(t);
    }

    public void onDel(T t) {
    }

    public void onDel(T t, int position) {
        onDel(t);
    }

    public void onEdit(T t) {
    }

    public void onEdit(T t, int position) {
        onEdit(t);
    }

    public void onSet(T t) {
    }

    public void onSet(T t, int position) {
        onSet(t);
    }

    public void onUse(T t) {
    }

    public void onUse(T t, int position) {
        onUse(t);
    }

    public void onSubmit(T t) {
    }

    /**
     * Submit and cancel have no positional variants, matching the interface.
     */
    public void onCancel(T t) {
    }

    // ---- listeners ----

    @Override
    public View.OnClickListener onItemClick(T t) {
        // The item is captured when the listener is created, so a reused row needs a new listener
        // to report its new item; the clicked View is ignored.
        return v -> onClick(t);
    }

    @Override
    public View.OnClickListener onItemClick(T t, int position) {
        // Calls the positional callback, which a subclass may override to use the row index.
        return v -> onClick(t, position);
    }

    @Override
    public View.OnClickListener onDelClick(T t) {
        return v -> onDel(t);
    }

    @Override
    public View.OnClickListener onDelClick(T t, int position) {
        return v -> onDel(t, position);
    }

    @Override
    public View.OnClickListener onEditClick(T t) {
        return v -> onEdit(t);
    }

    @Override
    public View.OnClickListener onEditClick(T t, int position) {
        return v -> onEdit(t, position);
    }

    @Override
    public View.OnClickListener onSetClick(T t) {
        return v -> onSet(t);
    }

    @Override
    public View.OnClickListener onSetClick(T t, int position) {
        return v -> onSet(t, position);
    }

    @Override
    public View.OnClickListener onUseClick(T t) {
        return v -> onUse(t);
    }

    @Override
    public View.OnClickListener onUseClick(T t, int position) {
        return v -> onUse(t, position);
    }

    @Override
    public View.OnClickListener onSubmitClick(T t) {
        return v -> onSubmit(t);
    }

    @Override
    public View.OnClickListener onCancelClick(T t) {
        return v -> onCancel(t);
    }
}
