/*
 * Drives a car-booking form for passengers, start and end address, and departure time, and writes
 * each edit into the presenter's BookBookRequest and EstimatePriceRequest. The passenger list is
 * shared with MyApplication's selectedPsgs, and address searches and the passenger picker come
 * back through onActivityResult. After the passenger list, end address, start address or time
 * changes, submit checks both requests and, if they pass, hands them to the host through
 * out.startTypeList. The host must call setOut and assign presenter before the user acts, because
 * several handlers use both fields without a null check. getBundle and fragmentReBuild save and
 * restore the requests together with selectCode and tag.
 */
package com.velratro.tmc.usecar.fragments.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velratro.tmc.MyApplication;
import com.velratro.tmc.R;
import com.velratro.tmc.base.BindsItself;
import com.velratro.tmc.base.mvp.BaseLazyFragment;
import com.velratro.tmc.base.mvp.RxLifecycleUtils;
import com.velratro.tmc.common.PassengerListNewActivity;
import com.velratro.tmc.common.dialog.SelectDateTimeDialog;
import com.velratro.tmc.common.dialog.SelectDateTimeDialogForTaxi;
import com.velratro.tmc.common.dialog.SelectDateTimeDialogModel;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.usecar.activity.CarSearchForGDActivity;
import com.velratro.tmc.usecar.bean.AirStopoverDTO;
import com.velratro.tmc.usecar.bean.BookBookRequest;
import com.velratro.tmc.usecar.bean.CarPolicy;
import com.velratro.tmc.usecar.bean.EstimatePriceRequest;
import com.velratro.tmc.usecar.bean.LocationDTO;
import com.velratro.tmc.usecar.bean.SearchAddressBean;
import com.velratro.tmc.usecar.bean.ServiceDTO;
import com.velratro.tmc.usecar.bean.TaxiOrderRoute;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.blankj.TimeUtils;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.utils.interfaces.OnMultiTypeListener;
import com.brilero.liubo.ifunction.Any;
import com.brilero.liubo.ifunction.AnyRun;
import com.brilero.liubo.ifunction.BrileroUtil;
import com.brilero.liubo.niceutil.NiceUtil;
import com.brilero.liubo.niceutil.ValueUtils;
import com.liubo.allforoneiolllkit.iolllfunction.ClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic over the presenter type so subclasses can hold a more specific BaseCarPresenter; it
 * implements the BaseCarConstast.In and BaseCarConstast.V contracts.
 */
@BindsItself
public class BaseCarFragment<P extends BaseCarPresenter> extends BaseLazyFragment
        implements BaseCarConstast.In, BaseCarConstast.V {

    /**
     * Bundle keys are the simple class names, so getBundle and fragmentReBuild must use these same
     * constants to find the saved requests again.
     */
    public static final String BUNDLE_BOOKBOOKREQUEST = BookBookRequest.class.getSimpleName();
    public static final String BUNDLE_ESTIMATEPRICEREQUEST = EstimatePriceRequest.class.getSimpleName();
    public static final int REQUEST_PLANE_NO = 36;
    /**
     * Request code for the start-address search; onActivityResult matches it under result code
     * 160.
     */
    public static final int REQUEST_GO_LOCATION = 34;
    /**
     * Request code for the passenger picker; its result is only handled when it arrives with
     * result code 10.
     */
    public static final int CAR_PSG_REQUEST = 3;
    /**
     * Request code for the end-address search, also handled under result code 160.
     */
    public static final int REQUEST_BACK_LOCATION = 35;
    public static final String BUNDLE_TYPES = "types";
    public static final String BUNDLE_TAG = "tag";
    public static final String BUNDLE_SELECTCODE= "selectCode";
    private static final String TAG = "BaseCarFragment";
    /**
     * Last start address chosen by search; the delayed runnable in onActivityResult reads this
     * field, not a local copy.
     */
    public SearchAddressBean searchGoAddressBean;
    /**
     * reBuild can replace this with the list object held in MyApplication, after which changes
     * here also change the application-wide selection.
     */
    public ArrayList<UserBean> psgs = new ArrayList<>();
    /**
     * Host callbacks, set through setOut, for city lookup, map moves, navigation and handing off
     * the finished requests.
     */
    public BaseCarConstast.Out out;
    public SearchAddressBean searchAddressBean;
    @BindView(R.id.car_home_persons_fragment)
    public TextView carHomePersonsFragment;
    @BindView(R.id.car_leave_place_fragment)
    public TextView carLeavePlaceFragment;
    @BindView(R.id.car_start_time_tv_fragment)
    public TextView carStartTimeTvFragment;
    @BindView(R.id.car_home_chailv_ll_fragment)
    public LinearLayout carHomeChailvLlFragment;
    @BindView(R.id.ll_et_fragment)
    public LinearLayout llEtFragment;
    @BindView(R.id.car_home_click_person_fragment)
    public LinearLayout carHomeClickPersonFragment;
    @BindView(R.id.car_location_tv_fragment)
    public TextView carLocationTvFragment;
    @BindView(R.id.ll_leave_place_fragment)
    public LinearLayout llLeavePlaceFragment;
    @BindView(R.id.car_my_plane_tv)
    public TextView carMyPlaneTv;
    @BindView(R.id.car_location_ll_fragment)
    public LinearLayout carLocationLlFragment;
    @BindView(R.id.car_start_time_ll_fragment)
    public LinearLayout carStartTimeLlFragment;
    @BindView(R.id.taxi_tab_select_jie)
    public CardView taxiTabSelectJie;
    @BindView(R.id.taxi_tab_select_song)
    public CardView taxiTabSelectSong;
    @BindView(R.id.plane_type_jie_fragment)
    public TextView planeTypeJieFragment;
    @BindView(R.id.plane_type_song_fragment)
    public TextView planeTypeSongFragment;
    @BindView(R.id.ll_plane_type)
    public LinearLayout llPlaneType;
    @BindView(R.id.planeDateTv)
    public TextView planeDateTv;
    @BindView(R.id.planeNoTv)
    public TextView planeNoTv;
    /**
     * Holds the two requests that every address, time and passenger edit is written into, and that
     * submit validates.
     */
    public P presenter;

    public AirStopoverDTO airStopoverDTO;
    /**
     * Cache of the last non-empty policy result, so a later tap on the policy row shows it without
     * a new request.
     */
    private ArrayList<CarPolicy> policy;
    /**
     * Kept as a field so the dialog's own onSubmit callback can dismiss it.
     */
    SelectDateTimeDialogForTaxi startTimeDialog;
    @BindView(R.id.constraintLayout)
    public ConstraintLayout constraintLayout;
    Unbinder unbinder;
    @BindView(R.id.mapTo)
    public ImageView mapTo;
    @BindView(R.id.problem_btn)
    ImageView problemBtn;
    @BindView(R.id.my_order_btn)
    ImageView myOrderBtn;
    private String mode;
    /**
     * Stores the mode and updates the policy row after 200 ms; the inner null check covers a view
     * unbound during the delay. For example, "市内用车" hides the row and any other mode shows it.
     */
    public void setCarMode(String mode) {
        this.mode = mode;
        if (carHomeChailvLlFragment != null) {
            carHomeChailvLlFragment.postDelayed(() -> {
                if (carHomeChailvLlFragment != null) {
                    carHomeChailvLlFragment.setVisibility(mode.equals("市内用车") ? View.GONE : View.VISIBLE);
                }
            }, 200);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setOut(BaseCarConstast.Out out) {
        this.out = out;
    }

    /**
     * Both branches return the same layout, so selectCode does not change which view is inflated.
     */
    @Override
    protected int setLayoutId() {
        if (selectCode == CAR_PSG_REQUEST)
            return R.layout.fragment_airport_transfer2;
        return R.layout.fragment_airport_transfer2;
    }

    private String title = "";

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Service id for this form; fragmentReBuild writes it into both requests and the route, and
     * getBundle saves it.
     */
    public int selectCode = 0;

    public int getSelectCode() {
        return selectCode;
    }

    /**
     * Saved and restored alongside selectCode, and returned by getTags.
     */
    public int tag = 0;

    public int getTags() {
        return tag;
    }


    @Override
    protected void initView() {
        super.initView();
        // The plane-type row starts hidden when the view is set up.
        llPlaneType.setVisibility(View.GONE);
    }

    /**
     * Asks for a policy only when there is at least one passenger; the answer arrives through
     * getcarPolicySuccess.
     */
    private void getPolicy() {
        if (psgs != null && !psgs.isEmpty())
            presenter.getCarPolicy(psgs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void setListener() {
        super.setListener();
        myOrderBtn.setOnClickListener(new ClickListener(view -> {
            AnyRun.ins(out).whenNotNull(BaseCarConstast.Out::startMyOrder);
        }));
        problemBtn.setOnClickListener(new ClickListener(view -> {
            AnyRun.ins(out).whenNotNull(BaseCarConstast.Out::startProblem);
        }));
        // With no cached policy, a fetch is started, and isShow is set only if the fetch will
        // actually run (passengers exist), so the answer is shown on arrival. With a cached
        // policy, it is shown at once.
        carHomeChailvLlFragment.setOnClickListener(new ClickListener(view -> {
            if (policy == null || policy.isEmpty()) {
                isShow = psgs != null && !psgs.isEmpty();
                getPolicy();
            } else {
                isShow = true;
                getcarPolicySuccess(policy);
            }
        }));
        mapTo.setOnClickListener(new ClickListener(view -> {
            if (out != null) {
                out.moveToUserLocation();
            }
        }));
        // The picker receives the current list so it can preselect it.
        carHomePersonsFragment.setOnClickListener(view -> selectPsgs(psgs));
        carLocationLlFragment.setOnClickListener(locationStartOnclickListener);
        llLeavePlaceFragment.setOnClickListener(locationEndOnclickListener);
        // The keyboard is hidden first so it does not cover the date-time dialog.
        carStartTimeLlFragment.setOnClickListener(view -> {
            //隐藏软键盘
            if (((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {
                if (getActivity().getCurrentFocus() != null)
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
            }
            SelectDateTimeDialogModel model = SelectDateTimeDialog.getDefaultModel();
            System.out.println("frontierTimeHFilterForMins" + System.currentTimeMillis() + SelectDateTimeDialog.getLongForMins(36));
            System.out.println("frontierTimeHFilterForMins" + TimeUtils.longToString(System.currentTimeMillis() + SelectDateTimeDialog.getLongForMins(36), "HH:mm"));
            // The earliest selectable time is now plus SelectDateTimeDialog.getLongForMins(36).
            model.setStartTime(System.currentTimeMillis() + SelectDateTimeDialog.getLongForMins(36));
            // Minute filter: values below 60 pass when they are 0 or a multiple of ten, so 0, 10 …
            // 50 are offered, 15 is rejected and 60 or more is rejected.
            model.setRole(SelectDateTimeDialogModel.DateTimeType.MIN, (val) -> {
                if (val < 60) {
                    if (val == 0) {
                        return true;
                    } else
                        return val % 10 == 0;//间隔十分钟
                }
                return false;
            });
            startTimeDialog = new SelectDateTimeDialogForTaxi.Builder<>(getContext())
                    .setTitleName("选择上车时间")
                    .setInfoName("(当地时间)")
                    .setOnItemClick(new OnItemClick<String>() {
                        // The order matters: the text is shown, the presenter's departure time is
                        // updated, submit then checks the updated requests, and finally the dialog
                        // closes.
                        @Override
                        public void onSubmit(String s) {
                            super.onSubmit(s);
                            carStartTimeTvFragment.setText(s);
                            presenter.setDepartureTime(s);
                            submit(presenter.bookBookRequest, presenter.estimatePriceRequest);
                            startTimeDialog.dismiss();
                        }
                    })
                    .setModel(model)
                    .build();
            // The dialog opens preset to whatever time is currently displayed.
            startTimeDialog.showDialog(carStartTimeTvFragment.getText().toString());
        });

        // Clears any click listener on this container.
        llEtFragment.setOnClickListener(null);
    }

    /**
     * Opens the address search for the host's current city, with the name and code taken from
     * out.getCity(); CARPOINTGO marks it as a start-point search, and the result returns under
     * REQUEST_GO_LOCATION.
     */
    public OnMultiTypeListener locationStartOnclickListener = new OnMultiTypeListener() {
        @Override
        public void onOneClick(View v) {
            super.onOneClick(v);
            Intent intent = new Intent(getActivity(), CarSearchForGDActivity.class);
            intent.putExtra("cityname", out.getCity().getName());
            intent.putExtra("code", out.getCity().getCode());
            intent.putExtra("carPoint", CarSearchForGDActivity.CARPOINTGO);
            startActivityForResult(intent, REQUEST_GO_LOCATION);
        }
    };
    //选终点
    public OnMultiTypeListener locationEndOnclickListener = new OnMultiTypeListener() {

        @Override
        public void onOneClick(View v) {
            super.onOneClick(v);
            Intent intent = new Intent(getActivity(), CarSearchForGDActivity.class);
            intent.putExtra("cityname", out.getCity().getName());
            intent.putExtra("code", out.getCity().getCode());
            intent.putExtra("carPoint", CarSearchForGDActivity.CARPOINTBACK);
            startActivityForResult(intent, REQUEST_BACK_LOCATION);
        }
    };

    @Override
    public Bundle getBundle() {
        System.out.println("selectCode " + selectCode + "TAG " + tag);
        return Any.ins(getArguments())
                .whenNull(Bundle::new)
                .whenNotNull(bundle -> {
                    bundle.putInt(BUNDLE_TAG, tag);
                    bundle.putInt(BUNDLE_SELECTCODE, selectCode);
                    Any.ins(presenter)
                            .whenNotNull(presenter -> {
                                bundle.putSerializable(BaseCarFragment.BUNDLE_BOOKBOOKREQUEST, presenter.bookBookRequest);
                                bundle.putSerializable(BaseCarFragment.BUNDLE_ESTIMATEPRICEREQUEST, presenter.estimatePriceRequest);
                                return presenter;
                            });
                    return bundle;
                }).it;
    }

    @Override
    protected void fragmentReBuild(Bundle savedInstanceState) {
        super.fragmentReBuild(savedInstanceState);
        if (presenter != null) {
            presenter.estimatePriceRequest = Any.ins((EstimatePriceRequest) savedInstanceState.getSerializable(BUNDLE_ESTIMATEPRICEREQUEST))
                    .whenNull(EstimatePriceRequest::new).it;
            presenter.bookBookRequest = Any.ins((BookBookRequest) savedInstanceState.getSerializable(BUNDLE_BOOKBOOKREQUEST))
                    .whenNull(BookBookRequest::new).it;
            selectCode = savedInstanceState.getInt(BUNDLE_SELECTCODE);
            tag = savedInstanceState.getInt(BUNDLE_TAG);
            System.out.println(" re selectCode " + selectCode + "TAG " + tag);
            presenter.bookBookRequest.setServiceId(selectCode);
            presenter.bookBookRequest.getRoute().setServiceId(selectCode);
            presenter.estimatePriceRequest.setServiceId(selectCode);
            // Passengers are taken from the application-wide selection, not from the saved bundle.
            reBuild(MyApplication.getApplication().selectedPsgs);
            reBuild(presenter.bookBookRequest.getRoute());
        }
    }

    private void reBuild(TaxiOrderRoute route) {
    }

    /**
     * Adopts the application's list (cast to ArrayList). If it is null, a new list is used; if it
     * is empty, the logged-in user is added, so the form keeps at least one passenger.
     * updateSelectedPsgs then shows the names, stores the list back and requests the policy.
     */
    private void reBuild(List<UserBean> psgs) {
        this.psgs = (ArrayList<UserBean>) psgs;
        if (this.psgs == null) {
            this.psgs = new ArrayList<>();
        }
        if (this.psgs.isEmpty()) {
            this.psgs.add(DataManager.getUser());
        }
        updateSelectedPsgs(this.psgs);
    }

    /**
     * A null location is ignored. Otherwise the POI name is shown and, if a presenter exists,
     * becomes the start address.
     */
    public void refreshAddress(LocationDTO locationDto) {//定位返回来更新地址
        AnyRun.ins(locationDto)
                .whenNotNull(locationDtox -> {
                    carLocationTvFragment.setText(locationDtox.getPoiName());
                    if (presenter != null) {
                        presenter.setStartAddress(new SearchAddressBean(locationDtox));
                    }
                });
    }

    /**
     * Reloads passengers before applying the searched start address. Unlike the search result in
     * onActivityResult, this path does not call submit.
     */
    public void refreshAddress(SearchAddressBean ocationDto) { //用地址搜索刷新
        reBuild(MyApplication.getApplication().selectedPsgs);
        carLocationTvFragment.setText(ocationDto.getTitle());
        if (presenter != null) {
            presenter.setStartAddress(ocationDto);
        }
    }

    /**
     * Shows the application-wide passenger selection as soon as the host activity exists.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateSelectedPsgs((ArrayList<UserBean>) MyApplication.getApplication().selectedPsgs);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled screen, changes nothing.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case 10://多人返回
                if (requestCode == CAR_PSG_REQUEST) {
                    // The list is refilled in place so every holder of the same object sees the
                    // new passengers. An empty pick falls back to the logged-in user, then the
                    // requests are resubmitted and the host reloads services.
                    List<UserBean> list = (ArrayList<UserBean>) data.getSerializableExtra("psgs");
                    psgs.clear();
                    psgs.addAll(list);
                    if (psgs.size() == 0) {
                        psgs.add(DataManager.getUser());
                    }
                    updateSelectedPsgs(psgs);
                    submit(presenter.bookBookRequest, presenter.estimatePriceRequest);
                    out.getService();
                }
                break;

            case 160://搜索返回
                switch (requestCode) {
                    case REQUEST_BACK_LOCATION://end
                        // If no address comes back, a toast is shown and submit is skipped, so the
                        // previous end address stays.
                        searchAddressBean = (SearchAddressBean) data.getSerializableExtra("searchWhere");
                        if (searchAddressBean != null) {
                            carLeavePlaceFragment.setText(searchAddressBean.getTitle());
                            presenter.setEndAddress(searchAddressBean);
                        } else {
                            Utils.toast("DEBUG searchAddressBean == null");
                            return;
                        }
                        submit(presenter.bookBookRequest, presenter.estimatePriceRequest);
                        break;
                    case REQUEST_GO_LOCATION://start
                        searchGoAddressBean = (SearchAddressBean) data.getSerializableExtra("searchWhere");
                        if (searchGoAddressBean != null) {
                            // The start text and presenter update run after 500 ms, and submit
                            // follows inside the same runnable so it sees the new start. The map
                            // move below runs at once.
                            carLocationTvFragment.postDelayed(() -> {
                                if (carLocationTvFragment != null) {
                                    carLocationTvFragment.setText(searchGoAddressBean.getTitle());
                                }
                                presenter.setStartAddress(searchGoAddressBean);
                                submit(presenter.bookBookRequest, presenter.estimatePriceRequest);
                            }, 500);
                            out.moveToLocation(searchGoAddressBean);

                        } else {
                            Utils.toast("DEBUG searchGoAddressBean == null");
                            return;
                        }

                        break;
                }
                break;
        }
    }

    /**
     * Joins names with "、" and removes the trailing separator, so [A, B] becomes "A、B、" and then
     * "A、B"; an empty list shows "". The list is then stored application-wide (a null one too) and
     * a policy fetch follows.
     */
    private void updateSelectedPsgs(ArrayList<UserBean> selectedPsgs) {
        if (selectedPsgs != null) {
            StringBuilder psgs = new StringBuilder();
            for (int i = 0; i < selectedPsgs.size(); i++) {
                psgs.append(selectedPsgs.get(i).getName());
                psgs.append("、");
            }
            if (psgs.toString().endsWith("、")) {
                psgs.deleteCharAt(psgs.length() - 1);
            }
            carHomePersonsFragment.setText(psgs.toString());
        }
        MyApplication.getApplication().selectedPsgs = selectedPsgs;
        getPolicy();
    }

    /**
     * 选择出行人
     */
    private void selectPsgs(ArrayList<UserBean> commonPsgsLists) {
        // The picker opens only when the stored user's getIfallowbook is non-zero. It gets the
        // current list, nums 4 and from "taxi", and its answer returns under CAR_PSG_REQUEST.
        if (SpUtil.getObject(Utils.getContext(), UserBean.class).getIfallowbook() != 0) {

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("commonPsgsLists", commonPsgsLists);
            bundle.putInt("nums", 4);
            bundle.putString("from", "taxi");
            intent.setClass(getContext(), PassengerListNewActivity.class);
            intent.putExtra("bundle", bundle);
            startActivityForResult(intent, CAR_PSG_REQUEST);
        }
    }


    @SuppressLint("CheckResult")
    public void submit(BookBookRequest BD, EstimatePriceRequest EP) {
        Log.i(TAG, "submit: " + BD + EP);
        presenter.estimatePriceRequest.setLevel(DataManager.getUser().getZhiwei());
        MyApplication.getApplication().selectedPsgs = psgs;
        presenter.estimatePriceRequest.setCityCode(out.getCity().getCode());
        NiceUtil.just(BD, EP)
                .filter(this::checkBookBookRequest)
                .filter(this::checkEstimatePriceRequest)
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(
                        this::submitOrder,
                        (e) -> {
                            Utils.toast("发生异常！");
                            Log.e(TAG, "submit: " + e.getMessage());
                        });
    }

    /**
     * Checks a JSON copy of the price request as EstimatePriceRequestX. The checks are joined with
     * &&, so evaluation stops at the first false one. The air-code, arrival-code and flight-time
     * conditions can only be true for service id 3, and the departure-time condition only when the
     * service id is not 1.
     */
    private boolean checkEstimatePriceRequest(NiceUtil.IOZip<BookBookRequest, EstimatePriceRequest> BEzip) {
        return BrileroUtil.runR(Utils.convertByJson(
                BEzip.t2, EstimatePriceRequest.EstimatePriceRequestX.class)
                , x -> NiceUtil.hFilter(x.getServiceId(), "")
                        && NiceUtil.hFilter(x.getServiceId() == 3 && ValueUtils.isEmpty(x.getAirCode()), "")
                        && NiceUtil.hFilter(x.getServiceId() == 3 && ValueUtils.isEmpty(x.getArrAirCode()), "")
                        && NiceUtil.hFilter(x.getSlat(), "")
                        && NiceUtil.hFilter(x.getSlng(), "")
                        && NiceUtil.hFilter(x.getElat(), "")
                        && NiceUtil.hFilter(x.getElng(), "")
                        && NiceUtil.hFilter(x.getServiceId() != 1 && x.dateFormatResultGetDepartureTime(), "")
                        && NiceUtil.hFilter(x.getServiceId() == 3 && ValueUtils.isEmpty(x.getFlightArrTime()), "")
                        && NiceUtil.hFilter(x.getCityCode(), ""));
    }

    /**
     * Checks a JSON copy of the booking request and then its route. The route checks cover both
     * coordinates and both addresses, and add airport, flight-date and delay conditions that can
     * only be true for service id 3.
     */
    private boolean checkBookBookRequest(NiceUtil.IOZip<BookBookRequest, EstimatePriceRequest> BEzip) {
        return BrileroUtil.runR(Utils.convertByJson(
                BEzip.t1, BookBookRequest.BookBookRequestX.class)
                , x -> NiceUtil.hFilter(x.getServiceId(), "")
                        && BrileroUtil.runR(x.getRoute(), x1 -> NiceUtil.hFilter(x1.getServiceId(), "")
                        && NiceUtil.hFilter(x1.getServiceId() == 3 && ValueUtils.isEmpty(x1.getArrAirCode()), "")
                        && NiceUtil.hFilter(x1.getServiceId() == 3 && ValueUtils.isEmpty(x1.getAirCode()), "")
                        && NiceUtil.hFilter(x1.getDepartAddress(), "")
                        && NiceUtil.hFilter(x1.getDepartSlng(), "")
                        && NiceUtil.hFilter(x1.getDepartSlat(), "")
                        && NiceUtil.hFilter(x1.getArriveSlat(), "")
                        && NiceUtil.hFilter(x1.getArriveSlng(), "")
                        && NiceUtil.hFilter(x1.getArriveAddress(), "")
                        && NiceUtil.hFilter(x1.getServiceId() != 1 && x1.dateFormatResultGetDepartureTime(), "")
                        && NiceUtil.hFilter(x1.getServiceId() == 3 && x1.dateFormatResultGetFlightDate(), "")
                        && NiceUtil.hFilter(x1.getServiceId() == 3 && ValueUtils.isEmpty(x1.getFlightDelayTime()), "")
                )
        );
    }

    /**
     * Hands both requests to the host and records that a submission went through, which
     * clearEndAddress later relies on.
     */
    private void submitOrder(NiceUtil.IOZip<BookBookRequest, EstimatePriceRequest> BEzip) {
        Log.i(TAG, "submitOrder: ");
        out.startTypeList(BEzip);
        isResult = true;
    }

    /**
     * Returns null, so this class supplies no query click listener.
     */
    public View.OnClickListener getQueryClickListener() {
        return null;
    }

    /**
     * Set when a policy fetch is started from a tap, and cleared once a result arrives, so a
     * background fetch (for example after a passenger change) does not pop up the policy.
     */
    private boolean isShow = false;

    @Override
    public void getcarPolicySuccess(ArrayList<CarPolicy> listBeanlists) {
        carHomeChailvLlFragment.setVisibility("市内用车".equals(mode) || listBeanlists == null || listBeanlists.isEmpty() ? View.GONE : View.VISIBLE);
        if (listBeanlists != null && listBeanlists.size() > 0) {
            policy = listBeanlists;
            if (isShow) {
                AnyRun.ins(out)
                        .whenNotNull(outx ->
                                outx.showTravelPolicy(listBeanlists));
                isShow = false;
            }
        } else {
            isShow = false;
        }
    }

    /**
     * Rebuilds the ids in the same order as the given services; getName depends on this order
     * matching the list it is later given.
     */
    public ArrayList<Integer> initSupportTypes(ArrayList<ServiceDTO> services) {
        supportTypes.clear();
        for (ServiceDTO service : services) {
            supportTypes.add(service.getId());
        }
        return supportTypes;
    }

    public ArrayList<Integer> supportTypes = new ArrayList<>();

    public ArrayList<Integer> getSupportTypes() {
        return supportTypes;
    }

    /**
     * Selected style: dark text and a visible card.
     */
    public static void setSelect(TextView textView, CardView cardView) {
        if (textView != null) {
            textView.setTextColor(Color.parseColor("#383F4F"));
        }
        if (cardView != null) {
            cardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Default style: light text, and the card is INVISIBLE rather than GONE, so the tab keeps its
     * space.
     */
    public static void setDefault(TextView textView, CardView cardView) {
        if (textView != null) {
            textView.setTextColor(Color.parseColor("#ADB7C9"));
        }
        if (cardView != null) {
            cardView.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views after the base class inflates the layout; the unbinder is kept for
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void reDoAir(AirStopoverDTO airStopoverDTO) {

    }

    /**
     * Acts only after a submit reached the host; it then resets the end address to an empty bean,
     * clears its text and disarms the flag.
     */
    public void clearEndAddress() {
        if (isResult) {
            presenter.setEndAddress(new SearchAddressBean(""));
            carLeavePlaceFragment.setText("");
            isResult = false;
        }
    }

    /**
     * Looks up id in supportTypes and uses that position in serviceS. With supportTypes [1, 3] and
     * id 3, the index is 1, so a one-element serviceS gives "". An unknown id or a null entry also
     * gives "".
     */
    public String getName(ArrayList<ServiceDTO> serviceS, int id) {
        int index = getSupportTypes().indexOf(id);
        if (index == -1) return "";
        if (index > serviceS.size() - 1) return "";
        ServiceDTO service = serviceS.get(index);
        if (service == null) return "";
        return service.getName();
    }

    /**
     * Set by submitOrder and cleared by clearEndAddress.
     */
    private boolean isResult = false;

}
