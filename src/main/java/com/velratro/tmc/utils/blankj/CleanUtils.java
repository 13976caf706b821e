/*
 * Empties the app's cache, files, database and preference folders: each public method hands one
 * folder to deleteFilesInDir, which walks it recursively and reports whether every entry went.
 */
package com.velratro.tmc.utils.blankj;

import android.content.Context;
import android.os.Environment;

import com.velratro.tmc.utils.Utils;

import java.io.File;

/** Deletes the app's own stored data, folder by folder (the folders themselves stay). */
public class CleanUtils {

    private static Context app() {
        return Utils.getApp();
    }

    /** /data/data/package/cache */
    public static boolean cleanInternalCache() {
        return deleteFilesInDir(app().getCacheDir());
    }

    /** The app's folder in external storage's cache, when mounted. */
    public static boolean cleanExternalCache() {
        // Returns false without deleting anything when external storage is not mounted.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && deleteFilesInDir(app().getExternalCacheDir());
    }

    /** /data/data/package/databases */
    public static boolean cleanInternalDbs() {
        // The databases folder sits beside the files folder, so its path is built from the files
        // folder's parent.
        return deleteFilesInDir(new File(app().getFilesDir().getParent(), "databases"));
    }

    /** /data/data/package/files */
    public static boolean cleanInternalFiles() {
        return deleteFilesInDir(app().getFilesDir());
    }

    /** /data/data/package/shared_prefs */
    public static boolean cleanInternalSp() {
        return deleteFilesInDir(new File(app().getFilesDir().getParent(), "shared_prefs"));
    }

    private static boolean deleteFilesInDir(File dir) {
        if (dir == null) return false;
        // A missing folder counts as already clean, while null or a plain file fails.
        if (!dir.exists()) return true;
        if (!dir.isDirectory()) return false;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Stops at the first entry that can't be deleted, leaving later entries in place.
                if (!deleteFile(f)) return false;
            }
        }
        return true;
    }

    private static boolean deleteFile(File f) {
        if (f.isDirectory()) {
            // Empties a subfolder first because File.delete removes only empty folders; the inner
            // result is ignored, since the delete below reports failure anyway.
            deleteFilesInDir(f);
        }
        return f.delete();
    }
}
