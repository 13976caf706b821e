/*
 * Loads one taxi order's detail and shows it, then fetches a message for the order's current show
 * status and shows that too. getOrderDetail stores the response in detailBean, passes it to the
 * view and, only when it is present, calls getDescrible, which reads detailBean's show status.
 * getCarWaitInfo reloads the detail when its request returns status 200. approvalAdopt and
 * approvalVeto submit the order number from detailBean together with the public reason field.
 * Because of this, a successful getOrderDetail must come before the message request or any
 * approval.
 */
package com.velratro.tmc.usecar.pages.orderdetail.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.util.Log;

import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.base.mvp.PresenterImpl;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.usecar.bean.TaxiOrderDetail;
import com.velratro.tmc.usecar.pages.orderdetail.contrast.CarOrderDetailContrast;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.Utils;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class CarOrderDetailPresenter<V> extends PresenterImpl<CarOrderDetailContrast.V> implements CarOrderDetailContrast.P {
    private static final String TAG = "CarOrderDetailPresenter";
    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Holds the most recent detail response. Each getOrderDetail result overwrites it, even with
     * null, and getDescrible and approval read it.
     */
    public TaxiOrderDetail detailBean;
    /**
     * Sent unchanged with every approval request. Nothing in this class assigns it, so callers set
     * it before approving or rejecting.
     */
    public String reason;

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
    }

    @Override
    public void getOrderDetail(final String orderNo) {
        // The view receives the detail before the message request starts, because getDescrible
        // builds its payload from detailBean.
        DataManager.getCarOrderDetail(orderNo).as(this.bindLifecycle())
                .subscribe(new Observer<BaseResponseBean<TaxiOrderDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponseBean<TaxiOrderDetail> taxiOrderDetailBaseResponseBean) {
                        // Assigned before the null check, so an empty response also clears any
                        // detail loaded earlier.
                        detailBean = taxiOrderDetailBaseResponseBean.getData();
                        if (detailBean != null) {
                            v.getOrderDetailSueccess(detailBean);
                            getDescrible(orderNo);
                        } else {
                            v.getOrderDetailFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Checks for a null view before reporting the failure.
                        if (v != null)
                            v.getOrderDetailFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getCarWaitInfo(String orderNo) {
        DataManager.getCarWaitInfo(orderNo).as(bindLifecycle()).subscribe(new Observer<BaseResponseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponseBean<String> stringBaseResponseBean) {
                // Only status 200 triggers a reload. Other statuses do nothing, and errors are
                // only logged.
                if (stringBaseResponseBean.getStatus() == 200) {
                    getOrderDetail(orderNo);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getDescrible(String orderNo) {
        // Builds the request payload. The status entry is the show status as text, so a show
        // status of 3 is sent as "3".
        Map<String, String> map = new HashMap<>();
        map.put("type", "taxi");
        map.put("status", String.valueOf(detailBean.getShowStatus()));
        map.put("orderno", orderNo);
        map.put("yewuStatus", "zc");
        RetrofitUtil.getMsg(v.getContext(), AppUtils.getJson(map), null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, @NonNull int code, String msg, Object data) {
                // Starts empty so that a non-200 code still reaches the view, as "".
                String content = "";
                if (code == 200) {
                    Gson gson = new Gson();
                    // The data field is parsed with Gson as a single JSON string value.
                    content = gson.fromJson(bean.getData(), String.class);
                }
                v.getMsgSuccess(content);
                return true;
            }

            @Override
            public boolean onFailed(Throwable e) {
                Log.e(TAG, "onFailed: " + e.getMessage());
                // A failure also goes through getMsgSuccess with empty text, so the view gets a
                // callback on both paths.
                v.getMsgSuccess("");
                return false;
            }
        });
    }

    public void approval(final String status) {
        // Reads the order number from detailBean, so this needs an earlier detail load that
        // succeeded.
        DataManager.approvalTaxiOrder(detailBean.getOrderNo(),status,reason).subscribe(new Observer<BaseResponseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponseBean<String> stringBaseResponseBean) {
                if (stringBaseResponseBean.getStatus() == 200){
                    // Status "1" shows the approved toast, and any other status shows the rejected
                    // one.
                    Utils.toast(status.equals("1") ? "已通过申请" : "已拒绝申请");
                    v.approvalSuccess();
                }else {
                    // On a non-200 status, the server message is shown and the view is not told.
                    Utils.toast(stringBaseResponseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                Utils.toast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void approvalAdopt() {
        // "1" is the status value sent for approving.
        approval("1");
    }

    @Override
    public void approvalVeto() {
        // "2" is the status value sent for rejecting.
        approval("2");
    }
}
