// Stand-in for the Umeng share SDK's ContextUtil (com.umeng.socialize.utils), which no registry serves.
package com.umeng.socialize.utils;

import android.app.Application;

public class ContextUtil {

    private ContextUtil() {
    }

    /**
     * The running app's package name, taken from the process's Application.
     */
    public static String getPackageName() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app == null ? null : app.getPackageName();
        } catch (Exception e) {
            return null;
        }
    }
}
