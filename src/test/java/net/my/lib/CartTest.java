/*
 * Exercises the shop's cart screen through the Shop helper, which logs in, opens the shop tab and
 * fills the cart with one product. Shop.settle follows each tap, so server replies and posted work
 * finish before anything is asserted. The row buttons change the count and total in steps of the
 * unit price. Checkout opens a PayDialog: its balance button leads to LPaySuccessActivity, while
 * the WeChat path leaves the cart open with a stored order number. The balance tests depend on
 * server state shared across tests, because each successful payment lowers the balance that later
 * orders see.
 */
package net.my.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;

import net.my.lib.ui.activity.LOrdersActivity;
import net.my.lib.ui.activity.LPaySuccessActivity;
import net.my.lib.util.PayUtil;
import net.my.lib.view.PayDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart (LOrdersActivity): count and total, plus and minus per row, checkout paid by balance or WeChat, a refused balance payment, the empty cart. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    /**
     * Reads the total as shown, e.g. "128.00" parses to 128.0.
     */
    private static double total(LOrdersActivity cart) {
        return Double.parseDouble(Shop.text(cart, R.id.lib_tv_orders_total_price));
    }

    private static int count(LOrdersActivity cart) {
        return Integer.parseInt(Shop.text(cart, R.id.lib_tv_gwcfs));
    }

    @Test
    public void plusAndMinusChangeCountAndTotal() {
        LOrdersActivity cart = Shop.cartWith(Shop.index(), 0);
        assertEquals(1, count(cart));
        // Product 0 costs 128.00, so one piece gives a count of 1 and a total of 128.
        assertEquals(128.0, total(cart), 0.001);
        RecyclerView rows = cart.findViewById(R.id.lib_rv_orders);
        Shop.row(rows, 0).findViewById(R.id.lib_tv_orders_goods_add).performClick();
        Shop.settle();
        assertEquals(2, count(cart));
        // Compared as text so the two decimals are checked too: 2 × 128 shows as "256.00".
        assertEquals("256.00", Shop.text(cart, R.id.lib_tv_orders_total_price));
        Shop.row(rows, 0).findViewById(R.id.lib_tv_orders_goods_subtract).performClick();
        Shop.settle();
        assertEquals(1, count(cart));
        assertEquals("128.00", Shop.text(cart, R.id.lib_tv_orders_total_price));
    }

    @Test
    public void payingByBalanceShowsTheSuccessScreen() {
        LOrdersActivity cart = Shop.cartWith(Shop.index(), 0);
        PayDialog pay = Shop.checkout(cart, "杭州的茶，给你");
        assertEquals("¥128.00", ((TextView) pay.findViewById(R.id.lib_pay_total)).getText().toString());
        assertTrue(pay.findViewById(R.id.lib_pay_balance).isEnabled());
        pay.findViewById(R.id.lib_pay_balance).performClick();
        Shop.settle();
        // The cart closes itself once the order is paid.
        assertTrue(cart.isFinishing());
        LPaySuccessActivity done = Shop.follow(cart, LPaySuccessActivity.class);
        // The success screen shows the product's city and the greeting typed at checkout.
        assertEquals("杭州", Shop.text(done, R.id.lib_tv_csmc));
        assertEquals("杭州的茶，给你", Shop.text(done, R.id.lib_tv_zfy));
    }

    @Test
    public void payingByWeChatLeavesTheOrderUnpaid() {
        LOrdersActivity cart = Shop.cartWith(Shop.index(), 1);
        // Cleared before checkout, so the assertion below proves that the WeChat path set it
        // again.
        PayUtil.INS.isLibPay = false;
        PayDialog pay = Shop.checkout(cart, "");
        pay.findViewById(R.id.lib_pay_wechat).performClick();
        Shop.settle();
        // the stand-in answers unpaid: the app keeps the cart open with the order number stored
        assertFalse(cart.isFinishing());
        assertNull(shadowOf(cart).getNextStartedActivity());
        assertTrue(PayUtil.INS.isLibPay);
        // The order number is kept in the private preferences "zf" under "ddbh" and must start
        // with "XY".
        String ddbh = cart.getSharedPreferences("zf", Context.MODE_PRIVATE).getString("ddbh", "");
        assertTrue(ddbh, ddbh.startsWith("XY"));
        // The unpaid order leaves the cart's count unchanged.
        assertEquals(1, count(cart));
    }

    @Test
    public void anOrderTheServerRefusesOffersNoPayment() {
        FragmentActivity index = Shop.index();
        LOrdersActivity cart = Shop.cartWith(index, 0);
        // the cart is emptied on another cart screen, so the server refuses this one's order
        Shop.emptyCart(Shop.openCart(Shop.openHome(index)));
        // Checkout is pressed on the out-of-date screen.
        cart.findViewById(R.id.lib_btn_add).performClick();
        Shop.settle();
        // With no order created, no pay dialog appears; the latest dialog may be null or of
        // another kind.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayDialog);
    }

    @Test
    public void aBalancePaymentTheServerRefusesKeepsTheCart() {
        FragmentActivity index = Shop.index();
        LOrdersActivity cart = Shop.cartWith(index, 0);
        // This dialog opens while the balance still covers 128.00, so its balance button is
        // enabled.
        PayDialog pay = Shop.checkout(cart, "");
        // other orders spend the balance that was enough when this dialog opened
        PayDialog other;
        // Each pass pays a fresh 128.00 order by balance, until a new dialog shows the balance
        // button disabled because the balance has dropped below the total.
        while ((other = Shop.checkout(Shop.cartWith(index, 0), "")).findViewById(R.id.lib_pay_balance).isEnabled()) {
            other.findViewById(R.id.lib_pay_balance).performClick();
            Shop.settle();
        }
        // Clears intents already queued on this cart, so the null check below concerns only the
        // last tap.
        shadowOf(cart).clearNextStartedActivities();
        pay.findViewById(R.id.lib_pay_balance).performClick();
        Shop.settle();
        // The server refuses the payment, the app shows the refusal as a toast, and the cart stays
        // open.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(cart.isFinishing());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void balanceBelowTheTotalCannotBeChosen() {
        LOrdersActivity cart = Shop.cartWith(Shop.index(), 1);
        RecyclerView rows = cart.findViewById(R.id.lib_rv_orders);
        for (int i = 0; i < 2; i++) {
            Shop.row(rows, 0).findViewById(R.id.lib_tv_orders_goods_add).performClick();
            Shop.settle();
        }
        // Product 1 costs 199.00, and two taps of plus make 3 × 199 = 597.00.
        assertEquals("597.00", Shop.text(cart, R.id.lib_tv_orders_total_price));
        PayDialog pay = Shop.checkout(cart, "");
        // The balance is expected to be below 597.00 here, so the balance option is disabled and
        // its label ends with the shortage note.
        assertFalse(pay.findViewById(R.id.lib_pay_balance).isEnabled());
        String label = ((TextView) pay.findViewById(R.id.lib_pay_balance)).getText().toString();
        assertTrue(label, label.endsWith("余额不足）"));
    }

    @Test
    public void emptyCartDisablesCheckout() {
        // Opens the cart directly rather than through cartWith, which would add a product.
        LOrdersActivity cart = Shop.openCart(Shop.openHome(Shop.index()));
        Shop.emptyCart(cart);
        assertEquals(0, count(cart));
        // With zero pieces, checkout is disabled and lib_ll_continue_adds is shown in place of
        // lib_ll_continue_add.
        assertFalse(cart.findViewById(R.id.lib_btn_add).isEnabled());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.lib_ll_continue_adds).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.lib_ll_continue_add).getVisibility());
    }
}
