package com.velratro.tmc.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.hotel.activity.HotelBigPicActivity;
import com.velratro.tmc.hotel.activity.HotelBookActivity;
import com.velratro.tmc.hotel.activity.HotelBookConfirmActivity;
import com.velratro.tmc.hotel.activity.HotelCreateStatueActivity;
import com.velratro.tmc.hotel.activity.HotelDetailActivity;
import com.velratro.tmc.hotel.activity.HotelGuarantee2Activity;
import com.velratro.tmc.hotel.activity.HotelOrderDetailActivity;
import com.velratro.tmc.hotel.activity.HotelQueryActivity;
import com.velratro.tmc.hotel.bean.HotelCreateResponseBean;
import com.velratro.tmc.hotel.bean.newbean.RatePlanDTO;
import com.velratro.tmc.hotel.bean.newbean.RoomDTO;
import com.velratro.tmc.net.DataManager;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;

/** Jobs 4 to 6: the detail's booking checks, booking and confirmation, the stored order's detail. */
@RunWith(RobolectricTestRunner.class)
public class HotelBookingTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    @Before
    public void loginAndChooseTravellers() {
        TestUtil.login("C1001", "zhangwei", "123456");
        // the search form stores the travellers (the user) that the detail checks
        Robolectric.buildActivity(HotelQueryActivity.class).setup();
    }

    @Test
    public void guaranteedBookingIsStoredAndShownInTheOrderDetail() {
        String in = LocalDate.now().plusDays(20).toString();
        String out = LocalDate.now().plusDays(22).toString();
        HotelDetailActivity detail = detail("H1001", in, out);
        RoomDTO room = (RoomDTO) ((ExpandableListView) detail.findViewById(R.id.hotel_detail_lv)).getExpandableListAdapter().getGroup(0);
        RatePlanDTO plan = room.getRateplans().get(1); // 含早价: ELONG, self pay, guaranteed
        // the extras the detail's book button puts (it can't be clicked here: the analytics jar fails to load)
        Intent toBook = new Intent(detail, HotelBookActivity.class)
                .putExtra("ratePlanDTO", plan)
                .putExtra("weiFlag", "0")
                .putExtra("psgs", new ArrayList<>(Collections.singletonList(DataManager.getUser())))
                .putExtra("minCheckIn", LocalDate.now().toString())
                .putExtra("checkIn", in)
                .putExtra("checkOut", out)
                .putExtra("xieyi", room.isAgreement())
                .putExtra("holdPersions", room.getCapacity());

        HotelBookActivity book = Robolectric.buildActivity(HotelBookActivity.class, toBook).setup().get();
        Click.on(book.findViewById(R.id.hotel_book_commit));
        Intent toConfirm = next(book);
        assertEquals(HotelBookConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());

        HotelBookConfirmActivity confirm = Robolectric.buildActivity(HotelBookConfirmActivity.class, toConfirm).setup().get();
        pause();
        Click.on(confirm.findViewById(R.id.hotel_order_detail_button1));
        Intent toGuarantee = shadowOf(confirm).getNextStartedActivity();
        assertEquals(HotelGuarantee2Activity.class.getName(), toGuarantee.getComponent().getClassName());

        Activity guarantee = Robolectric.buildActivity(HotelGuarantee2Activity.class, toGuarantee).setup().get();
        ((EditText) guarantee.findViewById(R.id.hotel_guarantee_holder_et)).setText("张伟");
        ((EditText) guarantee.findViewById(R.id.hotel_guarantee_card_et)).setText("6225 8812 3456 7890");
        Click.on(guarantee.findViewById(R.id.hotel_guarantee_submit));
        Intent toResult = next(guarantee);
        assertEquals(HotelCreateStatueActivity.class.getName(), toResult.getComponent().getClassName());
        HotelCreateResponseBean created = (HotelCreateResponseBean) toResult.getSerializableExtra("createResponseBean");
        assertEquals(298.0 * 2, created.getTotalPrice(), 0.001);
        JsonObject stored = null;
        for (JsonObject o : TestServer.store().orders()) if (created.getOrderNo().equals(o.get("orderNo").getAsString())) stored = o;
        assertEquals(in, stored.getAsJsonObject("detail").get("checkIn").getAsString());

        Activity result = Robolectric.buildActivity(HotelCreateStatueActivity.class, toResult).setup().get();
        assertEquals("订单提交成功", text(result, R.id.hotel_statue_title_tv));
        Click.on(result.findViewById(R.id.hotel_statue_detail_btn));
        Intent toOrder = shadowOf(result).getNextStartedActivity();
        assertEquals(created.getOrderNo(), toOrder.getStringExtra("orderNo"));

        Activity order = Robolectric.buildActivity(HotelOrderDetailActivity.class, toOrder).setup().get();
        TestUtil.idleUntil(() -> "已预订".equals(text(order, R.id.hotel_order_detail_price_name)));
        assertTrue(text(order, R.id.hotel_book_describle_rule).startsWith("如家酒店(北京王府井店)\n标准大床房 | 含早价"));
    }

    @Test
    public void detailShowsPicturesAndTakesNewDates() {
        HotelDetailActivity detail = detail("H1001", LocalDate.now().plusDays(3).toString(), LocalDate.now().plusDays(4).toString());
        assertEquals("共1晚", text(detail, R.id.hotel_detail_total_tv));
        Click.on(detail.findViewById(R.id.hotel_detail_img));
        Intent toPics = shadowOf(detail).getNextStartedActivity();
        assertEquals(HotelBigPicActivity.class.getName(), toPics.getComponent().getClassName());
        assertEquals(2, toPics.getStringArrayListExtra("images").size());
        Click.on(detail.findViewById(R.id.hotel_detail_date_rl));
        Intent toCalendar = shadowOf(detail).getNextStartedActivity();
        String out = LocalDate.now().plusDays(6).toString();
        shadowOf(detail).receiveResult(toCalendar, 9, new Intent()
                .putExtra("KEY_RESULT_FIRST", LocalDate.now().plusDays(3).toString())
                .putExtra("KEY_RESULT_SECOND", out));
        TestUtil.idleUntil(() -> "共3晚".equals(text(detail, R.id.hotel_detail_total_tv)));
        assertTrue(text(detail, R.id.hotel_detail_outDate_tv).startsWith(out.substring(5)));
    }

    @Test
    public void detailRefusesASoldOutRoom() {
        HotelDetailActivity detail = detail("H1001", LocalDate.now().plusDays(3).toString(), LocalDate.now().plusDays(4).toString());
        clickBook(detail, 1); // 经济双床房: its only plan has no rooms left
        assertEquals("此房已售完", dialogMessage());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void detailRefusesMoreTravellersThanTheRoomsHold() {
        // six travellers chosen on the search form; 汉庭's room holds one and five are left
        HotelQueryActivity query = Robolectric.buildActivity(HotelQueryActivity.class).setup().get();
        ArrayList<UserBean> psgs = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            UserBean u = Utils.gson.fromJson(Utils.gson.toJson(DataManager.getUser()), UserBean.class);
            u.setName(u.getName() + i);
            psgs.add(u);
        }
        Click.on(query.findViewById(R.id.hotel_query_psgs_tv));
        shadowOf(query).receiveResult(shadowOf(query).getNextStartedActivity(), 10, new Intent().putExtra("psgs", psgs));
        HotelDetailActivity detail = detail("H1004", LocalDate.now().plusDays(3).toString(), LocalDate.now().plusDays(4).toString());
        clickBook(detail, 0);
        assertEquals("人数大于房间数", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void detailWarnsOverTheStandard() {
        HotelDetailActivity detail = detail("H1003", LocalDate.now().plusDays(3).toString(), LocalDate.now().plusDays(4).toString());
        clickBook(detail, 0); // 1280 a night, the manager's standard in Beijing is 600 (warning)
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("去程") != null);
    }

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

    /** Clicks the book button of a room row (it books the room's first plan). */
    static void clickBook(HotelDetailActivity detail, int room) {
        ExpandableListView lv = detail.findViewById(R.id.hotel_detail_lv);
        pause();
        Click.on(lv.getExpandableListAdapter().getGroupView(room, false, null, lv).findViewById(R.id.item_hotel_room_info_book_tv));
    }

    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_message)).getText().toString();
    }

    static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        TestUtil.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The app ignores clicks less than a second apart (AppUtils.checkFastClick). */
    static void pause() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
