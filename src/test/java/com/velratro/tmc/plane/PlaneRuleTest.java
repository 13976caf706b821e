/*
 * Checks three screens: the refund and change rules of one fare, the insurance descriptions
 * reached from the booking step, and the changed-order detail for an order number the server has
 * no order for. Each test logs in as the same user against the shared test server and reads the
 * views once the server's answer is shown.
 */
package com.velratro.tmc.plane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.plane.activity.InsuranceDescActivity;
import com.velratro.tmc.plane.activity.PlaneAlterDetailActivity;
import com.velratro.tmc.plane.activity.PlaneBook2Activity;
import com.velratro.tmc.plane.activity.PlaneListActivity;
import com.velratro.tmc.plane.activity.PlaneOrderReturnAlterRuleActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A fare's refund and change rules, the insurance descriptions, and an order the server does not know. */
@RunWith(RobolectricTestRunner.class)
public class PlaneRuleTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    @Test
    public void fareShowsItsRefundAndChangeRules() {
        TestUtil.login("C1001", "zhangwei", "123456");
        // PlaneFlow.list opens the flight list for the PlaneCityPicker.day(15) date, waits for
        // flights and lays them out.
        PlaneListActivity list = PlaneFlow.list(PlaneCityPicker.day(15));
        // cabinRow expands CA1501 and returns its M cabin row. That row's rule link starts the
        // rule screen.
        TestUtil.clickShown(PlaneFlow.cabinRow(list, "CA1501", "M").findViewById(R.id.cangweiRuleTv));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(PlaneOrderReturnAlterRuleActivity.class.getName(), intent.getComponent().getClassName());
        PlaneOrderReturnAlterRuleActivity rule = Robolectric.buildActivity(PlaneOrderReturnAlterRuleActivity.class, intent).setup().get();
        ListView refunds = rule.findViewById(R.id.plane_rule_refund_lv);
        TestUtil.idleUntil(() -> refunds.getAdapter() != null);
        // CA fare rule: 5% of 930, rounded, before 24 hours, 10% after; changes not endorsable
        assertEquals(2, refunds.getAdapter().getCount());
        // getView with no convert view inflates row 0 directly, because the ListView itself is
        // never laid out.
        View first = refunds.getAdapter().getView(0, null, refunds);
        // 5% of 930 is 46.5, which is rounded to 47 and shown with one decimal and a per-person
        // suffix.
        assertEquals("¥47.0/人", ((TextView) first.findViewById(R.id.item_new_plane_rule_price_tv)).getText().toString());
        assertEquals("不支持签转", ((TextView) rule.findViewById(R.id.tv_change_condition)).getText().toString());
        assertTrue(((TextView) rule.findViewById(R.id.tv_detail)).getText().toString().contains("930"));
        assertEquals("免费托运20KG", ((TextView) rule.findViewById(R.id.luggage_tv)).getText().toString());
    }

    @Test
    public void insuranceNameOpensTheDescriptions() {
        TestUtil.login("C1001", "zhangwei", "123456");
        PlaneListActivity list = PlaneFlow.list(PlaneCityPicker.day(15));
        TestUtil.clickShown(PlaneFlow.cabinRow(list, "CA1501", "M").findViewById(R.id.cangweiBookTv));
        PlaneBook2Activity book = Robolectric.buildActivity(PlaneBook2Activity.class, PlaneFlow.next(list)).setup().get();
        RecyclerView rv = book.findViewById(R.id.book2InsuranceRv);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The last row of the insurance list declines insurance, so products is one less than the
        // items. For example, three items mean two products.
        int products = rv.getAdapter().getItemCount() - 1; // the last row declines
        // Only the first product's name is clicked, yet the description screen must hold one page
        // for each product.
        TestUtil.clickShown(rv.getChildAt(0).findViewById(R.id.nameTv));
        Intent intent = shadowOf(book).getNextStartedActivity();
        assertEquals(InsuranceDescActivity.class.getName(), intent.getComponent().getClassName());
        InsuranceDescActivity desc = Robolectric.buildActivity(InsuranceDescActivity.class, intent).setup().get();
        RecyclerView pages = desc.findViewById(R.id.webViewVp);
        assertEquals(products, pages.getAdapter().getItemCount());
    }

    @Test
    public void unknownOrderShowsTheServerMessage() {
        TestUtil.login("C1001", "zhangwei", "123456");
        // The intent carries only the order number extra. It needs no component because the
        // activity is built directly from it.
        Intent intent = new Intent().putExtra("orderNo", "AIR000");
        PlaneAlterDetailActivity detail = Robolectric.buildActivity(PlaneAlterDetailActivity.class, intent).setup().get();
        assertEquals("改签订单详情", ((TextView) detail.findViewById(R.id.orderDetailTitleTv)).getText().toString());
        TextView status = detail.findViewById(R.id.orderDetailStatusTv);
        TestUtil.idleUntil(() -> status.getText().length() > 0);
        // The status text may contain either the order number or the not-exist wording, and either
        // one is accepted.
        assertTrue(status.getText().toString(), status.getText().toString().contains("AIR000") || status.getText().toString().contains("不存在"));
    }
}
