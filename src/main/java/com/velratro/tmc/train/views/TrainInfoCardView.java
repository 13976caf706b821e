/*
 * Shows one train trip as a card. The constructor inflates the card layout into this vertical
 * LinearLayout and looks up the nine text fields once. Each setter then writes its string straight
 * into one of them. The setters keep no state of their own and do no formatting, so callers must
 * pass text that is ready to show.
 */
package com.velratro.tmc.train.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratro.tmc.R;

/**
 * The train card of the order screens: departure and arrival station, time and date, the run
 * time, the train number and the seat type.
 */
public class TrainInfoCardView extends LinearLayout {

    private TextView startStation;
    private TextView startTime;
    private TextView startDate;
    private TextView endStation;
    private TextView endTime;
    private TextView endDate;
    private TextView runTime;
    private TextView trainCode;
    private TextView seatType;

    public TrainInfoCardView(Context context) {
        // Passes null attributes so that both constructors inflate and bind the views the same
        // way.
        this(context, null);
    }

    public TrainInfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaching to this view makes the layout's views children of the card, which lets the
        // findViewById calls below find them. Without it the fields would stay null and every
        // setter would throw.
        LayoutInflater.from(context).inflate(R.layout.view_train_info_card, this, true);
        startStation = findViewById(R.id.train_card_start_station);
        startTime = findViewById(R.id.train_card_start_time);
        startDate = findViewById(R.id.train_card_start_date);
        endStation = findViewById(R.id.train_card_end_station);
        endTime = findViewById(R.id.train_card_end_time);
        endDate = findViewById(R.id.train_card_end_date);
        runTime = findViewById(R.id.train_card_run_time);
        trainCode = findViewById(R.id.train_card_code);
        seatType = findViewById(R.id.train_card_seat);
    }

    public void setStart_station(String s) {
        startStation.setText(s);
    }

    public void setStart_time(String s) {
        startTime.setText(s);
    }

    public void setStart_date(String s) {
        startDate.setText(s);
    }

    public void setEnd_station(String s) {
        endStation.setText(s);
    }

    public void setEnd_time(String s) {
        endTime.setText(s);
    }

    public void setEnd_date(String s) {
        endDate.setText(s);
    }

    public void setRun_time(String s) {
        runTime.setText(s);
    }

    public void setTraincode(String s) {
        trainCode.setText(s);
    }

    public void setSeatType(String s) {
        seatType.setText(s);
    }
}
