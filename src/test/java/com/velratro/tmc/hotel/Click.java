package com.velratro.tmc.hotel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;

import com.velratro.tmc.TestUtil;

import java.lang.reflect.Field;

/** Clicks a view; first re-arms ButterKnife's shared click debouncer, which a test ended before its re-enable ran. */
final class Click {

    private Click() {
    }

    static void on(View view) {
        rearm();
        view.performClick();
    }

    /** The same, as a user would (TestUtil.clickShown). */
    static void shown(View view) {
        rearm();
        TestUtil.clickShown(view);
    }

    /** Taps a list's (or grid's) row as a user would (TestUtil.clickShown taps a row on its list). */
    static void row(AbsListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        shown(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    private static void rearm() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
