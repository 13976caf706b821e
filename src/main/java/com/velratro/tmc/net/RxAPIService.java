package com.velratro.tmc.net;

import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.index.bean.EveryDayTagBean;
import com.velratro.tmc.index.bean.IndexAllInfoBean;
import com.velratro.tmc.index.bean.WaiteOrderBean;
import com.velratro.tmc.usecar.bean.TaxiOrderListRoot;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The Rx endpoints of the server (RxRetrofitManager.getApiService()). Like APIService, each posts
 * the payload as "data" plus "appkey" and "sign" (CommonRequestParams.getSign(data)).
 */
public interface RxAPIService {

    /** Customer service of a customer number: {customerNo}. */
    @FormUrlEncoded
    @POST("index/cservice")
    Observable<BaseResponseBean> getCService(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The user's coming trips: {loginuserid, cid}. */
    @FormUrlEncoded
    @POST("index/newOrders")
    Observable<BaseResponseBean<List<WaiteOrderBean>>> getNewOrders(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** Banners, articles and notices of the home page: {loginuserid, cid}. */
    @FormUrlEncoded
    @POST("index/info")
    Observable<BaseResponseBean<IndexAllInfoBean>> getIndexInfo(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The daily sign card: {loginuserid, cid}. */
    @FormUrlEncoded
    @POST("index/dayTag")
    Observable<BaseResponseBean<EveryDayTagBean>> getTagByEveryDay(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** One page of car orders: TaxiOrderRequestParams. */
    @FormUrlEncoded
    @POST("car/orderList")
    Observable<BaseResponseBean<TaxiOrderListRoot>> getCarOrderList(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    // ---- common (issue 3) ----

    // ---- hotel (issue 4) ----

    // ---- plane (issue 5) ----

    // ---- train (issue 6) ----

    // ---- usecar (issue 7) ----

    // ---- personalcenter (issue 8) ----

    // ---- lib (issue 9) ----

    // ---- approve, H5, livinglaw, debug (issue 10) ----

    // ---- index and the start (issue 11) ----
}
