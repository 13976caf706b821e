package com.velratro.tmc.plane.activity;

/**
 * A flight refund order (extra "orderNo"), shown like the order it refunds.
 */
public class PlaneReturnDetailActivity extends PlaneOrderDetailActivity {

    @Override
    protected String getTitleText() {
        return "退票订单详情";
    }
}
