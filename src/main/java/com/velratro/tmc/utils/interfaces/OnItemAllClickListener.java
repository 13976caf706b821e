package com.velratro.tmc.utils.interfaces;

import android.view.View;

/**
 * The click callbacks of a list row. Each method returns the View.OnClickListener to set on the
 * row (or on one of its buttons); binders either set it or call onClick on it directly.
 * OnItemClick is the usual implementation.
 */
public interface OnItemAllClickListener<T> {

    View.OnClickListener onItemClick(T t);

    View.OnClickListener onItemClick(T t, int position);

    View.OnClickListener onDelClick(T t);

    View.OnClickListener onDelClick(T t, int position);

    View.OnClickListener onEditClick(T t);

    View.OnClickListener onEditClick(T t, int position);

    View.OnClickListener onSetClick(T t);

    View.OnClickListener onSetClick(T t, int position);

    View.OnClickListener onUseClick(T t);

    View.OnClickListener onUseClick(T t, int position);

    View.OnClickListener onSubmitClick(T t);

    View.OnClickListener onCancelClick(T t);
}
