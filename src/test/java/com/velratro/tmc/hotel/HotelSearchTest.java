package com.velratro.tmc.hotel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.hotel.activity.HotelListActivity;
import com.velratro.tmc.hotel.activity.HotelNewCityListActivity;
import com.velratro.tmc.hotel.activity.HotelQueryActivity;
import com.velratro.tmc.hotel.bean.HotelNewListParams;
import com.velratro.tmc.views.EmptyView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 and 2: the search form (city, then search) and the hotel list it opens. */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    @Test
    public void searchFormTakesTheCityAndOpensTheList() {
        TestUtil.login("C1001", "zhangwei", "123456");
        HotelQueryActivity query = Robolectric.buildActivity(HotelQueryActivity.class).setup().get();
        Click.on(query.findViewById(R.id.hotel_query_city_tv));
        Intent toCities = shadowOf(query).getNextStartedActivity();
        assertEquals(HotelNewCityListActivity.class.getName(), toCities.getComponent().getClassName());

        HotelNewCityListActivity cities = Robolectric.buildActivity(HotelNewCityListActivity.class, toCities).setup().get();
        ListView lv = cities.findViewById(R.id.hotel_city_lv);
        TestUtil.idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        int shanghai = -1;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) if ("上海".equals(lv.getAdapter().getItem(i))) shanghai = i;
        lv.performItemClick(null, shanghai, shanghai);
        assertEquals(8, shadowOf(cities).getResultCode());
        shadowOf(query).receiveResult(toCities, 8, shadowOf(cities).getResultIntent());
        assertEquals("上海", ((TextView) query.findViewById(R.id.hotel_query_city_tv)).getText().toString());

        Click.on(query.findViewById(R.id.hotel_query_date_rl));
        Intent toCalendar = shadowOf(query).getNextStartedActivity();
        String in = java.time.LocalDate.now().plusDays(5).toString();
        String out = java.time.LocalDate.now().plusDays(7).toString();
        shadowOf(query).receiveResult(toCalendar, 9, new Intent().putExtra("KEY_RESULT_FIRST", in).putExtra("KEY_RESULT_SECOND", out));
        assertEquals("共2晚", ((TextView) query.findViewById(R.id.hotel_query_totalDays_tv)).getText().toString());

        Click.on(query.findViewById(R.id.hotel_query_query_ll));
        Intent toList = shadowOf(query).getNextStartedActivity();
        assertEquals(HotelListActivity.class.getName(), toList.getComponent().getClassName());
        HotelNewListParams params = (HotelNewListParams) toList.getSerializableExtra("bean");
        assertEquals("0201", params.getGeoCode());
        assertEquals("上海", toList.getStringExtra("cityname"));
        assertEquals(in, params.getCheckIn());
        assertEquals(out, params.getCheckOut());
    }

    @Test
    public void listShowsTheCitysHotelsOrAnEmptyText() {
        TestUtil.login("C1001", "zhangwei", "123456");
        HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class, listIntent("0101", "")).setup().get();
        RecyclerView rv = list.findViewById(R.id.hotel_list_lv);
        TestUtil.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 5);

        HotelListActivity none = Robolectric.buildActivity(HotelListActivity.class, listIntent("0101", "没有这家")).setup().get();
        EmptyView empty = none.findViewById(R.id.empty_view);
        TestUtil.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("未找到该条件下的酒店数据", empty.getTvDesc());
    }

    static Intent listIntent(String city, String keyword) {
        HotelNewListParams p = new HotelNewListParams();
        p.setGeoCode(city);
        p.setCheckIn(java.time.LocalDate.now().toString());
        p.setCheckOut(java.time.LocalDate.now().plusDays(1).toString());
        p.setKeyValue(keyword);
        p.setQueryType("");
        p.setRangePrice("");
        p.setStarRate("");
        Intent intent = new Intent();
        intent.putExtra("bean", p);
        intent.putExtra("minCheckIn", p.getCheckIn());
        intent.putExtra("cityname", "北京");
        return intent;
    }
}
