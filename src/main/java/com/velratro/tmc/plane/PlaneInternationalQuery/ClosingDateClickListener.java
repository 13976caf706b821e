/*
 * Passes activity.getTime a callback that formats the picked Date as yyyy-MM-dd and writes it into
 * the closing-date text view.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery;

import android.view.View;
import android.widget.TextView;

import com.velratro.tmc.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Picks how long the inquiry stays valid and writes the date into the form.
 */
public class ClosingDateClickListener implements View.OnClickListener {

    public final PlaneInternationalSheetQueryActivity activity;

    public ClosingDateClickListener(PlaneInternationalSheetQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text view is looked up at pick time, so no view reference is held by this listener.
        activity.getTime((date, view) -> ((TextView) activity.findViewById(R.id.plane_international_closing_date_tv))
                .setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)));
    }
}
