package com.velratro.tmc.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.usecar.pages.CarOrderDetailWithMapActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The car orders: the user's orders from the server, and opening one's detail. */
@RunWith(RobolectricTestRunner.class)
public class CarOrderListTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    @Test
    public void myOrdersListAndOpenTheirDetail() {
        TestUtil.login("C1001", "zhangwei", "123456");
        CarOrderListActivity act = Robolectric.buildActivity(CarOrderListActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.carOrderRecyclerView);
        TestUtil.idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(CarOrderDetailWithMapActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getBundleExtra("bundle").getString("orderNo"));
    }
}
