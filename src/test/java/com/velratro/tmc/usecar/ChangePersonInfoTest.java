/*
 * Checks the round trip from CarBookActivity to ChangePersonInfoActivity. The booking's traveller
 * row starts the editor, and the editor must show the same name. Saving a new mobile must set the
 * result code ChangePersonInfoActivity.ResultCode. That result is handed back to the booking by
 * hand, and the test waits until the booking's phone field shows the new number.
 */
package com.velratro.tmc.usecar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.usecar.pages.carbook.CarBookActivity;
import com.velratro.tmc.usecar.pages.changePersonInfo.ChangePersonInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Changing a traveller's mobile from the car booking: result 2323 with the edited traveller, shown in the list. */
@RunWith(RobolectricTestRunner.class)
public class ChangePersonInfoTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    @Test
    public void theTravellersNewMobileComesBackToTheBooking() {
        CarBookActivity book = Robolectric.buildActivity(CarBookActivity.class, CarTestUtil.bookIntent("zhangwei", "123456", "北京南站")).setup().get();
        TestUtil.idleUntil(() -> book.findViewById(R.id.item_psg_title) != null);
        // The name is read before leaving, so the editor can be checked to show the same
        // traveller.
        String name = ((TextView) book.findViewById(R.id.item_hotel_book_psg_name)).getText().toString();
        TestUtil.clickShown(book.findViewById(R.id.item_psg_title));
        Intent edit = shadowOf(book).getNextStartedActivity();
        assertEquals(ChangePersonInfoActivity.class.getName(), edit.getComponent().getClassName());

        ChangePersonInfoActivity act = Robolectric.buildActivity(ChangePersonInfoActivity.class, edit).setup().get();
        assertEquals(name, ((TextView) act.findViewById(R.id.user_name_tv)).getText().toString());
        ((EditText) act.findViewById(R.id.user_phone_et)).setText("13912345678");
        act.findViewById(R.id.save_btn).performClick();
        assertEquals(ChangePersonInfoActivity.ResultCode, shadowOf(act).getResultCode());
        // Robolectric does not route a finished activity's result to its caller, so the intent,
        // code and data are delivered to the booking explicitly.
        shadowOf(book).receiveResult(edit, shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
        // Polled rather than asserted once, so the check holds whether the booking updates the row
        // at once or after queued work.
        TestUtil.idleUntil(() -> "13912345678".equals(((TextView) book.findViewById(R.id.hotel_psg_phone)).getText().toString()));
    }
}
