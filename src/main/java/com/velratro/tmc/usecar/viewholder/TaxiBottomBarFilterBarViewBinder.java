package com.velratro.tmc.usecar.viewholder;

import com.velratro.tmc.hotel.viewbinder.hotel.BottomBarFilterBarViewBinder;
import com.brilero.liubo.ifunction.IFunction;

/**
 * The car screens' bottom bar (price, 预约用车 / 取消订单): the booking bottom bar in its TAXI form.
 * The first button reports the bar's next name, the second "2".
 */
public class TaxiBottomBarFilterBarViewBinder extends BottomBarFilterBarViewBinder {

    public TaxiBottomBarFilterBarViewBinder(IFunction.Run<String> nextClick) {
        super(nextClick);
    }
}
