/*
 * Runs the international inquiry screens under Robolectric against the test server that
 * startServer launches once per class. Each test logs in first and builds the screen it starts
 * from. It then follows the app's own navigation: it reads the next started intent from the
 * activity's shadow and builds the next activity from that intent. addTraveller goes through the
 * passenger picker and hands the picker's result back to the form. detail rebuilds the detail
 * screen from one kept intent so that each look shows the server's state at that moment.
 * clickDialogRow, find and pickDate act on whichever dialog was shown last.
 */
package com.velratro.tmc.plane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.common.PassengerListNewActivity;
import com.velratro.tmc.plane.PlaneInternationalQuery.PlaneInterNationalDetailActivity;
import com.velratro.tmc.plane.PlaneInternationalQuery.PlaneInterNationalPriceListActivity;
import com.velratro.tmc.plane.PlaneInternationalQuery.PlaneInterSheetListActivity;
import com.velratro.tmc.plane.PlaneInternationalQuery.PlaneInternationalSheetQueryActivity;
import com.velratro.tmc.plane.PlaneInternationalQuery.SubmitResultActivity;
import com.velratro.tmc.server.TestServer;
import com.velratro.tmc.train.bean.UserBean;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


/**
 * The inquiry form's submit checks in the code's order, an inquiry created, quoted by the server, one
 * quotation picked and confirmed, and the paged list of inquiries.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaneInquiryTest {

    /**
     * Runs once before any test of the class, so every test talks to the same server and sees any
     * inquiries stored by tests that ran earlier.
     */
    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    /**
     * Submits twice. With the contact name cleared, the submit must stop at the contact toast
     * before any city check. With the name put back, it must pass the contact check and open the
     * outbound city picker, which is looked up by its fragment tag.
     */
    @Test
    public void submitChecksTheContactThenTheCities() {
        TestUtil.login("C1001", "zhangwei", "123456");
        PlaneInternationalSheetQueryActivity form = Robolectric.buildActivity(PlaneInternationalSheetQueryActivity.class).setup().get();
        EditText name = form.findViewById(R.id.plane_international_persion_et);
        // the contact comes from the logged-in user
        assertEquals("张伟", name.getText().toString());
        // Clearing the name alone is enough to make the submit show the contact toast.
        name.setText("");
        form.findViewById(R.id.plane_international_submit_ll).performClick();
        assertEquals("请填写您的姓名和电话，以便我们可以及时联系您", ShadowToast.getTextOfLatestToast());

        name.setText("张伟");
        form.findViewById(R.id.plane_international_submit_ll).performClick();
        // Fragment transactions are committed on the main looper, so the looper is run before
        // findFragmentByTag; without this the lookup would still return null.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no city dialog", form.getSupportFragmentManager().findFragmentByTag("去程"));
    }

    /**
     * Follows one inquiry end to end. It fills a two-traveller round-trip form, checks what the
     * server stored, and views the detail before and after quotation. It then picks a quotation
     * and views the detail again. Because of the sleep, this test takes at least about five
     * seconds.
     */
    @Test
    public void inquiryIsQuotedAndOneQuotationConfirmed() throws InterruptedException {
        TestUtil.login("C1001", "zhangwei", "123456");
        PlaneInternationalSheetQueryActivity form = Robolectric.buildActivity(PlaneInternationalSheetQueryActivity.class).setup().get();
        TestUtil.clickShown(form.findViewById(R.id.plane_home_wf_rb)); // a round trip: two legs
        // Lets the trip-type click take effect before the city views are used.
        shadowOf(Looper.getMainLooper()).idle();
        // Reuses PlaneSearchTest.pickCity, which expects the click to open an AlertDialog whose
        // list items are city names.
        PlaneSearchTest.pickCity(form.findViewById(R.id.departCityTv), "北京");
        PlaneSearchTest.pickCity(form.findViewById(R.id.arriveCityTv), "洛杉矶");
        // The order of these two calls matters: later lines take row 0 of psg_rv as 张伟 and row 1
        // as 马超.
        addTraveller(form, "张伟");
        addTraveller(form, "马超");
        RecyclerView psgs = form.findViewById(R.id.psg_rv);
        // PlaneFlow.layout measures the list 1080 wide with up to 20000 of height and lays it out,
        // so its rows exist as children that can be read by index.
        PlaneFlow.layout(psgs);
        // the nationality comes from the employee; the passport is picked, its number is the stored one
        psgs.getChildAt(0).findViewById(R.id.certTypeTv).performClick();
        PlaneFlow.settle(); // the first tap fetches the certificate types
        psgs.getChildAt(0).findViewById(R.id.certTypeTv).performClick();
        // The second tap opens the list dialog. clickDialogRow clicks the row whose first text is
        // exactly the passport label.
        clickDialogRow("护照");
        // Laid out again so that row 0 shows the certificate number the pick filled in.
        PlaneFlow.layout(psgs);
        assertEquals("E12345678", ((TextView) psgs.getChildAt(0).findViewById(R.id.certNoTv)).getText().toString());
        // The closing date is set before the first submit, so the traveller validity is the only
        // thing left missing, and the toast checked next is the one for it.
        form.findViewById(R.id.plane_international_closing_date_tv).performClick();
        pickDate();
        form.findViewById(R.id.plane_international_submit_ll).performClick();
        assertEquals("请选择出行人证件有效期", ShadowToast.getTextOfLatestToast());
        // Only row 0 gets a validity here. Row 1 still needs one, which is given after its child
        // radio is clicked.
        psgs.getChildAt(0).findViewById(R.id.validityTv).performClick();
        pickDate();
        // 马超 travels as a child
        TestUtil.clickShown(psgs.getChildAt(1).findViewById(R.id.chRadio));
        TestUtil.clickShown(psgs.getChildAt(1).findViewById(R.id.validityTv));
        pickDate();
        // Every check now passes, so this submit creates the inquiry and starts the result screen.
        form.findViewById(R.id.plane_international_submit_ll).performClick();

        // PlaneFlow.next waits for the started intent. The intent carries the order number from
        // the server, so createdAt is taken just after creation, and the later sleep is measured
        // from it.
        Intent created = PlaneFlow.next(form);
        long createdAt = System.currentTimeMillis();
        assertEquals(SubmitResultActivity.class.getName(), created.getComponent().getClassName());
        String orderNo = created.getStringExtra("orderno");
        // Takes the last row of the server's inquiry table, which is the one just created unless
        // another was added in between, and reads its first passenger. The stored type code and
        // number show that the certificate picked in the form reached the request.
        JsonObject traveller = TestServer.store().withTable("air_inquiries", list -> list.get(list.size() - 1))
                .getAsJsonArray("passengers").get(0).getAsJsonObject();
        assertEquals("B", traveller.get("iDType").getAsString());
        assertEquals("E12345678", traveller.get("iDNumber").getAsString());
        // The result screen is built from the intent the form started. Its detail link gives the
        // intent that every later call to detail reuses.
        SubmitResultActivity result = Robolectric.buildActivity(SubmitResultActivity.class, created).setup().get();
        result.findViewById(R.id.resultDetailTv).performClick();
        Intent toDetail = shadowOf(result).getNextStartedActivity();

        // waiting for quotations: nothing to confirm yet
        PlaneInterNationalDetailActivity detail = detail(toDetail);
        // While the inquiry waits for quotations, bottomLayout is hidden. The later check expects
        // it to be visible once the inquiry is quoted.
        assertEquals(View.GONE, detail.findViewById(R.id.bottomLayout).getVisibility());
        RecyclerView travellers = detail.findViewById(R.id.psgsListView);
        // both travellers show in the scrolling detail, the child after the adult
        assertEquals(2, travellers.getChildCount());
        assertEquals("护照", ((TextView) travellers.getChildAt(0).findViewById(R.id.certTypeNameTv)).getText().toString());
        assertEquals("儿童", ((TextView) travellers.getChildAt(1).findViewById(R.id.psgTypeTv)).getText().toString());
        // the server quotes it 5 seconds after its creation
        Thread.sleep(Math.max(0, createdAt + 5100 - System.currentTimeMillis()));
        // A new detail activity is built rather than refreshing the old one, so the screen loads
        // the server's current state.
        detail = detail(toDetail);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottomLayout).getVisibility());

        detail.findViewById(R.id.submitBtn).performClick();
        Intent toPrices = shadowOf(detail).getNextStartedActivity();
        PlaneInterNationalPriceListActivity prices = Robolectric.buildActivity(PlaneInterNationalPriceListActivity.class, toPrices).setup().get();
        RecyclerView quotations = prices.findViewById(R.id.priceListView);
        // The quotations load from the server, and the condition waits until both are in the
        // adapter.
        TestUtil.idleUntil(() -> quotations.getAdapter().getItemCount() == 2);
        prices.findViewById(R.id.submitBtn).performClick();
        // A submit with no quotation selected must be refused with the pick-a-quotation toast.
        // This is checked before the rows are even laid out.
        assertEquals("请选择一个报价方案", ShadowToast.getTextOfLatestToast());
        PlaneFlow.layout(quotations);
        // the second airline's quotation: UA888 with one stop, 5300 + tax 900, back on UA889, 5100 + tax 540
        quotations.getChildAt(1).performClick();
        prices.findViewById(R.id.submitBtn).performClick();
        Intent confirmed = PlaneFlow.next(prices);
        assertEquals(SubmitResultActivity.class.getName(), confirmed.getComponent().getClassName());
        // Both the creation and the confirmation lead to SubmitResultActivity, so the type extra
        // is what tells this confirmation result apart.
        assertEquals("2", confirmed.getStringExtra("type"));

        // done: the detail shows the chosen quotation
        detail = detail(toDetail);
        assertEquals(View.GONE, detail.findViewById(R.id.bottomLayout).getVisibility());
        RecyclerView legs = detail.findViewById(R.id.priceRoutesListView);
        RecyclerView price = detail.findViewById(R.id.priceListView);
        // both legs show
        assertEquals(2, legs.getChildCount());
        assertEquals("UA889", ((TextView) legs.getChildAt(1).findViewById(R.id.flightTv)).getText().toString());
        // The total is 5300 + 900 + 5100 + 540 = 11840. The text is formatted as a double, hence
        // the trailing .0.
        assertEquals("11840.0", ((TextView) price.getChildAt(0).findViewById(R.id.allPriceTv)).getText().toString());
        // The label must carry the orderno extra from the creation result, which ties this
        // confirmed detail to the inquiry created above.
        assertEquals("订单编号：" + orderNo, ((TextView) detail.findViewById(R.id.orderNoTv)).getText().toString());
    }

    /**
     * The first page shows ten rows, so an eleventh inquiry only appears after load-more. Row 0 is
     * also used to check the detail it opens and the add button.
     */
    @Test
    public void listPagesTheInquiriesAndAddsOne() {
        // 李娜 has eleven inquiries, past their validity
        TestUtil.login("C1001", "lina", "654321");
        PlaneInterSheetListActivity list = Robolectric.buildActivity(PlaneInterSheetListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.interSheetRecyclerView);
        TestUtil.idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        PlaneFlow.layout(rv);
        // Row 0 must show this inquiry number and the cancelled status icon, which is checked
        // through the resource the drawable was created from.
        assertEquals("INQ202511050011", ((TextView) rv.getChildAt(0).findViewById(R.id.line1ValueTv)).getText().toString());
        assertEquals(R.drawable.order_list_status_cancel_ic, shadowOf(((android.widget.ImageView) rv.getChildAt(0)
                .findViewById(R.id.statusImg)).getDrawable()).getCreatedFromResId());
        // the refresh layout's load-more call (the kernel library has no footer here to pull)
        list.onLoadMore(list.findViewById(R.id.plane_internet_list_refresh));
        // After load-more, the eleventh row is added to the ten already shown.
        TestUtil.idleUntil(() -> rv.getAdapter().getItemCount() == 11);

        // Clicking row 0 must start the detail with that row's number in the orderno extra.
        rv.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(PlaneInterNationalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("INQ202511050011", detail.getStringExtra("orderno"));
        // The add button in the title must start a new inquiry form.
        list.findViewById(R.id.title_orderlist_add).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PlaneInternationalSheetQueryActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Builds a fresh detail screen from the intent. It waits until the order number label has
     * text, which shows the server's answer has been applied, so each call shows the inquiry's
     * state at that moment.
     */
    private static PlaneInterNationalDetailActivity detail(Intent intent) {
        PlaneInterNationalDetailActivity detail = Robolectric.buildActivity(PlaneInterNationalDetailActivity.class, intent).setup().get();
        TextView orderNo = detail.findViewById(R.id.orderNoTv);
        TestUtil.idleUntil(() -> orderNo.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // its next frames lay the loaded screen out
        return detail;
    }

    /** Adds the employee through the traveller picker the form's add button opens. */
    private static void addTraveller(Activity form, String name) {
        form.findViewById(R.id.add_people_btn).performClick();
        Intent toPicker = shadowOf(form).getNextStartedActivity();
        assertEquals(PassengerListNewActivity.class.getName(), toPicker.getComponent().getClassName());
        PassengerListNewActivity picker = Robolectric.buildActivity(PassengerListNewActivity.class, toPicker).setup().get();
        ((EditText) picker.findViewById(R.id.et_psg_list_search)).setText(name);
        // Typing the name and then sending an Enter key-up starts the picker's search.
        picker.findViewById(R.id.et_psg_list_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ListView lv = picker.findViewById(R.id.lv_passenger_new_list);
        // Waits until the results include a UserBean with exactly this name; until then row
        // returns -1.
        TestUtil.idleUntil(() -> row(lv, name) >= 0);
        shadowOf(lv).performItemClick(row(lv, name));
        picker.findViewById(R.id.psg_list_sure).performClick();
        // The picker never really finishes back into the form. Its result code and intent are
        // handed to the form through receiveResult, which calls the form's onActivityResult.
        shadowOf(form).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the adapter in order and returns the index of the first UserBean whose name equals the
     * given one. Items of other types are skipped, and -1 means no match.
     */
    private static int row(ListView lv, String name) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (item instanceof UserBean && name.equals(((UserBean) item).getName())) return i;
        }
        return -1;
    }

    /** Clicks the row with this text in the latest list dialog. */
    private static void clickDialogRow(String text) {
        // The dialog's RecyclerView is found by walking its view tree from the decor view, then
        // laid out so its rows exist as children.
        RecyclerView rv = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        PlaneFlow.layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            StringBuilder sb = new StringBuilder();
            PlaneFlow.texts(rv.getChildAt(i), sb);
            // PlaneFlow.texts ends each text with a '|', so the prefix text + '|' requires the
            // row's first TextView to equal the text exactly. For example, a row starting 护照|
            // matches 护照, but one starting 护照号| does not.
            if (sb.toString().startsWith(text + "|")) {
                rv.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first search in child order: returns the view itself if it is of the type, otherwise
     * the first match among its descendants, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Takes the day the open date picker shows. */
    private static void pickDate() {
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the date listener update the field before the next step reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
