package com.velratro.tmc.utils.interfaces;

/** A plain item callback. */
public interface OnItemClickListener<T> {
    void onClick(T t);
}
