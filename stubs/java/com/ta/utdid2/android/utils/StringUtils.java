// Stand-in for the utdid SDK's string helper (com.ta.utdid2.android.utils.StringUtils), which no registry serves.
package com.ta.utdid2.android.utils;

public class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and for the empty string; blanks count as text.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
