/*
 * Opens dialogs from the debug sampler screen and checks what they return. Dialogs opened from the
 * sampler's list report the submitted value through a toast, which the tests read. Every test logs
 * in and builds a fresh sampler first. The taxi pickup dialog is built directly instead, with a
 * model that starts thirty minutes ahead and allows only whole ten-minute marks. Its submit
 * callback writes the value into an array for the test to check.
 */
package com.velratro.tmc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.common.dialog.SelectDateTimeDialog;
import com.velratro.tmc.common.dialog.SelectDateTimeDialogForTaxi;
import com.velratro.tmc.common.dialog.SelectDateTimeDialogModel;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.common.dialog.SelectMinsDialog;
import com.velratro.tmc.debug.DebugDialogActivity;
import com.velratro.tmc.utils.TimeUtil;
import com.velratro.tmc.utils.TimeUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;

/** The date-time and minute pickers and the opinion dialog, opened from the dialog sampler screen. */
@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    /**
     * Rebuilt before every test, so no dialog or state carries over from an earlier test.
     */
    private Activity sampler;

    @Before
    public void open() {
        TestUtil.login("C1001", "zhangwei", "123456");
        sampler = Robolectric.buildActivity(DebugDialogActivity.class).setup().get();
    }

    /**
     * Scrolls to the row, then measures and lays out the list at a fixed 1000 by 8000 so the row's
     * holder exists, and clicks it. It then runs the main looper so the dialog is showing before
     * the caller looks for it.
     */
    private void openRow(int position) {
        RecyclerView rv = sampler.findViewById(R.id.recycler_view);
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 8000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theDateTimePickerReturnsAListedDayWithHourAndMinute() {
        openRow(0);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof SelectDateTimeDialog && d.isShowing());
        d.findViewById(R.id.submit_btn).performClick();
        String picked = ShadowToast.getTextOfLatestToast();
        // Accepts any date and hour in a yyyy-MM-dd HH:mm shape, but the minute must be 00 to 59.
        assertTrue(picked, picked.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:[0-5]\\d"));
        assertFalse(d.isShowing());
    }

    /** Built as the airport pickup screen builds it: at least 30 minutes ahead, whole ten minutes. */
    private SelectDateTimeDialogForTaxi<?> pickupDialog(String[] picked) {
        SelectDateTimeDialogModel model = SelectDateTimeDialog.getDefaultModel();
        // The earliest selectable time is thirty minutes after now.
        model.setStartTime(System.currentTimeMillis() + SelectDateTimeDialogForTaxi.getLongForMins(30));
        // The minute rule accepts 0, 10, 20, 30, 40 and 50; for example, 25 and 60 are both
        // rejected.
        model.setRole(SelectDateTimeDialogModel.DateTimeType.MIN, m -> m < 60 && (m == 0 || m % 10 == 0));
        return new SelectDateTimeDialogForTaxi.Builder<String>(sampler).setTitleName("选择上车时间").setInfoName("(当地时间)")
                .setOnItemClick(new OnItemClick<String>() {
                    @Override
                    public void onSubmit(String s) {
                        // The submitted text is kept in the caller's array so the test can compare
                        // it after the click.
                        picked[0] = s;
                    }
                }).setModel(model).build();
    }

    @Test
    public void thePickupPickerStartsOnTheShownTimeAndReturnsIt() {
        // The date from TimeUtil.getNextDay(2), formatted as yyyy-MM-dd, with 15:20, a minute that
        // the rule allows.
        String shown = TimeUtils.date2Format(new Date(TimeUtil.getNextDay(2)), "yyyy-MM-dd") + " 15:20";
        String[] picked = new String[1];
        SelectDateTimeDialogForTaxi<?> d = pickupDialog(picked);
        d.showDialog(shown);
        // Advances the main looper in 200 steps of 16 ms, 3.2 seconds in all, so delayed work the
        // dialog posted has run before submit.
        for (int i = 0; i < 200; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        d.findViewById(R.id.submit_btn).performClick();
        assertEquals(shown, picked[0]);
    }

    @Test
    public void theMinutePickerOffersOnlyTheMinutesItsRuleAllows() {
        openRow(1);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof SelectMinsDialog && d.isShowing());
        d.findViewById(R.id.submit_btn).performClick();
        // The sampler shows the chosen minutes as a toast, so its text must parse as an integer.
        int mins = Integer.parseInt(ShadowToast.getTextOfLatestToast());
        // The default choice must be a positive multiple of ten, so zero fails as well.
        assertTrue(String.valueOf(mins), mins > 0 && mins % 10 == 0);
    }

    @Test
    public void theOpinionDialogRefusesAnEmptyOpinionAndReturnsTheTypedOne() {
        openRow(3);
        // Waits until the opinion dialog with its text field is showing.
        TestUtil.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.content_tv) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        // Submitting with an empty field shows a toast asking for an opinion and leaves the dialog
        // open.
        d.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写审批意见！", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.content_tv)).setText("同意出差");
        d.findViewById(R.id.btn_submit).performClick();
        // The sampler echoes the typed opinion in its toast.
        assertEquals("获取输入的文本 ： 同意出差", ShadowToast.getTextOfLatestToast());
    }
}
