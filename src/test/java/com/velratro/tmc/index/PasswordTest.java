/*
 * Changes and resets passwords through UpdatePasswordActivity and FindPasswordActivity, then
 * proves the result by logging in against the test server. Any test that changes a stored password
 * puts the seeded hash back in a finally block, because the server's store outlives each test.
 * Logins go through helpers that first turn off auto-login, so a saved login from an earlier test
 * cannot skip the check.
 */
package com.velratro.tmc.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.common.LoginActivity;
import com.velratro.tmc.personalcenter.FindPasswordActivity;
import com.velratro.tmc.personalcenter.activity.updatePassword.UpdatePasswordActivity;
import com.velratro.tmc.server.TestServer;
import com.velratro.tmc.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Changing and resetting the password; the server keeps the new one. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    /**
     * Each call builds a fresh update screen, fills in current, new and repeated passwords, and
     * clicks. The screen is returned so callers can read its toast or watch it finish.
     */
    private static Activity typePasswords(String now, String pw, String re) {
        Activity a = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.nowPwEdit)).setText(now);
        ((TextView) a.findViewById(R.id.pwEdit)).setText(pw);
        ((TextView) a.findViewById(R.id.reEdit)).setText(re);
        a.findViewById(R.id.update_password_btn).performClick();
        return a;
    }

    /** Puts back an employee's seeded password (the server keeps the hash it was last given). */
    private static void restore(int id, String user, String card, String password) {
        // The arguments go to passwordHash in the order user, card, password.
        TestServer.store().setEmployeeField(id, "passhash", LoginActivity.passwordHash(user, card, password));
    }

    /** Logs in anew: the auto-login a former login keeps is turned off first. */
    static Intent login(String card, String user, String password) {
        SPUtils.put(RuntimeEnvironment.getApplication(), LoginActivity.AUTO_LOGIN, false);
        return TestUtil.login(card, user, password);
    }

    private static boolean loginFails(String card, String user, String password) {
        // Resetting first means only a toast from this attempt counts. The wait ends on either a
        // toast or a started screen, and any toast is treated as a failed login.
        ShadowToast.reset();
        SPUtils.put(RuntimeEnvironment.getApplication(), LoginActivity.AUTO_LOGIN, false);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_cardnum_et)).setText(card);
        ((TextView) login.findViewById(R.id.login_username_et)).setText(user);
        ((TextView) login.findViewById(R.id.login_password_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        TestUtil.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(login).getNextStartedActivity() != null);
        return ShadowToast.getTextOfLatestToast() != null;
    }

    @Test
    public void changedPasswordReplacesTheOldOne() {
        TestUtil.login("C1001", "lina", "654321");
        // The finally block restores employee 2002's seeded hash even when an assertion fails.
        // Without it, later logins with the old password would break.
        try {
            Activity a = typePasswords("654321", "newpass7", "newpass7");
            // The screen finishing is what shows the change was accepted.
            TestUtil.idleUntil(a::isFinishing);
            assertTrue(loginFails("C1001", "lina", "654321"));
            assertEquals(IndexActivity.class.getName(), login("C1001", "lina", "newpass7").getComponent().getClassName());
        } finally {
            restore(2002, "lina", "C1001", "654321");
        }
    }

    @Test
    public void passwordChecksComeInTheCodesOrder() {
        TestUtil.login("C1001", "lina", "654321");
        // "ab"/"cd" is both too short and mismatched, yet the length message wins, so the length
        // check comes first. The second pair has valid lengths and tests only the mismatch.
        Activity a = typePasswords("654321", "ab", "cd");
        assertEquals("请输入数字或英文字母6-16位", ShadowToast.getTextOfLatestToast());
        a = typePasswords("654321", "abcdef1", "abcdef2");
        assertEquals("新密码和确认密码输入的不相同", ShadowToast.getTextOfLatestToast());
        a = typePasswords("000000", "abcdef1", "abcdef1");
        // The reset comes after the third click, so the wait ends only on a later toast, from the
        // server refusing the wrong current password.
        ShadowToast.reset();
        TestUtil.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(a.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSentCode() {
        // The extras "kahao" and "username" give the card number and user name to the reset
        // screen.
        Intent i = new Intent().putExtra("kahao", "C1002").putExtra("username", "wangfang");
        Activity a = Robolectric.buildActivity(FindPasswordActivity.class, i).setup().get();
        TextView tel = a.findViewById(R.id.find_psw_tel);
        TestUtil.idleUntil(() -> tel.length() > 0);
        // The phone number shown is masked.
        assertEquals("139****9001", tel.getText().toString());
        a.findViewById(R.id.find_psw_obtain_code).performClick();
        // The server keeps the sent code under employee 2101. The looper idle afterwards lets the
        // app handle the send reply before the code is typed.
        TestUtil.idleUntil(() -> TestServer.store().verifyCode(2101) != null);
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) a.findViewById(R.id.find_psw_code)).setText(TestServer.store().verifyCode(2101));
        ((TextView) a.findViewById(R.id.find_psw_new_password)).setText("reset99");
        // As with the change test, the seeded password is put back whatever the outcome.
        try {
            a.findViewById(R.id.find_psw_commit).performClick();
            TestUtil.idleUntil(a::isFinishing);
            assertEquals(IndexActivity.class.getName(), login("C1002", "wangfang", "reset99").getComponent().getClassName());
        } finally {
            restore(2101, "wangfang", "C1002", "888888");
        }
    }

    @Test
    public void anUnknownUserCannotResetAndTheScreenCloses() {
        Intent i = new Intent().putExtra("kahao", "C1002").putExtra("username", "nobody");
        Activity a = Robolectric.buildActivity(FindPasswordActivity.class, i).setup().get();
        // For an unknown user the screen closes by itself and starts nothing.
        TestUtil.idleUntil(a::isFinishing);
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
