/*
 * Keeps a list of page listeners and calls each one, in the order added, when
 * dispatchOnPageSelected runs. BannerScaleHelper calls it when its current item changes.
 */
package com.velratro.tmc.views.recyclerBanner;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView used as a pager (card banner, picker wheel). The scale helpers report the page
 * they moved to through dispatchOnPageSelected.
 */
public class BannerRecyclerView extends RecyclerView {

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    /**
     * The same listener can be added twice and is then called twice; remove drops one of the
     * entries.
     */
    private final List<OnPageChangeListener> pageChangeListeners = new ArrayList<>();

    public BannerRecyclerView(Context context) {
        super(context);
    }

    public BannerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListeners.remove(listener);
    }

    public void dispatchOnPageSelected(int position) {
        // Iterates over a copy, so a listener may add or remove listeners during the call without
        // a ConcurrentModificationException.
        for (OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
            listener.onPageSelected(position);
        }
    }
}
