/*
 * Tests the domestic search home against the shared test server. It covers picking cities in the
 * city dialog, the intent a search builds and the history row it adds, and a round trip that opens
 * a return list once the outbound cabin is booked. The booked order is then found and opened from
 * my orders, and the last test checks the two entry buttons. pickCity is static so that
 * PlaneInquiryTest can reuse it on its own form.
 */
package com.velratro.tmc.plane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.personalcenter.activity.OrderListActivity;
import com.velratro.tmc.plane.PlaneInternationalQuery.PlaneInternationalSheetQueryActivity;
import com.velratro.tmc.plane.activity.PlaneCreateStatusActivity;
import com.velratro.tmc.plane.activity.PlaneInfoConfirmActivity;
import com.velratro.tmc.plane.activity.PlaneListActivity;
import com.velratro.tmc.plane.activity.PlaneOrderDetailActivity;
import com.velratro.tmc.plane.activity.PlaneQueryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The domestic search form, its history, and the flight list it opens. */
@RunWith(RobolectricTestRunner.class)
public class PlaneSearchTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    /** Picks the named city in the city dialog that a click on the view opens. */
    static void pickCity(View cityView, String name) {
        // The dialog that was latest before the click is kept, so the wait only ends when a new
        // dialog shows, not on one left from an earlier pick.
        Dialog before = ShadowDialog.getLatestDialog();
        TestUtil.clickShown(cityView);
        TestUtil.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null);
        // The city dialog must be an AlertDialog whose list items equal the city names as strings.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                // performItemClick gets a freshly built row view, with the index used as both
                // position and id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no city " + name);
    }

    @Test
    public void oneWaySearchListsTheFlightsAndKeepsTheHistory() {
        TestUtil.login("C1001", "zhangwei", "123456");
        PlaneQueryActivity home = Robolectric.buildActivity(PlaneQueryActivity.class).setup().get();
        pickCity(home.findViewById(R.id.fromCityTv), "北京");
        pickCity(home.findViewById(R.id.toCityTv), "上海");
        assertEquals("北京", ((TextView) home.findViewById(R.id.fromCityTv)).getText().toString());
        home.findViewById(R.id.searchBtn).performClick();

        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(PlaneListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("BJS", list.getStringExtra("fromCode"));
        assertEquals("SHA", list.getStringExtra("toCode"));
        // With no date picked, the start date must equal PlaneCityPicker.day(1).
        assertEquals(PlaneCityPicker.day(1), list.getStringExtra("startDate"));
        LinearLayout history = home.findViewById(R.id.historyLayout);
        // The history entry for this search must be the first child of historyLayout.
        assertEquals("北京 - 上海", ((TextView) history.getChildAt(0)).getText().toString());

        PlaneListActivity flights = Robolectric.buildActivity(PlaneListActivity.class, list).setup().get();
        RecyclerView rv = flights.findViewById(R.id.planeListRv);
        TestUtil.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        // measure(0, 0) passes UNSPECIFIED for both dimensions, and the 1000 by 4000 layout then
        // gives the list room to create its first rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        TextView flight = rv.getChildAt(0).findViewById(R.id.flightTv);
        assertTrue(flight.getText().toString(), flight.getText().toString().contains("CA1501"));
    }

    @Test
    public void roundTripPicksTheWayBackThenBooksBothLegs() {
        TestUtil.login("C1001", "zhangwei", "123456");
        PlaneQueryActivity home = Robolectric.buildActivity(PlaneQueryActivity.class).setup().get();
        // Round trip is chosen before the cities are picked, so the search starts the outbound
        // list, and booking a cabin there leads to the return list.
        home.findViewById(R.id.plane_home_wf_rb).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pickCity(home.findViewById(R.id.fromCityTv), "北京");
        pickCity(home.findViewById(R.id.toCityTv), "上海");
        home.findViewById(R.id.searchBtn).performClick();

        PlaneListActivity out = PlaneFlow.list(shadowOf(home).getNextStartedActivity());
        assertEquals("去程 北京 - 上海", ((TextView) out.findViewById(R.id.planeListTitleTv)).getText().toString());
        TestUtil.clickShown(PlaneFlow.cabinRow(out, "CA1501", "M").findViewById(R.id.cangweiBookTv));
        // In a round trip, booking the outbound cabin starts another flight list instead of the
        // booking step.
        Intent back = shadowOf(out).getNextStartedActivity();
        // the way back: the cities swapped, on the return date
        assertEquals("SHA", back.getStringExtra("fromCode"));
        assertEquals(PlaneCityPicker.day(3), back.getStringExtra("startDate"));
        PlaneListActivity ret = PlaneFlow.list(back);
        assertEquals("返程 上海 - 北京", ((TextView) ret.findViewById(R.id.planeListTitleTv)).getText().toString());

        // PlaneFlow.confirm books CA1502 Q on the return list, goes through the booking step and
        // returns the confirmation screen.
        PlaneInfoConfirmActivity confirm = PlaneFlow.confirm(ret, "CA1502", "Q");
        // 930 + 620 fares and 50 + 50 tax, with the default insurance (30) on each leg
        assertEquals(1710, Double.parseDouble(((TextView) confirm.findViewById(R.id.plane_book_allprice)).getText().toString()), 0.001);
        confirm.findViewById(R.id.plane_book_commit).performClick();
        // The commit shows a dialog, and its left button continues to order creation.
        PlaneFlow.clickDialog(R.id.my_dialog_left);
        Intent status = PlaneFlow.next(confirm);
        assertEquals(PlaneCreateStatusActivity.class.getName(), status.getComponent().getClassName());
        // The order number passed to the status screen is used below to find the order's row in my
        // orders.
        String orderNo = status.getStringExtra("orderNo");

        // my orders lists it, its row opens the order
        home.findViewById(R.id.plane_home_myorder).performClick();
        Activity orders = Robolectric.buildActivity(OrderListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = orders.findViewById(R.id.order_list_page_rv);
        TestUtil.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        PlaneFlow.layout(rows);
        // Every laid-out row is compared and a matching row is clicked. If none matches, the next
        // started intent is null and the lines below fail.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (orderNo.equals(((TextView) rows.getChildAt(i).findViewById(R.id.order_bean_no)).getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
        Intent toOrder = shadowOf(orders).getNextStartedActivity();
        assertEquals(PlaneOrderDetailActivity.class.getName(), toOrder.getComponent().getClassName());
        PlaneOrderDetailActivity order = Robolectric.buildActivity(PlaneOrderDetailActivity.class, toOrder).setup().get();
        LinearLayout routes = order.findViewById(R.id.orderDetailRoutesLayout);
        // Route rows are added as children once the order loads. Their texts are then joined so
        // both flight numbers can be checked.
        TestUtil.idleUntil(() -> routes.getChildCount() > 0);
        StringBuilder legs = new StringBuilder();
        PlaneFlow.texts(routes, legs);
        assertTrue(legs.toString(), legs.toString().contains("CA1501") && legs.toString().contains("CA1502"));
    }

    @Test
    public void myOrdersOpensTheFlightOrdersAndTheInquiryForm() {
        // Runs without logging in. The my-orders button must start the order list with class air,
        // and the inquiry button must start the international form.
        PlaneQueryActivity home = Robolectric.buildActivity(PlaneQueryActivity.class).setup().get();
        home.findViewById(R.id.plane_home_myorder).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("air", next.getStringExtra("class"));
        home.findViewById(R.id.plane_home_gjxqd).performClick();
        assertEquals(PlaneInternationalSheetQueryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
