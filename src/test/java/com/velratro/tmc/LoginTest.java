package com.velratro.tmc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.velratro.tmc.index.IndexActivity;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: logging in against the server stores the user and the prefs the app reads, then opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    @Test
    public void loginStoresTheUserAndOpensTheHomeScreen() {
        Intent next = TestUtil.login("C1001", "zhangwei", "123456");
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2001, DataManager.getUser().getId());
        assertEquals("C1001", SPUtils.get(RuntimeEnvironment.getApplication(), "cardnum", ""));
    }
}
