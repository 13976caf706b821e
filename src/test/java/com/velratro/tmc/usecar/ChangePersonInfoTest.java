package com.velratro.tmc.usecar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.usecar.pages.changePersonInfo.ChangePersonInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Changing a traveller's mobile returns the edited traveller with result 2323. */
@RunWith(RobolectricTestRunner.class)
public class ChangePersonInfoTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    @Test
    public void savingReturnsTheTravellerWithTheNewMobile() {
        TestUtil.login("C1001", "zhangwei", "123456");
        UserBean user = DataManager.getUser();
        ChangePersonInfoActivity act = Robolectric.buildActivity(ChangePersonInfoActivity.class,
                ChangePersonInfoActivity.launchIntent(RuntimeEnvironment.getApplication(), user)).setup().get();
        assertEquals(user.getName(), ((TextView) act.findViewById(R.id.user_name_tv)).getText().toString());
        ((EditText) act.findViewById(R.id.user_phone_et)).setText("13912345678");
        act.findViewById(R.id.save_btn).performClick();
        assertEquals(ChangePersonInfoActivity.ResultCode, shadowOf(act).getResultCode());
        UserBean back = (UserBean) shadowOf(act).getResultIntent().getSerializableExtra(UserBean.class.getSimpleName());
        assertEquals("13912345678", back.getMobile());
    }
}
