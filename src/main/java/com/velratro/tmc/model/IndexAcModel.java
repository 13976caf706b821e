/*
 * Fetches one record by customer number. The customer number goes into a JSON body, which is
 * signed and sent through the shared Retrofit API service on an IO thread. The response reaches
 * the caller's callback on the main thread. The company-setting method that the interface requires
 * does nothing here.
 */
package com.velratro.tmc.model;

import android.content.Context;

import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.contract.Contract;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.CommonRequestParams;
import com.velratro.tmc.utils.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class IndexAcModel implements Contract.IndexAcModelI {
    @Override
    public void getCModel(Context context, String customerNo, Contract.IIndexAcCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customerNo", customerNo);
        String requestStr = AppUtils.dataToJson(params);
        // The request string, a fixed client tag and a signature computed over that same string
        // are sent together, so the body must not change after getSign has run.
        RxRetrofitManager.getInstance().getApiService().getCService(requestStr, "xinglvand", CommonRequestParams.getSign(requestStr))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new RxObserver<BaseResponseBean>(context, false) {
                            @Override
                            public void onSuccess(BaseResponseBean bean) {
                                // A null callback is allowed; the response is then dropped.
                                if (callback != null) {
                                    callback.onSuccess(bean);
                                }
                            }

                            @Override
                            public void onFailed(BaseResponseBean bean) {
                                if (callback != null) {
                                    // Only the message of the failed response reaches the
                                    // callback, not the response bean itself.
                                    callback.onFailed(bean.getMsg());
                                }
                            }
                        }
                );
    }

    @Override
    public void getCompanySetting(Context context, RetrofitUtil.OnResponse callback) {
        // no-op
    }
}
