package com.velratro.tmc.usecar.fragments.appointment;

import com.velratro.tmc.usecar.fragments.base.BaseCarConstast;

/**
 * The 预约用车 tab: a trip at a chosen time.
 */
public interface AppointmentCarContract {

    interface V extends BaseCarConstast.V {
    }
}
