package com.velratro.tmc.usecar.pages.orderdetail;

import android.graphics.drawable.Drawable;

import com.velratro.tmc.usecar.bean.TaxiOrderDetail;

/**
 * One state of the car order detail screen: the order, which views show, their texts, the status
 * image, and whether the wait countdown runs.
 */
public class CarOrderStatus {

    private final TaxiOrderDetail detail;
    private final CarOrderDetailViewStatus viewStatus;
    private final CarOrderDetailActViewDatas viewDatas;
    public boolean isStartCountDown;

    public CarOrderStatus(TaxiOrderDetail detail, String describe, CarOrderDetailViewStatus viewStatus) {
        this.detail = detail;
        this.viewStatus = viewStatus;
        this.viewDatas = CarOrderDetailActivityMVI.getDatas(detail, describe);
        this.isStartCountDown = detail.getCountDown() != 0;
    }

    public TaxiOrderDetail getDetail() {
        return detail;
    }

    public CarOrderDetailViewStatus getViewStatus() {
        return viewStatus;
    }

    public CarOrderDetailActViewDatas getViewDatas() {
        return viewDatas;
    }

    public Drawable getOrderStatusDrawable() {
        return Helper.getOrderStatus(detail.getShowStatus());
    }
}
