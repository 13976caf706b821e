/*
 * Uses BaseCarPresenter unchanged, passing selectCode up; InstantFragment uses it as well.
 */
package com.velratro.tmc.usecar.fragments.appointment;

import com.velratro.tmc.usecar.fragments.base.BaseCarPresenter;

/**
 * The 预约用车 tab's trip.
 */
public class AppointmentCarPresenter<V extends AppointmentCarContract.V> extends BaseCarPresenter<V> {

    public AppointmentCarPresenter(int selectCode) {
        super(selectCode);
    }
}
