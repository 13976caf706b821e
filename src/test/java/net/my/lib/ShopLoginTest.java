/*
 * Drives the shop through Robolectric: opening the home screen must leave a user record with accid
 * 2001 under KEY_USERINFO that also holds the token LUserInfoUtils reports. The test then clicks
 * the settings entry of the Mine fragment and builds SettingsActivity from the captured intent. It
 * clicks exit and calls Shop.settle. It then expects LoginActivity to start, the token and the
 * stored record to be cleared, and a logout-success toast.
 */
package net.my.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.common.LoginActivity;
import com.velratro.tmc.personalcenter.SettingsActivity;

import net.my.lib.ui.data.LUserInfoUtils;
import net.my.lib.util.SpUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The shop login (token kept under KEY_USERINFO) and the logout the app's own logout calls. */
@RunWith(RobolectricTestRunner.class)
public class ShopLoginTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    @Test
    public void openingTheShopLogsInAndTheAppsLogoutLogsOut() {
        FragmentActivity index = Shop.index();
        Shop.openHome(index);
        String stored = SpUtil.getString("KEY_USERINFO", "");
        assertTrue(stored, stored.contains("\"accid\":\"2001\""));
        String token = LUserInfoUtils.getInstance().getToken();
        // The token must be non-null and appear in the stored JSON text, so the in-memory user and
        // the saved record agree.
        assertTrue(token != null && stored.contains(token));

        Shop.openMine(index).getView().findViewById(R.id.persional_setting).performClick();
        // getNextStartedActivity takes the intent off the application's queue, so it is read once;
        // the same intent then builds the settings screen.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        screen.findViewById(R.id.persional_fragment_exit).performClick();
        Shop.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(LUserInfoUtils.getInstance().getToken());
        assertEquals("", SpUtil.getString("KEY_USERINFO", ""));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
    }
}
