/*
 * Serves the personal page with two requests. The company setting is keyed by the company id of
 * the cached login user and sent through RetrofitUtil. The per-day tag data goes as a signed JSON
 * body over the shared Retrofit API service, and results arrive on the main thread. Request
 * building and callback handling follow the same rules as the matching methods of IndexFmModel.
 */
package com.velratro.tmc.model;

import android.content.Context;

import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.contract.Contract;
import com.velratro.tmc.index.bean.EveryDayTagBean;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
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
import java.util.Map;

public class PersionalModel implements Contract.PersionalModelI {

    @Override
    public void getCompanySetting(Context context, RetrofitUtil.OnResponse callback) {
        // If no user is cached, the method returns early and the callback is never called, so the
        // caller must not wait on it.
        if (SpUtil.getObject(context, UserBean.class) == null) {
            return;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("cid", SpUtil.getObject(context, UserBean.class).getCompanyid() + "");
        RetrofitUtil.getComSetting(context, AppUtils.getJson(linkedHashMap), ComSettingBean.class, callback);
    }

    @Override
    public void getTagByDay(Context mContext, String loginUserId, String cid, Contract.IEveryDayTagCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("loginuserid", loginUserId);
        params.put("cid", cid);
        String requestStr = AppUtils.dataToJson(params);
        // The signature is computed over requestStr itself, which keeps body and sign consistent;
        // a null callback simply drops the result or message.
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
                        if (callback != null)
                            callback.onFailed(bean.getMsg());
                    }
                });
    }
}
