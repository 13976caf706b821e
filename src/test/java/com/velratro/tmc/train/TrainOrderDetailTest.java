/*
 * Tests opening stored train orders, changes and refunds from the user's order list, and
 * cancelling a waiting refund. `fromList` opens `OrderListActivity` for trains, scans the pages
 * for the row whose order number matches, clicks it, asserts which detail screen it started and
 * builds that screen. The two `text` helpers read a TextView from an activity or a row;
 * `TrainBookingTest` imports them too. After a cancel, the refund screen restarts itself, so the
 * test reopens it from the new intent to read the updated state.
 */
package com.velratro.tmc.train;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.personalcenter.activity.OrderListActivity;
import com.velratro.tmc.train.activity.AlterOrderDetailActivity;
import com.velratro.tmc.train.activity.TrainAlterReturnDetailActivity;
import com.velratro.tmc.train.activity.TrainOrderDetailActivity;
import com.velratro.tmc.train.activity.TrainReturnDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The stored train orders, changes and refunds from the order list on their detail screens; cancelling a refund. */
@RunWith(RobolectricTestRunner.class)
public class TrainOrderDetailTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Clicks the row of the order in the user's train order list (mine → 全部订单 → 火车票订单); returns the screen it opens. */
    static Activity fromList(String orderNo, Class<? extends Activity> screen) {
        // The "class" extra set to "train" selects the train orders in the list.
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, new Intent().putExtra("class", "train")).setup().get();
        // A one-element array lets the lambda below hand back the row it finds.
        View[] row = new View[1];
        TestUtil.idleUntil(() -> {
            // Checks every page the pager holds, since the test does not fix which page shows the
            // order.
            ViewGroup pages = list.findViewById(R.id.home_order_list_vp);
            for (int p = 0; p < pages.getChildCount(); p++) {
                RecyclerView rv = pages.getChildAt(p).findViewById(R.id.order_list_page_rv);
                // Without a measure and layout pass the RecyclerView has no child rows to scan;
                // 1080×1920 gives it room for them.
                rv.measure(1080, 1920);
                rv.layout(0, 0, 1080, 1920);
                for (int i = 0; i < rv.getChildCount(); i++) {
                    // Scans without stopping, so if several rows matched, the last one would be
                    // kept.
                    if (orderNo.equals(text(rv.getChildAt(i), R.id.order_bean_no))) row[0] = rv.getChildAt(i);
                }
            }
            // The wait repeats the scan until a matching row has loaded.
            return row[0] != null;
        });
        row[0].performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The list picks the detail screen from the order's kind, and this assertion checks that
        // choice.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void orderShowsItsStoredRecord() {
        TestUtil.login("C1001", "zhangwei", "123456");
        // A seeded order of zhangwei; the same order blocks his 12306 unbind in
        // `Account12306Test`.
        Activity order = fromList("T202612200001", TrainOrderDetailActivity.class);
        TestUtil.idleUntil(() -> text(order, R.id.train_order_detail_price).length() > 0);
        assertEquals("订单号：T202612200001", text(order, R.id.train_order_detail_orderno));
        assertEquals("已出票", text(order, R.id.train_order_detail_state));
        assertEquals("¥553", text(order, R.id.train_order_detail_price));
        assertEquals("张伟", text(order, R.id.train_order_detail_psg));
        assertEquals("G101", text(order, R.id.train_card_code));
        assertEquals("北京南", text(order, R.id.train_card_start_station));
    }

    @Test
    public void refundOfAnOrderShowsItsAmountsAndOpensTheOrder() {
        TestUtil.login("C1001", "lina", "654321");
        // A seeded refund of lina's opens the refund detail screen.
        Activity a = fromList("TP202612240002", TrainReturnDetailActivity.class);
        TestUtil.idleUntil(() -> text(a, R.id.train_ar_describle).length() > 0);
        assertEquals("已退票", text(a, R.id.train_ar_state));
        assertEquals("¥568", text(a, R.id.train_ar_price));
        assertEquals("退票已办理，退款将在7个工作日内原路退回。", text(a, R.id.train_ar_describle));
        // A refund that is already done offers no cancel button.
        assertEquals(View.GONE, a.findViewById(R.id.train_ar_cancel).getVisibility());
        TestUtil.clickShown(a.findViewById(R.id.train_ar_old_route));
        // The link to the original route opens the order the refund belongs to.
        assertEquals("T202612230002", shadowOf(a).getNextStartedActivity().getStringExtra("orderNo"));
    }

    @Test
    public void theChangeFromTheListLinksToItsRefundWhichCanBeCancelledWhileWaiting() {
        TestUtil.login("C1001", "zhangwei", "123456");
        // A change order opens its own detail screen, and its link leads to the refund of that
        // change.
        Activity change = fromList("GQ202612210001", AlterOrderDetailActivity.class);
        TestUtil.idleUntil(() -> text(change, R.id.train_order_detail_price).length() > 0);
        assertEquals("已改签", text(change, R.id.train_order_detail_state));
        assertEquals("G3", text(change, R.id.train_card_code));
        TestUtil.clickShown(change.findViewById(R.id.train_order_detail_link));
        Intent refund = shadowOf(change).getNextStartedActivity();
        assertEquals(TrainAlterReturnDetailActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("TP202612220001", refund.getStringExtra("orderNo"));
        Activity a = Robolectric.buildActivity(TrainAlterReturnDetailActivity.class, refund).setup().get();
        TestUtil.idleUntil(() -> text(a, R.id.train_ar_describle).length() > 0);
        // the refund record
        assertEquals("待退票", text(a, R.id.train_ar_state));
        assertEquals("¥958", text(a, R.id.train_ar_price));
        assertEquals("50", text(a, R.id.train_ar_fee));
        assertEquals("短信", text(a, R.id.train_ar_send_message));
        // the change it refunds: its route
        assertEquals("G3", text(a, R.id.train_card_code));
        assertEquals("09:00", text(a, R.id.train_card_start_time));
        assertEquals("退票申请已提交，车站办理前可取消退票；退款将在办理后7个工作日内原路退回。", text(a, R.id.train_ar_describle));
        // The cancel button shows only while the refund is still waiting.
        assertEquals(View.VISIBLE, a.findViewById(R.id.train_ar_cancel).getVisibility());

        // Cancelling first shows a confirm dialog; its right button confirms, and the reset before
        // it makes the wait need the new toast.
        TestUtil.clickShown(a.findViewById(R.id.train_ar_cancel));
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_right).performClick();
        TestUtil.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // On success the screen starts itself again and finishes, so the fresh copy loads the
        // updated refund.
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals(TrainAlterReturnDetailActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(true, a.isFinishing());

        Activity reopened = Robolectric.buildActivity(TrainAlterReturnDetailActivity.class, again).setup().get();
        TestUtil.idleUntil(() -> text(reopened, R.id.train_ar_state).length() > 0);
        // The reopened refund reads 已取消 and no longer offers a cancel button.
        assertEquals("已取消", text(reopened, R.id.train_ar_state));
        assertEquals(View.GONE, reopened.findViewById(R.id.train_ar_cancel).getVisibility());
    }
}
