/*
 * Turns IndexAcModel's two callbacks into calls on the index activity's view. Each callback first
 * checks that a view is still attached, and drops the answer when none is. The customer-service
 * check reports only a yes/no to the view. The company-settings request reports success only for
 * status 200 carrying a ComSettingBean; every other server answer hands its msg to the failure
 * method, and a transport failure hands on a fixed network message.
 */
package com.velratro.tmc.presenter;

import android.content.Context;

import com.velratro.tmc.base.BasePresenter;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.contract.Contract;
import com.velratro.tmc.model.IndexAcModel;
import com.velratro.tmc.train.bean.ComSettingBean;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.utils.RetrofitUtil;

/**
 * IndexActivity's presenter: the customer-service check of the customer number and the company
 * settings, through IndexAcModel.
 */
public class IndexAcPresenterImpl extends BasePresenter<Contract.IndexAcView> implements Contract.IndexAcPresenterI {

    private final Contract.IndexAcModelI model = new IndexAcModel();

    /**
     * The view hears true when the customer has a customer service (the reply carries data).
     */
    @Override
    public void getCService(Context mContext, String id) {
        model.getCModel(mContext, id, new Contract.IIndexAcCallback() {
            @Override
            public void onSuccess(BaseResponseBean body) {
                if (getView() != null) {
                    // A null body or null data counts as "no customer service" and goes to
                    // cServiceSuccess(false), not to the failure method.
                    getView().cServiceSuccess(body != null && body.getData() != null);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (getView() != null) {
                    getView().cServiceFailed(msg);
                }
            }
        });
    }

    @Override
    public void getCompanySetting(Context mContext) {
        model.getCompanySetting(mContext, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                if (getView() == null) {
                    return true;
                }
                // A 200 whose data is null or not a ComSettingBean still goes to
                // companySettingFailed, with the server's msg.
                if (status == 200 && data instanceof ComSettingBean) {
                    getView().companySettingSuccess((ComSettingBean) data);
                } else {
                    getView().companySettingFailed(msg);
                }
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {
                if (getView() != null) {
                    // A transport failure has no server message, so a fixed one is shown instead.
                    getView().companySettingFailed("网络不给力，请稍后重试");
                }
                return false;
            }
        });
    }
}
