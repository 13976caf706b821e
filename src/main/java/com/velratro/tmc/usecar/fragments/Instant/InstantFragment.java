/*
 * Builds the now-booking tab on the shared car-booking fragment. newInstance copies tag,
 * selectCode and title from the bundle before any presenter exists, because createPresenter needs
 * selectCode to build its AppointmentCarPresenter. After the base view setup, the start-time row
 * is hidden.
 */
package com.velratro.tmc.usecar.fragments.Instant;

import android.os.Bundle;
import android.view.View;

import com.velratro.tmc.base.mvp.Presenter;
import com.velratro.tmc.usecar.fragments.appointment.AppointmentCarContract;
import com.velratro.tmc.usecar.fragments.appointment.AppointmentCarPresenter;
import com.velratro.tmc.usecar.fragments.base.BaseCarConstast;
import com.velratro.tmc.usecar.fragments.base.BaseCarFragment;

import java.util.ArrayList;

/**
 * The 立即用车 tab (service 1): a car now, so there is no time to choose.
 */
public class InstantFragment extends BaseCarFragment<AppointmentCarPresenter<AppointmentCarContract.V>> implements AppointmentCarContract.V {

    /**
     * The bundle must not be null; a missing "tag" or "selectCode" reads 0, and a missing title
     * falls back to 立即用车.
     */
    public static InstantFragment newInstance(Bundle bundle) {
        InstantFragment f = new InstantFragment();
        f.tag = bundle.getInt("tag");
        f.selectCode = bundle.getInt("selectCode");
        f.setTitle(bundle.getString("title", "立即用车"));
        f.setArguments(bundle);
        return f;
    }

    @Override
    public ArrayList<? extends Presenter> createPresenter() {
        // An anonymous ArrayList subclass whose initializer both adds the presenter and assigns it
        // to the presenter field, so the fragment keeps its own reference to it.
        return new ArrayList<Presenter<? extends BaseCarConstast.V>>() {{
            add(presenter = new AppointmentCarPresenter<>(selectCode));
        }};
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView, so the hide is applied once the base class has set up its
        // views; the row is hidden with GONE, not removed.
        carStartTimeLlFragment.setVisibility(View.GONE);
    }
}
