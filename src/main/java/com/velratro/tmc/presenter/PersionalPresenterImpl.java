/*
 * Forwards two PersionalModel requests, the company settings and the daily tag, to the attached
 * view, dropping any answer that arrives after the view detached. Settings count as loaded only
 * for status 200 with a ComSettingBean; other server answers pass their msg to the failure method,
 * and transport failures pass a fixed network message.
 */
package com.velratro.tmc.presenter;

import android.content.Context;

import com.velratro.tmc.base.BasePresenter;
import com.velratro.tmc.contract.Contract;
import com.velratro.tmc.index.bean.EveryDayTagBean;
import com.velratro.tmc.model.PersionalModel;
import com.velratro.tmc.train.bean.ComSettingBean;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.utils.RetrofitUtil;

/**
 * PersionalFragment's presenter: company settings and the daily tag, through PersionalModel.
 */
public class PersionalPresenterImpl extends BasePresenter<Contract.PersionalView> implements Contract.PersionalPresenterI {

    private final Contract.PersionalModelI model = new PersionalModel();

    /**
     * busType comes back with the settings; PersionalFragment opens the screen it stands for.
     */
    @Override
    public void getCompanySetting(Context mContext, final int busType) {
        model.getCompanySetting(mContext, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                if (getView() == null) {
                    return true;
                }
                if (status == 200 && data instanceof ComSettingBean) {
                    // busType is captured per call, so overlapping requests each return their own
                    // value.
                    getView().companySettingSuccess((ComSettingBean) data, busType);
                } else {
                    getView().companySettingFailed(msg);
                }
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {
                if (getView() != null) {
                    // No server msg exists on a transport failure, hence the fixed text.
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
                    // tagBean is handed on without a null check.
                    getView().tagEveryDaySuccess(tagBean);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (getView() != null) {
                    // The model's message goes to the view as is.
                    getView().tagEveryDayFailed(msg);
                }
            }
        });
    }
}
