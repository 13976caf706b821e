package com.velratro.tmc.utils;

import android.content.Context;

/** dp to px conversion. */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /** Uses the application context. */
    public static int dp2px(float dp) {
        return dp2px(Utils.getContext(), dp);
    }
}
