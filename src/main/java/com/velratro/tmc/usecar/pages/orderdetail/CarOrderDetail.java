package com.velratro.tmc.usecar.pages.orderdetail;

import com.velratro.tmc.usecar.bean.TaxiOrderDetail;

/**
 * One card of a car order's detail list: the order and which card of it to show.
 */
public class CarOrderDetail {

    public enum ShowType {
        APPROVAL, CARD, DRIVER, PSG, CONTACT, CB, BOTTOM
    }

    private final TaxiOrderDetail detailBean;
    private final ShowType showType;

    public CarOrderDetail(TaxiOrderDetail detailBean, ShowType showType) {
        this.detailBean = detailBean;
        this.showType = showType;
    }

    public TaxiOrderDetail getDetailBean() {
        return detailBean;
    }

    public ShowType getShowType() {
        return showType;
    }
}
