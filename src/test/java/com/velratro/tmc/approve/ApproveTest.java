/*
 * Runs approval flows end to end against the in-process test server. Approval records are either
 * inserted directly into the server's approvals table or produced by booking through the app; then
 * an approver logs in, finds the order on the pending or done tab, opens its screen, and passes or
 * refuses it. The helpers share one pattern: build an activity with Robolectric, idle until a
 * condition holds, and read the intent the activity started from its shadow. Results are checked
 * both on screen and by reading approvestatus back from the store, where the tests expect 0 for
 * waiting, 1 for passed and 2 for refused.
 */
package com.velratro.tmc.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velratro.tmc.MyApplication;
import com.velratro.tmc.R;
import com.velratro.tmc.bean.JpushJumpInfo;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.ViewTree;
import com.velratro.tmc.bean.ApproveAllBean;
import com.velratro.tmc.hotel.HotelBookingTest;
import com.velratro.tmc.hotel.activity.HotelOrderDetailActivity;
import com.velratro.tmc.index.IndexActivity;
import com.velratro.tmc.plane.PlaneCityPicker;
import com.velratro.tmc.plane.PlaneFlow;
import com.velratro.tmc.plane.activity.PlaneInfoConfirmActivity;
import com.velratro.tmc.plane.activity.PlaneOrderDetailActivity;
import com.velratro.tmc.server.Store;
import com.velratro.tmc.server.TestServer;
import com.velratro.tmc.views.ItemView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

/** Approvals: the list of every type, deciding one (a seeded record, a flight and a hotel order), and the no-rights path. */
@RunWith(RobolectricTestRunner.class)
public class ApproveTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class, so all tests share one store and records from earlier tests
        // stay in it; this is why order numbers are made unique.
        TestUtil.startServer();
    }

    /** Creates a pending flight approval of company 1001 for 张伟 (2001). */
    private static void createApproval(String orderNo) {
        // The order number is spliced into the JSON text as-is. approvestatus 0 makes the record
        // waiting, user 2001 is its only approver, and the empty approves array means no decisions
        // have been made yet.
        JsonObject a = JsonParser.parseString("{\"type\":\"air\",\"orderno\":\"" + orderNo + "\",\"cid\":1001,"
                + "\"approverIds\":[2001],\"approvestatus\":0,\"bookerid\":2002,"
                + "\"row\":{\"chencheRen\":\"李娜\",\"isExceed\":0},\"detail\":{\"title\":\"北京 - 成都\",\"price\":980},"
                + "\"approves\":[]}").getAsJsonObject();
        // Appends the record to the server's approvals table so the list endpoint returns it on
        // the next load.
        TestServer.store().withTable("approvals", t -> t.add(a));
    }

    private static int status(String orderNo) {
        // Returns the approvestatus of the first record with this order number, or -1 when none
        // exists, which lets callers tell a missing record from status 0.
        return TestServer.store().withTable("approvals", t -> {
            for (JsonObject x : t) {
                if (orderNo.equals(Store.str(x, "orderno"))) return Store.integer(x, "approvestatus");
            }
            return -1;
        });
    }

    /** The row of the order in the list, or -1. */
    private static int rowOf(ListView lv, String orderNo) {
        // The list loads asynchronously, so callers poll this until it stops returning -1; each
        // adapter item is cast to ApproveAllBean.ListBean.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (orderNo.equals(((ApproveAllBean.ListBean) lv.getAdapter().getItem(i)).getOrderno())) return i;
        }
        return -1;
    }

    /** The logged-in user's 审批 screen on its pending or its done (已审批) tab, once that lists the order. */
    public static ListView listShowing(String orderNo, boolean done) {
        // setup() takes the screen through create, start and resume, after which the list loads
        // from the server in the background.
        Activity list = Robolectric.buildActivity(ApproveAllActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.approve_all_lv);
        // The tab is switched before waiting, so the wait below checks the done tab's data rather
        // than the pending tab's.
        if (done) TestUtil.clickShown(list.findViewById(R.id.approve_all_done_tv));
        TestUtil.idleUntil(() -> rowOf(lv, orderNo) >= 0);
        return lv;
    }

    /** Clicks the order's row in the pending list; returns the screen it starts. */
    public static Intent clickRow(String orderNo) {
        ListView lv = listShowing(orderNo, false);
        int row = rowOf(lv, orderNo);
        // Passes a freshly created row view, so the click works even when the row is scrolled out
        // of view; the row index serves as both position and id.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        // The list's context is its activity, whose shadow records the screen the click started.
        return shadowOf((Activity) lv.getContext()).getNextStartedActivity();
    }

    /** Taps the order's row on the pending tab, scrolled to it, as a user would; returns the screen it starts. */
    private static Intent tapRow(String orderNo) {
        ListView lv = listShowing(orderNo, false);
        // Scrolls to the row and idles the looper so the list lays out its children at the new
        // position.
        lv.setSelection(rowOf(lv, orderNo));
        shadowOf(Looper.getMainLooper()).idle();
        // Converts the adapter position to a child index: row 12 with the first visible position
        // at 9 is child 3.
        TestUtil.clickShown(lv.getChildAt(rowOf(lv, orderNo) - lv.getFirstVisiblePosition()));
        return shadowOf((Activity) lv.getContext()).getNextStartedActivity();
    }

    /** The approval screen that the intent starts, once it shows the order waiting (its state view reads 待审批). */
    private static <T extends Activity> T opened(Class<T> screen, Intent next, int state) {
        // Checks that the intent targets the expected screen before building that screen from it.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T detail = Robolectric.buildActivity(screen, next).setup().get();
        // The state text only reads 待审批 after the order's details arrive, so this wait also waits
        // for loading.
        TestUtil.idleUntil(() -> "待审批".equals(text(detail, state)));
        return detail;
    }

    private static String text(Activity a, int id) {
        // The id must name a TextView, otherwise the cast throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the order from the pending list; returns the approval screen it starts. */
    private static Activity openFromList(String orderNo) {
        Intent next = clickRow(orderNo);
        assertEquals(PlaneApproveActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(PlaneApproveActivity.class, next).setup().get();
        // The button bar is shown only while the approval can still be decided, so this waits for
        // the loaded, open state.
        TestUtil.idleUntil(() -> detail.findViewById(R.id.approve_detail_buttons).isShown());
        return detail;
    }

    /** The reason field of the refusal dialog. */
    private static EditText editIn(View v) {
        // Depth-first search that returns the first EditText found, or null when the subtree
        // contains none.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editIn(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void passingAnApprovalMovesItToTheDoneList() {
        // nanoTime gives each run a fresh order number, so records left in the shared store never
        // match.
        String no = "A" + System.nanoTime();
        createApproval(no);
        TestUtil.login("C1001", "zhangwei", "123456");
        Activity detail = openFromList(no);
        detail.findViewById(R.id.approve_detail_pass).performClick();
        // Waits for both effects of passing: the server status becomes 1 and the decision buttons
        // are hidden.
        TestUtil.idleUntil(() -> status(no) == 1 && !detail.findViewById(R.id.approve_detail_buttons).isShown());
        assertEquals("审批通过", ShadowToast.getTextOfLatestToast());
        // The order must now appear on the done tab; listShowing only returns once it does.
        listShowing(no, true);
    }

    @Test
    public void aFlightOverHerPolicyReachesHerApproverWhoPassesIt() {
        TestUtil.login("C1001", "lina", "654321");
        // M is within her 8折 but above the flight's lowest fare, which her policy asks for: 继续预订
        PlaneInfoConfirmActivity confirm = PlaneFlow.confirm(PlaneCityPicker.day(12), "CA1501", "M");
        TestUtil.clickShown(confirm.findViewById(R.id.plane_book_commit));
        // The confirm dialog is a fragment added asynchronously, so the test waits until the tag
        // is found before clicking its submit button.
        TestUtil.idleUntil(() -> confirm.getSupportFragmentManager().findFragmentByTag("共享弹框") != null);
        TestUtil.clickShown(((DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("共享弹框")).getView().findViewById(R.id.btn_submit));
        // The next screen's intent carries the order number the server assigned to the new
        // booking.
        String no = PlaneFlow.next(confirm).getStringExtra("orderNo");

        HotelBookingTest.relogin("C1001", "zhangwei", "123456");
        // Uses tapRow instead of clickRow so the row is clicked where it actually appears in the
        // list.
        Activity detail = opened(PlaneApproveActivity.class, tapRow(no), R.id.approve_detail_state);
        assertEquals("李娜", text(detail, R.id.approve_detail_psg));
        TestUtil.clickShown(detail.findViewById(R.id.approve_detail_pass));
        TestUtil.idleUntil(() -> "审批通过".equals(text(detail, R.id.approve_detail_state)));
        listShowing(no, true);

        HotelBookingTest.relogin("C1001", "lina", "654321");
        // Reopens the order as its booker: once it is approved, the flight status moves to 出票中.
        Activity order = Robolectric.buildActivity(PlaneOrderDetailActivity.class, new Intent().putExtra("orderNo", no)).setup().get();
        TestUtil.idleUntil(() -> "出票中".equals(text(order, R.id.orderDetailStatusTv)));
    }

    @Test
    public void aHotelOrderWaitingForApprovalIsRefusedWithItsReason() {
        TestUtil.login("C1001", "lina", "654321");
        // The over-standard hotel booking goes into approval and returns its order number.
        String no = HotelBookingTest.bookOverStandard();

        HotelBookingTest.relogin("C1001", "zhangwei", "123456");
        Activity detail = opened(HotelApproveActivity.class, tapRow(no), R.id.hotel_approve_detail_state);
        // the centres she chose for herself in the booking
        assertEquals("销售成本中心", ((ItemView) detail.findViewById(R.id.hotel_approve_detail_costcenter)).getContent());
        assertEquals("华南渠道拓展", ((ItemView) detail.findViewById(R.id.hotel_approve_detail_project)).getContent());
        TestUtil.clickShown(detail.findViewById(R.id.hotel_approve_detail_button1)); // 否决
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The reason field is found by searching the dialog's window, because no id is used to
        // look it up.
        editIn(dialog.getWindow().getDecorView()).setText("超出预算");
        TestUtil.clickShown(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        TestUtil.idleUntil(() -> "审批否决".equals(text(detail, R.id.hotel_approve_detail_state)));
        listShowing(no, true);

        HotelBookingTest.relogin("C1001", "lina", "654321");
        Activity order = Robolectric.buildActivity(HotelOrderDetailActivity.class, new Intent().putExtra("orderNo", no)).setup().get();
        // The booker's order detail shows the refusal, and the reason appears somewhere in the
        // reason list's text dump.
        TestUtil.idleUntil(() -> "审批否决".equals(text(order, R.id.hotel_order_detail_price_name)));
        assertTrue(ViewTree.dump(order.findViewById(R.id.approveReasonRv)).contains("超出预算"));
    }

    @Test
    public void aPushedApprovalOpensItsScreenOnce() {
        String no = "A" + System.nanoTime();
        createApproval(no);
        TestUtil.login("C1001", "zhangwei", "123456");
        // Sets a pending push jump to this air approval; the home screen reads it during setup.
        MyApplication.getApplication().setjInfo(new JpushJumpInfo(0, no, "air"));
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PlaneApproveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(no, next.getStringExtra("orderNo"));
        // Maps a cleared jump to -1 so that both a null jump and a flag of -1 pass, and a second
        // home screen would not open the approval again.
        assertEquals(-1, MyApplication.getApplication().getjInfo() == null ? -1 : MyApplication.getApplication().getjInfo().flag);
    }

    @Test
    public void aRefusalNeedsAReason() {
        String no = "A" + System.nanoTime();
        createApproval(no);
        TestUtil.login("C1001", "zhangwei", "123456");
        Activity detail = openFromList(no);
        detail.findViewById(R.id.approve_detail_refuse).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms with an empty reason field. The dialog stays open, only a toast appears, and
        // the status below stays 0.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写否决原因", ShadowToast.getTextOfLatestToast());
        assertEquals(0, status(no));

        // A second refusal opens a new dialog, which getLatestDialog returns in place of the
        // first.
        detail.findViewById(R.id.approve_detail_refuse).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editIn(dialog.getWindow().getDecorView()).setText("预算不足");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Status 2 is the refused state written by the server.
        TestUtil.idleUntil(() -> status(no) == 2);
    }

    @Test
    public void aUserWithoutApprovalRightsGetsTheCodesMessage() {
        TestUtil.login("C1001", "lina", "654321");
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // A user with no approval rights gets a toast on the approvals tile, and no screen is
        // started.
        home.findViewById(R.id.category_apply_fl).performClick();
        assertEquals("没有审批权限", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        Activity list = Robolectric.buildActivity(ApproveAllActivity.class).setup().get();
        // Opening the list directly is also refused: the screen finishes during setup.
        assertTrue(list.isFinishing());
    }

    /** The order's row on the pending tab, scrolled into view. */
    private static View shownRow(ListView lv, String orderNo) {
        // Scrolls to the row, lays it out, and returns its attached child view, using the same
        // position-to-child arithmetic as tapRow.
        lv.setSelection(rowOf(lv, orderNo));
        shadowOf(Looper.getMainLooper()).idle();
        return lv.getChildAt(rowOf(lv, orderNo) - lv.getFirstVisiblePosition());
    }

    @Test
    public void anApplicationRowIsNotMarkedOverTheStandardWhileAnOverStandardHotelRowIs() {
        TestUtil.login("C1001", "zhangwei", "123456");
        ListView lv = listShowing("202612050001", false); // 李娜's travel application
        // Waits for the second order as well, so both rows come from the same loaded list.
        TestUtil.idleUntil(() -> rowOf(lv, "H202612260002") >= 0); // her hotel over 住宿超标
        View application = shownRow(lv, "202612050001");
        assertEquals("出差申请", ((TextView) application.findViewById(R.id.tv_type_name)).getText().toString());
        assertFalse(application.findViewById(R.id.chaoTv).isShown());
        View hotel = shownRow(lv, "H202612260002");
        assertEquals("酒店", ((TextView) hotel.findViewById(R.id.tv_type_name)).getText().toString());
        assertTrue(hotel.findViewById(R.id.chaoTv).isShown());
        // scrolled, the list hands the hotel's used row to the application
        View reused = lv.getAdapter().getView(rowOf(lv, "202612050001"), hotel, lv);
        assertEquals("出差申请", ((TextView) reused.findViewById(R.id.tv_type_name)).getText().toString());
        assertFalse(reused.findViewById(R.id.chaoTv).isShown());
    }
}
