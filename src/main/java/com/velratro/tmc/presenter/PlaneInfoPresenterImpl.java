package com.velratro.tmc.presenter;

import android.content.Context;

import com.velratro.tmc.base.BasePresenter;
import com.velratro.tmc.contract.Contract;
import com.velratro.tmc.model.PlaneInfoModel;
import com.velratro.tmc.plane.bean.RequestCreatePlaneOrder;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.Utils;

import java.util.List;

/**
 * The flight booking confirmation's presenter: price check, then the travel policy, then the
 * order, through PlaneInfoModel. A price check that passes (200) goes on to the policy by itself;
 * every other answer goes to the view with its status and message.
 */
public class PlaneInfoPresenterImpl extends BasePresenter<Contract.PlaneCheckInfoView> {

    private static final String NO_NETWORK = "网络不给力，请稍后重试";

    private final Contract.IPlaneCheckInfoModel model = new PlaneInfoModel();

    /** Checks the routes' prices; the passengers are the ones whose policy is read next. */
    public void getCheckPrice(Context context, List<UserBean> psgs, List<RequestCreatePlaneOrder.Route> routes,
                              List<RequestCreatePlaneOrder.PsgBean> users) {
        model.requestCheckPrice(context, routes, users, new Answer() {
            @Override
            void answer(ResponseOuterBean bean, int status, String msg) {
                if (status == 200) {
                    getPlanePolicy(context, psgs, true);
                } else if (status == 500) {
                    getView().planeCheckPriceBaiMingDan(bean, status, msg);
                } else {
                    getView().planeCheckPriceFailed(bean, status, msg);
                }
            }
        });
    }

    public void getPlanePolicy(Context context, List<UserBean> psgs, boolean isExchangeApi) {
        model.requestPolicy(context, psgs, isExchangeApi, new Answer() {
            @Override
            void answer(ResponseOuterBean bean, int status, String msg) {
                getView().planePolicySuccess(bean, status, msg);
            }
        });
    }

    /** Creates the order from its JSON (RequestCreatePlaneOrder). */
    public void getPlaneCreateOrder(Context context, String json) {
        model.requestCreateOrder(context, json, new Answer() {
            @Override
            void answer(ResponseOuterBean bean, int status, String msg) {
                getView().planeCreateOrderSuccess(bean, status, msg);
            }
        });
    }

    /** Passes answers on while the view is attached; a failed call only tells the user. */
    private abstract class Answer implements RetrofitUtil.OnResponse {

        abstract void answer(ResponseOuterBean bean, int status, String msg);

        @Override
        public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
            if (isViewAttached()) {
                answer(bean, status, msg);
            }
            return true;
        }

        @Override
        public boolean onFailed(Throwable t) {
            if (isViewAttached()) {
                Utils.toast(NO_NETWORK);
            }
            return false;
        }
    }
}
