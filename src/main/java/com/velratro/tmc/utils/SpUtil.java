package com.velratro.tmc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Type;

/**
 * Stores whole objects as JSON in SharedPreferences. A single object is keyed by its class
 * name, a list (or other generic value) by the Type it is written with.
 */
public class SpUtil {

    private static final String FILE_NAME = "object_data";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The stored object of that class, or null if none was stored. */
    public static <T> T getObject(Context context, Class<T> cls) {
        String json = sp(context).getString(cls.getName(), null);
        if (json == null) return null;
        return Utils.gson.fromJson(json, cls);
    }

    public static void putObject(Context context, Object object) {
        if (object == null) return;
        sp(context).edit().putString(object.getClass().getName(), Utils.gson.toJson(object)).apply();
    }

    /** The value stored with putObject(context, value, type), or null. */
    public static Object getObject(Context context, Type type) {
        String json = sp(context).getString(type.toString(), null);
        if (json == null) return null;
        return Utils.gson.fromJson(json, type);
    }

    public static void putObject(Context context, Object object, Type type) {
        if (object == null) {
            sp(context).edit().remove(type.toString()).apply();
            return;
        }
        sp(context).edit().putString(type.toString(), Utils.gson.toJson(object, type)).apply();
    }

    public static void removeObject(Context context, Class<?> cls) {
        sp(context).edit().remove(cls.getName()).apply();
    }
}
