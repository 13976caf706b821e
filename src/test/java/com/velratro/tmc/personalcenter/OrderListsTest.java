/*
 * Checks the order lists against a running test server. A flight is booked through the app's own
 * order call for the logged-in user, and the plane order list then has to show that order number.
 * A second test waits for the travel policy screen to show a rule titled 市内用车. Each screen is
 * started by the test itself from the intent the previous screen recorded.
 */
package com.velratro.tmc.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.personalcenter.activity.MoreOrderListActivity;
import com.velratro.tmc.personalcenter.activity.MyTravalInfoActivity;
import com.velratro.tmc.personalcenter.bean.TravailInfo;
import com.velratro.tmc.personalcenter.bean.TravailInfoCell;
import com.velratro.tmc.personalcenter.activity.OrderListActivity;
import com.velratro.tmc.personalcenter.orderlist.OrderBean;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.utils.RetrofitUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicReference;

import me.drakeet.multitype.MultiTypeAdapter;

/** The order lists: the more-orders menu opens the plane orders, which show the user's stored order. */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {

    /**
     * Runs once before any test in the class, so every test talks to the same server.
     */
    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    /** Books a flight for the logged-in user through the app's order call; returns the order number. */
    private static String bookFlight() {
        String req = "{loginuserid:'2101',cid:'1002',users:[{name:'王芳',employeeid:2101}],routes:[{airline:'CA1501',code:'Y',"
                + "carriecode:'CA',carriername:'中国国航',depttime:'08:00',orgcityname:'北京',dstcityname:'上海',deptdate:'"
                + LocalDate.now().plusDays(20 + (int) (System.nanoTime() % 30)) + "'}]}";
        // A holder the anonymous callback can write to, since it may capture only effectively
        // final locals; it stays null until a success arrives.
        AtomicReference<String> no = new AtomicReference<>();
        // Gson's lenient parser accepts the single-quoted, unquoted-key text above, and toString
        // writes it back out as strict JSON.
        RetrofitUtil.createPlaneOrder(RuntimeEnvironment.getApplication(), JsonParser.parseString(req).toString(), null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                assertEquals(msg, 200, status);
                // The response data is itself a JSON array string, and its first element is the
                // new order number.
                no.set(JsonParser.parseString(bean.getData()).getAsJsonArray().get(0).getAsString());
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {
                // Turns a failed call into an assertion error instead of leaving the holder empty.
                throw new AssertionError(t);
            }
        });
        // Polls until the callback has stored the number, because the order call does not finish
        // before returning.
        TestUtil.idleUntil(() -> no.get() != null);
        return no.get();
    }

    @Test
    public void theMoreOrdersMenuOpensThePlaneOrdersWithTheStoredOrder() {
        TestUtil.login("C1002", "wangfang", "888888");
        String no = bookFlight();
        Intent mine = new Intent().putExtra("airService", "1").putExtra("hotelService", "1").putExtra("trainService", "1")
                .putExtra("carService", "1").putExtra("chuchaiApproveService", "1");
        // Each service flag is passed as "1", the same set the screen is given in the second test.
        MoreOrderListActivity more = Pc.open(MoreOrderListActivity.class, mine);
        more.findViewById(R.id.more_plane_order_list).performClick();
        // Robolectric only records the started activity, so the test checks its class and extra
        // and then opens it itself.
        Intent next = shadowOf(more).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("air", next.getStringExtra("class"));

        OrderListActivity orders = Pc.open(OrderListActivity.class, next);
        // Polls because the list loads its orders after start-up; rv may not be found yet, and any
        // item that is not an OrderBean fails the cast.
        TestUtil.idleUntil(() -> {
            RecyclerView rv = orders.findViewById(R.id.order_list_page_rv);
            if (rv == null) return false;
            for (Object o : ((MultiTypeAdapter) rv.getAdapter()).getItems()) {
                if (no.equals(((OrderBean) o).getOrderNo())) return true;
            }
            return false;
        });
    }

    @Test
    public void theTravelPolicyScreenShowsTheCompanysRules() {
        TestUtil.login("C1001", "zhangwei", "123456");
        MyTravalInfoActivity info = Pc.open(MyTravalInfoActivity.class, new Intent().putExtra("airService", "1")
                .putExtra("hotelService", "1").putExtra("trainService", "1").putExtra("carService", "1"));
        RecyclerView rv = info.findViewById(R.id.rv);
        TestUtil.idleUntil(() -> {
            for (Object o : ((MultiTypeAdapter) rv.getAdapter()).getItems()) {
                // Passes once any policy group of the adapter holds a cell with that title.
                for (TravailInfoCell c : ((TravailInfo) o).getCells()) if ("市内用车".equals(c.getTitle())) return true;
            }
            return false;
        });
    }
}
