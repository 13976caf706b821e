/*
 * Checks that each row of the personal screen, reached through the home screen's bottom tab,
 * starts the expected activity and passes the extras that screen reads. The rows and screens
 * arrays run in parallel, so index i of one goes with index i of the other. The trip row and the
 * chuchai row both open ApplyNoListActivity. Every started intent is kept in opened, so the extras
 * can be checked after all the clicks.
 */
package com.velratro.tmc.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.index.IndexActivity;
import com.velratro.tmc.personalcenter.activity.ApplyNoListActivity;
import com.velratro.tmc.personalcenter.activity.CertificatesListActivity;
import com.velratro.tmc.personalcenter.activity.ContactsListActivity;
import com.velratro.tmc.personalcenter.activity.MoreOrderListActivity;
import com.velratro.tmc.personalcenter.activity.MyTravalInfoActivity;
import com.velratro.tmc.personalcenter.activity.OrderListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mine screen opens each personal-centre screen with what that screen reads. */
@RunWith(RobolectricTestRunner.class)
public class MineEntriesTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    @Test
    public void eachRowOfTheMineScreenOpensItsScreen() {
        TestUtil.login("C1001", "zhangwei", "123456");
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        home.findViewById(R.id.bottom_persional_ll).performClick();
        // Idling lets the tab switch show the personal fragment before any of its rows are
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        int[] rows = {R.id.persional_fragment_order_ll, R.id.persional_fragment_plane_order, R.id.persional_fragment_trip_order,
                R.id.persional_fragment_chuchai_order, R.id.persional_fragment_cert, R.id.persional_fragment_common_user,
                R.id.persional_fragment_policy};
        Class<?>[] screens = {MoreOrderListActivity.class, OrderListActivity.class, ApplyNoListActivity.class,
                ApplyNoListActivity.class, CertificatesListActivity.class, ContactsListActivity.class, MyTravalInfoActivity.class};
        Intent[] opened = new Intent[rows.length];
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            Intent[] next = new Intent[1];
            // Polls until an intent has been started, handing it out through a one-element array
            // because a lambda can only capture effectively final locals.
            TestUtil.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            assertEquals(screens[i].getName(), next[0].getComponent().getClassName());
            opened[i] = next[0];
        }
        // the company's services go with the more-orders menu and the policy screen, which gate on them
        assertEquals("1", opened[0].getStringExtra("chuchaiApproveService"));
        assertEquals("1", opened[0].getStringExtra("trainService"));
        // opened[1] comes from the plane-order row, opened[3] from the chuchai row and opened[6]
        // from the policy row.
        assertEquals("air", opened[1].getStringExtra("class"));
        assertEquals("geren", opened[3].getStringExtra("from"));
        assertEquals("1", opened[6].getStringExtra("carService"));
    }
}
