package com.velratro.tmc.usecar.pages.orderdetail.contrast;

import com.velratro.tmc.base.mvp.IView;
import com.velratro.tmc.usecar.bean.TaxiOrderDetail;

/**
 * A car order's detail, with its state text and the approval of it.
 */
public interface CarOrderDetailContrast {

    interface V extends IView {
        void getOrderDetailSueccess(TaxiOrderDetail detail);

        void getOrderDetailFail();

        /**
         * The text that describes the order's state ("" for none).
         */
        void getMsgSuccess(String msg);

        void approvalSuccess();
    }

    interface P {
        void getOrderDetail(String orderNo);

        /**
         * Asks whether the wait for a car is over; the detail is loaded again when it is.
         */
        void getCarWaitInfo(String orderNo);

        void approvalAdopt();

        void approvalVeto();
    }
}
