/*
 * Gets a single location fix from the AMap location client and passes successful results to a
 * listener given at construction. onCreate builds the client with fixed options and an internal
 * listener. onResume retries through reStartLocation until a fix has arrived or the user has
 * picked an address. reStartLocation checks the network and, on API 23 and above, calls
 * v.getPermission instead of starting directly. The internal listener stops the client on each
 * result, stores the city and coordinates on success, and builds a report. onStop stops the client
 * and onDestroy releases it; startLocation rebuilds it when needed.
 */
package com.velratro.tmc.views.cars;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Build;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.velratro.tmc.base.mvp.PresenterImpl;
import com.velratro.tmc.utils.DeviceUtils;
import com.velratro.tmc.utils.LogFactory;

public class LocationPresenter2<V extends LocationContrast.V> extends PresenterImpl<V> implements LocationContrast.P {
    private static final String TAG = "LocationPresenter";

    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;

    //声明mLocationOption对象
    public AMapLocationClientOption locationOption = null;
    //地理逆编码查询
    private GeocodeSearch geocoderSearch;
    /**
     * Set from the last successful fix, together with goLat and goLng.
     */
    public String cityName;

    public double goLat;
    public double goLng;
    public double toLat;
    public double toLng;

    /**
     * True by default, so every result's report is written through LogFactory.d.
     */
    public boolean isDebug = true;
    /**
     * Gets only fixes with error code 0; failures are never passed to it.
     */
    AMapLocationListener vLocationListener;//Presenter要处理定位结果转发给v
    public boolean isUserSelect = false;//是否用户手动选择了地址，如果手动选择了，就不要再自动定位实现重新定位了

    public LocationPresenter2(AMapLocationListener locationListener) {
        this.vLocationListener = locationListener;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        Log.i(TAG, "onCreate: ");
        //初始化定位
        initLocation();
    }

    /**
     * Set true by a successful fix and not reset in this class, so onResume stops restarting
     * location once a fix has come in. After a failure it stays false, and the next onResume tries
     * again.
     */
    public boolean isHaveLocation = false;

    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        Log.i(TAG, "onResume: " + isHaveLocation + isUserSelect);
        if (!isHaveLocation && !isUserSelect) {
            reStartLocation();
        }
    }

    @Override
    public void reStartLocation() {
        Log.i(TAG, "reStartLocation: ");
        // With no network connection nothing is started and only a toast is shown.
        if (DeviceUtils.isNetworkConnected(v.getContext())) {
            if (Build.VERSION.SDK_INT >= 23) {
                // On API 23 and above, starting is left to v.getPermission rather than calling
                // startLocation here.
                v.getPermission();
            } else  //动态获取权限，小于23 默认开启权限
            {
                startLocation();
            }
        } else {
            v.showToast("定位失败，请检查网络是否畅通");
        }
    }

    @Override
    public void startLocation() {
        if (DeviceUtils.isNetworkConnected(v.getContext())) {
            // onDestroy nulls the client, so a start after destroy rebuilds it with the default
            // options and listener.
            if (locationClient == null) {
                initLocation();
            }

            locationClient.startLocation();
        } else {
            v.showToast("定位失败，请检查网络是否畅通");
        }

    }


    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                // The client is stopped as soon as any non-null result arrives, whether success or
                // failure.
                locationClient.stopLocation();
                StringBuffer sb = new StringBuffer();
                //错误码为0表示定位成功
                if (location.getErrorCode() == 0) {
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + location.getLocationType() + "\n");
                    sb.append("经    度    : " + location.getLongitude() + "\n");
                    sb.append("纬    度    : " + location.getLatitude() + "\n");
                    sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + location.getProvider() + "\n");
                    sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + location.getBearing() + "\n");
                    sb.append("星    数    : " + location.getSatellites() + "\n");
                    sb.append("国    家    : " + location.getCountry() + "\n");
                    sb.append("省            : " + location.getProvince() + "\n");
                    sb.append("市            : " + location.getCity() + "\n");
                    sb.append("城市编码 : " + location.getCityCode() + "\n");
                    sb.append("区            : " + location.getDistrict() + "\n");
                    sb.append("区域 码   : " + location.getAdCode() + "\n");
                    sb.append("地    址    : " + location.getAddress() + "\n");
                    sb.append("兴趣点    : " + location.getPoiName() + "\n");
                    sb.append("getAoiName()    : " + location.getAoiName() + "\n");
                    sb.append("getPoiName()    : " + location.getPoiName() + "\n");
                    sb.append("getLocationDetail()    : " + location.getLocationDetail() + "\n");
                    sb.append("getStreet()    : " + location.getStreet() + "\n");

                    // Only this branch updates cityName, goLng, goLat and isHaveLocation. The flag
                    // is set before forwarding, so the listener already sees it as true.
                    cityName = location.getCity();
                    goLng = location.getLongitude();
                    goLat = location.getLatitude();
                    LocationPresenter2.this.isHaveLocation = true;  //定位成功
                    Log.i(TAG, "onLocationChanged: " + LocationPresenter2.this.isHaveLocation);
                    LocationPresenter2.this.vLocationListener.onLocationChanged(location);
                    Log.i(TAG, "onLocationChanged: " + LocationPresenter2.this.isHaveLocation);
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    sb.append("错误信息:" + location.getErrorInfo() + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");
                }
                sb.append("***定位质量报告***").append("\n");
                sb.append("****************").append("\n");

                // The report is built even when isDebug is false; only the logging depends on the
                // flag.
                String result = sb.toString();
                if (isDebug) {
                    LogFactory.d(result);
                }

            } else {
                if (isDebug) {
                    LogFactory.d("定位失败，location is null");
                }
            }
        }
    };

    //初始化定位
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(v.getContext().getApplicationContext());
        // 设置定位参数
        locationOption  = getDefaultOption();
        // Called from onCreate and again from startLocation when the client is null. The client is
        // built on the application context, and the options are applied before the listener is
        // set.
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Builds options for a single high-accuracy fix with address data. GPS is not preferred, the
     * HTTP timeout is 30000 ms (30 s), wifi scanning and cached locations are allowed, and sensors
     * are off. The protocol call is static, so it is set on AMapLocationClientOption as a class
     * rather than on this option object.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否优先使用gps
        option.setGpsFirst(false);
        // 设置网络请求超时时间
        option.setHttpTimeOut(30000);
        // 设置定位间隔
        option.setInterval(2000);
        // 设置是否返回逆地理地址信息
        option.setNeedAddress(true);
        // 设置是否单次定位
        option.setOnceLocation(true);
        // 设置是否等待wifi刷新
        option.setOnceLocationLatest(false);
        // 设置定位协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        // 设置是否使用传感器
        option.setSensorEnable(false);
        // 设置是否开启wifi扫描
        option.setWifiScan(true);
        // 设置是否使用缓存定位
        option.setLocationCacheEnable(true);
        return option;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        super.onStart(owner);

    }

    @Override
    public void onStop(LifecycleOwner owner) {
        super.onStop(owner);
        if (locationClient != null) {
            // Stops any pending request; the client itself is kept so the next startLocation can
            // reuse it.
            locationClient.stopLocation();

        }

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        if (locationClient != null) {
            locationClient.onDestroy();
            // Nulling both fields lets startLocation see that the client is gone and call
            // initLocation again.
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 逆地理编码查询
     */
    public void getAddress(final LatLng lng) {
        // 第一个参数表示坐标点,第二参数表示范围多少米,第三个参数表示高德坐标系
        RegeocodeQuery query = new RegeocodeQuery(MapViewControl.convertToLatLonPoint(lng), 500f, GeocodeSearch.AMAP);
        // Created on the first call and reused after that. getFromLocationAsyn returns at once,
        // and the result arrives later through the search's callback.
        if (geocoderSearch == null) {
            geocoderSearch = new GeocodeSearch(v.getContext().getApplicationContext());
        }
        geocoderSearch.getFromLocationAsyn(query);
    }

}
