/*
 * Walks the hotel search under Robolectric. The query form picks a city, dates, a keyword and a
 * star and price choice, then opens the list, whose intent extras are checked. Other tests load
 * the list for a city, page it with pull-up and pull-down drags, change its dates and open a
 * hotel's detail. Screens started for a result are built from the captured intent, or their result
 * is faked, and handed back with receiveResult. The static helpers are shared: callsSent() counts
 * finished network calls, drag() and animateUntil() drive the refresh layout, and listIntent()
 * builds the list's starting intent, which HotelListFilterTest also uses.
 */
package com.velratro.tmc.hotel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.hotel.activity.HotelDetailActivity;
import com.velratro.tmc.hotel.activity.HotelListActivity;
import com.velratro.tmc.hotel.activity.HotelListSearchKeywordActivity;
import com.velratro.tmc.hotel.activity.HotelNewCityListActivity;
import com.velratro.tmc.hotel.activity.HotelQueryActivity;
import com.velratro.tmc.hotel.bean.HotelNewListParams;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.views.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Dispatcher;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** The search form (city, dates, keyword, star and price, then search) and the hotel list it opens, its pages and its rows. */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchTest {

    /**
     * Runs once for the class before any test, and each test then logs in itself because the class
     * has no per-test setup.
     */
    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    @Test
    public void searchFormTakesTheCityAndOpensTheList() {
        TestUtil.login("C1001", "zhangwei", "123456");
        HotelQueryActivity query = Robolectric.buildActivity(HotelQueryActivity.class).setup().get();
        Click.shown(query.findViewById(R.id.hotel_query_city_tv));
        Intent toCities = shadowOf(query).getNextStartedActivity();
        assertEquals(HotelNewCityListActivity.class.getName(), toCities.getComponent().getClassName());

        HotelNewCityListActivity cities = Robolectric.buildActivity(HotelNewCityListActivity.class, toCities).setup().get();
        ListView lv = cities.findViewById(R.id.hotel_city_lv);
        TestUtil.idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        int shanghai = -1;
        // The city adapter's items are compared with the name as strings, and the last match is
        // the one kept.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) if ("上海".equals(lv.getAdapter().getItem(i))) shanghai = i;
        // The row is clicked through the ListView directly, with no view, and the city screen
        // answers by setting its result.
        lv.performItemClick(null, shanghai, shanghai);
        // The city screen finishes with result code 8, and that code is handed to the form with
        // its result intent.
        assertEquals(8, shadowOf(cities).getResultCode());
        shadowOf(query).receiveResult(toCities, 8, shadowOf(cities).getResultIntent());
        assertEquals("上海", ((TextView) query.findViewById(R.id.hotel_query_city_tv)).getText().toString());

        Click.shown(query.findViewById(R.id.hotel_query_date_rl));
        // The calendar screen is never built, and its result is faked below with code 9.
        Intent toCalendar = shadowOf(query).getNextStartedActivity();
        String in = java.time.LocalDate.now().plusDays(5).toString();
        String out = java.time.LocalDate.now().plusDays(7).toString();
        // The faked result puts check-in five days ahead and check-out seven days ahead under
        // KEY_RESULT_FIRST and KEY_RESULT_SECOND.
        shadowOf(query).receiveResult(toCalendar, 9, new Intent().putExtra("KEY_RESULT_FIRST", in).putExtra("KEY_RESULT_SECOND", out));
        // Two nights: day 7 minus day 5.
        assertEquals("共2晚", ((TextView) query.findViewById(R.id.hotel_query_totalDays_tv)).getText().toString());

        Click.shown(query.findViewById(R.id.hotel_query_keyword_tv));
        Intent toKeyword = shadowOf(query).getNextStartedActivity();
        HotelListSearchKeywordActivity kw = Robolectric.buildActivity(HotelListSearchKeywordActivity.class, toKeyword).setup().get();
        ListView categories = kw.findViewById(R.id.hotel_keyword_lv0);
        ListView results = kw.findViewById(R.id.hotel_keyword_lv);
        TestUtil.idleUntil(() -> categories.getAdapter() != null && categories.getAdapter().getCount() > 0); // the landmarks
        // The category count is kept so it can be compared after the text is cleared.
        int shown = categories.getAdapter().getCount();
        EditText text = kw.findViewById(R.id.hotel_keyword_et);
        // callsSent() waits for every call in flight to finish first, so the baseline includes the
        // landmark load.
        long sent = callsSent();
        text.setText("如");
        // One character typed should add exactly one finished call.
        assertEquals(sent + 1, callsSent()); // one request for one change of the text
        Click.shown(kw.findViewById(R.id.hotel_keyword_delete)); // the ×: the categories come back, once
        // Waits for any call set off by the delete to finish and its answer to be handled before
        // the categories are counted again.
        callsSent();
        assertEquals(shown, categories.getAdapter().getCount());
        Object landmarks = results.getAdapter();
        text.setText("如家");
        TestUtil.idleUntil(() -> results.getAdapter() != landmarks && results.getAdapter().getCount() == 2); // the hotel, then the brand
        Click.row(results, 0);
        // The keyword screen's own result code is forwarded here rather than asserted.
        shadowOf(query).receiveResult(toKeyword, shadowOf(kw).getResultCode(), shadowOf(kw).getResultIntent());
        assertEquals("如家酒店(上海人民广场店)", ((TextView) query.findViewById(R.id.hotel_query_keyword_tv)).getText().toString());

        Click.shown(query.findViewById(R.id.hotel_query_level_tv));
        // Drains the looper so the dialog fragment is attached and its view exists.
        shadowOf(Looper.getMainLooper()).idle();
        View panel = ((DialogFragment) query.getSupportFragmentManager().findFragmentByTag("priceStarDialog")).getView();
        ((GridView) panel.findViewById(R.id.hotel_price_star_gv)).performItemClick(null, 0, 0); // 经济
        ((GridView) panel.findViewById(R.id.hotel_price_price_gv)).performItemClick(null, 1, 1); // ¥150-300
        Click.shown(panel.findViewById(R.id.hotel_price_confirm));
        // The form's level text lists the price range first and the star choice after it.
        assertEquals("¥150-300,经济", ((TextView) query.findViewById(R.id.hotel_query_level_tv)).getText().toString());

        Click.shown(query.findViewById(R.id.hotel_query_query_ll));
        Intent toList = shadowOf(query).getNextStartedActivity();
        assertEquals(HotelListActivity.class.getName(), toList.getComponent().getClassName());
        // The list's parameters travel as a serializable under "bean".
        HotelNewListParams params = (HotelNewListParams) toList.getSerializableExtra("bean");
        // The geo code comes from the picked city, and the city name travels separately as
        // "cityname".
        assertEquals("0201", params.getGeoCode());
        assertEquals("上海", toList.getStringExtra("cityname"));
        assertEquals(in, params.getCheckIn());
        assertEquals(out, params.getCheckOut());
        // The price range reaches the list without the ¥ sign.
        assertEquals("150-300", params.getRangePrice());
        // The single star choice is sent as the literal string 0,1,2, with its trailing comma.
        assertEquals("0,1,2,", params.getStarRate());
        // 如家 in 上海: 288 a night, two stars
        HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class, toList).setup().get();
        RecyclerView rv = list.findViewById(R.id.hotel_list_lv);
        // With the city, keyword, price and star filters all applied, one hotel is left.
        TestUtil.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        Click.shown(list.findViewById(R.id.hotel_list_del)); // the × beside the keyword from the form clears it
        // The × empties the keyword text shown on the list.
        assertEquals("", ((TextView) list.findViewById(R.id.hotel_list_keyword_tv)).getText().toString());
    }

    @Test
    public void listShowsTheCitysHotelsOrAnEmptyText() {
        TestUtil.login("C1001", "zhangwei", "123456");
        HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class, listIntent("0101", "")).setup().get();
        RecyclerView rv = list.findViewById(R.id.hotel_list_lv);
        TestUtil.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 5);

        // A keyword that matches no hotel should leave the list empty.
        HotelListActivity none = Robolectric.buildActivity(HotelListActivity.class, listIntent("0101", "没有这家")).setup().get();
        EmptyView empty = none.findViewById(R.id.empty_view);
        TestUtil.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        // The empty view becomes visible and shows this description.
        assertEquals("未找到该条件下的酒店数据", empty.getTvDesc());
    }

    @Test
    public void listPagesRefreshesTakesNewDatesAndOpensTheDetail() {
        TestUtil.login("C1001", "zhangwei", "123456");
        // 杭州 has 12 hotels; the app asks for no page size, so the server's 10 a page applies
        HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class, listIntent("1101", "")).setup().get();
        RecyclerView rv = list.findViewById(R.id.hotel_list_lv);
        // The first page alone gives ten rows.
        TestUtil.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = list.findViewById(R.id.hotel_list_lv_refresh);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the first load's animation ends
        // Scrolling to the last row puts the list at its end, so the upward drag loads more
        // instead of scrolling.
        rv.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        // A negative dy moves the finger up.
        drag(refresh, -300); // pulled up at the end of the list
        // 12 = 10 from the first page + 2 from the second page.
        animateUntil(() -> rv.getAdapter().getItemCount() == 12);
        // Waits for the layout to settle back to idle, so the next drag is not swallowed by the
        // finishing animation.
        animateUntil(() -> refresh.getState() == RefreshState.None);
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(refresh, 300); // pulled down at its top
        // Pulling down reloads from the first page, so the count drops from 12 back to 10.
        animateUntil(() -> rv.getAdapter().getItemCount() == 10);

        Click.shown(list.findViewById(R.id.hotel_list_cld));
        Intent toCalendar = shadowOf(list).getNextStartedActivity();
        String in = java.time.LocalDate.now().plusDays(5).toString();
        String out = java.time.LocalDate.now().plusDays(7).toString();
        shadowOf(list).receiveResult(toCalendar, 9, new Intent().putExtra("KEY_RESULT_FIRST", in).putExtra("KEY_RESULT_SECOND", out));
        // ISO dates read yyyy-MM-dd, so substring(5) leaves the MM-dd shown on the check-in label.
        assertEquals(in.substring(5), ((TextView) list.findViewById(R.id.hotel_list_checkin_tv)).getText().toString());

        // Waits until row 0 is laid out, so it has a view to click.
        TestUtil.idleUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
        Click.shown(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("H4001", toDetail.getStringExtra("hotelId")); // the best reviewed first
        // The detail screen gets the dates taken from the calendar result, not the dates the list
        // opened with.
        assertEquals(in, toDetail.getStringExtra("checkIn"));
        assertEquals(out, toDetail.getStringExtra("checkOut"));
    }

    /** The calls the app has sent so far, once none is under way and their answers are handled (OkHttp runs each on its dispatcher's executor). */
    static long callsSent() {
        Dispatcher calls = RxRetrofitManager.getInstance().getClient().dispatcher();
        // The cast assumes that the client's dispatcher runs its calls on a ThreadPoolExecutor.
        ThreadPoolExecutor runs = (ThreadPoolExecutor) calls.executorService();
        // Completed tasks equal scheduled tasks only when nothing is queued or running, and since
        // the executor calls these counts approximate, they are polled.
        TestUtil.idleUntil(() -> calls.runningCallsCount() == 0 && runs.getCompletedTaskCount() == runs.getTaskCount());
        // Drains the main looper so answers that were posted back to it are handled before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();
        // Each asynchronous call runs as one task on the executor, so it counts once, while a call
        // run synchronously on the caller's thread is not counted.
        return runs.getCompletedTaskCount();
    }

    /** A finger drag of dy pixels down the middle of the view. */
    static void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        // The drag starts at the centre of the view and keeps x fixed.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of a tenth of dy each, 10 ms apart: for dy = -300, the finger passes y-30,
        // y-60 and so on up to y-300.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        // The finger lifts at t+110 ms, at the full distance.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Idles the main looper with its clock running (the refresh layout animates), until the condition holds. */
    public static void animateUntil(BooleanSupplier condition) {
        // Gives up after 20 seconds of wall-clock time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each round advances the looper's clock by 50 ms so the animations progress, and the
            // 10 ms sleep lets background threads, such as network calls, post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Intent listIntent(String city, String keyword) {
        HotelNewListParams p = new HotelNewListParams();
        p.setGeoCode(city);
        // Check-in is today and check-out is tomorrow, which is one night.
        p.setCheckIn(java.time.LocalDate.now().toString());
        p.setCheckOut(java.time.LocalDate.now().plusDays(1).toString());
        p.setKeyValue(keyword);
        // The query type, price range and star rate are left empty.
        p.setQueryType("");
        p.setRangePrice("");
        p.setStarRate("");
        Intent intent = new Intent();
        intent.putExtra("bean", p);
        // minCheckIn is set to the same day as check-in.
        intent.putExtra("minCheckIn", p.getCheckIn());
        // cityname is fixed whatever the geo code, so the 1101 list also carries it.
        intent.putExtra("cityname", "北京");
        return intent;
    }
}
