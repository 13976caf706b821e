/*
 * Checks the shop home, reached as the Find tab of the index screen, using the Shop helper to log
 * in, open the tab and wait for replies. The first test counts the first city's two products, adds
 * product 1 to the cart from its details and follows the details' cart icon. The second test taps
 * the first two entries of the menu list and checks the screen each one starts.
 */
package net.my.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;

import net.my.lib.ui.activity.LMindBillActivity;
import net.my.lib.ui.activity.LMindRecordActivity;
import net.my.lib.ui.activity.LOrdersActivity;
import net.my.lib.ui.activity.LProductDetailsActivity;
import net.my.lib.ui.fragment.LVIPFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The shop home as the Find tab: the first city's products, their details and cart, and the menu list's screens. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    @Test
    public void findTabShowsTheCitysProductsAndLeadsToDetailsAndCart() {
        LVIPFragment home = Shop.openHome(Shop.index());
        RecyclerView grid = home.getView().findViewById(R.id.recyclerView_gridView);
        // The first city offers exactly two products, matching positions 0 and 1 used by
        // Shop.cartWith.
        assertEquals(2, grid.getAdapter().getItemCount());
        String sent = ((TextView) home.getView().findViewById(R.id.lib_lvip_send_num)).getText().toString();
        assertTrue(sent, sent.matches("已送出 \\d+ 份心意"));

        LProductDetailsActivity details = Shop.addToCart(home, 1);
        assertEquals("杭州丝绸围巾", Shop.text(details, R.id.lib_tv_product_title));
        assertEquals("¥199.00", Shop.text(details, R.id.lib_tv_product_price));
        assertEquals("已加入心意订单", ShadowToast.getTextOfLatestToast());
        // The badge count is checked as at least one, not exactly one, because addToCart does not
        // empty the cart first.
        int count = Integer.parseInt(Shop.text(details, R.id.lib_rc_product_detail_add_tv));
        assertTrue(count >= 1);

        details.findViewById(R.id.lib_iv_details_cart).performClick();
        LOrdersActivity cart = Shop.follow(details, LOrdersActivity.class);
        // The cart's count must equal the badge shown on the details screen.
        assertEquals(String.valueOf(count), Shop.text(cart, R.id.lib_tv_gwcfs));
    }

    @Test
    public void menuListOpensTheBillAndTheRecords() {
        LVIPFragment home = Shop.openHome(Shop.index());
        ViewGroup menu = (ViewGroup) home.getView().findViewById(R.id.lib_fl_main_list);
        // The menu's entries sit inside its first child, so entries 0 and 1 are taken from that
        // inner group.
        ViewGroup items = (ViewGroup) menu.getChildAt(0);
        items.getChildAt(0).performClick();
        // Only the started intent is checked here; the screens themselves are not built.
        assertEquals(LMindBillActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
        items.getChildAt(1).performClick();
        assertEquals(LMindRecordActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
