/*
 * Exercises the certificate list and the certificate edit screen against the test server. The
 * tests change the identity card's number, reject a number of the wrong length, and add a pass
 * with the default switch turned off. openIdCard finds the row whose certtype is "1", clicks its
 * card and opens the screen that click starts. awaitTypes then waits until the type field reads
 * 身份证, which shows the types have loaded. After a save, the tests pause and resume the list
 * controller, then wait for the change to appear in the adapter's Certificate items.
 */
package com.velratro.tmc.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.personalcenter.activity.CertificatesInfoActivity;
import com.velratro.tmc.personalcenter.activity.CertificatesListActivity;
import com.velratro.tmc.personalcenter.bean.Certificate;
import com.velratro.tmc.views.ItemViewYCCertificates;
import com.suke.widget.SwitchButton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/** My certificates: the list, changing one through the certificate screen, the number rule. */
@RunWith(RobolectricTestRunner.class)
public class CertificatesTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    private static List<Certificate> certs(RecyclerView rv) {
        List<Certificate> out = new ArrayList<>();
        for (Object o : ((MultiTypeAdapter) rv.getAdapter()).getItems()) out.add((Certificate) o);
        return out;
    }

    /** Opens the list, clicks the identity card's row and returns the certificate screen it starts. */
    private static CertificatesInfoActivity openIdCard(ActivityController<CertificatesListActivity> c) {
        RecyclerView rv = c.get().findViewById(R.id.certificates_list_rv);
        TestUtil.idleUntil(() -> !certs(rv).isEmpty());
        int pos = -1;
        // Keeps the last row whose certtype is "1"; if no row matches, pos stays -1 and no view
        // holder is found for it.
        for (int i = 0; i < certs(rv).size(); i++) if ("1".equals(certs(rv).get(i).getCerttype())) pos = i;
        rv.measure(1080, 1920);
        // The RecyclerView has no view holders until it is measured and laid out, so the row could
        // not be clicked without this.
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.card).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CertificatesInfoActivity.class.getName(), next.getComponent().getClassName());
        CertificatesInfoActivity info = Pc.open(CertificatesInfoActivity.class, next);
        awaitTypes(info);
        return info;
    }

    /** Waits until the certificate types have come: the screen then names the identity card 身份证. */
    private static void awaitTypes(CertificatesInfoActivity info) {
        TestUtil.idleUntil(() -> "身份证".equals(((ItemViewYCCertificates) info.findViewById(R.id.id_card_type_item)).getContent()));
    }

    @Test
    public void changeTheIdCardNumberAndSeeItListed() {
        TestUtil.login("C1003", "liuyang", "123456"); // no stored certificate: the one of his employee record is listed
        ActivityController<CertificatesListActivity> c = Robolectric.buildActivity(CertificatesListActivity.class).setup();
        CertificatesInfoActivity info = openIdCard(c);
        // nanoTime % 9000 plus 1000 gives a four-digit suffix when nanoTime is non-negative; a
        // remainder of 1234, for example, gives 2234. The number then has 18 characters and
        // changes from run to run.
        String no = "44010119800915" + (1000 + (int) (System.nanoTime() % 9000));
        ((ItemViewYCCertificates) info.findViewById(R.id.id_card_item)).getEt().setText(no);
        info.findViewById(R.id.save_btn).performClick();
        // A successful save finishes the screen, and the success toast is checked after that.
        TestUtil.idleUntil(info::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the list is followed by a wait for the new number, so the list has
        // to show it after resuming.
        c.pause().resume();
        RecyclerView rv = c.get().findViewById(R.id.certificates_list_rv);
        TestUtil.idleUntil(() -> certs(rv).stream().anyMatch(x -> no.equals(x.getCertificate())));
    }

    @Test
    public void anIdCardNumberOfWrongLengthIsNotSaved() {
        TestUtil.login("C1002", "wangfang", "888888");
        ActivityController<CertificatesListActivity> c = Robolectric.buildActivity(CertificatesListActivity.class).setup();
        CertificatesInfoActivity info = openIdCard(c);
        ((ItemViewYCCertificates) info.findViewById(R.id.id_card_item)).getEt().setText("3101011990");
        info.findViewById(R.id.save_btn).performClick();
        Pc.idle();
        // A ten-character number is answered with a toast, and the screen stays open, so nothing
        // was saved.
        assertEquals("请填写正确的身份证号码", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
    }

    @Test
    public void addAPassToHongKongAndMacaoAndSeeItListedWhileTheIdCardStaysTheDefault() {
        TestUtil.login("C1003", "chenjing", "123456"); // beside the certificate of her employee record
        ActivityController<CertificatesListActivity> c = Robolectric.buildActivity(CertificatesListActivity.class).setup();
        RecyclerView listed = c.get().findViewById(R.id.certificates_list_rv);
        TestUtil.idleUntil(() -> !certs(listed).isEmpty());
        TestUtil.clickShown(c.get().findViewById(R.id.certificates_list_add));
        CertificatesInfoActivity info = Pc.open(CertificatesInfoActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        awaitTypes(info);
        // beside the user's other certificates the form offers 设为默认证件 (on); the user taps it off
        SwitchButton makeDefault = info.findViewById(R.id.set_defult_btn);
        TestUtil.clickShown(makeDefault); // shown inside the window; the switch itself answers the tap
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            makeDefault.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, makeDefault.getWidth() / 2f, makeDefault.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its slide
        // The switch must read off before saving, so the new pass is saved as not the default.
        assertFalse(makeDefault.isChecked());
        // The type item opens a dialog whose RecyclerView must be measured and laid out before its
        // rows exist as children.
        info.findViewById(R.id.id_card_type_item).performClick();
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.bottom_list);
        types.measure(1080, 1920);
        types.layout(0, 0, 1080, 1920);
        for (int i = 0; i < types.getChildCount(); i++) {
            TextView row = types.getChildAt(i).findViewById(R.id.textView);
            // Clicks whichever laid-out row is labelled 港澳通行证.
            if ("港澳通行证".equals(row.getText().toString())) types.getChildAt(i).performClick();
        }
        ((ItemViewYCCertificates) info.findViewById(R.id.id_card_name_item)).getEt().setText("陈静");
        ((ItemViewYCCertificates) info.findViewById(R.id.id_card_item)).getEt().setText("C70881234");
        // Clears earlier toasts, so the wait below can only end on this save's toast or on the
        // screen finishing.
        ShadowToast.reset();
        info.findViewById(R.id.save_btn).performClick();
        // Waits for either outcome, so a refused save shows up as a wrong toast in the assertion
        // rather than as a timeout.
        TestUtil.idleUntil(() -> info.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());

        c.pause().resume();
        RecyclerView rv = c.get().findViewById(R.id.certificates_list_rv);
        TestUtil.idleUntil(() -> certs(rv).stream().anyMatch(x -> "C70881234".equals(x.getCertificate()) && "陈静".equals(x.getUsername())));
        // Each listed certificate must be the default exactly when it is the identity card
        // (certtype "1"); the pass saved with the switch off therefore did not take over the
        // default. The type name is used as the failure message.
        for (Certificate x : certs(rv)) assertEquals(x.getCerttypeName(), "1".equals(x.getCerttype()), x.isDefult());
    }
}
