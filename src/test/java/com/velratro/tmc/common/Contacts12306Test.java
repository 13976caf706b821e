/*
 * Tests the passenger list of the bound 12306 account. Setup deletes the account's stored session,
 * so the list call first answers 459 and the screen must log in again before the list loads.
 * runUntil advances the main looper's clock so the screen's delayed retry actually runs. delete
 * lays out the RecyclerView so a row's delete button exists to click. The second test stores a
 * wrong password, so the re-login fails and leads to the account check screen.
 */
package com.velratro.tmc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.common.bean.CommonTravelerResponse;
import com.velratro.tmc.common.page.contacts12306.ContactsListFor12306Activity;
import com.velratro.tmc.server.Store;
import com.velratro.tmc.server.TestServer;
import com.velratro.tmc.train.activity.Revise12306Activity;
import com.velratro.tmc.train.activity.UnBinding12306Activity;
import com.velratro.tmc.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The 12306 passengers of the bound account: list (with the re-login on 459), delete, and the error dialog. */
@RunWith(RobolectricTestRunner.class)
public class Contacts12306Test {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    @Before
    public void loginAndExpireThe12306Session() {
        TestUtil.login("C1001", "zhangwei", "123456"); // with the account bound in the seed
        // the 12306 session has run out: the list call answers 459 first
        TestServer.store().withTable("common_12306_sessions", t -> t.removeIf(s -> "zhangwei12306".equals(Store.str(s, "account"))));
    }

    /** Like TestUtil.idleUntil, but lets the app's clock run too (the presenter waits a second before it retries). */
    static void runUntil(BooleanSupplier cond) {
        // Runs at most 500 rounds of 100 ms looper time, which is 50 s of app time; the short real
        // sleep gives the server's threads time to answer.
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails with a message if the condition still does not hold after the last round.
        assertTrue("timed out waiting", cond.getAsBoolean());
    }

    static List<String> names(ContactsListFor12306Activity a) {
        List<String> out = new ArrayList<>();
        // Each item of the screen's list is expected to be a CommonTravelerResponse.
        for (Object o : a.getItems()) out.add(((CommonTravelerResponse) o).getPassengerName());
        return out;
    }

    static void delete(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.contactsRv);
        // A zero measure spec (unspecified) plus a fixed 1000x3000 layout creates the rows;
        // without a layout, findViewHolderForAdapterPosition finds no holder.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_delete).performClick();
    }

    @Test
    public void listAfterReLoginThenDeleteAPassengerButNotOneself() {
        // opened from the 12306 account screen's 12306乘客 row
        Activity account = Robolectric.buildActivity(UnBinding12306Activity.class).setup().get();
        TestUtil.clickShown(account.findViewById(R.id.train_12306_passengers_click));
        Intent open = shadowOf(account).getNextStartedActivity();
        assertEquals(ContactsListFor12306Activity.class.getName(), open.getComponent().getClassName());
        ContactsListFor12306Activity a = Robolectric.buildActivity(ContactsListFor12306Activity.class, open).setup().get();
        // The list loads three passengers only after the re-login succeeds.
        runUntil(() -> a.getItems().size() == 3);
        assertEquals("张伟", names(a).get(0));
        assertTrue(names(a).contains("陈静"));

        // Position 0 is the account holder, so deleting it is refused with a toast.
        delete(a, 0);
        runUntil(() -> "本人或不存在的联系人不能删除".equals(ShadowToast.getTextOfLatestToast()));
        // Uses the index in getItems as the adapter position, so both must be in the same order.
        delete(a, names(a).indexOf("陈静"));
        runUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && a.getItems().size() == 2);
        assertTrue(names(a).contains("张伟"));
        assertTrue(!names(a).contains("陈静"));
    }

    @Test
    public void aFailedReLoginShowsThe12306ErrorDialogThatLeadsToTheAccountCheck() {
        // The stored password the screen uses for re-login is set to a wrong value.
        SPUtils.put(RuntimeEnvironment.getApplication(), "bindingpsw", "wrong");
        ContactsListFor12306Activity a = Robolectric.buildActivity(ContactsListFor12306Activity.class).setup().get();
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("12306账号或密码错误，请重新核验",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_message)).getText().toString());
        // After the failed re-login the list stays empty.
        assertTrue(a.getItems().isEmpty());
        // The dialog's left button opens Revise12306Activity with isBook set to true.
        ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_left).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Revise12306Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isBook", false));
    }
}
