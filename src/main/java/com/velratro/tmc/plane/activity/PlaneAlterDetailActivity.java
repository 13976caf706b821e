package com.velratro.tmc.plane.activity;

/**
 * A flight change order (extra "orderNo"), shown like the order it changes.
 */
public class PlaneAlterDetailActivity extends PlaneOrderDetailActivity {

    @Override
    protected String getTitleText() {
        return "改签订单详情";
    }
}
