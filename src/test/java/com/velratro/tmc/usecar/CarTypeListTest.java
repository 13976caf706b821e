/*
 * Drives CarTypeListActivity with the extras of a booking intent built by CarTestUtil.bookIntent,
 * copied into a new intent aimed at the list screen. The test waits for prices and the trip
 * summary. It then scrolls the banner until the "豪华型" tile can be clicked and expects the first
 * price row to show the wb_icon marker. Booking that row must first raise the policy dialog and
 * start nothing. Only the dialog's "继续预订" button starts CarBookActivity, whose extras are checked
 * against the chosen price and the original trip.
 */
package com.velratro.tmc.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.usecar.bean.BookBookRequest;
import com.velratro.tmc.usecar.bean.EstimatePriceRequest;
import com.velratro.tmc.usecar.bean.PriceDTO;
import com.velratro.tmc.usecar.pages.carbook.CarBookActivity;
import com.velratro.tmc.usecar.pages.cartype.CarTypeListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stand-alone car-type list. No screen starts it; it is opened with the trip the car home
 * hands on (the same extras).
 */
@RunWith(RobolectricTestRunner.class)
public class CarTypeListTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, before any activity sends a request.
        TestUtil.startServer();
    }

    @Test
    public void aPriceOverTheStandardIsRemindedAndThenBooked() {
        Intent trip = CarTestUtil.bookIntent("zhangwei", "123456", "北京南站");
        // The Intent copy constructor keeps every extra of the trip, including its
        // EstimatePriceRequest; setClass only swaps the target component.
        Intent intent = new Intent(trip).setClass(RuntimeEnvironment.getApplication(), CarTypeListActivity.class);
        CarTypeListActivity act = Robolectric.buildActivity(CarTypeListActivity.class, intent).setup().get();
        RecyclerView prices = act.findViewById(R.id.servicesRecyclerView);
        TestUtil.idleUntil(() -> prices.getChildCount() > 0);
        // The summary must give a duration in whole minutes and a distance that may have a decimal
        // point, e.g. "时长约25分钟 | 里程约18.6公里".
        assertTrue(((TextView) act.findViewById(R.id.xingchengTv)).getText().toString().matches("时长约\\d+分钟 \\| 里程约[\\d.]+公里"));

        // the manager's standard covers up to 商务型: 豪华型 is reminded
        RecyclerView banner = act.findViewById(R.id.bannerRV);
        // A one-element array lets the lambda remember the click between polls, so the tile is
        // clicked at most once.
        boolean[] clicked = {false};
        TestUtil.idleUntil(() -> {
            for (int i = 0; i < banner.getChildCount() && !clicked[0]; i++) {
                TextView t = banner.getChildAt(i).findViewById(R.id.carTypeName);
                if (t != null && "豪华型".contentEquals(t.getText())) {
                    banner.getChildAt(i).performClick();
                    clicked[0] = true;
                }
            }
            // Tiles out of view are not laid out as children, so each poll scrolls by a third of
            // the banner's width until the wanted tile appears.
            if (!clicked[0] && banner.getChildCount() > 0) banner.scrollBy(banner.getWidth() / 3, 0);
            // The poll ends only when the refreshed first price row shows wb_icon, the mark that
            // the assertions later tie to getWbFlag() == 1.
            return prices.getChildCount() > 0 && prices.getChildAt(0).findViewById(R.id.wb_icon).getVisibility() == View.VISIBLE;
        });
        TestUtil.clickShown(prices.getChildAt(0).findViewById(R.id.btnAction));
        View dialog = CarTestUtil.policyDialog(act);
        // While the dialog is open, nothing may be started; the booking waits on the user's
        // choice.
        assertNull(shadowOf(act).getNextStartedActivity());
        TextView go = dialog.findViewById(R.id.btn_cancel);
        assertEquals("继续预订", go.getText().toString());
        go.performClick();

        Intent book = shadowOf(act).getNextStartedActivity();
        assertEquals(CarBookActivity.class.getName(), book.getComponent().getClassName());
        PriceDTO price = (PriceDTO) book.getSerializableExtra(PriceDTO.class.getName());
        assertEquals(1, price.getWbFlag());
        BookBookRequest req = (BookBookRequest) book.getSerializableExtra(BookBookRequest.class.getName());
        // The booking request must carry the same estimate id as the price it came from.
        assertEquals(price.getEstimateId(), req.getEstimateId());
        assertEquals(((EstimatePriceRequest) trip.getSerializableExtra(EstimatePriceRequest.class.getName())).getElat(),
                ((EstimatePriceRequest) book.getSerializableExtra(EstimatePriceRequest.class.getName())).getElat());
    }
}
