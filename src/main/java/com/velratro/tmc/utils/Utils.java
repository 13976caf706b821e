package com.velratro.tmc.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * App-wide helpers that need the application context. MyApplication.onCreate calls init first.
 */
public class Utils {

    /** Shared Gson (no HTML escaping, so "=" and "<" stay as typed). */
    public static Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Context getContext() {
        return app;
    }

    /** The application itself (for assets and the like). */
    public static Application getApp() {
        return app;
    }

    public static void toast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toast(int resId) {
        toast(getString(resId));
    }

    public static void longToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(app, msg, Toast.LENGTH_LONG).show();
    }

    public static String getString(int resId) {
        return app.getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(app, resId);
    }

    /** "#rrggbb" or "#aarrggbb". */
    public static int getColor(String color) {
        return Color.parseColor(color);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(app, resId);
    }

    /** Starts an activity from the application context (so in a new task). */
    public static void startAct(Class<?> cls) {
        startAct(cls, null);
    }

    /** The bundle goes in the extra "bundle" (read with getBundleExtra("bundle")). */
    public static void startAct(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(app, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        app.startActivity(intent);
    }

    /** The short form of a name shown in the round avatar: its last two characters. */
    public static String get2String(String name) {
        if (name == null) return "";
        name = name.trim();
        return name.length() > 2 ? name.substring(name.length() - 2) : name;
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }

    /** For stream filters: when cond holds, toasts msg and returns false (drop); else true. */
    public static boolean handlefilter(boolean cond, String msg) {
        if (cond) {
            toast(msg);
        }
        return !cond;
    }

    public static void setDrawaleRight(TextView tv, Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] ds = tv.getCompoundDrawables();
        tv.setCompoundDrawables(ds[0], ds[1], drawable, ds[3]);
    }

    public static void setDrawaleLeft(TextView tv, Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] ds = tv.getCompoundDrawables();
        tv.setCompoundDrawables(drawable, ds[1], ds[2], ds[3]);
    }

    /** Copies (or converts) an object through JSON into the given class. */
    @SuppressWarnings("unchecked")
    public static <T> T convertByJson(Object src, Class<T> cls) {
        if (src == null) return null;
        return gson.fromJson(gson.toJson(src), cls);
    }

    /** A deep copy of t through JSON; null for null. */
    public static <T> T deepCopy(T t, Class<T> cls) {
        if (t == null) return null;
        return gson.fromJson(gson.toJson(t), cls);
    }
}
