package com.velratro.tmc.marquee;

/**
 * One kind of marquee row: which items it shows, its layout, and how it fills a row.
 */
public interface AdapterDelegate<T> {

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T item, int position);

    int getItemViewLayoutId();
}
