/*
 * Drives hotel booking end to end against the in-process test server. It covers the detail screen
 * and its booking checks, the booking form, confirmation, guarantee, the result screen, and the
 * stored order's detail with cancel and approval. Each step builds the next activity from the
 * intent the previous one started, found by polling with next, and hands results back with
 * receiveResult. What was saved is read back from the server's order store with stored. Before
 * each test the user logs in and the search form is built; relogin switches users, and clicks go
 * through Click.
 */
package com.velratro.tmc.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.common.CommonCenterActivity;
import com.velratro.tmc.common.PassengerPickerTest;
import com.velratro.tmc.hotel.activity.HotelBigPicActivity;
import com.velratro.tmc.hotel.activity.HotelBookActivity;
import com.velratro.tmc.hotel.activity.HotelBookConfirmActivity;
import com.velratro.tmc.hotel.activity.HotelCreateStatueActivity;
import com.velratro.tmc.hotel.activity.HotelDetailActivity;
import com.velratro.tmc.hotel.activity.HotelGuarantee2Activity;
import com.velratro.tmc.hotel.activity.HotelMapActivity;
import com.velratro.tmc.hotel.activity.HotelOrderDetailActivity;
import com.velratro.tmc.hotel.activity.HotelQueryActivity;
import com.velratro.tmc.hotel.bean.HotelCreateResponseBean;
import com.velratro.tmc.hotel.bean.newbean.RatePlanDTO;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.personalcenter.SettingsActivity;
import com.velratro.tmc.personalcenter.activity.ApplyNoListActivity;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.server.TestServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;

/** The detail (pictures, map, dates) and its booking checks, booking and confirmation, the stored order's detail and its cancel. */
@RunWith(RobolectricTestRunner.class)
public class HotelBookingTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    @Before
    public void loginAndChooseTravellers() {
        // Each test begins as the same user, even when an earlier test switched to another.
        TestUtil.login("C1001", "zhangwei", "123456");
        // the search form stores the travellers (the user) that the detail checks
        Robolectric.buildActivity(HotelQueryActivity.class).setup();
    }

    @Test
    public void bookingFromTheDetailIsStoredAndShownInTheOrderDetail() {
        // Twenty days ahead, for a single night.
        String in = LocalDate.now().plusDays(20).toString();
        String out = LocalDate.now().plusDays(21).toString();
        HotelDetailActivity detail = detail("H1005", in, out);
        clickBook(detail, 0); // 全季: one plan, 368 prepaid, under the standard
        // Polls until the detail has started the booking screen, then takes that intent.
        Intent toBook = next(detail);
        assertEquals(HotelBookActivity.class.getName(), toBook.getComponent().getClassName());

        HotelBookActivity book = Robolectric.buildActivity(HotelBookActivity.class, toBook).setup().get();
        Click.shown(book.findViewById(R.id.hotel_book_room_keep));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4); // arrive by 22:00
        Click.shown(book.findViewById(R.id.hotel_book_commit));
        Intent toConfirm = next(book);
        assertEquals(HotelBookConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());

        HotelBookConfirmActivity confirm = Robolectric.buildActivity(HotelBookConfirmActivity.class, toConfirm).setup().get();
        assertEquals("提交订单", text(confirm, R.id.hotel_book_commit));
        TestUtil.pause();
        Click.shown(confirm.findViewById(R.id.hotel_book_commit));
        Intent toResult = next(confirm);
        assertEquals(HotelCreateStatueActivity.class.getName(), toResult.getComponent().getClassName());
        // The created bean carries the order number, which is used to find the stored order.
        HotelCreateResponseBean created = (HotelCreateResponseBean) toResult.getSerializableExtra("createResponseBean");
        JsonObject stored = stored(created.getOrderNo());
        assertEquals("H1005", stored.getAsJsonObject("detail").get("hotelId").getAsString());
        // One night on the single 368 prepaid plan gives a total of 368.
        assertEquals(368.0, stored.getAsJsonObject("detail").get("totalPrice").getAsDouble(), 0.001);
        assertEquals("22:00", stored.getAsJsonObject("detail").get("arrivalTime").getAsString());

        Activity result = Robolectric.buildActivity(HotelCreateStatueActivity.class, toResult).setup().get();
        assertEquals("订单提交成功", text(result, R.id.hotel_statue_title_tv));
        Click.shown(result.findViewById(R.id.hotel_statue_detail_btn));
        // Read directly instead of polling, because the detail button starts the order screen at
        // once.
        Intent toOrder = shadowOf(result).getNextStartedActivity();
        assertEquals(created.getOrderNo(), toOrder.getStringExtra("orderNo"));

        Activity order = Robolectric.buildActivity(HotelOrderDetailActivity.class, toOrder).setup().get();
        // Polls for the booked status, which appears once the order has loaded from the server.
        TestUtil.idleUntil(() -> "已预订".equals(text(order, R.id.hotel_order_detail_price_name)));
        assertTrue(text(order, R.id.hotel_book_describle_rule).startsWith("全季酒店(北京东单店)\n高级大床房 | 标准价"));

        Click.shown(order.findViewById(R.id.hotel_order_detail_button1)); // 取消订单, then 确定
        // The right button of the confirm dialog confirms the cancel.
        ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_right).performClick();
        TestUtil.idleUntil(() -> "已取消".equals(text(order, R.id.hotel_order_detail_price_name)));
        // The cancel reached the server: the stored order's state is cancelled.
        assertEquals("cancelled", stored(created.getOrderNo()).get("state").getAsString());
    }

    @Test
    public void aSecondGuestFromThePickerSharesTheRoomAndBothAreStored() {
        // The stay is shifted by a few days from the first test.
        HotelDetailActivity detail = detail("H1005", LocalDate.now().plusDays(23).toString(), LocalDate.now().plusDays(24).toString());
        clickBook(detail, 0);
        HotelBookActivity book = Robolectric.buildActivity(HotelBookActivity.class, next(detail)).setup().get();
        ExpandableListView lv = book.findViewById(R.id.hotel_book_expl);
        // The first room's group row holds the add-guest button, which opens the traveller picker.
        Click.shown(row(lv, 0, -1).findViewById(R.id.item_hotel_book_addpsg));
        PassengerPickerTest.pick(book, "陈静");
        // The picked traveller joins the first room, so it now has two guest rows.
        assertEquals(2, lv.getExpandableListAdapter().getChildrenCount(0));

        // the second guest's cost centre from the picker of the row
        pickCentre(book, row(lv, 0, 1).findViewById(R.id.item_psg_cost_choose_icon)); // 销售成本中心
        // Builds the child view fresh from the adapter, so it reflects the cost centre set by the
        // returned result.
        View row = lv.getExpandableListAdapter().getChildView(0, 1, true, null, lv);
        assertEquals("销售成本中心", ((TextView) row.findViewById(R.id.item_psg_cost_center)).getText().toString());

        Click.shown(book.findViewById(R.id.hotel_book_commit));
        HotelBookConfirmActivity confirm = Robolectric.buildActivity(HotelBookConfirmActivity.class, next(book)).setup().get();
        TestUtil.pause();
        Click.shown(confirm.findViewById(R.id.hotel_book_commit));
        String orderNo = ((HotelCreateResponseBean) next(confirm).getSerializableExtra("createResponseBean")).getOrderNo();
        // Both guests are stored in the order they were added.
        assertEquals("张伟、陈静", stored(orderNo).getAsJsonObject("detail").get("guests").getAsString());
        // Only the second customer was given the cost centre from the picker.
        assertEquals("销售成本中心", stored(orderNo).getAsJsonObject("detail").getAsJsonArray("customers").get(1).getAsJsonObject().get("costName").getAsString());
    }

    @Test
    public void selfPayElongPlanIsGuaranteedBeforeItIsStored() {
        String in = LocalDate.now().plusDays(20).toString();
        String out = LocalDate.now().plusDays(22).toString();
        HotelDetailActivity detail = detail("H1001", in, out);
        // The plan rows sit under each room group, so the first room is expanded when row asks for
        // a child.
        ExpandableListView lv = detail.findViewById(R.id.hotel_detail_lv);
        TestUtil.pause();
        // the rate plan row 含早价 (ELONG, self pay, guaranteed) of 标准大床房
        Click.shown(row(lv, 0, 1).findViewById(R.id.item_hotel_room_info_book_tv));
        Intent toBook = next(detail);
        // The chosen rate plan travels to the booking screen in the intent.
        assertEquals("P2", ((RatePlanDTO) toBook.getSerializableExtra("ratePlanDTO")).getRatePlanId());

        HotelBookActivity book = Robolectric.buildActivity(HotelBookActivity.class, toBook).setup().get();
        Click.shown(book.findViewById(R.id.hotel_book_commit));
        HotelBookConfirmActivity confirm = Robolectric.buildActivity(HotelBookConfirmActivity.class, next(book)).setup().get();
        // For this plan the confirm button reads as a guarantee step instead of a submit.
        assertEquals("去担保", text(confirm, R.id.hotel_book_commit));
        TestUtil.pause();
        Click.shown(confirm.findViewById(R.id.hotel_book_commit));
        // Taken directly because the click starts the guarantee screen without waiting on the
        // server.
        Intent toGuarantee = shadowOf(confirm).getNextStartedActivity();
        assertEquals(HotelGuarantee2Activity.class.getName(), toGuarantee.getComponent().getClassName());

        Activity guarantee = Robolectric.buildActivity(HotelGuarantee2Activity.class, toGuarantee).setup().get();
        ((EditText) guarantee.findViewById(R.id.hotel_guarantee_holder_et)).setText("张伟");
        ((EditText) guarantee.findViewById(R.id.hotel_guarantee_card_et)).setText("6225 8812 3456 7890");
        Click.shown(guarantee.findViewById(R.id.hotel_guarantee_submit));
        Intent toResult = next(guarantee);
        assertEquals(HotelCreateStatueActivity.class.getName(), toResult.getComponent().getClassName());
        HotelCreateResponseBean created = (HotelCreateResponseBean) toResult.getSerializableExtra("createResponseBean");
        // Two nights at 298 each give 596.
        assertEquals(298.0 * 2, created.getTotalPrice(), 0.001);
        assertEquals(in, stored(created.getOrderNo()).getAsJsonObject("detail").get("checkIn").getAsString());
        JsonObject card = stored(created.getOrderNo()).getAsJsonObject("detail").getAsJsonObject("guarantee");
        // The stored card keeps only its last four digits, so the joined text is the holder's name
        // and 7890.
        assertEquals("张伟 7890", card.get("holder").getAsString() + " " + card.get("cardNo").getAsString());

        // the plan can't be cancelled (不可取消，不可更改): the order offers no 取消订单
        Activity order = Robolectric.buildActivity(HotelOrderDetailActivity.class, new Intent().putExtra("orderNo", created.getOrderNo())).setup().get();
        TestUtil.idleUntil(() -> "已预订".equals(text(order, R.id.hotel_order_detail_price_name)));
        // Because the plan cannot be cancelled, the cancel button is hidden.
        assertEquals(View.GONE, order.findViewById(R.id.hotel_order_detail_button1).getVisibility());
    }

    @Test
    public void overStandardBookingNeedsAReasonAndWaitsForTheApprover() {
        // Switches to the user whose standard this room breaks.
        relogin("C1001", "lina", "654321");
        String orderNo = bookOverStandard();
        // The reason chosen in the grid is stored on the order.
        assertEquals("距离办公地点近", stored(orderNo).getAsJsonObject("detail").get("weiReason").getAsString());

        // the approver opens it from the approval push, as the home screen does, and agrees
        relogin("C1001", "zhangwei", "123456");
        // These extras open the detail the way the approval push does, which shows the agree
        // button.
        Activity order = Robolectric.buildActivity(HotelOrderDetailActivity.class, new Intent()
                .putExtra("from", true).putExtra("tag", "wappro").putExtra("orderNo", orderNo)).setup().get();
        // An over-standard booking waits for approval before it counts as booked.
        TestUtil.idleUntil(() -> "待审批".equals(text(order, R.id.hotel_order_detail_price_name)));
        Click.shown(order.findViewById(R.id.hotel_order_detail_button3)); // 同意
        TestUtil.idleUntil(() -> "已预订".equals(text(order, R.id.hotel_order_detail_price_name)));
    }

    /**
     * 李娜 (logged in) books a room over her standard with her cost and project centres and a reason, which waits
     * for approval; returns its number.
     * Her standard in Beijing is 400 and breaking it needs approval (her department's approver: 张伟).
     */
    public static String bookOverStandard() {
        // Built again because the user may have changed, so the search form stores the current
        // user's travellers.
        Robolectric.buildActivity(HotelQueryActivity.class).setup();
        HotelDetailActivity detail = detail("H1002", LocalDate.now().plusDays(20).toString(), LocalDate.now().plusDays(21).toString());
        ExpandableListView lv = detail.findViewById(R.id.hotel_detail_lv);
        TestUtil.pause();
        Click.shown(row(lv, 0, 0).findViewById(R.id.item_hotel_room_info_book_tv)); // 450
        // Lets the warning fragment's transaction commit so the lookup below finds it.
        shadowOf(Looper.getMainLooper()).idle();
        // The over-standard warning is a DialogFragment added under this tag.
        DialogFragment warning = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("去程");
        warning.getView().findViewById(R.id.btn_submit).performClick(); // 继续预订
        Intent toBook = next(detail);
        // The booking intent marks the booking as over the standard with weiFlag "1".
        assertEquals("1", toBook.getStringExtra("weiFlag"));

        HotelBookActivity book = Robolectric.buildActivity(HotelBookActivity.class, toBook).setup().get();
        ExpandableListView guests = book.findViewById(R.id.hotel_book_expl);
        // Both pickers belong to the first guest's row; each one hands back the first centre it
        // lists.
        pickCentre(book, row(guests, 0, 0).findViewById(R.id.item_psg_cost_choose_icon)); // 销售成本中心
        pickCentre(book, row(guests, 0, 0).findViewById(R.id.iv_project_arrow)); // 华南渠道拓展
        Click.shown(book.findViewById(R.id.hotel_book_commit));
        // Without a reason, commit only shows a toast.
        assertEquals("请选择超标原因", ShadowToast.getTextOfLatestToast());
        ((GridView) book.findViewById(R.id.violate_gv)).performItemClick(null, 1, 1); // 距离办公地点近
        Click.shown(book.findViewById(R.id.hotel_book_commit));
        HotelBookConfirmActivity confirm = Robolectric.buildActivity(HotelBookConfirmActivity.class, next(book)).setup().get();
        TestUtil.pause();
        Click.shown(confirm.findViewById(R.id.hotel_book_commit));
        return ((HotelCreateResponseBean) next(confirm).getSerializableExtra("createResponseBean")).getOrderNo();
    }

    @Test
    public void bookingFormRefusesARoomWithoutAGuest() {
        HotelDetailActivity detail = detail("H1005", LocalDate.now().plusDays(3).toString(), LocalDate.now().plusDays(4).toString());
        clickBook(detail, 0);
        HotelBookActivity book = Robolectric.buildActivity(HotelBookActivity.class, next(detail)).setup().get();
        // Adding a room leaves the second room with no guest, since only one traveller was chosen.
        Click.shown(book.findViewById(R.id.hotel_book_room_add)); // two rooms, one traveller
        Click.shown(book.findViewById(R.id.hotel_book_commit));
        assertEquals("请为房间2添加入住人", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // After the main looper idles, nothing has been started, so the form stopped at the check.
        assertEquals(null, shadowOf(book).getNextStartedActivity());
    }

    @Test
    public void detailOpensPicturesAndMapAndTakesNewDates() {
        HotelDetailActivity detail = detail("H1001", LocalDate.now().plusDays(3).toString(), LocalDate.now().plusDays(4).toString());
        // Check-in three days ahead and out four days ahead make one night.
        assertEquals("共1晚", text(detail, R.id.hotel_detail_total_tv));
        Click.shown(detail.findViewById(R.id.hotel_detail_img));
        Intent toPics = shadowOf(detail).getNextStartedActivity();
        assertEquals(HotelBigPicActivity.class.getName(), toPics.getComponent().getClassName());
        Activity pics = Robolectric.buildActivity(HotelBigPicActivity.class, toPics).setup().get();
        // The picture counter starts at one of two and follows the pager.
        assertEquals("1/2", text(pics, R.id.hotel_big_pic_num));
        ((ViewPager) pics.findViewById(R.id.hotel_big_pic_vp)).setCurrentItem(1);
        assertEquals("2/2", text(pics, R.id.hotel_big_pic_num));
        Click.shown(detail.findViewById(R.id.iv_Location));
        Intent toMap = shadowOf(detail).getNextStartedActivity();
        assertEquals(HotelMapActivity.class.getName(), toMap.getComponent().getClassName());
        Activity map = Robolectric.buildActivity(HotelMapActivity.class, toMap).setup().get();
        assertEquals("如家酒店(北京王府井店)", text(map, R.id.title_tv));
        assertEquals("北京市东城区王府井大街88号", text(map, R.id.info_tv));
        Click.shown(detail.findViewById(R.id.hotel_detail_date_rl));
        Intent toCalendar = shadowOf(detail).getNextStartedActivity();
        String out = LocalDate.now().plusDays(6).toString();
        // Feeds back the calendar result: in at today plus three, out at today plus six, so the
        // total becomes three nights.
        shadowOf(detail).receiveResult(toCalendar, 9, new Intent()
                .putExtra("KEY_RESULT_FIRST", LocalDate.now().plusDays(3).toString())
                .putExtra("KEY_RESULT_SECOND", out));
        TestUtil.idleUntil(() -> "共3晚".equals(text(detail, R.id.hotel_detail_total_tv)));
        // The out date is shown without its year: substring(5) drops the first five characters of
        // a yyyy-MM-dd value, leaving MM-dd.
        assertTrue(text(detail, R.id.hotel_detail_outDate_tv).startsWith(out.substring(5)));
    }

    @Test
    public void detailRefusesASoldOutRoom() {
        HotelDetailActivity detail = detail("H1001", LocalDate.now().plusDays(3).toString(), LocalDate.now().plusDays(4).toString());
        // 经济双床房: its only plan has no rooms left, so its row shows 满房 in place of the book button
        View room = row(detail.findViewById(R.id.hotel_detail_lv), 1, -1);
        assertEquals(View.GONE, room.findViewById(R.id.item_hotel_room_info_book_tv).getVisibility());
        assertTrue(room.findViewById(R.id.item_train_detail_sub_book_tv3).isShown());
        // Nothing was started from that room.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void detailSendsACompanyThatBooksOnlyByApplicationToItsApplications() {
        relogin("C1002", "wangfang", "888888"); // 星河科技: businessbook "0"
        Robolectric.buildActivity(HotelQueryActivity.class).setup();
        HotelDetailActivity detail = detail("H1005", LocalDate.now().plusDays(3).toString(), LocalDate.now().plusDays(4).toString());
        clickBook(detail, 0);
        // The detail only opens a dialog here instead of starting the booking screen.
        assertEquals("贵公司只开通了从出差申请单预订", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_left).performClick(); // 前往
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ApplyNoListActivity.class.getName(), next.getComponent().getClassName());
        // The dialog's left button leads to this user's own application list.
        assertEquals("geren", next.getStringExtra("from"));
    }

    @Test
    public void detailRefusesARoomOverAStandardThatMayNotBeBroken() {
        relogin("C1003", "chenjing", "123456"); // 远航咨询: 500 a night in Beijing, never over
        Robolectric.buildActivity(HotelQueryActivity.class).setup();
        HotelDetailActivity detail = detail("H1003", LocalDate.now().plusDays(3).toString(), LocalDate.now().plusDays(4).toString());
        clickBook(detail, 0); // 1280
        assertEquals("您超出了差旅标准,不可预订", dialogMessage());
        // The refusal dialog shows and no booking screen starts.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void detailRefusesMoreTravellersThanTheRoomsHold() {
        // six travellers chosen on the search form; 汉庭's room holds one and five are left
        HotelQueryActivity query = Robolectric.buildActivity(HotelQueryActivity.class).setup().get();
        ArrayList<UserBean> psgs = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // A Gson round trip gives each traveller its own copy, so renaming one leaves the
            // logged-in user unchanged.
            UserBean u = Utils.gson.fromJson(Utils.gson.toJson(DataManager.getUser()), UserBean.class);
            u.setName(u.getName() + i);
            psgs.add(u);
        }
        Click.shown(query.findViewById(R.id.hotel_query_psgs_tv));
        // Returns the six travellers with code 10, the same code the picker uses for its result.
        shadowOf(query).receiveResult(shadowOf(query).getNextStartedActivity(), 10, new Intent().putExtra("psgs", psgs));
        HotelDetailActivity detail = detail("H1004", LocalDate.now().plusDays(3).toString(), LocalDate.now().plusDays(4).toString());
        clickBook(detail, 0);
        // Too many travellers for the room give a toast and nothing is started.
        assertEquals("人数大于房间数", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void detailWarnsOverTheStandard() {
        HotelDetailActivity detail = detail("H1003", LocalDate.now().plusDays(3).toString(), LocalDate.now().plusDays(4).toString());
        clickBook(detail, 0); // 1280 a night, the manager's standard in Beijing is 600 (warning)
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        // Unlike the refusals, a warning stops on a dialog fragment that the user can continue
        // past.
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("去程") != null);
    }

    /**
     * Opens the detail for a hotel and stay, with today as the earliest check-in. It waits until
     * the server's rooms fill the list groups, so row lookups find views.
     */
    static HotelDetailActivity detail(String hotelId, String in, String out) {
        Intent intent = new Intent()
                .putExtra("hotelId", hotelId)
                .putExtra("checkIn", in)
                .putExtra("checkOut", out)
                .putExtra("minCheckIn", LocalDate.now().toString());
        HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class, intent).setup().get();
        ExpandableListView lv = detail.findViewById(R.id.hotel_detail_lv);
        TestUtil.idleUntil(() -> lv.getExpandableListAdapter() != null && lv.getExpandableListAdapter().getGroupCount() > 0);
        return detail;
    }

    /** Picks the first centre of the picker that the guest row's icon opens. */
    static void pickCentre(HotelBookActivity book, View icon) {
        Click.shown(icon);
        // Takes the centre picker's intent, then builds that picker from it.
        Intent toCentre = next(book);
        Activity centre = Robolectric.buildActivity(CommonCenterActivity.class, toCentre).setup().get();
        RecyclerView rv = centre.findViewById(R.id.common_center_rv);
        // Waits for the centres loaded from the server to show up as child views.
        TestUtil.idleUntil(() -> rv.getChildCount() > 0);
        // The first shown centre is the one the callers expect.
        Click.shown(rv.getChildAt(0));
        shadowOf(book).receiveResult(toCentre, shadowOf(centre).getResultCode(), shadowOf(centre).getResultIntent());
    }

    /** Clicks the book button of a room row (it books the room's first plan). */
    static void clickBook(HotelDetailActivity detail, int room) {
        ExpandableListView lv = detail.findViewById(R.id.hotel_detail_lv);
        TestUtil.pause();
        Click.shown(row(lv, room, -1).findViewById(R.id.item_hotel_room_info_book_tv));
    }

    /** The shown row of a room (child -1) or of one of its plans, whose room is opened first. */
    static View row(ExpandableListView lv, int group, int child) {
        // Expands only when a plan row is wanted. After idling, the packed position becomes a flat
        // list position, offset by the first visible position to index the shown children, so a
        // row scrolled out of view gives null.
        if (child >= 0) lv.expandGroup(group);
        shadowOf(Looper.getMainLooper()).idle();
        long pos = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
                : ExpandableListView.getPackedPositionForChild(group, child);
        return lv.getChildAt(lv.getFlatListPosition(pos) - lv.getFirstVisiblePosition());
    }

    /** Logs out through the settings screen, then in as another user. */
    public static void relogin(String card, String user, String password) {
        // The exit button on the settings screen logs out and finishes that screen.
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.persional_fragment_exit).performClick();
        TestUtil.idleUntil(settings::isFinishing);
        TestUtil.login(card, user, password);
        // Polls until the stored user is the new one, so later steps act as that user.
        TestUtil.idleUntil(() -> user.equals(DataManager.getUser().getUsername()));
        shadowOf(settings).clearNextStartedActivities(); // the home screens the logins opened
    }

    static JsonObject stored(String orderNo) {
        // Returns the first stored order with this number; a missing number fails the test.
        for (JsonObject o : TestServer.store().orders()) if (orderNo.equals(o.get("orderNo").getAsString())) return o;
        throw new AssertionError("no order " + orderNo);
    }

    static String dialogMessage() {
        // Reads the message of the latest shared dialog layout.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_message)).getText().toString();
    }

    static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        // The array keeps the intent taken inside the lambda, because getNextStartedActivity
        // removes what it returns.
        TestUtil.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static String text(Activity a, int id) {
        // Reads a text view's current text as a string.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
