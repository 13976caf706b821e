/*
 * Shows one hotel's position on a map. Coordinates and labels arrive as strings in the launch
 * bundle, and initView centres the map on them and fills the title and address. The button builds
 * a geo URI for whatever map app is installed. The activity forwards its resume, pause and destroy
 * callbacks to the MapView.
 */
package com.velratro.tmc.hotel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.utils.ToastUtils;

/**
 * The hotel on a map: its name and address over the map; the button hands the position to a map
 * app. Extras in Bundle "bundle": lat, lng, name, addr.
 */
public class HotelMapActivity extends BaseActivity {
    FrameLayout activityHotelMap;
    MapView mMapView;
    ImageView btnBack;
    TextView titleTv;
    TextView infoTv;
    Button button;

    /**
     * Kept as the strings passed in, parsed only when centring the map and concatenated unchanged
     * into the geo URI.
     */
    private String lat;
    private String lng;
    private String name;
    private String addr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_map;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // With no bundle all four fields stay null: the title and address show empty and the map
        // is not moved.
        if (bundle != null) {
            lat = bundle.getString("lat");
            lng = bundle.getString("lng");
            name = bundle.getString("name");
            addr = bundle.getString("addr");
        }
    }

    @Override
    protected void initView() {
        titleTv.setText(name);
        infoTv.setText(addr);
        button.setText("导航");
        // Both coordinates must be present. A value that is not a number, such as an empty string,
        // throws NumberFormatException, which is swallowed, so the map keeps its default position.
        if (lat != null && lng != null) {
            try {
                LatLng point = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(point));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused and destroyed before the activity's own callbacks run, the reverse of
        // onResume, where it resumes after super.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void setViews() {
    }

    @Override
    protected void initListener() {
        btnBack.setOnClickListener(v -> finish());
        button.setOnClickListener(v -> {
            // For lat "31.2", lng "121.5" and name "A B" the URI is geo:31.2,121.5?q=A%20B; a null
            // name gives an empty query.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng + "?q=" + Uri.encode(name == null ? "" : name)));
            // resolveActivity returns null when no installed app handles the geo intent, a case in
            // which startActivity would throw ActivityNotFoundException.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                ToastUtils.showTextToast("未找到地图应用");
            }
        });
    }
}
