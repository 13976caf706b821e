/*
 * Clears cached data by deleting everything inside three folders: the internal cache, the external
 * cache, and app_webview next to the files folder. The folders themselves are kept.
 */
package com.velratro.tmc.utils;

import android.content.Context;

import java.io.File;

/** Clears cached data: the cache folders and the web pages' stored data. */
public class AppCleanUtil {

    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        deleteContents(new File(context.getFilesDir().getParent(), "app_webview"));
    }

    private static void deleteContents(File dir) {
        // getExternalCacheDir can be null when external storage is unavailable, and then it is
        // skipped.
        if (dir == null || !dir.isDirectory()) return;
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // A folder is emptied first because File.delete fails on a non-empty folder; a file
            // that cannot be deleted is left and the loop goes on.
            if (f.isDirectory()) deleteContents(f);
            f.delete();
        }
    }
}
