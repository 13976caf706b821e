package com.velratro.tmc.utils;

import android.content.Context;

import java.io.File;

/** Measures the app's stored data and caches and reports the sizes (bytes) to a listener. */
public class AppSizeUtils {

    public interface OnBackListent {
        void backData(long dataSize, long cacheSize, long externalCacheSize);
    }

    private static final AppSizeUtils INSTANCE = new AppSizeUtils();

    private OnBackListent listener;

    public static AppSizeUtils getInstance() {
        return INSTANCE;
    }

    public AppSizeUtils setDatasListent(OnBackListent listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Reports: data = files, databases and shared_prefs; cache = the internal cache folder;
     * externalCache = the external cache folder.
     */
    public void init(Context context) {
        File root = new File(context.getFilesDir().getParent());
        long data = size(context.getFilesDir()) + size(new File(root, "databases")) + size(new File(root, "shared_prefs"));
        long cache = size(context.getCacheDir());
        long external = size(context.getExternalCacheDir());
        if (listener != null) {
            listener.backData(data, cache, external);
        }
    }

    private static long size(File f) {
        if (f == null || !f.exists()) return 0;
        if (f.isFile()) return f.length();
        long total = 0;
        File[] files = f.listFiles();
        if (files != null) {
            for (File c : files) total += size(c);
        }
        return total;
    }
}
