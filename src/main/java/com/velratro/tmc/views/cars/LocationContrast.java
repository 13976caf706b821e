package com.velratro.tmc.views.cars;

import com.velratro.tmc.base.mvp.IView;

/**
 * Locating the user: the view grants the location permission, the presenter starts the client.
 */
public interface LocationContrast {

    interface V extends IView {
        /**
         * Checks (and asks for) the location permission, then starts locating.
         */
        void getPermission();
    }

    interface P {
        /**
         * Locates again, asking for the permission first where the system needs it.
         */
        void reStartLocation();

        void startLocation();
    }
}
