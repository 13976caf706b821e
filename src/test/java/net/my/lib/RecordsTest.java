/*
 * Checks the VIP bill and the gift records against payments made in the same test. openBill
 * reaches LMindBillActivity through the mine tab. tab turns the records' ViewPager to a page and
 * finds that page's fragment by its tag, and cell reads one text from a laid-out row. The bill
 * test reads the figures before and after one balance payment and expects each to move by exactly
 * the price.
 */
package net.my.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;

import net.my.lib.ui.activity.LMindBillActivity;
import net.my.lib.ui.activity.LMindRecordActivity;
import net.my.lib.ui.activity.LOrderDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Orders and records: the bill from the mine screen's VIP order row, the gift records and an order's details. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    private static LMindBillActivity openBill(FragmentActivity index) {
        // Each call taps the VIP order row again, so every call builds a fresh bill with current
        // figures.
        Shop.openMine(index).getView().findViewById(R.id.persional_fragment_vip_order).performClick();
        return Shop.follow(index, LMindBillActivity.class);
    }

    private static double money(String text) {
        // Strips the currency sign: "¥128.00" gives 128.0.
        return Double.parseDouble(text.replace("¥", ""));
    }

    @Test
    public void billCountsAPaidOrderAndTakesItFromTheBalance() {
        FragmentActivity index = Shop.index();
        LMindBillActivity before = openBill(index);
        double ed = money(Shop.text(before, R.id.lib_tv_bill_ed));
        double sum = money(Shop.text(before, R.id.lib_tv_bill_sum));
        String count = Shop.text(before, R.id.lib_tv_bill_count);
        // Keeps only the digits of the count label, so "共3笔" gives 3.
        int n = Integer.parseInt(count.replaceAll("\\D", ""));

        assertEquals("¥128.00", Shop.payByBalance(index, 0, "账单测试"));

        LMindBillActivity after = openBill(index);
        // Paying 128.00 lowers lib_tv_bill_ed by that amount and raises the bill sum by the same
        // amount, and the order count goes up by one.
        assertEquals(ed - 128, money(Shop.text(after, R.id.lib_tv_bill_ed)), 0.001);
        assertEquals(sum + 128, money(Shop.text(after, R.id.lib_tv_bill_sum)), 0.001);
        assertEquals("共" + (n + 1) + "笔", Shop.text(after, R.id.lib_tv_bill_count));
        assertTrue(Shop.text(after, R.id.lib_tv_bill_state).startsWith("待还款"));
    }

    private static RecyclerView tab(LMindRecordActivity records, int position) {
        ViewPager pager = records.findViewById(R.id.lib_vp_record);
        pager.setCurrentItem(position);
        // ViewPager creates its page fragments only when measured and laid out, so it gets a fixed
        // 1080 × 1900 size before the fragment is looked up.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1900, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1900);
        Shop.settle();
        // The tag "android:switcher:<pager id>:<position>" is the one FragmentPagerAdapter gives
        // its pages.
        Fragment f = records.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.lib_vp_record + ":" + position);
        return f.getView().findViewById(R.id.recyclerView);
    }

    private static String cell(RecyclerView list, int position, int id) {
        return ((TextView) Shop.row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void recordsListGivingAndCompletedOrdersWithTheirDetails() {
        FragmentActivity index = Shop.index();
        Shop.payByBalance(index, 1, "记录测试的祝福");
        LMindBillActivity bill = openBill(index);
        bill.findViewById(R.id.lib_ll_bill_record).performClick();
        LMindRecordActivity records = Shop.follow(bill, LMindRecordActivity.class);

        RecyclerView giving = tab(records, 0);
        // The order just paid, product 1 at 199.00, heads the first page with its status.
        assertEquals("赠送中", cell(giving, 0, R.id.lib_item_record_status));
        assertEquals("¥199.00", cell(giving, 0, R.id.lib_item_record_sum));
        Shop.row(giving, 0).findViewById(R.id.lib_item_record_details).performClick();
        LOrderDetailsActivity details = Shop.follow(records, LOrderDetailsActivity.class);
        assertEquals("赠送中", Shop.text(details, R.id.lib_activity_order_detail_status));
        assertEquals("记录测试的祝福", Shop.text(details, R.id.lib_activity_order_detail_past));
        // The clock view is shown for an order in this status.
        assertEquals(View.VISIBLE, details.findViewById(R.id.lib_activity_order_detail_clock).getVisibility());

        RecyclerView done = tab(records, 1);
        // At least two completed orders are expected on this page, and every row on it must show
        // "已完成".
        assertTrue(done.getAdapter().getItemCount() >= 2);
        for (int i = 0; i < done.getAdapter().getItemCount(); i++) {
            assertEquals("已完成", cell(done, i, R.id.lib_item_record_status));
        }
    }
}
