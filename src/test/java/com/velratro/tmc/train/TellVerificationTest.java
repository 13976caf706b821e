/*
 * Tests the 12306 phone check of a traveller. `TellVerificationActivity` receives a `UserBean`
 * under its class name, asks the server about that traveller, shows 待核验 or 已通过, and for a pending
 * phone shows a six-digit code. The screen returns the updated bean with result code 2233. Its two
 * SMS buttons start ACTION_SENDTO intents: one addressed to 12306, and one with no recipient for
 * the booker to forward. The last test reaches the same screen from a passenger row of
 * `TrainBookActivity` and feeds the result back with `receiveResult`.
 */
package com.velratro.tmc.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.train.activity.Binding12306Activity;
import com.velratro.tmc.train.activity.TellVerificationActivity;
import com.velratro.tmc.train.activity.TrainBookActivity;
import com.velratro.tmc.train.bean.TrainListBean;
import com.velratro.tmc.train.bean.UserBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 12306 phone verification of a traveller, as the bound account of the booker has it. */
@RunWith(RobolectricTestRunner.class)
public class TellVerificationTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    /**
     * Reading through the decor view lets activities and single list rows share the `View`
     * overload at the end of the class.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void pendingPhoneCheckShowsTheCodeAndBothSmsButtonsSendIt() {
        TestUtil.login("C1001", "zhangwei", "123456");
        // In the server seed, traveller 2002's phone is still pending, so this traveller gets a
        // code; Gson builds the bean from the JSON fields.
        UserBean traveller = new Gson().fromJson("{\"id\":2002,\"name\":\"李娜\",\"certtype\":\"1\","
                + "\"certno\":\"110101199207080022\",\"mobile\":\"13800138002\"}", UserBean.class);
        // The extra key is the bean's class name, the same key the screen reads from and writes
        // its result under.
        Intent start = new Intent().putExtra(UserBean.class.getName(), traveller);
        Activity a = Robolectric.buildActivity(TellVerificationActivity.class, start).setup().get();
        // The code arrives after the server answers, so the test waits for non-empty text.
        TestUtil.idleUntil(() -> text(a, R.id.vCodeTv).length() > 0);

        String code = text(a, R.id.vCodeTv);
        // The code is checked to be exactly six digits, for example "123456".
        assertTrue(code, code.matches("\\d{6}"));
        assertEquals("待核验", text(a, R.id.tellVerifTv));
        // The result is set while the screen stays open, carrying the traveller with identity
        // verified but phone not yet verified.
        assertEquals(2233, shadowOf(a).getResultCode());
        UserBean back = (UserBean) shadowOf(a).getResultIntent().getSerializableExtra(UserBean.class.getName());
        assertTrue(back.isVerification());
        assertFalse(back.isTellVerification());

        a.findViewById(R.id.selfSendBtn).performClick();
        Intent self = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, self.getAction());
        // The self-send SMS goes to 12306 with the bare code as its body.
        assertEquals("smsto:12306", self.getDataString());
        assertEquals(code, self.getStringExtra("sms_body"));

        a.findViewById(R.id.otherSendBtn).performClick();
        Intent other = shadowOf(a).getNextStartedActivity();
        // The forwarding SMS has no recipient; its body names the logged-in booker, quotes the
        // traveller's mobile and brackets the code as 【code】.
        assertEquals("smsto:", other.getDataString());
        String body = other.getStringExtra("sms_body");
        assertTrue(body, body.startsWith("张伟 正在帮你订火车票") && body.contains("13800138002") && body.contains("【" + code + "】"));
    }

    @Test
    public void aVerifiedPhoneNeedsNoCode() {
        TestUtil.login("C1001", "zhangwei", "123456");
        // Traveller 2001's phone is already verified in the seed, so no code is shown.
        UserBean traveller = new Gson().fromJson("{\"id\":2001,\"name\":\"张伟\",\"certtype\":\"1\","
                + "\"certno\":\"110101198503120011\",\"mobile\":\"13800138001\"}", UserBean.class);
        Intent start = new Intent().putExtra(UserBean.class.getName(), traveller);
        Activity a = Robolectric.buildActivity(TellVerificationActivity.class, start).setup().get();
        // the screen shows 待核验 until the answer comes
        TestUtil.idleUntil(() -> "已通过".equals(text(a, R.id.tellVerifTv)));
        assertEquals("", text(a, R.id.vCodeTv));
    }

    @Test
    public void theBookingsTravellerRowOpensTheVerificationAndTakesItsResult() {
        // Logs in as lina and binds her 12306 account, so the phone check follows the booker's
        // bound account.
        TestUtil.login("C1001", "lina", "654321");
        Account12306Test.submit(Binding12306Activity.class, "lina12306", "rail8888");
        TrainListBean.TrainsBean train = new Gson().fromJson("{\"trainNo\":\"G7\",\"fromStation\":\"上海虹桥\",\"toStation\":\"北京南\","
                + "\"travelTime\":\"2027-01-20\",\"arrivalTime\":\"2027-01-20\",\"seats\":[{\"name\":\"二等座\",\"price\":598,\"num\":15}]}",
                TrainListBean.TrainsBean.class);
        Intent start = new Intent().putExtra(TrainBookActivity.EXTRA_TRAIN, train).putExtra(TrainBookActivity.EXTRA_SEAT, "二等座");
        TrainBookActivity book = Robolectric.buildActivity(TrainBookActivity.class, start).setup().get();
        ListView psgs = book.findViewById(R.id.train_book_psg_lv);
        // A row built fresh by the adapter shows 已通过 only once the traveller's identity check has
        // come back.
        TestUtil.idleUntil(() -> "已通过".equals(text(psgs.getAdapter().getView(0, null, psgs), R.id.verificationTv)));
        // Running the main looper lets the ListView lay out its children, so `getChildAt(0)`
        // returns a real row.
        shadowOf(Looper.getMainLooper()).idle();
        View row = psgs.getChildAt(0);
        assertEquals("待核验", text(row, R.id.telVerificationTv));

        TestUtil.clickShown(row.findViewById(R.id.telVerificationTv));
        Intent open = shadowOf(book).getNextStartedActivity();
        assertEquals(TellVerificationActivity.class.getName(), open.getComponent().getClassName());
        // The first passenger row holds traveller 2002, whose phone is still pending.
        assertEquals(2002, ((UserBean) open.getSerializableExtra(UserBean.class.getName())).getId());
        Activity tell = Robolectric.buildActivity(TellVerificationActivity.class, open).setup().get();
        TestUtil.idleUntil(() -> text(tell, R.id.vCodeTv).length() > 0);
        // Hands the verification screen's result code and intent back to the booking screen as its
        // activity result.
        shadowOf(book).receiveResult(open, shadowOf(tell).getResultCode(), shadowOf(tell).getResultIntent());
        // The returned bean still has phone verification false, so a freshly built row keeps 待核验.
        assertEquals("待核验", text(psgs.getAdapter().getView(0, null, psgs), R.id.telVerificationTv));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
