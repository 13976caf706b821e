package com.velratro.tmc.usecar.fragments.air;

import com.velratro.tmc.usecar.bean.PlaneNoData;
import com.velratro.tmc.usecar.bean.TaxiFlightModel;
import com.velratro.tmc.usecar.bean.TerminalDTO;
import com.velratro.tmc.usecar.fragments.base.BaseCarConstast;

import java.util.ArrayList;

/**
 * The 接送机 tab: airport pickup (3) and drop-off (4).
 */
public interface CarAirContract {

    interface V extends BaseCarConstast.V {
        /**
         * The legs of the flight asked for.
         */
        void getPlaneNoDataSuccess(PlaneNoData planeNoData);

        /**
         * The user's own flights to pick from.
         */
        void queryFlightSuccess(ArrayList<TaxiFlightModel> flights);

        void getTerminalSuccess(ArrayList<TerminalDTO> terminals);
    }
}
