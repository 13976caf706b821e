// Stand-in for AndroidAutoSize's AutoSizeUtils (me.jessyan.autosize), which no registry serves for android.support.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AutoSizeUtils {

    /** Meta-data key of the design width, read from the application's manifest entry. */
    private static final String DESIGN_WIDTH_KEY = "design_width_in_dp";
    /** Design width used when the manifest names none. */
    private static final int DEFAULT_DESIGN_WIDTH = 360;

    private AutoSizeUtils() {
    }

    /**
     * The app sizes text in "mm" design units: the screen is as many units wide as the design is.
     * With nothing rescaling the display metrics here, one unit is screen width / design width.
     */
    public static int mm2px(Context context, float value) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return (int) (value * screenWidth / designWidth(context) + 0.5f);
    }

    private static int designWidth(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.getInt(DESIGN_WIDTH_KEY) > 0) {
                return meta.getInt(DESIGN_WIDTH_KEY);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return DEFAULT_DESIGN_WIDTH;
    }
}
