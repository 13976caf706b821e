package com.velratro.tmc.hotel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.velratro.tmc.TestUtil;

import java.lang.reflect.Field;
import java.time.Duration;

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

    /** Taps a list's (or grid's) row as a user would: it must show inside the window; a touch down and up at its centre. */
    static void row(AbsListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        Rect shown = new Rect();
        int[] at = new int[2];
        assertTrue("row " + position + " is not shown", row != null && row.isShown() && row.getHeight() > 0 && row.getGlobalVisibleRect(shown));
        row.getLocationInWindow(at);
        assertTrue("row " + position + " is outside the window", shown.contains(at[0] + row.getWidth() / 2, at[1] + row.getHeight() / 2));
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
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
