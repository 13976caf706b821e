/*
 * Maps numeric states to status badge drawables for the car order detail screens.
 * getOrderApprovalStatus covers approval states 0 to 2, and null or unknown values fall back to
 * the state-0 image. getOrderStatus covers order states 1 to 10 and returns null for any other
 * value.
 */
package com.velratro.tmc.usecar.pages.orderdetail;

import android.graphics.drawable.Drawable;

import com.velratro.tmc.R;
import com.velratro.tmc.utils.Utils;

public class Helper {

    public static Drawable getOrderApprovalStatus(Integer approvalStatus) {
        Drawable drawable;
        // A null approval status is treated as 0 and so also gets car_order_status_1.
        if (approvalStatus == null)
            approvalStatus = 0;
        switch (approvalStatus) {
            case 0:
                drawable = Utils.getDrawable(R.drawable.car_order_status_1);
                break;

            case 1:
                drawable = Utils.getDrawable(R.drawable.car_order_status_32);
                break;

            case 2:
                drawable = Utils.getDrawable(R.drawable.car_order_status_31);
                break;
            // Any value outside 0 to 2, such as 5, reuses the image used for 0.
            default:
                drawable = Utils.getDrawable(R.drawable.car_order_status_1);
                break;
        }
        return drawable;
    }

    public static Drawable getOrderStatus(Integer orderState) {
        Drawable drawable;
        // The switch unboxes the Integer, so a null orderState throws NullPointerException here,
        // unlike in getOrderApprovalStatus.
        switch (orderState) {
            case 1:
                drawable = Utils.getDrawable(R.drawable.car_order_status_1);
                break;
            case 2:
                drawable = Utils.getDrawable(R.drawable.car_order_status_2);
                break;
            case 3:
                drawable = Utils.getDrawable(R.drawable.car_order_status_3);
                break;
            case 4:
                drawable = Utils.getDrawable(R.drawable.car_order_status_4);
                break;
            case 5:
                drawable = Utils.getDrawable(R.drawable.car_order_status_5);
                break;
            case 6:
                drawable = Utils.getDrawable(R.drawable.car_order_status_6);
                break;
            case 7:
                drawable = Utils.getDrawable(R.drawable.car_order_status_7);
                break;
            case 8:
                drawable = Utils.getDrawable(R.drawable.car_order_status_8);
                break;
            case 9:
                drawable = Utils.getDrawable(R.drawable.car_order_status_9);
                break;
            case 10:
                drawable = Utils.getDrawable(R.drawable.car_order_status_10);
                break;
            // States outside 1 to 10 give null, so callers must handle a missing drawable.
            default:
                drawable = null;
                break;
        }
        return drawable;
    }

}
