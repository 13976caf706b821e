/*
 * Checks the web screens and the debug tools against the test server, whose base URL is kept in
 * server. The first test follows the expense tile into H5Activity. It checks that the loaded URL,
 * the token cookie, the server's own page and the JavaScript bridge agree, and that the back key
 * walks web history before the bridge closes the screen. The other tests open a posted card into
 * WebActivity, and walk the debug list, its screen entries and the URL list.
 */
package com.velratro.tmc.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.base.bean.ActivityBean;
import com.velratro.tmc.H5.H5Activity;
import com.velratro.tmc.common.WebActivity;
import com.velratro.tmc.debug.DebugUrlSetActivity;
import com.velratro.tmc.common.dialog.RecyclerBottomDialog;
import com.velratro.tmc.debug.Controller;
import com.velratro.tmc.debug.DebugDialogActivity;
import com.velratro.tmc.index.IndexActivity;
import com.velratro.tmc.livinglaw.DebugLivingShowActivity;
import com.velratro.tmc.utils.Url;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The web page screen, the posted messages and the debug tools. */
@RunWith(RobolectricTestRunner.class)
public class WebAndDebugTest {

    /**
     * Base URL returned by TestUtil.startServer; it is expected as the prefix of loaded pages and
     * as the last entry of Url.urls.
     */
    private static String server;

    @BeforeClass
    public static void startServer() {
        server = TestUtil.startServer();
    }

    /**
     * Robolectric's application; starts made outside a known activity are read from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theExpenseTileOpensTheServersPageWithTheTokenCookieAndTheBridge() throws Exception {
        TestUtil.login("C1001", "zhangwei", "123456");
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Waits until the tile is enabled, then clicks it.
        TestUtil.idleUntil(() -> home.findViewById(R.id.category_expense_fl).isEnabled());
        home.findViewById(R.id.category_expense_fl).performClick();
        // A one-element array lets the lambda store the intent it polls for, since captured locals
        // must be effectively final.
        Intent[] next = new Intent[1];
        TestUtil.idleUntil(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, next[0]).setup().get();
        WebView web = h5.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server));
        String cookie = CookieManager.getInstance().getCookie(url);
        assertNotNull(cookie);
        // Takes the text after "token=" to the end of the cookie: for the cookie "token=abc", the
        // URL must contain "abc".
        assertTrue(cookie, url.contains(cookie.substring(cookie.indexOf("token=") + 6)));

        // the page itself, asked with the cookie the app set, greets the user
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Cookie", cookie);
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("张伟"));
        }

        // The object the screen registered on the WebView under the name messageHandlers.
        H5Activity.AndroidtoJs bridge = (H5Activity.AndroidtoJs) shadowOf(web).getJavascriptInterface("messageHandlers");
        assertTrue(bridge.obtainUserInFoFromApp().contains("\"empid\":\"E2001\""));
        bridge.showToast("x");
        assertEquals("JS调用了Android的showToast方法", ShadowToast.getTextOfLatestToast());

        // With history available, the back key calls goBack once and the screen stays open; only
        // the bridge's backToNative finishes it.
        shadowOf(web).setCanGoBack(true);
        h5.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(!h5.isFinishing());
        bridge.backToNative();
        assertTrue(h5.isFinishing());
    }

    @Test
    public void aPostedCardOpensItsPage() {
        TestUtil.login("C1001", "zhangwei", "123456");
        Activity a = Robolectric.buildActivity(DebugLivingShowActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.listView);
        // Waits for items and for attached children, since getChildAt(0) needs a laid-out row.
        TestUtil.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        String title = ((TextView) list.getChildAt(0).findViewById(R.id.title_tv)).getText().toString();
        list.getChildAt(0).performClick();
        // Reads the start from the application's shadow rather than from the activity's shadow.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        assertEquals(title, ((TextView) web.findViewById(R.id.web_activity_title)).getText().toString());
        assertEquals(android.view.View.VISIBLE, web.findViewById(R.id.web_activity_share).getVisibility());
    }

    @Test
    public void theMenuKeyListsTheDebugToolsAndTheUrlListReachesThisServer() {
        TestUtil.login("C1001", "zhangwei", "123456");
        // DebugDialogActivity is built on MvpActivity, whose MENU key opens the debug list
        Activity screen = Robolectric.buildActivity(DebugDialogActivity.class).setup().get();
        // The MENU key opens the debug list as a bottom dialog with one row per Controller.debugs
        // entry.
        screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        RecyclerBottomDialog<?> debug = (RecyclerBottomDialog<?>) ShadowDialog.getLatestDialog();
        assertTrue(debug.isShowing());
        assertEquals("Debug 工具列表", debug.getTitle().getText().toString());
        assertEquals(Controller.debugs.size(), debug.getAdapter().getItemCount());
        // its "页面直达" row opens into the screens, and a screen's row opens that screen
        RecyclerView rows = debug.findViewById(R.id.bottom_list);
        // Idles so the RecyclerView lays out its rows before getChildAt is used.
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the first row expands it, adding one row for each ActivityBean.debugs entry.
        rows.getChildAt(0).findViewById(R.id.card_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Controller.debugs.size() + ActivityBean.debugs.size(), debug.getAdapter().getItemCount());
        // Child 1 is the first screen entry, placed right after the expanded row.
        rows.getChildAt(1).performClick();
        assertEquals(ActivityBean.debugs.get(0).getaClass().getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // every screen of the list opens
        for (ActivityBean b : ActivityBean.debugs) {
            // getaClass is cast to an Activity class so Robolectric can build it; each screen must
            // still be open after setup.
            @SuppressWarnings("unchecked")
            Activity opened = Robolectric.buildActivity((Class<Activity>) b.getaClass()).setup().get();
            assertTrue(b.getName(), !opened.isFinishing());
        }
        // The list is expected to hold exactly six screens.
        assertEquals(6, ActivityBean.debugs.size());

        Activity urls = Robolectric.buildActivity(DebugUrlSetActivity.class).setup().get();
        RecyclerView list = urls.findViewById(R.id.debug_url_list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Url.urls.size(), list.getAdapter().getItemCount());
        // The test server is expected as the last entry of the URL list.
        assertEquals(server, Url.urls.get(Url.urls.size() - 1).getUrl());
    }
}
