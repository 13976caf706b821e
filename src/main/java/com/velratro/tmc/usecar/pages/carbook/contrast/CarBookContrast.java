package com.velratro.tmc.usecar.pages.carbook.contrast;

import com.velratro.tmc.base.mvp.IView;
import com.velratro.tmc.hotel.bean.HotelNewApprovePsgsBean;
import com.velratro.tmc.usecar.bean.BookMatchPolicyBean;

import java.util.List;

/**
 * Filling in a car order.
 */
public interface CarBookContrast {

    interface V extends IView {
        /**
         * The approvers the booker may choose from.
         */
        void onCarBookApprovePsgSuccess(List<HotelNewApprovePsgsBean> approvers);

        /**
         * Whether the booking needs approval.
         */
        void onCarBookPolicyInfoSuccess(BookMatchPolicyBean bean);
    }
}
