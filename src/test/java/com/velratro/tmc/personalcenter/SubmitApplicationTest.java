package com.velratro.tmc.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.velratro.tmc.common.CldActivity;
import com.velratro.tmc.personalcenter.activity.ApplyChuChaiSubmitActivity;
import org.robolectric.shadows.ShadowActivity;
import java.time.LocalDate;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.personalcenter.activity.ApplyNoDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A new travel application with a hotel leg through the submit screen, stored with the approvers of its rule. */
@RunWith(RobolectricTestRunner.class)
public class SubmitApplicationTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    /** Adds a hotel leg in 上海 from the 11th to the 12th day; the city and date pickers answer as they do. */
    private static void hotelLeg(ApplyChuChaiSubmitActivity s) {
        s.findViewById(R.id.trip_hotel_route_add).performClick();
        RecyclerView rv = s.findViewById(R.id.apply_trip_route_hotel_rv);
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.item_route_city).performClick();
        ShadowActivity.IntentForResult city = shadowOf(s).getNextStartedActivityForResult();
        shadowOf(s).receiveResult(city.intent, 8, new Intent().putExtra("code", "0201").putExtra("name", "上海").putExtra("position", 0));
        Pc.idle();
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_route_check_in).performClick();
        ShadowActivity.IntentForResult cld = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(CldActivity.class.getName(), cld.intent.getComponent().getClassName());
        shadowOf(s).receiveResult(cld.intent, 9, new Intent().putExtra("KEY_RESULT_FIRST", day(11))
                .putExtra("KEY_RESULT_SECOND", day(12)).putExtra("position", 0));
    }

    private static String day(int days) {
        return LocalDate.now().plusDays(days).toString();
    }

    @Test
    public void submitAnApplicationAndOpenItsDetail() {
        TestUtil.login("C1001", "lina", "654321");
        Intent detail = Pc.submitApplication("客户培训", SubmitApplicationTest::hotelLeg);
        assertEquals("提交申请单成功", ShadowToast.getTextOfLatestToast());
        String no = detail.getStringExtra("orderNo");
        assertTrue(no != null && !no.isEmpty());

        ApplyNoDetailActivity d = Pc.open(ApplyNoDetailActivity.class, detail);
        TestUtil.idleUntil(() -> Pc.text(d.getWindow().getDecorView(), R.id.trip_approve_detail_orderno).equals("单号：" + no));
        assertEquals("客户培训", Pc.text(d.getWindow().getDecorView(), R.id.trip_order_detail_reason_tv));
        ExpandableListView approvers = d.findViewById(R.id.chuchai_approve_detail_lv);
        assertEquals(1, approvers.getExpandableListAdapter().getGroupCount());
        ListView routes = d.findViewById(R.id.trip_order_detail_routes_lv);
        assertEquals(1, routes.getAdapter().getCount());
        assertEquals("上海", Pc.text(Pc.row(routes, 0), R.id.item_trip_route_place));
    }
}
