package com.velratro.tmc.views.recyclerBanner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * LinearLayoutManager for lists whose data is replaced while they lay out (filter bars): an
 * inconsistency RecyclerView detects during layout is logged instead of crashing the screen.
 */
public class LinearLayoutManagerX extends LinearLayoutManager {

    public LinearLayoutManagerX(Context context) {
        super(context);
    }

    public LinearLayoutManagerX(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("LinearLayoutManagerX", "onLayoutChildren: " + e);
        }
    }
}
