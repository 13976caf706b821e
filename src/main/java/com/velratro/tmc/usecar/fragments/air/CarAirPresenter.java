/*
 * Drives the airport tab's booking data. It loads the user's flights and the legs of a searched
 * flight into adapter-backed item lists, then writes the chosen leg's airports, number, date and
 * arrival into both estimatePriceRequest and bookBookRequest. For a pickup, updatePickupTime
 * recomputes the departure time as arrival plus the wait each time the leg or the wait changes, so
 * setAirData and setFlightDelayTime can be called in either order. setDialogListener must run
 * before the legs or flights are shown, because a MultiTypeAdapter renders only the types
 * registered with it.
 */
package com.velratro.tmc.usecar.fragments.air;

import android.util.Log;

import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.common.dialog.CarNewItemViewHolder;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.net.exception.ApiException;
import com.velratro.tmc.usecar.DialogObserver;
import com.velratro.tmc.usecar.bean.AirStopoverDTO;
import com.velratro.tmc.usecar.bean.PlaneNoData;
import com.velratro.tmc.usecar.bean.PlaneNoDataViewBinder;
import com.velratro.tmc.usecar.bean.TaxiFlightModel;
import com.velratro.tmc.usecar.bean.TaxiFlightModelViewBinder;
import com.velratro.tmc.usecar.bean.TerminalDTO;
import com.velratro.tmc.usecar.fragments.base.BaseCarPresenter;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.blankj.TimeUtils;
import com.velratro.tmc.utils.interfaces.OnItemClick;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The airport transfer trip: 接机 (3, pickup at the arrival terminal of a flight, some minutes
 * after landing) or 送机 (4, drop-off at a departure terminal). Holds the lists its pickers show.
 */
public class CarAirPresenter<V extends CarAirContract.V> extends BaseCarPresenter<V> {

    private static final String TAG = "CarAirPresenter";

    /**
     * True only for a pickup (selectCode 3); a drop-off skips the pickup-time recomputation.
     */
    public boolean isJie;
    /**
     * The legs of a flight (选择起终点).
     */
    public MultiTypeAdapter airportAdapter = new MultiTypeAdapter();
    /**
     * The same list object that airportAdapter holds from the constructor on, so clearing and
     * refilling it changes the adapter's contents; the adapter still needs a notify call before
     * the view redraws.
     */
    public Items airportItems = new Items();
    /**
     * The user's flights (请选择航班).
     */
    public MultiTypeAdapter taxiFlightModelAdapter = new MultiTypeAdapter();
    public Items taxiFlightModelItems = new Items();
    public MultiTypeAdapter terminalAdapter = new MultiTypeAdapter();
    public Items terminalItems = new Items();

    /**
     * The chosen flight, kept only for the view to read back through getTaxiFlightModel.
     */
    private TaxiFlightModel taxiFlightModel;
    /**
     * The last leg passed to setAirData; updatePickupTime reads it, so a wait set before any leg
     * changes no departure time until a leg arrives.
     */
    private AirStopoverDTO airData;
    /**
     * Minutes after landing; 0 until set, which puts the pickup at the landing minute.
     */
    private int flightDelayTime;

    public CarAirPresenter(int selectCode) {
        super(selectCode);
        // Worked out once, so the service stays fixed for this presenter.
        isJie = selectCode == 3;
        // Binds each item list to its adapter up front, so later clear and addAll calls act on the
        // lists the adapters display.
        airportAdapter.setItems(airportItems);
        taxiFlightModelAdapter.setItems(taxiFlightModelItems);
        terminalAdapter.setItems(terminalItems);
    }

    /**
     * Who hears a picked leg, flight or terminal.
     */
    public void setDialogListener(OnItemClick<AirStopoverDTO> airListener, OnItemClick<TaxiFlightModel> flightListener,
                                  OnItemClick<TerminalDTO> terminalListener) {
        // Leg rows report clicks to airListener, while the PlaneNoData binder is built with a null
        // listener.
        airportAdapter.register(AirStopoverDTO.class, new CarNewItemViewHolder(airListener));
        airportAdapter.register(PlaneNoData.class, new PlaneNoDataViewBinder(null));
        taxiFlightModelAdapter.register(TaxiFlightModel.class, new TaxiFlightModelViewBinder(flightListener));
    }

    /**
     * The user's flights that land from now on.
     */
    public void queryFlight() {
        // v.getContext() is read at subscribe time, so v must be attached when queryFlight is
        // called; bindLifecycle ties the subscription to the presenter's lifecycle.
        DataManager.queryMyFlights().as(bindLifecycle())
                .subscribe(new DialogObserver<BaseResponseBean<List<TaxiFlightModel>>>(v.getContext()) {
                    @Override
                    public void onNext(BaseResponseBean<List<TaxiFlightModel>> bean) {
                        // The view can detach before the reply arrives, and the reply is then
                        // dropped.
                        if (v == null) {
                            return;
                        }
                        // On any status other than 200 it only shows the message, and the old list
                        // stays.
                        if (bean.getStatus() == 200) {
                            ArrayList<TaxiFlightModel> list = new ArrayList<>();
                            // A 200 reply with null data still clears the list and reports an
                            // empty one.
                            if (bean.getData() != null) {
                                list.addAll(bean.getData());
                            }
                            taxiFlightModelItems.clear();
                            taxiFlightModelItems.addAll(list);
                            v.queryFlightSuccess(list);
                        } else {
                            Utils.toast(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * The legs of a flight on a day; they fill airportItems.
     */
    public void queryPlaneNo(PlaneNoData planeNoReq) {
        // The status check sits inside map, so a failure is thrown as an ApiException and reaches
        // onError instead of onNext.
        DataManager.queryPlaneNo(planeNoReq)
                .map(bean -> {
                    if (bean.getStatus() == 200) {
                        return airStopoverDTOAddAirLine(bean);
                    }
                    throw new ApiException(bean.getStatus(), bean.getMsg());
                })
                .as(bindLifecycle())
                .subscribe(new DialogObserver<BaseResponseBean<PlaneNoData>>(v.getContext()) {
                    @Override
                    public void onNext(BaseResponseBean<PlaneNoData> bean) {
                        // One toast covers four cases (view gone, no data, no content, empty
                        // content), and in each the old items stay.
                        if (v == null || bean.getData() == null || bean.getData().getContent() == null
                                || bean.getData().getContent().isEmpty()) {
                            Utils.toast("没有找到该航班");
                            return;
                        }
                        airportItems.clear();
                        airportItems.addAll(bean.getData().getContent());
                        v.getPlaneNoDataSuccess(bean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Keeps the base observer's error handling, then shows a long toast only
                        // for an ApiException; other errors are only logged.
                        super.onError(e);
                        Log.e(TAG, "onError: " + e);
                        if (e instanceof ApiException) {
                            Utils.longToast(((ApiException) e).getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Every leg gets the flight number asked for, upper case, where the answer left it out.
     */
    public static BaseResponseBean<PlaneNoData> airStopoverDTOAddAirLine(BaseResponseBean<PlaneNoData> bean) {
        PlaneNoData data = bean.getData();
        if (data != null && data.getContent() != null) {
            for (AirStopoverDTO dto : data.getContent()) {
                // Fills only blank airlines: with a requested airline of "ab12", every non-null
                // leg whose airline is null or empty gets "AB12", and legs with their own airline
                // keep it.
                if (dto != null && (dto.getAirline() == null || dto.getAirline().isEmpty()) && data.getAirline() != null) {
                    dto.setAirline(data.getAirline().toUpperCase());
                }
            }
        }
        // Returns the same bean, changed in place.
        return bean;
    }

    public TaxiFlightModel getTaxiFlightModel() {
        return taxiFlightModel;
    }

    public void setTaxiFlightModel(TaxiFlightModel taxiFlightModel) {
        this.taxiFlightModel = taxiFlightModel;
    }

    /**
     * Minutes to wait after landing; the pickup time follows the arrival.
     */
    public void setFlightDelayTime(int minutes) {
        // Stored before updatePickupTime reads it, so the new wait counts at once.
        flightDelayTime = minutes;
        bookBookRequest.getRoute().setFlightDelayTime(minutes);
        updatePickupTime();
    }

    /**
     * The flight leg of a pickup (an empty one clears it): its airports, number, date and arrival.
     */
    public void setAirData(AirStopoverDTO air) {
        // air must not be null, since its getters run below; an empty leg with null fields writes
        // nulls into both requests. The field is stored first so updatePickupTime sees the new
        // leg.
        airData = air;
        String arrival = arrival(air);
        estimatePriceRequest.setAirCode(air.getOrgtermcode());
        estimatePriceRequest.setArrAirCode(air.getDsttermcode());
        estimatePriceRequest.setFlightArrTime(arrival);
        bookBookRequest.getRoute().setAirCode(air.getOrgtermcode());
        bookBookRequest.getRoute().setArrAirCode(air.getDsttermcode());
        bookBookRequest.getRoute().setRouteCode(air.getAirline());
        // Uses the departure date, and falls back to the arrival date when the leg has none.
        bookBookRequest.getRoute().setFlightDate(air.getDepdate() != null ? air.getDepdate() : air.getArridate());
        bookBookRequest.getRoute().setFlightArrTime(arrival);
        updatePickupTime();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" of the leg's arrival; null without one.
     */
    private static String arrival(AirStopoverDTO air) {
        if (air == null || air.getArridate() == null || air.getArritime() == null) {
            return null;
        }
        // Joins the arrival date and time with a space and passes the result to toRequestTime.
        return BaseCarPresenter.toRequestTime(air.getArridate() + " " + air.getArritime());
    }

    /**
     * For a pickup the car is wanted the chosen minutes after the flight lands.
     */
    private void updatePickupTime() {
        // A drop-off keeps the departure time the user chose.
        if (!isJie) {
            return;
        }
        String arrival = arrival(airData);
        if (arrival == null || arrival.isEmpty()) {
            return;
        }
        // substring(0, 16) keeps "yyyy-MM-dd HH:mm" and drops the seconds, and the arrival text
        // must be at least 16 characters long. A 30-minute wait adds 30 * 60 * 1000 = 1,800,000
        // ms, so a 10:45 landing gives 11:15:00.
        long at = TimeUtils.getyyMMddToLong(arrival.substring(0, 16)) + flightDelayTime * 60 * 1000L;
        String t = TimeUtils.longToString(at, "yyyy-MM-dd HH:mm:ss");
        // Both requests get the same time, so the estimate matches what is booked.
        estimatePriceRequest.setDepartureTime(t);
        bookBookRequest.getRoute().setDepartureTime(t);
    }
}
