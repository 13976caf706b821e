/*
 * Hosts an AMap MapView and passes the fragment lifecycle on to it. Once views are bound it sets
 * up the map: the centre point, a small filled circle, zoom 17, a custom my-location style and the
 * UI settings. It also registers this fragment as the map's listener for loading, markers, clicks,
 * camera moves, location source and reverse geocoding. When a location result arrives,
 * onLocationChanged passes a successful fix to the map's location listener. It then places a
 * marker through MapContract.Config and records the address and coordinates as the actual
 * position.
 */
package com.velratro.tmc.views.cars;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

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
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.velratro.tmc.R;
import com.velratro.tmc.base.mvp.BaseLazyFragment;
import com.velratro.tmc.usecar.bean.SearchAddressBean;
import com.velratro.tmc.utils.Utils;

import java.util.ArrayList;

public class MapFragment extends BaseLazyFragment implements MapContract.In, AMap.OnMarkerClickListener, AMap.OnMapLoadedListener, AMap.OnMapClickListener, LocationSource, AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener {
    @BindView(R.id.mapView)
    MapView mapView;
    private AMap mAMap;

    private GeocodeSearch geocoderSearch;
    private MarkerOptions markOptions;//去的地址点标注

    private OnLocationChangedListener mListener;
    private LatLng latLng;
    private Marker mGPSMarker;

    /**
     * The last result passed to onLocationChanged, stored even when it is a failure.
     */
    private AMapLocation location;//本地的定位坐标

    /**
     * actualAddr, actualLat and actualLon are filled only from a successful fix in
     * onLocationChanged.
     */
    private String actualAddr;
    private Double actualLat;
    private Double actualLon;
    private String addressName;
    private String city;
    private String custAddr;
    private Double custLat;
    private Double custLon;
    private String poiName;

    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    private MapContract.Out out;
    private static final String TAG = "MapFragment";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        // The same layout that FragmentView uses by default.
        return R.layout.fragment_v_map;
    }

    @Override
    public Bundle getBundle() {
        // Returns a new empty Bundle on each call rather than null.
        return new Bundle();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // MapView needs onCreate before use; an empty Bundle is passed when there is no saved
        // state.
        mapView.onCreate(savedInstanceState == null ? new Bundle() : savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map resumes after super.onResume and, in onPause, pauses before super.onPause, so
        // the map is active only within the fragment's own resumed period.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroyed before super.onDestroyView, while the view hierarchy still exists.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        super.initView();
        geocoderSearch = new GeocodeSearch(getContext());
        mAMap = mapView.getMap();
        // Puts the map's centre point in the middle horizontally and one third down from the top,
        // using the view's size at this moment. For a 1080×1920 view that is (540, 640).
        mAMap.setPointToCenter(mapView.getWidth() / 2, mapView.getHeight() / 3);
        CircleOptions circleOptions = getCircleOptions();
        mAMap.addCircle(circleOptions);//小圆点

        mAMap.setOnMapLoadedListener(this);//设置地图加载监听器
        mAMap.setOnMarkerClickListener(this);//为地图设置点击覆盖物监听器。
        mAMap.setOnMapClickListener(this);//为地图设置点击监听器。
        mAMap.setLocationSource(this);
        mAMap.setOnCameraChangeListener(this);//设置地图移动监听器
        geocoderSearch.setOnGeocodeSearchListener(this);//设置逆地理编码监听
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(17));

        MyLocationStyle myLocationStyle = MapContract.Config.createLocationIcon();
        setLocationIcon(myLocationStyle);
        MapContract.Config.setUiSettings(getUiSettings());

        // Comes after setLocationSource and setLocationIcon, so the location layer is turned on
        // with this fragment as its source and with the custom style.
        mAMap.setMyLocationEnabled(true);//显示定位层并且可以触发定位
    }

    private CircleOptions getCircleOptions() {
        CircleOptions circleOptions = new CircleOptions();
        // Radius 10, filled with the primary colour.
        circleOptions.radius(10);

        circleOptions.fillColor(Utils.getColor(R.color.colorPrimary));
        return circleOptions;
    }


    /*地图view右上角各种小图标交互*/
    public UiSettings getUiSettings() {
        return mAMap.getUiSettings();
    }

    //自定义地图显示被选中的地方
    public void setLocationIcon(MyLocationStyle myLocationStyle) {
        mAMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void setUserSelect(boolean userSelect) {

    }

    @Override
    public void setShowLocationIc(boolean b) {

    }

    @Override
    public void addShowMarKers(ArrayList<Marker> markers) {
    }

    @Override
    public void onLocationChanged(AMapLocation location) {//location,定位或逆地址解析获取的地址信息
        MapFragment.this.location = location;

        // A null mListener or a null location counts as failure and shows the toast. A non-null
        // location with a nonzero error code while mListener is set falls through without any
        // action.
        if (mListener != null && MapFragment.this.location != null) {
            if (MapFragment.this.location != null
                    && MapFragment.this.location.getErrorCode() == 0) {
                mListener.onLocationChanged(MapFragment.this.location);// 显示系统箭头,地图的中心还不是当前位置

                Log.d(TAG, "onLocationChanged: " + location.getAddress());
                LatLng latLng1 = new LatLng(MapFragment.this.location.getLatitude(), MapFragment.this.location.getLongitude());
                MapContract.Config.setMarket(mapView, mAMap, latLng1, MapFragment.this.location.getCity(), MapFragment.this.location.getAddress());
                // The fix's address and coordinates are kept as the actual position before the
                // client is stopped.
                actualAddr = MapFragment.this.location.getAddress();
                actualLon = MapFragment.this.location.getLongitude();
                actualLat = MapFragment.this.location.getLatitude();
                mLocationClient.stopLocation();//定位成功后停止定位
            }
        } else {
            Utils.toast("定位失败");
        }
    }

    //底图加载完成监听
    @Override
    public void onMapLoaded() {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click to the map's default marker handling.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
    }

    @Override
    public void deactivate() {
    }



    @Override
    public void moveToUserLocation() {

    }

    /*
     * 逆编码回调
     * */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    @Override
    public void moveToLocation(SearchAddressBean searchBean) {

    }

    @Override
    public void moveToLocation(LatLng latLng) {

    }



}
