package com.velratro.tmc.train;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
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

/** The stored train orders, changes and refunds on their detail screens; cancelling a refund. */
@RunWith(RobolectricTestRunner.class)
public class TrainOrderDetailTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T open(Class<T> screen, String orderNo) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("orderNo", orderNo)).setup().get();
    }

    @Test
    public void orderAndChangeShowTheirStoredRecordsAndLinkToTheRefund() {
        TestUtil.login("C1001", "zhangwei", "123456");
        TrainOrderDetailActivity order = open(TrainOrderDetailActivity.class, "T202612200001");
        TestUtil.idleUntil(() -> text(order, R.id.train_order_detail_price).length() > 0);
        assertEquals("订单号：T202612200001", text(order, R.id.train_order_detail_orderno));
        assertEquals("已出票", text(order, R.id.train_order_detail_state));
        assertEquals("¥553", text(order, R.id.train_order_detail_price));
        assertEquals("张伟", text(order, R.id.train_order_detail_psg));
        assertEquals("G101", text(order, R.id.train_card_code));
        assertEquals("北京南", text(order, R.id.train_card_start_station));

        AlterOrderDetailActivity change = open(AlterOrderDetailActivity.class, "GQ202612210001");
        TestUtil.idleUntil(() -> text(change, R.id.train_order_detail_price).length() > 0);
        assertEquals("已改签", text(change, R.id.train_order_detail_state));
        assertEquals("G3", text(change, R.id.train_card_code));
        change.findViewById(R.id.train_order_detail_link).performClick();
        Intent refund = shadowOf(change).getNextStartedActivity();
        assertEquals(TrainAlterReturnDetailActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("TP202612220001", refund.getStringExtra("orderNo"));
    }

    @Test
    public void refundOfAnOrderShowsItsAmountsAndOpensTheOrder() {
        TestUtil.login("C1001", "lina", "654321");
        TrainReturnDetailActivity a = open(TrainReturnDetailActivity.class, "TP202612240002");
        TestUtil.idleUntil(() -> text(a, R.id.train_ar_describle).length() > 0);
        assertEquals("已退票", text(a, R.id.train_ar_state));
        assertEquals("¥568", text(a, R.id.train_ar_price));
        assertEquals("退票已办理，退款将在7个工作日内原路退回。", text(a, R.id.train_ar_describle));
        assertEquals(View.GONE, a.findViewById(R.id.train_ar_cancel).getVisibility());
        a.findViewById(R.id.train_ar_old_route).performClick();
        assertEquals("T202612230002", shadowOf(a).getNextStartedActivity().getStringExtra("orderNo"));
    }

    @Test
    public void refundOfAChangeShowsBothRecordsAndCanBeCancelledWhileWaiting() {
        TestUtil.login("C1001", "zhangwei", "123456");
        TrainAlterReturnDetailActivity a = open(TrainAlterReturnDetailActivity.class, "TP202612220001");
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
        assertEquals(View.VISIBLE, a.findViewById(R.id.train_ar_cancel).getVisibility());

        a.findViewById(R.id.train_ar_cancel).performClick();
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_right).performClick();
        TestUtil.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals(TrainAlterReturnDetailActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(true, a.isFinishing());

        Activity reopened = Robolectric.buildActivity(TrainAlterReturnDetailActivity.class, again).setup().get();
        TestUtil.idleUntil(() -> text(reopened, R.id.train_ar_state).length() > 0);
        assertEquals("已取消", text(reopened, R.id.train_ar_state));
        assertEquals(View.GONE, reopened.findViewById(R.id.train_ar_cancel).getVisibility());
    }
}
