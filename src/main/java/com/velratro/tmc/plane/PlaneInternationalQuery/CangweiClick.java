/*
 * On each click, rebuilds the activity's shared typeItems list with one entry per
 * CabinClasses.BERTHS row, checking the row whose key matches the current cabin. It then creates a
 * fresh dialog, registers the row binder and shows it.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery;

import android.view.View;

import com.velratro.tmc.common.dialog.IdCardType;
import com.velratro.tmc.common.dialog.IdCardTypeViewBinder;

/**
 * Opens the cabin picker of the inquiry form; the current choice is shown checked and
 * CangweiItemClick takes the pick.
 */
public class CangweiClick implements View.OnClickListener {

    public final PlaneInternationalSheetQueryActivity activity;

    public CangweiClick(PlaneInternationalSheetQueryActivity activity) {
        this.activity = activity;
    }

    public PlaneInternationalSheetQueryActivity getActivity() {
        return activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing first keeps rows from piling up across repeated clicks.
        activity.getTypeItems().clear();
        // With no cabin chosen this is null, which matches no key, so no row is checked.
        String current = activity.getCangwei() == null ? null : activity.getCangwei().getKey();
        for (String[] berth : CabinClasses.BERTHS) {
            activity.getTypeItems().add(new IdCardType(berth[0], berth[1], berth[0].equals(current)));
        }
        activity.createDialog();
        // Registration must follow createDialog, because it targets the new dialog's adapter, and
        // must come before showDialog.
        activity.getDialog().getAdapter().register(IdCardType.class, new IdCardTypeViewBinder(new CangweiItemClick(this)));
        activity.getDialog().showDialog();
    }
}
