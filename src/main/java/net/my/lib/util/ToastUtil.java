/*
 * Shows msg as a short toast using the application context, so callers need no screen of their
 * own.
 */
package net.my.lib.util;

import android.widget.Toast;

import com.velratro.tmc.MyApplication;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(MyApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
