/*
 * Drives the login, home, mine and settings screens under Robolectric against a test server that
 * is started once for the class. Most tests log in through TestUtil.login, build IndexActivity
 * with setup(), and then click tiles or tabs. They wait with TestUtil.idleUntil until a condition
 * over views, preferences or the latest toast holds, then check the next started Intent or what is
 * shown. The tests share the server's store, the SPUtils preferences, the application's push info
 * and the latest toast, so one test's writes and toasts can remain visible to later code.
 */
package com.velratro.tmc.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.google.gson.JsonObject;
import com.velratro.tmc.common.BannerWVActivity;
import com.velratro.tmc.common.LoginActivity;
import com.velratro.tmc.personalcenter.activity.AboutActivity;
import com.velratro.tmc.common.dialog.IOSRecyclerBottomDialog;
import com.velratro.tmc.hotel.activity.HotelOrderDetailActivity;
import com.velratro.tmc.H5.H5Activity;
import com.velratro.tmc.MyApplication;
import com.velratro.tmc.bean.JpushJumpInfo;
import com.velratro.tmc.plane.activity.PlaneReturnDetailActivity;
import com.velratro.tmc.approve.ApproveAllActivity;
import com.velratro.tmc.hotel.activity.HotelQueryActivity;
import com.velratro.tmc.personalcenter.activity.ApplyChuChaiSubmitActivity;
import com.velratro.tmc.train.activity.TrainQueryActivity;
import com.velratro.tmc.usecar.UseCarActivity;
import com.velratro.tmc.plane.activity.PlaneQueryActivity;
import com.velratro.tmc.server.TestServer;
import com.velratro.tmc.personalcenter.SettingsActivity;
import com.velratro.tmc.plane.PlaneInternationalQuery.PlaneInternationalSheetQueryActivity;
import com.velratro.tmc.utils.SPUtils;

import net.my.lib.ui.fragment.LVIPFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The start, the home and mine screens and settings, through the real screens against the server. */
@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    /**
     * Runs once for the whole class, so every test talks to one server and sees what earlier tests
     * stored there, such as the hotel order added below.
     */
    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    /**
     * Used for string resources, preferences and the application-level queue of started
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns null when no toast has been shown. The CharSequence is turned into a String so that
     * equals and contains compare text. Nothing here resets toasts, so a toast from earlier in the
     * same test still counts.
     */
    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        // setup() runs the lifecycle through resume, so the fields and the button can be found and
        // used straight away.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_cardnum_et)).setText("c1001");
        ((TextView) login.findViewById(R.id.login_username_et)).setText("zhangwei");
        ((TextView) login.findViewById(R.id.login_password_et)).setText("wrong1");
        login.findViewById(R.id.login_btn).performClick();
        // The reply arrives off the main thread, so the wait ends on the first toast, and only
        // then can the missing start and the unfinished screen show that login was refused.
        TestUtil.idleUntil(() -> toast() != null);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // The toast text is also the assertion message, so a failure shows what was actually
        // shown.
        assertTrue(toast(), toast().contains("密码"));
    }

    @Test
    public void serviceTilesFollowTheCompanySettings() {
        // company C1002 has trains off and flights on (the international inquiry goes with flights)
        TestUtil.login("C1002", "wangfang", "888888");
        // The tiles' states come from company settings that arrive after start, so no tile is
        // clicked before they are in.
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View train = home.findViewById(R.id.category_train_fl);
        View plane = home.findViewById(R.id.category_plane_net_fl);
        // Both parts must hold: the plane tile being enabled shows flights are on, and the stored
        // "trainServiceOpen" of "0" shows trains are off, so neither click races the settings.
        TestUtil.idleUntil(() -> plane.isEnabled() && "0".equals(SPUtils.get(home, "trainServiceOpen", "")));
        TestUtil.clickShown(train);
        // A switched-off service answers the click with a toast rather than a new screen.
        TestUtil.idleUntil(() -> "贵公司未开启火车票预订功能".equals(toast()));
        TestUtil.clickShown(plane);
        // Read with no wait, so this start has to happen inside the click itself.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PlaneInternationalSheetQueryActivity.class.getName(), next.getComponent().getClassName());
        // a tile that is on and records an analytics event opens its search
        TestUtil.clickShown(home.findViewById(R.id.category_plane_fl));
        // A one-slot array lets the lambda keep the Intent. getNextStartedActivity removes the
        // Intent from the queue, so it could not be read a second time after the wait.
        Intent[] search = new Intent[1];
        TestUtil.idleUntil(() -> (search[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(PlaneQueryActivity.class.getName(), search[0].getComponent().getClassName());
    }

    @Test
    public void eachServiceTileThatIsOnOpensItsScreen() {
        // company C1001 has every service on and zhangwei may approve
        TestUtil.login("C1001", "zhangwei", "123456");
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The expense tile is enabled only once the settings are applied, so it serves as the
        // signal for all the tiles.
        TestUtil.idleUntil(() -> home.findViewById(R.id.category_expense_fl).isEnabled());
        // tiles and screens are parallel arrays: tiles[i] must open screens[i]. For example, index
        // 5 (the apply tile) expects ApproveAllActivity because this user may approve. A new tile
        // needs its screen at the same index.
        int[] tiles = {R.id.category_hotel_fl, R.id.category_train_fl, R.id.category_car_fl, R.id.category_plane_net_fl,
                R.id.category_trip_fl, R.id.category_apply_fl, R.id.category_expense_fl};
        Class<?>[] screens = {HotelQueryActivity.class, TrainQueryActivity.class, UseCarActivity.class,
                PlaneInternationalSheetQueryActivity.class, ApplyChuChaiSubmitActivity.class, ApproveAllActivity.class,
                H5Activity.class};
        for (int i = 0; i < tiles.length; i++) {
            TestUtil.clickShown(home.findViewById(tiles[i]));
            // A fresh slot each round, together with the queue being drained, stops one tile's
            // Intent from being matched against the next tile.
            Intent[] next = new Intent[1];
            TestUtil.idleUntil(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
            assertEquals(screens[i].getName(), next[0].getComponent().getClassName());
        }
    }

    @Test
    public void theFindTabShowsOnceTheCustomerServiceIsFoundAndOpensTheShop() {
        TestUtil.login("C1001", "zhangwei", "123456");
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View find = home.findViewById(R.id.bottom_find_ll);
        // The Find tab only becomes visible after the customer-service setting arrives.
        TestUtil.idleUntil(() -> find.getVisibility() == View.VISIBLE);
        // the home page stays the only page until the tab is tapped
        assertNull(home.getSupportFragmentManager().findFragmentByTag(IndexActivity.FIND_FRAGMENT_TAG));
        assertEquals("心意选", ((TextView) home.findViewById(R.id.bottom_find_tv)).getText().toString());
        TestUtil.clickShown(find);
        // Idling the main looper commits the fragment transaction before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shop = home.getSupportFragmentManager().findFragmentByTag(IndexActivity.FIND_FRAGMENT_TAG);
        assertTrue(shop instanceof LVIPFragment);
        assertFalse(home.findViewById(R.id.category_hotel_fl).isShown());
        TestUtil.clickShown(home.findViewById(R.id.bottom_index_ll));
        shadowOf(Looper.getMainLooper()).idle();
        // Going back home hides the same shop instance rather than removing it, so this reference
        // stays valid.
        assertTrue(shop.isHidden());
        assertTrue(home.findViewById(R.id.category_hotel_fl).isShown());
    }

    @Test
    public void theHomeScreenIsRestoredOnItsShownTabAfterARecreate() {
        TestUtil.login("C1001", "zhangwei", "123456");
        ActivityController<IndexActivity> c = Robolectric.buildActivity(IndexActivity.class).setup();
        // The mine tab is shown before recreate(). Afterwards the home tiles are shown and the
        // mine username is not, so the recreated screen opens on the home page.
        TestUtil.clickShown(c.get().findViewById(R.id.bottom_persional_ll));
        shadowOf(Looper.getMainLooper()).idle();
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.get().findViewById(R.id.category_hotel_fl).isShown());
        assertFalse(c.get().findViewById(R.id.persional_username).isShown());
    }

    @Test
    public void aPushJumpOpensItsScreenOnceAndApprovalsOnlyForApprovers() {
        TestUtil.login("C1002", "wangfang", "888888");
        // The push info must be on the application before setup(), because the jump happens during
        // start and its Intent is already queued with no wait.
        MyApplication.getApplication().setjInfo(new JpushJumpInfo(1, "T100", "airtp"));
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PlaneReturnDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T100", next.getStringExtra("orderNo"));
        // A flag of -1 after handling marks the push as used, so the next home screen does not
        // jump again.
        assertEquals(-1, MyApplication.getApplication().getjInfo().flag);
        // wangfang may not approve: an approval push shows the message and opens nothing
        MyApplication.getApplication().setjInfo(new JpushJumpInfo(0, "T101", "air"));
        IndexActivity again = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(app.getString(R.string.home_toast_no_approve_permission), toast());
        assertEquals(-1, MyApplication.getApplication().getjInfo().flag);
    }

    @Test
    public void aPendingOrderRowOpensItsOrder() {
        // nanoTime makes the order number and hotel name unique in the shared store, so the row's
        // name ties it to this very order. The ids 1002 and 2101 are the same ones the other tests
        // use for the account logged in below.
        String no = "H" + System.nanoTime();
        JsonObject order = new JsonObject();
        order.addProperty("type", "hotel");
        order.addProperty("orderNo", no);
        order.addProperty("cid", 1002);
        order.addProperty("bookerid", 2101);
        order.addProperty("state", "booked");
        order.addProperty("startDate", LocalDate.now().toString());
        order.addProperty("time", "00:00");
        order.addProperty("endCity", "杭州");
        order.addProperty("name", "西湖酒店" + no);
        TestServer.store().addOrder(order);
        TestUtil.login("C1002", "wangfang", "888888");
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        RecyclerView routes = home.findViewById(R.id.index_fragment_routes_rv);
        // The list binds its rows only after the pending orders come back from the server.
        TestUtil.idleUntil(() -> routes.getChildCount() > 0);
        View row = routes.getChildAt(0);
        assertEquals("西湖酒店" + no, ((TextView) row.findViewById(R.id.item_route_name)).getText().toString());
        // The click goes to the row's inner frame, and the start is read with no wait.
        row.findViewById(R.id.route_item_fl).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HotelOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(no, next.getStringExtra("orderNo"));
    }

    @Test
    public void aCompanyWithCustomerServiceShowsTheFindTabThatOpensTheFindPage() {
        // company C1001 has its customer service and lina is no VIP, so her Find tab opens the Find page, not the shop
        TestUtil.login("C1001", "lina", "654321");
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View tab = home.findViewById(R.id.bottom_find_ll);
        // As above, the tab stays hidden until the customer-service setting has loaded.
        TestUtil.idleUntil(() -> tab.getVisibility() == View.VISIBLE);
        assertEquals("发现", ((TextView) home.findViewById(R.id.bottom_find_tv)).getText().toString());
        TestUtil.clickShown(tab);
        // find_list can be null until the Find page is inflated, so the null check must come
        // before the cast and the adapter count.
        TestUtil.idleUntil(() -> home.findViewById(R.id.find_list) != null
                && ((android.widget.ListView) home.findViewById(R.id.find_list)).getAdapter().getCount() > 0);
        assertTrue(home.findViewById(R.id.find_list).isShown());
        // the home tab brings the home page back in its place
        TestUtil.clickShown(home.findViewById(R.id.bottom_index_ll));
        // The home tab shows the home page again and hides the Find list.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.findViewById(R.id.category_hotel_fl).isShown());
        assertFalse(home.findViewById(R.id.find_list).isShown());
    }

    @Test
    public void theMineScreenShowsTheUserAndOpensSettings() {
        TestUtil.login("C1001", "zhangwei", "123456");
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // performClick is called directly here, and idling afterwards lets the mine page show
        // before its views are read.
        home.findViewById(R.id.bottom_persional_ll).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("张伟", ((TextView) home.findViewById(R.id.persional_username)).getText().toString());
        // company C1001 has the gift shop on, so the VIP order row shows
        assertEquals(View.VISIBLE, home.findViewById(R.id.persional_fragment_vip_order).getVisibility());
        home.findViewById(R.id.persional_setting).performClick();
        // Read from the application's shadow rather than the activity's.
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCustomerServiceButtonListsTheCompanysNumbers() {
        TestUtil.login("C1001", "zhangwei", "123456");
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        home.findViewById(R.id.bottom_customer_service_ll).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The customer-service numbers come up in a bottom dialog, and the test only checks that
        // it is that dialog type and is showing.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof IOSRecyclerBottomDialog && dialog.isShowing());
    }

    @Test
    public void settingsOpenThePrivacyPageFromTheServerAndAbout() {
        TestUtil.login("C1001", "zhangwei", "123456");
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.persional_fragment_yinsi).performClick();
        Intent[] next = new Intent[1];
        // The privacy page's address comes from the server, so the start appears only after the
        // reply. Its imgUrl extra must begin with "http".
        TestUtil.idleUntil(() -> (next[0] = shadowOf(settings).getNextStartedActivity()) != null);
        assertEquals(BannerWVActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getStringExtra("imgUrl").startsWith("http"));

        settings.findViewById(R.id.persional_fragment_about_us).performClick();
        // The about screen starts within the click. It is then built with that same Intent to
        // check the version text's prefix.
        Intent about = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertTrue(((TextView) a.findViewById(R.id.about_version_tv)).getText().toString().startsWith("版本 "));
    }

    @Test
    public void logOutReturnsToLoginWithAutoLoginCleared() {
        TestUtil.login("C1001", "zhangwei", "123456");
        // Auto-login is set to true first, so that reading false afterwards proves the logout
        // cleared it. The default of true also makes a missing key fail.
        SPUtils.put(app, LoginActivity.AUTO_LOGIN, true);
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.persional_fragment_exit).performClick();
        // the gift shop's logout is called too
        TestUtil.idleUntil(() -> "退出成功".equals(toast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // SPUtils.get returns an Object, so the value is cast before the check.
        assertFalse((boolean) SPUtils.get(app, LoginActivity.AUTO_LOGIN, true));
    }
}
