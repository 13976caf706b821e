package com.velratro.tmc.personalcenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.common.ChuchaiCityListActivity;
import com.velratro.tmc.common.CldActivity;
import android.support.v7.widget.RecyclerView;
import com.velratro.tmc.personalcenter.activity.ApplyChuChaiSubmitActivity;
import com.velratro.tmc.personalcenter.activity.ApplyNoDetailActivity;
import com.velratro.tmc.personalcenter.activity.TripBaseCityListActivity;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.SpUtil;

import android.widget.CalendarView;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Calendar;

/** Helpers of the personal-centre tests: screens started as the app starts them, rows of lists. */
final class Pc {

    private Pc() {
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The row view of a list at a position, built by its adapter. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Logs in as another user within one test. The login screen keeps "自动登录" ticked, and with
     * auto-login on and a stored user it skips its form and opens the home screen as that user;
     * so the first user logs out through settings first, as a person would.
     */
    static void relogin(String card, String user, String password) {
        Activity settings = open(com.velratro.tmc.personalcenter.SettingsActivity.class, new Intent());
        settings.findViewById(R.id.persional_fragment_exit).performClick();
        TestUtil.idleUntil(settings::isFinishing);
        shadowOf(settings).clearNextStartedActivities(); // so that login waits for the screen it opens itself
        TestUtil.login(card, user, password);
    }

    /** Picks a date through the calendar screen the view opens, days from today. */
    static void pickDate(Activity host, View field, int days) {
        field.performClick();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        CldActivity cld = open(CldActivity.class, started.intent);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        ((CalendarView) cld.findViewById(R.id.cld_calendar)).setDate(c.getTimeInMillis());
        cld.findViewById(R.id.cld_confirm).performClick();
        shadowOf(host).receiveResult(started.intent, shadowOf(cld).getResultCode(), shadowOf(cld).getResultIntent());
    }

    /** Picks one city through the trip city screen the view opens. */
    static void pickCity(Activity host, View field, String name) {
        field.performClick();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        TripBaseCityListActivity cities = open(TripBaseCityListActivity.class, started.intent);
        ListView lv = cities.findViewById(R.id.trip_city_list_lv);
        ((EditText) cities.findViewById(R.id.trip_city_search_et)).setText(name);
        TestUtil.idleUntil(() -> lv.getAdapter().getCount() == 1);
        lv.performItemClick(row(lv, 0), 0, 0);
        cities.findViewById(R.id.trip_city_confirm).performClick();
        shadowOf(host).receiveResult(started.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
    }

    /** The first row of a route list, laid out. */
    static View firstRow(Activity s, int rvId) {
        RecyclerView rv = s.findViewById(rvId);
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Picks the city containing the name through the leg's city screen; returns the name picked. */
    static String legCity(Activity s, int rvId, int field, String name) {
        firstRow(s, rvId).findViewById(field).performClick();
        ShadowActivity.IntentForResult started = shadowOf(s).getNextStartedActivityForResult();
        ChuchaiCityListActivity cities = Pc.open(ChuchaiCityListActivity.class, started.intent);
        ListView lv = cities.findViewById(R.id.chuchai_city_lv);
        TestUtil.idleUntil(() -> lv.getAdapter().getCount() > 0);
        int pos = -1;
        for (int i = 0; i < lv.getAdapter().getCount() && pos < 0; i++) {
            if (String.valueOf(lv.getAdapter().getItem(i)).contains(name)) pos = i;
        }
        String picked = String.valueOf(lv.getAdapter().getItem(pos));
        lv.performItemClick(null, pos, 0);
        shadowOf(s).receiveResult(started.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        Pc.idle();
        return picked;
    }

    /** Adds a plane or train leg from 北京 to 上海 on the 11th day; returns "from - to" as picked. */
    static String leg(Activity s, int addId, int rvId) {
        s.findViewById(addId).performClick();
        String from = legCity(s, rvId, R.id.item_route_from, "北京");
        String to = legCity(s, rvId, R.id.item_route_to, "上海");
        Pc.pickDate(s, firstRow(s, rvId).findViewById(R.id.item_route_date), 11);
        return from + " - " + to;
    }

    /**
     * Fills in a travel application of the logged-in user (dates, the user as traveller, 北京 to
     * 上海, a reason, then the legs) on the submit screen and submits it; returns the detail
     * screen's intent.
     */
    static Intent submitApplication(String reason) {
        return submitApplication(reason, null);
    }

    static Intent submitApplication(String reason, java.util.function.Consumer<ApplyChuChaiSubmitActivity> legs) {
        return submitApplication(open(ApplyChuChaiSubmitActivity.class, new Intent()), reason, legs);
    }

    static Intent submitApplication(ApplyChuChaiSubmitActivity s, String reason, java.util.function.Consumer<ApplyChuChaiSubmitActivity> legs) {
        fillApplication(s, reason, legs);
        s.findViewById(R.id.submit_chuchai_apply).performClick();
        Intent[] detail = new Intent[1];
        TestUtil.idleUntil(() -> {
            Intent i = shadowOf(s).getNextStartedActivity();
            if (i != null && i.getComponent() != null && ApplyNoDetailActivity.class.getName().equals(i.getComponent().getClassName())) detail[0] = i;
            return detail[0] != null;
        });
        return detail[0];
    }

    /** The submit screen as the home screen's trip tile opens it (the home screen stores the company settings). */
    static ApplyChuChaiSubmitActivity openFromHomeTile() {
        com.velratro.tmc.index.IndexActivity home = open(com.velratro.tmc.index.IndexActivity.class, new Intent());
        TestUtil.idleUntil(() -> home.findViewById(R.id.category_trip_fl).isEnabled());
        home.findViewById(R.id.category_trip_fl).performClick();
        Intent[] next = new Intent[1];
        TestUtil.idleUntil(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        return open(ApplyChuChaiSubmitActivity.class, next[0]);
    }

    static void fillApplication(ApplyChuChaiSubmitActivity s, String reason, java.util.function.Consumer<ApplyChuChaiSubmitActivity> legs) {
        pickDate(s, ((android.support.design.widget.TextInputLayout) s.findViewById(R.id.apply_trip_start_date_input_layout)).getEditText(), 10);
        pickDate(s, ((android.support.design.widget.TextInputLayout) s.findViewById(R.id.apply_trip_end_date_input_layout)).getEditText(), 12);

        // the traveller picker answers 10 with the chosen travellers
        s.findViewById(R.id.apply_trip_add_psg_iv).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(s).getNextStartedActivityForResult();
        ArrayList<UserBean> psgs = new ArrayList<>();
        psgs.add(SpUtil.getObject(s, UserBean.class));
        shadowOf(s).receiveResult(picker.intent, 10, new Intent().putExtra("psgs", psgs));
        TestUtil.idleUntil(() -> s.findViewById(R.id.layout_approve_chose).getVisibility() == View.VISIBLE);

        pickCity(s, s.findViewById(R.id.apply_trip_start_area_tv), "北京");
        pickCity(s, s.findViewById(R.id.apply_trip_end_area_tv), "上海");
        ((EditText) s.findViewById(R.id.et_chuchai_reason)).setText(reason);
        ((EditText) s.findViewById(R.id.et_money)).setText("3000");
        if (legs != null) legs.accept(s);
    }
}
