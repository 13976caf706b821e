package net.my.lib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/**
 * Device ids the shop sends as "uuid".
 */
public class AppUtils {

    /** The device's id (Android id); "" when it has none. */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The device's id for an update of the shop user: the same id as getIMEI. */
    public static String getIMEIS(Context context) {
        return getIMEI(context);
    }
}
