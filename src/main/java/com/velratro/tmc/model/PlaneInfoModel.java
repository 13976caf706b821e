/*
 * Supports flight booking confirmation by pricing the chosen routes for a passenger list, fetching
 * travel policy for the passengers, and submitting an already built order JSON. Each request goes
 * through RetrofitUtil, and the caller's callback gets the result.
 */
package com.velratro.tmc.model;

import android.content.Context;

import com.velratro.tmc.contract.Contract;
import com.velratro.tmc.plane.bean.RequestCreatePlaneOrder;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.MUtils;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.SpUtil;
import com.brilero.liubo.niceutil.NiceUtil;

import java.util.List;

public class PlaneInfoModel implements Contract.IPlaneCheckInfoModel {
    @Override
    public void requestCheckPrice(Context context, List<RequestCreatePlaneOrder.Route> routes, List<RequestCreatePlaneOrder.PsgBean> users, RetrofitUtil.OnResponse callback) {
        RequestCreatePlaneOrder planeOrder = new RequestCreatePlaneOrder();
        UserBean loginUser = SpUtil.getObject(context, UserBean.class);
        planeOrder.setRoutes(routes);
        // Each route is changed in place before sending, so the caller's route objects change too.
        // Each gets check type 0, its price source copied into pfrom, and the payment type taken
        // from the given context.
        NiceUtil.forEach(routes, route -> {
            route.setChecktype(0);
            route.setPfrom(route.getPricefrom());
            route.setPayType(MUtils.getFukuankemu(context));
        });
        planeOrder.setUsers(users);
        planeOrder.setChecktype(0);
        // A missing cached user sends an empty login user id instead of failing.
        planeOrder.setLoginuserid(loginUser != null ? loginUser.getId() + "" : "");
        RetrofitUtil.getPlaneCheckPrice(context, AppUtils.getJson(planeOrder), null, callback);

    }

    @Override
    public void requestPolicy(Context context, List<UserBean> users, boolean isInternational, RetrofitUtil.OnResponse callback) {
        RetrofitUtil.getPlaneNewPolicy(context, MUtils.getRequestStringByPsg(users), null, callback);
    }

    @Override
    public void requestCreateOrder(Context context, String bean, RetrofitUtil.OnResponse callback) {
        RetrofitUtil.createPlaneOrder(context, bean, null, callback);
    }
}
