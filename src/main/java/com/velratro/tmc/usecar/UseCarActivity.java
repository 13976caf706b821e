/*
 * Runs the car-booking home screen, which has a map, a tab pager of booking fragments supplied by
 * CarQueryPresenter, and a second car-type stage. The stage change swaps the root ConstraintLayout
 * between two constraint sets. Map and city-picker events update the presenter's city: a changed
 * city name triggers a new service fetch, which calls back refreshFragments or refreshCity, while
 * the same city only refreshes the selected fragment's address. A fragment's startTypeList call
 * keeps the two requests, has CarTypePresenter fetch estimates, and getCarTypeSueccess fills a
 * scaling banner whose centered group drives the header texts and price list. Mode, mode list and
 * passenger list are shared through MyApplication statics.
 */
package com.velratro.tmc.usecar;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.velratro.tmc.MyApplication;
import com.velratro.tmc.R;
import com.velratro.tmc.base.MyList;
import com.velratro.tmc.base.mvp.MvpActivity;
import com.velratro.tmc.base.mvp.Presenter;
import com.velratro.tmc.common.dialog.CarProblemBean;
import com.velratro.tmc.common.dialog.CarProblemBeanViewBinder;
import com.velratro.tmc.common.dialog.EmptyItemViewHolder;
import com.velratro.tmc.common.dialog.TaxiRecyclerBottomDialog;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.train.bean.ComSettingBean;
import com.velratro.tmc.usecar.activity.CarCityListActivity;
import com.velratro.tmc.usecar.bean.AirStopoverDTO;
import com.velratro.tmc.usecar.bean.BookBookRequest;
import com.velratro.tmc.usecar.bean.CarPolicy;
import com.velratro.tmc.usecar.bean.CityDTO;
import com.velratro.tmc.usecar.bean.EstimatePriceDTO;
import com.velratro.tmc.usecar.bean.EstimatePriceRequest;
import com.velratro.tmc.usecar.bean.LocationCity;
import com.velratro.tmc.usecar.bean.LocationDTO;
import com.velratro.tmc.usecar.bean.PriceDTO;
import com.velratro.tmc.usecar.bean.PriceDTOViewBinder;
import com.velratro.tmc.usecar.bean.SearchAddressBean;
import com.velratro.tmc.usecar.bean.StaticCarGroupDTO;
import com.velratro.tmc.usecar.bean.StaticCarGroupDTOViewBinder;
import com.velratro.tmc.usecar.fragments.base.BaseCarConstast;
import com.velratro.tmc.usecar.fragments.base.BaseCarFragment;
import com.velratro.tmc.usecar.pages.carbook.CarBookActivity;
import com.velratro.tmc.usecar.pages.cartype.presenter.CarTypePresenter;
import com.velratro.tmc.usecar.viewholder.PolicyViewBinder;
import com.velratro.tmc.utils.DensityUtils;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.SpanUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.views.RecyclerViewDivider;
import com.velratro.tmc.views.cars.MapContract;
import com.velratro.tmc.views.cars.MapViewControl;
import com.velratro.tmc.views.cars.NoScrollViewPager;
import com.velratro.tmc.views.dialog.DialogTaxiFragment;
import com.velratro.tmc.views.dialog.bean.DialogListBean;
import com.velratro.tmc.views.recyclerBanner.BannerRecyclerView;
import com.velratro.tmc.views.recyclerBanner.BannerScaleHelperX;
import com.velratro.tmc.views.recyclerBanner.IndicatorAdapter;
import com.brilero.liubo.ifunction.Any;
import com.brilero.liubo.ifunction.AnyRun;
import com.brilero.liubo.niceutil.NiceUtil;
import com.liubo.allforoneiolllkit.iolllfunction.ClickListener;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Serves as the view for both presenters and as the Out callback that every fragment receives in
 * initFragment; keyBack decides whether a back press only leaves the car-type stage.
 */
public class UseCarActivity extends MvpActivity implements CarQueryConstast.V, BaseCarConstast.Out {
    private static final String TAG = "UseCarActivity";
    @BindView(R.id.bannerRV)
    BannerRecyclerView bannerRV;
    @BindView(R.id.servicesRecyclerView)
    RecyclerView servicesRecyclerView;
    @BindView(R.id.xingchengTv)
    TextView xingchengTv;
    @BindView(R.id.need_time_tv)
    TextView needTimeTv;
    @BindView(R.id.goBtn)
    TextView goBtn;
    @BindView(R.id.goMyBtn)
    TextView goMyBtn;
    @BindView(R.id.car_index_back)
    ImageView carIndexBack;
    @BindView(R.id.car_index_change_city)
    LinearLayout carIndexChangeCity;
    @BindView(R.id.car_index_change_city_tv)
    TextView carIndexChangeCityTv;
    @BindView(R.id.car_index_tablayout)
    TabLayout carIndexTablayout;
    @BindView(R.id.car_index_viewpager)
    NoScrollViewPager carIndexViewpager;
    @BindView(R.id.car_type_card)
    CardView carTypeCard;
    @BindView(R.id.btn_back_2)
    CardView btnBack2;
    @BindView(R.id.space)
    Space space;
    @BindView(R.id.carTypeHeader)
    ConstraintLayout carTypeHeader;
    @BindView(R.id.car_type_tv)
    TextView carTypeTv;
    @BindView(R.id.car_type_psg_size_tv)
    TextView carTypePsgSizeTv;
    @BindView(R.id.carTypeFooter)
    ConstraintLayout carTypeFooter;
    @BindView(R.id.navigation_bar)
    LinearLayout navigationBar;
    @BindView(R.id.btn_submit_2)
    Button btnSubmit2;
    @BindView(R.id.type_list_card)
    CardView typeListCard;
    @BindView(R.id.mapFragmentView)
    MapViewControl mapFragmentView;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.indicatorContainer)
    RecyclerView indicatorContainer;

    /**
     * Set only by startTypeList; while it is null getDataForCarType does nothing, and gotoBook
     * puts it into the booking intent as is.
     */
    private EstimatePriceRequest request;
    /**
     * Built in startTypeList and completed in gotoBook with the chosen price, platform, estimate
     * id, distance and duration. gotoBook reads it and its route without a null check, so a type
     * list must have been started first.
     */
    BookBookRequest bookBookRequest;
    @BindView(R.id.car_model_tv)
    TextView carModelTv;
    @BindView(R.id.latEt)
    EditText latEt;
    @BindView(R.id.lngEt)
    EditText lngEt;


    /**
     * The double-brace list assigns carTypePresenter and presenter as a side effect. Both fields
     * hold values only after the base class has called this method, and the list order is
     * carTypePresenter, then presenter.
     */
    @Override
    public ArrayList<? extends Presenter> createPresenter() {
        return new ArrayList<Presenter<CarQueryConstast.V>>() {{
            carTypePresenter = new CarTypePresenter<CarQueryConstast.V>();
            add(carTypePresenter);
            add(presenter = new CarQueryPresenter());
        }};
    }

    @Override
    protected void getData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_car;
    }


    @Override
    protected void initData() {
        // An existing passenger list is emptied, a missing one is created, and the list is then
        // seeded with the current user.
        if (MyApplication.getApplication().selectedPsgs != null) {
            MyApplication.getApplication().selectedPsgs.clear();
        } else {
            MyApplication.getApplication().selectedPsgs = new ArrayList<>();
        }
        // After this line the shared passenger list holds exactly one entry, the current user,
        // whatever a previous screen left in it.
        MyApplication.getApplication().selectedPsgs.add(DataManager.getUser());
    }

    @Override
    protected void onResume() {
        // Every resume, the first one included, clears the end address in each fragment. The null
        // checks cover a presenter or fragment list that does not exist yet.
        super.onResume();
        if (presenter != null && presenter.fragments != null) {
            NiceUtil.forEach(presenter.fragments, fragment -> fragment.clearEndAddress());
        }
    }

    private CarTypePresenter<CarQueryConstast.V> carTypePresenter;
    private CarQueryPresenter<CarQueryConstast.V> presenter;

    /**
     * showSet is the map stage captured from the inflated layout; hideSet is the car-type stage
     * read from activity_use_car_2. useSetContent switches between them, and isTwo records which
     * one is applied.
     */
    private ConstraintSet showSet = new ConstraintSet(), hideSet = new ConstraintSet();

    @Override
    protected void initView() {
        // Set before the base initView runs so that the first initFragment call shows the success
        // state even when the presenter has no fragments yet.
        isFrist = true;
        super.initView();
        showSet.clone(constraintLayout);//扩展现有约束设置，此处扩展的即时控件的起始状态的约束
        // Only the constraints are read from the second layout, and they are applied by view id to
        // the views already inflated here, so both layouts must use the same ids.
        hideSet.clone(this, R.layout.activity_use_car_2);

        initViewForCarType();

        // The product setting chooses the modes: "1" gives business-trip only, "2" city only, and
        // "3" both, in that order. Any other value leaves the list empty, and setCarMode then
        // selects no mode.
        String carModStr = SpUtil.getObject(context, ComSettingBean.class).getProductSet().getProconfValue().get("carUseType");
        if (MyApplication.modes == null) {
            MyApplication.modes = new ArrayList<>();
        }
        // modes is static and outlives this activity, so it is emptied before it is refilled and
        // no mode is listed twice.
        MyApplication.modes.clear();
        switch (carModStr) {
            case "1":
                MyApplication.modes.add("出差用车");
                break;
            case "2":
                MyApplication.modes.add("市内用车");
                break;
            case "3":
                MyApplication.modes.add("出差用车");
                MyApplication.modes.add("市内用车");
                break;
        }
        setCarMode(MyApplication.modes);

        if (Utils.isNotNull(mapFragmentView)) {//初始化Map
            // The map is initialised only when the view was bound; mapIn stays null otherwise.
            // Both callbacks compare the new city with presenter.city by name before deciding
            // whether to fetch services again or only move the address.
            mapIn = mapFragmentView.initMap(this, new MapContract.Out() {
                @Override
                public void mapChanged(LocationCity city) {
                    System.out.println("开始Fragment  map");
                    // With no current CityDTO, services are fetched for the new CityDTO alone. On
                    // a name change they are fetched with the whole LocationCity. With the same
                    // name, the location is copied into locationCity and city and the selected
                    // fragment is refreshed, unless no fragments exist yet, in which case services
                    // are fetched.
                    AnyRun.ins(presenter.city.getCityDTO())
                            .whenNull(() -> {
                                presenter.getService(city.getCityDTO());
                            })
                            .whenNotNull(dto -> {
                                System.out.println("开始Fragment  whenNotNull");
                                if (!cityNameIsEquals(dto.getName(), city.getCityDTO().getName())) {
                                    Log.d(TAG, "mapChanged: pre get service");
                                    presenter.getService(city);
                                    // The refresh runs 100 ms later, reads presenter.city at that
                                    // time, and only logs when the fragment list is still empty.
                                    goBtn.postDelayed(() -> {
                                        if (presenter.fragments.size()>0){
                                            presenter.fragments.get(presenter.selectFragmentPosetion).refreshAddress(presenter.city.getLocationDTO());
                                        }else {
                                            System.out.println("   eeeeee size"+presenter.fragments.size());
                                        }
                                    }, 100);
                                    System.out.println("开始Fragment  城市不一样");
                                } else {
                                    if (!presenter.fragments.isEmpty()) {
                                        if (presenter.locationCity != null) {
                                            presenter.locationCity.setLocationDTO(city.getLocationDTO());
                                        }
                                        System.out.println("开始Fragment  setLocationDTO");
                                        presenter.city.setLocationDTO(city.getLocationDTO());
                                        presenter.fragments.get(presenter.selectFragmentPosetion).refreshAddress(presenter.city.getLocationDTO());
                                    } else {
                                        Log.d(TAG, "mapChanged:  get service  fragments  isEmpty");
                                        System.out.println("开始Fragment  fragments 是空");
                                        presenter.getService(city);
                                    }
                                }
                                return dto;
                            });
                }

                @Override
                public void LocationChanged(AMapLocation location) {
                    LocationCity city = new LocationCity(location);
                    System.out.println(" 开始Fragment  location");

                    AnyRun.ins(presenter.city.getCityDTO())
                            .whenNull(() -> {
                                presenter.getService(city.getCityDTO());
                            })
                            .whenNotNull(dto -> {//城市不相同的情况
                                if (!cityNameIsEquals(dto.getName(), city.getCityDTO().getName())) {
                                    presenter.getService(city);
                                } else {//城市相同
                                    if (!presenter.fragments.isEmpty()) {
                                        if (presenter.locationCity != null) {
                                            presenter.locationCity.setLocationDTO(city.getLocationDTO());
                                        }
                                        presenter.city.setLocationDTO(city.getLocationDTO());
                                        goBtn.post(() -> presenter.fragments.get(presenter.selectFragmentPosetion).refreshAddress(presenter.city.getLocationDTO()));
                                        goBtn.postDelayed(() -> presenter.fragments.get(presenter.selectFragmentPosetion).refreshAddress(presenter.city.getLocationDTO()), 1000);
                                    }
                                }
                                return dto;
                            });
                }

                @Override
                public LatLng getStartLocation() {
                    return null;
                }
            });
        }
        // Posted to the UI message queue, so the first tab build happens after initView has
        // returned and the fragments are read at that time.
        carIndexTablayout.post(() -> {
            initFragment();
        });

        // The pager moves the tab indicator, and the tab listener moves the pager. The listener
        // also styles each custom tab view, bold when selected and normal when unselected.
        carIndexViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(carIndexTablayout));
        carIndexTablayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(carIndexViewpager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) { //将选中的tab置为选中
                carIndexViewpager.setCurrentItem(tab.getPosition());
                View view = tab.getCustomView();
                if (view != null) {
                    if (view instanceof TextView) {
                        ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        ((TextView) view).setTextColor(Color.parseColor("#383F4F"));
                    }
                }
            }

            public void onTabUnselected(TabLayout.Tab tab) {  //将未选中状态的tab置为常规字体
                View view = tab.getCustomView();
                if (view != null) {
                    if (view instanceof TextView) {
                        ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        ((TextView) view).setTextColor(Color.parseColor("#ADB7C9"));
                    }
                }
            }

            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Setting even a null listener makes the bar clickable. Taps on it are consumed and do not
        // reach the views underneath.
        navigationBar.setOnClickListener(null);

        // The label toggles only when two modes exist. The current mode's index is looked up: -1
        // leaves everything unchanged, 0 switches to 1, and 1 switches to 0.
        carModelTv.setOnClickListener(v -> {
            if (MyApplication.modes.size() == 2) {
                int position = MyList.get((ArrayList) MyApplication.modes, MyApplication.carModeName);
                if (position == -1) {
                    return;
                }
                selectCarMode(position == 0 ? 1 : 0);
            }
        });

        // car
        btnBack2.setOnClickListener(v -> {
            isTwo = false;
            useSetContent(constraintLayout, showSet);
            carTypeCard.setVisibility(View.GONE);
        });
        carIndexBack.setOnClickListener(v -> finish());
        carIndexChangeCityTv.setOnClickListener(v -> {
            // Request code 22 is the code that onActivityResult checks for the city picker.
            startActivityForResult(new Intent(this, CarCityListActivity.class), 22);
        });

        goMyBtn.setOnClickListener(v -> mapIn.moveToUserLocation());
        // Moves the map to the coordinates typed into the two fields. Text that Double.parseDouble
        // rejects, including an empty field, is logged and no move is made.
        goBtn.setOnClickListener(v -> {
            try {
                mapIn.moveToLocation(new SearchAddressBean(new LatLng(Double.parseDouble(latEt.getText().toString()),Double.parseDouble(lngEt.getText().toString()))));
            } catch (NumberFormatException e) {
                Log.w(TAG, "goBtn: invalid coordinates", e);
            }
        });
    }

    /**
     * Assigned in initView only when mapFragmentView is bound. moveToUserLocation(),
     * moveToLocation(SearchAddressBean) and initFragment's page listener call through it.
     */
    private MapContract.In mapIn;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent data is ignored for every request code.
        if (data == null) return;
        if (requestCode == 22) {//选择城市
            // The map is marked as user-selected before it moves, so the move that follows counts
            // as the user's choice. The city label is updated at once and does not wait for the
            // map callback.
            mapIn.setUserSelect(true);
            Serializable object = data.getSerializableExtra(CarCityListActivity.RESULT_LOCATION);
            if (object != null) {
                CityDTO dto = (CityDTO) object;
                carIndexChangeCityTv.setText(dto.getName());
                mapIn.moveToLocation(new SearchAddressBean(dto));
            }
        }
    }

    @Override
    public void refreshFragments() {
        // Presenter callback that rebuilds all tabs from the current fragment list.
        initFragment();
    }

    @Override
    public void refreshCity() {
        // Updates only the city label, and only when the presenter has a CityDTO.
        Any.ins(presenter.city.getCityDTO())
                .whenNotNull(dto -> {
                    carIndexChangeCityTv.setText(dto.getName());
                    return dto;
                });
    }

    @Override
    public void refreshCity(LocationCity city) {
        Any.ins(presenter.city.getCityDTO())
                .whenNotNull(dto -> {
                    carIndexChangeCityTv.setText(dto.getName());
                    refreshFragmentAddress(presenter.selectFragmentPosetion);
                    return dto;
                });
    }

    @Override
    public void moveToUserLocation() {
        if (mapIn != null) {
            mapIn.moveToUserLocation();
        }
    }

    @Override
    public CityDTO getCity() {
        return presenter.city.getCityDTO();
    }

    @Override
    public LocationDTO getLocation() {
        return presenter.city.getLocationDTO();
    }

    @Override
    public void moveToLocation(SearchAddressBean addressBean) {
        Log.i(TAG, "moveToLocation: "+addressBean);
        latEt.setText(String.valueOf(addressBean.getLatitude()));
        lngEt.setText(String.valueOf(addressBean.getLongitude()));
        if (mapIn != null) {
            mapIn.moveToLocation(addressBean);
        }
    }

    @Override
    public void startMyOrder() {
        Utils.startAct(CarOrderListActivity.class);
    }


    @Override
    public void startTypeList(NiceUtil.IOZip<BookBookRequest, EstimatePriceRequest> zip) {
        // Both requests are converted through JSON into instances this activity keeps. gotoBook
        // later changes bookBookRequest.
        bookBookRequest = Utils.convertByJson(zip.t1, BookBookRequest.class);
        request = Utils.convertByJson(zip.t2, EstimatePriceRequest.class);
        // City mode maps to car use type 2; business-trip mode, or any other name, maps to 1.
        request.setCarUseType("市内用车".equals(MyApplication.carModeName) ? 2 : 1);

        getDataForCarType();
    }

    @Override
    public void startProblem() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        Items items = new Items();
        adapter.register(CarProblemBean.class, new CarProblemBeanViewBinder());
        items.add(new CarProblemBean());
        adapter.setItems(items);
        TaxiRecyclerBottomDialog taxiRecyclerBottomDialog = new TaxiRecyclerBottomDialog.Builder<>(context)
                .setAdapter(adapter).setItems(items).setTitleName("常见问题").build();
        taxiRecyclerBottomDialog.mIsBackGroudTransparent = true;
        taxiRecyclerBottomDialog.showDialog();
    }

    @Override
    public void showTravelPolicy(ArrayList<CarPolicy> carPolicyArrayList) {
        // The one-element array lets the anonymous click listener reach the dialog so it can
        // dismiss it.
        final TaxiRecyclerBottomDialog[] taxiRecyclerBottomDialog = new TaxiRecyclerBottomDialog[1];
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        Items items = new Items();
        adapter.register(CarProblemBean.class, new CarProblemBeanViewBinder());
        adapter.setItems(items);
        taxiRecyclerBottomDialog[0] = new TaxiRecyclerBottomDialog.Builder<>(context)
                .setAdapter(adapter).setShowItemDecoration(false).setItems(items).setTitleName("差旅标准").build();
        taxiRecyclerBottomDialog[0].mIsBackGroudTransparent = true;

        adapter.register(CarPolicy.class, new PolicyViewBinder(new OnItemClick<CarPolicy>() {
            @Override
            public void onClick(CarPolicy dto) {
                super.onClick(dto);
                taxiRecyclerBottomDialog[0].dismiss();
            }
        }));

        // items is the same instance already given to the adapter and dialog, so policies added
        // here after building still appear when the dialog is shown.
        items.addAll(carPolicyArrayList);

        taxiRecyclerBottomDialog[0].showDialog();
    }

    @Override
    public void moveToLocation(SearchAddressBean locationDTO, AirStopoverDTO airStopoverDTO) {
        // Moves the map now and keeps the stopover; initFragment replays it on the selected
        // fragment the next time tabs are rebuilt.
        moveToLocation(locationDTO);
        this.airStopoverDTO = airStopoverDTO;
    }

    @Override
    public void getService() {
        presenter.getService();
    }

    private boolean isFrist;

    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Rebuilds the tabs from presenter.fragments. It gives each fragment this activity as Out,
     * replaces the adapter and tab views, swaps the page listener, and clamps and restores the
     * selected position. It then refreshes that fragment's address and car mode, replays a pending
     * stopover, and sets the success or empty state.
     */
    void initFragment() {
        for (BaseCarFragment f : presenter.fragments) {
            f.setOut(this);
        }
        carIndexTablayout.removeAllTabs();
        tabAdapter = new CarQueryTabAdapter(getSupportFragmentManager(), presenter.fragments);
        carIndexViewpager.setAdapter(tabAdapter);
        for (int i = 0; i < presenter.fragments.size(); i++) {
            TextView textView = new TextView(context);
            textView.setText(presenter.fragments.get(i).getTitle());
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextColor(Color.parseColor("#979797"));

            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            carIndexTablayout.addTab(carIndexTablayout.newTab().setCustomView(textView));
        }

        // Keeps three pages on each side alive, so with up to four tabs no fragment is destroyed
        // when the user switches tabs.
        carIndexViewpager.setOffscreenPageLimit(3);
        // The old listener is removed before the new one is added, so repeated rebuilds do not
        // stack page listeners.
        if (pageChangeListener != null) {
            carIndexViewpager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page change recenters the map on the device location when it is known. It then
                // records the position in the presenter and refreshes that fragment's address.
                if (mapFragmentView.getMyLocation() != null) {
                    mapIn.moveToLocation(new LatLng(mapFragmentView.getMyLocation().getLatitude(), mapFragmentView.getMyLocation().getLongitude()));
                }
                presenter.selectFragmentPosetion = position;

                refreshFragmentAddress(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        carIndexViewpager.addOnPageChangeListener(pageChangeListener);

        // A saved position outside the new list falls back to 0. For example, position 3 with two
        // fragments becomes 0.
        if (presenter.fragments.size() <= presenter.selectFragmentPosetion) {
            presenter.selectFragmentPosetion = 0;
        }
        // A new adapter already starts at page 0, so the pager is moved only for a nonzero
        // position.
        if (presenter.selectFragmentPosetion != 0) {
            carIndexViewpager.setCurrentItem(presenter.selectFragmentPosetion);
        }
        carIndexViewpager.post(() -> {
            refreshFragmentAddress(presenter.selectFragmentPosetion);
        });

        // The stopover is replayed once, 120 ms later, on the selected fragment and then cleared.
        // A rebuild that happens before then finds it still pending.
        if (airStopoverDTO != null) {
            carIndexViewpager.postDelayed(() -> {
                presenter.fragments.get(presenter.selectFragmentPosetion).reDoAir(airStopoverDTO);
                airStopoverDTO = null;
            }, 120);
        }

        // The first call shows success whatever the count. Later calls show the empty state when
        // there are no fragments and success otherwise.
        if (isFrist) {
            showSuccess();
            isFrist = false;
        } else {
            if (presenter.fragments.size() == 0) {
                showEmpty();
            } else {
                showSuccess();
            }
        }
        if (presenter != null && presenter.fragments != null) {
            NiceUtil.forEach(presenter.fragments, fragment -> fragment.setCarMode(MyApplication.carModeName));
        }
    }

    /**
     * A position past the end of the list is ignored. Otherwise the fragment gets the current mode
     * and, if the presenter has a location, that location as its address.
     */
    void refreshFragmentAddress(int position) {
        if (presenter.fragments.size() > position) {
            presenter.fragments.get(position).setCarMode(MyApplication.carModeName);

            AnyRun.ins(presenter.city.getLocationDTO())
                    .whenNotNull(dto -> {
                        UseCarActivity.this.presenter.fragments.get(position).refreshAddress(dto);
                        return dto;
                    });
        }
    }

    /**
     * True while the car-type stage (hideSet) is applied. getCarTypeSueccess sets it; keyBack and
     * btnBack2 clear it.
     */
    private boolean isTwo = false;

    @Override
    public boolean keyBack() {
        if (isTwo) {
            isTwo = false;
            // car
            useSetContent(constraintLayout, showSet);
            carTypeCard.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////CarType 页面///////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////

    // index of the currently centered item in the car type banner
    private int isShowIndex = 0;

    /**
     * The banner's items hold the car groups between two empty-string entries that
     * EmptyItemViewHolder renders. A banner position is therefore the group index plus one.
     */
    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    private Items items = new Items();

    /**
     * Attached to the banner in initViewForCarType to give it scaling and snapping.
     * getCarTypeSueccess and item clicks use it to center an adapter position.
     */
    private BannerScaleHelperX mBannerScaleHelper;
    private IndicatorAdapter indicatorAdapter;

    // car
    private CarQueryTabAdapter tabAdapter;


    /**
     * Sets up the car-type stage once from initView: the banner adapter and scale helper, the
     * indicator, the price list backed by carTypePresenter's adapter, and the submit handler.
     */
    public void initViewForCarType() {
        adapter.register(String.class, new EmptyItemViewHolder());
        adapter.register(StaticCarGroupDTO.class, new StaticCarGroupDTOViewBinder(new OnItemClick<StaticCarGroupDTO>() {
            @Override
            public void onClick(StaticCarGroupDTO bean, int position) {
                super.onClick(bean, position);
                // A tapped group becomes the presenter's selection, and the banner scrolls so that
                // this adapter position is centered.
                carTypePresenter.setSelected(bean);
                if (mBannerScaleHelper != null) {
                    mBannerScaleHelper.setCurrentItem(position, true);
                }
            }
        }));
        adapter.setItems(items);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        bannerRV.setLayoutManager(linearLayoutManager);
        bannerRV.setAdapter(adapter);
        mBannerScaleHelper = new BannerScaleHelperX();
        mBannerScaleHelper.setItemViewAnimeListenerDefault(BannerScaleHelperX.DefaultItemViewAnimeListener);
        mBannerScaleHelper.attachToRecyclerView(bannerRV);
        // mRecyclerView绑定scale效果
        //初始化指示器
        initRecyclerViewIndicator();

        servicesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        servicesRecyclerView.setAdapter(carTypePresenter.serviceAdapter);
        servicesRecyclerView.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL,
                DensityUtils.dp2px(5), R.color.transparent, 0, 0));

        // The price binder's click only calls super; submit reads the selection from each
        // PriceDTO's isSelect flag.
        carTypePresenter.serviceAdapter.register(PriceDTO.class, new PriceDTOViewBinder(new OnItemClick<PriceDTO>() {
            @Override
            public void onClick(PriceDTO bean) {
                super.onClick(bean);
            }
        }));
        btnSubmit2.setOnClickListener(new ClickListener(v -> {
            // Submit gathers the selected PriceDTOs from serviceItems. With none selected, or with
            // more than one, it shows a toast and stops.
            ArrayList selectedItems = NiceUtil.arrayListOfAccord(carTypePresenter.serviceItems, o -> {
                if (o instanceof PriceDTO) {
                    return ((PriceDTO) o).isSelect();
                }
                return false;
            });
            if (selectedItems.size() == 0) {
                Utils.toast("请选择用车");
                return;
            }
            if (selectedItems.size() != 1) {
                Utils.toast("只可选择一个车型" + selectedItems.get(1));
                return;
            }
            PriceDTO selectPriceDTO = (PriceDTO) selectedItems.get(0);
            // A continue flag of 1 shows only an informational dialog with the reason, and booking
            // is not reached.
            if (selectPriceDTO.getContinueFlag() == 1) {
                new DialogTaxiFragment.Builder()// 预订规则弹窗
                        .setDialogTitle("提示")
                        .setDialogDatas(new ArrayList<DialogListBean>() {
                            {
                                add(new DialogListBean("", selectPriceDTO.getWbReason()));
                            }
                        })
                        .setDialogConfirmText("")
                        .setDialogQita("知道了")
                        .setDialogAnimationType(1)
                        .setDialogGravity(0)
                        .build()
                        .setQitaListener(() -> {
                        })
                        .setViewsClickListener(() -> {
                        }).show(getSupportFragmentManager(), "policyDialog");

            } else {
                // A remind type of 1 asks first, and gotoBook runs only from the confirm button.
                // Without a remind type, booking starts at once.
                if (selectPriceDTO.getRemindType() != null && selectPriceDTO.getRemindType() == 1) {
                    new DialogTaxiFragment.Builder()// 预订规则弹窗
                            .setDialogTitle("提示")
                            .setDialogDatas(new ArrayList<DialogListBean>() {
                                {
                                    add(new DialogListBean("", selectPriceDTO.getWbReason()));
                                }
                            })
                            .setDialogConfirmText("继续预订")
                            .setDialogQita("取消预订")
                            .setDialogAnimationType(1)
                            .setDialogGravity(0)
                            .build()
                            .setQitaListener(() -> {
                            })
                            .setViewsClickListener(() -> gotoBook(selectPriceDTO)).show(getSupportFragmentManager(), "policyDialog");
                } else {
                    gotoBook(selectPriceDTO);
                }
            }
        }));
    }

    /**
     * Puts the chosen price, the estimate request and the estimate result into the intent. It then
     * stamps the platform, price, estimate id, distance and duration onto the booking request and
     * its route before adding it, so carTypePresenter.estimatePriceDTO must be set.
     */
    private void gotoBook(PriceDTO selectPriceDTO) {
        Intent gotoBookPageIntent = new Intent(context, CarBookActivity.class);
        gotoBookPageIntent.putExtra(PriceDTO.class.getName(), selectPriceDTO);
        gotoBookPageIntent.putExtra(EstimatePriceRequest.class.getName(), request);
        gotoBookPageIntent.putExtra(EstimatePriceDTO.class.getName(), carTypePresenter.estimatePriceDTO);
        bookBookRequest.setChannel(selectPriceDTO.getPlatform());
        bookBookRequest.getRoute().setPrice(selectPriceDTO.getPrice());
        bookBookRequest.setEstimateId(selectPriceDTO.getEstimateId());
        bookBookRequest.getRoute().setDistance(carTypePresenter.estimatePriceDTO.getDistance());
        bookBookRequest.getRoute().setDuration(carTypePresenter.estimatePriceDTO.getDuration());
        gotoBookPageIntent.putExtra(BookBookRequest.class.getName(), bookBookRequest);
        startActivity(gotoBookPageIntent);
    }

    /**
     * Does nothing until startTypeList has supplied a request. The result arrives through
     * getCarTypeSueccess.
     */
    protected void getDataForCarType() {
        if (request != null) {
            carTypePresenter.getCarType(request);
        }
    }

    /**
     * On every scroll-state change, the centered position is worked out from the first and last
     * visible items. Equal positions give that item, a span of three gives the middle one, a first
     * item of 0 gives 0, and any other case gives the last. For example, 4 to 6 gives 5, 0 to 1
     * gives 0, and 3 to 4 gives 4.
     */
    private void initRecyclerViewIndicator() {
        indicatorContainer.setVisibility(View.VISIBLE);

        bannerRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int lastVisibleItem = 0;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int pos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    int firstPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (pos == firstPos) {
                        lastVisibleItem = pos;
                    } else if (pos - firstPos == 2) {
                        lastVisibleItem = firstPos + 1;
                    } else if (firstPos == 0) {
                        lastVisibleItem = firstPos;
                    } else {
                        lastVisibleItem = pos;
                    }
                }
                if (isShowIndex != lastVisibleItem) {
                    isShowIndex = lastVisibleItem;
                }
                // Passes true, so a scroll also changes the presenter's selected group.
                refreshIndicator(true);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        indicatorContainer.setLayoutManager(layoutManager);
        indicatorAdapter = new IndicatorAdapter(IndicatorAdapter.getInRangePosition);
        indicatorContainer.setAdapter(indicatorAdapter);
    }

    /**
     * Shows the indicator for the real groups only, with size items minus the two padding entries
     * and position isShowIndex minus 1. That same index, passed through
     * IndicatorAdapter.getInRangePosition with the group count, chooses the group whose name, seat
     * count and prices are displayed. For example, with ["", A, B, C, ""] and isShowIndex 2, the
     * size is 3 and B is shown.
     */
    protected synchronized void refreshIndicator(boolean isChangeSelect) {
        indicatorAdapter.setSize(items.size() - 2);
        indicatorAdapter.setPosition(isShowIndex - 1);
        indicatorAdapter.notifyDataSetChanged();

        StaticCarGroupDTO currentStaticCarGroupDTO = (StaticCarGroupDTO) carTypePresenter.carTypeItems.get(IndicatorAdapter.getInRangePosition(isShowIndex - 1, carTypePresenter.carTypeItems.size(), 1));
        // Only user scrolls pass true; refreshes after a new estimate leave the presenter's
        // selection as it is.
        if (isChangeSelect) {
            carTypePresenter.setSelected(currentStaticCarGroupDTO);
        }
        carTypeTv.setText(currentStaticCarGroupDTO.getNameCn());

        SpannableStringBuilder seat = new SpanUtils()
                .append("(可乘坐")
                .setForegroundColor(Color.parseColor("#ADB7C9"))
                .append(currentStaticCarGroupDTO.getSeat())
                .setForegroundColor(Color.parseColor("#FE624B"))
                .append("人)")
                .setForegroundColor(Color.parseColor("#ADB7C9"))
                .create();
        carTypePsgSizeTv.setText(seat);
        refreshService((ArrayList) currentStaticCarGroupDTO.getPrices());
    }

    @Override
    public void useSetContent(ConstraintLayout root, ConstraintSet set) {
        super.useSetContent(root, set);
    }

    @Override
    public void getCarTypeSueccess(EstimatePriceDTO estimatePriceDTO) {
        isTwo = true;
        useSetContent(constraintLayout, hideSet);
        carTypeCard.setVisibility(View.VISIBLE);
        refreshShowText(estimatePriceDTO);
        carTypePresenter.carTypeItems.clear();
        carTypePresenter.carTypeItems.addAll(estimatePriceDTO.getCarGroups());
        // items is cleared only further down and is refilled at once, so this initial positioning
        // happens only for the first estimate. Later estimates keep the current banner position.
        if (items.isEmpty()) {
            boolean isGoToEco = false;
            for (int index = 0; index < estimatePriceDTO.getCarGroups().size(); index++) {
                // The economy group is centered at its index plus one for the leading padding
                // entry. For example, groups [X, economy, Y] give banner position 2.
                if (estimatePriceDTO.getCarGroups().get(index).getNameCn().equals("经济型")) {
                    isGoToEco = true;
                    if (mBannerScaleHelper != null) {
                        int finalIndex = index;
                        bannerRV.post(() -> mBannerScaleHelper.setCurrentItem(finalIndex + 1, true));
                    }
                    break;
                }
            }
            // With no economy group, fewer than three groups center position 1 (the first group),
            // and otherwise position 2 (the second). The moves are posted, so they run after the
            // items below are set.
            if (!isGoToEco && mBannerScaleHelper != null) {
                if (estimatePriceDTO.getCarGroups().size() < 3) {
                    bannerRV.post(() -> mBannerScaleHelper.setCurrentItem(1, true));
                } else
                    bannerRV.post(() -> mBannerScaleHelper.setCurrentItem(2, true));
            }
        }

        items.clear();
        items.add("");
        items.addAll(estimatePriceDTO.getCarGroups());
        items.add("");
        adapter.notifyDataSetChanged();

        carTypePresenter.carTypeAdapter.notifyDataSetChanged();
        refreshIndicator(false);

    }

    private void refreshShowText(EstimatePriceDTO estimatePriceDTO) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Converts meters to kilometers and adds 0.000001 before formatting to two decimals. For
        // example, 12345 gives 12.345, which a double holds just under .345; the nudge turns the
        // result into "12.35" instead of "12.34".
        double d = estimatePriceDTO.getDistance().doubleValue() / 1000;
        double v = d + 0.000001;
        String distance = decimalFormat.format(v);
        if (distance.startsWith(".")) {
            distance = "0";
        }

        xingchengTv.setText(String.format("里程约%s公里", distance));
        DecimalFormat decimalFormat1 = new DecimalFormat("#");
        // The "#" pattern formats the duration as a whole number with DecimalFormat's default
        // half-even rounding, so 12.5 becomes "12" and 13.5 becomes "14".
        needTimeTv.setText(String.format("时长约%s分钟", decimalFormat1.format(estimatePriceDTO.getDuration())));
    }

    private void refreshService(ArrayList<PriceDTO> prices) {
        // Every price is cleared and the first one is preselected, so a new group starts with
        // exactly one selected price, which submit accepts. An empty list selects nothing.
        NiceUtil.forEach(prices, dto -> dto.setSelect(false));
        if (prices.size() > 0) {
            prices.get(0).setSelect(true);
        }
        carTypePresenter.serviceItems.clear();
        carTypePresenter.serviceItems.addAll(prices);
        carTypePresenter.serviceAdapter.notifyDataSetChanged();
    }

    private void selectCarMode(int index) {
        // Stores the mode globally, updates the label, and tells the presenter. Services are
        // fetched again only when the presenter's locationCity already has a CityDTO, and every
        // fragment then gets the new mode.
        MyApplication.carModeName = MyApplication.modes.get(index);
        carModelTv.setText(MyApplication.carModeName);
        presenter.setCarMode(MyApplication.carModeName);
        if (presenter.locationCity.getCityDTO() != null) {
            presenter.getService();
        }
        if (presenter != null && presenter.fragments != null) {
            NiceUtil.forEach(presenter.fragments, fragment -> fragment.setCarMode(MyApplication.carModeName));
        }
    }

    private void setCarMode(List<String> modes) {
        // Stores the given list as the shared modes. An empty list selects nothing. One mode hides
        // the switch icon, and two modes show it; in both cases the first mode is selected. Lists
        // longer than two select nothing.
        MyApplication.modes = modes;
        if (modes.isEmpty()) {
            return;
        } else if (modes.size() == 1) {
            Utils.setDrawaleRight(carModelTv, null);
            selectCarMode(0);
        } else if (modes.size() == 2) {
            Utils.setDrawaleRight(carModelTv, Utils.getDrawable(R.drawable.car_mode_switch_ic));
            selectCarMode(0);
        }
    }

    /**
     * Pending stopover set by moveToLocation(SearchAddressBean, AirStopoverDTO) and cleared by
     * initFragment after it has been replayed once on the selected fragment.
     */
    private AirStopoverDTO airStopoverDTO;

}
