/*
 * Tests the traveller picker and provides helpers that the edit, fragment and hotel tests reuse:
 * open it, find and click rows, search by name, and finish a pick for a booking screen. Rows are
 * read from the list adapter, where an item is either a UserBean or a department bean. A search
 * sends an Enter key release to the search box and then polls until the row appears, because
 * results arrive from the test server asynchronously. The browse test walks the department
 * breadcrumb, loads a second page, hits the cap, removes a person through the popup and checks the
 * returned people. The search test covers one hit and the empty state.
 */
package com.velratro.tmc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.views.EmptyView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The traveller picker: department breadcrumb, paging, search, the cap, the selection popup and the result. */
@RunWith(RobolectricTestRunner.class)
public class PassengerPickerTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    @Before
    public void login() {
        TestUtil.login("C1001", "zhangwei", "123456");
    }

    /**
     * Puts the options bundle under the "bundle" extra, the shape in which the booking screens
     * send it.
     */
    static PassengerListNewActivity open(Bundle bundle) {
        Intent intent = new Intent().putExtra("bundle", bundle);
        return Robolectric.buildActivity(PassengerListNewActivity.class, intent).setup().get();
    }

    static ListView rows(PassengerListNewActivity a) {
        return a.findViewById(R.id.lv_passenger_new_list);
    }

    /** Clicks the row whose item has this name (a department or an employee). */
    static void clickRow(PassengerListNewActivity a, String name) {
        ListView lv = rows(a);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            // Any item that is not a UserBean is cast to the department bean, so a third item type
            // in the adapter would fail here with ClassCastException.
            String n = item instanceof UserBean ? ((UserBean) item).getName()
                    : ((com.velratro.tmc.common.bean.PassengerNewBean.ListBean.DepartmentBean) item).getName();
            if (name.equals(n)) {
                // performItemClick goes through the list's item-click listener, the same path a
                // tap takes.
                shadowOf(lv).performItemClick(i);
                return;
            }
        }
        // Fails with the missing name instead of returning quietly, so a wrong fixture shows at
        // once.
        throw new AssertionError("no row " + name);
    }

    static boolean hasRow(PassengerListNewActivity a, String name) {
        ListView lv = rows(a);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            // Only employee rows count; a department with the same name does not.
            if (item instanceof UserBean && name.equals(((UserBean) item).getName())) return true;
        }
        return false;
    }

    /** Opens the picker and searches the name until its row is listed. */
    static PassengerListNewActivity search(String name) {
        // An empty bundle opens the picker with its default options.
        return search(new Intent().putExtra("bundle", new Bundle()), name);
    }

    static PassengerListNewActivity search(Intent intent, String name) {
        PassengerListNewActivity a = Robolectric.buildActivity(PassengerListNewActivity.class, intent).setup().get();
        // Waits for the first load to fill the list before typing the search.
        TestUtil.idleUntil(() -> rows(a).getAdapter().getCount() > 0);
        EditText search = a.findViewById(R.id.et_psg_list_search);
        search.setText(name);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Polls until the named employee is listed in the search results.
        TestUtil.idleUntil(() -> hasRow(a, name));
        return a;
    }

    /** In the picker that the booking screen opened, adds the named employee, confirms and hands the answer back. */
    public static void pick(Activity booking, String name) {
        Intent[] go = new Intent[1];
        // The array lets the lambda keep the intent it found. getNextStartedActivity removes the
        // intent it returns, so the value must come from the same call that proved it non-null.
        TestUtil.idleUntil(() -> (go[0] = shadowOf(booking).getNextStartedActivity()) != null);
        assertEquals(PassengerListNewActivity.class.getName(), go[0].getComponent().getClassName());
        PassengerListNewActivity a = search(go[0], name);
        clickRow(a, name);
        TestUtil.clickShown(a.findViewById(R.id.psg_list_sure));
        // Delivers the picker's result to the booking screen as if the picker had returned
        // normally.
        shadowOf(booking).receiveResult(go[0], shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void browseDepartmentsPageSelectWithinTheCapAndReturnThePeople() {
        Bundle b = new Bundle();
        b.putString("from", "train");
        // The train origin with a cap of two passengers.
        b.putInt("trainAllowAddNum", 2);
        PassengerListNewActivity a = open(b);
        ListView lv = rows(a);
        RecyclerView crumbs = a.findViewById(R.id.passenger_deptname_horizontal_rv);
        // The company root lists four rows, and the breadcrumb holds only the root.
        TestUtil.idleUntil(() -> lv.getAdapter().getCount() == 4);
        assertEquals(1, crumbs.getAdapter().getItemCount());

        // Opening a department adds it to the breadcrumb, which then has two entries.
        clickRow(a, "销售部");
        TestUtil.idleUntil(() -> hasRow(a, "张伟"));
        assertEquals(2, crumbs.getAdapter().getItemCount());
        clickRow(a, "华南销售组");
        TestUtil.idleUntil(() -> hasRow(a, "陈静"));
        // A full first page has ten rows. onLoadMore asks for the next page, which here adds one
        // row, so the count becomes eleven.
        assertEquals(10, lv.getAdapter().getCount());
        a.onLoadMore(a.findViewById(R.id.lv_passenger_new_list_refresh));
        TestUtil.idleUntil(() -> lv.getAdapter().getCount() == 11);
        assertTrue(hasRow(a, "朱琳"));

        clickRow(a, "陈静");
        clickRow(a, "朱琳");
        // A third selection past the cap of two opens the cap dialog, and the count stays at two.
        clickRow(a, "刘洋");
        Dialog capDialog = ShadowDialog.getLatestDialog();
        assertEquals("最多选择2位乘客", ((TextView) capDialog.findViewById(R.id.my_dialog_message)).getText().toString());
        assertEquals("已选择(2)", ((TextView) a.findViewById(R.id.selected_person_num)).getText().toString());

        // the selection popup lists both; tapping one removes it
        a.findViewById(R.id.ll_person_click_show_dialog).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView selected = pop.findViewById(R.id.lv_selected_person);
        assertEquals(2, selected.getAdapter().getCount());
        // Tapping the second entry removes it and the count drops to one. The next row click
        // selects another person in its place.
        shadowOf(selected).performItemClick(1);
        assertEquals("已选择(1)", ((TextView) a.findViewById(R.id.selected_person_num)).getText().toString());
        clickRow(a, "刘洋");

        // the breadcrumb goes back to the company root
        crumbs.measure(0, 0);
        crumbs.layout(0, 0, 1000, 100);
        crumbs.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Back at the root there are four rows again and no employee from the sub-group.
        TestUtil.idleUntil(() -> lv.getAdapter().getCount() == 4 && !hasRow(a, "陈静"));
        assertEquals(1, crumbs.getAdapter().getItemCount());

        a.findViewById(R.id.psg_list_sure).performClick();
        // Confirming sets result code 10 and finishes with the chosen people under "psgs".
        assertEquals(10, shadowOf(a).getResultCode());
        List<UserBean> psgs = (List<UserBean>) shadowOf(a).getResultIntent().getSerializableExtra("psgs");
        assertEquals(2, psgs.size());
        // The returned list keeps the order of selection and does not include the removed person.
        assertEquals("陈静", psgs.get(0).getName());
        assertEquals("刘洋", psgs.get(1).getName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void searchFindsByNameAndANameWithNoMatchShowsTheEmptyState() {
        PassengerListNewActivity a = search("胡斌");
        // A name search returns exactly one row.
        assertEquals(1, rows(a).getAdapter().getCount());
        EditText search = a.findViewById(R.id.et_psg_list_search);

        search.setText("没有这个人");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        EmptyView empty = a.findViewById(R.id.empty_view);
        // With no match the empty view becomes visible and shows the no-result text.
        TestUtil.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无搜索结果~~", empty.getTvDesc());
    }
}
