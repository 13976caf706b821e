/*
 * Embeds an AMap map that shows the device location, reports each good fix and each camera move to
 * a MapContract.Out callback, and rotates the location icon with the orientation sensor. initMap
 * stores the callback and hands the activity to init. Location fixes reach onLocationChanged,
 * which updates the location fields, passes the fix to Out and to the listener AMap handed to
 * activate, and may draw the centre marker and a pulsing circle. Every finished camera move starts
 * an async reverse geocode of the map centre, and onRegeocodeSearched turns its result into a
 * LocationCity for out.mapChanged. A shared Timer and the start timestamp drive the circle's
 * radius until onDestroy cancels the timer and the sensor listener. initMap must run before any
 * fix or geocode result arrives, since both callbacks use out without a null check.
 */
package com.velratro.tmc.views.cars;

import android.Manifest;
import android.app.AlertDialog;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.velratro.tmc.R;
import com.velratro.tmc.base.mvp.MvpActivity;
import com.velratro.tmc.base.mvp.Presenter;
import com.velratro.tmc.usecar.bean.CityDTO;
import com.velratro.tmc.usecar.bean.LocationCity;
import com.velratro.tmc.usecar.bean.LocationDTO;
import com.velratro.tmc.usecar.bean.SearchAddressBean;
import com.velratro.tmc.usecar.pages.CarOrderDetailWithMapActivity;
import com.velratro.tmc.utils.DensityUtils;
import com.velratro.tmc.utils.DeviceUtils;
import com.velratro.tmc.utils.Utils;
import com.brilero.liubo.niceutil.NiceUtil;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts both as the map side of MapContract (In and V) and as the AMap, location, geocode and
 * sensor callback target, so all map events land in this one object.
 */
public class MapViewControl extends FragmentView implements MapContract.In, MapContract.V,
        AMap.OnMarkerClickListener, AMap.OnMapLoadedListener, AMap.OnMapClickListener,
        LocationSource, AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener,
        SensorEventListener {
    private static final String TAG = "MapViewControll";
    /**
     * Assigned in createPresenter; activate, getPermission, moveToUserLocation and the permission
     * result start location through it, and its isUserSelect flag decides whether the "no
     * location" message is shown.
     */
    LocationPresenter2<MapContract.V> locationPresenter;
    private Double custLat, custLon;
    private String custAddr;
    private Double actualLat, actualLon;//当前定位地经纬度
    private String actualAddr;//当前定位地址
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private Bundle bundle = null;
    private boolean isInitMap = false;
    private MapContract.Out out;
    private AMap mAMap;
    @BindView(R.id.mapView)
    public MapView mapView;
    private AMapLocation location;
    private LatLng myLocationlatLng;
    private Marker locMarker;
    private MarkerOptions markOptions;
    private LatLng selectlocationlatLng;
    private String city;
    private String poiName;
    private String addressName;
    private GeocodeSearch geocoderSearch;
    /**
     * Cleared right after the rationale dialog is shown, so the dialog appears at most once per
     * instance.
     */
    private boolean isShowPermissions = true;
    /**
     * Supplied by AMap in activate; each good fix is passed to it so the map's own location layer
     * moves.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Read by onLocationChanged, which draws the pulsing circle on the first good fix after this
     * is set.
     */
    private boolean isShowScalecircle = false;
    /**
     * Start of the current pulse cycle, shared with circleTask on the timer thread; set by
     * Scalecircle and again by the task after two cycles.
     */
    private long start;
    /**
     * Decides whether fixes and geocode results place the centre marker (mGPSMarker) or remove it.
     */
    private boolean isShowCenter = true;

    public MapViewControl(@NonNull Context context) {
        super(context);
    }

    public MapViewControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    //初始化地图
    public MapContract.In initMap(boolean isShowCenter, MvpActivity myFragment, MapContract.Out out) {
        this.isShowCenter = isShowCenter;
        this.out = out;
        init(myFragment);
        return this;
    }

    public MapContract.In initMap(MvpActivity myFragment, MapContract.Out out) {
        return initMap(true, myFragment, out);
    }


    public MapContract.In initMap(MvpActivity myFragment) {
        // The one-argument form needs the activity itself to be the Out callback and fails at once
        // otherwise.
        if (!(myFragment instanceof MapContract.Out)) {
            throw new RuntimeException("MyActivity Mast implement MapConstants.Out ");
        }
        return initMap(myFragment, (MapContract.Out) myFragment);
    }

    @Override
    public ArrayList<? extends Presenter> createPresenter() {
        // The instance initializer stores the new presenter in the field before the list is
        // returned, so locationPresenter stays null until this method has run.
        return new ArrayList<Presenter<MapContract.V>>() {
            {
                LocationPresenter2 locationPresenter = new LocationPresenter2(MapViewControl.this);
                MapViewControl.this.locationPresenter = locationPresenter;
                add(locationPresenter);
            }
        };
    }

    @Override
    public View createView(Context context) {
        setContentViewId(R.layout.fragment_v_map);
        return super.createView(context);
    }


    @Override
    public void initData() {
        super.initData();
        tag = "";
        // initListener registers this class as the geocode listener on this object, so it must
        // exist before that call.
        this.geocoderSearch = new GeocodeSearch(getContext());
    }

    public Location getMyLocation() {
        return mAMap.getMyLocation();
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Falls back to a direct lookup if binding left the field empty.
        if (mapView == null) mapView = (MapView) findViewById(R.id.mapView);
        // The bundle is still null unless setBundle ran earlier.
        mapView.onCreate(getBundle());
        mAMap = mapView.getMap();
        // Puts the map's centre point in the upper third of the area left after subtracting 132dp;
        // with a 1920px-tall screen at density 3 that is (1920 - 396) / 3 = 508, and on a
        // 1080px-wide screen centreX is 540. Camera targets, and so the reverse-geocoded address,
        // refer to this point.
        centerY = (DeviceUtils.deviceHeight() - DensityUtils.dp2px(Utils.getContext(), 132)) / 3;
        centerX = DeviceUtils.deviceWidth() / 2;
        mAMap.setPointToCenter(centerX, centerY);
        // With this class as the location source, enabling the location layer below makes AMap
        // call activate, which starts location.
        mAMap.setLocationSource(this);
        setLocationIcon(MapContract.Config.createLocationIcon());
        // Zoom 17 is the same level moveTo and clearShowMarKers use.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        mAMap.setMyLocationEnabled(true);

        MapContract.Config.setUiSettings(getUiSettings());

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.i(TAG, "onMeasure: MAP");
    }

    @Override
    public void initListener() {
        super.initListener();
        mAMap.setOnMapLoadedListener(this);//OnMapLoadedListener 地图加载完成
        mAMap.setOnMarkerClickListener(this);//onMarkerClick 点击事件回调方法 marker 评定点击的Marker
        mAMap.setOnMapClickListener(this);//地图被点击时回调此方法,  latlng 用户点击的位置
        mAMap.setOnCameraChangeListener(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

        // Unregistered in onDestroy; SENSOR_DELAY_UI limits how often onSensorChanged rotates the
        // icon.
        SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);

    }

    public UiSettings getUiSettings() {
        return mAMap.getUiSettings();
    }

    public void setLocationIcon(MyLocationStyle myLocationStyle) {
        mAMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Stored before the error check, so a failed fix replaces the last good one for
        // setShowLocationIc and setShowScalecircle.
        location = aMapLocation;
        Log.d(TAG, "onLocationChanged: location"+location);
        // An error code of 0 is AMap's success result; failed fixes are neither reported nor
        // shown.
        if (location != null && location.getErrorCode() == 0) {
            out.LocationChanged(aMapLocation);
            Log.d(TAG, "onLocationChanged: "+aMapLocation.getAddress());
            if (isShowScalecircle && out.getStartLocation() != null) {
                // The circle is made only on the first good fix after the flag is set; later fixes
                // leave it in place.
                if (scaleCircle == null) {
                    setShowScalecircle(isShowScalecircle, out.getStartLocation());
                }
            }

            myLocationlatLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (isShowCenter) {
                // The marker is created once, at the first fix, and later fixes do not move it.
                if (mGPSMarker == null) {
                    mGPSMarker = MapContract.Config.setMarket(mapView, mAMap, myLocationlatLng, location.getCity(), location.getAddress());
                }
            } else {
                destruction(mGPSMarker);
            }

            actualAddr = location.getAddress();
            actualLon = location.getLongitude();
            actualLat = location.getLatitude();

            // mListener is null until AMap calls activate, and then the map's own location layer
            // moves with each fix.
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }

            if (mLocationClient != null) mLocationClient.stopLocation(); // the presenter owns and stops the client
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Every finished pan or zoom triggers a reverse geocode of the new centre, answered in
        // onRegeocodeSearched.
        getAddress(cameraPosition.target);
    }


    // 激活
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        Log.i(TAG, "activate: " + mListener);
        // Presenter may still be null if createPresenter has not run, and then no location is
        // started here.
        mListener = onLocationChangedListener;
        if (locationPresenter != null)
            locationPresenter.startLocation();
    }

    @Override
    public void deactivate() {
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // 1000 is AMap's success code; any other code only logs.
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {

                // Both names start as the formatted address; when nearby POIs exist the first
                // POI's title and snippet replace them, and the title goes to setPoiName while the
                // snippet goes to setAddress.
                addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                poiName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                if (regeocodeResult.getRegeocodeAddress().getPois().size() > 0) {
                    addressName = regeocodeResult.getRegeocodeAddress().getPois().get(0).getTitle();
                    poiName = regeocodeResult.getRegeocodeAddress().getPois().get(0).getSnippet();
                }
                LocationCity locationCity = new LocationCity();
                CityDTO cityDTO = new CityDTO();
                // Coordinates come from the query point, i.e. the camera centre, not from the
                // geocoded address, and Locale.US keeps a '.' decimal separator on any device;
                // 31.2304164 becomes "31.230416".
                cityDTO.setLat(String.format(Locale.US, "%.6f", regeocodeResult.getRegeocodeQuery().getPoint().getLatitude()));
                cityDTO.setLng(String.format(Locale.US, "%.6f", regeocodeResult.getRegeocodeQuery().getPoint().getLongitude()));
                cityDTO.setName(regeocodeResult.getRegeocodeAddress().getCity());
                locationCity.setCityDTO(cityDTO);

                LocationDTO locationDTO = new LocationDTO();
                locationDTO.setLng(String.format(Locale.US, "%.6f", regeocodeResult.getRegeocodeQuery().getPoint().getLongitude()));
                locationDTO.setLat(String.format(Locale.US, "%.6f", regeocodeResult.getRegeocodeQuery().getPoint().getLatitude()));
                locationDTO.setPoiName(addressName);
                locationDTO.setAddress(poiName);
                locationCity.setLocationDTO(locationDTO);

                out.mapChanged(locationCity);
                //显示经纬度中心图标
                if (isShowCenter) {
                    // As with fixes, the marker is created only once.
                    if (mGPSMarker == null) {
                        mGPSMarker = MapContract.Config.setMarket(mapView, mAMap, new LatLng(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(), regeocodeResult.getRegeocodeQuery().getPoint().getLongitude()), cityDTO.getName(), cityDTO.getAddress());
                    }
                } else {
                    destruction(mGPSMarker);
                }
            }
        } else {
            Log.i(TAG, "onRegeocodeSearched: 逆地理失败");
        }
    }

    @Override
    public void setLocationData(CityDTO cityDTO) {

    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
        // mapView must already be bound by initView, because onCreate is called on it here.
        mapView.onCreate(getBundle());
    }

    @Override
    public Bundle getBundle() {
        return bundle;
    }


    public void getAddress(final LatLng latLonPoint) {
        // Searches within 500 metres of the point using AMap coordinates; the async result comes
        // back through onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(convertToLatLonPoint(latLonPoint), 500, GeocodeSearch.AMAP);
        //这里是经纬度查询地址。 convertToLatLonPoint一个地理坐标点(经纬度坐标)

        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    //经纬度数值是转为纬度在前，经度在后
    public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
        return new LatLonPoint(latlon.latitude, latlon.longitude);//correspond latlonPoint param
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1 is the request code getPermission passes to requestPermissions.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //刚开始权限为禁止，后来改为同意
                locationPresenter.isUserSelect = false;
                locationPresenter.startLocation();
            } else {
                // The denial toast always shows; the "no location" message shows only when
                // isUserSelect is false.
                Toast.makeText(getContext(), "定位权限被拒绝", Toast.LENGTH_SHORT).show();
                if (!locationPresenter.isUserSelect) {
                    showToast("没有定位信息");
                }
            }
        }
    }


    @Override
    public void getPermission() {
        // Three outcomes: already granted starts location, a denial that calls for a rationale
        // shows the settings dialog once, and any other denial asks the system with request code
        // 1.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getmActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (isShowPermissions) {
                    new AlertDialog.Builder(getContext())
                            .setMessage("请检测到您未开启定位功能，开启定位可以有更好的体验")
                            .setPositiveButton("现在开启", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    // Opens this app's details page in system settings so the user
                                    // can grant location there.
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
                                    getContext().startActivity(intent);
                                }
                            }).setNegativeButton("暂不开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!locationPresenter.isUserSelect) {
                                showToast("没有定位信息");
                            }

                        }
                    }).setCancelable(false).create().show();
                    // Once set, later calls in the rationale state do nothing at all.
                    isShowPermissions = false;
                }
            } else {
                ActivityCompat.requestPermissions(getmActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        } else {
            locationPresenter.isUserSelect = false;
            locationPresenter.startLocation();
        }
    }

    @Override
    public void moveToUserLocation() {
        System.out.println("myLocationlatLng" + myLocationlatLng + " l;l" + locationPresenter);
        // With no fix yet the camera stays put and a location request is started instead.
        if (myLocationlatLng == null) {
            locationPresenter.startLocation();
        } else {
            moveTo(myLocationlatLng);
            // A style must exist before anchoring; anchor (0.5, 0.5) centres the icon on the
            // location.
            if (mAMap.getMyLocationStyle() == null) {
                mAMap.setMyLocationStyle(MapContract.Config.createLocationIcon());
            }
            mAMap.getMyLocationStyle().anchor(0.5f, 0.5f);
        }
    }

    private void moveTo(LatLng position) {
        Log.i(TAG, "moveTo: " + position);
        // Always resets the zoom to 17, whatever the user had chosen.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 17));
    }

    @Override
    public void moveToLocation(final SearchAddressBean item) {
        Log.i(TAG, "moveToLocation: " + item);
        // selectlocationlatLng is only written, never read, in this class.
        selectlocationlatLng = new LatLng(item.getLatitude(), item.getLongitude());
        moveTo(selectlocationlatLng);
    }

    @Override
    public void moveToLocation(LatLng latLng) {
        this.selectlocationlatLng = latLng;
        moveTo(selectlocationlatLng);
    }


    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        // AMap's MapView needs the host's lifecycle forwarded; the null check covers events before
        // the view is bound.
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        super.onPause(owner);
        if (mapView != null)
            mapView.onPause();
    }


    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        ((SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
        // mTimer is never null, so cancelling it here needs no check, even when no circle was
        // shown.
        mTimer.cancel();
        if (mapView != null)
            mapView.onDestroy();
    }

    @Override
    public void setUserSelect(boolean userSelect) {
        locationPresenter.isUserSelect = userSelect;
    }


    @Override
    public void setShowLocationIc(boolean isShowi) {
        this.isShowCenter = isShowi;
        if (!this.isShowCenter) {
            destruction(mGPSMarker);
        } else {
            // Needs a fix with city and address all present; each call with true adds a new
            // marker, and a call with false removes it.
            if (location != null && NiceUtil.isNotNull(mapView, mAMap, myLocationlatLng, location, location.getCity(), location.getAddress())) {
                mGPSMarker = MapContract.Config.setMarket(mapView, mAMap, myLocationlatLng, location.getCity(), location.getAddress());
            }
        }
    }

    private ArrayList<Marker> markers = new ArrayList<>();

    @Override
    public void addShowMarKers(ArrayList<Marker> markers1) {
        // Markers accumulate until clearShowMarKers, so the camera frames every marker added so
        // far, not just this batch.
        markers.addAll(markers1);
        List<LatLng> latLngList = new ArrayList<>();
        for (Marker marker : markers) {
            latLngList.add(marker.getPosition());
        }
        CarOrderDetailWithMapActivity.zoomToSpan(latLngList, mAMap, 300, update -> {
            // Overrides the span padding of 300 with 300 at the top and 500 at the bottom.
            update.getCameraUpdateFactoryDelegate().paddingTop = 300;
            update.getCameraUpdateFactoryDelegate().paddingBottom = 500;
            return update;
        });
    }

    @Override
    public void clearShowMarKers() {
        // Each marker is removed from the map and then destroyed before the list is emptied; the
        // zoom then returns to 17 around the current centre.
        for (Marker marker : markers) {
            marker.remove();
            marker.destroy();
        }
        markers.clear();
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(17));
    }

    /**
     * 销毁Marker
     */
    public static void destruction(Marker c) {
        // A null marker is ignored, so callers can pass a marker that was never created.
        if (c != null) {
            c.remove();
            c.destroy();
        }
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click to the map's default handling.
        return false;
    }


    @Override
    public void onMapClick(LatLng latLng) {

    }


    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For TYPE_ORIENTATION, values[0] is the azimuth in degrees from 0 to 360.
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float value = 0;
            float v = event.values[0];//绕Z轴角度
            // Azimuth plus the map bearing. Azimuth 300 and bearing 100 give 400, which sets 320.
            // Azimuth 90 and bearing 0 give 90, which sets 360 - 90 = 270.
            float bearing = v + mAMap.getCameraPosition().bearing;//加上地图当前旋转角度
            if (bearing > 360) {
                value = 720 - bearing;
                mAMap.setMyLocationRotateAngle(value);
            } else {
                value = 360 - bearing;
                mAMap.setMyLocationRotateAngle(value);
            }
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    /**
     * Runs on the Timer's own thread and rescales the circle every tick; the radius goes from r at
     * the start to 2r at one second and 3r at two seconds, then jumps back, so a 100 m circle
     * grows to 200 and 300 before restarting.
     */
    private class circleTask extends TimerTask {
        private Circle circle;

        private double r;

        private long duration = 1000;

        public circleTask(Circle circle, long rate) {
            this.circle = circle;
            // The radius at creation is the base that every tick scales from.
            this.r = circle.getRadius();
            // A rate of zero or less keeps the 1000 ms default.
            if (rate > 0) {
                this.duration = rate;
            }
        }

        @Override
        public void run() {
            // Catching everything matters because an exception escaping a TimerTask ends the
            // Timer's thread and stops all later ticks.
            try {

                long elapsed = SystemClock.uptimeMillis() - start;
                // 计算插值
                float input = (float) elapsed / duration;
                double v2 = r * (linearInterpolator.getInterpolation(input) + 1);
                //设置新的半径
                circle.setRadius(v2);
                // 超过两个周期后重新计时
                if (input > 2) {
                    // Writes the field shared with Scalecircle, which starts a new pulse.
                    start = SystemClock.uptimeMillis();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public void Scalecircle(Circle circle) {
        // Resetting start makes the new circle begin at its base radius.
        start = SystemClock.uptimeMillis();
        mTimerTask = new circleTask(circle, 1000);
        // A cancelled Timer cannot take new tasks, so a fresh one replaces it; the task runs at
        // once and then every 30 ms.
        mTimer.cancel();
        mTimer = new Timer();
        mTimer.schedule(mTimerTask, 0, 30);
    }

    private TimerTask mTimerTask;


    private Circle scaleCircle;//缩放圆圈
    private Circle accuracyCircle;
    private Marker mGPSMarker;

    public boolean isShowScalecircle() {
        return isShowScalecircle;
    }

    private final Interpolator interpolator = new CycleInterpolator(1f);

    private final Interpolator linearInterpolator = new LinearInterpolator();


    public void setShowScalecircle(boolean isShow, LatLng latLng) {
        this.isShowScalecircle = isShow;
        if (isShowScalecircle) {
            // The radius depends on the fix accuracy, so without a fix nothing is drawn; the flag
            // stays set and onLocationChanged draws the circle on the next good fix.
            if (location != null) {
                // Stops the old timer, task and circle before drawing a replacement, so only one
                // circle pulses at a time.
                if (scaleCircle != null) {
                    mTimer.cancel();
                    mTimerTask.cancel();
                    scaleCircle.remove();

                }
                // Base radius is 20 times the accuracy; 30 m accuracy gives 600 m, pulsing up to
                // 1800 m.
                scaleCircle = mAMap.addCircle(new CircleOptions().
                        center(latLng)
                        .fillColor(Color.argb(100, 3, 122, 255))
                        .radius(location.getAccuracy() * 20)
                        .strokeColor(Color.argb(255, 0, 61, 128))
                        .strokeWidth(0));

                Scalecircle(scaleCircle);
            }

            System.out.println(" location " + location + " c " + scaleCircle);
        } else {

            // Hiding stops the pulse and removes the circle from the map.
            if (scaleCircle != null) {
                mTimer.cancel();
                mTimerTask.cancel();

                scaleCircle.remove();
            }
        }
    }

    /**
     * Created eagerly so onDestroy, Scalecircle and setShowScalecircle can cancel it without a
     * null check.
     */
    private Timer mTimer = new Timer();
    /**
     * Screen pixel of the map centre, set in initView.
     */
    int centerX = 0;
    int centerY = 0;
}
