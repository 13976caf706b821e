/*
 * Contracts between the flight-number screen and its presenter: the presenter queries flights and
 * terminals, and the view receives each result through a matching success callback.
 */
package com.velratro.tmc.usecar.pages.planeNoInput;

import com.velratro.tmc.base.mvp.IView;
import com.velratro.tmc.common.loadSirCallback.StatusPageSetting;
import com.velratro.tmc.usecar.bean.AirStopoverDTO;
import com.velratro.tmc.usecar.bean.PlaneNoData;
import com.velratro.tmc.usecar.bean.TerminalDTO;

import java.util.ArrayList;

public class CarPlaneNoInputContrast {
    public interface V extends IView, StatusPageSetting.V {
        void getTerminalSuccess(ArrayList<TerminalDTO> item);

        void getPlaneNoDataSuccess(PlaneNoData planeNoData);
    }

    public interface P {
        void getTerminal(AirStopoverDTO bean);

        void queryPlaneNo(PlaneNoData planeNoReq);

    }
}
