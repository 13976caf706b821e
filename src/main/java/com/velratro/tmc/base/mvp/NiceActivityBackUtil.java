package com.velratro.tmc.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * "Back to where I came from": a screen opened with MvpActivity.ACTIVITY_FROM knows its caller.
 * If such a screen is the last one of its task when it finishes (the caller is gone, e.g. the
 * screen was opened from a notification), the caller is opened again instead of leaving the app.
 */
public class NiceActivityBackUtil {
    private static final String TAG = "NiceActivityBackUtil";

    public interface INiceBack {
        Context getContext();

        /**
         * Class name of this screen, passed on as ACTIVITY_FROM to the screens it opens.
         */
        String getMeName();

        /**
         * Class name of the screen that opened this one, "" or null when unknown.
         */
        String getFromName();
    }

    private NiceActivityBackUtil() {
    }

    public static void finish(INiceBack back) {
        if (back == null || !(back.getContext() instanceof Activity)) return;
        Activity activity = (Activity) back.getContext();
        String from = back.getFromName();
        if (TextUtils.isEmpty(from) || from.equals(back.getMeName()) || !activity.isTaskRoot()) {
            return;
        }
        Class<?> fromClass;
        try {
            fromClass = Class.forName(from);
        } catch (ClassNotFoundException e) {
            Log.i(TAG, "finish: no screen named " + from);
            return;
        }
        if (!Activity.class.isAssignableFrom(fromClass)) return;
        Intent intent = new Intent(activity, fromClass);
        intent.putExtra(MvpActivity.ACTIVITY_FROM, back.getMeName());
        activity.startActivity(intent);
    }
}
