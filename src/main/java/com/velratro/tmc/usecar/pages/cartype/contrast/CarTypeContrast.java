package com.velratro.tmc.usecar.pages.cartype.contrast;

import com.velratro.tmc.base.mvp.IView;
import com.velratro.tmc.common.loadSirCallback.StatusPageSetting;
import com.velratro.tmc.usecar.bean.EstimatePriceDTO;
import com.velratro.tmc.usecar.bean.EstimatePriceRequest;

/**
 * The car types and prices of a trip.
 */
public interface CarTypeContrast {

    interface V extends IView, StatusPageSetting.V {
        /**
         * The estimate, its first car group selected.
         */
        void getCarTypeSueccess(EstimatePriceDTO estimatePriceDTO);
    }

    interface P {
        void getCarType(EstimatePriceRequest request);
    }
}
