package com.brilero.liubo.niceutil;

import java.util.Collection;
import java.util.Map;

public class ValueUtils {

    /**
     * True for null, an empty text, collection, map or array, and a number equal to 0 (an unset
     * id, resource or coordinate).
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        if (value instanceof Object[]) {
            return ((Object[]) value).length == 0;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() == 0;
        }
        return false;
    }

    /** value, or defaultValue when value is null or "". */
    public static String vDefault(String value, String defaultValue) {
        return isEmpty(value) ? defaultValue : value;
    }
}
