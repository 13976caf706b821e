package com.velratro.tmc.plane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.plane.activity.PlaneBook2Activity;
import com.velratro.tmc.plane.activity.PlaneInfoConfirmActivity;
import com.velratro.tmc.plane.activity.PlaneListActivity;

import com.velratro.tmc.train.bean.UserBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: the booking path as the app joins it (flight list, booking step, confirmation). */
public final class PlaneFlow {

    private PlaneFlow() {
    }

    static Intent listIntent(String from, String to, String fromName, String toName, String date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaneListActivity.class);
        intent.putExtra("fromCode", from);
        intent.putExtra("toCode", to);
        intent.putExtra("fromName", fromName);
        intent.putExtra("toName", toName);
        intent.putExtra("startDate", date);
        return intent;
    }

    /** The flight list of Beijing - Shanghai on the day, loaded and laid out. */
    static PlaneListActivity list(String date) {
        return list(listIntent("BJS", "SHA", "北京", "上海", date));
    }

    static PlaneListActivity list(Intent intent) {
        PlaneListActivity list = Robolectric.buildActivity(PlaneListActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.planeListRv);
        TestUtil.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        layout(rv);
        return list;
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Opens the flight's fare classes and returns the row of the cabin. */
    static View cabinRow(PlaneListActivity list, String airline, String cabin) {
        RecyclerView rv = list.findViewById(R.id.planeListRv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View item = rv.getChildAt(i);
            if (((TextView) item.findViewById(R.id.flightTv)).getText().toString().contains(airline)) {
                item.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                LinearLayout cabins = rv.getChildAt(i).findViewById(R.id.cangweiLayout);
                for (int j = 0; j < cabins.getChildCount(); j++) {
                    View row = cabins.getChildAt(j);
                    if (((TextView) row.findViewById(R.id.cangweiNameTv)).getText().toString().startsWith(cabin + " ")) {
                        return row;
                    }
                }
            }
        }
        throw new AssertionError("no " + airline + " " + cabin);
    }

    public static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        TestUtil.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Books the cabin from the list of the day and returns the confirmation screen it leads to. */
    public static PlaneInfoConfirmActivity confirm(String date, String airline, String cabin) {
        return confirm(list(date), airline, cabin);
    }

    /** Books CA1501 Q from the list the intent opens. */
    static PlaneInfoConfirmActivity confirm(Intent listIntent) {
        return confirm(list(listIntent), "CA1501", "Q");
    }

    /** The travellers a trip application gives the flight list. */
    static Intent withPsgs(Intent intent, String... names) {
        ArrayList<UserBean> psgs = new ArrayList<>();
        for (String name : names) {
            UserBean psg = new UserBean();
            psg.setName(name);
            psgs.add(psg);
        }
        intent.putExtra("tripPsgs", psgs);
        return intent;
    }

    static PlaneInfoConfirmActivity confirm(PlaneListActivity list, String airline, String cabin) {
        TestUtil.clickShown(cabinRow(list, airline, cabin).findViewById(R.id.cangweiBookTv));
        PlaneBook2Activity book = Robolectric.buildActivity(PlaneBook2Activity.class, next(list)).setup().get();
        book.findViewById(R.id.book2NextTv).performClick();
        return Robolectric.buildActivity(PlaneInfoConfirmActivity.class, next(book)).setup().get();
    }

    /** Clicks the view of the latest dialog, then runs the main looper. */
    static void clickDialog(int id) {
        settle();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while (server answers that may or may not come). */
    static void settle() {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** All texts of the latest dialog's views, joined. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) return "";
        StringBuilder sb = new StringBuilder();
        texts(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    static void texts(View view, StringBuilder sb) {
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), sb);
        }
    }
}
