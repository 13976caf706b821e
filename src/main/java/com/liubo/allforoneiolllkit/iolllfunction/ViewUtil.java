package com.liubo.allforoneiolllkit.iolllfunction;

import android.view.View;

public class ViewUtil {

    /** Gives every view the same visibility (View.VISIBLE, INVISIBLE or GONE); null views are skipped. */
    public static void setVisibleOrGoneOfViews(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
