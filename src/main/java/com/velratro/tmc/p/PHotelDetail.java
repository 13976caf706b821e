/*
 * Drives the hotel detail screen through two chained server calls. getData fetches the hotel and,
 * on success, starts getRooms, which fetches the rate plans for the stay and the travellers, then
 * filters them and refreshes the view. initData must run first, because both calls read the
 * hotelId and request it copies from the Intent. The raw room answer stays in allRooms, so
 * filterRooms can rebuild ratePlanRes whenever the weiControl switch changes, without a new call.
 * receiveCld replaces the Request with the picked dates and loads only the rooms again.
 */
package com.velratro.tmc.p;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.common.CldActivity;
import com.velratro.tmc.hotel.activity.HotelBigPicActivity;
import com.velratro.tmc.hotel.activity.HotelMapActivity;
import com.velratro.tmc.hotel.bean.newbean.HotelDetailDTO;
import com.velratro.tmc.hotel.bean.newbean.RatePlanDTO;
import com.velratro.tmc.hotel.bean.newbean.RatePlanRes;
import com.velratro.tmc.hotel.bean.newbean.RoomDTO;
import com.velratro.tmc.hotel.interfaces.ViewManager_hoteldetail;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.net.RxTransformer;
import com.velratro.tmc.net.bean.Request;
import com.velratro.tmc.personalcenter.bean.trip.CrmAppform;
import com.velratro.tmc.personalcenter.bean.trip.TripRouteMergeBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.CommonRequestParams;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.common.loadSirCallback.EmptyCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kingja.loadsir.core.LoadService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hotel detail's presenter: loads the hotel and its rooms for the stay (Request), keeps the
 * travellers' policy rules, and can hide the rate plans over the standard (weiControl).
 */
public class PHotelDetail {
    private final Context context;
    private final ViewManager_hoteldetail view;
    /**
     * Optional; when it is set, a transport error in getRooms switches the page to its empty
     * state.
     */
    private LoadService loadService;

    private String hotelId;
    private Request request;
    private HotelDetailDTO mBean;
    /** The rooms as the server sent them; ratePlanRes is what the list shows. */
    private RatePlanRes allRooms;
    private RatePlanRes ratePlanRes;
    /**
     * These are the policy rules from the last room answer, matched against each plan's average
     * rate by AppUtils.getRules. The list is never null, and an empty list turns off both the
     * filter and isShowWei.
     */
    private List<String> weiDescLists = new ArrayList<>();
    /**
     * Set through setShowWeiControl; it takes effect at the next filterRooms, that is on
     * refreshList or on the next room load.
     */
    private boolean showWeiControl;
    /**
     * Lets view.setData run only after the first successful room load, not after reloads for new
     * dates.
     */
    private boolean dateShown;

    public PHotelDetail(Context context, ViewManager_hoteldetail view) {
        this.context = context;
        this.view = view;
    }

    public void setLoadService(LoadService loadService) {
        this.loadService = loadService;
    }

    /**
     * Extras missing from the Intent leave their fields null and fromTripApply false. Businessbook
     * starts as "1" until a room answer names another value.
     */
    public void initData(Intent intent) {
        hotelId = intent.getStringExtra("hotelId");
        request = new Request.Builder()
                .setCheckIn(intent.getStringExtra("checkIn"))
                .setCheckOut(intent.getStringExtra("checkOut"))
                .setMinCheckIn(intent.getStringExtra("minCheckIn"))
                .setFromTripApply(intent.getBooleanExtra("fromTripApply", false))
                .setRouteBean((TripRouteMergeBean) intent.getSerializableExtra("crmTripRouteBean"))
                .setTripApproveBean((CrmAppform.ItemsModel) intent.getSerializableExtra("crmTripBean"))
                .setStandardTripPsgs((List<UserBean>) intent.getSerializableExtra("standardTripPsgs"))
                .setBusinessbook("1")
                .build();
    }

    /** The same request with other dates or booking rule. */
    private Request copy(String checkIn, String checkOut, String businessbook) {
        // A fresh Builder reads the login ids from DataManager again. Every other field except the
        // three arguments is carried over from the current request.
        return new Request.Builder()
                .setCheckIn(checkIn)
                .setCheckOut(checkOut)
                .setMinCheckIn(request.getMinCheckIn())
                .setFromTripApply(request.isFromTripApply())
                .setRouteBean(request.getRouteBean())
                .setTripApproveBean(request.getTripApproveBean())
                .setStandardTripPsgs(request.getStandardTripPsgs())
                .setBusinessbook(businessbook)
                .build();
    }

    /** Loads the hotel, then its rooms for the stay. */
    public void getData() {
        // The hotel call sends only the id, as JSON, together with a signature that
        // CommonRequestParams.getSign computes over the same string.
        Map<String, String> map = new HashMap<>();
        map.put("hotelId", hotelId);
        String data = AppUtils.dataToJson(map);
        // The tag lets ApiCancleManager cancel this call. With the default RxObserver handlers a
        // failure is only toasted, and getRooms is then never started.
        RxRetrofitManager.getInstance().setTag("getNewHotelDetail").getApiService()
                .getNewHotelDetail(data, "xinglvand", CommonRequestParams.getSign(data))
                .compose(RxTransformer.transformer())
                .subscribe(new RxObserver<BaseResponseBean<HotelDetailDTO>>(context, true) {
                    @Override
                    public void onSuccess(BaseResponseBean<HotelDetailDTO> bean) {
                        // The reply's data can be null; jumpTo checks mBean before it opens the
                        // pictures or the map.
                        mBean = bean.getData();
                        getRooms();
                    }
                });
    }

    private void getRooms() {
        Map<String, Object> map = new HashMap<>();
        map.put("hotelId", hotelId);
        // Dates come from the current request, so after receiveCld the newly picked stay is sent.
        map.put("checkIn", request.getCheckIn());
        map.put("checkOut", request.getCheckOut());
        UserBean user = DataManager.getUser();
        // With no stored user the id is sent as empty text rather than left out.
        map.put("loginuserid", user == null ? "" : String.valueOf(user.getId()));
        List<String> psgIds = new ArrayList<>();
        // travellers() never returns null, so with no stored travellers psgIds is sent as an empty
        // list.
        for (UserBean u : travellers()) psgIds.add(String.valueOf(u.getId()));
        map.put("psgIds", psgIds);
        String data = AppUtils.dataToJson(map);
        RxRetrofitManager.getInstance().setTag("getNewHotelRoomRate").getApiService()
                .getNewHotelRoomRate(data, "xinglvand", CommonRequestParams.getSign(data))
                .compose(RxTransformer.transformer())
                .subscribe(new RxObserver<BaseResponseBean<RatePlanRes>>(context, true) {
                    @Override
                    public void onSuccess(BaseResponseBean<RatePlanRes> bean) {
                        // A null answer gives empty rules here and businessbook "1" just below.
                        // Otherwise the server's businessbook replaces the current one through a
                        // new Request with the same dates.
                        allRooms = bean.getData();
                        weiDescLists = allRooms == null || allRooms.getWeiDescLists() == null
                                ? new ArrayList<>() : allRooms.getWeiDescLists();
                        request = copy(request.getCheckIn(), request.getCheckOut(),
                                allRooms == null || allRooms.getBusinessbook() == null ? "1" : allRooms.getBusinessbook());
                        // Order matters here: updateView reads the ratePlanRes that filterRooms
                        // has just set, and isShowWei reads the allRooms and weiDescLists assigned
                        // above.
                        filterRooms();
                        view.refreshWeiShowControl(isShowWei());
                        view.updateView();
                        if (!dateShown) {
                            dateShown = true;
                            view.setData();
                        }
                    }

                    // Overrides the default toast, so the server's message reaches the view
                    // instead.
                    @Override
                    public void onFailed(BaseResponseBean<RatePlanRes> bean) {
                        // a refused policy (the travellers may not book hotels) closes the screen
                        view.setErrorPolicy(bean.getMsg());
                    }

                    @Override
                    public void onErrors(Throwable e) {
                        // Keeps the default toast, then shows the empty page when a LoadService
                        // was given.
                        super.onErrors(e);
                        if (loadService != null) loadService.showCallback(EmptyCallback.class);
                    }
                });
    }

    /** The travellers stored by the search form (or the trip application's). */
    private List<UserBean> travellers() {
        // A trip application's own traveller list is used when present. Otherwise the list SpUtil
        // stored under the List<UserBean> type is used, and a missing list becomes empty.
        if (request.isFromTripApply() && request.getStandardTripPsgs() != null) return request.getStandardTripPsgs();
        List<UserBean> psgs = (List<UserBean>) SpUtil.getObject(context, new TypeToken<List<UserBean>>() {
        }.getType());
        return psgs == null ? new ArrayList<>() : psgs;
    }

    /** ratePlanRes = the rooms, without the plans over the standard while weiControl is on. */
    private void filterRooms() {
        if (allRooms == null) {
            ratePlanRes = null;
            return;
        }
        Gson gson = new Gson();
        // Works on a deep copy made by a Gson round trip, so removing plans never touches
        // allRooms. Turning the switch off and calling refreshList then brings back every room.
        RatePlanRes copy = gson.fromJson(gson.toJson(allRooms), RatePlanRes.class);
        // Nothing is removed when the switch is off, no rules were sent, or the answer has no room
        // list; the copy is then shown as it is.
        if (showWeiControl && !weiDescLists.isEmpty() && copy.getRooms() != null) {
            List<RoomDTO> keep = new ArrayList<>();
            for (RoomDTO room : copy.getRooms()) {
                List<RatePlanDTO> plans = new ArrayList<>();
                for (RatePlanDTO plan : room.getRateplans()) {
                    // A plan is kept when it has no average rate or when getRules returns an empty
                    // list for that rate. For example, if getRules is non-empty for a 600 rate and
                    // empty for a 400 rate, a room with both plans keeps only the 400 one.
                    if (plan.getAverageRate() == null || AppUtils.getRules(weiDescLists, plan.getAverageRate()).isEmpty()) {
                        plans.add(plan);
                    }
                }
                // A room left with no plans is dropped entirely.
                if (!plans.isEmpty()) {
                    room.setRateplans(plans);
                    keep.add(room);
                }
            }
            // The kept rooms go back into the copy's own list, in their original order.
            copy.getRooms().clear();
            copy.getRooms().addAll(keep);
        }
        ratePlanRes = copy;
    }

    /**
     * Called after the switch changes; it filters the stored answer again without a server call.
     */
    public void refreshList() {
        filterRooms();
        view.updateView();
    }

    /** True when some rate plan is over the travellers' standard (the hide button then shows). */
    public boolean isShowWei() {
        // This is the same test as in filterRooms but run on allRooms, not on the filtered list,
        // so it stays true after the over-standard plans are hidden. That keeps the hide button
        // available for switching back.
        if (weiDescLists.isEmpty() || allRooms == null || allRooms.getRooms() == null) return false;
        for (RoomDTO room : allRooms.getRooms()) {
            for (RatePlanDTO plan : room.getRateplans()) {
                if (plan.getAverageRate() != null && !AppUtils.getRules(weiDescLists, plan.getAverageRate()).isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isShowWeiControl() {
        return showWeiControl;
    }

    public void setShowWeiControl(boolean showWeiControl) {
        this.showWeiControl = showWeiControl;
    }

    /** 38 the hotel's pictures, 9 the stay dates (answers 9), 39 the map. */
    public void jumpTo(int code) {
        if (code == 9) {
            Intent intent = new Intent(context, CldActivity.class);
            intent.putExtra("KEY_ISSINGLE", false);
            intent.putExtra("KEY_SELECTED_DATE_1", request.getCheckIn());
            intent.putExtra("KEY_SELECTED_DATE_2", request.getCheckOut());
            // The earliest allowed check-in is passed only when the Intent gave one.
            if (!TextUtils.isEmpty(request.getMinCheckIn())) intent.putExtra("KEY_INTERVAL_DAY_FIRST", request.getMinCheckIn());
            ((Activity) context).startActivityForResult(intent, 9);
        } else if (code == 38 && mBean != null) {
            // Each picture contributes only its first location's URL, and pictures without
            // locations are skipped. An empty list is still sent when the hotel has no pictures.
            ArrayList<String> urls = new ArrayList<>();
            if (mBean.getImages() != null) {
                for (HotelDetailDTO.Image image : mBean.getImages()) {
                    if (image.getImageLocations() != null && !image.getImageLocations().isEmpty()) {
                        urls.add(image.getImageLocations().get(0).getUrl());
                    }
                }
            }
            Intent intent = new Intent(context, HotelBigPicActivity.class);
            intent.putExtra("title", mBean.getNameCn());
            intent.putStringArrayListExtra("images", urls);
            context.startActivity(intent);
        } else if (code == 39 && mBean != null) {
            Bundle bundle = new Bundle();
            // Coordinates are passed as text via String.valueOf.
            bundle.putString("lat", String.valueOf(mBean.getLatitude()));
            bundle.putString("lng", String.valueOf(mBean.getLongitude()));
            bundle.putString("name", mBean.getNameCn());
            bundle.putString("addr", mBean.getAddressCn());
            context.startActivity(new Intent(context, HotelMapActivity.class).putExtra("bundle", bundle));
        }
    }

    /** The date picker's answer: the new stay, then the rooms again. */
    public void receiveCld(Intent data) {
        // A picker closed without a result keeps the stay and does not reload.
        if (data == null) return;
        String in = data.getStringExtra("KEY_RESULT_FIRST");
        String out = data.getStringExtra("KEY_RESULT_SECOND");
        // An empty result keeps the old date for that end. The businessbook from the last room
        // answer is carried into the new Request.
        request = copy(TextUtils.isEmpty(in) ? request.getCheckIn() : in,
                TextUtils.isEmpty(out) ? request.getCheckOut() : out, request.getBusinessbook());
        // Only the rooms are loaded again: the hotel is not fetched again, and dateShown keeps
        // view.setData from running a second time.
        getRooms();
    }

    public Request getRequest() {
        return request;
    }

    public HotelDetailDTO getmBean() {
        return mBean;
    }

    public RatePlanRes getRatePlanRes() {
        return ratePlanRes;
    }

    public List<String> getWeiDescLists() {
        return weiDescLists;
    }
}
