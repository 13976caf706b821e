/*
 * Drives the traveller edit screen in two modes against the in-process test server. Opened with
 * the booking flag, its confirm button posts an OrderEmpEvent and closes without changing the
 * stored employee. Opened from the picker row's edit button, it saves the change, but first the
 * server reports a birthday conflict and the screen asks the user to settle it. Each test logs in
 * first. Events on the default EventBus reach the list only while this instance is registered,
 * which is just around the confirm click.
 */
package com.velratro.tmc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.personalcenter.bean.OrderEmpEvent;
import com.velratro.tmc.server.Store;
import com.velratro.tmc.server.TestServer;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.views.ItemViewYCCertificates;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Editing a traveller: booking mode hands the change back, profile mode saves it (with the 411 birthday choice). */
@RunWith(RobolectricTestRunner.class)
public class EditEmployeeTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    /**
     * Filled by onEdit only while this object is registered on the bus. JUnit makes a new instance
     * for each test method, so the list starts empty in every test.
     */
    private final List<OrderEmpEvent> events = new ArrayList<>();

    @Subscribe
    public void onEdit(OrderEmpEvent e) {
        events.add(e);
    }

    @Before
    public void login() {
        TestUtil.login("C1001", "zhangwei", "123456");
    }

    /**
     * The result type is inferred through findViewById's generic signature, so a view of another
     * type fails with ClassCastException where it is used.
     */
    static ItemViewYCCertificates field(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Reads the mobile straight from the test server's employee record, so assertions check what
     * was saved rather than what the screen shows.
     */
    static String storedMobile(int id) {
        return Store.str(TestServer.store().employee(id), "mobile");
    }

    @Test
    public void bookingModeHandsTheChangeBackWithoutAServerCall() {
        PassengerListNewActivity picker = PassengerPickerTest.search("刘洋");
        UserBean bean = (UserBean) PassengerPickerTest.rows(picker).getAdapter().getItem(0);
        // Captured before editing, so the test can prove at the end that booking mode left the
        // server record as it was.
        String before = storedMobile(bean.getId());
        Intent intent = new Intent().putExtra("bean", bean).putExtra("bookFlag", true);
        Activity edit = Robolectric.buildActivity(EditEmployeeInfoActivity.class, intent).setup().get();
        // Waits until the form shows the bean's certificate number, which proves the traveller's
        // data reached the screen before it is edited.
        TestUtil.idleUntil(() -> "440101198102111011".equals(field(edit, R.id.edit_employee_cerno).getContent()));
        // In booking mode the confirm button carries the replace label instead of a save label.
        assertEquals("更换", ((TextView) edit.findViewById(R.id.edit_employee_sure)).getText().toString());

        field(edit, R.id.edit_employee_tel).setContent("13911112222");
        // Registered only around the click, so the list holds just the event from this confirm.
        // The finally block unregisters even if the click throws, so no stale subscriber stays on
        // the shared bus.
        EventBus.getDefault().register(this);
        try {
            edit.findViewById(R.id.edit_employee_sure).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(edit.isFinishing());
        assertEquals(1, events.size());
        assertEquals("13911112222", events.get(0).getInfo().getMobile());
        // The event carries the edited bean's id, as a string, in its old-info field.
        assertEquals(String.valueOf(bean.getId()), events.get(0).getOldInfo());
        // No save reached the server: the stored mobile still equals the value read before the
        // edit.
        assertEquals(before, storedMobile(bean.getId()));
    }

    @Test
    public void profileModeSavesAfterTheBirthdayMismatchIsSettled() {
        PassengerListNewActivity picker = PassengerPickerTest.search("孙悦");
        ListView rows = PassengerPickerTest.rows(picker);
        // Builds the first row's view straight from the adapter and clicks its edit button. That
        // starts the edit screen, and the started intent is then replayed to build it.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_emp_edit).performClick();
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(EditEmployeeInfoActivity.class.getName(), intent.getComponent().getClassName());
        Activity edit = Robolectric.buildActivity(EditEmployeeInfoActivity.class, intent).setup().get();
        // Waits for the birthday loaded from the server, so the later mismatch comes from the
        // stored passport and not from an empty field.
        TestUtil.idleUntil(() -> "19880918".equals(field(edit, R.id.edit_employee_birthday).getContent()));

        // A random tail from 1000 to 9999 makes the number differ from what an earlier run stored,
        // so the not-equals check below means something. For example, nextInt returning 234 gives
        // 13700001234.
        String mobile = "1370000" + (1000 + new Random().nextInt(9000));
        field(edit, R.id.edit_employee_tel).setContent(mobile);
        edit.findViewById(R.id.edit_employee_sure).performClick();
        // the passport on record has another birthday: the server answers 411 and the screen asks which is right
        TestUtil.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.bottom_list) != null);
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals("出生日期不一致,请选择正确日期", ((TextView) choice.findViewById(R.id.title_tv)).getText().toString());
        RecyclerView list = choice.findViewById(R.id.bottom_list);
        // The choice list offers exactly two birthdays, one per source.
        assertEquals(2, list.getAdapter().getItemCount());
        // No layout pass has run here, so the list is measured and laid out by hand. Without it,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView editing = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv);
        assertTrue(editing.getText().toString().startsWith("（正在编辑的证件）"));
        // While the choice is still open, nothing has been saved.
        assertNotEquals(mobile, storedMobile(2209));
        // Choosing position 1, the certificate being edited, sends the save again; the screen then
        // closes with a success toast.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestUtil.idleUntil(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(mobile, storedMobile(2209));
        // the gender shown from the server is saved as it was, though its picker was never opened
        assertEquals("F", TestServer.store().withTable("common_emp_certs", t -> Store.str(t.stream()
                .filter(c -> Store.integer(c, "id") == 9003).findFirst().get(), "sex")));
    }
}
