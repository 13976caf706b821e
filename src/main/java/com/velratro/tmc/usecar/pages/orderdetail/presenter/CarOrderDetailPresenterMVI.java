/*
 * Loads one taxi order's detail and passes the view a single CarOrderStatus state instead of
 * separate callbacks. After a detail response with data, it supplies an empty driver if none is
 * present. It also rebuilds each customer's children as label/value rows. It then renders the
 * state twice: first with an empty description, then again once getDescrible returns the message
 * text, or "" if that request fails. getCarWaitInfo reloads the detail on a 200 status. Errors
 * from either request are swallowed without rendering.
 */
package com.velratro.tmc.usecar.pages.orderdetail.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.util.Log;

import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.base.mvp.PresenterImpl;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.usecar.bean.TaxiOrderCustomer;
import com.velratro.tmc.usecar.bean.TaxiOrderDetail;
import com.velratro.tmc.usecar.bean.TaxiOrderDriver;
import com.velratro.tmc.usecar.pages.orderdetail.CarOrderDetailActivityMVI;
import com.velratro.tmc.usecar.pages.orderdetail.CarOrderStatus;
import com.velratro.tmc.usecar.pages.orderdetail.ExpendOneStringViewHolder;
import com.velratro.tmc.usecar.pages.orderdetail.contrast.CarOrderDetailContrast;
import com.velratro.tmc.usecar.pages.orderdetail.contrast.CarOrderDetailContrastMVI;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.RetrofitUtil;
import com.google.gson.Gson;
import com.brilero.liubo.ifunction.AnyRun;
import com.brilero.liubo.niceutil.NiceUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.ExpandHelper;
import me.drakeet.multitype.MultiTypeAdapter;

public class CarOrderDetailPresenterMVI<V> extends PresenterImpl<CarOrderDetailContrastMVI.V> implements CarOrderDetailContrast.P {
    private static final String TAG = "CarOrderDetailPresenter";
    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Set by each detail response. getDescrible reads it for the payload and for both of its
     * renders.
     */
    private TaxiOrderDetail detailBean;

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
    }

    @Override
    public void getOrderDetail(final String orderNo) {
        DataManager.getCarOrderDetail(orderNo).as(this.bindLifecycle())
                .subscribe(new Observer<BaseResponseBean<TaxiOrderDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponseBean<TaxiOrderDetail> taxiOrderDetailBaseResponseBean) {
                        // When the response data is null, nothing is rendered and getDescrible is
                        // not called.
                        detailBean = taxiOrderDetailBaseResponseBean.getData();
                        if (detailBean != null) {
                            // Replaces a missing driver with an empty TaxiOrderDriver, so the
                            // rendered state always carries a driver object.
                            if (detailBean.getDriver() == null)
                                detailBean.setDriver(new TaxiOrderDriver());
                            // The customer list is cast to ArrayList and passed to changeDatas
                            // with a function. The function sets each customer's children and
                            // returns that same customer. The result replaces the order's customer
                            // list.
                            detailBean.setCustomers(ExpandHelper.changeDatas(((ArrayList<TaxiOrderCustomer>) detailBean.getCustomers()), u -> {
                                // This anonymous ArrayList subclass fills itself in its
                                // initializer. Rows are added in a fixed order: mobile, then cost
                                // name, then cost department name. A row is added only when its
                                // value is non-null and non-empty. For example, a mobile number
                                // with an empty cost name and a null department gives one row.
                                u.setChildren(new ArrayList<ExpendOneStringViewHolder.OneString>() {
                                                  {
                                                      AnyRun.ins(u.getMobile()).whenNotNull(s -> {
                                                          if (!NiceUtil.isEmpty(s)) {
                                                              add(new ExpendOneStringViewHolder.OneString("手机号", s));
                                                          }
                                                      });
                                                      AnyRun.ins(u.getCostName()).whenNotNull(s -> {
                                                          if (!NiceUtil.isEmpty(s)) {
                                                              add(new ExpendOneStringViewHolder.OneString("成本中心", s));
                                                          }
                                                      });
                                                      AnyRun.ins(u.getCostDeptName()).whenNotNull(s -> {
                                                          if (!NiceUtil.isEmpty(s)) {
                                                              add(new ExpendOneStringViewHolder.OneString("项目中心", s));
                                                          }
                                                      });
                                                  }
                                              }
                                );
                                return u;
                            }));
                            // The first render carries an empty description, so the order appears
                            // before the message request completes. getDescrible renders again
                            // afterwards.
                            v.render(new CarOrderStatus(detailBean, "", CarOrderDetailActivityMVI.getStatus(detailBean, "")));
                            getDescrible(orderNo);
                        }
                    }

                    // A failed detail request renders nothing, and the view keeps whatever it
                    // showed before.
                    @Override
                    public void onError(Throwable e) {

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
                // Only status 200 reloads the detail. Every other outcome, including errors, is
                // ignored.
                if (stringBaseResponseBean.getStatus() == 200) {
                    getOrderDetail(orderNo);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getDescrible(String orderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "taxi");
        // The payload matches the non-MVI presenter, with the show status sent as text.
        map.put("status", String.valueOf(detailBean.getShowStatus()));
        map.put("orderno", orderNo);
        map.put("yewuStatus", "zc");
        RetrofitUtil.getMsg(v.getContext(), AppUtils.getJson(map), null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, @NonNull int code, String msg, Object data) {
                // Stays empty for non-200 codes, so the second render still happens, with a blank
                // description.
                String content = "";
                if (code == 200) {
                    Gson gson = new Gson();
                    content = gson.fromJson(bean.getData(), String.class);
                }
                // Rebuilds the state with the fetched text. getStatus receives the same text, so
                // the computed status can take the description into account.
                v.render(new CarOrderStatus(detailBean, content, CarOrderDetailActivityMVI.getStatus(detailBean, content)));
                return true;
            }

            @Override
            public boolean onFailed(Throwable e) {
                Log.e(TAG, "onFailed: " + e.getMessage());
                // On failure, the view is rendered again with an empty description, so it still
                // gets a second state.
                v.render(new CarOrderStatus(detailBean, "", CarOrderDetailActivityMVI.getStatus(detailBean, "")));
                return false;
            }
        });
    }

    @Override
    public void approvalAdopt() {

    }

    @Override
    public void approvalVeto() {

    }
}
