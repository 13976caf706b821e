/*
 * Covers the car home (UseCarActivity) and the paths out of it, against the server that
 * startServer launches. Screens are reached through CarTestUtil: carHome logs in and opens the
 * home, tab selects a service fragment, pickPlace and pickDropOff fill in the places, and
 * bookIntent returns the intent aimed at CarBookActivity. bookToBeijingSouth chains these steps up
 * to the booking button for one car group. The two policy tests therefore differ only in user and
 * group: one may continue after a reminder, while the other is stopped. A company whose stored
 * car-service flag is "0" is turned away on the index screen with a toast.
 */
package com.velratro.tmc.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.utils.SPUtils;
import com.velratro.tmc.diy.NameByCardNumUtil;
import com.velratro.tmc.index.IndexActivity;
import com.velratro.tmc.usecar.bean.PriceDTO;
import com.velratro.tmc.usecar.fragments.Instant.InstantFragment;
import com.velratro.tmc.usecar.pages.CarOrderDetailWithMapActivity;
import com.velratro.tmc.usecar.pages.carbook.CarBookActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The car home: the map's city, the city's service tabs, the drop-off search and the price panel leading to the booking. */
@RunWith(RobolectricTestRunner.class)
public class UseCarActivityTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    @Test
    public void carHomeShowsTheLocatedCityAndItsServiceTabs() {
        UseCarActivity act = CarTestUtil.carHome("zhangwei", "123456");
        assertEquals("北京市", ((TextView) act.findViewById(R.id.car_index_change_city_tv)).getText().toString());
        TabLayout tabs = act.findViewById(R.id.car_index_tablayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab's title is read from its custom view, which the cast requires to be a
            // TextView.
            titles.add(((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        // The failure message lists every title found, so a failure shows which tabs the city
        // offered; order and extra tabs are not checked.
        assertTrue(titles.toString(), titles.contains("接送机") && titles.contains("立即用车") && titles.contains("预约用车"));
    }

    @Test
    public void aPlaceTypedInTheSearchOnFirstUseIsChosenAndFillsThePickupRow() {
        UseCarActivity act = CarTestUtil.carHome("zhangwei", "123456");
        InstantFragment f = CarTestUtil.tab(act, "立即用车", InstantFragment.class);
        CarTestUtil.pickPlace(act, f, R.id.car_location_ll_fragment, "国贸大厦");
        // A plain idle would not run a delayed task; idleFor moves the paused looper clock forward
        // so the delayed write fires before the row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the pickup is written half a second later
        assertEquals("国贸大厦", ((TextView) f.getView().findViewById(R.id.car_location_tv_fragment)).getText().toString());
    }

    @Test
    public void aCompanyWithoutCarsIsToldSoOnTheHomeScreen() {
        Intent index = TestUtil.login("C1002", "wangfang", "888888");
        Activity home = Robolectric.buildActivity(IndexActivity.class, index).setup().get();
        // Waits both for the car entry to exist and for "carServiceOpen" to read "0", so the click
        // is judged against this company's stored setting and not the empty default.
        TestUtil.idleUntil(() -> home.findViewById(R.id.category_car_fl) != null
                && "0".equals(SPUtils.get(home, "carServiceOpen", "")));
        TestUtil.clickShown(home.findViewById(R.id.category_car_fl));
        assertEquals("贵公司未开启用车预订功能", ShadowToast.getTextOfLatestToast());
        // The toast is the only reaction; no screen is started.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void pickingTheDropOffShowsPricesAndLeadsToTheBooking() {
        Intent book = CarTestUtil.bookIntent("zhangwei", "123456", "北京南站");
        assertEquals(CarBookActivity.class.getName(), book.getComponent().getClassName());
        PriceDTO price = (PriceDTO) book.getSerializableExtra(PriceDTO.class.getName());
        assertNotNull(price.getEstimateId());
        assertTrue(price.getPrice() > 0);
    }

    /** The user's car home, the drop-off at 北京南站, the car type's price, and its booking button clicked. */
    private static UseCarActivity bookToBeijingSouth(String user, String password, String group) {
        UseCarActivity act = CarTestUtil.carHome(user, password);
        CarTestUtil.pickDropOff(act, "北京南站");
        CarTestUtil.chooseGroup(act, group);
        // The click returns without waiting, so callers look for the resulting dialog through
        // CarTestUtil.policyDialog.
        act.findViewById(R.id.btn_submit_2).performClick();
        return act;
    }

    @Test
    public void aPriceOverTheStandardIsBookedOnlyAfterTheReminderIsAcceptedAndOrderedWithItsReason() {
        // the manager's standard covers up to 商务型: 豪华型 is over it, and the company only reminds
        UseCarActivity act = bookToBeijingSouth("zhangwei", "123456", "豪华型");
        View dialog = CarTestUtil.policyDialog(act);
        assertNull(shadowOf(act).getNextStartedActivity());
        TextView go = dialog.findViewById(R.id.btn_submit);
        assertEquals("继续预订", go.getText().toString());
        go.performClick();
        Intent book = shadowOf(act).getNextStartedActivity();
        assertEquals(CarBookActivity.class.getName(), book.getComponent().getClassName());
        // A wbFlag of 1 marks the price as over the standard; the booking form built from this
        // intent is then expected to show the reason field.
        assertEquals(1, ((PriceDTO) book.getSerializableExtra(PriceDTO.class.getName())).getWbFlag());

        CarBookActivity form = Robolectric.buildActivity(CarBookActivity.class, book).setup().get();
        View submit = form.findViewById(R.id.submit_btn);
        // Waits for the form to enable submit before any click is tried.
        TestUtil.idleUntil(submit::isEnabled);
        View reason = form.findViewById(R.id.car_book_cb_reason_item);
        assertEquals(View.VISIBLE, reason.getVisibility());
        submit.performClick();
        // An empty reason blocks submission with a toast that names the field by
        // NameByCardNumUtil.chaobiaoName(), and nothing starts.
        assertEquals("请填写" + NameByCardNumUtil.chaobiaoName(), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        ((EditText) reason.findViewById(R.id.item_view_et)).setText("接待客户");
        submit.performClick();
        Intent[] next = new Intent[1];
        // Submission goes to the server, so the started screen is polled for; the array carries
        // the intent out of the lambda.
        TestUtil.idleUntil(() -> (next[0] = shadowOf(form).getNextStartedActivity()) != null);
        assertEquals(CarOrderDetailWithMapActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void aPriceTheStandardForbidsIsNotBooked() {
        // an engineer's standard covers 经济型 and 舒适型 only, and the company forbids more
        UseCarActivity act = bookToBeijingSouth("lina", "654321", "商务型");
        View dialog = CarTestUtil.policyDialog(act);
        // When the company forbids the group, the dialog hides the continue button, leaving only
        // btn_cancel.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_submit).getVisibility());
        TextView ok = dialog.findViewById(R.id.btn_cancel);
        assertEquals("知道了", ok.getText().toString());
        ok.performClick();
        // Dismissing the dialog leaves the user on the car home.
        assertNull(shadowOf(act).getNextStartedActivity());
    }
}
