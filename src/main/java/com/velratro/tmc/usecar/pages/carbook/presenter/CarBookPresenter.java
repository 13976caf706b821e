/*
 * Carries the booking from the car home into the order form. initData pulls the chosen price, the
 * estimate request, the estimate result and the booking out of the intent. The getters then read
 * the trip from the booking's route, with fallbacks for missing values. getApprovalPsg loads the
 * approvers for the view, and getOrder stamps the logged-in user and the route onto an order
 * model. initData must run before any getter, since until then bookBookRequest is null.
 */
package com.velratro.tmc.usecar.pages.carbook.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.base.mvp.PresenterImpl;
import com.velratro.tmc.hotel.bean.HotelNewApprovePsgsBean;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.usecar.DialogObserver;
import com.velratro.tmc.usecar.bean.BookBookRequest;
import com.velratro.tmc.usecar.bean.CarBookBean;
import com.velratro.tmc.usecar.bean.EstimatePriceDTO;
import com.velratro.tmc.usecar.bean.EstimatePriceRequest;
import com.velratro.tmc.usecar.bean.PriceDTO;
import com.velratro.tmc.usecar.bean.StaticCarGroupDTO;
import com.velratro.tmc.usecar.bean.TaxiOrderRoute;
import com.velratro.tmc.usecar.pages.carbook.contrast.CarBookContrast;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.blankj.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The booking being filled in: the chosen price (bean), the estimate and the trip, as the car home
 * passed them (extras keyed by the beans' full class names); and the approvers to choose from.
 */
public class CarBookPresenter<V> extends PresenterImpl<CarBookContrast.V> {

    public PriceDTO bean;
    private EstimatePriceRequest request;
    private EstimatePriceDTO estimatePriceDTO;
    private BookBookRequest bookBookRequest;

    public void initData(Intent intent) {
        // Each extra is keyed by its bean's full class name, so the sender must use the same keys.
        // A missing extra leaves that field null.
        bean = (PriceDTO) intent.getSerializableExtra(PriceDTO.class.getName());
        request = (EstimatePriceRequest) intent.getSerializableExtra(EstimatePriceRequest.class.getName());
        estimatePriceDTO = (EstimatePriceDTO) intent.getSerializableExtra(EstimatePriceDTO.class.getName());
        bookBookRequest = (BookBookRequest) intent.getSerializableExtra(BookBookRequest.class.getName());
        // Only the booking is replaced by a new empty one when it is absent, so getters that read
        // it need no null check; the price and the estimate may stay null.
        if (bookBookRequest == null) {
            bookBookRequest = new BookBookRequest();
        }
    }

    public PriceDTO getBean() {
        return bean;
    }

    /**
     * The car group the chosen price belongs to (the selected one when none holds it).
     */
    public StaticCarGroupDTO getStaticCarGroupDTO() {
        // Scans the groups in order and returns the first one holding a price whose estimateId
        // equals the chosen price's, noting the first group flagged selected along the way. For
        // example, with groups A (selected, price e1) and B (price e2), chosen e2 gives B and
        // chosen e9 gives A. With no selected group it gives a new empty group, so the result is
        // never null.
        StaticCarGroupDTO selected = null;
        if (estimatePriceDTO != null && estimatePriceDTO.getCarGroups() != null) {
            for (StaticCarGroupDTO g : estimatePriceDTO.getCarGroups()) {
                if (g.getPrices() != null && bean != null) {
                    for (PriceDTO p : g.getPrices()) {
                        if (p.getEstimateId() != null && p.getEstimateId().equals(bean.getEstimateId())) {
                            return g;
                        }
                    }
                }
                if (g.isSelected() && selected == null) {
                    selected = g;
                }
            }
        }
        return selected != null ? selected : new StaticCarGroupDTO();
    }

    /**
     * How many may ride in the chosen car.
     */
    public int getCarPassengerNum() {
        // Gives 0 when no price was passed in.
        return bean == null ? 0 : bean.getMaxCount();
    }

    public String getServiceId() {
        return String.valueOf(bookBookRequest.getServiceId());
    }

    private TaxiOrderRoute route() {
        // When the booking has no route, a new empty route is returned but not set on the booking,
        // so each call gets a fresh one whose values are null.
        return bookBookRequest.getRoute() != null ? bookBookRequest.getRoute() : new TaxiOrderRoute();
    }

    /**
     * "yyyy-MM-dd HH:mm", or null when the trip has no time.
     */
    public String getDepartureTime() {
        String t = route().getDepartureTime();
        if (t == null || t.isEmpty()) {
            return null;
        }
        // Keeps the first 16 characters, so a 19-character time loses its seconds, and shorter
        // text is returned as is. Empty text gives null here, where getFlightArriveDate gives an
        // empty string.
        return t.length() >= 16 ? t.substring(0, 16) : t;
    }

    /**
     * The flight's arrival, "yyyy-MM-dd HH:mm".
     */
    public String getFlightArriveDate() {
        String t = route().getFlightArrTime();
        if (t == null || t.isEmpty()) {
            return "";
        }
        return t.length() >= 16 ? t.substring(0, 16) : t;
    }

    public int getFlightDelayTime() {
        // A null delay reads as 0.
        return route().getFlightDelayTime() == null ? 0 : route().getFlightDelayTime();
    }

    public String getRouteCode() {
        return route().getRouteCode();
    }

    public String getStartWhere() {
        return route().getDepartAddress();
    }

    public String getEndWhere() {
        return route().getArriveAddress();
    }

    public BookBookRequest getBookBookRequest() {
        return bookBookRequest;
    }

    /**
     * The approvers of the booker's company for a car booking; the view lists them.
     */
    public void getApprovalPsg() {
        // v.getContext() is read at subscribe time, so the view must be attached when this is
        // called.
        DataManager.getCarApprovers().as(bindLifecycle())
                .subscribe(new DialogObserver<BaseResponseBean<List<JsonObject>>>(v.getContext()) {
                    @Override
                    public void onNext(BaseResponseBean<List<JsonObject>> b) {
                        if (v == null) {
                            return;
                        }
                        if (b.getStatus() == 200) {
                            List<HotelNewApprovePsgsBean> approvers = new ArrayList<>();
                            if (b.getData() != null) {
                                // Each JSON object becomes an approver bean through Gson. Status
                                // 200 with no data gives the view an empty list; any other status
                                // shows the message and skips the view.
                                Gson gson = new Gson();
                                for (JsonObject o : b.getData()) {
                                    approvers.add(gson.fromJson(o, HotelNewApprovePsgsBean.class));
                                }
                            }
                            v.onCarBookApprovePsgSuccess(approvers);
                        } else {
                            Utils.toast(b.getMsg());
                        }
                    }
                });
    }

    /**
     * The order the server prepared, sent by the logged-in user with this booking's route.
     */
    public CarBookBean.OrderBean getOrder(CarBookBean.OrderBean model) {
        // A null model gets a new order. The user's id and company are set only when a user is
        // logged in, and the booking's route is used only when the order has none of its own.
        CarBookBean.OrderBean order = model == null ? new CarBookBean.OrderBean() : model;
        UserBean user = DataManager.getUser();
        if (user != null) {
            order.setLoginuserid(String.valueOf(user.getId()));
            order.setCid(String.valueOf(user.getCompanyid()));
        }
        if (order.getRoute() == null) {
            order.setRoute(bookBookRequest.getRoute());
        }
        return order;
    }
}
