package com.velratro.tmc.plane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.plane.PlaneInternationalQuery.PlaneInterSheetListActivity;
import com.velratro.tmc.plane.PlaneInternationalQuery.PlaneInternationalSheetQueryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** Job 5, its first steps: the inquiry form's submit checks in the code's order, and the list's way to the form. */
@RunWith(RobolectricTestRunner.class)
public class PlaneInquiryTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    @Test
    public void submitChecksTheContactThenTheCities() {
        TestUtil.login("C1001", "zhangwei", "123456");
        PlaneInternationalSheetQueryActivity form = Robolectric.buildActivity(PlaneInternationalSheetQueryActivity.class).setup().get();
        EditText name = form.findViewById(R.id.plane_international_persion_et);
        // the contact comes from the logged-in user
        assertEquals("张伟", name.getText().toString());
        name.setText("");
        form.findViewById(R.id.plane_international_submit_ll).performClick();
        assertEquals("请填写您的姓名和电话，以便我们可以及时联系您", ShadowToast.getTextOfLatestToast());

        name.setText("张伟");
        form.findViewById(R.id.plane_international_submit_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no city dialog", form.getSupportFragmentManager().findFragmentByTag("去程"));
    }

    @Test
    public void listAddsAnInquiry() {
        TestUtil.login("C1001", "zhangwei", "123456");
        PlaneInterSheetListActivity list = Robolectric.buildActivity(PlaneInterSheetListActivity.class).setup().get();
        list.findViewById(R.id.title_orderlist_add).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PlaneInternationalSheetQueryActivity.class.getName(), next.getComponent().getClassName());
    }
}
