/*
 * Loads the car services offered for a city and turns them into an ordered list of tab fragments
 * for the view. getService first resolves the city code when it is missing, requests the services
 * for carMode, and sortFragment groups them under the keys 34, 56, 1 and 2 in that order. onNext
 * then rebuilds the fragment list, reusing the bundle of any earlier fragment with the same tag.
 * The fields city, locationCity and queryCodCity are shared by the request chain and its
 * callbacks. onComplete updates the city and refreshes the view's city, while an error clears the
 * fragments.
 */
package com.velratro.tmc.usecar;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.util.Log;

import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.base.mvp.PresenterImpl;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.net.exception.ApiException;
import com.velratro.tmc.usecar.bean.BookBookRequest;
import com.velratro.tmc.usecar.bean.CityDTO;
import com.velratro.tmc.usecar.bean.FragmentService;
import com.velratro.tmc.usecar.bean.LocationCity;
import com.velratro.tmc.usecar.bean.ServiceDTO;
import com.velratro.tmc.usecar.bean.SupportService;
import com.velratro.tmc.usecar.fragments.Instant.InstantFragment;
import com.velratro.tmc.usecar.fragments.air.CarAirFragment;
import com.velratro.tmc.usecar.fragments.appointment.AppointmentCarFragment;
import com.velratro.tmc.usecar.fragments.base.BaseCarFragment;
import com.velratro.tmc.usecar.fragments.trainStation.TrainStationFragment;
import com.velratro.tmc.utils.Utils;
import com.brilero.liubo.ifunction.Any;
import com.brilero.liubo.ifunction.AnyRun;
import com.brilero.liubo.niceutil.NiceUtil;
import com.ta.utdid2.android.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the state the view reads: the fragment list, the current query city and the location city.
 */
public class CarQueryPresenter<V> extends PresenterImpl<CarQueryConstast.V> {
    private static final String TAG = "CarIndexPresenter";
    int selectFragmentPosetion = 0;
    /**
     * Its CityDTO is seeded by the first request and replaced after every completed request.
     */
    public LocationCity city = new LocationCity();
    public boolean isInitFragments = false;
    /**
     * Replaced as a whole in onNext and cleared on error; the view reads it in refreshFragments.
     */
    public ArrayList<BaseCarFragment> fragments = new ArrayList<>();
    public BookBookRequest bookBookRequest = new BookBookRequest();
    public CityDTO addressAndCityChange;
    /**
     * Non-null only after a successful code lookup; each request resets it so onComplete can fall
     * back to the requested city.
     */
    CityDTO queryCodCity = null;
    /**
     * Replaced by getService(LocationCity) and again by a successful code lookup.
     */
    public LocationCity locationCity = new LocationCity();

    /**
     * 生命周期调用
     *
     * @param owner
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // Starts every created presenter with an empty fragment list.
        initData();
    }

    /**
     * Read when each request is built, so it must be set before getService is called.
     */
    private String carMode;
    private Object service;
    private Object servicesIntegersAndAirs;

    public String getCarMode() {
        return carMode;
    }

    public void setCarMode(String carMode) {
        this.carMode = carMode;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        fragments = new ArrayList<>();

    }



    /**
     * 获取服务类型列表
     */
    public void getService() {
        // Reuses the last location city; its CityDTO must be non-null, because getService(CityDTO)
        // calls getCode on it directly.
        getService(locationCity);
    }


    /**
     * 获取用车服务的订阅
     */
    Disposable getServiceDispose;

    public void getService(LocationCity locationCity) {
        // Stored before the request so that both the code lookup and onComplete work on this city.
        this.locationCity = locationCity;
        getService(locationCity.getCityDTO());
    }

    /**
     * Fragment标识对应的标题
     */
    Map<Integer, String> keyTitle = new HashMap<Integer, String>() {
        {
            // Used only when a merged key holds both of its services; see getTitle.
            put(34, "接送机");
            put(56, "接送站");
        }
    };

    /**
     * Runs one services request and rebuilds the tabs from its result.
     */
    @SuppressLint("CheckResult")
    public void getService(CityDTO cityDTO) {

        // Only the first request seeds city; after that, onComplete keeps it up to date.
        if (city.getCityDTO() == null) {
            city.setCityDTO(cityDTO);
        }
        // Cleared so that a city left over from an earlier lookup cannot leak into this request's
        // onComplete.
        queryCodCity = null;
        System.out.println("开始Fragment   getService" + cityDTO);
        // With no city code, the code is looked up first and services are requested for the
        // returned city, which takes over the original address and POI name. A non-200 status or
        // a null lookup result fails with the server message, or 网络不给力 when that is empty.
        Observable<BaseResponseBean<SupportService>> carServices = DataManager.getCarServices(cityDTO, carMode);
        //开始请求，城市没有编号时先查询城市编号
        (NiceUtil.isEmpty(cityDTO.getCode())
                ? DataManager.getCityCode(cityDTO)
                .flatMap(bean -> 200 == bean.getStatus() && bean.getData() != null ? DataManager.getCarServices(
                        Any.ins(bean.getData()).whenNotNull(queryCodCity -> {
                            // Setting the field inside the flatMap is what lets onComplete prefer
                            // the looked-up city over cityDTO.
                            queryCodCity.setAddress(cityDTO.getAddress());
                            queryCodCity.setPoiName(cityDTO.getPoiName());
                            this.locationCity.setCityDTO(queryCodCity);
                            this.queryCodCity = queryCodCity;
                            return queryCodCity;
                        }).it, carMode)
                        : StringUtils.isEmpty(bean.getMsg())
                        ? Observable.error(new ApiException(bean.getStatus(), "网络不给力"))
                        : Observable.error(new ApiException(bean.getStatus(), bean.getMsg())))
                : carServices)
                //对服务返回的数据进行排序
                .map(this::sortFragment).as(bindLifecycle())
                .subscribe(new DialogObserver<LinkedHashMap<Integer, FragmentService>>(v.getContext()) {

                    // An earlier request that is still running is disposed before this one is
                    // tracked, so a slow older response cannot overwrite newer tabs.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (getServiceDispose != null && !getServiceDispose.isDisposed()) {
                            getServiceDispose.dispose();
                        }
                        getServiceDispose = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super logs the error and toasts timeouts. The tabs are then emptied so
                        // no stale services stay on screen, and for a company without a car policy
                        // the toast shows the message thrown in sortFragment.
                        super.onError(e);
                        Log.e(TAG, "onError: " + e.getMessage(), e);
                        fragments.clear();
                        v.refreshFragments();
                        Utils.longToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after a successful onNext. city takes the looked-up city when
                        // there was one, otherwise the requested cityDTO.
                        super.onComplete();
                        city.setCityDTO(
                                Any.ins(queryCodCity).whenNull(() -> cityDTO).it
                        );
                        // A null locationCity gets the plain refresh; otherwise the view receives
                        // that city and its location is copied into city.
                        AnyRun.ins(locationCity).whenNull(() -> v.refreshCity()).whenNotNull(city1 -> {
                            v.refreshCity(city1);
                            city.setLocationDTO(city1.getLocationDTO());
                            return null;
                        });
                    }

                    @Override
                    public void onNext(LinkedHashMap<Integer, FragmentService> integerListLinkedHashMap) {
                        super.onNext(integerListLinkedHashMap);

                        //使用key值替换,不修改fragment里面其他值
                        Log.i(TAG, "onNext: 开始Fragment 交替数据");
                        // Built in the map's key order, so tabs always appear in the order 34, 56,
                        // 1, 2, limited to the keys present.
                        final ArrayList<BaseCarFragment> newFragments = new ArrayList<>();
                        Bundle bundle;
                        for (Integer key : integerListLinkedHashMap.keySet()) {
                            bundle = null;
                            //当fragment不为空的时候就查询出来
                            if (!fragmentsIsEmpty(fragments)) {
                                bundle = findFragment(key);
                            }
                            // Only "types" is replaced on a reused bundle; values such as tag and
                            // selectCode keep what the earlier fragment had.
                            if (bundle != null) {
                                //赋值新的
                                bundle.putSerializable("types", integerListLinkedHashMap.get(key).getServiceDTOS());
                            }

                            // Keys other than 1, 2, 34 and 56 get no fragment; for example, a
                            // service with id 7 survives sortFragment but is dropped here.
                            switch (key) {
                                case 1:
                                    //创建新fragment
                                    if (bundle == null) {
                                        newFragments.add(InstantFragment.newInstance(getCarBundle(key, integerListLinkedHashMap.get(key).getServiceDTOS())));
                                    } else {
                                        newFragments.add(InstantFragment.newInstance(bundle));
                                    }
                                    break;
                                case 2:
                                    if (bundle == null) {
                                        newFragments.add(AppointmentCarFragment.newInstance(getCarBundle(key, integerListLinkedHashMap.get(key).getServiceDTOS())));
                                    } else {
                                        newFragments.add(AppointmentCarFragment.newInstance(bundle));

                                    }
                                    break;
                                case 34:

                                    if (bundle == null) {
                                        bundle = getCarBundle(key, integerListLinkedHashMap.get(key).getServiceDTOS());
                                    }
                                    // The title is recomputed even for a reused bundle, because
                                    // this key's service set may have changed.
                                    bundle.putString("title", getTitle(key, integerListLinkedHashMap.get(key)));
                                    newFragments.add(CarAirFragment.newInstance(bundle));

                                    break;
                                case 56:

                                    if (bundle == null) {
                                        bundle = getCarBundle(key, integerListLinkedHashMap.get(key).getServiceDTOS());
                                    }
                                    bundle.putString("title", getTitle(key, integerListLinkedHashMap.get(key)));
                                    newFragments.add(TrainStationFragment.newInstance(bundle));

                                    break;
                            }
                        }
                        Log.i(TAG, "onNext: 开始Fragment 新Fragment 有 " + newFragments.size() + "个");
                        // Old fragments with no matching key are not carried over.
                        fragments = newFragments;
                        v.refreshFragments();

                    }
                });

    }


    /**
     * 或得到标题
     *
     * @param key                     判断该实例的标识
     * @param fragmentServiceSupplier 查询该实例返回的数据
     * @return
     */

    private String getTitle(Integer key, FragmentService fragmentServiceSupplier) {

        // For example, key 34 holding services 3 and 4 gets "接送机", while key 34 holding only
        // service 4 gets that service's own name.
        if (fragmentServiceSupplier.getServiceDTOS().size() == 2) {

            return keyTitle.get(key);
        } else {
            return fragmentServiceSupplier.getServiceDTOS().get(0).getName();
        }


    }

    /**
     * 判断集合是否为空，实际上，如果fragments只要被赋值就不会为null，此处将它判定为空是因为，此集合里面的每个元素都为空
     *
     * @param fragments 所要判断的集合
     * @return 如果集合中每个元素都为空则返回true
     */
    private boolean fragmentsIsEmpty(ArrayList<BaseCarFragment> fragments) {
        // An empty list also counts as empty.
        for (BaseCarFragment fragment : fragments) {
            if (fragment != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * 用key定位一个Fragment
     *
     * @param key
     * @return 如果存在那么就返回它的过去的bundle,否则返回空
     */
    private Bundle findFragment(Integer key) {
        for (BaseCarFragment fragment : fragments) {
            if (fragment.tag == key) {
                // Returning straight after the remove means the for-each loop never advances its
                // iterator over the changed list.
                fragments.remove(fragment);
                return fragment.getBundle();
            }
        }
        return null;
    }

    /**
     * 初始化bundle数据
     *
     * @param value 数据Fragment需要的数据
     * @param key   Fragment标识
     * @return 实例Fragment所需要bundle
     */
    private Bundle getCarBundle(Integer key, ArrayList<ServiceDTO> value) {

        Bundle bundle = new Bundle();
        bundle.putInt("tag", key);
        // value is never empty here, because sortFragment keeps only keys that received at least
        // one service; the first service becomes the preselected one.
        bundle.putInt("selectCode", value.get(0).getId());
        bundle.putSerializable("types", value);
        return bundle;
    }

    /**
     * @param bookCarResponseBeanBaseResponseBean 用来排序的返回值
     * @return 拍好序的
     */
    @SuppressLint("CheckResult")
    private LinkedHashMap<Integer, FragmentService> sortFragment(BaseResponseBean<SupportService> bookCarResponseBeanBaseResponseBean) {
        // Putting the four known keys first fixes the LinkedHashMap's iteration order, because
        // putting an existing key again keeps its original position. For example, services 1, 5
        // and 3 come out as 34 [3], 56 [5], 1 [1], and key 2 is removed further down.
        LinkedHashMap<Integer, FragmentService> map = new LinkedHashMap<>();
        map.put(34, null);
        map.put(56, null);
        map.put(1, null);
        map.put(2, null);
        // The thrown exception reaches the subscriber's onError, whose toast shows this message.
        if (bookCarResponseBeanBaseResponseBean.getData() == null) {
            throw new NullPointerException("当前公司未维护用车差旅政策");
        }
        if (bookCarResponseBeanBaseResponseBean.getData().getServices() != null) {
            int key = 0;

            for (ServiceDTO serviceDTO : bookCarResponseBeanBaseResponseBean.getData().getServices()) {
                //接送机与接送站的服务各自合并到同一个key下
                switch (serviceDTO.getId()) {
                    case 3:
                    case 4:
                        key = 34;
                        break;
                    case 5:
                    case 6:
                        key = 56;
                        break;
                    // Any other id becomes its own key and is added after the four preset keys.
                    default:
                        key = serviceDTO.getId();
                        break;
                }

                // Each service is appended to the FragmentService of its key, which is created the
                // first time that key is used.
                map.put(key, Any.ins(map.get(key)).whenNull(() -> new FragmentService()).whenNotNull(serviceDTOS -> {
                    serviceDTOS.getServiceDTOS().add(serviceDTO);
                    return serviceDTOS;
                }).it);
            }
        }


        // Keys that received no service are removed, so only offered services become tabs; a null
        // services list leaves the map empty.
        Iterator<Map.Entry<Integer, FragmentService>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue() == null) {
                iterator.remove();
            }
        }

        return map;
    }

}
