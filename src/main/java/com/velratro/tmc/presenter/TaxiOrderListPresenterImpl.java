/*
 * Passes one page request and its params to TaxiOrderListModel and forwards the answer to the
 * view. isViewAttached() drops any answer that arrives after the view is gone.
 */
package com.velratro.tmc.presenter;

import android.content.Context;

import com.velratro.tmc.base.BasePresenter;
import com.velratro.tmc.contract.Contract;
import com.velratro.tmc.model.TaxiOrderListModel;
import com.velratro.tmc.usecar.bean.TaxiOrderListBean;
import com.velratro.tmc.usecar.bean.TaxiOrderRequestParams;

/**
 * Car order list: asks the model for one page and hands it to the view.
 */
public class TaxiOrderListPresenterImpl extends BasePresenter<Contract.TaxiOrdersView> implements Contract.TaxiPresenterI {

    private final Contract.ITaxiOrdersModel model = new TaxiOrderListModel();

    @Override
    public void getTaxiOrderListParams(Context context, TaxiOrderRequestParams params) {
        model.requestTaxiOrders(context, params, new Contract.ITaxiOrderListCallback() {
            @Override
            public void onSuccess(TaxiOrderListBean results) {
                if (isViewAttached()) {
                    // results goes on without a null check.
                    getView().taxiOrderListSuccess(results);
                }
            }

            @Override
            public void onFailed() {
                // The failure carries no message, so the view decides what to show.
                if (isViewAttached()) {
                    getView().taxiOrderListFailed();
                }
            }
        });
    }
}
