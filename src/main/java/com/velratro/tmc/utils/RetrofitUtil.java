package com.velratro.tmc.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.train.bean.ResponseOuterBean;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Callback-style calls to the app's server. Each method posts the given JSON as "data" with the
 * appkey and its sign, and answers on the main thread: OnResponse.onSuccess for every reply the
 * server sent, whatever its status (callers branch on it), OnResponse.onFailed when no readable
 * reply came back.
 */
public class RetrofitUtil {

    private static final String APP_KEY = "xinglvand";

    private static final Gson gson = new Gson();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Executor mainThread = mainHandler::post;

    private static Retrofit retrofit;
    private static FormApi api;

    public interface OnResponse {
        /**
         * @param bean   the reply; bean.getData() is the raw JSON text of its data
         * @param status the reply's status (200 = success)
         * @param msg    the reply's message
         * @param data   the data read into the class passed to the call, or null when none was passed
         */
        boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data);

        boolean onFailed(Throwable t);
    }

    /**
     * Like OnResponse, for calls that read no typed data.
     */
    public interface OnResponseCallBack {
        boolean onSuccess(ResponseOuterBean bean, int status, String msg);

        boolean onFailed(Throwable t);
    }

    /** One form post to any path of the server. */
    private interface FormApi {
        @FormUrlEncoded
        @POST("{path}")
        Call<JsonObject> post(@Path(value = "path", encoded = true) String path,
                              @Field("data") String data,
                              @Field("appkey") String appkey,
                              @Field("sign") String sign);
    }

    /**
     * Switches to one of the addresses in Url.urls (debug screen); shared with RxRetrofitManager.
     */
    public static void setUrl(int index) {
        RxRetrofitManager.setBaseUrl(Url.urls.get(index).getUrl());
    }

    //企业设置 {cid}
    public static void getComSetting(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("company/setting", json, clazz, callback);
    }

    //机票验价
    public static void getPlaneCheckPrice(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("air/checkPrice", json, clazz, callback);
    }

    //机票差旅政策
    public static void getPlaneNewPolicy(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("air/policy", json, clazz, callback);
    }

    //机票下单
    public static void createPlaneOrder(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("air/createOrder", json, clazz, callback);
    }

    //找回密码：发送验证码 {choose, loginId, cid}
    public static void getVerifyCode(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("user/verifyCode", json, clazz, callback);
    }

    //找回密码：设置新密码 {code, loginId, password}
    public static void getResetPassword(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("user/resetPassword", json, clazz, callback);
    }

    //找回密码：核对卡号和用户名 {kahao, username}
    public static void getforgetPswCheck(Context context, String json, OnResponseCallBack callBack) {
        post("user/forgetCheck", json, null, new OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                return callBack == null || callBack.onSuccess(bean, status, msg);
            }

            @Override
            public boolean onFailed(Throwable t) {
                return callBack == null || callBack.onFailed(t);
            }
        });
    }

    //火车票重复订单检查
    public static void getTrainRepeatOrder(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("train/repeatOrder", json, clazz, callback);
    }

    //火车票证件类型检查 {passengers}
    public static void getCheckIdType(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("train/checkIdType", json, clazz, callback);
    }

    //火车票差旅政策
    public static void getPolicy(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("train/policy", json, clazz, callback);
    }

    //火车票下单
    public static void createOrder(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("train/createOrder", json, clazz, callback);
    }

    // ---- common ----

    /** One page of a department's sub-departments and staff: {cid, pid, pagenum, pagesize, keyword}. */
    public static void getPassengerAndDept(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("emp/deptAndStaff", json, clazz, callback);
    }

    /** The departments under pid: {cid, pid}. */
    public static void getDeptnameByCompany(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("emp/depts", json, clazz, callback);
    }

    /** The company's grades: {cid}. */
    public static void getZhijiByCompany(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("emp/grades", json, clazz, callback);
    }

    /** The employees who may approve: {cid}. */
    public static void getApproveLevelEmps(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("emp/approvers", json, clazz, callback);
    }

    /** Countries and regions: {}. */
    public static void getCountries(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("common/countries", json, clazz, callback);
    }

    /** Cost centres or projects of the company (type cost/project), the department's default marked: {cid, type, departmentid, employeeid}. */
    public static void getCenters(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("common/centers", json, clazz, callback);
    }

    /** Adds (empid null) or saves an employee with one certificate. */
    public static void getAddOrEditEmpInfo(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("emp/save", json, clazz, callback);
    }

    // ---- hotel ----

    /** The landmark categories of a city: {cityid}. */
    public static void getHotelLocations(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("hotel/landmarks", json, clazz, callback);
    }

    /** Hotels, brands, zones and landmarks matching a keyword: {keyword, cityid}. */
    public static void getHotelKeyword(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("hotel/keyword", json, clazz, callback);
    }

    // ---- plane ----

    // ---- train ----

    //绑定（或修改）12306账号 {empid, cid, account, password}
    public static void getBinding12306Account(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("train/bind12306", json, clazz, callback);
    }

    //解绑12306账号 {empid, cid}
    public static void getUnBinding12306Account(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("train/unbind12306", json, clazz, callback);
    }

    //火车票查询 {fromStation, toStation, date}
    public static void getTrainList(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("train/search", json, clazz, callback);
    }

    //火车票订单详情 {orderno}
    public static void getTrainOrderDetail(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("train/orderDetail", json, clazz, callback);
    }

    //火车票改签单详情 {orderno}
    public static void getTrainAlterOrderDetail(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("train/alterDetail", json, clazz, callback);
    }

    //火车票退票单详情（含改签单） {orderno}
    public static void getTrainAlterReturnOrderDetail(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("train/refundDetail", json, clazz, callback);
    }

    //取消退票 {tporderno}
    public static void cancleTrainTuiPiao(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("train/cancelRefund", json, clazz, callback);
    }

    //订单状态说明 {type, status, orderno, yewuStatus}
    public static void getMsg(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("order/msg", json, clazz, callback);
    }

    // ---- usecar ----

    // ---- personalcenter ----

    //可关联为常用联系人的同事 {loginuserid, cid}；关联 {loginuserid, cid, empids}；修改联系人 {id, loginuserid, cid, name, mobile, certno}
    public static void getContactCandidates(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("contacts/candidates", json, clazz, callback);
    }

    public static void addContacts(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("contacts/add", json, clazz, callback);
    }

    public static void saveContact(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("contacts/save", json, clazz, callback);
    }

    //出差申请单可选的出发地、目的地城市 {keyword}
    public static void getTripCities(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("trip/cities", json, clazz, callback);
    }

    //出差申请单可选的审批规则 {cid, userids, deptids}
    public static void approveChuChaiApply(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("trip/approveRules", json, clazz, callback);
    }

    //提交出差申请单 CrmAppform.ItemsModel; data = 申请单号
    public static void submitChuChaiApply(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("trip/submit", json, clazz, callback);
    }

    //出差申请单详情 {approvalno, cid}
    public static void getApplyNoDetail(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("trip/detail", json, clazz, callback);
    }

    //审批出差申请单 {cid, empid, orderno, result "Y"|"N", reason, isApproveReason, approveReason}
    public static void doChuChaiCommitApprove(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("trip/approve", json, clazz, callback);
    }

    //常用联系人 {cid, empid, pagenum, pagesize, keyword}
    public static void getContactsList(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("contacts/list", json, clazz, callback);
    }

    //删除常用联系人 {id, loginid, companyid}
    public static void getDeleteContacts(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("contacts/delete", json, clazz, callback);
    }

    //证件：删除 {id, empid}；设为默认 {id, empid}
    public static void deleteCertificate(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("cert/delete", json, clazz, callback);
    }

    public static void setDefaultCertificate(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("cert/setDefault", json, clazz, callback);
    }

    // ---- lib ----

    // ---- approve, H5, livinglaw, debug ----

    // ---- index and the start ----

    //登录 {kahao, username, password}
    public static void login(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("user/login", json, clazz, callback);
    }

    //修改密码 {cid, empid, oldpass, newpass}
    public static void updatePassword(Context context, String json, Class<?> clazz, OnResponse callback) {
        post("user/updatePassword", json, clazz, callback);
    }

    /**
     * Posts json to path and answers the callback on the main thread.
     */
    private static void post(String path, String json, Class<?> clazz, OnResponse callback) {
        api().post(path, json, APP_KEY, CommonRequestParams.getSign(json)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (callback == null) {
                    return;
                }
                JsonObject body = response.body();
                if (!response.isSuccessful() || body == null) {
                    callback.onFailed(new HttpException(response));
                    return;
                }
                ResponseOuterBean bean;
                Object data;
                try {
                    JsonElement raw = body.has("data") ? body.get("data") : JsonNull.INSTANCE;
                    bean = new ResponseOuterBean(body.get("status").getAsInt(),
                            body.has("msg") && !body.get("msg").isJsonNull() ? body.get("msg").getAsString() : null,
                            gson.toJson(raw));
                    data = clazz == null || raw.isJsonNull() ? null : gson.fromJson(raw, clazz);
                } catch (RuntimeException e) {
                    // no status, or data that does not fit the class
                    callback.onFailed(e);
                    return;
                }
                callback.onSuccess(bean, bean.getStatus(), bean.getMsg(), data);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (callback != null) {
                    callback.onFailed(t);
                }
            }
        });
    }

    /** The form client of the current server, built again when the base URL changed. */
    private static synchronized FormApi api() {
        String url = RxRetrofitManager.getBaseUrl();
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(RxRetrofitManager.getInstance().getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainThread)
                    .build();
            api = retrofit.create(FormApi.class);
        }
        return api;
    }
}
