/*
 * Drives the hotel list screen under Robolectric and checks how its filters and keyword reshape
 * the list of one city. Each test builds the unfiltered list through list() and first waits until
 * names() reads five hotels. It then taps the filter bar's tabs, the bottom bar's buttons or the
 * keyword field. row() finds a panel's text to tap, and names() binds the adapter's positions to
 * read the hotel names. Screens started for a result are built from the captured intent, and their
 * result is handed back to the paused list, which is then resumed.
 */
package com.velratro.tmc.hotel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.hotel.activity.HotelFiltActivity;
import com.velratro.tmc.hotel.activity.HotelListActivity;
import com.velratro.tmc.hotel.activity.HotelListSearchKeywordActivity;
import com.velratro.tmc.hotel.bean.HotelKeywordSearchBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The list's sort, star and price, location and brand filters (the filter bar's and the bottom bar's) and keyword delete; the keyword screen's landmarks and keyword search back to the list. */
@RunWith(RobolectricTestRunner.class)
public class HotelListFilterTest {

    /**
     * Runs once for the class, before any test and before each test's login.
     */
    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    /**
     * Runs before each test, so each list below loads under the same login.
     */
    @Before
    public void login() {
        TestUtil.login("C1001", "zhangwei", "123456");
    }

    @Test
    public void sortByPriceFromLow() {
        ActivityController<HotelListActivity> c = list("");
        HotelListActivity list = c.get();
        // Waiting for all five names shows that the first load finished before any filter is
        // touched.
        TestUtil.idleUntil(() -> names(list).size() == 5);
        ViewGroup bar = list.findViewById(R.id.filter_bar);
        // The bar's tabs are addressed by child index, so reordering them would send these taps to
        // another filter.
        Click.shown(bar.getChildAt(0)); // 排序方式
        // row() returns the row's text view, and tapping it reaches the row.
        Click.shown(row(list.findViewById(R.id.filter_sort_rv), "价格低→高"));
        // 199 (汉庭) up to 1280 (希尔顿)
        TestUtil.idleUntil(() -> names(list).size() == 5 && names(list).get(0).startsWith("汉庭") && names(list).get(4).startsWith("希尔顿"));
    }

    @Test
    public void starAndPricePanelFiltersAndItsClearWidensAgain() {
        ActivityController<HotelListActivity> c = list("");
        HotelListActivity list = c.get();
        TestUtil.idleUntil(() -> names(list).size() == 5);
        ViewGroup bar = list.findViewById(R.id.filter_bar);

        Click.shown(bar.getChildAt(1)); // 价格星级
        ((GridView) list.findViewById(R.id.hotel_price_detail_gv)).performItemClick(null, 3, 3); // ¥300-500
        // The price grid's position 3 is passed as both position and id, and the choice only takes
        // effect on confirm.
        Click.shown(list.findViewById(R.id.hotel_query_dialog_confirm));
        // 全季 368 and 亚朵 450
        TestUtil.idleUntil(() -> names(list).size() == 2 && names(list).stream().allMatch(n -> n.startsWith("全季") || n.startsWith("亚朵")));

        Click.shown(bar.getChildAt(1)); // the panel keeps the range; add 四星/高档
        // The reopened panel still holds the chosen range, so its upper bound shows the range's
        // top.
        assertEquals("¥500", ((TextView) list.findViewById(R.id.hotel_query_dialog_max_price)).getText().toString());
        ((GridView) list.findViewById(R.id.hotel_query_dialog_star_gv)).performItemClick(null, 3, 3);
        // Star and price now apply together, narrowing the two hotels in range to one.
        Click.shown(list.findViewById(R.id.hotel_query_dialog_confirm));
        TestUtil.idleUntil(() -> names(list).size() == 1 && names(list).get(0).startsWith("亚朵"));

        Click.shown(bar.getChildAt(1));
        // Clear only resets the panel's choices, and confirm is still needed to reload the list
        // with all five hotels.
        Click.shown(list.findViewById(R.id.hotel_query_dialog_clear));
        Click.shown(list.findViewById(R.id.hotel_query_dialog_confirm));
        TestUtil.idleUntil(() -> names(list).size() == 5);
    }

    @Test
    public void locationAndBrandFilters() {
        ActivityController<HotelListActivity> c = list("");
        HotelListActivity list = c.get();
        TestUtil.idleUntil(() -> names(list).size() == 5);
        ViewGroup bar = list.findViewById(R.id.filter_bar);
        Click.shown(bar.getChildAt(2)); // 位置区域
        // The area choice reloads the list, leaving the two hotels whose names carry the area.
        Click.shown(row(list.findViewById(R.id.filter_city_rv), "国贸/CBD"));
        TestUtil.idleUntil(() -> names(list).size() == 2);
        assertEquals(2, names(list).stream().filter(n -> n.contains("国贸")).count());

        Click.shown(bar.getChildAt(3)); // 筛选: 品牌, closed unchosen and opened again
        // The second tap closes the panel with nothing picked and the third reopens it, so picking
        // a brand must still work after an empty close.
        Click.shown(bar.getChildAt(3));
        Click.shown(bar.getChildAt(3));
        // Drains the main looper so the reopened panel has laid out its brand rows.
        shadowOf(Looper.getMainLooper()).idle();
        Click.shown(row(list.findViewById(R.id.content_rv), "汉庭"));
        // The brand choice combines with the area already picked, so one hotel is left.
        Click.shown(list.findViewById(R.id.hotel_query_dialog_confirm));
        TestUtil.idleUntil(() -> names(list).size() == 1);
        assertEquals("汉庭酒店(北京国贸东店)", names(list).get(0));
    }

    @Test
    public void bottomBarsStarPanelAndFullScreenFilterNarrowTheList() {
        ActivityController<HotelListActivity> c = list("");
        HotelListActivity list = c.get();
        TestUtil.idleUntil(() -> names(list).size() == 5);
        // The bottom bar's button opens its own star and price panel as a dialog fragment, which
        // is found by its tag once the looper has drained.
        Click.shown(list.findViewById(R.id.hotel_list_bottom_level)); // 价格星级
        shadowOf(Looper.getMainLooper()).idle();
        View panel = ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("priceStarDialog")).getView();
        Click.row(panel.findViewById(R.id.hotel_price_star_gv), 0); // 经济: 如家 and 汉庭
        Click.shown(panel.findViewById(R.id.hotel_price_confirm));
        TestUtil.idleUntil(() -> names(list).size() == 2 && names(list).stream().allMatch(n -> n.startsWith("如家") || n.startsWith("汉庭")));

        Click.shown(list.findViewById(R.id.hotel_list_bottom_filt)); // 筛选
        // The filter screen is not launched by Robolectric, so the test builds it from the intent
        // the list started.
        Intent toFilt = shadowOf(list).getNextStartedActivity();
        assertEquals(HotelFiltActivity.class.getName(), toFilt.getComponent().getClassName());
        HotelFiltActivity filt = Robolectric.buildActivity(HotelFiltActivity.class, toFilt).setup().get();
        ListView options = filt.findViewById(R.id.hotel_filt_lv);
        TestUtil.idleUntil(() -> options.getAdapter() != null);
        int hanting = -1;
        // If more than one option ends with the brand, the last of them is tapped.
        for (int i = 0; i < options.getAdapter().getCount(); i++) if (options.getAdapter().getItem(i).toString().endsWith("汉庭")) hanting = i;
        Click.row(options, hanting);
        Click.shown(filt.findViewById(R.id.hotel_filt_confirm));
        // The filter screen finishes with result code 40, and the same code is handed to the list
        // below.
        assertEquals(40, shadowOf(filt).getResultCode());
        // Pausing and resuming around receiveResult takes the list through the lifecycle of a real
        // return, and the reload after it leaves one hotel.
        c.pause();
        shadowOf(list).receiveResult(toFilt, 40, shadowOf(filt).getResultIntent());
        c.resume();
        TestUtil.idleUntil(() -> names(list).size() == 1 && names(list).get(0).startsWith("汉庭"));
    }

    @Test
    public void keywordSearchNarrowsTheListAndDeleteWidensIt() {
        ActivityController<HotelListActivity> c = list("");
        HotelListActivity list = c.get();
        TestUtil.idleUntil(() -> names(list).size() == 5);
        // Tapping the keyword field starts the keyword screen for a result.
        Click.shown(list.findViewById(R.id.hotel_list_keyword_tv));
        Intent toKeyword = shadowOf(list).getNextStartedActivity();
        assertEquals(HotelListSearchKeywordActivity.class.getName(), toKeyword.getComponent().getClassName());

        HotelListSearchKeywordActivity kw = Robolectric.buildActivity(HotelListSearchKeywordActivity.class, toKeyword).setup().get();
        // lv0 holds the landmark categories, and lv holds the entries of the picked category or of
        // a text search.
        ListView categories = kw.findViewById(R.id.hotel_keyword_lv0);
        ListView results = kw.findViewById(R.id.hotel_keyword_lv);
        TestUtil.idleUntil(() -> categories.getAdapter() != null && categories.getAdapter().getCount() > 1);
        Click.row(categories, 1); // 机场/车站
        // Tapping category 1 fills the results list at once with two entries.
        assertEquals(2, results.getAdapter().getCount());

        Object landmarks = results.getAdapter();
        ((EditText) kw.findViewById(R.id.hotel_keyword_et)).setText("亚朵");
        // The landmark list also had two rows, so the test waits for a new adapter object to tell
        // the search results apart.
        TestUtil.idleUntil(() -> results.getAdapter() != landmarks && results.getAdapter().getCount() == 2); // the hotel, then the brand
        Click.row(results, 0);
        // Tapping a result finishes the keyword screen with code 30 and the picked bean under
        // "keywordBean".
        assertEquals(30, shadowOf(kw).getResultCode());
        Intent back = shadowOf(kw).getResultIntent();
        assertEquals("亚朵酒店(北京国贸店)", ((HotelKeywordSearchBean) back.getSerializableExtra("keywordBean")).getName());

        c.pause();
        shadowOf(list).receiveResult(toKeyword, 30, back);
        c.resume();
        TestUtil.idleUntil(() -> names(list).size() == 1);
        // After the reload, the keyword field shows the name of the picked bean.
        assertEquals("亚朵酒店(北京国贸店)", ((TextView) list.findViewById(R.id.hotel_list_keyword_tv)).getText().toString());

        // The delete button clears the keyword, and the reload brings all five hotels back.
        Click.shown(list.findViewById(R.id.hotel_list_del));
        TestUtil.idleUntil(() -> names(list).size() == 5);
    }

    @Test
    public void clearingTheBoxShowsTheFirstLandmarksAndReturnsTheTappedOne() {
        // This test does not wait for the list's load, because only the keyword screen's results
        // are checked.
        HotelListActivity list = list("").get();
        Click.shown(list.findViewById(R.id.hotel_list_keyword_tv));
        Intent toKeyword = shadowOf(list).getNextStartedActivity();
        HotelListSearchKeywordActivity kw = Robolectric.buildActivity(HotelListSearchKeywordActivity.class, toKeyword).setup().get();
        ListView categories = kw.findViewById(R.id.hotel_keyword_lv0);
        ListView results = kw.findViewById(R.id.hotel_keyword_lv);
        TestUtil.idleUntil(() -> categories.getAdapter() != null && categories.getAdapter().getCount() > 1);
        Click.row(categories, 1); // 机场/车站
        // The landmark adapter is kept so that a change of adapter can be detected after the text
        // is typed.
        Object landmarks = results.getAdapter();
        ((EditText) kw.findViewById(R.id.hotel_keyword_et)).setText("亚朵");
        TestUtil.idleUntil(() -> results.getAdapter() != landmarks);
        Object found = results.getAdapter();
        // Clearing the text swaps the search results for landmarks, which the test detects as a
        // change from the search adapter.
        Click.shown(kw.findViewById(R.id.hotel_keyword_delete));
        TestUtil.idleUntil(() -> results.getAdapter() != found);
        // The first entry's name is read from the adapter itself, so the test needs no knowledge
        // of which landmark comes first.
        String first = ((HotelKeywordSearchBean) results.getAdapter().getItem(0)).getName();
        Click.row(results, 0);
        assertEquals(first, ((HotelKeywordSearchBean) shadowOf(kw).getResultIntent().getSerializableExtra("keywordBean")).getName());
    }

    /**
     * Builds and fully sets up the list for geo code 0101, using HotelSearchTest's intent with the
     * given keyword.
     */
    private static ActivityController<HotelListActivity> list(String keyword) {
        return Robolectric.buildActivity(HotelListActivity.class, HotelSearchTest.listIntent("0101", keyword)).setup();
    }

    /** The shown text of a panel's row (or chip) that reads the text; the row's clicks go to it. */
    private static View row(RecyclerView rv, String text) {
        // A one-element array lets the lambda record the match, since a lambda can only capture
        // effectively final locals.
        View[] found = new View[1];
        // Polls because a panel fills its rows after it opens, and only laid-out children are
        // searched, so a row off screen is never found.
        TestUtil.idleUntil(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                // Only each row's first child is compared, and a row whose first child is not a
                // TextView is skipped.
                View tv = ((ViewGroup) rv.getChildAt(i)).getChildAt(0);
                // When several rows match, the last one is kept.
                if (tv instanceof TextView && text.equals(((TextView) tv).getText().toString())) found[0] = tv;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Reads names from the adapter rather than from the screen, so rows that are not laid out
     * count too.
     */
    private static List<String> names(HotelListActivity list) {
        RecyclerView rv = list.findViewById(R.id.hotel_list_lv);
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter a = rv.getAdapter();
        // Before the first load sets an adapter, the result is an empty list, and the callers'
        // waits keep polling.
        if (a == null) return out;
        for (int i = 0; i < a.getItemCount(); i++) {
            // A fresh view holder is created and bound for each position, so the views on screen
            // are left untouched.
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            out.add(((TextView) h.itemView.findViewById(R.id.item_hotel_list_name)).getText().toString());
        }
        return out;
    }
}
