package com.velratro.tmc.usecar.fragments.base;

import android.os.Bundle;

import com.velratro.tmc.base.mvp.IFragment;
import com.velratro.tmc.usecar.bean.AirStopoverDTO;
import com.velratro.tmc.usecar.bean.BookBookRequest;
import com.velratro.tmc.usecar.bean.CarPolicy;
import com.velratro.tmc.usecar.bean.CityDTO;
import com.velratro.tmc.usecar.bean.EstimatePriceRequest;
import com.velratro.tmc.usecar.bean.LocationDTO;
import com.velratro.tmc.usecar.bean.SearchAddressBean;
import com.brilero.liubo.niceutil.NiceUtil;

import java.util.ArrayList;

/**
 * The trip-entry tabs of the car home (BaseCarFragment and its kinds), their presenter, and the
 * car home that hosts them.
 */
public interface BaseCarConstast {

    /**
     * What the host reads from a tab.
     */
    interface In {
        Bundle getBundle();
    }

    /**
     * A tab as its presenter sees it.
     */
    interface V extends IFragment {
        void getcarPolicySuccess(ArrayList<CarPolicy> policies);
    }

    /**
     * The car home, as the tabs use it.
     */
    interface Out {
        void startMyOrder();

        void startProblem();

        void moveToUserLocation();

        CityDTO getCity();

        LocationDTO getLocation();

        void moveToLocation(SearchAddressBean addressBean);

        void moveToLocation(SearchAddressBean addressBean, AirStopoverDTO airStopoverDTO);

        /**
         * The trip is complete: estimate it and show the car types and prices.
         */
        void startTypeList(NiceUtil.IOZip<BookBookRequest, EstimatePriceRequest> zip);

        void showTravelPolicy(ArrayList<CarPolicy> policies);

        /**
         * Loads the city's services again.
         */
        void getService();
    }
}
