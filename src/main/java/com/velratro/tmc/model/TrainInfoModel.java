/*
 * Makes the requests for train order confirmation: a duplicate-order check, a certificate-type
 * check, a policy lookup and the final order submission. The duplicate-order check is built from
 * the chosen train, the travel date and the passengers. Each method builds or forwards a JSON body
 * and hands it to RetrofitUtil together with the caller's callback. Only order submission names a
 * response class (OrderNoBean); the other calls pass null.
 */
package com.velratro.tmc.model;

import android.content.Context;

import com.velratro.tmc.contract.Contract;
import com.velratro.tmc.train.bean.OrderNoBean;
import com.velratro.tmc.train.bean.TrainListBean;
import com.velratro.tmc.train.bean.TrainUserIdtypeBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.train.bean.requestbean.RequestCreateTrainOrderBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.MUtils;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainInfoModel implements Contract.ITrainInfoConfirmModel {
    @Override
    public void requestCheckRepeatOrder(Context context, TrainListBean.TrainsBean trainItem, String travelTime, List<UserBean> users, RetrofitUtil.OnResponse callback) {
        RequestCreateTrainOrderBean requestBean = new RequestCreateTrainOrderBean();
        requestBean.setFromStation(trainItem.getFromStation());
        requestBean.setFromStationCode(trainItem.getFromStationCode());
        requestBean.setArriveStation(trainItem.getToStation());
        requestBean.setArriveStationCode(trainItem.getToStationCode());
        // The travel time is passed through TimeUtils with an offset of 0 days and the yyyy-MM-dd
        // pattern, so the request carries the travel date in that format.
        requestBean.setTravelTime(TimeUtils.getDateByCostDays(travelTime, 0, "yyyy-MM-dd"));
        requestBean.setTrainCode(trainItem.getTrainNo());
        requestBean.setFromTime(trainItem.getFromTime());
        List<RequestCreateTrainOrderBean.Order_psgBean> psgBeans = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            RequestCreateTrainOrderBean.Order_psgBean psgBean = new RequestCreateTrainOrderBean.Order_psgBean();
            UserBean userBean = users.get(i);
            // Each passenger is sent as certificate number, stored under userIds, plus name, in
            // the same order as the users list.
            psgBean.setUserIds(userBean.getCertno() + "");
            psgBean.setUserName(userBean.getName());
            psgBeans.add(psgBean);
        }
        requestBean.setUsers(psgBeans);
        // The login user id comes from the cached UserBean, so a user must be logged in before
        // this call.
        requestBean.setLoginuserid(SpUtil.getObject(context, UserBean.class).getId() + "");
        RetrofitUtil.getTrainRepeatOrder(context, AppUtils.getJson(requestBean), null, callback);
    }

    @Override
    public void requestcheckTypeId(Context context, List<UserBean> users, RetrofitUtil.OnResponse callback) {
        List<TrainUserIdtypeBean> idtypeBeans = new ArrayList<>();
        for (UserBean userBean : users) {
            TrainUserIdtypeBean bean = new TrainUserIdtypeBean();
            bean.setName(userBean.getName());
            bean.setCerttype(userBean.getCerttype());
            bean.setCertno(userBean.getCertno());
            bean.setEmptype(userBean.getEmptype());
            idtypeBeans.add(bean);
        }
        // All passengers go under the single key passengers, each with name, certificate type,
        // certificate number and emptype.
        Map<String, Object> params = new HashMap();
        params.put("passengers", idtypeBeans);
        RetrofitUtil.getCheckIdType(context, AppUtils.getJson(params), null, callback);
    }

    @Override
    public void requestTrainPolicy(Context context, List<UserBean> users, RetrofitUtil.OnResponse callback) {
        RetrofitUtil.getPolicy(context, MUtils.getRequestStringByPsg(users), null, callback);
    }

    @Override
    public void requestTrainSubmitOrder(Context context, String createOrderRequestJson, RetrofitUtil.OnResponse callback) {
        RetrofitUtil.createOrder(context, createOrderRequestJson, OrderNoBean.class, callback);
    }
}
