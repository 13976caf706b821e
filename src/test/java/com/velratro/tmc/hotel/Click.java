package com.velratro.tmc.hotel;

import android.view.View;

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
