/*
 * Drives the order list end to end against the test server. It opens the list from the instant
 * tab's my-orders button, switches to the company's orders, loads a second page, and checks that
 * tapping the first row starts the map detail screen with an order number. Each step waits on an
 * item count with TestUtil.idleUntil instead of asserting right after a click.
 */
package com.velratro.tmc.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.usecar.fragments.Instant.InstantFragment;
import com.velratro.tmc.usecar.pages.CarOrderDetailWithMapActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The car orders from the car home: the user's, the company's page by page, and opening one's detail. */
@RunWith(RobolectricTestRunner.class)
public class CarOrderListTest {

    /**
     * Started once for the class, since every screen below loads its orders from this server.
     */
    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    @Test
    public void myOrdersThenTheCompanysAndTheirDetail() {
        UseCarActivity home = CarTestUtil.carHome("zhangwei", "123456");
        Fragment tab = CarTestUtil.tab(home, "立即用车", InstantFragment.class);
        tab.getView().findViewById(R.id.my_order_btn).performClick();
        // The started intent is read from the application's shadow rather than the home
        // activity's.
        Intent orders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CarOrderListActivity.class.getName(), orders.getComponent().getClassName());

        // Built from the captured intent, so the list gets the extras the button put on it.
        CarOrderListActivity act = Robolectric.buildActivity(CarOrderListActivity.class, orders).setup().get();
        RecyclerView list = act.findViewById(R.id.carOrderRecyclerView);
        TestUtil.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // Snapshot of the user's own count, so the next wait passes only once the company list is
        // larger. For example, with 3 own orders it waits for more than 3.
        int mine = list.getAdapter().getItemCount();
        // the company's orders hold the colleagues' too
        act.findViewById(R.id.title_orderlist_right).performClick();
        TestUtil.idleUntil(() -> list.getAdapter().getItemCount() > mine);
        // a page holds 10 orders; pulling up appends the next page
        assertEquals(10, list.getAdapter().getItemCount());
        // Called directly with the refresh layout, as the pull-up gesture would call it.
        act.onLoadMore(act.findViewById(R.id.car_order_list_refresh));
        TestUtil.idleUntil(() -> list.getAdapter().getItemCount() > 10);

        // Rows exist as children only after layout, which the adapter count alone does not ensure.
        TestUtil.idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(CarOrderDetailWithMapActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getBundleExtra("bundle").getString("orderNo"));
    }
}
