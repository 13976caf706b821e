/*
 * Tests adding an employee from the passenger picker. The form first loads its defaults from the
 * server. The grade is chosen in a dialog, while the department and approver come from picker
 * screens whose results answer feeds back to the form. The form's checks are triggered in order
 * with toasts, then a valid save is made, and finally the picker's search finds the new employee.
 * pickRow and answer are package-level helpers that other tests in the package can reuse.
 */
package com.velratro.tmc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.app.AlertDialog;
import android.widget.ListView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.views.ItemViewNew;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

/** Adding an employee from the picker: the choices load from the server, the checks run in order, the new one is found. */
@RunWith(RobolectricTestRunner.class)
public class AddEmployeeTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    /**
     * The id must name an ItemViewNew; its content is the text the form holds.
     */
    static String content(Activity a, int id) {
        return ((ItemViewNew) a.findViewById(id)).getContent();
    }

    /** Clicks the pick-list row named so, in DeptnameActivity or ApproveLevelActivity. */
    static void pickRow(Activity a, String name) {
        ListView lv = a.findViewById(R.id.common_pick_list);
        // The pick list loads asynchronously, so the test first polls until a row with exactly
        // this name exists.
        TestUtil.idleUntil(() -> {
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                if (((PickListAdapter.Row) lv.getAdapter().getItem(i)).name.equals(name)) return true;
            }
            return false;
        });
        // Clicks the first row whose name matches, which also selects the row in the screen's
        // list.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (((PickListAdapter.Row) lv.getAdapter().getItem(i)).name.equals(name)) {
                shadowOf(lv).performItemClick(i);
                return;
            }
        }
    }

    /** Runs the started picker screen and hands its result back to the caller. */
    static void answer(Activity caller, Class<? extends Activity> picker, java.util.function.Consumer<Activity> use) {
        // Only the next recorded start is taken, so the caller must have started the picker just
        // before this call.
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(picker.getName(), started.getComponent().getClassName());
        Activity p = Robolectric.buildActivity(picker, started).setup().get();
        use.accept(p);
        // The picker must have finished, which is when its result code and data are set.
        assertTrue(p.isFinishing());
        // Delivers the picker's result to the caller, as the framework does after the picker
        // finishes.
        shadowOf(caller).receiveResult(started, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    @Test
    public void addAnEmployeeFromThePickerAndFindHimThere() {
        TestUtil.login("C1001", "zhangwei", "123456");
        PassengerListNewActivity picker = PassengerPickerTest.open(new Bundle());
        picker.findViewById(R.id.order_employee_add_iv).performClick();
        Intent addIntent = shadowOf(picker).getNextStartedActivity();
        assertEquals(AddEmployeeInfoActivity.class.getName(), addIntent.getComponent().getClassName());

        Activity add = Robolectric.buildActivity(AddEmployeeInfoActivity.class, addIntent).setup().get();
        // All three defaults arrive from the server, so the test waits for all of them together.
        TestUtil.idleUntil(() -> content(add, R.id.add_employee_deptname).equals("临时部门")
                && content(add, R.id.add_employee_zhiji).equals("普通员工")
                && content(add, R.id.add_employee_idtype).equals("身份证"));
        assertEquals("无需审批", content(add, R.id.add_employee_approve));

        // grade from the server's list, department and approver from their pickers
        add.findViewById(R.id.add_employee_zhiji).performClick();
        // Waits for a showing framework AlertDialog, which holds the grade list fetched from the
        // server.
        TestUtil.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView grades = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(5, grades.getAdapter().getCount());
        // The five grades are listed in server order, and index 1 is 主管.
        shadowOf(grades).performItemClick(1);
        assertEquals("主管", content(add, R.id.add_employee_zhiji));
        add.findViewById(R.id.add_employee_deptname).performClick();
        answer(add, DeptnameActivity.class, d -> pickRow(d, "技术部"));
        assertEquals("技术部", content(add, R.id.add_employee_deptname));
        add.findViewById(R.id.add_employee_approve).performClick();
        answer(add, ApproveLevelActivity.class, d -> {
            pickRow(d, "张伟");
            // The approver picker only returns its choice after the confirm button is clicked.
            d.findViewById(R.id.common_pick_sure).performClick();
        });
        assertEquals("张伟", content(add, R.id.add_employee_approve));

        // an empty name is refused before anything is sent
        add.findViewById(R.id.add_employee_sure).performClick();
        assertEquals("请输入证件姓名", ShadowToast.getTextOfLatestToast());
        // A random n from 1000 to 9999 keeps the name, ID number and phone unique per run. For
        // example, n=4321 gives an 18-character ID number and the 11-digit phone 15012344321.
        int n = 1000 + new Random().nextInt(9000);
        String name = "新员工" + n;
        ((ItemViewNew) add.findViewById(R.id.add_employee_name)).setContent(name);
        ((ItemViewNew) add.findViewById(R.id.add_employee_cerno)).setContent("11010119900101" + n);
        ((ItemViewNew) add.findViewById(R.id.add_employee_tel)).setContent("1501234");
        add.findViewById(R.id.add_employee_sure).performClick();
        assertEquals("输入的手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        ((ItemViewNew) add.findViewById(R.id.add_employee_tel)).setContent("1501234" + n);
        add.findViewById(R.id.add_employee_sure).performClick();
        // A successful save finishes the form screen.
        TestUtil.idleUntil(add::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // the picker finds the new employee by name, in the chosen department and grade
        PassengerListNewActivity again = PassengerPickerTest.search(name);
        // The search by the unique name is expected to return the new employee as the first row.
        UserBean found = (UserBean) PassengerPickerTest.rows(again).getAdapter().getItem(0);
        assertEquals("主管", found.getZhiweiname());
        assertEquals("技术部", found.getDeptname());
    }
}
