package com.velratro.tmc.plane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.velratro.tmc.plane.activity.PlaneListActivity;
import com.velratro.tmc.plane.activity.PlaneQueryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the domestic search form, its history, and the flight list it opens. */
@RunWith(RobolectricTestRunner.class)
public class PlaneSearchTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    /** Picks the named city in the city dialog that a click on the view opens. */
    static void pickCity(View cityView, String name) {
        Dialog before = ShadowDialog.getLatestDialog();
        cityView.performClick();
        TestUtil.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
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
        assertEquals(PlaneCityPicker.day(1), list.getStringExtra("startDate"));
        LinearLayout history = home.findViewById(R.id.historyLayout);
        assertEquals("北京 - 上海", ((TextView) history.getChildAt(0)).getText().toString());

        PlaneListActivity flights = Robolectric.buildActivity(PlaneListActivity.class, list).setup().get();
        RecyclerView rv = flights.findViewById(R.id.planeListRv);
        TestUtil.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        TextView flight = rv.getChildAt(0).findViewById(R.id.flightTv);
        assertTrue(flight.getText().toString(), flight.getText().toString().contains("CA1501"));
    }

    @Test
    public void myOrdersOpensTheFlightOrders() {
        PlaneQueryActivity home = Robolectric.buildActivity(PlaneQueryActivity.class).setup().get();
        home.findViewById(R.id.plane_home_myorder).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("air", next.getStringExtra("class"));
    }
}
