/*
 * Tests the passenger fragment of the booking screens, hosted in a bare activity. The fragment
 * starts with the logged-in user, and its add button opens the picker with the current selection
 * and origin. The picker's result is fed back so the fragment appends a traveller and reports the
 * new list to its size listener. Company settings must already be in shared preferences, so the
 * home screen is built after login and the test waits for them. A cap of two then makes a third
 * add fail with a toast.
 */
package com.velratro.tmc.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.index.IndexActivity;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.train.bean.ComSettingBean;
import com.velratro.tmc.utils.SpUtil;
import org.robolectric.RuntimeEnvironment;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.views.psg.PSGFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The passenger block of the booking screens: starts with the user, adds people through the picker up to its cap. */
@RunWith(RobolectricTestRunner.class)
public class PassengerFragmentTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void addPeopleThroughThePickerUpToTheCap() {
        // the home page stores the company settings the passenger rows read
        Intent home = TestUtil.login("C1001", "zhangwei", "123456");
        Robolectric.buildActivity(IndexActivity.class, home).setup();
        TestUtil.idleUntil(() -> SpUtil.getObject(RuntimeEnvironment.getApplication(), ComSettingBean.class) != null);
        // A plain AppCompatActivity is enough to host the fragment. commitNow attaches it at once,
        // so its view and data exist for the assertions that follow.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<List<UserBean>> reported = new ArrayList<>();
        PSGFragment psg = PSGFragment.newInstance(true);
        // Copies each reported list, so each recorded snapshot keeps the size it had when
        // reported, even if that list object changes later.
        psg.setPsgSizeChengeAction(l -> reported.add(new ArrayList<>(l)));
        // With the user already in the list, a cap of two leaves room for one more traveller.
        psg.setMaxCount(2);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, psg).commitNow();

        // Before any pick, the only row is the logged-in user.
        assertEquals(1, psg.getDatas().size());
        assertEquals(DataManager.getUser().getId(), psg.getDatas().get(0).getId());
        Button add = psg.getView().findViewById(R.id.add_people_btn);
        assertEquals("乘车人", add.getText().toString());
        add.performClick();
        Intent toPicker = shadowOf(host).getNextStartedActivity();
        assertEquals(PassengerListNewActivity.class.getName(), toPicker.getComponent().getClassName());
        Bundle b = toPicker.getBundleExtra("bundle");
        // The fragment made by newInstance(true) tags its picker request with the taxi origin.
        assertEquals("taxi", b.getString("from"));

        // the picker opens with the user already chosen and a cap of 2
        PassengerListNewActivity picker = Robolectric.buildActivity(PassengerListNewActivity.class, toPicker).setup().get();
        // The picker opens with the fragment's current traveller already counted as selected.
        assertEquals("已选择(1)", ((android.widget.TextView) picker.findViewById(R.id.selected_person_num)).getText().toString());
        ((android.widget.EditText) picker.findViewById(R.id.et_psg_list_search)).setText("陈静");
        // Action 1 and key 66 are ACTION_UP and KEYCODE_ENTER, the same key release that
        // PassengerPickerTest.search sends to start a search.
        picker.findViewById(R.id.et_psg_list_search).dispatchKeyEvent(new android.view.KeyEvent(1, 66));
        TestUtil.idleUntil(() -> PassengerPickerTest.hasRow(picker, "陈静"));
        PassengerPickerTest.clickRow(picker, "陈静");
        picker.findViewById(R.id.psg_list_sure).performClick();
        // Delivers the picker's result code and intent to the host activity. The fragment's list
        // only grows after this hand-back.
        shadowOf(host).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals(2, psg.getDatas().size());
        assertEquals("陈静", psg.getDatas().get(1).getName());
        // The last size report matches the fragment's two travellers.
        assertEquals(2, reported.get(reported.size() - 1).size());
        // At the cap of two, the add button shows a toast instead of opening the picker.
        add.performClick();
        assertEquals("最多允许添加2位乘客", ShadowToast.getTextOfLatestToast());
    }
}
