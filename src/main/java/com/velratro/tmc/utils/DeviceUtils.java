/*
 * Reports whether an active network connection exists and the screen's pixel size from the
 * application context's display metrics, reading fresh values on each call.
 */
package com.velratro.tmc.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state and screen size. */
public class DeviceUtils {

    public static boolean isNetworkConnected(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        // A null context, missing connectivity service or no active network all count as not
        // connected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Screen height in px. */
    public static int deviceHeight() {
        return Utils.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /** Screen width in px. */
    public static int deviceWidth() {
        return Utils.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
