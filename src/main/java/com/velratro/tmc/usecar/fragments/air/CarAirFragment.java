/*
 * Drives an airport pickup ("接机") and drop-off ("送机") car booking form. It switches between the
 * two modes, collects either a flight and its arrival terminal or an airport terminal and a
 * boarding time, and pushes each choice into the presenter before asking for a new query. The mode
 * lives in presenter.isJie and selectCode (3 for pickup, 4 for drop-off), and setSelectCode keeps
 * them in step. Presenter callbacks and activity results either apply a single result directly or
 * open a bottom dialog held in the shared dialog field, and every applied choice goes through
 * airStopoverDTOClick or the terminal branches. getBundle and fragmentReBuild save and restore the
 * mode, the flight lookup and the drop-off time.
 */
package com.velratro.tmc.usecar.fragments.air;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velratro.tmc.R;
import com.velratro.tmc.base.mvp.Presenter;
import com.velratro.tmc.base.mvp.RxLifecycleUtils;
import com.velratro.tmc.common.dialog.CarNoScrollRecyclerBottomDialog;
import com.velratro.tmc.common.dialog.CarRecyclerBottomDialog;
import com.velratro.tmc.common.dialog.MyBottomSheetDialog;
import com.velratro.tmc.common.dialog.RecyclerBottomDialog;
import com.velratro.tmc.common.dialog.SelectDateTimeDialog;
import com.velratro.tmc.common.dialog.SelectDateTimeDialogForTaxi;
import com.velratro.tmc.common.dialog.SelectDateTimeDialogForTaxiCopy;
import com.velratro.tmc.common.dialog.SelectDateTimeDialogModel;
import com.velratro.tmc.common.dialog.SelectDateTimeDialogModelCopy;
import com.velratro.tmc.usecar.activity.CarSearchForAirportActivity;
import com.velratro.tmc.usecar.bean.AirStopoverDTO;
import com.velratro.tmc.usecar.bean.LocationDTO;
import com.velratro.tmc.usecar.bean.PlaneNoData;
import com.velratro.tmc.usecar.bean.SearchAddressBean;
import com.velratro.tmc.usecar.bean.ServiceDTO;
import com.velratro.tmc.usecar.bean.TaxiFlightModel;
import com.velratro.tmc.usecar.bean.TerminalDTO;
import com.velratro.tmc.usecar.fragments.base.BaseCarConstast;
import com.velratro.tmc.usecar.fragments.base.BaseCarFragment;
import com.velratro.tmc.usecar.pages.planeNoInput.CarPlaneNoInputActivity;
import com.velratro.tmc.utils.SpanUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.blankj.TimeUtils;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.utils.interfaces.OnMultiTypeListener;
import com.brilero.liubo.niceutil.NiceUtil;
import com.brilero.liubo.niceutil.ValueUtils;
import com.liubo.allforoneiolllkit.iolllfunction.ClickListener;
import com.liubo.allforoneiolllkit.iolllfunction.ViewUtil;

import io.reactivex.Observable;

import java.util.ArrayList;

public class CarAirFragment extends BaseCarFragment<CarAirPresenter<CarAirContract.V>> implements CarAirContract.V {


    /**
     * Request code for the airport search activity. onActivityResult compares against it to apply
     * the returned terminal, so any other request code never reaches that branch.
     */
    public static int CarSearchForAirportActivityRequestCode = 231;


    /**
     * 容器
     */
    private View controllViews[];

    /**
     * One slot shared by every dialog this fragment builds: the time pickers, the stopover, flight
     * and terminal lists. Each new dialog replaces the reference, so the dismiss calls inside the
     * callbacks close whichever dialog the field holds at that moment.
     */
    public MyBottomSheetDialog dialog;


    /**
     * 是否是第一次进来，第一次进来用来判断是接还送
     */
    private int isFrist = -1;
    /**
     * 是不是第一次进来
     */
    private boolean isNew = true;

    /**
     * Passed to autoSubmit in pickup mode while no flight number has been entered. It adds nothing
     * beyond the base one-click handling, so no booking or price request is sent until a flight is
     * known.
     */
    private View.OnClickListener queryPlaneNoListener = new OnMultiTypeListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onOneClick(View view) {
            super.onOneClick(view);
        }
    };


    /**
     * The full submit path: sends the presenter's booking request together with its price estimate
     * request. It is also handed out by getQueryClickListener and used by autoSubmit whenever a
     * flight is known or the mode is drop-off.
     */
    private View.OnClickListener queryListener = new OnMultiTypeListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onOneClick(View view) {
            super.onOneClick(view);
            submit(presenter.bookBookRequest, presenter.estimatePriceRequest);
        }
    };

    /**
     * Passes a null bundle, so the title falls back to "接送机" and the fragment gets null arguments.
     */
    public static CarAirFragment newInstance(int tag, int selectCode) {
        return newInstance(tag, selectCode, null);
    }


    /**
     * Bundle.getInt returns 0 for a missing key, so a bundle without "tag" or "selectCode" yields
     * 0 for that value. The same bundle also becomes the arguments and the source of the title.
     */
    public static CarAirFragment newInstance(Bundle bundle) {
        int tag = bundle.getInt("tag");
        int selectCode = bundle.getInt("selectCode");
        return newInstance(tag, selectCode, bundle);
    }

    /**
     * 创建 presenter
     */
    @Override
    public ArrayList<? extends Presenter> createPresenter() {
        // The instance initializer of this anonymous list also assigns the presenter field. The
        // presenter is built with the current selectCode, so newInstance must have set selectCode
        // before this runs.
        return new ArrayList<Presenter
                <? extends BaseCarConstast.V>>() {{
            presenter = new CarAirPresenter(selectCode);
            add(presenter);
        }};
    }

    /**
     * 静态构造，用来创建接机还是送机
     */
    public static CarAirFragment newInstance(int tag, int selectCode, Bundle bundle) {
        // tag and selectCode are written straight into the new instance rather than read from the
        // arguments, so only the title and the raw bundle travel through setArguments.
        CarAirFragment fragment = new CarAirFragment();
        String title = bundle == null ? "接送机" : bundle.getString("title", "接送机");
        fragment.tag = tag;
        fragment.selectCode = selectCode;
        fragment.setTitle(title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // Left empty, so every ViewUtil.setVisibleOrGoneOfViews call over controllViews changes no
        // views; the named rows are toggled one by one instead.
        controllViews = new View[]{
        };
        // The toggle row and the flight number row start visible. selectSong hides the flight row,
        // and fragmentReBuild hides the toggle row when only one service type exists.
        llPlaneType.setVisibility(View.VISIBLE);
        llEtFragment.setVisibility(View.VISIBLE);
    }


    @Override
    protected void setListener() {
        super.setListener();
        //我的航班
        carMyPlaneTv.setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onOneClick(View view) {
                super.onOneClick(view);
                // The flight list comes back through queryFlightSuccess.
                presenter.queryFlight();
            }
        });
        //设置弹窗返回事件
        presenter.setDialogListener(new OnItemClick<AirStopoverDTO>() {
            @Override
            public void onClick(AirStopoverDTO airStopoverDTO) {
                super.onClick(airStopoverDTO);
                // Attaches the currently stored flight model before applying the stopover, so it
                // travels with the selected terminal.
                airStopoverDTO.setTaxiFlightModel(presenter.getTaxiFlightModel());
                airStopoverDTOClick(airStopoverDTO);
            }
        }, new OnItemClick<TaxiFlightModel>() {
            @Override
            public void onClick(TaxiFlightModel taxiFlightModel) {
                super.onClick(taxiFlightModel);
                // The chosen flight becomes the stored model. Its number and its departure day,
                // cut from "yyyy-MM-dd HH:mm" down to "yyyy-MM-dd", start a flight number lookup
                // that answers in getPlaneNoDataSuccess.
                dialog.dismiss();

                presenter.setTaxiFlightModel(taxiFlightModel);
                presenter.queryPlaneNo(new PlaneNoData(taxiFlightModel.getFlightNo(), TimeUtils.dateToFormat(taxiFlightModel.getDepartDate(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd")));
            }
        }, new OnItemClick<TerminalDTO>() {
            @Override
            public void onClick(TerminalDTO terminalDTO) {
                super.onClick(terminalDTO);
                AirStopoverDTO airStopoverDTO = new AirStopoverDTO();
                // In pickup mode the terminal fills the destination (dst*) fields and becomes the
                // start address, where the car meets the passenger, and the map moves to it. In
                // drop-off mode it fills the origin (org*) fields and becomes the end address, and
                // the map is left alone.
                if (presenter.isJie) {
                    airStopoverDTO.setDsttermlat(terminalDTO.getLat());
                    airStopoverDTO.setDsttermlng(terminalDTO.getLng());
                    airStopoverDTO.setDsttermname(terminalDTO.getTerminalName());
                    airStopoverDTO.setDsttermcode(terminalDTO.getTerminalCode());
                    carLocationTvFragment.setText(terminalDTO.getTerminalName());
                    searchGoAddressBean = new SearchAddressBean(airStopoverDTO);
                    presenter.setStartAddress(searchGoAddressBean);
                    out.moveToLocation(searchGoAddressBean);
                } else {
                    airStopoverDTO.setOrgtermlat(terminalDTO.getLat());
                    airStopoverDTO.setOrgtermlng(terminalDTO.getLng());
                    airStopoverDTO.setOrgtermname(terminalDTO.getTerminalName());
                    airStopoverDTO.setOrgtermcode(terminalDTO.getTerminalCode());
                    carLeavePlaceFragment.setText(terminalDTO.getTerminalName());
                    searchAddressBean = new SearchAddressBean(airStopoverDTO, true);
                    presenter.setEndAddress(searchAddressBean);
                }

                // The query is resubmitted before the dialog closes. The presenter already holds
                // the new address at this point.
                autoSubmit();
                dialog.dismiss();
            }
        });

        //送机
        planeTypeSongFragment.setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onOneClick(View view) {
                super.onOneClick(view);
                selectSong();
            }
        });
        //接机
        planeTypeJieFragment.setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onOneClick(View view) {
                super.onOneClick(view);
                selectJie();
            }
        });

        // Three outcomes: pickup without a flight number opens a clock time picker; pickup with a
        // flight opens a picker for the wait after landing; drop-off opens the clock time picker.
        carStartTimeLlFragment.setOnClickListener(v -> {
            if (presenter.isJie) {
                //上车时间
                //至少晚30分钟
                if (isQueryPlaneNo) {
                    // Hides the soft keyboard first, but only when an input method is active and a
                    // view has focus, because getCurrentFocus() supplies the window token.
                    if (((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive() && getActivity().getCurrentFocus() != null) {
                        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    SelectDateTimeDialogModel defaultModel = SelectDateTimeDialog.getDefaultModel();
                    // The earliest selectable moment is 30 minutes after now.
                    defaultModel.setStartTime(System.currentTimeMillis() + SelectDateTimeDialogForTaxi.getLongForMins(30));
                    // Minutes from 0 to 59 pass only when they are 0 or divisible by ten. For
                    // example, 20 passes and 25 fails, which leaves 0, 10, 20, 30, 40 and 50.
                    defaultModel.setRole(SelectDateTimeDialogModel.DateTimeType.MIN, integer ->
                            integer < 60 && (integer == 0 || integer % 10 == 0));
                    dialog = new SelectDateTimeDialogForTaxi.Builder(getContext())
                            .setTitleName("选择上车时间").setInfoName("(当地时间)").setOnItemClick(new OnItemClick<String>() {
                                @Override
                                public void onSubmit(String s) {
                                    super.onSubmit(s);
                                    carStartTimeTvFragment.setText(s);
                                    presenter.setDepartureTime(s);
                                    autoSubmit();
                                    dialog.dismiss();
                                }
                            })
                            .setModel(defaultModel)
                            .build();
                    ((SelectDateTimeDialogForTaxi<SelectDateTimeDialogForTaxi>) dialog).showDialog(carStartTimeTvFragment.getText().toString());
                } else {
                    if (((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive() && getActivity().getCurrentFocus() != null) {
                        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // With a flight known, the picker asks how many minutes to wait after landing.
                    // The hour and day rules reject every value, and minutes pass only when they
                    // are non-zero multiples of ten.
                    SelectDateTimeDialogModelCopy defaultModel = new SelectDateTimeDialogModelCopy();
                    defaultModel.setRole(SelectDateTimeDialogModelCopy.DateTimeType.MIN, integer -> {
                        return integer % 10 == 0 && integer != 0;
                    });
                    defaultModel.setRole(SelectDateTimeDialogModelCopy.DateTimeType.HOUR, integer -> false);
                    defaultModel.setRole(SelectDateTimeDialogModelCopy.DateTimeType.DAY, integer -> false);
                    dialog = new SelectDateTimeDialogForTaxiCopy.Builder(getContext())
                            .setTitleName("请选择时间").setInfoName("若航班延误，我们也会免费等待").setOnItemClick(new OnItemClick<String>() {
                                @Override
                                public void onSubmit(String s) {
                                    super.onSubmit(s);
                                    // Shows "航班到达后 N分钟 上车" with N in the theme colour.
                                    // Integer.valueOf needs s to be plain digits, such as "30", or
                                    // it throws NumberFormatException.
                                    carStartTimeTvFragment.setText(new SpanUtils().append("航班到达后").setForegroundColor(Utils.getColor(R.color.color_333)).append(s + "分钟").setForegroundColor(Utils.getColor(R.color.appTheme2)).append("上车").setForegroundColor(Utils.getColor(R.color.color_333)).create());
                                    presenter.setFlightDelayTime(Integer.valueOf(s));
                                    autoSubmit();
                                    dialog.dismiss();
                                }
                            })
                            .setModel(defaultModel)
                            .build();
                    // The picker starts on the minutes of a "yyyy-MM-dd HH:mm" time: the shown wait's digits.
                    ((SelectDateTimeDialogForTaxiCopy<SelectDateTimeDialogForTaxiCopy>) dialog).showDialog("2000-01-01 00:" + carStartTimeTvFragment.getText().toString().replaceAll("\\D", ""));
                }


            } else {
                // Drop-off uses the same clock picker as pickup without a flight: at least 30
                // minutes from now, with minutes in steps of ten.
                if (((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive() && getActivity().getCurrentFocus() != null) {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                SelectDateTimeDialogModel defaultModel = SelectDateTimeDialog.getDefaultModel();
                defaultModel.setStartTime(System.currentTimeMillis() + SelectDateTimeDialogForTaxi.getLongForMins(30));
                defaultModel.setRole(SelectDateTimeDialogModel.DateTimeType.MIN, integer ->
                        integer < 60 && (integer == 0 || integer % 10 == 0));
                dialog = new SelectDateTimeDialogForTaxi.Builder(getContext())
                        .setTitleName("选择上车时间").setInfoName("(当地时间)").setOnItemClick(new OnItemClick<String>() {
                            @Override
                            public void onSubmit(String s) {
                                super.onSubmit(s);
                                carStartTimeTvFragment.setText(s);
                                presenter.setDepartureTime(s);
                                autoSubmit();
                                dialog.dismiss();
                            }
                        })
                        .setModel(defaultModel)
                        .build();
                ((SelectDateTimeDialogForTaxi<SelectDateTimeDialogForTaxi>) dialog).showDialog(carStartTimeTvFragment.getText().toString());
            }
        });


    }

    /**
     * Switches to drop-off. From pickup it clears the time, the destination text, the stored
     * times, the delay, the air data and both addresses, fills the start row with the current city
     * name and recentres the map, except on the very first call, which only clears isNew. If the
     * mode is already drop-off, it only rebinds the row listeners and hides the flight row.
     */
    private void selectSong() {
        //送机
        if (llEtFragment != null) {
            if (presenter.isJie) {
                // Must run before the refreshAddress calls below: those overrides forward only
                // when presenter.isJie is false, and this call is what sets it false.
                setSelectCode(false);
                llEtFragment.setVisibility(View.GONE);
                carStartTimeTvFragment.setText("");
                carStartTimeTvFragment.setHint("什么时候出发?");
                carStartTimeLlFragment.setVisibility(View.VISIBLE);
                carLeavePlaceFragment.setText("");
                carLocationLlFragment.setOnClickListener(locationStartOnclickListener);
                carLocationLlFragment.setVisibility(View.VISIBLE);
                llLeavePlaceFragment.setOnClickListener(terminalOnClickListenner);
                ViewUtil.setVisibleOrGoneOfViews(View.VISIBLE, controllViews);
                carLocationTvFragment.setText(out.getCity().getName());
                presenter.setFlightDelayTime(0);
                presenter.setDepartureTime("");
                presenter.setAirData(new AirStopoverDTO());
                presenter.setEndAddress(new SearchAddressBean());
                presenter.setStartAddress(new SearchAddressBean());
                refreshAddress(new SearchAddressBean(""));
                // The empty bean first clears the address, then the current location fills it.
                refreshAddress(out.getLocation());
                if (!isNew){
                    out.moveToUserLocation();
                }else {
                    isNew = false;
                }
            } else {
                carLocationLlFragment.setOnClickListener(locationStartOnclickListener);
                llLeavePlaceFragment.setOnClickListener(terminalOnClickListenner);
                llEtFragment.setVisibility(View.GONE);
                setSelectCode(false);
            }
        }
        isFrist = 2;
    }

    /**
     * Switches to pickup. From drop-off it clears every field and stored value and calls
     * textPlaneNo, which hides the time and location rows because the flight number is now empty.
     * If pickup is already active, textPlaneNo runs only while isFrist is still -1, that is,
     * before either mode was ever chosen.
     */
    private void selectJie() {

        //接机
        if (llEtFragment != null) {

            if (!presenter.isJie) {
                setSelectCode(true);
                llEtFragment.setVisibility(View.VISIBLE);
                // In pickup the start row opens the terminal search and the destination row opens
                // the end location search, the reverse of drop-off.
                carLocationLlFragment.setOnClickListener(terminalOnClickListenner);
                carLocationLlFragment.setVisibility(View.GONE);
                llLeavePlaceFragment.setOnClickListener(locationEndOnclickListener);
                carStartTimeTvFragment.setText("");
                carStartTimeLlFragment.setVisibility(View.GONE);
                carStartTimeTvFragment.setHint("起飞日期");
                planeNoTv.setText("");
                planeNoTv.setHint("输入航班号，延误免费等待");
                planeDateTv.setVisibility(View.GONE);
                planeDateTv.setText("");
                carLocationTvFragment.setText("");
                carLeavePlaceFragment.setText("");
                presenter.setFlightDelayTime(0);
                presenter.setDepartureTime("");
                presenter.setAirData(new AirStopoverDTO());
                presenter.setEndAddress(new SearchAddressBean());
                presenter.setStartAddress(new SearchAddressBean());
                refreshAddress(new SearchAddressBean(""));
                textPlaneNo();
            } else {
                if (isFrist == -1) {
                    textPlaneNo();
                }
                setSelectCode(true);
            }
        }
        isFrist = 1;
    }


    /**
     * Fills the flight row from a stopover: upper-cased airline and "date time 到达". It then
     * presets a 30-minute wait after landing and stores the same 30 in the presenter, so the text
     * and the value match.
     */
    private void showPlaneNoData(AirStopoverDTO airStopoverDTO) {
        planeNoTv.setText(airStopoverDTO.getAirline().toUpperCase());
        planeDateTv.setVisibility(View.VISIBLE);
        planeDateTv.setText(String.format("%s %s 到达", airStopoverDTO.getArridate(), airStopoverDTO.getArritime()));
        carStartTimeTvFragment.setVisibility(View.VISIBLE);
        carStartTimeTvFragment.setText(new SpanUtils().append("航班到达后 ").setForegroundColor(Utils.getColor(R.color.color_333)).append("30分钟").setForegroundColor(Color.parseColor("#FE624B")).append(" 上车").setForegroundColor(Color.parseColor("#383F4F")).create());
        presenter.setFlightDelayTime(30);
    }

    /**
     * Adds the flight lookup data and, in drop-off mode only, the shown departure time.
     * fragmentReBuild reads both back under the same keys.
     */
    @Override
    public Bundle getBundle() {
        Bundle bundle = super.getBundle();
        bundle.putSerializable(PlaneNoData.class.getName(), planeNoData);
        System.out.println(carStartTimeTvFragment.getText().toString() + "oooooooooooooooo");
        if (!presenter.isJie){
            bundle.putString("carStartTimeTvFragment", carStartTimeTvFragment.getText().toString());
        }
        return bundle;
    }

    @Override
    protected void fragmentReBuild(Bundle savedInstanceState) {
        super.fragmentReBuild(savedInstanceState);
        // Expects a "types" list in the saved bundle. An id of 3 enables the pickup tab and 4
        // enables the drop-off tab.
        ArrayList<ServiceDTO> types = (ArrayList<ServiceDTO>) savedInstanceState.getSerializable("types");
        planeTypeJieFragment.setVisibility(initSupportTypes(types).contains(3) ? View.VISIBLE : View.GONE);
        planeTypeSongFragment.setVisibility(getSupportTypes().contains(4) ? View.VISIBLE : View.GONE);
        planeTypeJieFragment.setText(getName(types, 3));
        planeTypeSongFragment.setText(getName(types, 4));
        // With a single type the mode is forced and the toggle is hidden. For example, only id 4
        // gives isJie false and selectCode 4, and the delayed task below then calls selectSong.
        if (types.size() == 1) {
            presenter.isJie = types.get(0).getId() == 3;
            llPlaneType.setVisibility(View.GONE);
            selectCode = types.get(0).getId();
        } else {
            llPlaneType.setVisibility(View.VISIBLE);
        }
        planeNoData = (PlaneNoData) savedInstanceState.getSerializable(PlaneNoData.class.getName());
        // Posted to the view's queue with a 10 ms delay, so the mode switch runs after this method
        // and the base rebuild have returned.
        planeTypeJieFragment.postDelayed(() -> {
            System.out.println("airfragment select + " + selectCode);
            // When a single pickup type already set isJie above, selectJie takes its
            // already-pickup branch and only refreshes the rows while isFrist is -1.
            if (selectCode == 3) {
                selectJie();

                // Re-runs the saved flight lookup. queryPlaneNo drops it unless both airline and
                // date pass the filter.
                if (null != planeNoData) {
                    queryPlaneNo(planeNoData);
                }
            } else {
                selectSong();

                // Restores the time text written by getBundle. An empty or missing value only
                // clears the presenter's departure time.
                String time = savedInstanceState.getString("carStartTimeTvFragment");
                if (!NiceUtil.isEmpty(time)) {
                    carStartTimeTvFragment.setText(time);
                    presenter.setDepartureTime(time);
                } else {
                    presenter.setDepartureTime("");
                }
            }
        }, 10);
        // This binding holds until the delayed task runs: selectSong rebinds the start row to the
        // location search, and selectJie from drop-off binds it to the terminal search again.
        carLocationLlFragment.setOnClickListener(terminalOnClickListenner);
        // Both the flight number and the flight date open the flight number input screen for the
        // current mode, and its result returns under REQUEST_PLANE_NO.
        ClickListener.OneClickListener listener = view -> {
            // result.
            startActivityForResult(CarPlaneNoInputActivity.launchIntent(getContext(), presenter.isJie), REQUEST_PLANE_NO);
        };
        planeNoTv.setOnClickListener(new ClickListener(listener));
        planeDateTv.setOnClickListener(new ClickListener(listener));

    }

    /**
     * true means pickup. It highlights the chosen tab, resets the other, and writes the mode to
     * three places: presenter.isJie, this.selectCode and the presenter's select code. For example,
     * false selects the drop-off tab, resets the pickup tab and stores 4 twice.
     */
    private void setSelectCode(boolean selectCode) {
        setSelect(selectCode ? planeTypeJieFragment : planeTypeSongFragment, selectCode ? taxiTabSelectJie : taxiTabSelectSong);
        setDefault(!selectCode ? planeTypeJieFragment : planeTypeSongFragment, selectCode ? taxiTabSelectSong : taxiTabSelectJie);
        this.presenter.isJie = selectCode;
        this.selectCode = selectCode ? 3 : 4;
        this.presenter.setSelectCode(selectCode ? 3 : 4);
    }

    /**
     * Opens the airport search for the current city, labelled "上车" in pickup and "下车" in drop-off.
     * The result comes back in onActivityResult under CarSearchForAirportActivityRequestCode. This
     * listener overrides onClick rather than onOneClick.
     */
    private OnMultiTypeListener terminalOnClickListenner = new OnMultiTypeListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (presenter.isJie) {
                startActivityForResult(CarSearchForAirportActivity.launch(out.getCity(), "上车").setClass(getContext(), CarSearchForAirportActivity.class), CarSearchForAirportActivityRequestCode);
            } else {
                startActivityForResult(CarSearchForAirportActivity.launch(out.getCity(), "下车").setClass(getContext(), CarSearchForAirportActivity.class), CarSearchForAirportActivityRequestCode);
            }
        }
    };
    /**
     * Set only by textPlaneNo: true while the pickup flight number is empty, false once it has
     * text. It chooses the time picker and the autoSubmit target.
     */
    private boolean isQueryPlaneNo = true;

    /**
     * Wraps the lookup in a one-item Observable. The filter lets it through only when
     * NiceUtil.hFilter accepts both airline and date, otherwise nothing is sent. The subscription
     * is bound to the lifecycle owner.
     */
    private void queryPlaneNo(PlaneNoData planeNoData) {
        Observable.just(planeNoData).filter(planeNo -> {
                    return NiceUtil.hFilter(planeNo.getAirline(), "") && NiceUtil.hFilter(planeNo.getDate(), "");
                }
        ).as(RxLifecycleUtils.bindLifecycle(getLifecycleOwner())).subscribe(o -> {
            presenter.queryPlaneNo(o);
        });
    }

    /**
     * PlaneNoData 查询航班号 数据
     */
    private PlaneNoData planeNoData;

    /**
     * Applies a stopover. In pickup its destination terminal becomes the start address, the flight
     * row is filled, the air data is stored and the map moves. In drop-off its origin terminal
     * becomes the end address. Either way an open dialog is dismissed. No query is submitted here.
     */
    private void airStopoverDTOClick(AirStopoverDTO airStopoverDTO) {
        if (presenter.isJie) {
            searchGoAddressBean = new SearchAddressBean(airStopoverDTO);
            presenter.setStartAddress(searchGoAddressBean);
            showPlaneNoData(airStopoverDTO);
            carLocationTvFragment.setText(airStopoverDTO.getDsttermname());
            presenter.setAirData(airStopoverDTO);
            out.moveToLocation(searchGoAddressBean, airStopoverDTO);
            ViewUtil.setVisibleOrGoneOfViews(View.VISIBLE, controllViews);
            // Runs after showPlaneNoData has filled planeNoTv, so it takes the non-empty branch:
            // the rows are shown and isQueryPlaneNo becomes false.
            textPlaneNo();
        } else {
            carLeavePlaceFragment.setText(airStopoverDTO.getOrgtermname());
            searchAddressBean = new SearchAddressBean(airStopoverDTO, true);
            presenter.setEndAddress(searchAddressBean);
        }
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    @Override
    public View.OnClickListener getQueryClickListener() {
        return queryListener;
    }

    /**
     * Acts only in pickup (selectCode 3). An empty flight number hides the time, date and location
     * rows, clears the time and drops the stored flight model. Any text shows them again.
     */
    private void textPlaneNo() {
        if (selectCode == 3) {
            //接机 输入框控制视图显示

            if (TextUtils.isEmpty(planeNoTv.getText())) {
                ViewUtil.setVisibleOrGoneOfViews(View.GONE, controllViews);
                carStartTimeTvFragment.setText("");
                planeNoTv.setHint("输入航班号，延误免费等待");
                carStartTimeLlFragment.setVisibility(View.GONE);
                planeDateTv.setVisibility(View.GONE);
                carLocationLlFragment.setVisibility(View.GONE);
                presenter.setTaxiFlightModel(null);
                isQueryPlaneNo = true;
            } else {
                planeNoTv.setHint("");
                ViewUtil.setVisibleOrGoneOfViews(View.VISIBLE, controllViews);
                carStartTimeLlFragment.setVisibility(View.VISIBLE);
                carLocationLlFragment.setVisibility(View.VISIBLE);
                planeDateTv.setVisibility(View.VISIBLE);
                isQueryPlaneNo = false;
            }
        }
    }

    /**
     * Returns early when the first entry is null. One stopover is applied directly with the
     * current flight model; several open a list built from the presenter's airport items.
     */
    @Override
    public void getPlaneNoDataSuccess(PlaneNoData planeNoData) {
        if (Utils.isNull(planeNoData.getContent().get(0))) return;

        if (planeNoData.getContent().size() == 1) {
            //只有一个终点就不显示弹窗了
            AirStopoverDTO airStopoverDTO = planeNoData.getContent().get(0);
            airStopoverDTO.setTaxiFlightModel(presenter.getTaxiFlightModel());
            airStopoverDTOClick(airStopoverDTO);

        } else {
            if (Utils.isNotNull(dialog) && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new CarRecyclerBottomDialog.Builder(getContext())
                    .setTitleName("选择起终点").setInfoName("(起飞城市当地时间)").setOnItemClick(new OnItemClick<AirStopoverDTO>() {
                        @Override
                        public void onSubmit(AirStopoverDTO airStopoverDTO) {
                            super.onSubmit(airStopoverDTO);
                            // A stopover picked from this list is applied without a flight model,
                            // unlike the single-result path above, which keeps the current one.
                            airStopoverDTO.setTaxiFlightModel(null);
                            airStopoverDTOClick(airStopoverDTO);
                        }
                    }).setAdapter(presenter.airportAdapter).setItems(presenter.airportItems)
                    .build();
            dialog.mIsBackGroudTransparent = true;
            dialog.showDialog();
        }
    }

    /**
     * null is ignored and an empty list only shows the "没有数据" toast. Otherwise any open dialog is
     * closed first and the flight list opens.
     */
    @Override
    public void queryFlightSuccess(ArrayList<TaxiFlightModel> taxiFlightModelArrayList) {
        if (Utils.isNull(taxiFlightModelArrayList)) return;

        if (taxiFlightModelArrayList.size() < 1) {
            Utils.toast("没有数据");
        } else {
            if (Utils.isNotNull(dialog) && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new CarNoScrollRecyclerBottomDialog.Builder(getContext())
                    .setTitleName("请选择航班").setInfoName("（选择您要导入的航班订单）").setOnItemClick(new OnItemClick() {
                        @Override
                        public void onSubmit(Object o) {
                            super.onSubmit(o);
                            // The choice arrives as a list, and only its first element is used. It
                            // becomes the stored model and starts the lookup for its departure
                            // day.
                            if (o instanceof ArrayList) {
                                ArrayList list = (ArrayList) o;
                                if (!ValueUtils.isEmpty(list)) {
                                    TaxiFlightModel taxiFlightModel = (TaxiFlightModel) list.get(0);
                                    presenter.setTaxiFlightModel(taxiFlightModel);
                                    presenter.queryPlaneNo(new PlaneNoData(taxiFlightModel.getFlightNo(), TimeUtils.dateToFormat(taxiFlightModel.getDepartDate(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd")));
                                }
                            }
                        }
                    }).setAdapter(presenter.taxiFlightModelAdapter).setItems(presenter.taxiFlightModelItems)
                    .build();
            dialog.mIsBackGroudTransparent = true;
            dialog.showDialog();
        }
    }

    @Override
    public void getTerminalSuccess(ArrayList<TerminalDTO> terminals) {
        // null is ignored and an empty list shows a toast, the same handling as
        // queryFlightSuccess. Otherwise the terminal list opens.
        if (Utils.isNull(terminals)) return;
        if (terminals.size() < 1) {
            Utils.toast("没有数据");
        } else {
            if (Utils.isNotNull(dialog) && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new RecyclerBottomDialog.Builder(getContext())
                    .setTitleName("选择机场").setAdapter(presenter.terminalAdapter).setItems(presenter.terminalItems)
                    .build();
            dialog.mIsBackGroudTransparent = true;
            dialog.showDialog();
        }
    }

    @Override
    public void refreshAddress(LocationDTO locationDTO) {
        // Forwards only in drop-off mode, because in pickup the start address comes from the
        // chosen terminal. The null check covers calls made before the presenter exists.
        if (Utils.isNotNull(presenter)) {
            if (!presenter.isJie) {
                super.refreshAddress(locationDTO);
            }
        }
    }

    @Override
    public void refreshAddress(SearchAddressBean bean) {
        if (Utils.isNotNull(presenter)) {
            if (!presenter.isJie) {
                super.refreshAddress(bean);
            }
        }
    }

    public void autoSubmit() {
        // Pickup without a flight number goes to the listener that sends nothing. Every other case
        // submits the booking and price requests. Both receive the time row text view as the
        // clicked view.
        if (isQueryPlaneNo && presenter.isJie) {
            queryPlaneNoListener.onClick(carStartTimeTvFragment);
        } else {
            queryListener.onClick(carStartTimeTvFragment);
        }
    }

    /**
     * The airport search result applies the terminal the same way as the terminal dialog listener
     * in setListener. A result for request code REQUEST_PLANE_NO, the flight number input, is applied like a
     * chosen stopover, and its flight model is kept.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CarSearchForAirportActivityRequestCode) {
            if (data != null) {
                // The terminal is read under its simple class name and used without a null check.
                TerminalDTO terminalDTO = (TerminalDTO) data.getSerializableExtra(TerminalDTO.class.getSimpleName());
                AirStopoverDTO airStopoverDTO = new AirStopoverDTO();
                if (presenter.isJie) {
                    airStopoverDTO.setDsttermlat(terminalDTO.getLat());
                    airStopoverDTO.setDsttermlng(terminalDTO.getLng());
                    airStopoverDTO.setDsttermname(terminalDTO.getTerminalName());
                    airStopoverDTO.setDsttermcode(terminalDTO.getTerminalCode());
                    carLocationTvFragment.setText(terminalDTO.getTerminalName());
                    searchGoAddressBean = new SearchAddressBean(airStopoverDTO);
                    presenter.setStartAddress(searchGoAddressBean);
                    out.moveToLocation(searchGoAddressBean);
                } else {
                    airStopoverDTO.setOrgtermlat(terminalDTO.getLat());
                    airStopoverDTO.setOrgtermlng(terminalDTO.getLng());
                    airStopoverDTO.setOrgtermname(terminalDTO.getTerminalName());
                    airStopoverDTO.setOrgtermcode(terminalDTO.getTerminalCode());
                    carLeavePlaceFragment.setText(terminalDTO.getTerminalName());
                    searchAddressBean = new SearchAddressBean(airStopoverDTO, true);
                    presenter.setEndAddress(searchAddressBean);
                }
                // Resubmits like the dialog path, but there is no dialog to dismiss here.
                autoSubmit();
            }
        } else if (requestCode == REQUEST_PLANE_NO) {
            if (null != data) {
                // Also kept in the airStopoverDTO field. The flight model is stored after
                // airStopoverDTOClick, whose textPlaneNo call only clears the model when the
                // flight number is empty.
                this.airStopoverDTO = (AirStopoverDTO) data.getSerializableExtra(AirStopoverDTO.class.getSimpleName());
                airStopoverDTOClick(airStopoverDTO);
                presenter.setTaxiFlightModel(airStopoverDTO.getTaxiFlightModel());
            }
        }
    }

    @Override
    public void reDoAir(AirStopoverDTO airStopoverDTO) {
        super.reDoAir(airStopoverDTO);
        airStopoverDTOClick(airStopoverDTO);
        presenter.setTaxiFlightModel(airStopoverDTO.getTaxiFlightModel());
    }
}
