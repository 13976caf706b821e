/*
 * Tests the train booking flow from search to the stored order. `searchAndPick` fills the query
 * screen, waits for results, clicks a row and picks a seat in the dialog, then returns whatever
 * activity that started. `book` opens a booking screen, waits for the policy text, submits and
 * waits for a toast. `stored` waits for success and finds the new order by its number in the
 * `TestServer` store. Each test books a different day (40 to 43 days ahead), so an order stored by
 * one test does not trip the repeat-order check in another.
 */
package com.velratro.tmc.train;

import static com.velratro.tmc.train.TrainOrderDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.common.PassengerPickerTest;
import com.velratro.tmc.server.TestServer;
import com.velratro.tmc.train.activity.TrainBookActivity;
import com.velratro.tmc.train.activity.TrainOrderDetailActivity;
import com.velratro.tmc.train.activity.TrainQueryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.time.LocalDate;

/** Search by stations and date, pick a train and seat, book through TrainInfoModel; the stored order opens. */
@RunWith(RobolectricTestRunner.class)
public class TrainBookingTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    /** Searches on the query screen and picks the seat of the row; returns the booking intent. */
    private static Intent searchAndPick(String from, String to, String date, int row, int seat) {
        Activity q = Robolectric.buildActivity(TrainQueryActivity.class).setup().get();
        ((EditText) q.findViewById(R.id.train_query_from_et)).setText(from);
        ((EditText) q.findViewById(R.id.train_query_to_et)).setText(to);
        ((EditText) q.findViewById(R.id.train_query_date_et)).setText(date);
        q.findViewById(R.id.train_query_search).performClick();
        ListView lv = q.findViewById(R.id.train_query_lv);
        // Results come back from the server, so the wait ends once the adapter has rows.
        TestUtil.idleUntil(() -> lv.getAdapter().getCount() > 0);
        assertEquals(3, lv.getAdapter().getCount()); // G101, G3 and D5 (北京 matches 北京南)
        // `getView` builds a fresh view for the position; every caller passes row 0, which is
        // G101.
        View first = lv.getAdapter().getView(row, null, lv);
        assertEquals("G101", ((TextView) first.findViewById(R.id.item_train_query_code)).getText().toString());
        // Row clicks are simulated with the same value for position and id.
        lv.performItemClick(first, row, row);
        AlertDialog seats = (AlertDialog) ShadowDialog.getLatestDialog();
        // The seat index follows the dialog's order: 0 is 二等座, 1 is 一等座, and 2 is the sold-out
        // 商务座.
        seats.getListView().performItemClick(null, seat, seat);
        // Returns null when the pick started nothing, as with a sold-out seat.
        return shadowOf(q).getNextStartedActivity();
    }

    private static TrainBookActivity book(Intent intent) {
        TrainBookActivity b = Robolectric.buildActivity(TrainBookActivity.class, intent).setup().get();
        // The policy text appears once the travel-policy check has answered, which the submit
        // below relies on.
        TestUtil.idleUntil(() -> text(b, R.id.train_book_policy_tv).length() > 0);
        // Reset so the toast waited for comes from this submit.
        ShadowToast.reset();
        b.findViewById(R.id.train_book_submit).performClick();
        TestUtil.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return b;
    }

    @Test
    public void searchPickBookAndTheStoredOrderShows() {
        TestUtil.login("C1001", "zhangwei", "123456");
        // ISO date text such as "2027-01-20", 40 days ahead.
        String date = LocalDate.now().plusDays(40).toString();
        Intent pick = searchAndPick("北京", "上海", date, 0, 0);
        assertEquals(TrainBookActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("二等座", pick.getStringExtra(TrainBookActivity.EXTRA_SEAT));

        TrainBookActivity b = Robolectric.buildActivity(TrainBookActivity.class, pick).setup().get();
        TestUtil.idleUntil(() -> text(b, R.id.train_book_policy_tv).length() > 0);
        assertEquals("二等座", text(b, R.id.train_book_seat_tv));
        // One traveller on 二等座 costs ¥553.
        assertEquals("¥553", text(b, R.id.train_book_price_tv));
        ListView psgs = b.findViewById(R.id.train_book_psg_lv);
        View me = psgs.getAdapter().getView(0, null, psgs);
        assertEquals("张伟", ((TextView) me.findViewById(R.id.item_train_book_psg_name)).getText().toString());
        assertEquals("已核验", ((TextView) me.findViewById(R.id.telVerificationTv)).getText().toString());

        ShadowToast.reset();
        b.findViewById(R.id.train_book_submit).performClick();
        TestUtil.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("预订成功", ShadowToast.getTextOfLatestToast());
        Intent detail = shadowOf(b).getNextStartedActivity();
        assertEquals(TrainOrderDetailActivity.class.getName(), detail.getComponent().getClassName());

        Activity d = Robolectric.buildActivity(TrainOrderDetailActivity.class, detail).setup().get();
        TestUtil.idleUntil(() -> text(d, R.id.train_order_detail_price).length() > 0);
        assertEquals("订单号：" + detail.getStringExtra("orderNo"), text(d, R.id.train_order_detail_orderno));
        assertEquals("已出票", text(d, R.id.train_order_detail_state));
        assertEquals("G101", text(d, R.id.train_card_code));
        assertEquals("¥553", text(d, R.id.train_order_detail_price));
        // `substring(5)` drops the "yyyy-" part, so "2027-01-20" becomes "01-20", the form the
        // card shows.
        assertEquals(date.substring(5), text(d, R.id.train_card_start_date));

        // the same traveller on the same train and day again: the repeat-order check stops it
        TrainBookActivity again = book(pick);
        assertEquals("乘客已有同一车次的订单：" + detail.getStringExtra("orderNo"), ShadowToast.getTextOfLatestToast());
        // A refused booking opens no order detail.
        assertTrue(shadowOf(again).getNextStartedActivity() == null);
    }

    /** Waits for the booking to succeed; returns the stored order it opens. */
    public static JsonObject stored(TrainBookActivity b) {
        // Only a success toast ends this wait, so a refusal toast keeps it waiting.
        TestUtil.idleUntil(() -> "预订成功".equals(ShadowToast.getTextOfLatestToast()));
        // The order number travels as the "orderNo" extra of the detail intent the booking
        // started.
        String orderNo = shadowOf(b).getNextStartedActivity().getStringExtra("orderNo");
        // Scans every stored order for that number; finding none fails the test with the missing
        // number in the message.
        for (JsonObject o : TestServer.store().orders()) if (orderNo.equals(o.get("orderNo").getAsString())) return o;
        throw new AssertionError("no order " + orderNo);
    }

    @Test
    public void aSecondTravellerFromThePickerIsBookedToo() {
        TestUtil.login("C1001", "zhangwei", "123456");
        TrainBookActivity b = Robolectric.buildActivity(TrainBookActivity.class,
                searchAndPick("北京", "上海", LocalDate.now().plusDays(42).toString(), 0, 0)).setup().get();
        TestUtil.idleUntil(() -> text(b, R.id.train_book_policy_tv).length() > 0);
        TestUtil.clickShown(b.findViewById(R.id.train_book_add_psg));
        PassengerPickerTest.pick(b, "李娜");
        ListView psgs = b.findViewById(R.id.train_book_psg_lv);
        assertEquals(2, psgs.getAdapter().getCount());
        // Two travellers at ¥553 each: 2 × 553 = 1106.
        assertEquals("¥1106", text(b, R.id.train_book_price_tv));
        ShadowToast.reset();
        b.findViewById(R.id.train_book_submit).performClick();
        // The stored names are joined with commas, in the order the travellers were added.
        assertEquals("张伟,李娜", stored(b).get("names").getAsString());
    }

    @Test
    public void aSeatOverThePolicyAsksForItsReason() {
        TestUtil.login("C1001", "zhangwei", "123456");
        TrainBookActivity b = Robolectric.buildActivity(TrainBookActivity.class,
                searchAndPick("北京", "上海", LocalDate.now().plusDays(43).toString(), 0, 1)).setup().get(); // 一等座
        TextView wei = b.findViewById(R.id.train_book_wei_tv);
        // The over-policy label becomes visible once the policy check answers for the 一等座 pick.
        TestUtil.idleUntil(() -> wei.getVisibility() == View.VISIBLE);
        assertEquals("超标：一等座超出差旅标准（可乘坐：二等座）", wei.getText().toString());
        b.findViewById(R.id.train_book_submit).performClick();
        // Idling the looper lets the submit show the reason dialog instead of starting a booking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(b).getNextStartedActivity() == null);
        // The reason dialog is a fragment found by its tag "超标".
        DialogFragment ask = (DialogFragment) b.getSupportFragmentManager().findFragmentByTag("超标");
        ((EditText) ask.getView().findViewById(R.id.content_tv)).setText("二等座已售完");
        ShadowToast.reset();
        ask.getView().findViewById(R.id.btn_submit).performClick();
        // The typed reason is stored in the order detail's "weiReason" field.
        assertEquals("二等座已售完", stored(b).getAsJsonObject("detail").get("weiReason").getAsString());
    }

    @Test
    public void aSoldOutSeatOpensNoBooking() {
        TestUtil.login("C1001", "zhangwei", "123456");
        ShadowToast.reset();
        // Index 2 picks 商务座, which has no seats left, so no booking screen opens and a toast
        // explains why.
        Intent pick = searchAndPick("北京", "上海", LocalDate.now().plusDays(41).toString(), 0, 2);
        assertTrue(pick == null);
        assertEquals("商务座已无余票", ShadowToast.getTextOfLatestToast());
    }
}
