/*
 * Loads the car-ride order list. It turns the caller's request parameters into JSON, signs them,
 * and fetches the list over the shared Retrofit API service on an IO thread. The page of results
 * goes to the presenter callback on the main thread.
 */
package com.velratro.tmc.model;

import android.content.Context;

import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.contract.Contract;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.usecar.bean.TaxiOrderListRoot;
import com.velratro.tmc.usecar.bean.TaxiOrderRequestParams;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.CommonRequestParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TaxiOrderListModel implements Contract.ITaxiOrdersModel {

    @Override
    public void requestTaxiOrders(Context mContext, TaxiOrderRequestParams params, Contract.ITaxiOrderListCallback callback) {
        String requestStr = AppUtils.dataToJson(params);
        RxRetrofitManager.getInstance().getApiService().getCarOrderList(requestStr, "xinglvand", CommonRequestParams.getSign(requestStr))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResponseBean<TaxiOrderListRoot>>(mContext,false) {
                    @Override
                    public void onSuccess(BaseResponseBean<TaxiOrderListRoot> bean) {
                        if (callback!=null){
                            // Only the page object inside the response data is passed on, not the
                            // whole root object.
                            callback.onSuccess(bean.getData().getPage());
                        }
                    }

                    @Override
                    public void onFailed(BaseResponseBean<TaxiOrderListRoot> bean) {
                        // The base class handling runs first, then the callback is told of the
                        // failure. Server failures and transport errors both end in the same
                        // argument-less onFailed.
                        super.onFailed(bean);
                        if (callback!=null){
                            callback.onFailed();
                        }
                    }

                    @Override
                    public void onErrors(Throwable e) {
                        super.onErrors(e);
                        if (callback!=null){
                            callback.onFailed();
                        }
                    }
                });
    }
}
