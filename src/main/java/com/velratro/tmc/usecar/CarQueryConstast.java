/*
 * Groups the view and presenter contracts for the car query screen, each extending the base MVP
 * type and its car-type counterpart.
 */
package com.velratro.tmc.usecar;

import com.velratro.tmc.base.mvp.IView;
import com.velratro.tmc.base.mvp.Presenter;
import com.velratro.tmc.usecar.bean.LocationCity;
import com.velratro.tmc.usecar.pages.cartype.contrast.CarTypeContrast;

public class CarQueryConstast {

    /**
     * Beyond the car-type view, it only adds refresh calls; one refreshCity overload carries the
     * new city.
     */
    public interface V extends IView, CarTypeContrast.V {

        /**
         * 刷新碎片
         */
        void refreshFragments();

        /**
         * 刷新城市
         */
        void refreshCity();

        /**
         * 刷新城市
         */
        void refreshCity(LocationCity newCity);

    }

    /**
     * 用于View通知Presenter变化
     */
    public interface P extends Presenter, CarTypeContrast.P {

    }
}
