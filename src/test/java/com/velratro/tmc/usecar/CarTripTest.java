/*
 * Exercises the car home's trip tabs against the test server: airport pickup by flight number,
 * airport drop-off, instant trips with chosen travellers, and a car at a set time. Each test logs
 * in through CarTestUtil.carHome and fills a tab. It follows the app's screens by capturing the
 * next started intent, building that activity from it, and handing its result back with
 * receiveResult. The helpers enterFlight, pickTime and book share the flight screen, the date-time
 * picker and the submit. Each picker dialog is settled before its confirm button is looked up.
 */
package com.velratro.tmc.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.common.LoginActivity;
import com.velratro.tmc.server.Store;
import com.velratro.tmc.server.TestServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velratro.tmc.common.PassengerListNewActivity;
import com.velratro.tmc.common.dialog.CarRecyclerBottomDialog;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.usecar.bean.BookBookRequest;
import com.velratro.tmc.utils.OnMultiTypeListener;
import com.velratro.tmc.utils.SPUtils;
import com.velratro.tmc.views.psg.PSGFragment;
import com.velratro.tmc.usecar.activity.CarSearchForAirportActivity;
import com.velratro.tmc.usecar.fragments.Instant.InstantFragment;
import com.velratro.tmc.usecar.fragments.air.CarAirFragment;
import com.velratro.tmc.usecar.fragments.appointment.AppointmentCarFragment;
import com.velratro.tmc.usecar.pages.carbook.CarBookActivity;
import com.velratro.tmc.usecar.pages.planeNoInput.CarPlaneNoInputActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The trip tabs of the car home: travellers, airport pickup by flight number, airport drop-off, and a car at a set time. */
@RunWith(RobolectricTestRunner.class)
public class CarTripTest {

    /**
     * Started once for the whole class; the cities, flights and prices each tab shows come from
     * it.
     */
    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    /**
     * Advances the main looper 60 steps of 16 ms, about 0.96 s of simulated time, so a picker
     * dialog finishes showing before its views are searched.
     */
    private static void settle() {
        for (int i = 0; i < 60; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Opens the flight number screen from the pickup tab, enters the number and picks today. */
    private static CarPlaneNoInputActivity enterFlight(UseCarActivity act, CarAirFragment f, String flightNo, Intent[] started) {
        // The request intent is kept in started[0], so the caller can later hand the screen's
        // result back against that same intent.
        f.getView().findViewById(R.id.planeNoTv).performClick();
        started[0] = shadowOf(act).getNextStartedActivity();
        assertEquals(CarPlaneNoInputActivity.class.getName(), started[0].getComponent().getClassName());
        CarPlaneNoInputActivity in = Robolectric.buildActivity(CarPlaneNoInputActivity.class, started[0]).setup().get();
        ((EditText) in.findViewById(R.id.plane_no_et)).setText(flightNo);
        in.findViewById(R.id.plane_date_time_tv).performClick();
        settle();
        // The latest dialog is the date picker that the tap just opened; its confirm takes the day
        // it starts on.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn).performClick();
        return in;
    }

    @Test
    public void aFlightNumberSetsThePickupAtItsArrivalTerminalAndTheWaitLeadsToTheBooking() {
        UseCarActivity act = CarTestUtil.carHome("zhangwei", "123456");
        CarAirFragment f = CarTestUtil.tab(act, "接送机", CarAirFragment.class);
        Intent[] input = new Intent[1];
        CarPlaneNoInputActivity in = enterFlight(act, f, "mu5101", input);
        // The input screen finishes itself once the flight is found, so waiting on isFinishing
        // marks the end of the lookup.
        TestUtil.idleUntil(in::isFinishing);
        assertEquals(CarPlaneNoInputActivity.ResultCode, shadowOf(in).getResultCode());
        // The shown date is captured, so the departure time can later be checked as that day plus
        // a clock time.
        String day = ((TextView) in.findViewById(R.id.plane_date_time_tv)).getText().toString();
        // The car home receives the result as the system would deliver it when the input screen
        // closes.
        shadowOf(act).receiveResult(input[0], CarPlaneNoInputActivity.ResultCode, shadowOf(in).getResultIntent());

        TextView pickup = f.getView().findViewById(R.id.car_location_tv_fragment);
        assertEquals("北京首都国际机场T2航站楼", pickup.getText().toString());
        // The typed "mu5101" comes back uppercased.
        assertEquals("MU5101", ((TextView) f.getView().findViewById(R.id.planeNoTv)).getText().toString());

        // the wait after landing: the minutes picker starts on the shown 30 and hands it back
        TextView time = f.getView().findViewById(R.id.car_start_time_tv_fragment);
        assertEquals("航班到达后 30分钟 上车", time.getText().toString());
        f.getView().findViewById(R.id.car_start_time_ll_fragment).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn).performClick();
        // The label loses its spaces after the pick, which shows that the confirmed value replaced
        // the initial label.
        assertEquals("航班到达后30分钟上车", time.getText().toString());

        CarTestUtil.pickPlace(act, f, R.id.ll_leave_place_fragment, "北京南站");
        CarTestUtil.awaitPrices(act);
        act.findViewById(R.id.btn_submit_2).performClick();
        Intent[] book = new Intent[1];
        TestUtil.idleUntil(() -> (book[0] = shadowOf(act).getNextStartedActivity()) != null);
        // The booking screen's request travels as a serializable extra keyed by its class name.
        BookBookRequest req = (BookBookRequest) book[0].getSerializableExtra(BookBookRequest.class.getName());
        assertEquals("MU5101", req.getRoute().getRouteCode());
        // The pickup trip sends service id 3, the drop-off below sends 4, and the set-time car
        // sends 2.
        assertEquals(3, req.getRoute().getServiceId());
        // Matches the 30 minutes confirmed in the picker.
        assertEquals(30, (int) req.getRoute().getFlightDelayTime());
        // the car is wanted that long after the 10:15 landing
        assertEquals(day + " 10:45:00", req.getRoute().getDepartureTime());
    }

    @Test
    public void anUnknownFlightIsRefusedAndAFlightWithAStopAsksForTheLeg() {
        UseCarActivity act = CarTestUtil.carHome("zhangwei", "123456");
        CarAirFragment f = CarTestUtil.tab(act, "接送机", CarAirFragment.class);
        Intent[] input = new Intent[1];
        CarPlaneNoInputActivity in = enterFlight(act, f, "xx9999", input);
        // The lowercase entry is reported in uppercase, and the input screen stays open.
        TestUtil.idleUntil(() -> "未查询到航班XX9999".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(in.isFinishing());

        // HU7605 flies 北京大兴 → 上海虹桥 → 北京首都T3: the pickup is the end of the chosen leg
        EditText no = in.findViewById(R.id.plane_no_et);
        no.setText("hu7605");
        // This lookup is started with the keyboard's search action instead of the date picker.
        no.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestUtil.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CarRecyclerBottomDialog);
        Dialog legs = ShadowDialog.getLatestDialog();
        RecyclerView rows = legs.findViewById(R.id.bottom_list);
        // One row per leg; row 1 is the second leg, whose end becomes the pickup.
        TestUtil.idleUntil(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).performClick();
        legs.findViewById(R.id.btn_submit).performClick();
        TestUtil.idleUntil(in::isFinishing);
        // The result code is passed on as the screen set it, without the check used for a direct
        // flight.
        shadowOf(act).receiveResult(input[0], shadowOf(in).getResultCode(), shadowOf(in).getResultIntent());
        assertEquals("北京首都国际机场T3航站楼", ((TextView) f.getView().findViewById(R.id.car_location_tv_fragment)).getText().toString());
    }

    @Test
    public void travellersPickedForTheTripAreBookedFromTheBookingWhereTheUserMayBookForOthers() {
        UseCarActivity act = CarTestUtil.carHome("zhangwei", "123456");
        InstantFragment f = CarTestUtil.tab(act, "立即用车", InstantFragment.class);
        TextView who = f.getView().findViewById(R.id.car_home_persons_fragment);
        // The persons row opens the passenger picker only for a user allowed to book for others.
        who.performClick();
        Intent pick = shadowOf(act).getNextStartedActivity();
        assertEquals(PassengerListNewActivity.class.getName(), pick.getComponent().getClassName());
        PassengerListNewActivity p = Robolectric.buildActivity(PassengerListNewActivity.class, pick).setup().get();
        ListView rows = p.findViewById(R.id.lv_passenger_new_list);
        TestUtil.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        EditText search = p.findViewById(R.id.et_psg_list_search);
        for (String name : new String[]{"李娜", "杨帆"}) {
            // Each name is searched with Enter. The row index is then found by matching UserBean
            // names, because the adapter can hold items that are not users. The index stays -1
            // until a match appears.
            search.setText(name);
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            int[] row = {-1};
            TestUtil.idleUntil(() -> {
                for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                    Object o = rows.getAdapter().getItem(i);
                    if (o instanceof UserBean && name.equals(((UserBean) o).getName())) row[0] = i;
                }
                return row[0] >= 0;
            });
            // Each click adds one traveller, and confirming returns both to the car home.
            shadowOf(rows).performItemClick(row[0]);
        }
        p.findViewById(R.id.psg_list_sure).performClick();
        shadowOf(act).receiveResult(pick, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        // The names are joined with 、 and the logged-in user comes first.
        assertEquals("张伟、李娜、杨帆", who.getText().toString());

        // the travellers' services are loaded again, and the tab is rebuilt with them
        InstantFragment[] again = new InstantFragment[1];
        // tab() already waits for a visible fragment, so this polls until the one it returns
        // differs from the original, meaning the tab was rebuilt.
        TestUtil.idleUntil(() -> (again[0] = CarTestUtil.tab(act, "立即用车", InstantFragment.class)) != f);
        assertEquals("张伟、李娜、杨帆", ((TextView) again[0].getView().findViewById(R.id.car_home_persons_fragment)).getText().toString());
        CarTestUtil.pickPlace(act, again[0], R.id.ll_leave_place_fragment, "北京南站");
        CarTestUtil.awaitPrices(act);
        act.findViewById(R.id.btn_submit_2).performClick();
        Intent[] book = new Intent[1];
        TestUtil.idleUntil(() -> (book[0] = shadowOf(act).getNextStartedActivity()) != null);
        CarBookActivity b = Robolectric.buildActivity(CarBookActivity.class, book[0]).setup().get();
        List<String> riders = new ArrayList<>();
        TestUtil.idleUntil(() -> {
            riders.clear();
            // Until the riders fragment is attached, the list stays empty and polling continues.
            // Clearing the list on each pass keeps names from doubling.
            Fragment psgs = b.getSupportFragmentManager().findFragmentByTag("乘车人模块");
            if (psgs != null) for (UserBean u : ((PSGFragment) psgs).getDatas()) riders.add(u.getName());
            return !riders.isEmpty();
        });
        assertEquals(Arrays.asList("张伟", "李娜", "杨帆"), riders);
        // the bar's 预约用车 stays below the three riders' cards and books them
        TestUtil.clickShown(b.findViewById(R.id.hotel_book_commit));
        Intent[] detail = new Intent[1];
        TestUtil.idleUntil(() -> (detail[0] = shadowOf(b).getNextStartedActivity()) != null);
        String orderNo = detail[0].getBundleExtra("bundle").getString("orderNo");
        List<String> booked = new ArrayList<>();
        // The order is found in the server's store by its number, and its customers' names are
        // compared in order with the riders on screen.
        for (JsonObject o : TestServer.store().orders()) {
            if (orderNo.equals(Store.str(o, "orderNo"))) {
                for (JsonElement c : o.getAsJsonObject("detail").getAsJsonArray("customers")) booked.add(Store.str(c.getAsJsonObject(), "name"));
            }
        }
        assertEquals(riders, booked);

        // one who may not book for others gets no picker (the login screen would otherwise log the last user in again)
        SPUtils.put(RuntimeEnvironment.getApplication(), LoginActivity.AUTO_LOGIN, false);
        UseCarActivity own = CarTestUtil.carHome("lina", "654321");
        CarTestUtil.tab(own, "立即用车", InstantFragment.class).getView().findViewById(R.id.car_home_persons_fragment).performClick();
        // No intent means the tap started nothing.
        assertNull(shadowOf(own).getNextStartedActivity());
    }

    /** Picks a time with the trip's date-time picker (the first one it offers); returns the shown time. */
    private static String pickTime(UseCarActivity act, Fragment f) {
        // The latest dialog is the date-time picker; confirming it writes the chosen time to the
        // label read below.
        f.getView().findViewById(R.id.car_start_time_ll_fragment).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn).performClick();
        return ((TextView) f.getView().findViewById(R.id.car_start_time_tv_fragment)).getText().toString();
    }

    /**
     * Waits for prices, submits, and returns the request from the booking intent without building
     * the booking screen.
     */
    private static BookBookRequest book(UseCarActivity act) {
        CarTestUtil.awaitPrices(act);
        act.findViewById(R.id.btn_submit_2).performClick();
        Intent[] book = new Intent[1];
        TestUtil.idleUntil(() -> (book[0] = shadowOf(act).getNextStartedActivity()) != null);
        return (BookBookRequest) book[0].getSerializableExtra(BookBookRequest.class.getName());
    }

    @Test
    public void anAirportDropOffGoesToTheChosenTerminalAtThePickedTime() throws InterruptedException {
        UseCarActivity act = CarTestUtil.carHome("zhangwei", "123456");
        CarAirFragment f = CarTestUtil.tab(act, "接送机", CarAirFragment.class);
        // Switching to drop-off mode; the wait below lets the current location fill the pickup
        // first.
        f.getView().findViewById(R.id.plane_type_song_fragment).performClick();
        TestUtil.idleUntil(() -> ((TextView) f.getView().findViewById(R.id.car_location_tv_fragment)).length() > 0);
        // In this mode the destination row opens the airport list instead of the place search.
        f.getView().findViewById(R.id.ll_leave_place_fragment).performClick();
        Intent airports = shadowOf(act).getNextStartedActivity();
        assertEquals(CarSearchForAirportActivity.class.getName(), airports.getComponent().getClassName());
        CarSearchForAirportActivity a = Robolectric.buildActivity(CarSearchForAirportActivity.class, airports).setup().get();
        RecyclerView list = a.findViewById(R.id.city_rv);
        TestUtil.idleUntil(() -> list.getChildCount() > 0);
        // The first airport row is tapped, and its result is handed back to the car home.
        list.getChildAt(0).performClick();
        shadowOf(act).receiveResult(airports, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("北京首都国际机场T3航站楼", ((TextView) f.getView().findViewById(R.id.car_leave_place_fragment)).getText().toString());

        // the terminal submitted the trip; a second submit within the debounce time is dropped, as a user's would be
        Thread.sleep(OnMultiTypeListener.MIN_CLICK_DELAY_TIME);
        // Picked only after the sleep, so the picker's confirm falls outside the debounce window
        // that the terminal choice opened.
        String time = pickTime(act, f);
        BookBookRequest req = book(act);
        assertEquals(4, req.getRoute().getServiceId());
        assertEquals("北京首都国际机场T3航站楼", req.getRoute().getArriveAddress());
        // The request carries the shown time with seconds appended; a label ending "10:30" is sent
        // as "10:30:00".
        assertEquals(time + ":00", req.getRoute().getDepartureTime());
    }

    @Test
    public void aCarAtASetTimeKeepsItsTimeWhenTheModeChanges() {
        UseCarActivity act = CarTestUtil.carHome("zhangwei", "123456");
        AppointmentCarFragment f = CarTestUtil.tab(act, "预约用车", AppointmentCarFragment.class);
        // The pickup is filled from the location before any time is picked.
        TestUtil.idleUntil(() -> ((TextView) f.getView().findViewById(R.id.car_location_tv_fragment)).length() > 0);
        String time = pickTime(act, f);
        CarTestUtil.pickPlace(act, f, R.id.ll_leave_place_fragment, "北京南站");
        BookBookRequest req = book(act);
        // The set-time tab sends service id 2.
        assertEquals(2, req.getRoute().getServiceId());
        assertEquals(time + ":00", req.getRoute().getDepartureTime());

        // 出差用车 → 市内用车 reloads the tabs; the new tab is rebuilt from the old one's trip
        act.findViewById(R.id.car_model_tv).performClick();
        AppointmentCarFragment[] again = new AppointmentCarFragment[1];
        // Scans for a new AppointmentCarFragment with a view that is not the original one. tab()
        // is not used here because it would still find the old fragment.
        TestUtil.idleUntil(() -> {
            for (Fragment x : act.getSupportFragmentManager().getFragments()) {
                if (x instanceof AppointmentCarFragment && x != f && x.getView() != null) again[0] = (AppointmentCarFragment) x;
            }
            return again[0] != null;
        });
        // The rebuilt tab shows exactly the label picked on the old one.
        assertEquals(time, ((TextView) again[0].getView().findViewById(R.id.car_start_time_tv_fragment)).getText().toString());
    }
}
