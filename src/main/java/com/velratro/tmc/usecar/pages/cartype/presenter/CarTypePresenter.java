/*
 * Fetches a price estimate with car groups for a trip request and keeps the chosen group in the
 * shared estimatePriceDTO. getCarType shows a progress dialog and subscribes to
 * DataManager.getCarType bound to the lifecycle. On a 200 status with at least one group, it marks
 * the first group selected and passes the DTO to the view; other results end in a toast plus the
 * empty state, or a timeout state. setSelected then edits that same DTO, so it relies on
 * getCarType having succeeded first. onCreate gives each adapter its item list.
 */
package com.velratro.tmc.usecar.pages.cartype.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.util.Log;

import com.velratro.tmc.MyApplication;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.base.mvp.PresenterImpl;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.usecar.DialogObserver;
import com.velratro.tmc.usecar.bean.EstimatePriceDTO;
import com.velratro.tmc.usecar.bean.EstimatePriceRequest;
import com.velratro.tmc.usecar.bean.StaticCarGroupDTO;
import com.velratro.tmc.usecar.pages.cartype.contrast.CarTypeContrast;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CarTypePresenter<V extends CarTypeContrast.V> extends PresenterImpl<V> implements CarTypeContrast.P {

    private static final String TAG = "CarTypePresenter";

    public MultiTypeAdapter carTypeAdapter = new MultiTypeAdapter();
    public MultiTypeAdapter serviceAdapter = new MultiTypeAdapter();
    public Items carTypeItems = new Items();
    public Items serviceItems = new Items();
    private StaticCarGroupDTO selected;
    /**
     * Null until a 200 response arrives; after that, setSelected changes the selection flags on
     * this object in place.
     */
    public EstimatePriceDTO estimatePriceDTO;

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // Each adapter is given this exact list object, so later code must fill these lists rather
        // than replace them.
        carTypeAdapter.setItems(carTypeItems);
        serviceAdapter.setItems(serviceItems);
    }


    @Override
    public void getCarType(EstimatePriceRequest request) {
        // The dialog is stopped in onNext and onError only; onComplete does nothing.
        MyApplication.getApplication().startProgressDialog(v.getContext(), false, "");
        // The observer reports to v throughout and reads v.getContext() here, so the view must be
        // attached before this call.
        DataManager.getCarType(request).as(bindLifecycle()).subscribe(new DialogObserver<BaseResponseBean<EstimatePriceDTO>>(v.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                v.showLoading();
            }

            @Override
            public void onNext(BaseResponseBean<EstimatePriceDTO> bean) {
                MyApplication.getApplication().stopProgressDialog();
                // Only status 200 counts as success; any other status shows the server message and
                // the empty state.
                if (bean.getStatus() == 200) {
                    estimatePriceDTO = bean.getData();

                    // A missing or empty group list is handled like a failed response. Otherwise the
                    // first group is preselected, so the view always gets data with one car type chosen.
                    if (estimatePriceDTO.getCarGroups() != null && estimatePriceDTO.getCarGroups().size() > 0) {
                        estimatePriceDTO.getCarGroups().get(0).setSelected(true);

                        v.getCarTypeSueccess(estimatePriceDTO);
                        v.showSuccess();
                    } else {
                        v.showToast(bean.getMsg());
                        v.showEmpty();
                    }
                } else {
                    v.showToast(bean.getMsg());
                    v.showEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                MyApplication.getApplication().stopProgressDialog();
                Log.e(TAG, "onError: " + e, null);
                // Unknown-host and unclassified errors call showTimeOut with "ServiceError", while
                // refused connections and socket timeouts use the no-argument form; only the
                // unclassified case also shows a toast.
                if (e instanceof UnknownHostException) {
                    v.showTimeOut("ServiceError");
                } else if (e instanceof ConnectException) {
                    v.showTimeOut();
                } else if (e instanceof SocketTimeoutException) {
                    v.showTimeOut();
                } else {
                    v.showTimeOut("ServiceError");
                    v.showToast("请稍后再试！");
                }
            }

            @Override
            public void onComplete() {
            }
        })
        ;

    }


    /**
     * Clears every group's flag and sets it on each group whose id equals dto's id. For example,
     * groups A, B and C with dto id B end with only B selected. If no id matches, none stays
     * selected. Each group id must be non-null.
     */
    public void setSelected(StaticCarGroupDTO dto) {
        for (int i = 0; i < estimatePriceDTO.getCarGroups().size(); i++) {
            estimatePriceDTO.getCarGroups().get(i).setSelected(false);
            if (estimatePriceDTO.getCarGroups().get(i).getId().equals(dto.getId())) {
                estimatePriceDTO.getCarGroups().get(i).setSelected(true);
            }
        }
        // The view is null-checked here, unlike in getCarType's callbacks, and is redrawn with the
        // whole DTO.
        if (v != null) {
            v.getCarTypeSueccess(estimatePriceDTO);
        }
    }


}
