package com.velratro.tmc.usecar.pages.orderdetail.contrast;

import com.velratro.tmc.base.mvp.IView;
import com.velratro.tmc.usecar.pages.orderdetail.CarOrderStatus;

/**
 * The car order detail drawn from one state at a time.
 */
public interface CarOrderDetailContrastMVI {

    interface V extends IView {
        void render(CarOrderStatus status);
    }
}
