/*
 * Drives the travel application submit screen end to end against the test server.
 * Pc.submitApplication and Pc.fillApplication fill in the dates, traveller, cities, reason and
 * amount. Leg-adding code runs as a callback before submit, and the returned detail intent is
 * opened to read back what the server stored. Picker screens are answered by feeding results
 * straight to the submit screen, so their real screens are never opened. The picture test keeps
 * one screen instance from the home tile through the upload to the submit, so the picked picture
 * travels with that submission.
 */
package com.velratro.tmc.personalcenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.velratro.tmc.common.CldActivity;
import com.velratro.tmc.common.component.nine_pic.WxNinePicFragment;
import com.velratro.tmc.personalcenter.activity.ApplyChuChaiSubmitActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.personalcenter.activity.ApplyNoDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A new travel application: plane, train and hotel legs through the submit screen, stored with the
 * approvers of its rule; one opened from the home tile with a picture, which the server keeps; and
 * a company that requires pictures refuses one without.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitApplicationTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    /** Adds a hotel leg in 上海 from the 11th to the 12th day; the city and date pickers answer as they do. */
    private static void hotelLeg(ApplyChuChaiSubmitActivity s) {
        // Adds an empty hotel row; Pc.firstRow then lays out the recycler and reads the row at
        // position 0.
        s.findViewById(R.id.trip_hotel_route_add).performClick();
        Pc.firstRow(s, R.id.apply_trip_route_hotel_rv).findViewById(R.id.item_route_city).performClick();
        ShadowActivity.IntentForResult city = shadowOf(s).getNextStartedActivityForResult();
        // Answers the city request directly rather than opening the city screen; position 0 names
        // the row the answer belongs to.
        shadowOf(s).receiveResult(city.intent, 8, new Intent().putExtra("code", "0201").putExtra("name", "上海").putExtra("position", 0));
        // Lets the main looper rebind the row before it is looked up again for the check-in field.
        Pc.idle();
        Pc.firstRow(s, R.id.apply_trip_route_hotel_rv).findViewById(R.id.item_route_check_in).performClick();
        ShadowActivity.IntentForResult cld = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(CldActivity.class.getName(), cld.intent.getComponent().getClassName());
        // Check-in and check-out come back together as day 11 and day 12.
        shadowOf(s).receiveResult(cld.intent, 9, new Intent().putExtra("KEY_RESULT_FIRST", day(11))
                .putExtra("KEY_RESULT_SECOND", day(12)).putExtra("position", 0));
    }

    private static String day(int days) {
        // ISO text, ten characters long, which is why the detail's date is compared on
        // substring(0, 10).
        return LocalDate.now().plusDays(days).toString();
    }

    @Test
    public void submitAnApplicationWithPlaneTrainAndHotelLegsAndOpenItsDetail() {
        TestUtil.login("C1001", "lina", "654321");
        // The lambda cannot assign to locals, so the leg labels Pc.leg returns ("from - to") are
        // kept in this array.
        String[] legs = new String[2];
        Intent detail = Pc.submitApplication("客户培训", s -> {
            legs[0] = Pc.leg(s, R.id.trip_plane_route_add, R.id.apply_trip_route_plane_rv);
            legs[1] = Pc.leg(s, R.id.trip_train_route_add, R.id.apply_trip_route_train_rv);
            hotelLeg(s);
        });
        assertEquals("提交申请单成功", ShadowToast.getTextOfLatestToast());
        String no = detail.getStringExtra("orderNo");
        assertTrue(no != null && !no.isEmpty());

        ApplyNoDetailActivity d = Pc.open(ApplyNoDetailActivity.class, detail);
        // Waits for the detail to load, since the label only carries the number once the server
        // has answered.
        TestUtil.idleUntil(() -> Pc.text(d.getWindow().getDecorView(), R.id.trip_approve_detail_orderno).equals("单号：" + no));
        assertEquals("客户培训", Pc.text(d.getWindow().getDecorView(), R.id.trip_order_detail_reason_tv));
        ExpandableListView approvers = d.findViewById(R.id.chuchai_approve_detail_lv);
        // A single approver group is expected for this user's rule.
        assertEquals(1, approvers.getExpandableListAdapter().getGroupCount());
        // flights, then trains, then hotels
        ListView routes = d.findViewById(R.id.trip_order_detail_routes_lv);
        assertEquals(3, routes.getAdapter().getCount());
        // The hotel row shows only its city, whereas plane and train rows show the picked pair.
        String[][] expected = {{"机票", legs[0]}, {"火车票", legs[1]}, {"酒店", "上海"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i][0], Pc.text(Pc.row(routes, i), R.id.item_trip_route_type));
            assertEquals(expected[i][1], Pc.text(Pc.row(routes, i), R.id.item_trip_route_place));
        }
        // The plane leg's date was picked 11 days ahead by Pc.leg.
        assertEquals(day(11), Pc.text(Pc.row(routes, 0), R.id.item_trip_route_date).substring(0, 10));
    }

    @Test
    public void aPictureAddedOnTheHomeTilesFormIsUploadedAndKeptWithTheApplication() throws Exception {
        // company C1001 takes pictures with an application when given (uplodcertificate 3)
        TestUtil.login("C1001", "lina", "654321");
        // Opening through the home tile lets the home screen store the company settings that
        // decide whether the picture section shows.
        ApplyChuChaiSubmitActivity s = Pc.openFromHomeTile();
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_certificate).getVisibility());

        // the "+" cell asks the phone for a picture; the gallery answers with its address
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4, 5};
        Uri uri = Uri.parse("content://media/external/images/media/71");
        // Lets the app's content resolver read the picture bytes at that address.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> (InputStream) new ByteArrayInputStream(picture));
        WxNinePicFragment<?> pics = (WxNinePicFragment<?>) s.getSupportFragmentManager()
                .findFragmentByTag(WxNinePicFragment.class.getSimpleName());
        // The grid is taken as the fragment's second child view.
        GridView grid = (GridView) ((android.view.ViewGroup) pics.getView()).getChildAt(1);
        // The "+" cell sits right after the existing pictures, so with none yet its position is 0.
        grid.performItemClick(null, pics.getItems().size(), 0);
        ShadowActivity.IntentForResult pick = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(s).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(1, pics.getItems().size());

        // Submits the same screen instance, so the picked picture goes with this application.
        Intent detail = Pc.submitApplication(s, "资料交接", null);
        ApplyNoDetailActivity d = Pc.open(ApplyNoDetailActivity.class, detail);
        TestUtil.idleUntil(() -> d.getSupportFragmentManager().findFragmentByTag(WxNinePicFragment.class.getSimpleName()) != null);
        WxNinePicFragment<?> shown = (WxNinePicFragment<?>) d.getSupportFragmentManager()
                .findFragmentByTag(WxNinePicFragment.class.getSimpleName());
        assertEquals(1, shown.getItems().size());
        // the application's picture is the stored upload
        try (InputStream in = new URL(shown.getItems().get(0).getUrl()).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }

    @Test
    public void aCompanyThatRequiresPicturesRefusesAnApplicationWithoutOne() {
        // company C1003 requires pictures with an application (uplodcertificate 1)
        TestUtil.login("C1003", "chenjing", "123456");
        ApplyChuChaiSubmitActivity s = Pc.openFromHomeTile();
        Pc.fillApplication(s, "现场调研", null);
        // Filling in the form started picker screens; clearing them leaves only what the submit
        // click itself starts.
        shadowOf(s).clearNextStartedActivities();
        s.findViewById(R.id.submit_chuchai_apply).performClick();
        Pc.idle();
        assertEquals("请上传凭证！", ShadowToast.getTextOfLatestToast());
        // Refused before any request, so no detail screen is started.
        assertNull(shadowOf(s).getNextStartedActivity());
    }
}
