/*
 * Forwards four independent home-screen requests from IndexFmModel to the attached view: home
 * contents, coming trips, company settings and the daily tag. Each request gets its own anonymous
 * callback, and every callback checks getView() before calling the view, so an answer that arrives
 * after the view detached is dropped. None of the requests waits on another, so the view may
 * receive their answers in any order. Server answers and transport failures reach separate view
 * methods for the company settings; the other three rely on the model to report failure through
 * their callback's onFailed.
 */
package com.velratro.tmc.presenter;

import android.content.Context;

import com.velratro.tmc.base.BasePresenter;
import com.velratro.tmc.contract.Contract;
import com.velratro.tmc.index.bean.EveryDayTagBean;
import com.velratro.tmc.index.bean.IndexAllInfoBean;
import com.velratro.tmc.index.bean.WaiteOrderBean;
import com.velratro.tmc.model.IndexFmModel;
import com.velratro.tmc.train.bean.ComSettingBean;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.utils.RetrofitUtil;

import java.util.List;

/**
 * IndexFragment's presenter: home contents, coming trips, company settings and the daily tag,
 * through IndexFmModel. The two ids are handed on in the order the callers pass them (user id,
 * company id), which is the order the model sends them (loginuserid, cid).
 */
public class IndexFmPresenterImpl extends BasePresenter<Contract.IndexFmView> implements Contract.IndexFmPresenterI {

    private final Contract.IndexFmModelI model = new IndexFmModel();

    @Override
    public void getIndexInfo(Context mContext, String corpId, String userId) {
        model.getIndexInfoDatas(mContext, corpId, userId, new Contract.IIndexInfoCallback() {
            @Override
            public void onSuccess(IndexAllInfoBean body) {
                // A null body calls neither view method, so in that case the view hears nothing at
                // all for this request.
                if (getView() != null && body != null) {
                    getView().indexInfoSuccess(body);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (getView() != null) {
                    getView().indexInfoFailed(msg);
                }
            }
        });
    }

    @Override
    public void getRoutesDatas(Context mContext, String corpId, String userId) {
        model.getRouteOrderDatas(mContext, corpId, userId, new Contract.IRouteOrderCallback() {
            @Override
            public void onSuccess(List<WaiteOrderBean> dtos) {
                if (getView() != null) {
                    // The list is passed through without a check, so a null or empty list reaches
                    // routeOrderSuccess as it is.
                    getView().routeOrderSuccess(dtos);
                }
            }

            @Override
            public void onFailed() {
                // This callback's failure carries no message, so the view gets no text to show.
                if (getView() != null) {
                    getView().routeOrderFailed();
                }
            }
        });
    }

    /**
     * busType comes back with the settings, so the view knows which entry asked for them.
     */
    @Override
    public void getCompanySetting(Context mContext, final int busType) {
        model.getCompanySetting(mContext, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                if (getView() == null) {
                    return true;
                }
                // Only status 200 with a ComSettingBean counts as success; a 200 with null or
                // other data falls to companySettingFailed with the server's msg.
                if (status == 200 && data instanceof ComSettingBean) {
                    // busType is a final parameter captured by this callback, so each answer
                    // carries the value of its own call even when calls overlap.
                    getView().companySettingSuccess((ComSettingBean) data, busType);
                } else {
                    getView().companySettingFailed(msg);
                }
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {
                if (getView() != null) {
                    // A transport failure gets a fixed network-trouble message, since there is no
                    // server msg.
                    getView().companySettingFailed("网络不给力，请稍后重试");
                }
                return false;
            }
        });
    }

    @Override
    public void getTagByEveryDay(Context mContext, String corpId, String userId) {
        model.getTagByDay(mContext, corpId, userId, new Contract.IEveryDayTagCallback() {
            @Override
            public void onSuccess(EveryDayTagBean tagBean) {
                if (getView() != null) {
                    // tagBean is passed on without a null check, unlike the home contents above.
                    getView().tagEveryDaySuccess(tagBean);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (getView() != null) {
                    getView().tagEveryDayFailed(msg);
                }
            }
        });
    }
}
