package com.velratro.tmc.plane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.ViewTree;
import com.velratro.tmc.common.PassengerPickerTest;
import com.velratro.tmc.index.IndexActivity;
import com.velratro.tmc.plane.activity.PlaneAlterDetailActivity;
import com.velratro.tmc.plane.activity.PlaneBook2Activity;
import com.velratro.tmc.plane.activity.PlaneCreateStatusActivity;
import com.velratro.tmc.plane.activity.PlaneInfoConfirmActivity;
import com.velratro.tmc.plane.activity.PlaneListActivity;
import com.velratro.tmc.plane.activity.PlaneOrderDetailActivity;
import com.velratro.tmc.plane.activity.PlaneReturnDetailActivity;
import com.velratro.tmc.server.TestServer;
import com.velratro.tmc.utils.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * A fare of the flight list goes through the booking step (PlaneBook2Activity, the step chosen to
 * join the list to PlaneInfoConfirmActivity) to the confirmation, its price check and the stored order.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaneBookingTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    /**
     * Commits the confirmation, a second after the last commit (the app drops quicker ones); a special fare (the
     * seeded Q fares) first brings the "special product" notice, accepted.
     */
    private static void commit(PlaneInfoConfirmActivity confirm, boolean special) {
        TestUtil.pause();
        confirm.findViewById(R.id.plane_book_commit).performClick();
        if (special) PlaneFlow.clickDialog(R.id.my_dialog_left);
    }

    @Test
    public void bookingStoresTheOrderThatTheDetailShows() {
        TestUtil.login("C1001", "zhangwei", "123456");
        PlaneInfoConfirmActivity confirm = PlaneFlow.confirm(PlaneCityPicker.day(10), "CA1501", "M");
        // within the manager's policy: no approver card, and the order is not held
        assertFalse(confirm.findViewById(R.id.plane_confirm_approveStatus_ll).isShown());
        // fare 930 + airport tax 50 + the insurance chosen by default
        String total = ((TextView) confirm.findViewById(R.id.plane_book_allprice)).getText().toString();
        commit(confirm, false);

        Intent status = PlaneFlow.next(confirm);
        assertEquals(PlaneCreateStatusActivity.class.getName(), status.getComponent().getClassName());
        String orderNo = status.getStringExtra("orderNo");
        assertEquals(Double.parseDouble(total), status.getDoubleExtra("totalPrices", 0), 0.001);
        PlaneCreateStatusActivity created = Robolectric.buildActivity(PlaneCreateStatusActivity.class, status).setup().get();
        assertEquals("订单号：" + orderNo, ((TextView) created.findViewById(R.id.createOrderNoTv)).getText().toString());
        assertEquals("订单已提交，等待出票", ((TextView) created.findViewById(R.id.createStatusTv)).getText().toString());

        created.findViewById(R.id.createOrderTv).performClick();
        Intent detail = shadowOf(created).getNextStartedActivity();
        assertEquals(PlaneOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        PlaneOrderDetailActivity order = Robolectric.buildActivity(PlaneOrderDetailActivity.class, detail).setup().get();
        TextView totalTv = order.findViewById(R.id.orderDetailTotalTv);
        TestUtil.idleUntil(() -> totalTv.getText().length() > 0);
        assertEquals(Math.round(Double.parseDouble(total)), Math.round(Double.parseDouble(totalTv.getText().toString().substring(1))));
        assertEquals("出票中", ((TextView) order.findViewById(R.id.orderDetailStatusTv)).getText().toString());
        StringBuilder psgs = new StringBuilder();
        PlaneFlow.texts(order.findViewById(R.id.orderDetailPsgsLayout), psgs);
        assertTrue(psgs.toString(), psgs.toString().contains("张伟"));
        // the change and refund details (home rows, push jumps) show the stored order under their own title
        assertStoredOrder(PlaneAlterDetailActivity.class, orderNo, "改签订单详情", totalTv.getText());
        assertStoredOrder(PlaneReturnDetailActivity.class, orderNo, "退票订单详情", totalTv.getText());

        // the same traveller on the same flight again is refused
        PlaneInfoConfirmActivity again = PlaneFlow.confirm(PlaneCityPicker.day(10), "CA1501", "M");
        commit(again, false);
        TestUtil.idleUntil(() -> PlaneFlow.dialogText().contains("请勿重复预订"));
    }

    private static void assertStoredOrder(Class<? extends PlaneOrderDetailActivity> screen, String orderNo, String title, CharSequence total) {
        PlaneOrderDetailActivity detail = Robolectric.buildActivity(screen, new Intent().putExtra("orderNo", orderNo)).setup().get();
        TextView totalTv = detail.findViewById(R.id.orderDetailTotalTv);
        TestUtil.idleUntil(() -> totalTv.getText().length() > 0);
        assertEquals(title, ((TextView) detail.findViewById(R.id.orderDetailTitleTv)).getText().toString());
        assertEquals(total.toString(), totalTv.getText().toString());
    }

    /** The total of the booking step's price bar ("¥total  保险 ¥x/人/程"). */
    private static double stepTotal(PlaneBook2Activity book) {
        String text = ((TextView) book.findViewById(R.id.book2PriceTv)).getText().toString();
        return Double.parseDouble(text.substring(1, text.indexOf(' ')));
    }

    @Test
    public void travellersAddedInTheStepAreBookedAndARemovedOneLeavesTheTotal() {
        TestUtil.login("C1001", "zhangwei", "123456");
        PlaneListActivity list = PlaneFlow.list(PlaneCityPicker.day(14));
        TestUtil.clickShown(PlaneFlow.cabinRow(list, "CA1501", "M").findViewById(R.id.cangweiBookTv));
        PlaneBook2Activity book = Robolectric.buildActivity(PlaneBook2Activity.class, PlaneFlow.next(list)).setup().get();
        double one = stepTotal(book);
        TestUtil.clickShown(book.findViewById(R.id.book2AddPsgTv));
        PassengerPickerTest.pick(book, "李娜");
        TestUtil.clickShown(book.findViewById(R.id.book2AddPsgTv));
        PassengerPickerTest.pick(book, "陈静");
        ListView psgs = book.findViewById(R.id.book2PsgLv);
        assertEquals(3, psgs.getAdapter().getCount());
        assertEquals(3 * one, stepTotal(book), 0.001);
        shadowOf(Looper.getMainLooper()).idle();
        TestUtil.clickShown(psgs.getChildAt(2).findViewById(R.id.item_train_book_psg_del));
        assertEquals(2 * one, stepTotal(book), 0.001);

        book.findViewById(R.id.book2NextTv).performClick();
        PlaneInfoConfirmActivity confirm = Robolectric.buildActivity(PlaneInfoConfirmActivity.class, PlaneFlow.next(book)).setup().get();
        // over 李娜's policy (below): the approver card shows the booker's approver, and the order waits for him
        assertTrue(confirm.findViewById(R.id.plane_confirm_approveStatus_ll).isShown());
        assertTrue(ViewTree.dump(confirm.findViewById(R.id.plane_approve_order_detail_lv)).contains("张伟"));
        commit(confirm, false);
        // the policy answers for each traveller: 李娜's asks the lowest fare, which M is not
        TestUtil.idleUntil(() -> PlaneFlow.dialogText().contains("未预订航班最低价舱位"));
        PlaneFlow.clickDialog(R.id.btn_submit); // 继续预订
        Intent status = PlaneFlow.next(confirm);
        String orderNo = status.getStringExtra("orderNo");
        PlaneCreateStatusActivity created = Robolectric.buildActivity(PlaneCreateStatusActivity.class, status).setup().get();
        assertEquals("订单已提交，等待审批", ((TextView) created.findViewById(R.id.createStatusTv)).getText().toString());
        assertEquals("张伟,李娜", stored(orderNo).get("names").getAsString());
        PlaneOrderDetailActivity order = Robolectric.buildActivity(PlaneOrderDetailActivity.class, status).setup().get();
        TestUtil.idleUntil(() -> "待审批".equals(((TextView) order.findViewById(R.id.orderDetailStatusTv)).getText().toString()));
    }

    @Test
    public void priceChangedSinceTheListIsShown() {
        String day = PlaneCityPicker.day(11);
        TestUtil.login("C1001", "zhangwei", "123456");
        PlaneInfoConfirmActivity late = PlaneFlow.confirm(day, "CA1501", "Q");
        commit(PlaneFlow.confirm(PlaneFlow.withPsgs(PlaneFlow.listIntent("BJS", "SHA", "北京", "上海", day), "李娜")), true);
        PlaneFlow.settle();
        // two seats left: the last-seats price
        commit(late, true);
        TestUtil.idleUntil(() -> PlaneFlow.dialogText().contains("去程价格由¥620变为¥740"));
    }

    @Test
    public void soldOutWhenFewerSeatsThanTravellers() {
        TestUtil.login("C1001", "zhangwei", "123456");
        Intent intent = PlaneFlow.withPsgs(PlaneFlow.listIntent("BJS", "SHA", "北京", "上海", PlaneCityPicker.day(12)),
                "张伟", "李娜", "王芳", "赵强");
        PlaneInfoConfirmActivity confirm = PlaneFlow.confirm(intent);
        commit(confirm, true);
        TestUtil.idleUntil(() -> PlaneFlow.dialogText().contains("余票不足"));
    }

    /** Logs in and opens the home screen, which keeps the company's dkhkaiqi as dkhstatus: the agreement fares go with their dkhCode. */
    private static void loginHome(String username, String password) {
        Activity home = Robolectric.buildActivity(IndexActivity.class, TestUtil.login("C1001", username, password)).setup().get();
        TestUtil.idleUntil(() -> "1".equals(SPUtils.get(home, "dkhstatus", "")));
    }

    private static JsonObject stored(String orderNo) {
        return TestServer.store().orders().stream().filter(o -> orderNo.equals(o.get("orderNo").getAsString())).findFirst().get();
    }

    /** The first leg of the stored order that the confirmation's next screen names. */
    private static JsonObject storedLeg(PlaneInfoConfirmActivity confirm) {
        String orderNo = PlaneFlow.next(confirm).getStringExtra("orderNo");
        return stored(orderNo).getAsJsonObject("detail").getAsJsonArray("routes").get(0).getAsJsonObject();
    }

    @Test
    public void travellerOffTheAgreementWhitelistBooksThePublicFare() {
        loginHome("zhangwei", "123456");
        PlaneInfoConfirmActivity confirm = PlaneFlow.confirm(PlaneCityPicker.day(13), "MU5102", "M");
        commit(confirm, false);
        // the company's MU agreement fare (95% of 930) is for 李娜 alone: 张伟 may book the public fare, 930 + tax 50
        TestUtil.idleUntil(() -> PlaneFlow.dialogText().contains("白名单限制"));
        assertTrue(PlaneFlow.dialogText(), PlaneFlow.dialogText().contains("含税总计：￥980.0"));
        PlaneFlow.clickDialog(R.id.my_dialog_left); // 确认预订
        commit(confirm, false);
        JsonObject leg = storedLeg(confirm);
        assertEquals(930, leg.get("price").getAsDouble(), 0.001);
        assertEquals("C", leg.get("pricefrom").getAsString());
    }

    @Test
    public void whitelistedTravellerBooksTheAgreementFare() {
        // 李娜 books the agreement fare, 95% of 620, with no dialog
        loginHome("lina", "654321");
        PlaneInfoConfirmActivity confirm = PlaneFlow.confirm(PlaneCityPicker.day(15), "MU5102", "Q");
        commit(confirm, true);
        assertEquals(589, storedLeg(confirm).get("price").getAsDouble(), 0.001);
    }

    @Test
    public void policyOffersTheLowestCabinsFareWithTaxAndBooksIt() {
        TestUtil.login("C1002", "wangfang", "888888");
        PlaneListActivity list = PlaneFlow.list(PlaneFlow.listIntent("SHA", "BJS", "上海", "北京", PlaneCityPicker.day(16)));
        PlaneInfoConfirmActivity confirm = PlaneFlow.confirm(list, "MU5103", "M");
        commit(confirm, false);
        // 王芳's policy asks for the lowest cabin: Q's 620 against M's 930, each with tax 50
        TestUtil.idleUntil(() -> PlaneFlow.dialogText().contains("更低价格：¥670.00(含税)/人"));
        assertTrue(PlaneFlow.dialogText(), PlaneFlow.dialogText().contains("当前价格：¥980.00(含税)/人"));
        PlaneFlow.clickDialog(R.id.btn_submit); // 选择更低价格
        commit(confirm, false);
        assertEquals(620, storedLeg(confirm).get("price").getAsDouble(), 0.001);
    }

    @Test
    public void roundTripLowerFareOffersEachLegItsOwn() {
        TestUtil.login("C1002", "wangfang", "888888");
        // the round trip as the search screen keeps it
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "isWF", true);
        SPUtils.put(app, "planebackdate", PlaneCityPicker.day(18));
        SPUtils.put(app, "fromcityname", "北京");
        SPUtils.put(app, "ptocityname", "上海");
        PlaneListActivity out = PlaneFlow.list(PlaneCityPicker.day(17));
        TestUtil.clickShown(PlaneFlow.cabinRow(out, "MU5102", "Q").findViewById(R.id.cangweiBookTv));
        PlaneInfoConfirmActivity confirm = PlaneFlow.confirm(PlaneFlow.list(PlaneFlow.next(out)), "MU5103", "M");
        commit(confirm, true);
        // the outbound Q is already the lowest and offers its own fare; the return M is offered Q's
        TestUtil.idleUntil(() -> PlaneFlow.dialogText().contains("选择更低价格"));
        String text = PlaneFlow.dialogText();
        assertTrue(text, text.matches("(?s).*北京 — 上海.*¥670\\.00.*¥670\\.00.*上海 — 北京.*当前价格：¥980\\.00.*¥670\\.00.*"));
        PlaneFlow.clickDialog(R.id.btn_submit); // 选择更低价格
        commit(confirm, true);
        String orderNo = PlaneFlow.next(confirm).getStringExtra("orderNo");
        for (JsonElement leg : stored(orderNo).getAsJsonObject("detail").getAsJsonArray("routes")) {
            assertEquals(620, leg.getAsJsonObject().get("price").getAsDouble(), 0.001);
        }
    }
}
