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

    // ---- common ----

    /** An employee's certificates of every type the company uses: {empid, cid}. */
    @FormUrlEncoded
    @POST("emp/certs")
    Observable<BaseResponseBean<com.velratro.tmc.common.bean.EmpAllCertInfoBean>> getEmpCertInfoOfUpdateEmp(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The address of a help page: {name} (certName: how to write a certificate name). */
    @FormUrlEncoded
    @POST("common/h5url")
    Observable<BaseResponseBean<String>> getH5Url(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    // ---- hotel ----

    /** One page of hotels: HotelNewListParams. */
    @FormUrlEncoded
    @POST("hotel/list")
    Observable<BaseResponseBean<com.velratro.tmc.hotel.bean.HotelNewListBean>> getHotelNewList(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The hotel brands by title type: {loginuserid}. */
    @FormUrlEncoded
    @POST("hotel/brands")
    Observable<BaseResponseBean<java.util.Map<Integer, List<com.velratro.tmc.hotel.bean.HotelNewFileBean.HotelNewBrandBean>>>> getHotelNewBrand(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The location areas of a city: {cityCode}. */
    @FormUrlEncoded
    @POST("hotel/areas")
    Observable<BaseResponseBean<List<com.velratro.tmc.hotel.bean.HotelListLocationBean>>> getHotelLocation(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The hotel cities: {loginuserid}. */
    @FormUrlEncoded
    @POST("hotel/cities")
    Observable<BaseResponseBean<com.velratro.tmc.hotel.bean.HotelNewCityBean>> getHotelCities(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** A hotel's detail: {hotelId}. */
    @FormUrlEncoded
    @POST("hotel/detail")
    Observable<BaseResponseBean<com.velratro.tmc.hotel.bean.newbean.HotelDetailDTO>> getNewHotelDetail(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** A hotel's rooms and rate plans for a stay, with the travellers' policy: {hotelId, checkIn, checkOut, loginuserid, psgIds}. */
    @FormUrlEncoded
    @POST("hotel/rooms")
    Observable<BaseResponseBean<com.velratro.tmc.hotel.bean.newbean.RatePlanRes>> getNewHotelRoomRate(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** Checks a booking and prices it: HotelBookActivity's form. */
    @FormUrlEncoded
    @POST("hotel/bookCheck")
    Observable<BaseResponseBean<com.velratro.tmc.hotel.bean.HotelNewBookConfirmBean>> getNewHotelBookCheck(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** Places the checked booking: HotelCreateParamBean. */
    @FormUrlEncoded
    @POST("hotel/create")
    Observable<BaseResponseBean<com.velratro.tmc.hotel.bean.HotelCreateResponseBean>> getNewHotelBookCreate(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** A hotel order: {orderNo}. */
    @FormUrlEncoded
    @POST("hotel/order")
    Observable<BaseResponseBean<com.velratro.tmc.hotel.bean.newbean.HotelOrderDetail>> getHotelOrderDetail(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** Cancels a hotel order: {orderNo, loginuserid}. */
    @FormUrlEncoded
    @POST("hotel/cancel")
    Observable<BaseResponseBean<com.velratro.tmc.hotel.bean.newbean.HotelOrderDetail>> cancelHotelOrder(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** An approver decides on a hotel order: {orderNo, loginuserid, agree}. */
    @FormUrlEncoded
    @POST("hotel/approve")
    Observable<BaseResponseBean<com.velratro.tmc.hotel.bean.newbean.HotelOrderDetail>> approveHotelOrder(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The hotel policy of the travellers, as text lines: {loginuserid, psgIds}. */
    @FormUrlEncoded
    @POST("hotel/policy")
    Observable<BaseResponseBean<List<String>>> getHotelPolicy(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    // ---- plane ----

    /** Cities with airports: {}. */
    @FormUrlEncoded
    @POST("air/cities")
    Observable<BaseResponseBean<java.util.ArrayList<com.velratro.tmc.train.bean.CitiesBean.CityBean>>> getAirCities(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** Domestic flights of one day: {fromCode, toCode, date, cid}. */
    @FormUrlEncoded
    @POST("air/search")
    Observable<BaseResponseBean<java.util.ArrayList<com.velratro.tmc.plane.bean.PlaneListBean>>> searchFlights(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The flight insurance products of the company: {cid}. */
    @FormUrlEncoded
    @POST("air/insurance")
    Observable<BaseResponseBean<com.velratro.tmc.plane.bean.InsuranceRoot>> getAirInsurance(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The approval rule that a flight order waits for: {loginuserid, cid, userids, routes [{airline, code, deptdate}]}. */
    @FormUrlEncoded
    @POST("air/approvers")
    Observable<BaseResponseBean<java.util.ArrayList<com.velratro.tmc.hotel.bean.HotelNewApprovePsgsBean>>> getAirApprovers(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** Refund and change rules of a fare class: {carrierCode, classCode, querydate, price, ...}. */
    @FormUrlEncoded
    @POST("air/rule")
    Observable<BaseResponseBean<com.velratro.tmc.plane.bean.PlaneNewRuleBean>> getPlaneNewRule(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** A stored flight order: {orderNo}. */
    @FormUrlEncoded
    @POST("air/orderDetail")
    Observable<BaseResponseBean<com.velratro.tmc.plane.bean.PlaneOrderDetailBean>> getPlaneOrderDetail(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** Certificate (ID card) types: {}. */
    @FormUrlEncoded
    @POST("cert/types")
    Observable<BaseResponseBean<java.util.ArrayList<com.velratro.tmc.common.dialog.IdCardType>>> getIdCardTypeList(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The logged-in user's certificates: {loginuserid}. */
    @FormUrlEncoded
    @POST("cert/list")
    Observable<BaseResponseBean<java.util.ArrayList<com.velratro.tmc.personalcenter.bean.Certificate>>> getCertificateList(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** International inquiries of the user, one page: {cid, loginuserid, pgnum, pagesize}. */
    @FormUrlEncoded
    @POST("air/inquiryList")
    Observable<BaseResponseBean<com.velratro.tmc.common.PageResult<com.velratro.tmc.plane.PlaneInternationalQuery.PlaneInterNationalBean>>> getAirInquiryList(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** One international inquiry: {orderno}. */
    @FormUrlEncoded
    @POST("air/inquiryDetail")
    Observable<BaseResponseBean<com.velratro.tmc.plane.PlaneInternationalQuery.PlaneInterNationalBean>> getAirInquiryDetail(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The quotations of an inquiry: {orderno}. */
    @FormUrlEncoded
    @POST("air/inquiryQuotations")
    Observable<BaseResponseBean<java.util.ArrayList<com.velratro.tmc.plane.PlaneInternationalQuery.AirQuotation>>> getAirInquiryFindQuotation(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** Creates an international inquiry: PlaneInterNationalCreateParam; data = its order number. */
    @FormUrlEncoded
    @POST("air/inquiryCreate")
    Observable<BaseResponseBean<String>> submitAirInquiryCreate(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** Confirms one quotation of an inquiry: {orderno, quotationOrderno}. */
    @FormUrlEncoded
    @POST("air/inquiryConfirm")
    Observable<BaseResponseBean<String>> confirmAirInquiryQuotation(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    // ---- train ----

    /** 12306 verification of passengers: {loginuserid, cid, account, passengers [{empId, name, certtype, certno, mobile}]}. */
    @FormUrlEncoded
    @POST("train/passVerify")
    Observable<BaseResponseBean<java.util.ArrayList<com.velratro.tmc.train.activity.VerifyBean>>> trainPassVerify(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    // ---- usecar ----

    /** The city code of a city named in {name}: the CityDTO with its code. */
    @FormUrlEncoded
    @POST("car/cityCode")
    Observable<BaseResponseBean<com.velratro.tmc.usecar.bean.CityDTO>> getCarCityCode(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The car services of a city for the company: {loginuserid, cid, cityCode, carMode}. */
    @FormUrlEncoded
    @POST("car/services")
    Observable<BaseResponseBean<com.velratro.tmc.usecar.bean.SupportService>> getCarServices(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The estimate of a trip: EstimatePriceRequest plus {loginuserid, cid}. */
    @FormUrlEncoded
    @POST("car/estimate")
    Observable<BaseResponseBean<com.velratro.tmc.usecar.bean.EstimatePriceDTO>> getCarType(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The order prepared for a booking: BookBookRequest plus {loginuserid, cid}. */
    @FormUrlEncoded
    @POST("car/bookParameter")
    Observable<BaseResponseBean<com.velratro.tmc.usecar.bean.BookBook>> getBookParameter(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** Creates a car order: CarBookBean.OrderBean. */
    @FormUrlEncoded
    @POST("car/createOrder")
    Observable<BaseResponseBean<com.velratro.tmc.usecar.bean.CreateOrderRoot>> createTaxiOrder(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** One car order: {loginuserid, cid, orderNo}. */
    @FormUrlEncoded
    @POST("car/orderDetail")
    Observable<BaseResponseBean<com.velratro.tmc.usecar.bean.TaxiOrderDetail>> getCarOrderDetail(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** Whether the wait for a car changed the order (200) or not: {loginuserid, cid, orderNo}. */
    @FormUrlEncoded
    @POST("car/waitInfo")
    Observable<BaseResponseBean<String>> getCarWaitInfo(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** Approves (1) or vetoes (2) a car order: {loginuserid, cid, orderNo, status, reason}. */
    @FormUrlEncoded
    @POST("car/approve")
    Observable<BaseResponseBean<String>> approvalTaxiOrder(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** Where the driver of an order is: {loginuserid, cid, orderNo}. */
    @FormUrlEncoded
    @POST("car/driverLocation")
    Observable<BaseResponseBean<com.velratro.tmc.usecar.pages.orderdetail.TaxiOrderDiverCarLocation>> taxiOrderDriverLocation(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The legs of a flight on a day: {airline, date}. */
    @FormUrlEncoded
    @POST("car/flightLegs")
    Observable<BaseResponseBean<com.velratro.tmc.usecar.bean.PlaneNoData>> queryPlaneNo(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The car travel standard of the travellers: {loginuserid, cid, userIds}. */
    @FormUrlEncoded
    @POST("car/policy")
    Observable<BaseResponseBean<List<com.velratro.tmc.usecar.bean.CarPolicy>>> getCarPolicy(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The user's own flights still to land: {loginuserid, cid}. */
    @FormUrlEncoded
    @POST("car/myFlights")
    Observable<BaseResponseBean<List<com.velratro.tmc.usecar.bean.TaxiFlightModel>>> queryMyFlights(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The approvers of the user's car bookings: {loginuserid, cid}. */
    @FormUrlEncoded
    @POST("car/approvers")
    Observable<BaseResponseBean<List<com.google.gson.JsonObject>>> getCarApprovers(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The cities cars are booked in: {loginuserid, cid}. */
    @FormUrlEncoded
    @POST("car/cities")
    Observable<BaseResponseBean<List<com.velratro.tmc.usecar.bean.CityDTO>>> getCarCities(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The airport terminals of a city: {loginuserid, cid, cityCode, name}. */
    @FormUrlEncoded
    @POST("car/terminals")
    Observable<BaseResponseBean<List<com.velratro.tmc.usecar.bean.TerminalDTO>>> getCarTerminals(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The reasons to cancel a car order: {loginuserid, cid, orderNo}. */
    @FormUrlEncoded
    @POST("car/cancelReasons")
    Observable<BaseResponseBean<List<com.velratro.tmc.usecar.bean.StaticCancelReasonDTO>>> getCancelReasons(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The user's approved travel applications covering a day: {loginuserid, cid, fromdate}. */
    @FormUrlEncoded
    @POST("car/applyNos")
    Observable<BaseResponseBean<List<com.google.gson.JsonObject>>> getCarApplyNos(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** Cancels a car order: {loginuserid, cid, orderNo, reason}. */
    @FormUrlEncoded
    @POST("car/cancel")
    Observable<BaseResponseBean<String>> cancelTaxiOrder(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    // ---- personalcenter ----

    /** One page of travel applications: CrmAppformModel. */
    @FormUrlEncoded
    @POST("trip/list")
    Observable<BaseResponseBean<com.velratro.tmc.personalcenter.bean.trip.CrmAppform>> getTripApplyList(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** Whether travellers need an approved application: {cid, loginuserid, accnos}. */
    @FormUrlEncoded
    @POST("trip/control")
    Observable<BaseResponseBean<DataManager.TravailOrderMatchesPolicyRequest>> getTravailOrderMatchesPolicy(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** Stores pictures: {loginuserid, cid, files [{name, content (base64)}]}; data = their addresses. */
    @FormUrlEncoded
    @POST("trip/uploadImg")
    Observable<BaseResponseBean<com.velratro.tmc.net.bean.ImgLoad>> uploadImg(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** Adds or changes a certificate of the user: Certificate; data = the user's certificates. */
    @FormUrlEncoded
    @POST("cert/add")
    Observable<BaseResponseBean<java.util.ArrayList<com.velratro.tmc.personalcenter.bean.Certificate>>> addCertificate(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** One page of the user's orders of a kind: {loginuserid, cid, type "air"|"train"|"hotel", tab, queryType, pagenum, pagesize}. */
    @FormUrlEncoded
    @POST("order/list")
    Observable<BaseResponseBean<com.google.gson.JsonObject>> getOrderList(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The travel policy of the user: {loginuserid, cid}. */
    @FormUrlEncoded
    @POST("trip/policyInfo")
    Observable<BaseResponseBean<com.google.gson.JsonObject>> getTravelPolicyInfo(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    // ---- lib ----

    // ---- approve, H5, livinglaw, debug ----

    /** The address of an H5 page: {loginuserid, cid, route, orderNo}. */
    @FormUrlEncoded
    @POST("h5/url")
    Observable<BaseResponseBean<String>> getH5URL(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** The posted articles: {loginuserid, cid}. */
    @FormUrlEncoded
    @POST("content/posted")
    Observable<BaseResponseBean<java.util.ArrayList<com.velratro.tmc.livinglaw.bean.ContentManageDto>>> getPostedShow(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** One page of the approver's approvals: {loginuserid, cid, state "wait"|"done", index, size}. */
    @FormUrlEncoded
    @POST("approve/list")
    Observable<BaseResponseBean<com.velratro.tmc.bean.ApproveAllBean>> getApproveList(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** One approval with its order: {loginuserid, cid, type, orderno}. */
    @FormUrlEncoded
    @POST("approve/detail")
    Observable<BaseResponseBean<com.velratro.tmc.approve.bean.ApproveDetailBean>> getApproveDetail(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    /** Pass or refuse an approval: {loginuserid, cid, type, orderno, pass, reason}. */
    @FormUrlEncoded
    @POST("approve/submit")
    Observable<BaseResponseBean<String>> submitApprove(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);

    // ---- index and the start ----

    /** The addresses of the app's H5 pages by name ("secure" = privacy policy): {}. */
    @FormUrlEncoded
    @POST("common/h5Urls")
    Observable<BaseResponseBean<java.util.Map<String, String>>> commonApply(@Field("data") String data, @Field("appkey") String appkey, @Field("sign") String sign);
}
