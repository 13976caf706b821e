package com.velratro.tmc.usecar.fragments.trainStation;

import android.os.Bundle;

import com.velratro.tmc.base.mvp.Presenter;
import com.velratro.tmc.usecar.fragments.appointment.AppointmentCarContract;
import com.velratro.tmc.usecar.fragments.appointment.AppointmentCarPresenter;
import com.velratro.tmc.usecar.fragments.base.BaseCarConstast;
import com.velratro.tmc.usecar.fragments.base.BaseCarFragment;

import java.util.ArrayList;

/**
 * The 接送站 tab (services 5 接站 and 6 送站): a trip to or from a station at a chosen time; the
 * first service of the tab is the one booked.
 */
public class TrainStationFragment extends BaseCarFragment<AppointmentCarPresenter<AppointmentCarContract.V>> implements AppointmentCarContract.V {

    public static TrainStationFragment newInstance(Bundle bundle) {
        TrainStationFragment f = new TrainStationFragment();
        f.tag = bundle.getInt("tag");
        f.selectCode = bundle.getInt("selectCode");
        f.setTitle(bundle.getString("title", "接送站"));
        f.setArguments(bundle);
        return f;
    }

    @Override
    public ArrayList<? extends Presenter> createPresenter() {
        return new ArrayList<Presenter<? extends BaseCarConstast.V>>() {{
            add(presenter = new AppointmentCarPresenter<>(selectCode));
        }};
    }
}
