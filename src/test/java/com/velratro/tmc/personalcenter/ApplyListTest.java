/*
 * Drives the travel-application list screen against the test server, which is started once for the
 * class. A logged-in user's applications load into the RecyclerView. The filter screen narrows
 * them by number, load-more appends the next page, and an empty next page leaves the list as it
 * was. Each test logs in, opens the list with the "geren" extra, then polls with
 * TestUtil.idleUntil because the loads finish asynchronously. One test removes a stored row and
 * re-adds it in a finally block, so the shared store is restored for later tests.
 */
package com.velratro.tmc.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.velratro.tmc.R;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.hotel.HotelSearchTest;
import com.velratro.tmc.personalcenter.activity.ApplyFilterActivity;
import com.velratro.tmc.personalcenter.activity.ApplyNoDetailActivity;
import com.velratro.tmc.personalcenter.activity.ApplyNoListActivity;
import com.velratro.tmc.personalcenter.bean.trip.CrmAppform;
import com.velratro.tmc.personalcenter.orderlist.OrderBean;
import com.velratro.tmc.server.Store;
import com.velratro.tmc.server.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/** The travel-application list, its paging and its filter screen (result 222). */
@RunWith(RobolectricTestRunner.class)
public class ApplyListTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    /**
     * Reads approval numbers from the adapter's items rather than from laid-out rows, so
     * assertions see every loaded entry in adapter order. Each item is unwrapped as an OrderBean
     * whose payload is a CrmAppform.ItemsModel.
     */
    static List<String> numbers(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object o : ((MultiTypeAdapter) rv.getAdapter()).getItems()) {
            out.add(((CrmAppform.ItemsModel) ((OrderBean) o).getT()).getApprovalno());
        }
        return out;
    }

    /** Opens the filter from the list, types a number, submits and hands the result back. */
    private static void filterByNumber(ApplyNoListActivity list, String no) {
        list.findViewById(R.id.title_orderlist_search).performClick();
        // The filter is started for result, so its intent is captured here; it is needed again
        // when the result is handed back.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(ApplyFilterActivity.class.getName(), started.intent.getComponent().getClassName());
        ApplyFilterActivity filter = Pc.open(ApplyFilterActivity.class, started.intent);
        ((EditText) filter.findViewById(R.id.apply_no_filter_et)).setText(no);
        filter.findViewById(R.id.submit_btn).performClick();
        assertTrue(filter.isFinishing());
        // The filter must finish with code 222 for the list to accept its result below.
        assertEquals(222, shadowOf(filter).getResultCode());
        // Robolectric does not pass results between activities on its own, so the filter's result
        // intent is delivered to the list by hand; the list's reload with the typed number depends
        // on this step.
        shadowOf(list).receiveResult(started.intent, 222, shadowOf(filter).getResultIntent());
    }

    @Test
    public void listsTheUsersApplicationsAndFiltersByNumber() {
        TestUtil.login("C1001", "lina", "654321");
        ApplyNoListActivity list = Pc.open(ApplyNoListActivity.class, new Intent().putExtra("from", "geren"));
        RecyclerView rv = list.findViewById(R.id.carOrderRecyclerView);
        TestUtil.idleUntil(() -> numbers(rv).contains("202612010001") && numbers(rv).contains("202612050001"));
        // The higher number 202612050001 must come before 202612010001 in the list.
        assertTrue(numbers(rv).indexOf("202612050001") < numbers(rv).indexOf("202612010001"));

        filterByNumber(list, "202612050001");
        // Filtering replaces the two rows with the single match rather than adding to them.
        TestUtil.idleUntil(() -> numbers(rv).size() == 1);
        assertEquals("202612050001", numbers(rv).get(0));

        // the row opens the application's detail to view
        rv.measure(1080, 1920);
        // A RecyclerView creates view holders only after measure and layout; without these,
        // findViewHolderForAdapterPosition would return null.
        rv.layout(0, 0, 1080, 1920);
        // Clears the filter screen started earlier, so the next started activity is the one the
        // row click opens.
        shadowOf(list).clearNextStartedActivities();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ApplyNoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202612050001", detail.getStringExtra("orderNo"));
        assertTrue(detail.getBooleanExtra("listApprove", false));
    }

    @Test
    public void loadingMoreAppendsTheNextPage() {
        // 陈静 of C1003 has 11 applications: ten a page
        TestUtil.login("C1003", "chenjing", "123456");
        ApplyNoListActivity list = Pc.open(ApplyNoListActivity.class, new Intent().putExtra("from", "geren"));
        RecyclerView rv = list.findViewById(R.id.carOrderRecyclerView);
        TestUtil.idleUntil(() -> numbers(rv).size() == 10);
        // The first page starts at 202611270001; after load-more, 202611170001 must sit at index
        // 10, appended after the existing ten rather than replacing them.
        assertEquals("202611270001", numbers(rv).get(0));

        // the refresh layout calls its load-more listener when the list is pulled up past its end
        // (its drag animation does not run here)
        list.onLoadMore(list.findViewById(R.id.car_order_list_refresh));
        // Ten rows become eleven, so the second page added exactly one.
        TestUtil.idleUntil(() -> numbers(rv).size() == 11);
        assertEquals("202611170001", numbers(rv).get(10));
    }

    @Test
    public void anEmptyNextPageEndsLoadingMore() {
        TestUtil.login("C1003", "chenjing", "123456");
        ApplyNoListActivity list = Pc.open(ApplyNoListActivity.class, new Intent().putExtra("from", "geren"));
        RecyclerView rv = list.findViewById(R.id.carOrderRecyclerView);
        TestUtil.idleUntil(() -> numbers(rv).size() == 10);
        // the oldest application is withdrawn meanwhile, so the next page comes back empty
        JsonObject oldest = TestServer.store().withTable("trip_applications", t -> {
            // The && short-circuits, so remove runs only on the matching row, and returning at
            // once ends the loop right after the removal. The removed object is returned so the
            // finally block can put the same row back.
            for (JsonObject a : t) if ("202611170001".equals(Store.str(a, "approvalno")) && t.remove(a)) return a;
            return null;
        });
        try {
            SmartRefreshLayout refresh = list.findViewById(R.id.car_order_list_refresh);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the first load's animation ends
            // Load-more is started through the layout itself here, not through onLoadMore, so the
            // layout's own state can be watched moving out of None and back.
            assertTrue(refresh.autoLoadMore());
            // The wait for a state other than None comes first; otherwise the following wait for
            // None could pass before the load had even started.
            TestUtil.idleUntil(() -> refresh.getState() != RefreshState.None);
            HotelSearchTest.animateUntil(() -> refresh.getState() == RefreshState.None);
            // Still ten rows: the empty page appended nothing.
            assertEquals(10, numbers(rv).size());
        } finally {
            // Runs even when an assertion fails, because the store is shared with the other tests
            // in the run.
            TestServer.store().withTable("trip_applications", t -> t.add(oldest));
        }
    }

    @Test
    public void aFilterThatMatchesNothingShowsAnEmptyList() {
        TestUtil.login("C1001", "lina", "654321");
        ApplyNoListActivity list = Pc.open(ApplyNoListActivity.class, new Intent().putExtra("from", "geren"));
        RecyclerView rv = list.findViewById(R.id.carOrderRecyclerView);
        // Waits for the first load, so an empty list after filtering comes from the filter and not
        // from a list that had not loaded yet.
        TestUtil.idleUntil(() -> !numbers(rv).isEmpty());

        filterByNumber(list, "NO-SUCH-NUMBER");
        TestUtil.idleUntil(() -> numbers(rv).isEmpty());
    }
}
