/*
 * Shows short toasts through the application context that Utils holds, keeping the latest in a
 * static field so each new message cancels the one before.
 */
package com.velratro.tmc.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Short text toasts; a new toast replaces the one still showing. */
public class ToastUtils {

    private static Toast toast;

    public static void showTextToast(String msg) {
        // Null or empty text shows nothing and leaves any current toast up.
        if (TextUtils.isEmpty(msg)) return;
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showTextToast(Context context, int resId) {
        showTextToast(context.getString(resId));
    }
}
