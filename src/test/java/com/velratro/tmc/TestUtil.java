package com.velratro.tmc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.velratro.tmc.common.LoginActivity;
import com.velratro.tmc.server.TestServer;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Test helper: the replacement server, waiting for its answers on the main looper, and logging in. */
public final class TestUtil {

    private TestUtil() {
    }

    /** Starts the replacement server (once per JVM) and points the app at it; call from @BeforeClass. */
    public static String startServer() {
        return TestServer.start();
    }

    /** Runs the main looper until the condition holds (the server answers on its own threads). */
    public static void idleUntil(BooleanSupplier condition) {
        boolean done = condition.getAsBoolean();
        for (int i = 0; i < 3000 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            done = condition.getAsBoolean();
        }
        assertTrue("timed out waiting", done);
    }

    /**
     * Clicks the view as a user would: it must be attached and shown (visible up the tree) with a size, and after
     * scrolling its scrolling parents to it, its centre must lie inside the window. A row of a list without a click
     * listener of its own clicks its list's item, as a tap does.
     */
    public static void clickShown(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not attached", view.isAttachedToWindow());
        assertTrue(name + " is hidden", view.isShown());
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " is outside the window", view.getGlobalVisibleRect(shown)
                && shown.contains(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2));
        if (view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    /** The app ignores clicks less than a second apart (AppUtils.checkFastClick). */
    public static void pause() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the login screen as the app does; returns the intent of the screen it opens. */
    public static Intent login(String card, String username, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_cardnum_et)).setText(card);
        ((EditText) login.findViewById(R.id.login_username_et)).setText(username);
        ((EditText) login.findViewById(R.id.login_password_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }
}
