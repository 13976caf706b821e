/*
 * Collects a business-trip application (dates, travellers, departure and destination cities,
 * reason, budget, optional plane, train and hotel rows and optional certificate images) and posts
 * it through RetrofitUtil.submitChuChaiApply. setViews reads stored switches, builds the route and
 * traveller lists and calls getPolicy, which decides whether approval is needed; if it is,
 * getPolicyApprove loads the approval levels into an expandable list. Pickers open with
 * startActivityForResult, and onActivityResult branches first on the result code and then on the
 * request code to update the lists in place. The submit click validates fields in a fixed order,
 * runs getTravels and then uploadImageStart, which either submits at once or uploads images one at
 * a time through uploadImage and copysRemove before calling submit.
 */
package com.velratro.tmc.personalcenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.MyApplication;
import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.BindsItself;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.base.mvp.RxLifecycleUtils;
import com.velratro.tmc.common.ChuchaiCityListActivity;
import com.velratro.tmc.common.ChuchaiHotelNewCityListActivity;
import com.velratro.tmc.common.CldActivity;
import com.velratro.tmc.common.CommonCenterActivity;
import com.velratro.tmc.common.EditEmployeeInfoActivity;
import com.velratro.tmc.common.PassengerListNewActivity;
import com.velratro.tmc.common.component.nine_pic.BigPicActivity;
import com.velratro.tmc.common.component.nine_pic.ImageLoadBean;
import com.velratro.tmc.common.component.nine_pic.NinePicModel;
import com.velratro.tmc.common.component.nine_pic.UploadPath;
import com.velratro.tmc.common.component.nine_pic.WxNinePicFragment;
import com.velratro.tmc.hotel.adapter.HotelBookPsgAdapter;
import com.velratro.tmc.hotel.bean.HotelNewCityBean;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.net.bean.ImgLoad;
import com.velratro.tmc.personalcenter.adapter.ApplyAddHotelRvAdapter;
import com.velratro.tmc.personalcenter.adapter.ApplyAddPlaneRvAdapter;
import com.velratro.tmc.personalcenter.adapter.ApplyAddTrainRvAdapter;
import com.velratro.tmc.personalcenter.adapter.ChoseApproveLevelNewAdapter;
import com.velratro.tmc.personalcenter.bean.OrderEmpEvent;
import com.velratro.tmc.personalcenter.bean.trip.CrmAppform;
import com.velratro.tmc.personalcenter.bean.trip.CrmAppformEmployee;
import com.velratro.tmc.personalcenter.bean.trip.CrmAppformHotel;
import com.velratro.tmc.personalcenter.bean.trip.CrmAppformTravel;
import com.velratro.tmc.train.bean.ApproveLevelBean;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AdminViewRuleUtil;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.DialogUtil;
import com.velratro.tmc.utils.OnMultiTypeListener;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.SPUtils;
import com.velratro.tmc.utils.SoftHideKeyBoardUtil;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.TimeUtils;
import com.velratro.tmc.utils.ToastUtils;
import com.velratro.tmc.views.MyExpandableListView;
import com.velratro.tmc.views.MyListView;
import com.velratro.tmc.views.dialog.ConfirmThreeDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilero.liubo.niceutil.NiceUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click listener for the area pickers, the traveller picker and the route add
 * buttons. It is also the approval adapter's check listener, so a tapped level becomes the chosen
 * approveId.
 */
@BindsItself
public class ApplyChuChaiSubmitActivity extends BaseActivity implements View.OnClickListener, ChoseApproveLevelNewAdapter.OnCheckedClickListener {
    private static final String TAG = "ApplyChuChaiSubmitActiv";
    /**
     * Looked up with findViewById in iniViews rather than bound, so these are null until iniViews
     * runs. The getPolicy callbacks use them, which is why setViews calls iniViews before
     * getChuChaiApprove.
     */
    private MyExpandableListView expandableListView;
    private LinearLayout llApproveLayout;
    /**
     * Rebuilt on every successful approval-rule load and null before the first one; onCheckedClick
     * and the group-expand listener both check for null.
     */
    private ChoseApproveLevelNewAdapter approveNewAdapter;
    @BindView(R.id.apply_trip_route_plane_rv)
    RecyclerView planeRouteRv;
    @BindView(R.id.apply_trip_route_train_rv)
    RecyclerView trainRouteRv;
    @BindView(R.id.apply_trip_route_hotel_rv)
    RecyclerView hotelRouteRv;

    /**
     * Each adapter wraps the matching list field below and is created in setBaseDatas.
     * initListeners then attaches the row click handlers, so setBaseDatas must run first.
     */
    private ApplyAddPlaneRvAdapter planeRouteAdapter;
    private ApplyAddTrainRvAdapter trainRouteAdapter;
    private ApplyAddHotelRvAdapter hotelRouteAdapter;

    /**
     * Used as hints, with the bracketed part shrunk by a span in iniViews; changing the text also
     * moves the span range of 3 to 13.
     */
    public static final String START_AREA_DESC = "出发地（可多选，最多五个）";
    public static final String END_AREA_DESC = "目的地（可多选，最多五个）";

    /**
     * Last answer from the project and cost-center pickers (result codes 19 and 20); the two
     * Position fields say which traveller in personList receives it.
     */
    private String projectId;
    private String projectName;
    private String costCenterId;
    private String costCenterName;
    private int projectPosition;
    private int costPosition;//所属的成本中心
    /**
     * Last range returned by the hotel date picker, written to the hotel row at the returned
     * position.
     */
    private String hotelStartTime;
    private String hotelEndTime;
    private boolean isShowPlaneRoute;//是否显示飞机行程
    private boolean isShowTrainRoute;//是否显示火车行程
    private boolean isShowHotelRoute;//是否显示酒店行程
    private boolean isRouteNeed;//是否必须填写行程

    @BindView(R.id.et_chuchai_reason)
    EditText etReason;
    @BindView(R.id.apply_trip_route_plane_ll)
    LinearLayout planeRouteLayout;
    @BindView(R.id.apply_trip_route_train_ll)
    LinearLayout trainRouteLayout;
    @BindView(R.id.apply_trip_route_hotel_ll)
    LinearLayout hotelRouteLayout;
    @BindView(R.id.trip_route_total_ll)
    LinearLayout routeTotalLayout;

    @BindView(R.id.trip_plane_route_add)
    ImageView ivPlaneRouteAdd;
    @BindView(R.id.trip_train_route_add)
    ImageView ivTrainRouteAdd;
    @BindView(R.id.trip_hotel_route_add)
    ImageView ivHotelRouteAdd;

    @BindView(R.id.apply_trip_start_area_tv)
    TextView tvFromArea;
    @BindView(R.id.apply_trip_end_area_tv)
    TextView tvToArea;
    @BindView(R.id.apply_trip_add_psg_iv)
    ImageView tvAddTripPerson;
    @BindView(R.id.apply_trip_psg_listview)
    MyListView tripPsgListView;
    @BindView(R.id.submit_chuchai_apply)
    LinearLayout llSubmitChuChaiApply;
    @BindView(R.id.et_money)
    EditText etMoney;//预算费用
    @BindView(R.id.ll_yusuan)
    LinearLayout llYusuan;
    @BindView(R.id.et_chuchai_beizhu)
    EditText etBeiZhu;//备注
    @BindView(R.id.apply_trip_start_date_input_layout)
    TextInputLayout startDateInpute;
    @BindView(R.id.apply_trip_end_date_input_layout)
    TextInputLayout endDateInpute;

    /**
     * The inner edit texts of the two TextInputLayouts; their text, not startTime and endTime,
     * decides whether a date counts as picked.
     */
    private EditText etStartDateInput;
    private EditText etEndDateInput;

    /**
     * Today's date, sent as the preselected day to both trip-date pickers.
     */
    private String date = TimeUtils.getToday();
    /**
     * Trip dates as returned by the calendar, in the form TimeUtils.getDateFormatToLong parses;
     * null until picked.
     */
    private String startTime;
    private String endTime;

    /**
     * Signed difference of the last end-date pick, used only to reject an end before the start.
     */
    private int totalTime;

    /**
     * Route rows edited in place by the adapters and by onActivityResult. The same list objects
     * are handed to the adapters and later to the submitted model.
     */
    private List<CrmAppformTravel> planeRouteLists;
    private List<CrmAppformTravel> trainRouteLists;
    private List<CrmAppformHotel> hotelRouteLists;
    /**
     * Reused by getPsgDatas, which clears and refills it at each submit.
     */
    private List<CrmAppformEmployee> psgLists;
    /**
     * Logged-in user read in setViews; its company, id, name and department become the applicant
     * fields of the submitted form.
     */
    private UserBean userBean;
    /**
     * Set to null after a failed or empty approval-rule fetch; the submit check and submit treat
     * null and empty alike as having no rules.
     */
    private List<ApproveLevelBean> approveLevelList;
    private HotelBookPsgAdapter tripPsgAdapter;
    /**
     * Travellers shown in the list. It starts with the logged-in user and is refilled as a whole
     * by setPsgList when the passenger picker returns.
     */
    private List<UserBean> personList;
    /**
     * Destination and departure cities picked in the multi-choice lists (request codes 51 and 66);
     * the route city pickers are handed these lists.
     */
    private ArrayList<HotelNewCityBean.CityListBean> cityName;
    private ArrayList<HotelNewCityBean.CityListBean> fromCityName;
    private ArrayList<String> userIds = new ArrayList<>();
    private ArrayList<String> deptIds = new ArrayList<>();
    private String fromCityCode = "";
    private String toCityCode = "";
    private String fromTrainCityCode = "";
    private String toTrainCityCode = "";
    /**
     * Id of the checked approval level; set to the first level on load and changed by
     * onCheckedClick.
     */
    private int approveId;
    private String startCityAirName;
    private String startCityAirCode;
    private String endCityAirName;
    private String endCityAirCode;
    private String startCityTrainName;
    private String startCityTrainCode;
    private String endCityTrainName;
    private String endCityTrainCode;
    /**
     * Indexes of checked approval levels, filled during the submit check; an empty map blocks
     * submission.
     */
    private Map<Integer, Boolean> approveFlagMap = new HashMap<>();
    /**
     * Certificate mode from the stored APPLY_UPLOD_CERTIFICATE setting: 1 shows a required upload,
     * 3 an optional one, and other values hide it.
     */
    private String uploadControll = "2";
    /**
     * Created only when uploadControll is 1 or 3; the upload paths that touch it are reached only
     * in those modes.
     */
    private WxNinePicFragment<ImageLoadBean> ninePicFragment;
    /**
     * Labels passed to the calendar for the check-in and check-out ends of a hotel range.
     */
    private String FIRSTTAG = "入住";
    private String SECONDTAG = "离店";
    /**
     * Set by the getPolicy response; when true, submission needs loaded approval levels with at
     * least one checked.
     */
    private boolean isMustApprove = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_chu_chai_submit;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Views must be bound before setViews uses them. Registering here pairs with the
        // unregister in onDestroy and lets onRefreshUpdateEmpEvent receive traveller edits.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setViews() {
        userBean = SpUtil.getObject(this, UserBean.class);
        // Hidden first; iniViews shows it again for modes 1 and 3.
        findViewById(R.id.ll_certificate).setVisibility(View.GONE);
        // Read before iniViews, because iniViews ends by choosing from this value whether to show
        // the certificate uploader.
        uploadControll = (String) SPUtils.get(ApplyChuChaiSubmitActivity.this, "APPLY_UPLOD_CERTIFICATE", "2");
        iniViews();
        setBaseDatas();
        SpUtil.getObject(this, UserBean.class).getName();
        initListeners();
        // Starts the policy request for the initial traveller list, which holds only the logged-in
        // user.
        getChuChaiApprove();

        // Each switch is on only when its stored value is the string 1; a missing key defaults to
        // an empty string and turns it off.
        isRouteNeed = SPUtils.get(ApplyChuChaiSubmitActivity.this, "bookroute", "").equals("1");
        isShowPlaneRoute = SPUtils.get(ApplyChuChaiSubmitActivity.this, "showair", "").equals("1");
        isShowTrainRoute = SPUtils.get(ApplyChuChaiSubmitActivity.this, "showtrain", "").equals("1");
        isShowHotelRoute = SPUtils.get(ApplyChuChaiSubmitActivity.this, "showhotel", "").equals("1");

        planeRouteLayout.setVisibility(isShowPlaneRoute ? View.VISIBLE : View.GONE);
        trainRouteLayout.setVisibility(isShowTrainRoute ? View.VISIBLE : View.GONE);
        hotelRouteLayout.setVisibility(isShowHotelRoute ? View.VISIBLE : View.GONE);
        // The budget row hides only for the stored value 2. For 1 the submit check also requires a
        // budget, and for other values the field shows but is optional.
        llYusuan.setVisibility(SPUtils.get(ApplyChuChaiSubmitActivity.this, "showyusuan", "").equals("2") ? View.GONE : View.VISIBLE);
        // With all three route kinds off, the whole route section is removed.
        if (!isShowPlaneRoute && !isShowTrainRoute && !isShowHotelRoute) {
            routeTotalLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the three empty route lists with their adapters and the traveller list seeded with
     * the current user, then wires the traveller row callbacks to the cost, project and employee
     * editors.
     */
    private void setBaseDatas() {
        planeRouteLists = new ArrayList<>();
        planeRouteAdapter = new ApplyAddPlaneRvAdapter(ApplyChuChaiSubmitActivity.this, planeRouteLists);
        planeRouteRv.setLayoutManager(new LinearLayoutManager(ApplyChuChaiSubmitActivity.this));
        planeRouteRv.setAdapter(planeRouteAdapter);

        trainRouteLists = new ArrayList<>();
        trainRouteAdapter = new ApplyAddTrainRvAdapter(ApplyChuChaiSubmitActivity.this, trainRouteLists);
        trainRouteRv.setLayoutManager(new LinearLayoutManager(ApplyChuChaiSubmitActivity.this));
        trainRouteRv.setAdapter(trainRouteAdapter);

        hotelRouteLists = new ArrayList<>();
        hotelRouteAdapter = new ApplyAddHotelRvAdapter(ApplyChuChaiSubmitActivity.this, hotelRouteLists);
        hotelRouteRv.setLayoutManager(new LinearLayoutManager(ApplyChuChaiSubmitActivity.this));
        hotelRouteRv.setAdapter(hotelRouteAdapter);

        approveLevelList = new ArrayList<>();
        psgLists = new ArrayList<>();
        personList = new ArrayList<>();
        // The applicant is the first traveller by default.
        personList.add(SpUtil.getObject(ApplyChuChaiSubmitActivity.this, UserBean.class));
        tripPsgAdapter = new HotelBookPsgAdapter(ApplyChuChaiSubmitActivity.this, personList);
        tripPsgAdapter.setListener(new HotelBookPsgAdapter.OnPsgClickListener() {
            // Removing a traveller can change which approval policy applies, so the policy is
            // fetched again.
            @Override
            public void onPsgDelClick() {
                getChuChaiApprove();
            }

            // Opens the cost-center picker for that traveller. The position travels in the intent
            // and returns with result code 20, so onActivityResult knows whose cost center to set.
            @Override
            public void onCostCenterClick(int position) {
                if (personList.get(position) != null) {
                    UserBean bean = personList.get(position);
                    Intent intent = new Intent(ApplyChuChaiSubmitActivity.this, CommonCenterActivity.class);
                    intent.putExtra("selectUser", bean);
                    intent.putExtra("departmentid", "" + bean.getDeptid());
                    intent.putExtra("employeeid", "" + bean.getId());
                    intent.putExtra("type", "cost");
                    intent.putExtra("costPosition", position);
                    startActivityForResult(intent, 1);
                }
            }

            @Override
            public void onProjectCenterClick(int position) {

                if (personList.get(position) != null) {
                    Intent intent = new Intent(ApplyChuChaiSubmitActivity.this, CommonCenterActivity.class);
                    intent.putExtra("selectUser", personList.get(position));
                    intent.putExtra("departmentid", "" + personList.get(position).getDeptid());
                    intent.putExtra("employeeid", "" + personList.get(position).getId());
                    intent.putExtra("type", "project");
                    intent.putExtra("projectPosition", position);
                    startActivityForResult(intent, 2);
                }
            }

            @Override
            public void onTotalItemClick(int position) {
                if (personList.get(position) == null) return;
                Intent intent = new Intent(ApplyChuChaiSubmitActivity.this, EditEmployeeInfoActivity.class);
                intent.putExtra("bean", personList.get(position));
                intent.putExtra("bookFlag", true);
                startActivity(intent);
            }
        });
        tripPsgListView.setAdapter(tripPsgAdapter);
    }


    //完成编辑后刷新
    @Subscribe
    public void onRefreshUpdateEmpEvent(OrderEmpEvent event) {
        // oldInfo holds the traveller id from before the edit as decimal text, since it is parsed
        // and compared with each id in personList.
        UserBean info = event.getInfo();
        String oldInfo = event.getOldInfo();
        if (null == info || null == oldInfo) return;
        if (personList.size() <= 0) return;
        for (int i = 0; i < personList.size(); i++) {
            // A match is removed and the new bean inserted at the same index, so the list order
            // and the adapter positions stay the same.
            if (Integer.parseInt(oldInfo) == personList.get(i).getId()) {
                personList.remove(i);
                personList.add(i, info);
            }
        }
        tripPsgAdapter.notifyDataSetChanged();
    }

    private void getPolicy() {
        // The request carries each traveller's accno as a string, collected in an anonymous
        // ArrayList initializer from the current personList.
        DataManager.getTravailOrderMatchesPolicy(new ArrayList<String>() {{
            for (UserBean bean : personList) {
                add(String.valueOf(bean.getAccno()));
            }
        }}).subscribe(new Observer<BaseResponseBean<DataManager.TravailOrderMatchesPolicyRequest>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponseBean<DataManager.TravailOrderMatchesPolicyRequest> tBaseResponseBean) {
                // controlModel 2 means no approval is required for these travellers, so the
                // approval block is hidden. Any other value requires approval and loads the rules.
                // A network error treats approval as required and loads the rules.
                if (tBaseResponseBean.getStatus() == 200) {
                    if (tBaseResponseBean.getData().getControlModel() == 2) {
                        llApproveLayout.setVisibility(View.GONE);
                        isMustApprove=false;
                    } else {
                        isMustApprove=true;
                        getPolicyApprove();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                isMustApprove = true;
                getPolicyApprove();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts the company id plus parallel lists of user ids and department ids, one entry per
     * traveller in personList order, and shows the returned levels for choosing.
     */
    private void getPolicyApprove() {
        List<String> userIdList = new ArrayList<>();
        List<String> deptIdList = new ArrayList<>();
        for (int i = 0; i < personList.size(); i++) {
            userIdList.add(personList.get(i).getId() + "");
            deptIdList.add(personList.get(i).getDeptid() + "");
        }
        Map map = new HashMap();
        map.put("cid", String.valueOf(SpUtil.getObject(ApplyChuChaiSubmitActivity.this, UserBean.class).getCompanyid()));
        map.put("userids", userIdList);
        map.put("deptids", deptIdList);
        RetrofitUtil.approveChuChaiApply(ApplyChuChaiSubmitActivity.this, AppUtils.getJson(map), null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean responseOuterBean, int status, String message, Object data) {
                if (status == 200) {
                    // The body is a JSON array string, and the literal [] counts as no rules. Any
                    // other non-null body is parsed with Gson into ApproveLevelBean objects.
                    if (null != responseOuterBean.getData() && !responseOuterBean.getData().equals("[]")) {
                        Type type = new TypeToken<List<ApproveLevelBean>>() {
                        }.getType();
                        List<ApproveLevelBean> approveLevels = new Gson().fromJson(responseOuterBean.getData(), type);
                        // An array that parses to no items leaves the earlier list and layout as
                        // they were.
                        if (null != approveLevels && approveLevels.size() > 0) {
                            if (null == approveLevelList) {
                                approveLevelList = new ArrayList<>();
                            }

                            // The list is cleared and refilled. The first level is pre-checked and
                            // its id becomes approveId, so a user who taps nothing still submits
                            // with a rule. A new adapter is built on each load and its first group
                            // is expanded.
                            approveLevelList.clear();
                            approveLevelList.addAll(approveLevels);
                            approveLevelList.get(0).setCheck(true);
                            approveId = (int) approveLevelList.get(0).getId();
                            llApproveLayout.setVisibility(View.VISIBLE);
                            approveNewAdapter = new ChoseApproveLevelNewAdapter(ApplyChuChaiSubmitActivity.this, approveLevelList);
                            expandableListView.setAdapter(approveNewAdapter);
                            approveNewAdapter.setOnCheckedClickListener(ApplyChuChaiSubmitActivity.this);
                            expandableListView.expandGroup(0);
                        }
                    } else {
                        // Clearing approveLevelList makes the submit check report missing approval rules
                        // whenever approval is required.
                        approveLevelList = null;
                        llApproveLayout.setVisibility(View.GONE);
                    }
                } else {
                    // A non-200 status hides the block and drops the rules, the same as an empty
                    // answer.
                    approveLevelList = null;
                    llApproveLayout.setVisibility(View.GONE);
                }
                return false;
            }

            @Override
            public boolean onFailed(Throwable e) {
                // A network failure also drops the rules, so while isMustApprove is true the
                // submit check refuses until a later fetch succeeds.
                approveLevelList = null;
                llApproveLayout.setVisibility(View.GONE);
                return false;
            }
        });
    }

    /**
     * Single entry point used after traveller changes; it restarts the chain at the policy check.
     */
    private void getChuChaiApprove() {
        getPolicy();
    }

    private void iniViews() {
        // Only the hint depends on the admin rule; the submit check below rejects an empty reason
        // in either case.
        etReason.setHint(AdminViewRuleUtil.INS.isMustHaveApplyNoReason() ? "请填写出差原因（必填）" : "请填写出差原因");
        ivPlaneRouteAdd.setOnClickListener(this);
        ivTrainRouteAdd.setOnClickListener(this);
        ivHotelRouteAdd.setOnClickListener(this);

        // Worked example: the hint has 13 characters, the place word at indexes 0 to 2 and the
        // bracketed note at 3 to 12. The span from 3 to 13 therefore shrinks just the note to 30
        // pixels, since the false flag means pixels rather than dip.
        SpannableString ss = new SpannableString(START_AREA_DESC);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(30, false);
        ss.setSpan(ass, 3, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvFromArea.setHint(ss);

        SpannableString ss1 = new SpannableString(END_AREA_DESC);
        AbsoluteSizeSpan ass1 = new AbsoluteSizeSpan(30, false);
        ss1.setSpan(ass1, 3, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvToArea.setHint(ss1);

        startDateInpute.setHint("开始日期");
        etStartDateInput = startDateInpute.getEditText();
        endDateInpute.setHint("结束日期");
        etEndDateInput = endDateInpute.getEditText();

        // Both trip-date pickers preselect today; their answers come back with result code 9 under
        // request codes 49 and 50.
        etStartDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyChuChaiSubmitActivity.this, CldActivity.class);
                intent.putExtra("KEY_SELECTED_DATE_1", date);
                startActivityForResult(intent, 49);
            }
        });
        etEndDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyChuChaiSubmitActivity.this, CldActivity.class);
                intent.putExtra("KEY_SELECTED_DATE_1", date);
                startActivityForResult(intent, 50);
            }

        });

        // Looked up here, before getPolicy runs, because the policy callbacks change this layout's
        // visibility.
        expandableListView = (MyExpandableListView) findViewById(R.id.approve_chose_elv);
        llApproveLayout = (LinearLayout) findViewById(R.id.layout_approve_chose);

        // Turning nested scrolling off keeps the route lists from taking part in nested scrolling
        // of their own.
        planeRouteRv.setNestedScrollingEnabled(false);
        trainRouteRv.setNestedScrollingEnabled(false);
        hotelRouteRv.setNestedScrollingEnabled(false);

        tvToArea.setOnClickListener(this);
        tvFromArea.setOnClickListener(this);

        tvAddTripPerson.setOnClickListener(this);

        llSubmitChuChaiApply.setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onOneClick(View v) {
                super.onOneClick(v);

                // Checks run in this order, and the first failure stops with a message: dates,
                // date order, travellers, cost center, project, SHOWNAME and SHOWCODE rules,
                // cities, reason, budget, each route kind, the route requirement and finally
                // approval.
                if (TextUtils.isEmpty(etStartDateInput.getText().toString()) || TextUtils.isEmpty(etEndDateInput.getText().toString())) {
                    ToastUtils.showTextToast("您还未选择开始日期或者结束日期");
                    return;
                }
                // Only the sign of the quotient is used here: an end date before the start makes
                // it negative.
                if ((int) (TimeUtils.getDateFormatToLong(endTime) - TimeUtils.getDateFormatToLong(startTime)) / (24 * 60 * 60) < 0) {
                    ToastUtils.showTextToast("出差申请的开始日期不能大于结束日期");
                    return;
                }
                //选择出差人
                if (personList.size() <= 0) {
                    ToastUtils.showTextToast("请选择出差人");
                    return;
                }

                //成本中心
                if (AppUtils.getCostCenterWrite(personList) && ((BaseActivity) context).setCostCenterFlag().equals("1")) {
                    DialogUtil.showNoticeDialog(context, "温馨提示", "确定", "", "所选乘机人" + AppUtils.getCostCenterDesc(personList) + "的成本中心不能为空");
                    return;
                }
                //项目，不是哔客的项目
                if (!AppUtils.isBiKeCom(context) && AppUtils.getProjectCenterWrite(personList)
                        //项目
                        && ((BaseActivity) context).setProjectCenterFlag().equals("1")) {
                    DialogUtil.showNoticeDialog(context, "温馨提示", "确定", "", "所选乘机人" + AppUtils.getProjectCenterDesc(personList) + "的项目不能为空");
                    return;
                }


                //哔客的项目
                if (AppUtils.isBiKeCom(context) && AppUtils.getProjectCenterWrite(personList)
                        //项目
                        && ((BaseActivity) context).setProjectCenterFlag().equals("1")) {
                    DialogUtil.showNoticeDialog(context, "温馨提示", "确定", "", "所选乘机人" + AppUtils.getProjectCenterDesc(personList) + "的SHOWNAME不能为空");
                    return;
                }

                // SHOWCODE is checked only when isBiKeCom is true.
                if (AppUtils.isBiKeCom(context) && AppUtils.getShowCodeWrite(personList)) {
                    DialogUtil.showNoticeDialog(context, "温馨提示", "确定", "", "所选乘机人" + AppUtils.getShowCodeDesc(personList) + "的SHOWCODE不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tvFromArea.getText().toString())) {
                    ToastUtils.showTextToast("请选择出发地");
                    return;
                }
                //去向
                if (TextUtils.isEmpty(tvToArea.getText().toString())) {
                    ToastUtils.showTextToast("请选择目的地");
                    return;
                }
                //原因
                if (TextUtils.isEmpty(etReason.getText().toString().trim())) {
                    ToastUtils.showTextToast("请填写出差原因");
                    return;
                }
                // A budget is demanded only when the stored value is 1. Value 2 hides the field,
                // and other values leave it optional.
                if (TextUtils.isEmpty(etMoney.getText().toString().trim()) && SPUtils.get(ApplyChuChaiSubmitActivity.this, "showyusuan", "").equals("1")) {
                    //预算费用判断
                    ToastUtils.showTextToast("请填写预算费用");
                    return;
                }

                //判断飞机车次火车票日期是否在出差日期范围内
                if (isShowPlaneRoute && planeRouteLists.size() > 0) {
                    for (CrmAppformTravel travel : planeRouteLists) {
                        String begincityname = travel.getBegincityname();
                        String stopcityname = travel.getStopcityname();
                        String begintime = travel.getBegintime();
                        if (TextUtils.isEmpty(begincityname) || TextUtils.isEmpty(stopcityname) || TextUtils.isEmpty(begintime)) {
                            ToastUtils.showTextToast("请将机票行程填写完整或者删除后，再提交");
                            return;
                        } else {
                            long startTimeLong = TimeUtils.getDateFormatToLong(startTime);
                            long endTimeLong = TimeUtils.getDateFormatToLong(endTime);
                            long beginTimeLong = TimeUtils.getDateFormatToLong(begintime);

                            if (beginTimeLong < startTimeLong || beginTimeLong > endTimeLong) {
                                ToastUtils.showTextToast("飞机的出发日期不在出差日期范围内，请重新选择");
                                return;
                            }
                        }
                    }

                }

                // Train rows follow the same rule, with their own message.
                if (isShowTrainRoute && trainRouteLists.size() > 0) {
                    for (CrmAppformTravel travel : trainRouteLists) {
                        String begincityname = travel.getBegincityname();
                        String stopcityname = travel.getStopcityname();
                        String begintime = travel.getBegintime();
                        if (TextUtils.isEmpty(begincityname) || TextUtils.isEmpty(stopcityname) || TextUtils.isEmpty(begintime)) {
                            ToastUtils.showTextToast("请将火车票行程填写完整或者删除后，再提交");
                            return;
                        } else {
                            long startTimeLong = TimeUtils.getDateFormatToLong(startTime);
                            long endTimeLong = TimeUtils.getDateFormatToLong(endTime);
                            long beginTimeLong = TimeUtils.getDateFormatToLong(begintime);

                            if (beginTimeLong < startTimeLong || beginTimeLong > endTimeLong) {
                                ToastUtils.showTextToast("火车的出发日期不在出差日期范围内，请重新选择");
                                return;
                            }
                        }
                    }

                }

                // Both the check-in and the check-out of every hotel row must lie inside the trip
                // range, with both ends included.
                if (isShowHotelRoute && hotelRouteLists.size() > 0) {
                    for (CrmAppformHotel hotel : hotelRouteLists) {
                        String starttime = hotel.getStarttime();
                        String endtime = hotel.getEndtime();
                        String cityname = hotel.getCityname();
                        if (TextUtils.isEmpty(starttime) || TextUtils.isEmpty(endtime) || TextUtils.isEmpty(cityname)) {
                            ToastUtils.showTextToast("请将酒店行程填写完整或者删除后，再提交");
                            return;
                        } else {
                            long startTimeLong = TimeUtils.getDateFormatToLong(startTime);
                            long endTimeLong = TimeUtils.getDateFormatToLong(endTime);
                            long beginTimeLong = TimeUtils.getDateFormatToLong(starttime);
                            long endTimeLongs = TimeUtils.getDateFormatToLong(endtime);

                            if (beginTimeLong < startTimeLong || beginTimeLong > endTimeLong || endTimeLongs < startTimeLong || endTimeLongs > endTimeLong) {
                                ToastUtils.showTextToast("酒店的入住日期或离店日期不在出差日期范围内，请重新选择");
                                return;
                            }
                        }
                    }

                }

                // When bookroute is on, at least one route row of any kind is needed.
                if (isRouteNeed && planeRouteLists.size() == 0 && trainRouteLists.size() == 0 && hotelRouteLists.size() == 0) {
                    ToastUtils.showTextToast("请填写行程信息，再提交");
                    return;
                }

                // When approval is required, rules must be loaded and at least one must be
                // checked; the indexes of checked levels are recorded in approveFlagMap.
                if (isMustApprove){
                    if (approveLevelList == null || approveLevelList.size() <= 0) {
                        ToastUtils.showTextToast("未获取到审批规则，无法提交");
                        return;
                    } else {
                        if (approveLevelList.size() > 0) {
                            for (int i = 0; i < approveLevelList.size(); i++) {
                                if (approveLevelList.get(i).isCheck()) {
                                    approveFlagMap.put(i, approveLevelList.get(i).isCheck());
                                }
                            }
                            //没有选中的审批规则
                            if (approveFlagMap.size() <= 0) {
                                ToastUtils.showTextToast("请选择审批规则");
                                return;
                            }
                        }
                    }

                }

                // getTravels must run before uploadImageStart, because submit can be reached from
                // inside it and reads travels.
                getTravels();
                uploadImageStart();
            }

        });
        // The submit bar hides while the soft keyboard is up and comes back when it goes down.
        SoftHideKeyBoardUtil.assistActivity(this, new SoftHideKeyBoardUtil.KeyBoardListener() {
            @Override
            public void keyBoardUp() {
                llSubmitChuChaiApply.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardDown() {
                llSubmitChuChaiApply.setVisibility(View.VISIBLE);
            }
        });
        //只展开一个审批规则
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if (approveNewAdapter != null) {
                    for (int i = 0; i < approveNewAdapter.getGroupCount(); i++) {
                        if (groupPosition != i) {
                            expandableListView.collapseGroup(i);
                        }
                    }
                }
            }
        });
        // Modes 1 and 3 add the image picker fragment; every other mode keeps the block hidden.
        switch (uploadControll) {
            case "1":
            case "3":
                showCertificate();
                break;
            default:
                findViewById(R.id.ll_certificate).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Places a nine-picture fragment into card_fragment_layout; its title marks the upload as
     * required in mode 1.
     */
    private void showCertificate() {
        findViewById(R.id.ll_certificate).setVisibility(View.VISIBLE);
        // setCertifiesFragment stores the new fragment in ninePicFragment as a side effect. The
        // field is therefore set when the clear listener is attached below, even though the
        // transaction commits later.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.card_fragment_layout,
                        setCertifiesFragment(
                                WxNinePicFragment.newInstance(
                                        new NinePicModel
                                                .Builder()
                                                .setCardElevation(0)
                                                .setCardRadius(5)
                                                .setIsManagement(true)
                                                .setInfo("可上传多个图片（仅支持JPG/JPEG/PNG，大小不超过4M）")
                                                .setTitle(uploadControll.equals("1") ? "上传凭证（必填）" : "上传凭证")
                                                .setTClass(ImageLoadBean.class)
                                                .build()
                                )
                        ),
                        WxNinePicFragment.class.getSimpleName()
                ).commitAllowingStateLoss();
        // When the fragment clears its images, all upload bookkeeping is reset too.
        this.ninePicFragment.setclearListener(this::clearUpload);
    }

    /**
     * Subscription of the image upload in flight; a new upload run disposes it first.
     */
    Disposable uploadDisposable;

    /**
     * Chooses by certificate mode: 1 needs at least one image before uploading, 3 uploads if there
     * are images and otherwise submits, and 2 submits at once. Other values reach no branch, and
     * nothing is sent.
     */
    private void uploadImageStart() {
        switch (uploadControll) {
            case "1":
                // The upload starts only when handleFilter returns true for this empty-list check
                // and message.
                if (NiceUtil.handleFilter(ninePicFragment.getItems().isEmpty(), "请上传凭证！")) {
                    uploadImageBegin();
                }
                break;
            case "3":
                if (ninePicFragment.getItems().isEmpty()) {
                    submit();
                } else {
                    uploadImageBegin();
                }
                break;
            case "2":
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Starts a fresh run: stops any earlier upload, clears the results, then fills copys with one
     * placeholder per image so that its size counts the images still to upload.
     */
    private void uploadImageBegin() {
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
        clearUpload();
        for (int i = 0; i < ninePicFragment.getItems().size(); i++) {
            copys.add(new ImageLoadBean());
        }
        uploadImage();
    }

    /**
     * copys counts the images left in the main run and copyEs the images left in a retry run; only
     * their sizes are read. errors holds indexes that failed in the main run, and errorEs those
     * that failed again in a retry.
     */
    private ArrayList<BigPicActivity.Model> copys = new ArrayList<>();
    private ArrayList<BigPicActivity.Model> copyEs = new ArrayList<>();
    private ArrayList<Integer> errors = new ArrayList<>();
    private ArrayList<Integer> errorEs = new ArrayList<>();
    /**
     * Collects every path the server returns across all runs and is sent as the certificate list.
     */
    private ArrayList<UploadPath> uploadUrls = new ArrayList<>();

    /**
     * Resets all run state: errors and uploadUrls get new lists, the others are cleared in place,
     * and the fragment's allOffLine is called.
     */
    private void clearUpload() {
        errorEs.clear();
        copyEs.clear();
        copys.clear();
        errors = new ArrayList<>();
        uploadUrls = new ArrayList<>();
        ninePicFragment.allOffLine();
    }


    //逐张上传凭证图片
    private void uploadImage() {

        // Uploads one image per call, at index items.size minus copys.size. Example with three
        // images: copys sizes 3, 2 and 1 give indexes 0, 1 and 2.
        if (!ninePicFragment.getItems().isEmpty())
            DataManager.uploadImg(new ArrayList<BigPicActivity.Model>() {
                {
                    Log.e(TAG, "instance initializer: " + ninePicFragment.getItems().size() + " ccc " + copys.size());
                    add(ninePicFragment.getItems().get(ninePicFragment.getItems().size() - copys.size()));
                }
            }).as(RxLifecycleUtils.bindLifecycle(ApplyChuChaiSubmitActivity.this)).subscribe(new Observer<BaseResponseBean<ImgLoad>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Kept so uploadImageBegin can cancel this request; the progress dialog stays
                    // up until onNext or onError.
                    uploadDisposable = d;
                    //展示任务进度
                    MyApplication.getApplication().startProgressDialog(ApplyChuChaiSubmitActivity.this, false, "");
                }

                @Override
                public void onNext(BaseResponseBean<ImgLoad> response) {
                    MyApplication.getApplication().stopProgressDialog();
                    // Returned paths are appended and that image is marked as uploaded, while a
                    // null data marks its index as failed. Both paths continue through
                    // copysRemove, so one failure does not stop the remaining images.
                    if (response.getData() != null) {
                        System.out.println("iiiii" + response.getData().getUploadPath());
                        for (String str : response.getData().getUploadPath()) {
                            uploadUrls.add(new UploadPath(str));
                        }
                        ninePicFragment.setUpLoadREsult(ninePicFragment.getItems().size() - copys.size());
                        copysRemove();
                    } else {
                        errors.add(ninePicFragment.getItems().size() - copys.size());
                        copysRemove();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The index must be taken before copysRemove runs, because that call shrinks
                    // copys and so changes the computed index.
                    errors.add(ninePicFragment.getItems().size() - copys.size());
                    MyApplication.getApplication().stopProgressDialog();
                    copysRemove();
                    Log.e(TAG, "onError: " + e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
    }


    //重新上传失败的图片
    private void errorUploadImage() {

        // Retries only the indexes in errors, one per call, using the entry at position
        // errors.size minus copyEs.size. Example: errors of [1, 4] with copyEs sizes 2 and then 1
        // retries image 1 and then image 4.
        if (!errors.isEmpty())
            DataManager.uploadImg(new ArrayList<BigPicActivity.Model>() {
                {
                    Log.e(TAG, "instance initializer:EEEEE " + errors.size() + " ccc " + copyEs.size());
                    add(ninePicFragment.getItems().get(errors.get(errors.size() - copyEs.size())));
                }
            }).as(RxLifecycleUtils.bindLifecycle(ApplyChuChaiSubmitActivity.this)).subscribe(new Observer<BaseResponseBean<ImgLoad>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    uploadDisposable = d;
                    //展示任务进度
                    MyApplication.getApplication().startProgressDialog(ApplyChuChaiSubmitActivity.this, false, "");
                }

                @Override
                public void onNext(BaseResponseBean<ImgLoad> response) {
                    MyApplication.getApplication().stopProgressDialog();
                    if (response.getData() != null) {
                        System.out.println("iiiii" + response.getData().getUploadPath());
                        for (String str : response.getData().getUploadPath()) {
                            uploadUrls.add(new UploadPath(str));
                        }
                        // Success marks the original image index as uploaded, not the retry
                        // position.
                        ninePicFragment.setUpLoadREsult(errors.get(errors.size() - copyEs.size()));
                        copyEsRemove();
                    } else {
                        // A second failure goes to errorEs, which becomes the next errors list if
                        // the retry round ends with failures.
                        errorEs.add(errors.get(errors.size() - copyEs.size()));
                        copyEsRemove();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    MyApplication.getApplication().stopProgressDialog();
                    errorEs.add(errors.get(errors.size() - copyEs.size()));
                    copyEsRemove();
                    Log.e(TAG, "onError: " + e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
    }

    /**
     * Advances the retry round: while more than one placeholder remains, one is dropped and the
     * next index is retried. At the last one the round ends; with no new failures it submits,
     * otherwise errorEs replaces errors and the dialog offers another round for just those images.
     */
    private void copyEsRemove() {
        Log.e(TAG, "copyEsRemove: " + copyEs.size() + " err " + errorEs.size());
        if (copyEs.size() != 1) {
            copyEs.remove(0);
            errorUploadImage();
        } else {
            if (errorEs.isEmpty()) {
                submit();
            } else {
                errors = errorEs;
                errorEs = new ArrayList<>();
                showUploadErrorDialog();
            }
        }
    }

    /**
     * Offers to retry the failed images through errorUpload, or to submit anyway through submit,
     * which in mode 1 still needs at least one uploaded path.
     */
    private void showUploadErrorDialog() {
        new ConfirmThreeDialogFragment.Builder()
                .setDialogTitle("上传失败")
                .setDialogContent("您有" + errors.size() + "张图片上传失败，图片过大或者网络不佳，请重新上传")
                .setDialogGravity(0)
                .setDialogAnimationType(1)
                .setNoCloseDialog(true)
                .build()
                .setBtnTitle1("重新上传")
                .setBtnTitle2("重新编辑")
                .setBtnTitle3("提交申请")
                .setViewsClickListener(this::errorUpload)
                .setViews3ClickListener(this::submit)
                .show(getSupportFragmentManager(), "callDialog");
    }


    /**
     * Advances the main run the same way: with more than one placeholder left, it drops one and
     * uploads the next. At the last one it submits, or shows the failure dialog if any index
     * failed.
     */
    private void copysRemove() {
        Log.e(TAG, "copysRemove: " + copys.size() + " err " + errors.size());
        if (copys.size() != 1) {
            copys.remove(0);
            uploadImage();
        } else {
            if (errors.isEmpty()) {
                //可以提交了
                submit();
            } else {
                showUploadErrorDialog();
            }
        }
    }

    /**
     * Starts a retry round sized to errors, with one placeholder per failed index and no repeat
     * failures yet.
     */
    private void errorUpload() {
        copyEs.clear();
        for (int i = 0; i < errors.size(); i++) {
            copyEs.add(new ImageLoadBean());
        }
        errorEs.clear();
        errorUploadImage();
    }

    /**
     * Stores the fragment in the field and returns it, so that creation can sit inline in the
     * transaction.
     */
    private WxNinePicFragment setCertifiesFragment(WxNinePicFragment ninePicFragment) {
        this.ninePicFragment = ninePicFragment;
        return ninePicFragment;
    }

    /**
     * Route rows report taps as a position and a type: 0 for the departure city, 1 for the arrival
     * city and anything else for the date; hotels use 0 and 1 for the dates and the rest for the
     * city. The position goes into the picker intent and returns in the result, so
     * onActivityResult updates the right row.
     */
    private void initListeners() {
        planeRouteAdapter.setOnTextViewClickListener(new ApplyAddPlaneRvAdapter.OnTextViewClickListener() {
            @Override
            public void onContent(int position, int type) {
                if (type == 0) {//选择出发城市
                    // A route city needs the trip departure cities first; that list, fromCityName,
                    // is handed to the single-choice picker.
                    if (TextUtils.isEmpty(tvFromArea.getText().toString())) {
                        ToastUtils.showTextToast("请先选择出发地");
                    } else {
                        Intent intent = new Intent(ApplyChuChaiSubmitActivity.this, ChuchaiCityListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", 0);
                        bundle.putString("from", "air");
                        bundle.putSerializable("cityNames", fromCityName);
                        bundle.putString("cityCode", "");
                        bundle.putInt("position", position);
                        bundle.putBoolean("isMutiChose", false);
                        intent.putExtra("bundle", bundle);
                        // Request code 47 is also used by the traveller picker; onActivityResult
                        // tells the two apart by result code, 8 here and 10 there.
                        startActivityForResult(intent, 47);
                    }
                } else if (type == 1) {//到达城市
                    if (TextUtils.isEmpty(tvToArea.getText().toString())) {
                        ToastUtils.showTextToast("请先选择目的地");
                    } else {
                        Intent intent = new Intent(ApplyChuChaiSubmitActivity.this, ChuchaiCityListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", 1);
                        bundle.putString("from", "air");
                        bundle.putSerializable("cityNames", cityName);
                        bundle.putString("cityCode", "");
                        bundle.putInt("position", position);
                        bundle.putBoolean("isMutiChose", false);
                        intent.putExtra("bundle", bundle);
                        startActivityForResult(intent, 47);
                    }
                } else {//选择出发日期 （从出差起始日期到结束日期中选择）

                    if (TextUtils.isEmpty(etStartDateInput.getText().toString()) || TextUtils.isEmpty(etEndDateInput.getText().toString())) {
                        ToastUtils.showTextToast("请先选择开始日期和结束日期");
                    } else {
                        // Preselects the row's own date, or the trip start if the row has none;
                        // the trip start and end texts bound the picker.
                        String startDate = TextUtils.isEmpty(planeRouteLists.get(position).getBegintime()) ? etStartDateInput.getText().toString() : planeRouteLists.get(position).getBegintime();
                        Intent intent = new Intent(ApplyChuChaiSubmitActivity.this, CldActivity.class);
                        intent.putExtra("KEY_INTERVAL_DAY_FIRST", etStartDateInput.getText().toString());
                        intent.putExtra("KEY_INTERVAL_DAY_SECOND", etEndDateInput.getText().toString());
                        intent.putExtra("KEY_SELECTED_DATE_1", startDate);
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 48);
                    }

                }
            }

            @Override
            public void onDelPlaneItem(int position, List<CrmAppformTravel> lists) {
                // The bounds check ignores stale positions; the shared list is changed and the
                // adapter refreshed.
                if (position >= 0 && position < lists.size()) {
                    lists.remove(position);
                    planeRouteAdapter.notifyDataSetChanged();
                }
            }
        });

        // Train handling mirrors the plane handling, with request codes 52 and 53 and without the
        // single-choice flag.
        trainRouteAdapter.setOnTrainTextViewClickListener(new ApplyAddTrainRvAdapter.OnTrainTextViewClickListener() {
            @Override
            public void onContent(int position, int type) {
                if (type == 0) {
                    if (TextUtils.isEmpty(tvFromArea.getText().toString())) {
                        ToastUtils.showTextToast("请先选择出发地");
                    } else {
                        Intent intent = new Intent(ApplyChuChaiSubmitActivity.this, ChuchaiCityListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", 0);
                        bundle.putString("from", "train");
                        bundle.putSerializable("cityNames", fromCityName);
                        bundle.putString("cityCode", "");
                        bundle.putInt("position", position);
                        intent.putExtra("bundle", bundle);
                        startActivityForResult(intent, 52);
                    }
                } else if (type == 1) {
                    if (TextUtils.isEmpty(tvToArea.getText().toString())) {
                        ToastUtils.showTextToast("请先选择目的地");
                    } else {
                        Intent intent = new Intent(ApplyChuChaiSubmitActivity.this, ChuchaiCityListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", 1);
                        bundle.putString("from", "train");
                        bundle.putSerializable("cityNames", cityName);
                        bundle.putString("cityCode", "");
                        bundle.putInt("position", position);
                        intent.putExtra("bundle", bundle);
                        startActivityForResult(intent, 52);
                    }
                } else {//选择出发日期 （从出差起始日期到结束日期中选择）

                    if (TextUtils.isEmpty(etStartDateInput.getText().toString()) || TextUtils.isEmpty(etEndDateInput.getText().toString())) {
                        ToastUtils.showTextToast("请先选择开始日期和结束日期");
                    } else {
                        String startDate = TextUtils.isEmpty(trainRouteLists.get(position).getBegintime()) ? etStartDateInput.getText().toString() : trainRouteLists.get(position).getBegintime();
                        Intent intent = new Intent(ApplyChuChaiSubmitActivity.this, CldActivity.class);
                        intent.putExtra("KEY_INTERVAL_DAY_FIRST", etStartDateInput.getText().toString());
                        intent.putExtra("KEY_INTERVAL_DAY_SECOND", etEndDateInput.getText().toString());
                        intent.putExtra("KEY_SELECTED_DATE_1", startDate);
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 53);
                    }

                }
            }

            @Override
            public void onDelTrainItem(int position, List<CrmAppformTravel> lists) {
                if (position >= 0 && position < lists.size()) {
                    lists.remove(position);
                    trainRouteAdapter.notifyDataSetChanged();
                }
            }
        });

        hotelRouteAdapter.setOnHotelTextViewClickListener(new ApplyAddHotelRvAdapter.OnHotelTextViewClickListener() {
            @Override
            public void onContent(int position, int type) {
                // Check-in and check-out open the same range picker under request 54, preselecting
                // the row's dates or else the trip range, so either tap sets both dates.
                if (type == 0) {//选择入住日期
                    if (TextUtils.isEmpty(etStartDateInput.getText().toString()) || TextUtils.isEmpty(etEndDateInput.getText().toString())) {
                        ToastUtils.showTextToast("请先选择开始日期和结束日期");
                    } else {
                        String startDate = !TextUtils.isEmpty(hotelRouteLists.get(position).getStarttime()) ? hotelRouteLists.get(position).getStarttime() : etStartDateInput.getText().toString();
                        String endDate = !TextUtils.isEmpty(hotelRouteLists.get(position).getEndtime()) ? hotelRouteLists.get(position).getEndtime() : etEndDateInput.getText().toString();
                        Intent intent = new Intent(ApplyChuChaiSubmitActivity.this, CldActivity.class);
                        intent.putExtra("KEY_ISSINGLE", false);
                        intent.putExtra("KEY_INTERVAL_DAY_FIRST", etStartDateInput.getText().toString());
                        intent.putExtra("KEY_INTERVAL_DAY_SECOND", etEndDateInput.getText().toString());
                        intent.putExtra("KEY_SELECTED_DATE_1", startDate);
                        intent.putExtra("KEY_SELECTED_DATE_2", endDate);
                        intent.putExtra("KEY_FIRST_TAG", FIRSTTAG);
                        intent.putExtra("KEY_SECOND_TAG", SECONDTAG);
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 54);
                    }
                } else if (type == 1) {//选择离店日期

                    if (TextUtils.isEmpty(etStartDateInput.getText().toString()) || TextUtils.isEmpty(etEndDateInput.getText().toString())) {
                        ToastUtils.showTextToast("请先选择开始日期和结束日期");
                    } else {
                        String startDate = TextUtils.isEmpty(hotelRouteLists.get(position).getStarttime()) ? etStartDateInput.getText().toString() : hotelRouteLists.get(position).getStarttime();
                        String endDate = TextUtils.isEmpty(hotelRouteLists.get(position).getEndtime()) ? etEndDateInput.getText().toString() : hotelRouteLists.get(position).getEndtime();
                        Intent intent = new Intent(ApplyChuChaiSubmitActivity.this, CldActivity.class);
                        intent.putExtra("KEY_ISSINGLE", false);
                        intent.putExtra("KEY_INTERVAL_DAY_FIRST", etStartDateInput.getText().toString());
                        intent.putExtra("KEY_INTERVAL_DAY_SECOND", etEndDateInput.getText().toString());
                        intent.putExtra("KEY_SELECTED_DATE_1", startDate);
                        intent.putExtra("KEY_SELECTED_DATE_2", endDate);
                        intent.putExtra("KEY_FIRST_TAG", FIRSTTAG);
                        intent.putExtra("KEY_SECOND_TAG", SECONDTAG);
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 54);
                    }
                } else {
                    // A hotel city needs the trip destinations first; they are the list handed to
                    // the hotel city picker, which answers on request 56.
                    if (TextUtils.isEmpty(tvToArea.getText().toString())) {
                        ToastUtils.showTextToast("请先选择目的地");
                    } else {
                        Intent intent = new Intent(ApplyChuChaiSubmitActivity.this, ChuchaiHotelNewCityListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", 0);
                        bundle.putSerializable("cityNames", cityName);
                        bundle.putString("from", "hotelnew");
                        bundle.putString("cityCode", "");
                        bundle.putInt("position", position);
                        intent.putExtra("bundle", bundle);
                        startActivityForResult(intent, 56);
                    }


                }
            }

            @Override
            public void onDelHotelItem(int position, List<CrmAppformHotel> lists) {
                if (position >= 0 && position < lists.size()) {
                    lists.remove(position);
                    hotelRouteAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Unchecks every level in the adapter's list, then checks the tapped one and stores its id in
     * approveId, so at most one level is checked.
     */
    @Override
    public void onCheckedClick(int position) {
        if (approveNewAdapter != null) {
            List<ApproveLevelBean> beans = approveNewAdapter.getList();
            if (null != beans && beans.size() > 0) {
                for (int i = 0; i < beans.size(); i++) {
                    beans.get(i).setCheck(false);
                }

                beans.get(position).setCheck(true);
                approveId = (int) beans.get(position).getId();//审批规则ID
                approveNewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The traveller picker receives the current list and answers with result code 10; its
            // request code 47 is shared with the plane city picker.
            case R.id.apply_trip_add_psg_iv://添加出差人
                Intent intent = new Intent(this, PassengerListNewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("commonPsgsLists", (Serializable) personList);
                bundle.putBoolean("chuchaiNum", true);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 47);

                break;
            // Both area pickers allow several cities and answer with result code 8, under request
            // 51 for destinations and 66 for departures.
            case R.id.apply_trip_end_area_tv: {//选择目的地
                Intent toCityIntent = new Intent(ApplyChuChaiSubmitActivity.this, TripBaseCityListActivity.class);
                Bundle toCityBundle = new Bundle();
                toCityBundle.putInt("index", 0);
                toCityBundle.putString("from", "hotelnew");
                toCityBundle.putString("cityCode", "");
                toCityBundle.putBoolean("isMutiChose", true);
                toCityBundle.putString("fromTripApplyBase", "fromTripApplyBase");
                toCityIntent.putExtra("bundle", toCityBundle);
                startActivityForResult(toCityIntent, 51);
                break;
            }
            case R.id.apply_trip_start_area_tv: {//出发地
                Intent toCityIntent = new Intent(ApplyChuChaiSubmitActivity.this, TripBaseCityListActivity.class);
                Bundle toCityBundle = new Bundle();
                toCityBundle.putString("from", "hotelnew");
                toCityBundle.putString("cityCode", "");
                toCityBundle.putBoolean("isMutiChose", true);
                toCityBundle.putString("fromTripApplyBase", "fromTripApplyBase");
                toCityIntent.putExtra("bundle", toCityBundle);
                startActivityForResult(toCityIntent, 66);
                break;
            }
            // A new row is added only when every existing row is complete. The empty strings below
            // make a fresh row count as incomplete, so rows are filled one at a time.
            case R.id.trip_hotel_route_add:
                boolean flag = false;
                for (CrmAppformHotel hotel : hotelRouteLists) {
                    String starttime = hotel.getStarttime();
                    String endtime = hotel.getEndtime();
                    String cityname = hotel.getCityname();
                    if (TextUtils.isEmpty(starttime) || TextUtils.isEmpty(endtime) || TextUtils.isEmpty(cityname)) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    ToastUtils.showTextToast("请将上一段行程填写完整后，再添加新行程");
                } else {
                    CrmAppformHotel hotel = new CrmAppformHotel();
                    hotel.setCityname("");
                    hotel.setStarttime("");
                    hotel.setEndtime("");
                    // Each new row carries its kind (hotel, air or train), which the city results
                    // set again when a city is chosen.
                    hotel.setSleepby("hotel");
                    hotelRouteLists.add(hotel);
                    hotelRouteAdapter.setRefreshDatas(hotelRouteLists);
                    hotelRouteAdapter.notifyDataSetChanged();

                }
                break;
            case R.id.trip_plane_route_add:
                boolean flags = false;
                // Plane rows follow the same one-incomplete-row rule as hotel rows.
                for (CrmAppformTravel travel : planeRouteLists) {
                    String begincityname = travel.getBegincityname();
                    String stopcityname = travel.getStopcityname();
                    String begintime = travel.getBegintime();
                    if (TextUtils.isEmpty(begincityname) || TextUtils.isEmpty(stopcityname) || TextUtils.isEmpty(begintime)) {
                        flags = true;
                        break;
                    }
                }

                if (flags) {
                    ToastUtils.showTextToast("请将上一段行程填写完整后，再添加新行程");
                } else {
                    CrmAppformTravel travel = new CrmAppformTravel();
                    travel.setBegincityname("");

                    travel.setStopcityname("");

                    travel.setBegintime("");
                    travel.setTravelbegin("");
                    travel.setTravelstop("");
                    travel.setTravelby("air");

                    planeRouteLists.add(travel);
                    planeRouteAdapter.setRefreshDatas(planeRouteLists);
                    planeRouteAdapter.notifyDataSetChanged();

                }
                break;
            case R.id.trip_train_route_add:
                boolean flag2 = false;
                // Train rows follow the same one-incomplete-row rule.
                for (CrmAppformTravel travel : trainRouteLists) {
                    String begincityname = travel.getBegincityname();
                    String stopcityname = travel.getStopcityname();
                    String begintime = travel.getBegintime();
                    if (TextUtils.isEmpty(begincityname) || TextUtils.isEmpty(stopcityname) || TextUtils.isEmpty(begintime)) {
                        flag2 = true;
                        break;
                    }
                }

                if (flag2) {
                    ToastUtils.showTextToast("请将上一段行程填写完整后，再添加新行程");
                } else {
                    CrmAppformTravel travel = new CrmAppformTravel();
                    travel.setBegincityname("");

                    travel.setStopcityname("");

                    travel.setBegintime("");
                    travel.setTravelbegin("");
                    travel.setTravelstop("");
                    travel.setTravelby("train");

                    trainRouteLists.add(travel);
                    trainRouteAdapter.setRefreshDatas(trainRouteLists);
                    trainRouteAdapter.notifyDataSetChanged();

                }


                break;
            default:
                break;
        }
    }


    /**
     * Builds the application from the form and posts it as JSON. On status 200 it opens the
     * application list and then the new application's detail page, using the number the server
     * returned, and closes this screen.
     */
    private void submit() {
        // Mode 1 still demands at least one uploaded path here, which also covers the
        // submit-anyway button of the failure dialog.
        if (uploadControll.equals("1")) {
            if (!NiceUtil.handleFilter(uploadUrls.isEmpty(), "请上传凭证！")) {
                return;
            }
        }
        CrmAppform.ItemsModel model = new CrmAppform.ItemsModel();
        model.setCompanyid((long) userBean.getCompanyid());
        model.setEmployeeid((long) userBean.getId());
        model.setEmpname(userBean.getName());
        model.setTravelreason(!TextUtils.isEmpty(etReason.getText().toString()) ? etReason.getText().toString() : "");
        model.setDeparturePlace(tvFromArea.getText().toString());
        model.setTargetwhere(tvToArea.getText().toString());
        model.setBudgetfee(etMoney.getText().toString());
        model.setStartTime(startTime);
        model.setEndTime(endTime);
        // approveId is sent only when rules are loaded; otherwise the approver is null.
        model.setApproveid(!(approveLevelList == null || approveLevelList.size() <= 0) ? (long) approveId : null);
        model.setOrderFrom(3);
        model.setRemark(TextUtils.isEmpty(etBeiZhu.getText().toString().trim()) ? "" : etBeiZhu.getText().toString().trim());
        model.setDepId(userBean.getDeptid() + "");
        model.setDepName(userBean.getDeptname());
        // travels holds the plane and then the train rows, because getTravels runs before the
        // upload and submit chain starts.
        model.setAppformTravels(travels);
        model.setAppformHotels(hotelRouteLists);
        // getPolicy's traveller list becomes employee rows here, built at submit time by
        // getPsgDatas.
        model.setAppformEmployees(getPsgDatas());
        model.setCertificatList(uploadUrls);
        RetrofitUtil.submitChuChaiApply(ApplyChuChaiSubmitActivity.this, AppUtils.getJson(model), null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean responseOuterBean, int status, String message, Object data) {
                if (200 == status) {
                    ToastUtils.showTextToast("提交申请单成功");
                    // The list screen starts before the detail, so backing out of the detail lands
                    // on the list.
                    startActivity(new Intent(ApplyChuChaiSubmitActivity.this, ApplyNoListActivity.class));
                    Intent intent = new Intent(ApplyChuChaiSubmitActivity.this, ApplyNoDetailActivity.class);
                    intent.putExtra("orderNo", responseOuterBean.getData());
                    intent.putExtra("listApprove", true);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showTextToast("提交申请单失败");
                }

                return false;
            }

            @Override
            public boolean onFailed(Throwable e) {
                return false;
            }
        });
    }

    private Serializable getPsg() {
        List<UserBean> list = new ArrayList<>();
        for (int i = 0; i < personList.size(); i++) {
            UserBean bean = personList.get(i);
            if (bean != null) {
                if (0 != bean.getId()) {
                    list.add(bean);
                }
            }
        }
        return (Serializable) list;
    }

    /**
     * Refills the existing list rather than replacing it, so the adapter built on this list shows
     * the change.
     */
    public void setPsgList(List<UserBean> persons) {
        personList.clear();
        personList.addAll(persons);
        tripPsgAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches first on the result code the picker set, then on the request code. A cancelled
        // picker returns a result code that matches none of these cases, so data is not read then.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 8:

                // Index 0 means the departure city and anything else the arrival city; the city
                // name and code are written onto the row at that position.
                if (requestCode == 47) {//选择飞机城市
                    int position = data.getIntExtra("position", 0);
                    int i = data.getIntExtra("index", 0);
                    if (i == 0) {
                        startCityAirName = data.getStringExtra("name");
                        startCityAirCode = data.getStringExtra("code");
                        planeRouteLists.get(position).setBegincityname(startCityAirName);
                        planeRouteLists.get(position).setTravelbegin(startCityAirCode);
                        planeRouteLists.get(position).setTravelby("air");
                        fromCityCode = startCityAirCode;
                        planeRouteAdapter.notifyDataSetChanged();
                    } else {
                        endCityAirName = data.getStringExtra("name");
                        endCityAirCode = data.getStringExtra("code");
                        planeRouteLists.get(position).setTravelstop(endCityAirCode);
                        planeRouteLists.get(position).setStopcityname(endCityAirName);
                        planeRouteLists.get(position).setTravelby("air");
                        toCityCode = endCityAirCode;
                        planeRouteAdapter.notifyDataSetChanged();
                    }

                }

                // Train city results take the fullp extra as the code instead of code.
                if (requestCode == 52) {//选择火车城市
                    int position = data.getIntExtra("position", 0);
                    int i = data.getIntExtra("index", 0);
                    if (i == 0) {
                        startCityTrainName = data.getStringExtra("name");
                        startCityTrainCode = data.getStringExtra("fullp");
                        trainRouteLists.get(position).setBegincityname(startCityTrainName);
                        trainRouteLists.get(position).setTravelbegin(startCityTrainCode);
                        trainRouteLists.get(position).setTravelby("train");
                        trainRouteAdapter.notifyDataSetChanged();
                        fromTrainCityCode = startCityTrainCode;
                    } else {
                        endCityTrainName = data.getStringExtra("name");
                        endCityTrainCode = data.getStringExtra("fullp");
                        trainRouteLists.get(position).setStopcityname(endCityTrainName);
                        trainRouteLists.get(position).setTravelstop(endCityTrainCode);
                        trainRouteLists.get(position).setTravelby("train");
                        toTrainCityCode = endCityTrainCode;
                        trainRouteAdapter.notifyDataSetChanged();
                    }
                }

                if (requestCode == 56) {//选择酒店城市
                    String cityCode = data.getStringExtra("code");
                    String cityName = data.getStringExtra("name");
                    int position = data.getIntExtra("position", 0);
                    data.getIntExtra("index", 0);
                    hotelRouteLists.get(position).setCityname(cityName);
                    hotelRouteLists.get(position).setCitycode(cityCode);
                    hotelRouteLists.get(position).setSleepby("hotel");
                    hotelRouteAdapter.notifyDataSetChanged();
                    System.out.println("wwwww" + cityCode);
                }

                if (requestCode == 51) {//选择到达城市
                    data.getStringExtra("code");
                    data.getStringExtra("name");
                    // The picker returns the full set of chosen destinations, which replaces
                    // cityName and is joined into tvToArea.
                    cityName = (ArrayList<HotelNewCityBean.CityListBean>) data.getSerializableExtra("citys");

                    for (int i = 0; i < cityName.size(); i++) {
                        System.out.println("wwwww" + cityName.get(i).getCityCode());
                    }
                    getMudidiCityNames(false);

                }

                if (requestCode == 66) {//选择出发城市
                    fromCityName = (ArrayList<HotelNewCityBean.CityListBean>) data.getSerializableExtra("citys");

                    getMudidiCityNames(true);
                }

                break;
            case 9:

                if (requestCode == 48) {//飞机选择日期
                    String date = data.getStringExtra("KEY_RESULT_FIRST");
                    int position = data.getIntExtra("position", 0);

                    // The plane date becomes the row's start, and its stop time is set to the trip
                    // end date.
                    planeRouteLists.get(position).setBegintime(date);
                    planeRouteLists.get(position).setStoptime(endTime);
                    planeRouteAdapter.notifyDataSetChanged();
                }


                if (requestCode == 53) {//火车选择日期
                    String date = data.getStringExtra("KEY_RESULT_FIRST");
                    int position = data.getIntExtra("position", 0);

                    trainRouteLists.get(position).setBegintime(date);
                    trainRouteLists.get(position).setStoptime(endTime);
                    trainRouteAdapter.notifyDataSetChanged();
                }


                if (requestCode == 54) {//酒店选择日期
                    hotelStartTime = data.getStringExtra("KEY_RESULT_FIRST");
                    hotelEndTime = data.getStringExtra("KEY_RESULT_SECOND");
                    int position = data.getIntExtra("position", 0);

                    hotelRouteLists.get(position).setStarttime(hotelStartTime);
                    hotelRouteLists.get(position).setEndtime(hotelEndTime);
                    hotelRouteAdapter.notifyDataSetChanged();
                }

                // The start date is kept only when no end date is set or the end is not before it;
                // otherwise the text is cleared and the message shown.
                if (requestCode == 49) {//选择开始日期
                    startTime = data.getStringExtra("KEY_RESULT_FIRST");
                    etStartDateInput.setText(startTime);
                    if (!TextUtils.isEmpty(etEndDateInput.getText().toString()) &&
                            (int) (TimeUtils.getDateFormatToLong(endTime) - TimeUtils.getDateFormatToLong(startTime)) / (24 * 60 * 60) < 0) {
                        etStartDateInput.setText("");
                        ToastUtils.showTextToast("出差申请的开始日期不能大于结束日期");
                    }

                }

                if (requestCode == 50) {//结束时间
                    endTime = data.getStringExtra("KEY_RESULT_FIRST");
                    etEndDateInput.setText(endTime);

                    // The end date is checked only once both dates have been picked; an end before
                    // the start clears the end text.
                    if (startTime != null && endTime != null) {
                        totalTime = (int) (TimeUtils.getDateFormatToLong(endTime) - TimeUtils.getDateFormatToLong(startTime)) / (24 * 60 * 60);
                        if (totalTime < 0) {
                            ToastUtils.showTextToast("出差申请的结束日期不能小于开始日期");
                            etEndDateInput.setText("");
                        }
                    }
                }
                break;
            case 10://选择出差人
                setPsgList((List<UserBean>) data.getSerializableExtra("psgs"));
                // The new traveller set may fall under another approval policy, so it is fetched
                // again.
                getChuChaiApprove();
                break;
            case 19://项目中心
                // Writes the project name, id and code onto the traveller at projectPosition, the
                // index sent when the picker was opened.
                projectId = data.getStringExtra("id");
                projectName = data.getStringExtra("name");
                projectPosition = data.getIntExtra("projectPosition", 0);
                String code = data.getStringExtra("code");//项目的code

                personList.get(projectPosition).setItemNumber(projectName);
                personList.get(projectPosition).setItemNumberId(projectId);
                personList.get(projectPosition).setItemNumberCode(code);
                tripPsgAdapter.notifyDataSetChanged();
                break;
            case 20://成本中心
                // Writes the cost center onto the traveller at costPosition, the index sent with
                // the cost picker.
                costCenterId = data.getStringExtra("id");
                costCenterName = data.getStringExtra("name");
                costPosition = data.getIntExtra("costPosition", 0);
                personList.get(costPosition).setCostName(costCenterName);
                personList.get(costPosition).setCostId(costCenterId);
                tripPsgAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

    }

    /**
     * Joins the chosen city names with the 、 mark into the departure or destination field; a null
     * or empty list clears the field, which the submit check then reports. Example: names A and B
     * give A、B、 and then A、B once the trailing mark is removed.
     */
    private void getMudidiCityNames(boolean isFrom) {
        if (isFrom) {
            if (fromCityName != null && fromCityName.size() > 0) {
                StringBuilder nameBuilder = new StringBuilder();
                for (int i = 0; i < fromCityName.size(); i++) {
                    nameBuilder.append(fromCityName.get(i).getNameCn()).append("、");
                }
                if (nameBuilder.toString().endsWith("、")) {
                    nameBuilder.deleteCharAt(nameBuilder.length() - 1);
                }
                tvFromArea.setText(nameBuilder.toString());
            } else {
                tvFromArea.setText("");
            }
        } else {
            if (cityName != null && cityName.size() > 0) {
                StringBuilder nameBuilder = new StringBuilder();
                for (int i = 0; i < cityName.size(); i++) {
                    nameBuilder.append(cityName.get(i).getNameCn()).append("、");
                }
                if (nameBuilder.toString().endsWith("、")) {
                    nameBuilder.deleteCharAt(nameBuilder.length() - 1);
                }
                tvToArea.setText(nameBuilder.toString());
            } else {
                tvToArea.setText("");
            }
        }


    }

    /**
     * Builds one employee row per traveller and copies cost and project data only when the admin
     * rules show those fields. setIsCompanyEmp gets 1 for every row.
     */
    private List<CrmAppformEmployee> getPsgDatas() {
        psgLists.clear();
        for (int i = 0; i < personList.size(); i++) {
            UserBean bean = personList.get(i);
            CrmAppformEmployee employeeBean = new CrmAppformEmployee();
            employeeBean.setCompanyid((long) bean.getCompanyid());
            employeeBean.setUsername(bean.getName());
            employeeBean.setEmployeeid((long) bean.getId());
            employeeBean.setMobile(bean.getMobile());
            employeeBean.setDeptname(bean.getDeptname());
            employeeBean.setDeptid((long) bean.getDeptid());
            employeeBean.setLevel(bean.getZhiwei());
            employeeBean.setIsCompanyEmp(1);

            if (AdminViewRuleUtil.INS.isMustShowCostCenter()) {
                employeeBean.setCostId(bean.getCostId());
                employeeBean.setCostName(bean.getCostName());
            }

            if (AdminViewRuleUtil.INS.isMustShowProjectCenter()) {
                employeeBean.setItemNumber(bean.getItemNumberCode());
                employeeBean.setItemNumberName(bean.getItemNumber());
            }
            employeeBean.setEmployeeno(bean.getAccno());
            employeeBean.setShowCode(bean.getShowCode());
            psgLists.add(employeeBean);
        }
        return psgLists;
    }

    /**
     * Merges plane rows first and train rows after into the single travels list sent with the
     * form.
     */
    private void getTravels() {
        // a new list each time, so a retried submit does not add the train rows again
        travels = new ArrayList<>(planeRouteLists);
        travels.addAll(trainRouteLists);
    }

    /**
     * Set by getTravels on each submit click and null until the first one.
     */
    private List<CrmAppformTravel> travels;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData, so the destroyed screen receives no more
        // OrderEmpEvent.
        EventBus.getDefault().unregister(this);
    }
}
