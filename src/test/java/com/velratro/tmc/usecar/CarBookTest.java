/*
 * Robolectric tests for car orders against the test server. `CarTestUtil.bookIntent` gives a
 * booking intent; submitting it starts the order detail with a map, whose title action cancels the
 * order through `CancelReasonActivity`. `approvalPageOfLinasOrder` gives the approval page of
 * lina's order, with its argument choosing the approver's view (`true`) or her own (`false`).
 * Approving or vetoing may show an opinion dialog tagged "去程". The map test advances the main
 * looper in steps until a driver's car marker appears, then compares the info sheet with the
 * driver stored in the server's order.
 */
package com.velratro.tmc.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.approve.ApproveTest;
import com.velratro.tmc.server.TestServer;
import com.velratro.tmc.server.Store;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velratro.tmc.train.bean.ComSettingBean;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.usecar.pages.CarOrderDetailWithMapActivity;
import com.velratro.tmc.usecar.pages.cancelreason.CancelReasonActivity;
import com.velratro.tmc.usecar.pages.carbook.CarBookActivity;
import com.velratro.tmc.usecar.pages.orderdetail.CarOrderDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Booking a car (book parameters, then the stored order), its detail with the map, cancelling, approving and vetoing. */
@RunWith(RobolectricTestRunner.class)
public class CarBookTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    @Test
    public void bookingStoresTheOrderWhoseDetailCancelsIt() {
        CarBookActivity book = Robolectric.buildActivity(CarBookActivity.class, CarTestUtil.bookIntent("zhangwei", "123456", "北京南站")).setup().get();
        book.findViewById(R.id.submit_btn).performClick();
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent, since `getNextStartedActivity` removes each
        // intent it returns.
        TestUtil.idleUntil(() -> (next[0] = shadowOf(book).getNextStartedActivity()) != null);
        assertEquals(CarOrderDetailWithMapActivity.class.getName(), next[0].getComponent().getClassName());

        CarOrderDetailWithMapActivity detail = Robolectric.buildActivity(CarOrderDetailWithMapActivity.class, next[0]).setup().get();
        TextView title = detail.findViewById(R.id.carOrderTitleTv);
        TextView right = detail.findViewById(R.id.new_title_view_right);
        // A filled title means the order detail has loaded.
        TestUtil.idleUntil(() -> title.length() > 0);
        // the server is still searching a car: the count-down's title action cancels
        assertEquals("取消订单", right.getText().toString());
        right.performClick();
        Intent cancel = shadowOf(detail).getNextStartedActivity();
        assertEquals(CancelReasonActivity.class.getName(), cancel.getComponent().getClassName());
        CancelReasonActivity reasons = Robolectric.buildActivity(CancelReasonActivity.class, cancel).setup().get();
        RecyclerView list = reasons.findViewById(R.id.reason_rv);
        TestUtil.idleUntil(() -> list.getChildCount() > 0);
        // Picks the first cancel reason before submitting.
        list.getChildAt(0).performClick();
        reasons.findViewById(R.id.submit_btn).performClick();
        TestUtil.idleUntil(reasons::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());

        // Reopens the same order to read its state after the cancel; the title stays the same but
        // the cancel action is gone.
        CarOrderDetailWithMapActivity again = Robolectric.buildActivity(CarOrderDetailWithMapActivity.class, next[0]).setup().get();
        TextView title2 = again.findViewById(R.id.carOrderTitleTv);
        TestUtil.idleUntil(() -> title2.length() > 0);
        assertEquals(title.getText().toString(), title2.getText().toString());
        assertNotEquals("取消订单", ((TextView) again.findViewById(R.id.new_title_view_right)).getText().toString());
    }

    @Test
    public void anOrderWaitingForApprovalIsApprovedByTheApprover() {
        // lina's standard needs approval: her order waits for her approver, who opens it from his 审批 list
        Intent approval = CarTestUtil.approvalPageOfLinasOrder(true);
        CarOrderDetailActivity detail = Robolectric.buildActivity(CarOrderDetailActivity.class, approval).setup().get();
        View submit = detail.findViewById(R.id.submit_btn);
        // Waits for the detail to load (it hides the price) and for the approve button to show.
        TestUtil.idleUntil(() -> detail.findViewById(R.id.price_tv).getVisibility() == View.GONE && submit.getVisibility() == View.VISIBLE);
        submit.performClick();
        // the company may ask for an opinion first
        TestUtil.idleUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("去程") != null || submit.getVisibility() != View.VISIBLE || detail.isFinishing());
        // Fills in an opinion only when the company setting made the dialog appear.
        if (detail.getSupportFragmentManager().findFragmentByTag("去程") != null) {
            View dialog = detail.getSupportFragmentManager().findFragmentByTag("去程").getView();
            ((EditText) dialog.findViewById(R.id.content_tv)).setText("同意");
            dialog.findViewById(R.id.btn_submit).performClick();
        }
        TestUtil.idleUntil(() -> submit.getVisibility() != View.VISIBLE || detail.isFinishing());
        assertEquals("已通过申请", ShadowToast.getTextOfLatestToast());
        // Checks the approver's list using the order number from the intent's "bundle" extra.
        ApproveTest.listShowing(approval.getBundleExtra("bundle").getString("orderNo"), true);
    }

    @Test
    public void theApproverVetoesAnOrderWithHisOpinion() {
        Intent approval = CarTestUtil.approvalPageOfLinasOrder(true);
        // the company asks approvers for an opinion (optional)
        ComSettingBean settings = SpUtil.getObject(RuntimeEnvironment.getApplication(), ComSettingBean.class);
        settings.getProductSet().getProconfValue().add(new Gson().fromJson("{name:approvereason,value:'2'}", ComSettingBean.ProductSetBean.ProconfvalueBean.class));
        SpUtil.putObject(RuntimeEnvironment.getApplication(), settings);
        CarOrderDetailActivity detail = Robolectric.buildActivity(CarOrderDetailActivity.class, approval).setup().get();
        // the buttons show before the detail loads: its loading hides the price
        View veto = detail.findViewById(R.id.veto_btn);
        TestUtil.idleUntil(() -> detail.findViewById(R.id.price_tv).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, veto.getVisibility());
        veto.performClick();
        // With that setting, vetoing opens the opinion dialog.
        TestUtil.idleUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("去程") != null);
        View dialog = detail.getSupportFragmentManager().findFragmentByTag("去程").getView();
        ((EditText) dialog.findViewById(R.id.content_tv)).setText("行程取消");
        dialog.findViewById(R.id.btn_submit).performClick();
        TestUtil.idleUntil(detail::isFinishing);
        assertEquals("已拒绝申请", ShadowToast.getTextOfLatestToast());
        JsonObject stored = null;
        String orderNo = approval.getBundleExtra("bundle").getString("orderNo");
        // Looks the order up in the server store by its number; the last match is kept.
        for (JsonObject o : TestServer.store().orders()) if (orderNo.equals(Store.str(o, "orderNo"))) stored = o;
        assertEquals("vetoed", Store.str(stored, "approval"));
        assertEquals(7, Store.integer(stored.getAsJsonObject("detail"), "showStatus"));
        // The stored remark joins 审批未通过： with the opinion typed in the dialog.
        assertEquals("审批未通过：行程取消", Store.str(stored.getAsJsonObject("detail"), "remark"));
    }

    @Test
    public void theSearchCountsDownUntilADriverIsFoundWhoseCarShowsOnTheMap() throws InterruptedException {
        CarBookActivity book = Robolectric.buildActivity(CarBookActivity.class, CarTestUtil.bookIntent("zhangwei", "123456", "北京南站")).setup().get();
        book.findViewById(R.id.submit_btn).performClick();
        Intent[] next = new Intent[1];
        TestUtil.idleUntil(() -> (next[0] = shadowOf(book).getNextStartedActivity()) != null);
        CarOrderDetailWithMapActivity detail = Robolectric.buildActivity(CarOrderDetailWithMapActivity.class, next[0]).setup().get();
        TextView left = detail.findViewById(R.id.count_down_show_time_tv);
        // The count-down shows as two-digit minutes and seconds, for example 04:59.
        TestUtil.idleUntil(() -> left.getText().toString().matches("\\d\\d:\\d\\d"));

        // the server finds a car after its search time; the count-down's ticks ask, then the driver's fixes are drawn
        AMap map = ((MapView) detail.findViewById(R.id.mapView)).getMap();
        boolean car = false;
        // Up to 120 rounds: each advances the main looper clock by one second and then sleeps half
        // a real second, so work running off the main looper can finish between polls.
        for (int i = 0; i < 120 && !car; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(500);
            for (Marker m : map.getMapScreenMarkers()) {
                // the first fix is a still car; from the second on (polls can come close together) the car moves
                car |= m.getIcon() != null && (m.getIcon().getResourceId() == R.drawable.car_driver_car_location_ic
                        || m.getIcon().getResourceId() == R.drawable.car_order_map_car_ic);
            }
        }
        assertTrue("no driver on the map", car);

        // the sheet, now 用车信息, shows the driver's card: his name and plate
        String orderNo = next[0].getBundleExtra("bundle").getString("orderNo");
        // The driver record is read from the stored order's detail so the sheet can be compared
        // with it.
        JsonObject[] driver = new JsonObject[1];
        for (JsonObject o : TestServer.store().orders()) {
            if (orderNo.equals(Store.str(o, "orderNo"))) driver[0] = o.getAsJsonObject("detail").getAsJsonObject("driver");
        }
        // The name view may not exist until the driver card is shown, so the wait checks for null
        // before `isShown`.
        TestUtil.idleUntil(() -> detail.findViewById(R.id.car_user_name_tv) != null && detail.findViewById(R.id.car_user_name_tv).isShown());
        assertEquals("用车信息", ((TextView) detail.findViewById(R.id.bottom_top_title_tv)).getText().toString());
        assertEquals(Store.str(driver[0], "driverName"), ((TextView) detail.findViewById(R.id.car_user_name_tv)).getText().toString());
        assertEquals(Store.str(driver[0], "plateNo"), ((TextView) detail.findViewById(R.id.car_plane_no_tv)).getText().toString());
    }

    @Test
    public void theTravellerCannotDecideOnHerOwnOrder() {
        // her approval page (loaded: it hides the price) has no approve or veto button
        CarOrderDetailActivity own = Robolectric.buildActivity(CarOrderDetailActivity.class, CarTestUtil.approvalPageOfLinasOrder(false)).setup().get();
        View price = own.findViewById(R.id.price_tv);
        // A hidden price means the detail has loaded, so the button visibility below is final.
        TestUtil.idleUntil(() -> price.getVisibility() == View.GONE);
        assertEquals(View.GONE, own.findViewById(R.id.veto_btn).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.submit_btn).getVisibility());
    }
}
