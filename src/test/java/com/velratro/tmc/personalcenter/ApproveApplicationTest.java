package com.velratro.tmc.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.personalcenter.activity.ApplyNoDetailActivity;
import com.velratro.tmc.hotel.activity.HotelListActivity;
import com.velratro.tmc.hotel.bean.HotelNewListParams;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/**
 * The application detail: the approver decides on a submitted application (the state changes on the
 * server), and the applicant books a leg of an approved one.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveApplicationTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    /** Opens the application as the approval list opens it, clicks the button and confirms with an opinion. */
    private static void decide(String no, int button, String opinion) {
        Pc.relogin("C1001", "zhangwei", "123456");
        ApplyNoDetailActivity d = Pc.open(ApplyNoDetailActivity.class,
                new Intent().putExtra("type", "appform").putExtra("orderNo", no));
        View b = d.findViewById(button);
        TestUtil.idleUntil(() -> b.getVisibility() == View.VISIBLE);
        b.performClick();
        Pc.idle();
        Fragment reason = d.getSupportFragmentManager().findFragmentByTag("去程");
        if (reason != null) {
            ((TextView) reason.getView().findViewById(R.id.content_tv)).setText(opinion);
            reason.getView().findViewById(R.id.btn_submit).performClick();
        }
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.my_dialog_right).performClick();
        TestUtil.idleUntil(() -> ShadowDialog.getLatestDialog() != confirm);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_message)).getText().toString().startsWith("已"));
    }

    /** The state image of the application as its detail screen shows it after opening again. */
    private static int stateImage(String no) {
        ApplyNoDetailActivity d = Pc.open(ApplyNoDetailActivity.class, new Intent().putExtra("orderNo", no).putExtra("listApprove", true));
        ImageView state = d.findViewById(R.id.trip_approve_detail_state);
        TestUtil.idleUntil(() -> state.getDrawable() != null);
        return shadowOf(state.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theApproverPassesAnApplication() {
        TestUtil.login("C1001", "lina", "654321");
        String no = Pc.submitApplication("项目评审").getStringExtra("orderNo");
        decide(no, R.id.tv_approve_pass, "同意");
        assertEquals(R.drawable.utils_approve_pass, stateImage(no));
    }

    @Test
    public void theApproverRefusesAnApplication() {
        TestUtil.login("C1001", "lina", "654321");
        String no = Pc.submitApplication("展会参观").getStringExtra("orderNo");
        decide(no, R.id.tv_approve_no_pass, "预算不足");
        assertEquals(R.drawable.utils_approve_refuse, stateImage(no));
    }

    @Test
    public void bookTheHotelLegOfAnApprovedApplication() {
        TestUtil.login("C1001", "lina", "654321");
        ApplyNoDetailActivity d = Pc.open(ApplyNoDetailActivity.class,
                new Intent().putExtra("orderNo", "202612010001").putExtra("listApprove", true));
        ListView routes = d.findViewById(R.id.trip_order_detail_routes_lv);
        TestUtil.idleUntil(() -> routes.getAdapter() != null && routes.getAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++) {
            View row = Pc.row(routes, i);
            if ("酒店".equals(Pc.text(row, R.id.item_trip_route_type))) {
                row.findViewById(R.id.item_trip_route_book).performClick();
            }
        }
        Intent[] next = new Intent[1];
        TestUtil.idleUntil(() -> (next[0] = shadowOf(d).getNextStartedActivity()) != null);
        assertEquals(HotelListActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("上海", next[0].getStringExtra("cityname"));
        assertTrue(next[0].getBooleanExtra("fromTripApply", false));
        HotelNewListParams params = (HotelNewListParams) next[0].getSerializableExtra("bean");
        assertEquals("0201", params.getGeoCode());
    }
}
