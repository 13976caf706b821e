/*
 * Groups the interface sets of several screens as nested types of one holder class, so callers
 * refer to them as Contract.X. For each screen, a presenter interface takes requests from the UI
 * and a model interface issues them with a callback. A view interface then receives the outcome
 * through paired success and failure methods. Model results arrive either through a
 * screen-specific callback type, such as IIndexInfoCallback, whose payload matches the matching
 * view method, or through the shared RetrofitUtil.OnResponse. The holder class itself has no state
 * or behaviour.
 */
package com.velratro.tmc.contract;

import android.content.Context;

import com.velratro.tmc.base.BaseView;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.index.bean.EveryDayTagBean;
import com.velratro.tmc.index.bean.IndexAllInfoBean;
import com.velratro.tmc.index.bean.WaiteOrderBean;
import com.velratro.tmc.plane.bean.RequestCreatePlaneOrder;
import com.velratro.tmc.train.bean.ComSettingBean;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.TrainListBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.usecar.bean.TaxiOrderListBean;
import com.velratro.tmc.usecar.bean.TaxiOrderRequestParams;
import com.velratro.tmc.utils.RetrofitUtil;

import java.util.List;
import java.util.Map;

public class Contract {

    //首页
    public interface IndexFmView {
        void indexInfoSuccess(IndexAllInfoBean body);

        void indexInfoFailed(String msg);

        void routeOrderSuccess(List<WaiteOrderBean> dtos);

        /**
         * Unlike indexInfoFailed, this carries no message, matching
         * IRouteOrderCallback.onFailed(), which has none to pass on.
         */
        void routeOrderFailed();

        /**
         * The busType given to the presenter's getCompanySetting comes back here, yet the model's
         * getCompanySetting takes no busType. An implementing presenter must therefore keep that
         * value itself and hand it back with the result.
         */
        void companySettingSuccess(ComSettingBean settingBean, int busType);

        void companySettingFailed(String msg);

        void tagEveryDaySuccess(EveryDayTagBean tagBean);

        void tagEveryDayFailed(String msg);
    }

    public interface IndexFmPresenterI {
        void getIndexInfo(Context mContext, String corpId, String userId);

        void getRoutesDatas(Context mContext, String corpId, String userId);

        void getCompanySetting(Context mContext, int busType);

        void getTagByEveryDay(Context mContext, String corpId, String userId);
    }

    /**
     * The three data fetches each take a callback whose onSuccess payload matches an IndexFmView
     * success method, so results can be forwarded unchanged. Company settings instead go through
     * the shared RetrofitUtil.OnResponse.
     */
    public interface IndexFmModelI {
        void getCompanySetting(Context mContext, RetrofitUtil.OnResponse callback);

        void getIndexInfoDatas(Context mContext, String corpId, String userId,
                               IIndexInfoCallback callback);

        void getRouteOrderDatas(Context mContext, String corpId, String userId,
                                IRouteOrderCallback callback);

        void getTagByDay(Context mContext, String corpId, String userId,
                         IEveryDayTagCallback callback);
    }

    //个人中心
    public interface PersionalView {
        void companySettingSuccess(ComSettingBean settingBean, int busType);

        void companySettingFailed(String msg);

        void tagEveryDaySuccess(EveryDayTagBean tagBean);

        void tagEveryDayFailed(String msg);
    }

    /**
     * Offers the same company-setting and daily-tag requests as IndexFmPresenterI, with the same
     * busType hand-back on PersionalView.
     */
    public interface PersionalPresenterI {

        void getCompanySetting(Context mContext, int busType);

        void getTagByEveryDay(Context mContext, String corpId, String userId);
    }

    public interface PersionalModelI {
        void getCompanySetting(Context mContext, RetrofitUtil.OnResponse callback);

        void getTagByDay(Context mContext, String corpId, String userId,
                         IEveryDayTagCallback callback);
    }

    //首页
    public interface IIndexInfoCallback {
        /**
         * Receives the body from IndexFmModelI.getIndexInfoDatas; its payload type is the one
         * IndexFmView.indexInfoSuccess takes.
         */
        void onSuccess(IndexAllInfoBean body);

        void onFailed(String msg);
    }

    public interface IRouteOrderCallback {
        void onSuccess(List<WaiteOrderBean> dtos);

        void onFailed();
    }

    /**
     * Both IndexFmModelI and PersionalModelI take this type, so one daily-tag callback shape
     * serves both screens.
     */
    public interface IEveryDayTagCallback {
        void onSuccess(EveryDayTagBean tagBean);

        void onFailed(String msg);
    }

    public interface TaxiPresenterI {
        void getTaxiOrderListParams(Context context, TaxiOrderRequestParams params);
    }

    public interface ITaxiOrdersModel {
        void requestTaxiOrders(Context context, TaxiOrderRequestParams params, ITaxiOrderListCallback callback);
    }

    public interface ITaxiOrderListCallback {
        void onSuccess(TaxiOrderListBean results);

        void onFailed();
    }

    public interface TaxiOrdersView {
        void taxiOrderListSuccess(TaxiOrderListBean body);

        void taxiOrderListFailed();
    }

    //国内机票退改签政策等
    public interface PlaneCheckInfoView {

        /**
         * All four methods share the (bean, requestCodeId, from) shape, so a response handler can
         * pass on the request code and origin it received without reshaping the reply.
         */
        void planeCheckPriceBaiMingDan(ResponseOuterBean bean, int requestCodeId, String from);

        void planePolicySuccess(ResponseOuterBean bean, int requestCodeId, String from);

        void planeCheckPriceFailed(ResponseOuterBean bean, int requestCodeId, String from);

        void planeCreateOrderSuccess(ResponseOuterBean bean, int requestCodeId, String from);
    }

    public interface IPlaneCheckInfoModel {
        void requestPolicy(Context context, List<UserBean> mUsers, boolean isExchangeApi, RetrofitUtil.OnResponse onResponse);

        void requestCheckPrice(Context context, List<RequestCreatePlaneOrder.Route> mRoutes, List<RequestCreatePlaneOrder.PsgBean> mPsgs, RetrofitUtil.OnResponse onResponse);

        /**
         * Unlike the policy and price checks, the order request takes its body as a prebuilt
         * String, so the caller must serialise the order first.
         */
        void requestCreateOrder(Context context, String params, RetrofitUtil.OnResponse onResponse);
    }


    //火车票确认页
    public interface TrainInfoConfirmView {
        void TrainPolicySuccess(ResponseOuterBean bean, int requestCodeId, String from);

        void TrainCheckRepeatOrderFail(String msg);

        void TrainCommonRequestFail(String msg);

        /**
         * The body is typed as Object, so implementations must cast it to whatever the submit
         * response holds.
         */
        void TrainSubmitOrderSuccess(Object body);

        void TrainSubmitOrderPayFailed(String msg);

        void TrainSubmitOrderPayOtherFailed(String msg);

        void error12306(String orderNo, String msg);
    }

    public interface ITrainInfoConfirmModel {
        void requestTrainPolicy(Context mContext, List<UserBean> mUsers, RetrofitUtil.OnResponse onResponse);

        void requestcheckTypeId(Context mContext, List<UserBean> mUsers, RetrofitUtil.OnResponse onResponse);

        void requestCheckRepeatOrder(Context mContext, TrainListBean.TrainsBean mTrainsBean, String userID, List<UserBean> mUsers, RetrofitUtil.OnResponse onResponse);

        void requestTrainSubmitOrder(Context mContext, String params, RetrofitUtil.OnResponse onResponse);
    }

    //修改密码
    public interface ResetPswView extends BaseView {

        /**
         * One method receives the raw response together with its request code, origin and the
         * params that were sent. Replies to different requests are told apart by requestCodeId.
         */
        void onSuccess(BaseResponseBean<Map<String, String>> body, int requestCodeId, String from, Object params);

        void onFailed();

        void checkVerifyCode(String s);
    }

    public interface ISendNewPswModel {
        void requestVerifyCode(Context context, String account, String phonenumberCountryCode, String state, RetrofitUtil.OnResponse onResponse);

        /**
         * The verification code and account come as separate arguments, while params arrives as an
         * already-built String.
         */
        void submitNewPsw(Context context, String sendverificationcode, String params, String accounts, String phonenumberCountryCode, RetrofitUtil.OnResponse onResponse);
    }

    public interface SendNewPswView extends BaseView {

        void checkFormat(String s);

        void startTimer();

    }

    //首页私有
    public interface IndexAcView {
        /**
         * Gets only a boolean, so whoever implements the presenter must reduce the
         * BaseResponseBean from IIndexAcCallback.onSuccess to whether it has data.
         */
        void cServiceSuccess(boolean hasData);

        void cServiceFailed(String msg);

        void companySettingSuccess(ComSettingBean bean);

        void companySettingFailed(String msg);
    }

    public interface IndexAcPresenterI {
        void getCService(Context mContext, String id);

        /**
         * Unlike IndexFmPresenterI.getCompanySetting, this takes no busType, and
         * IndexAcView.companySettingSuccess receives the bean alone.
         */
        void getCompanySetting(Context mContext);
    }

    public interface IndexAcModelI {

        void getCompanySetting(Context mContext, RetrofitUtil.OnResponse callback);

        void getCModel(Context mContext, String id, IIndexAcCallback callback);
    }

    public interface IIndexAcCallback {
        /**
         * Uses the raw BaseResponseBean type, so the body's data is not typed here.
         */
        void onSuccess(BaseResponseBean body);

        void onFailed(String msg);
    }


}
