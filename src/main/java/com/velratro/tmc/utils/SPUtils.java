/*
 * Reads and writes single values in one app-private preferences file, reached through the
 * application context so any Context may be passed. A key must be written and read with matching
 * types: get with an Integer default on a key that put stored as a String makes SharedPreferences
 * throw ClassCastException.
 */
package com.velratro.tmc.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed SharedPreferences access. The type of the default value decides how a key is read,
 * the type of the value how it is written.
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            // Any other type is kept as its toString text, e.g. a Double 1.5 becomes "1.5" and
            // reads back only as a String.
            editor.putString(key, object.toString());
        }
        // apply makes the change visible to readers at once and writes it to disk in the
        // background.
        editor.apply();
    }

    /** Returns the stored value, or defaultObject when the key is absent. */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // With a null default or one of another type, the raw stored value of whatever type is
        // returned.
        Object v = sp.getAll().get(key);
        return v == null ? defaultObject : v;
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
