package com.velratro.tmc.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.approve.ApproveTest;
import com.velratro.tmc.utils.SPUtils;
import com.velratro.tmc.common.LoginActivity;
import com.velratro.tmc.usecar.activity.CarSearchForGDActivity;
import com.velratro.tmc.usecar.pages.carbook.CarBookActivity;
import com.velratro.tmc.usecar.pages.orderdetail.CarOrderDetailActivity;
import com.velratro.tmc.usecar.fragments.Instant.InstantFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Car tests: reaching the car home and the booking the way the app does. */
final class CarTestUtil {

    private CarTestUtil() {
    }

    /** Grants the location permission the map asks for, logs in, opens the home screen and taps the car category. */
    static Intent carHomeIntent() {
        return carHomeIntent("zhangwei", "123456");
    }

    /** The same, as the given user of company C1001. */
    static Intent carHomeIntent(String user, String password) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent index = TestUtil.login("C1001", user, password);
        SPUtils.put(RuntimeEnvironment.getApplication(), "carServiceOpen", ""); // left by an earlier user's home screen
        Activity home = Robolectric.buildActivity(com.velratro.tmc.index.IndexActivity.class, index).setup().get();
        // the tile is tapped once the home screen has the company's settings
        TestUtil.idleUntil(() -> home.findViewById(R.id.category_car_fl) != null
                && "1".equals(SPUtils.get(home, "carServiceOpen", "")));
        TestUtil.clickShown(home.findViewById(R.id.category_car_fl));
        Intent[] next = new Intent[1];
        TestUtil.idleUntil(() -> {
            Intent i = shadowOf(home).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(UseCarActivity.class.getName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Opens the car home and waits for the city's service tabs. */
    static UseCarActivity carHome(String user, String password) {
        UseCarActivity act = Robolectric.buildActivity(UseCarActivity.class, carHomeIntent(user, password)).setup().get();
        TabLayout tabs = act.findViewById(R.id.car_index_tablayout);
        TestUtil.idleUntil(() -> tabs.getTabCount() > 0);
        return act;
    }

    /** Selects the tab with the given title and waits for its trip fragment to show. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F tab(UseCarActivity act, String title, Class<F> type) {
        TabLayout tabs = act.findViewById(R.id.car_index_tablayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(((TextView) tabs.getTabAt(i).getCustomView()).getText().toString())) {
                tabs.getTabAt(i).select();
            }
        }
        Fragment[] f = new Fragment[1];
        TestUtil.idleUntil(() -> {
            for (Fragment x : act.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(x) && x.getView() != null && x.getUserVisibleHint()) f[0] = x;
            }
            return f[0] != null;
        });
        return (F) f[0];
    }

    /** Taps the fragment's address row, taps the search field, types the place and taps the first result, which is handed back. */
    static void pickPlace(UseCarActivity act, Fragment f, int row, String place) {
        f.getView().findViewById(row).performClick();
        Intent search = shadowOf(act).getNextStartedActivity();
        assertEquals(CarSearchForGDActivity.class.getName(), search.getComponent().getClassName());
        CarSearchForGDActivity s = Robolectric.buildActivity(CarSearchForGDActivity.class, search).setup().get();
        EditText field = s.findViewById(R.id.car_search_et);
        TestUtil.clickShown(field);
        field.setText(place);
        RecyclerView results = s.findViewById(R.id.search_content_rv);
        TestUtil.idleUntil(() -> results.getAdapter().getItemCount() > 0 && results.getChildCount() > 0);
        TestUtil.clickShown(results.getChildAt(0));
        assertEquals(160, shadowOf(s).getResultCode());
        shadowOf(act).receiveResult(search, 160, shadowOf(s).getResultIntent());
    }

    /** Waits for the car-type panel's prices. */
    static void awaitPrices(UseCarActivity act) {
        RecyclerView prices = act.findViewById(R.id.servicesRecyclerView);
        TestUtil.idleUntil(() -> prices.getAdapter().getItemCount() > 0);
    }

    /** Taps the car group in the panel's banner; the price list then shows that group's prices. */
    static void chooseGroup(UseCarActivity act, String name) {
        RecyclerView banner = act.findViewById(R.id.bannerRV);
        TextView shown = act.findViewById(R.id.car_type_tv);
        TestUtil.idleUntil(() -> {
            for (int i = 0; i < banner.getChildCount(); i++) {
                View row = banner.getChildAt(i);
                TextView t = row.findViewById(R.id.carTypeName);
                if (t != null && name.contentEquals(t.getText())) {
                    row.performClick();
                    break;
                }
            }
            if (!name.contentEquals(shown.getText())) banner.scrollBy(banner.getWidth() / 3, 0);
            return name.contentEquals(shown.getText());
        });
    }

    /** On the "立即用车" tab, picks the drop-off through the place search; the car-type panel then loads. */
    static void pickDropOff(UseCarActivity act, String place) {
        Fragment f = tab(act, "立即用车", InstantFragment.class);
        TestUtil.idleUntil(() -> ((TextView) f.getView().findViewById(R.id.car_location_tv_fragment)).length() > 0);
        pickPlace(act, f, R.id.ll_leave_place_fragment, place);
        awaitPrices(act);
    }

    /** The booking screen's intent for the user: car home, drop-off, the preselected price, submit. */
    static Intent bookIntent(String user, String password, String place) {
        UseCarActivity act = carHome(user, password);
        pickDropOff(act, place);
        act.findViewById(R.id.btn_submit_2).performClick();
        Intent[] book = new Intent[1];
        TestUtil.idleUntil(() -> (book[0] = shadowOf(act).getNextStartedActivity()) != null);
        return book[0];
    }

    /**
     * lina books a car, which her standard sends to approval, with her own approver 张伟 offered;
     * returns its approval page as her approver zhangwei opens it from his 审批 list, or as lina herself.
     */
    static Intent approvalPageOfLinasOrder(boolean asApprover) {
        CarBookActivity book = Robolectric.buildActivity(CarBookActivity.class, bookIntent("lina", "654321", "北京南站")).setup().get();
        TestUtil.idleUntil(() -> book.findViewById(R.id.submit_btn).isEnabled());
        ExpandableListView approvers = book.findViewById(R.id.approve_chose_elv);
        TestUtil.idleUntil(() -> approvers.getExpandableListAdapter() != null);
        assertEquals(1, approvers.getExpandableListAdapter().getGroupCount());
        View approver = approvers.getExpandableListAdapter().getChildView(0, 0, true, null, approvers);
        assertTrue(((TextView) approver.findViewById(R.id.item_hotel_confirm_name_tv)).getText().toString().endsWith("张伟"));
        book.findViewById(R.id.submit_btn).performClick();
        Intent[] next = new Intent[1];
        TestUtil.idleUntil(() -> (next[0] = shadowOf(book).getNextStartedActivity()) != null);
        String orderNo = next[0].getBundleExtra("bundle").getString("orderNo");
        if (asApprover) {
            // the login screen would otherwise log lina in again
            SPUtils.put(RuntimeEnvironment.getApplication(), LoginActivity.AUTO_LOGIN, false);
            TestUtil.login("C1001", "zhangwei", "123456");
            Intent page = ApproveTest.clickRow(orderNo);
            assertEquals(CarOrderDetailActivity.class.getName(), page.getComponent().getClassName());
            return page;
        }
        CarOrderDetailActivity.launchByOrderNo(book, orderNo, "", CarOrderDetailActivity.PageType.APPROVE);
        return shadowOf(book).getNextStartedActivity();
    }

    /** The travel-policy dialog that booking a price over the standard raises, once it shows. */
    static View policyDialog(FragmentActivity act) {
        TestUtil.idleUntil(() -> act.getSupportFragmentManager().findFragmentByTag("policyDialog") != null);
        return ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("policyDialog")).getView();
    }
}
