/*
 * Covers the application detail screen from both sides. An approver opens a submitted application
 * from the approval list and passes or refuses it through an opinion fragment and a confirm
 * dialog. The applicant then books the approved legs, each book button starting the train, flight
 * or hotel search with that leg's data. decide chains the approval steps in a fixed order: log in
 * as the approver, open the application, wait for the button, fill the opinion if one is asked
 * for, confirm, then read the result dialog and the done tab. stateImage and stored check the
 * outcome two ways: the image the reopened screen shows, and the raw row in the test server's
 * trip_applications table.
 */
package com.velratro.tmc.personalcenter;

import static org.junit.Assert.assertArrayEquals;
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
import com.velratro.tmc.approve.ApproveTest;
import com.velratro.tmc.personalcenter.activity.ApplyNoDetailActivity;
import com.velratro.tmc.hotel.activity.HotelListActivity;
import com.velratro.tmc.hotel.bean.HotelNewListParams;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import com.google.gson.JsonObject;
import com.velratro.tmc.index.IndexActivity;
import com.velratro.tmc.plane.activity.PlaneListActivity;
import com.velratro.tmc.train.activity.TrainListActivity;
import com.velratro.tmc.train.activity.TrainBookActivity;
import com.velratro.tmc.train.TrainBookingTest;
import com.velratro.tmc.common.PassengerPickerTest;
import android.support.v7.app.AlertDialog;
import com.velratro.tmc.server.Store;
import com.velratro.tmc.server.TestServer;


/**
 * The application detail: the approver decides on a submitted application (the state changes on the
 * server, with the opinion a company may require), and the applicant books the legs of an approved one.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveApplicationTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    /** The application's screen opened from its row in the approver's 审批 list. */
    private static ApplyNoDetailActivity fromApprovalList(String no) {
        // The row's intent must target the detail activity before the screen is opened from it.
        Intent row = ApproveTest.clickRow(no);
        assertEquals(ApplyNoDetailActivity.class.getName(), row.getComponent().getClassName());
        ApplyNoDetailActivity d = Pc.open(ApplyNoDetailActivity.class, row);
        // the buttons show by default; they act once the application has come
        TestUtil.idleUntil(() -> Pc.text(d.getWindow().getDecorView(), R.id.trip_approve_detail_orderno).equals("单号：" + no));
        return d;
    }

    /**
     * Opens the application from the approver's 审批 list, clicks the button and confirms with an
     * opinion; the application then moves to the list's done tab.
     */
    private static void decide(String no, int button, String opinion) {
        // Logs in again as the approver of company C1001, so decide works no matter which user the
        // test was using before.
        Pc.relogin("C1001", "zhangwei", "123456");
        ApplyNoDetailActivity d = fromApprovalList(no);
        View b = d.findViewById(button);
        // The button is visible by default, but the wait still gives the application time to load
        // before the click.
        TestUtil.idleUntil(() -> b.getVisibility() == View.VISIBLE);
        b.performClick();
        Pc.idle();
        // The opinion fragment is looked up by its tag 去程; when the screen shows none, the flow
        // goes straight on to the confirm dialog.
        Fragment reason = d.getSupportFragmentManager().findFragmentByTag("去程");
        if (reason != null) {
            ((TextView) reason.getView().findViewById(R.id.content_tv)).setText(opinion);
            reason.getView().findViewById(R.id.btn_submit).performClick();
        }
        // Only a dialog that is showing and has the right-hand button counts, so any other dialog
        // is not mistaken for the confirm dialog.
        TestUtil.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_right) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.my_dialog_right).performClick();
        // The confirm click leads to a new dialog; waiting for the latest dialog to change stops
        // the next check from reading the old confirm dialog.
        TestUtil.idleUntil(() -> ShadowDialog.getLatestDialog() != confirm);
        // decide requires the result message to start with 已 for either button; a pass, for
        // example, gives 已同意申请.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_message)).getText().toString().startsWith("已"));
        ApproveTest.listShowing(no, true);
    }

    /** The state image of the application as its detail screen shows it after opening again. */
    private static int stateImage(String no) {
        ApplyNoDetailActivity d = Pc.open(ApplyNoDetailActivity.class, new Intent().putExtra("orderNo", no).putExtra("listApprove", true));
        ImageView state = d.findViewById(R.id.trip_approve_detail_state);
        // The state image has no drawable until the application has loaded, so the wait ends only
        // once one is set.
        TestUtil.idleUntil(() -> state.getDrawable() != null);
        // getCreatedFromResId gives the resource the drawable was made from, which lets tests
        // compare it with ids such as R.drawable.utils_approve_pass.
        return shadowOf(state.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theApproverPassesAnApplicationAndTheApplicantBooksItsTrainLegForBothTravellers() {
        TestUtil.login("C1001", "lina", "654321");
        // Before submitting, the lambda adds a second traveller and a train leg to the form. The
        // orderNo extra of the returned intent is the new application's number.
        String no = Pc.submitApplication("项目评审", s -> {
            TestUtil.clickShown(s.findViewById(R.id.apply_trip_add_psg_iv));
            PassengerPickerTest.pick(s, "孙悦");
            Pc.leg(s, R.id.trip_train_route_add, R.id.apply_trip_route_train_rv);
        }).getStringExtra("orderNo");
        decide(no, R.id.tv_approve_pass, "同意");
        assertEquals(R.drawable.utils_approve_pass, stateImage(no));

        // Back as the applicant, whose detail must list exactly the one train leg before booking.
        Pc.relogin("C1001", "lina", "654321");
        ApplyNoDetailActivity d = Pc.open(ApplyNoDetailActivity.class, new Intent().putExtra("orderNo", no).putExtra("listApprove", true));
        ListView routes = d.findViewById(R.id.trip_order_detail_routes_lv);
        TestUtil.idleUntil(() -> routes.getAdapter() != null && routes.getAdapter().getCount() == 1);
        Intent train = book(d, "火车票");
        assertEquals(TrainListActivity.class.getName(), train.getComponent().getClassName());
        android.os.Bundle b = train.getBundleExtra("bundle");
        assertEquals("北京", b.getString("from"));
        assertEquals("上海", b.getString("to"));
        // The leg's date is expected eleven days from today. LocalDate.toString gives yyyy-MM-dd,
        // and dropping the dashes gives the compact yyyyMMdd form the bundle carries.
        assertEquals(java.time.LocalDate.now().plusDays(11).toString().replace("-", ""), b.getString("startdate"));
        assertTrue(b.getBoolean("fromTripApply"));

        // a train and seat of the leg; both travellers are booked with their certificates
        TrainListActivity list = Pc.open(TrainListActivity.class, train);
        ListView trains = list.findViewById(R.id.train_list_lv);
        TestUtil.idleUntil(() -> trains.getAdapter().getCount() > 0);
        // Picks the first train; the seat dialog opens next, and choosing its first entry starts
        // the booking screen.
        trains.performItemClick(Pc.row(trains, 0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        TrainBookActivity booking = Pc.open(TrainBookActivity.class, shadowOf(list).getNextStartedActivity());
        // The filled policy text shows the booking screen has loaded, and only then is the order
        // submitted.
        TestUtil.idleUntil(() -> ((TextView) booking.findViewById(R.id.train_book_policy_tv)).length() > 0);
        ShadowToast.reset();
        TestUtil.clickShown(booking.findViewById(R.id.train_book_submit));
        // The stored order's detail must name both travellers in the order they were added, each
        // with their own certificate number.
        JsonObject order = TrainBookingTest.stored(booking).getAsJsonObject("detail");
        assertEquals("李娜,孙悦", order.get("psgNames").getAsString());
        assertEquals("110101199207080022", order.getAsJsonArray("users").get(0).getAsJsonObject().get("certno").getAsString());
        assertEquals("440101198809181088", order.getAsJsonArray("users").get(1).getAsJsonObject().get("certno").getAsString());
    }

    @Test
    public void theApproverRefusesAnApplication() {
        TestUtil.login("C1001", "lina", "654321");
        String no = Pc.submitApplication("展会参观").getStringExtra("orderNo");
        decide(no, R.id.tv_approve_no_pass, "预算不足");
        // Refusing shows the refuse image where a pass shows the pass image.
        assertEquals(R.drawable.utils_approve_refuse, stateImage(no));
    }

    /** Clicks the book button of the route row of that type; returns the screen it starts. */
    private static Intent book(ApplyNoDetailActivity d, String type) {
        ListView routes = d.findViewById(R.id.trip_order_detail_routes_lv);
        // Clears earlier starts, so the intent returned is the one this click opens.
        shadowOf(d).clearNextStartedActivities();
        for (int i = 0; i < routes.getAdapter().getCount(); i++) {
            View row = Pc.row(routes, i);
            // Rows are matched on their type text, so every row of that type is clicked, not only
            // the first.
            if (type.equals(Pc.text(row, R.id.item_trip_route_type))) row.findViewById(R.id.item_trip_route_book).performClick();
        }
        // A one-element array lets the lambda hand out the intent it polls for, since a lambda can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        TestUtil.idleUntil(() -> (next[0] = shadowOf(d).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void bookThePlaneAndHotelLegsOfAnApprovedApplication() {
        TestUtil.login("C1001", "lina", "654321");
        ApplyNoDetailActivity d = Pc.open(ApplyNoDetailActivity.class,
                new Intent().putExtra("orderNo", "202612010001").putExtra("listApprove", true));
        ListView routes = d.findViewById(R.id.trip_order_detail_routes_lv);
        // This stored application has two legs, one plane and one hotel, and both are booked
        // below.
        TestUtil.idleUntil(() -> routes.getAdapter() != null && routes.getAdapter().getCount() == 2);

        Intent plane = book(d, "机票");
        assertEquals(PlaneListActivity.class.getName(), plane.getComponent().getClassName());
        // The flight search is given city codes, not city names.
        assertEquals("BJS", plane.getStringExtra("fromCode"));
        assertEquals("SHA", plane.getStringExtra("toCode"));
        assertTrue(plane.getBooleanExtra("fromTripApply", false));

        Intent hotel = book(d, "酒店");
        assertEquals(HotelListActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals("上海", hotel.getStringExtra("cityname"));
        assertTrue(hotel.getBooleanExtra("fromTripApply", false));
        // The hotel search receives its parameters as a serialized HotelNewListParams under the
        // key bean.
        HotelNewListParams params = (HotelNewListParams) hotel.getSerializableExtra("bean");
        assertEquals("0201", params.getGeoCode());
    }

    /** The stored application: its state and the first approver's opinion. */
    private static String[] stored(String no) {
        // Returns null when no row carries that number. Otherwise it returns the state and the
        // first approver's opinion, both as strings, so one assertArrayEquals can check them
        // together.
        return TestServer.store().withTable("trip_applications", t -> {
            for (JsonObject a : t) {
                if (!no.equals(Store.str(a, "approvalno"))) continue;
                JsonObject ap = a.getAsJsonArray("approves").get(0).getAsJsonObject();
                return new String[]{String.valueOf(Store.integer(a, "approvestatus")), Store.str(ap, "yuanyin")};
            }
            return null;
        });
    }

    @Test
    public void anOpinionTheCompanyRequiresReachesTheServerAndThePlaneLegOpensTheFlightSearch() {
        // company C1003 requires an approval opinion; 刘洋 approves 陈静's pending 202611270001
        TestUtil.login("C1003", "liuyang", "123456");
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestUtil.idleUntil(() -> home.findViewById(R.id.category_trip_fl).isEnabled());
        ApplyNoDetailActivity d = fromApprovalList("202611270001");
        View pass = d.findViewById(R.id.tv_approve_pass);
        TestUtil.idleUntil(() -> pass.getVisibility() == View.VISIBLE);

        pass.performClick();
        Pc.idle();
        Fragment reason = d.getSupportFragmentManager().findFragmentByTag("去程");
        // Submits the opinion left blank, a case the company setting must reject.
        reason.getView().findViewById(R.id.btn_submit).performClick();
        Pc.idle();
        assertEquals("请填写审批意见！", ShadowToast.getTextOfLatestToast());
        // The rejected submit leaves the stored state at 0, so nothing reached the store.
        assertEquals("0", stored("202611270001")[0]);

        // After the rejection the pass button is clicked again, and the fragment is looked up
        // again before it is filled.
        pass.performClick();
        Pc.idle();
        reason = d.getSupportFragmentManager().findFragmentByTag("去程");
        ((TextView) reason.getView().findViewById(R.id.content_tv)).setText("同意前往重庆");
        reason.getView().findViewById(R.id.btn_submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.my_dialog_right).performClick();
        TestUtil.idleUntil(() -> ShadowDialog.getLatestDialog() != confirm);
        assertEquals("已同意申请", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_message)).getText().toString());
        // The stored state moves from 0 to 1, and the typed opinion is saved unchanged as the
        // first approver's.
        assertArrayEquals(new String[]{"1", "同意前往重庆"}, stored("202611270001"));

        // 陈静 books its plane leg; her company keeps no flight policy
        Pc.relogin("C1003", "chenjing", "123456");
        ApplyNoDetailActivity mine = Pc.open(ApplyNoDetailActivity.class, new Intent().putExtra("orderNo", "202611270001").putExtra("listApprove", true));
        ListView routes = mine.findViewById(R.id.trip_order_detail_routes_lv);
        TestUtil.idleUntil(() -> routes.getAdapter() != null && routes.getAdapter().getCount() == 1);
        // Booking the plane leg must still open the flight search, even though this company keeps
        // no flight policy.
        assertEquals(PlaneListActivity.class.getName(), book(mine, "机票").getComponent().getClassName());
    }
}
