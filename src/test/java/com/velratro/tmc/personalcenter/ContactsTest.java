/*
 * Checks the frequent-contacts screen. A contact's row can be deleted, and the title's button
 * opens a picker of colleagues whose submit adds the chosen one back. names collects the name text
 * of every row in adapter order. Each step waits with TestUtil.idleUntil because the list reloads
 * asynchronously. The picker is started for result, and its result code 10 is handed back to the
 * list by hand, after which the deleted name must appear again.
 */
package com.velratro.tmc.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.personalcenter.activity.ContactsListActivity;
import com.velratro.tmc.personalcenter.activity.RelatedEmployeeListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Frequent contacts: the list, deleting one, linking the colleague again. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    private static List<String> names(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) out.add(Pc.text(Pc.row(lv, i), R.id.constacts_name));
        return out;
    }

    @Test
    public void deleteAContactThenLinkTheColleagueAgain() {
        TestUtil.login("C1001", "lina", "654321");
        ContactsListActivity a = Pc.open(ContactsListActivity.class, new Intent());
        ListView lv = a.findViewById(R.id.constacts_refresh_listview);
        TestUtil.idleUntil(() -> names(lv).contains("张伟"));

        // The row index comes from the names list, which is in the same order as the adapter.
        int pos = names(lv).indexOf("张伟");
        Pc.row(lv, pos).findViewById(R.id.btn_delete).performClick();
        TestUtil.idleUntil(() -> !names(lv).contains("张伟"));

        // the title's link button opens the colleagues that are not contacts yet
        a.findViewById(R.id.new_title_view_more).performClick();
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        RelatedEmployeeListActivity rel = Pc.open(RelatedEmployeeListActivity.class, started);
        ListView cands = rel.findViewById(R.id.related_emp_lv);
        TestUtil.idleUntil(() -> cands.getAdapter() != null && cands.getAdapter().getCount() > 0);
        boolean found = false;
        for (int i = 0; i < cands.getAdapter().getCount(); i++) {
            // Candidates are matched on the start of their string form, and every match is
            // checked, not only the first.
            if (String.valueOf(cands.getAdapter().getItem(i)).startsWith("张伟")) {
                cands.setItemChecked(i, true);
                found = true;
            }
        }
        assertTrue(found);
        rel.findViewById(R.id.related_emp_submit).performClick();
        TestUtil.idleUntil(rel::isFinishing);
        // The picker must finish with code 10, the same code that is delivered to the list below.
        assertEquals(10, shadowOf(rel).getResultCode());

        // No result data is passed, only the code; the list is still expected to show the linked
        // colleague again.
        shadowOf(a).receiveResult(started, 10, null);
        TestUtil.idleUntil(() -> names(lv).contains("张伟"));
    }
}
