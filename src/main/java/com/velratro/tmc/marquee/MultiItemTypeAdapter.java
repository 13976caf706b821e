package com.velratro.tmc.marquee;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a MarqueeView and the delegates that turn them into rows; the first delegate
 * that accepts an item shows it. A tap on a row reports its position.
 */
public class MultiItemTypeAdapter<T> {

    public interface OnMarqueeItemClickListener {
        void onMarqueeItemClick(int position);
    }

    private final Context context;
    private final List<T> datas;
    private final List<AdapterDelegate<T>> delegates = new ArrayList<>();
    private OnMarqueeItemClickListener listener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(AdapterDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    public void setOnMarqueeItemClickListener(OnMarqueeItemClickListener listener) {
        this.listener = listener;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** A new row for the item at position, or null when no delegate takes it. */
    public View getView(ViewGroup parent, int position) {
        T item = datas.get(position);
        for (AdapterDelegate<T> delegate : delegates) {
            if (delegate.isForViewType(item, position)) {
                ViewHolder holder = ViewHolder.create(context, parent, delegate.getItemViewLayoutId());
                delegate.convert(holder, item, position);
                holder.getConvertView().setOnClickListener(v -> {
                    if (listener != null) listener.onMarqueeItemClick(position);
                });
                return holder.getConvertView();
            }
        }
        return null;
    }
}
