/*
 * Robolectric tests that drive the 12306 binding, revise and unbind screens against the test
 * server and check the toasts, result codes and stored preferences they leave behind. `submit`
 * fills the account and password fields shared by the binding and revise screens, clicks confirm
 * and waits until the screen finishes or a toast appears. `unbind` confirms the unbind dialog and
 * waits for its toast. Every test logs in through `TestUtil` first, and each test that needs a
 * bound account binds it itself before acting.
 */
package com.velratro.tmc.train;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.train.activity.Binding12306Activity;
import com.velratro.tmc.train.activity.Revise12306Activity;
import com.velratro.tmc.train.activity.UnBinding12306Activity;
import com.velratro.tmc.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The 12306 account: bind, revise, unbind, and the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class Account12306Test {

    /**
     * The server is started once for the whole class, before any test runs.
     */
    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    private static String pref(String key) {
        // A missing key comes back as "", so a cleared binding compares equal to "".
        return (String) SPUtils.get(RuntimeEnvironment.getApplication(), key, "");
    }

    /** Types the account and password into the binding (or revise) screen and confirms. */
    static Activity submit(Class<? extends Activity> screen, String account, String psw) {
        // `setup()` runs the activity through create, start and resume, so its views exist before
        // they are filled.
        Activity a = Robolectric.buildActivity(screen).setup().get();
        EditText accountEt = a.findViewById(R.id.binding_12306_account_et);
        // The revise screen is driven through this same helper, so it must carry these view ids
        // too.
        accountEt.setText(account);
        ((EditText) a.findViewById(R.id.binding_12306_psw_et)).setText(psw);
        // Clearing the last toast makes the wait below react only to a toast raised by this click.
        ShadowToast.reset();
        a.findViewById(R.id.binding_12306_confirm).performClick();
        // The wait ends on either outcome: a successful bind finishes the screen, and a refusal
        // shows a toast instead, so a refused password does not stall the wait.
        TestUtil.idleUntil(() -> a.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return a;
    }

    /** Opens the unbind screen, confirms the dialog and waits for the outcome. */
    private static Activity unbind() {
        Activity a = Robolectric.buildActivity(UnBinding12306Activity.class).setup().get();
        a.findViewById(R.id.train_unBinding_click_confirm).performClick();
        // The confirm click shows a dialog, so it is fetched as the latest dialog only after that
        // click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reset before the dialog's confirm, so the wait needs a toast from the unbind request
        // itself.
        ShadowToast.reset();
        dialog.findViewById(R.id.my_dialog_right).performClick();
        // Success and refusal both show a toast, so the toast alone ends the wait.
        TestUtil.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return a;
    }

    @Test
    public void bindingKeepsTheAccountAndAWrongPasswordIsRefused() {
        TestUtil.login("C1002", "wangfang", "888888");
        Activity wrong = submit(Binding12306Activity.class, "wangfang12306", "nope");
        assertEquals("12306账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused password leaves the binding screen open.
        assertEquals(false, wrong.isFinishing());

        Activity a = submit(Binding12306Activity.class, "wangfang12306", "rail6666");
        // A successful bind sets RESULT_OK and saves both the account and the password in
        // preferences.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("wangfang12306", pref("bindingaccount"));
        assertEquals("rail6666", pref("bindingpsw"));
    }

    @Test
    public void reviseStartsFromTheBoundAccountAndSwitchesIt() {
        TestUtil.login("C1002", "wangfang", "888888");
        // Binds first, so the revise screen has an account to show in its field.
        submit(Binding12306Activity.class, "wangfang12306", "rail6666");
        Activity shown = Robolectric.buildActivity(Revise12306Activity.class).setup().get();
        assertEquals("wangfang12306", ((TextView) shown.findViewById(R.id.binding_12306_account_et)).getText().toString());

        submit(Revise12306Activity.class, "lina12306", "rail8888");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("lina12306", pref("bindingaccount"));
    }

    @Test
    public void unbindClearsTheAccountAndReturnsToBinding() {
        TestUtil.login("C1002", "wangfang", "888888");
        submit(Binding12306Activity.class, "wangfang12306", "rail6666");
        Activity shown = Robolectric.buildActivity(UnBinding12306Activity.class).setup().get();
        assertEquals("wangfang12306", ((TextView) shown.findViewById(R.id.unbinding_12306_account_tv)).getText().toString());
        // After a successful unbind, both preference keys read back as "" and the screen starts
        // the binding screen.
        Activity a = unbind();
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", pref("bindingaccount"));
        assertEquals("", pref("bindingpsw"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Binding12306Activity.class.getName(), next.getComponent().getClassName());
        // nothing is bound on the server any more
        unbind();
        // Unbinding a second time is refused by the server.
        assertEquals("您尚未绑定12306账号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unbindIsRefusedWhileATicketIsStillToTravel() {
        // This user's seed already has a bound account and an order that has not yet travelled.
        TestUtil.login("C1001", "zhangwei", "123456");
        // the login answer gives the account bound in the seed
        assertEquals("zhangwei12306", pref("bindingaccount"));
        assertEquals("rail2026", pref("bindingpsw"));
        Activity a = unbind();
        // The refusal names the blocking order, and the stored binding stays as it was.
        assertEquals("您有未出行的火车票订单（T202612200001），暂不能解绑12306账号", ShadowToast.getTextOfLatestToast());
        assertEquals("zhangwei12306", pref("bindingaccount"));
        assertEquals(false, a.isFinishing());
    }
}
