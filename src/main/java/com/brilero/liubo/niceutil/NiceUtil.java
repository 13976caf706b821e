package com.brilero.liubo.niceutil;

import com.brilero.liubo.ifunction.IFunction;
import com.velratro.tmc.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Static helpers for empty checks, defaults and loops. The loops accept a null collection and then
 * do nothing.
 */
public class NiceUtil {

    /** See {@link ValueUtils#isEmpty(Object)}: null, "", an empty collection and 0 are empty. */
    public static boolean isEmpty(Object value) {
        return ValueUtils.isEmpty(value);
    }

    /** True when any of the texts is null or "". */
    public static boolean isEmpty(CharSequence... values) {
        if (values == null) {
            return true;
        }
        for (CharSequence value : values) {
            if (value == null || value.length() == 0) {
                return true;
            }
        }
        return false;
    }

    /** True when none of the values is null. */
    public static boolean isNotNull(Object... values) {
        if (values == null) {
            return false;
        }
        for (Object value : values) {
            if (value == null) {
                return false;
            }
        }
        return true;
    }

    /** value, or "" for null. */
    public static String defaultString(String value) {
        return value == null ? "" : value;
    }

    /** value, or defaultValue when value is null or "". */
    public static String defaultString(String value, String defaultValue) {
        return isEmpty((Object) value) ? defaultValue : value;
    }

    /** value, or false for null. */
    public static boolean defaultValue(Boolean value) {
        return value != null && value;
    }

    public static <T> void forEach(Iterable<T> list, IFunction.Run<T> run) {
        if (list == null) {
            return;
        }
        for (T t : list) {
            run.run(t);
        }
    }

    /** The same loop with the arguments the other way round (handy for method references). */
    public static <T> void forEach(IFunction.Run<T> run, Iterable<T> list) {
        forEach(list, run);
    }

    /** Items start..end (both inclusive) of list; indexes outside the list are skipped. */
    public static <T> void forEachStartAndEnd(List<T> list, int start, int end, IFunction.Run<T> run) {
        if (list == null) {
            return;
        }
        for (int i = Math.max(start, 0); i <= end && i < list.size(); i++) {
            run.run(list.get(i));
        }
    }

    /** Replaces each item by apply's result, in place, and returns the same list. */
    public static <T> ArrayList<T> forEachApply(ArrayList<T> list, IFunction.Apply<T> apply) {
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            list.set(i, apply.apply(list.get(i)));
        }
        return list;
    }

    /** True when check is true for at least one item. */
    public static <T> boolean forEachCheck(Iterable<T> list, IFunction.RunR<T, Boolean> check) {
        if (list == null) {
            return false;
        }
        for (T t : list) {
            if (Boolean.TRUE.equals(check.run(t))) {
                return true;
            }
        }
        return false;
    }

    /** True when run returns true for at least one item (same as forEachCheck). */
    public static <T> boolean forEachR(Iterable<T> list, IFunction.RunR<T, Boolean> run) {
        return forEachCheck(list, run);
    }

    /** A new list of the items that check accepts, in order. */
    public static <T> ArrayList<T> arrayListOfAccord(Iterable<T> list, IFunction.RunR<T, Boolean> check) {
        ArrayList<T> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (T t : list) {
            if (Boolean.TRUE.equals(check.run(t))) {
                result.add(t);
            }
        }
        return result;
    }

    /**
     * Sorts the items of list into several lists at once: for each item and each entry of
     * targets, the entry's function is run on the item and a non-null result is added to the
     * entry's list.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void forEachSplitToList(Iterable<?> list, Map<ArrayList, IFunction.RunR> targets) {
        if (list == null || targets == null) {
            return;
        }
        for (Object o : list) {
            for (Map.Entry<ArrayList, IFunction.RunR> entry : targets.entrySet()) {
                Object result = entry.getValue().run(o);
                if (result != null) {
                    entry.getKey().add(result);
                }
            }
        }
    }

    /** The count indexes from, from + 1, ... (for {@link #remove(Iterator, int[])}). */
    public static int[] getRange(int from, int count) {
        int[] range = new int[Math.max(count, 0)];
        for (int i = 0; i < range.length; i++) {
            range[i] = from + i;
        }
        return range;
    }

    /** Removes the items at the given indexes (counted from the iterator's start). */
    public static void remove(Iterator<?> iterator, int[] indexes) {
        int index = 0;
        while (iterator.hasNext()) {
            iterator.next();
            for (int i : indexes) {
                if (i == index) {
                    iterator.remove();
                    break;
                }
            }
            index++;
        }
    }

    /**
     * A filter step: false (and msg shown, when not empty) when value is missing, that is null,
     * empty or 0, or Boolean true, which marks a failed condition; true otherwise.
     */
    public static boolean hFilter(Object value, String msg) {
        if (value instanceof Boolean) {
            return hFilter(((Boolean) value).booleanValue(), msg);
        }
        return handleFilter(isEmpty(value), msg);
    }

    /** A filter step: false (and msg shown, when not empty) when bad is true; true otherwise. */
    public static boolean hFilter(boolean bad, String msg) {
        return handleFilter(bad, msg);
    }

    /** False, with msg shown as a toast, when bad is true; true otherwise. */
    public static boolean handleFilter(boolean bad, String msg) {
        if (bad) {
            if (!isEmpty((Object) msg)) {
                Utils.toast(msg);
            }
            return false;
        }
        return true;
    }

    /** Emits t1 and t2 together as one IOZip. */
    public static <T1, T2> Observable<IOZip<T1, T2>> just(T1 t1, T2 t2) {
        return Observable.just(new IOZip<>(t1, t2));
    }

    /** Two values passed along as one. */
    public static class IOZip<T1, T2> {
        public T1 t1;
        public T2 t2;

        public IOZip(T1 t1, T2 t2) {
            this.t1 = t1;
            this.t2 = t2;
        }
    }
}
