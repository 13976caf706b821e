/*
 * Loads data for the home fragment and passes each parsed result to a presenter callback. Three
 * requests put the login user id and company id into a JSON map, sign it and send it through the
 * shared Retrofit API service. The company-setting request instead goes through RetrofitUtil,
 * using the company id of the cached login user. Two calls switch to IO and main-thread schedulers
 * explicitly, while the route-order call leaves that to RxTransformer. Each RxJava observer
 * null-checks the callback before calling it.
 */
package com.velratro.tmc.model;

import android.content.Context;

import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.contract.Contract;
import com.velratro.tmc.index.bean.EveryDayTagBean;
import com.velratro.tmc.index.bean.IndexAllInfoBean;
import com.velratro.tmc.index.bean.WaiteOrderBean;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.net.RxTransformer;
import com.velratro.tmc.train.bean.ComSettingBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.CommonRequestParams;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.SpUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IndexFmModel implements Contract.IndexFmModelI {
    //获取企业设置参数
    @Override
    public void getCompanySetting(Context context, RetrofitUtil.OnResponse callback) {
        // Without a cached login user there is no company id to send, so the method returns
        // silently and the callback is never called.
        if (SpUtil.getObject(context, UserBean.class) == null) {
            return;
        }
        // The cached user is read a second time here. The map holds only the company id, turned
        // into text by string concatenation, so a company id of 12 is sent as "12".
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("cid", SpUtil.getObject(context, UserBean.class).getCompanyid() + "");
        RetrofitUtil.getComSetting(context, AppUtils.getJson(linkedHashMap), ComSettingBean.class, callback);
    }

    @Override
    public void getRouteOrderDatas(Context mContext, String loginUserId, String cid, Contract.IRouteOrderCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("loginuserid", loginUserId);
        params.put("cid", cid);
        String requestStr = AppUtils.dataToJson(params);
        // Unlike the other requests here, thread switching is left to RxTransformer, and the
        // observer is built with a third false argument.
        RxRetrofitManager.getInstance().getApiService().getNewOrders(requestStr, "xinglvand", CommonRequestParams.getSign(requestStr))
                .compose(RxTransformer.transformer())
                .subscribe(new RxObserver<BaseResponseBean<List<WaiteOrderBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(BaseResponseBean<List<WaiteOrderBean>> bean) {
                        // The data list is handed on without any check, so the callback must
                        // handle whatever the server returns as data.
                        List<WaiteOrderBean> ordersList = bean.getData();
                        if (callback != null) {
                            callback.onSuccess(ordersList);
                        }
                    }

                    // Server-side failure and transport error both end in the same argument-less
                    // onFailed, so the caller cannot tell them apart.
                    @Override
                    public void onFailed(BaseResponseBean<List<WaiteOrderBean>> bean) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }

                    @Override
                    public void onErrors(Throwable e) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                });
    }


    @Override
    public void getIndexInfoDatas(Context mContext, String loginUserId, String cid, Contract.IIndexInfoCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("loginuserid", loginUserId);
        params.put("cid", cid);
        String requestStr = AppUtils.dataToJson(params);
        RxRetrofitManager.getInstance().getApiService().getIndexInfo(requestStr, "xinglvand", CommonRequestParams.getSign(requestStr))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResponseBean<IndexAllInfoBean>>(mContext, false) {
                    // Only success is overridden here; failures and errors are left to
                    // RxObserver's own handling, so the callback hears nothing in those cases.
                    @Override
                    public void onSuccess(BaseResponseBean<IndexAllInfoBean> bean) {
                        if (callback != null) {
                            callback.onSuccess(bean.getData());
                        }
                    }
                });
    }

    @Override
    public void getTagByDay(Context mContext, String loginUserId, String cid, Contract.IEveryDayTagCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("loginuserid", loginUserId);
        params.put("cid", cid);
        String requestStr = AppUtils.dataToJson(params);
        RxRetrofitManager.getInstance().getApiService()
                .getTagByEveryDay(requestStr, "xinglvand", CommonRequestParams.getSign(requestStr))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResponseBean<EveryDayTagBean>>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponseBean<EveryDayTagBean> bean) {
                        if (callback != null)
                            callback.onSuccess(bean.getData());
                    }

                    @Override
                    public void onFailed(BaseResponseBean<EveryDayTagBean> bean) {
                        // On failure only the server's message is passed on, and only when a
                        // callback was given.
                        if (callback != null)
                            callback.onFailed(bean.getMsg());
                    }
                });
    }
}
