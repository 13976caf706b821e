package net.my.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.index.IndexActivity;

import net.my.lib.ui.activity.LOrdersActivity;
import net.my.lib.ui.activity.LProductDetailsActivity;
import net.my.lib.ui.data.LUserInfoUtils;
import net.my.lib.ui.fragment.LVIPFragment;
import net.my.lib.view.PayDialog;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: reaches the shop the way the app does (login, then the home screen's shop tab, shown once the company's customer service is found) and waits for its calls. */
final class Shop {

    private Shop() {
    }

    /** Runs the main looper until no shop call is running and nothing is left to deliver. */
    static void settle() {
        final Dispatcher d = OkGo.getOkHttpClient().dispatcher();
        TestUtil.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return d.runningCallsCount() == 0 && d.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** Logs in as the seeded VIP user (no shop user held yet) and opens the home screen. */
    static FragmentActivity index() {
        LUserInfoUtils.remove();
        Intent next = TestUtil.login("C1001", "zhangwei", "123456");
        return Robolectric.buildActivity(IndexActivity.class, next).setup().get();
    }

    /** Waits until the home screen, told that the company has its customer service, shows the shop's tab, and taps it. */
    static LVIPFragment openHome(FragmentActivity index) {
        View tab = index.findViewById(R.id.bottom_find_ll);
        TestUtil.idleUntil(() -> tab.getVisibility() == View.VISIBLE);
        TestUtil.clickShown(tab);
        settle();
        return (LVIPFragment) index.getSupportFragmentManager().findFragmentByTag(IndexActivity.FIND_FRAGMENT_TAG);
    }

    /** Builds the screen its caller started last. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, i).setup().get();
        settle();
        return next;
    }

    /** The row view at position, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the details of the home's product at position and adds it to the cart there. */
    static LProductDetailsActivity addToCart(LVIPFragment home, int position) {
        RecyclerView grid = home.getView().findViewById(R.id.recyclerView_gridView);
        row(grid, position).findViewById(R.id.lib_ll_product).performClick();
        LProductDetailsActivity details = follow(home.getActivity(), LProductDetailsActivity.class);
        details.findViewById(R.id.lib_rc_product_detail_add).performClick();
        settle();
        return details;
    }

    /** The cart, opened from the home's cart icon. */
    static LOrdersActivity openCart(LVIPFragment home) {
        home.getView().findViewById(R.id.lib_iv_cart).performClick();
        return follow(home.getActivity(), LOrdersActivity.class);
    }

    /** Takes every piece out of the cart with the rows' minus buttons. */
    static void emptyCart(LOrdersActivity cart) {
        RecyclerView rows = cart.findViewById(R.id.lib_rv_orders);
        for (int i = 0; i < 50 && rows.getAdapter().getItemCount() > 0; i++) {
            row(rows, 0).findViewById(R.id.lib_tv_orders_goods_subtract).performClick();
            settle();
        }
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /** An empty cart holding just the home's product at position (first city: 0 = 128.00, 1 = 199.00). */
    static LOrdersActivity cartWith(FragmentActivity index, int position) {
        LVIPFragment home = openHome(index);
        Shop.emptyCart(Shop.openCart(home));
        Shop.addToCart(home, position);
        return Shop.openCart(home);
    }

    /** Types the greeting, checks out and returns the pay dialog. */
    static PayDialog checkout(LOrdersActivity cart, String greeting) {
        ((EditText) cart.findViewById(R.id.edit_zfy)).setText(greeting);
        cart.findViewById(R.id.lib_btn_add).performClick();
        Shop.settle();
        return (PayDialog) ShadowDialog.getLatestDialog();
    }

    /** The home screen with the personal ("mine") tab open. */
    static Fragment openMine(FragmentActivity index) {
        index.findViewById(R.id.bottom_persional_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return index.getSupportFragmentManager().findFragmentByTag(IndexActivity.PERSIONAL_FRAGMENT_TAG);
    }

    /** Pays the home's product at position by balance with the greeting; returns the pay dialog's total. */
    static String payByBalance(FragmentActivity index, int position, String greeting) {
        LOrdersActivity cart = cartWith(index, position);
        PayDialog pay = checkout(cart, greeting);
        String total = ((TextView) pay.findViewById(R.id.lib_pay_total)).getText().toString();
        pay.findViewById(R.id.lib_pay_balance).performClick();
        settle();
        return total;
    }
}
