/*
 * Presenter that sends a flight-number query through DataManager and turns any non-200 response
 * into an ApiException. Successful responses are passed through
 * CarAirPresenter.airStopoverDTOAddAirLine. On each success it rebuilds airportItems and then
 * calls the view. The activity builds its result dialog directly on airportItems and
 * airportAdapter, so these public fields are list state shared with the view, and
 * setDialogListener must register the binders before that adapter is shown.
 */
package com.velratro.tmc.usecar.pages.planeNoInput;

import android.arch.lifecycle.LifecycleOwner;
import android.util.Log;

import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.base.mvp.PresenterImpl;
import com.velratro.tmc.common.dialog.CarNewItemViewHolder;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.net.exception.ApiException;
import com.velratro.tmc.usecar.DialogObserver;
import com.velratro.tmc.usecar.bean.AirStopoverDTO;
import com.velratro.tmc.usecar.bean.PlaneNoData;
import com.velratro.tmc.usecar.bean.PlaneNoDataViewBinder;
import com.velratro.tmc.usecar.bean.TaxiFlightModel;
import com.velratro.tmc.usecar.fragments.air.CarAirPresenter;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemClick;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CarPlaneNoInputPresenter<V> extends PresenterImpl<CarPlaneNoInputContrast.V> implements CarPlaneNoInputContrast.P {

    private static final String TAG = "CarTypePresenter";
    /**
     * Cleared and refilled on every successful query; the activity's list dialog displays it.
     */
    public Items airportItems = new Items();
    public MultiTypeAdapter airportAdapter = new MultiTypeAdapter();

    public Items terminalItems = new Items();
    public MultiTypeAdapter terminalAdapter = new MultiTypeAdapter();

    private TaxiFlightModel taxiFlightModel;

    public void setDialogListener(OnItemClick<AirStopoverDTO> listener) {
        // MultiTypeAdapter picks a binder by item class, so stopover rows and flight-data rows
        // each get their own binder.
        airportAdapter.register(AirStopoverDTO.class, new CarNewItemViewHolder(listener));
        airportAdapter.register(PlaneNoData.class, new PlaneNoDataViewBinder(null));
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
    }

    @Override
    public void queryPlaneNo(PlaneNoData planeNoReq) {
        Observable<BaseResponseBean<PlaneNoData>> observable = DataManager.queryPlaneNo(planeNoReq)
                .map(new Function<BaseResponseBean<PlaneNoData>, BaseResponseBean<PlaneNoData>>() {
                    @Override
                    public BaseResponseBean<PlaneNoData> apply(BaseResponseBean<PlaneNoData> airStopoverDTO) throws Exception {
                        // Only status 200 continues; any other status becomes an ApiException
                        // carrying the status and message, which ends up in onError.
                        if (airStopoverDTO.getStatus() == 200) {
                            return CarAirPresenter.airStopoverDTOAddAirLine(airStopoverDTO);
                        } else {
                            throw new ApiException(airStopoverDTO.getStatus(), airStopoverDTO.getMsg());
                        }
                    }
                });

        // The observer takes the view's context, and bindLifecycle ties the subscription to this
        // presenter's lifecycle.
        observable.as(this.bindLifecycle()).subscribe(new DialogObserver<BaseResponseBean<PlaneNoData>>(v.getContext()) {
            @Override
            public void onNext(BaseResponseBean<PlaneNoData> bean) {
                if (bean.getStatus() == 200) {
                    if (Utils.isNotNull(bean.getData())) {
                        // Clears the list before adding so results from an earlier query never mix
                        // with the new ones.
                        airportItems.clear();
                        if (null != bean.getData().getContent() && bean.getData().getContent().size() > 0 && null != bean.getData().getContent().get(0)) {
                            // Replaces the response's date with the first stopover's arrival date;
                            // a response with no stopovers keeps its own date.
                            bean.getData().setDate(bean.getData().getContent().get(0).getArridate());
                        }

                        if (null != bean.getData().getContent()) {
                            airportItems.addAll(bean.getData().getContent());
                        }
                        // The view is called only after airportItems is filled, because the view's
                        // multi-result dialog reads that list.
                        v.getPlaneNoDataSuccess(bean.getData());
                    }
                } else {
                    Utils.toast(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "onError: " + e, null);
                // Only ApiException errors show a long toast with their display message; other
                // errors are just logged here.
                if (e instanceof ApiException) {
                    Utils.longToast(((ApiException) e).getDisplayMessage());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void getTerminal(AirStopoverDTO bean) {
    }
}
