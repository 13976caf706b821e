package com.velratro.tmc.utils;

import android.util.Log;

/** Debug logging under one tag. */
public class LogFactory {

    private static final String TAG = "tmc";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
