package net.my.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.velratro.tmc.MyApplication;

/**
 * The shop's own preferences (file "lib_sp").
 */
public class SpUtil {

    private static SharedPreferences sp() {
        return MyApplication.getApplication().getSharedPreferences("lib_sp", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    /** Stores value; a null value removes the key. */
    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
