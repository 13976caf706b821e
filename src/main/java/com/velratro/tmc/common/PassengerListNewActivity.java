/*
 * Runs a picker that lets a user choose people from a company's department tree, with paging,
 * keyword search and a capped selection that is returned to the calling screen. The launch bundle
 * sets the mode ("air", "train", "hotel" or "taxi"), the selection cap and the people already
 * chosen. Loaded data is kept in one ListBean at index 0 of lists, whose departments are listed
 * before its employees in a single ListView. Tapping a department adds a breadcrumb and reloads by
 * its id, while tapping an employee toggles it in choosedPassengerList, a list shared with the
 * bottom popup's adapter. In trip-apply mode the people come from the bundle and no request is
 * ever sent.
 */
package com.velratro.tmc.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.common.adapter.DeptTitleAdapter;
import com.velratro.tmc.common.adapter.PassengerNewAdapter;
import com.velratro.tmc.common.adapter.PsgChosedListViewAdapter;
import com.velratro.tmc.common.bean.DeptTitleBean;
import com.velratro.tmc.common.bean.PassengerNewBean;
import com.velratro.tmc.personalcenter.bean.EditContastsEvent;
import com.velratro.tmc.personalcenter.bean.OrderEmpEvent;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.DeviceUtils;
import com.velratro.tmc.utils.DialogUtil;
import com.velratro.tmc.utils.MUtils;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.SoftHideKeyBoardUtil;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.ToastUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.views.EmptyView;
import com.velratro.tmc.views.MyListView2;
import com.velratro.tmc.views.TitleView;
import com.brilero.liubo.niceutil.NiceUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click, pull-to-refresh, load-more, breadcrumb and key listener, so every widget
 * routes back into the shared paging and selection fields below.
 */
public class PassengerListNewActivity extends AppCompatActivity implements View.OnClickListener, OnRefreshListener,
        OnLoadMoreListener, DeptTitleAdapter.OnTitleItemClickListener, View.OnKeyListener {
    private EditText etSearch;
    private ImageView ivBack;
    private ImageView ivAddEmployee;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page index sent with each request; reset to 1 whenever the list is replaced, and
     * raised only by onLoadMore.
     */
    private int pagenum = 1;
    private int pagesize = 10;
    private ListView refreshListView;
    /**
     * Only the entry at index 0 is read: its departments fill the first rows of the list view and
     * its employees the rows after them.
     */
    private List<PassengerNewBean.ListBean> lists;
    private RecyclerView titleRecyclerView;
    /**
     * Breadcrumb trail: index 0 is the company root with id 0, and each further entry is a
     * department the user opened.
     */
    private List<DeptTitleBean> titleLists;
    private PassengerNewAdapter passengerAdapter;
    private DeptTitleAdapter deptTitleAdapter;
    private EmptyView emptyView;
    /**
     * Tells the response handler whether to merge the new page into lists (true) or replace lists
     * with it (false).
     */
    private boolean mIsLoadMore = false;
    /**
     * Passed to MUtils.setErrorState; set to true only by pull-to-refresh and load-more.
     */
    private boolean mIsFirst = false;
    /**
     * Id of the department being listed; 0 matches the company root added to the breadcrumb.
     */
    private int pid = 0;
    private String keyword = "";
    private LinearLayout llSelectedBottom;
    private TextView tvSelectedNum;
    private TextView tvSubmit;
    private TextView tvCancle;
    private PsgChosedListViewAdapter selectedAdapter;
    private LinearLayout llBottom;
    private PopupWindow popupWindow;
    /**
     * When true, tapping an employee whose id is in selectedIds is rejected with a toast.
     */
    private boolean isSingleChose = false;
    private String fromFlag = "";
    /**
     * Current selection, shared by reference with selectedAdapter, so every change here is
     * followed by notifyDataSetChanged, a counter update and setSureBg.
     */
    private ArrayList<UserBean> choosedPassengerList;
    private String[] selectedIds;
    private LinearLayout llDialog;
    /**
     * Selection cap, 5 unless dealIntent sets it for the mode; it is ignored when chuchaiNum is
     * true, which fixes the cap at 9.
     */
    private int MAX_CHOSE = 5;
    private TitleView titleView;
    /**
     * When true, onCreate, onRefresh and onLoadMore send no request and the list is built from the
     * bundle's person lists.
     */
    private boolean fromTripApply;
    private LinearLayout llTopTitle;
    private List<UserBean> allTrainPersons;
    private List<UserBean> allPlanePersonFromTrip;

    /**
     * Used only to post message 3, which reloads the list after a breadcrumb tap.
     */
    private MyHandler handler = new MyHandler(this);
    private boolean chuchaiNum;
    private List<UserBean> commonPsgsLists;
    private int allowAddNum;
    private boolean hotelbookpage;
    /**
     * One inner list per hotel room; the entry at hotelRoomNo is the room being edited on this
     * screen.
     */
    private List<List<UserBean>> hotelTotalRoomDatas;
    private int holdPersions;
    private int hotelRoomNo;
    private List<UserBean> hotelShareRoomLists;
    private int trainAllowAddNum;
    private List<UserBean> allHotelPersonLists;


    /**
     * dealIntent must run before iniViews and iniAdapter, because both read fromFlag,
     * fromTripApply and the bundle lists it sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_list_new);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Registration is undone in onDestroy; it lets employee edits made on other screens reach
        // onRefreshEvent and onRefreshListEvent.
        EventBus.getDefault().register(this);
        dealIntent();
        iniViews();
        iniAdapter();
        iniListener();
        // In trip-apply mode iniAdapter has already filled the list from the bundle, so no network
        // check or request is made.
        if (!fromTripApply) {
            if (DeviceUtils.isNetworkConnected(this)) {
                emptyView.setVisibility(View.GONE);
                getRequestDatas();
            } else {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setTvDesc("网络不给力，请检查您的网络");
            }
        }

    }

    /**
     * Reads everything from the nested "bundle" extra; without it, every field keeps its default,
     * so fromFlag stays "" and MAX_CHOSE stays 5.
     */
    private void dealIntent() {
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        if (bundleExtra != null) {
            isSingleChose = bundleExtra.getBoolean("isSingle");
            fromFlag = bundleExtra.getString("from", "train");
            chuchaiNum = bundleExtra.getBoolean("chuchaiNum", false);
            commonPsgsLists = (List<UserBean>) bundleExtra.getSerializable("commonPsgsLists");
            allowAddNum = bundleExtra.getInt("allowAddSize", 0);
            trainAllowAddNum = bundleExtra.getInt("trainAllowAddNum", 0);
            hotelbookpage = bundleExtra.getBoolean("hotelbookpage");
            hotelRoomNo = bundleExtra.getInt("hotelRoomNo");
            hotelShareRoomLists = (List<UserBean>) bundleExtra.getSerializable("hotelShareRoomLists");
            hotelTotalRoomDatas = (List<List<UserBean>>) bundleExtra.getSerializable("hotelTotalRoomDatas");
            fromTripApply = bundleExtra.getBoolean("fromTripApply", false);
            allHotelPersonLists = (List<UserBean>) bundleExtra.getSerializable("allHotelPersonLists");
            allTrainPersons = (List<UserBean>) bundleExtra.getSerializable("allTrainPersons");
            allPlanePersonFromTrip = (List<UserBean>) bundleExtra.getSerializable("allPlanePersonFromTrip");
            // Air cap: allowAddNum is used only when it is 1 to 8, otherwise 9; for example 3
            // gives MAX_CHOSE 3, while 0 or 12 gives 9.
            if (fromFlag.equals("air")) {
                if (allowAddNum > 0 && allowAddNum < 9) {
                    int remainSize = 0;
                    if (commonPsgsLists != null && commonPsgsLists.size() > 0) {
                        remainSize = allowAddNum - commonPsgsLists.size();
                    }
                    MAX_CHOSE = allowAddNum;
                } else {
                    int remainSize = 0;
                    if (commonPsgsLists != null && commonPsgsLists.size() > 0) {
                        remainSize = 9 - commonPsgsLists.size();
                    }
                    MAX_CHOSE = 9;
                }
            } else if (fromFlag.equals("train")) {
                if (trainAllowAddNum > 0 && trainAllowAddNum < 5) {
                    int remainSize = 0;
                    if (commonPsgsLists != null && commonPsgsLists.size() > 0) {
                        remainSize = trainAllowAddNum - commonPsgsLists.size();
                    }
                    MAX_CHOSE = trainAllowAddNum;
                } else {
                    int remainSize = 0;
                    if (commonPsgsLists != null && commonPsgsLists.size() > 0) {
                        remainSize = 5 - commonPsgsLists.size();
                    }
                    MAX_CHOSE = 5;
                }
            } else if (fromFlag.equals("hotel")) {
                // On the hotel booking page the cap is the room's "holdPersions" value (0 when
                // absent); elsewhere in hotel mode it is 5.
                if (hotelbookpage) {
                    MAX_CHOSE = bundleExtra.getInt("holdPersions");
                } else {
                    MAX_CHOSE = 5;
                }
            } else if (fromFlag.equals("taxi")) {
                // Taxi cap comes straight from "nums", which is 0 when the key is missing.
                MAX_CHOSE = bundleExtra.getInt("nums");
            }
            selectedIds = (String[]) bundleExtra.getCharSequenceArray("selectedIds");
        }
    }

    /**
     * Pending reload messages are removed before the handler is dropped, so a breadcrumb reload
     * cannot start after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeMessages(3);
        handler = null;
    }

    /**
     * Looks up the views and attaches this activity as their listener; llSelectedBottom and
     * llDialog use the same view id and so hold the same bar.
     */
    private void iniViews() {
        ivBack = (ImageView) findViewById(R.id.person_title_back);
        etSearch = (EditText) findViewById(R.id.et_psg_list_search);
        ivAddEmployee = (ImageView) findViewById(R.id.order_employee_add_iv);
        tvCancle = (TextView) findViewById(R.id.psg_list_cancle);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.lv_passenger_new_list_refresh);
        refreshListView = (ListView) findViewById(R.id.lv_passenger_new_list);
        titleRecyclerView = (RecyclerView) findViewById(R.id.passenger_deptname_horizontal_rv);
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        llSelectedBottom = (LinearLayout) findViewById(R.id.ll_person_click_show_dialog);
        tvSelectedNum = (TextView) findViewById(R.id.selected_person_num);
        tvSubmit = (TextView) findViewById(R.id.psg_list_sure);
        llBottom = (LinearLayout) findViewById(R.id.ll_Bg);
        llDialog = (LinearLayout) findViewById(R.id.ll_person_click_show_dialog);
        titleView = (TitleView) findViewById(R.id.from_trip_title);
        llTopTitle = (LinearLayout) findViewById(R.id.ll_top_title);
        ivBack.setOnClickListener(this);
        ivAddEmployee.setOnClickListener(this);
        llDialog.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        etSearch.setOnClickListener(this);
        etSearch.setOnKeyListener(this);
        tvCancle.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        isShowAddicon();
        // Trip-apply mode swaps the search header for a plain title bar and hides the breadcrumb,
        // since departments are not browsed there.
        if (fromTripApply) {
            llTopTitle.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setTitle("员工信息");
            titleRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the add-employee icon only when the stored user's addempflage is "1"; with no stored
     * user the icon keeps its layout visibility.
     */
    private void isShowAddicon() {
        UserBean userBean = SpUtil.getObject(this, UserBean.class);
        if (userBean != null) {
            if ("1".equals(userBean.getAddempflage())) {
                ivAddEmployee.setVisibility(View.VISIBLE);
            } else {
                ivAddEmployee.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wraps the bundle's person list in one ListBean with an empty department list, so every row
     * counts as an employee, then marks preselected people through initList. Only the hotel
     * booking page, train and air modes add an entry; any other mode leaves lists empty.
     */
    private void dealEmpDatasFromTrip() {
        if (fromFlag.equals("hotel")) {
            if (hotelbookpage) {
                if (allHotelPersonLists != null && allHotelPersonLists.size() > 0) {
                    PassengerNewBean.ListBean listBean = new PassengerNewBean.ListBean();
                    listBean.setDepartment(new ArrayList<PassengerNewBean.ListBean.DepartmentBean>());
                    listBean.setEmployee(allHotelPersonLists);
                    lists.add(listBean);
                }
            }
        } else if (fromFlag.equals("train")) {
            if (allTrainPersons != null && allTrainPersons.size() > 0) {
                PassengerNewBean.ListBean listBean = new PassengerNewBean.ListBean();
                listBean.setDepartment(new ArrayList<PassengerNewBean.ListBean.DepartmentBean>());
                listBean.setEmployee(allTrainPersons);
                lists.add(listBean);
            }
        } else if (fromFlag.equals("air")) {
            if (allPlanePersonFromTrip != null && allPlanePersonFromTrip.size() > 0) {
                PassengerNewBean.ListBean listBean = new PassengerNewBean.ListBean();
                listBean.setDepartment(new ArrayList<PassengerNewBean.ListBean.DepartmentBean>());
                listBean.setEmployee(allPlanePersonFromTrip);
                lists.add(listBean);
            }
        }
        initList(lists);
    }

    /**
     * lists and choosedPassengerList are created and the selection is seeded before the trip data
     * is built, so initList can match against it.
     */
    private void iniAdapter() {
        lists = new ArrayList<>();
        choosedPassengerList = new ArrayList<>();
        initChoosedList();
        selectedAdapter = new PsgChosedListViewAdapter(this, choosedPassengerList);

        if (fromTripApply) {
            dealEmpDatasFromTrip();
        }
        passengerAdapter = new PassengerNewAdapter(this, lists);
        refreshListView.setAdapter(passengerAdapter);
        titleLists = new ArrayList<>();
        deptTitleAdapter = new DeptTitleAdapter(this, titleLists);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRecyclerView.setLayoutManager(layoutManager);
        deptTitleAdapter.setOnTitleItemClickListener(this);
        // The edit callback opens the editor for the employee at that position in the first
        // entry's employee list.
        passengerAdapter.setOnPassengerEditListener(new PassengerNewAdapter.OnPassengerEditListener() {
            @Override
            public void onEditInfo(int position) {
                Intent intent = new Intent(PassengerListNewActivity.this, EditEmployeeInfoActivity.class);
                intent.putExtra("bean", (Serializable) lists.get(0).getEmployee().get(position));
                startActivity(intent);
            }
        });
        selectedAdapter.setOnEditClickListener(new PsgChosedListViewAdapter.OnEditClickListener() {
            @Override
            public void editClick(int position) {
                Intent intent = new Intent(PassengerListNewActivity.this, EditEmployeeInfoActivity.class);
                intent.putExtra("bean", (Serializable) choosedPassengerList.get(position));
                startActivity(intent);
            }
        });
        tvSelectedNum.setText("已选择(" + choosedPassengerList.size() + ")");
        setSureBg();
    }

    /**
     * Seeds the selection from the caller: on the hotel booking page from the people already in
     * this room, otherwise from commonPsgsLists. Each bean passed in is marked checked, which
     * changes the caller's objects.
     */
    private void initChoosedList() {
        if (fromFlag.equals("hotel")) {
            if (hotelbookpage) {
                if (hotelShareRoomLists != null && hotelShareRoomLists.size() > 0) {
                    for (UserBean userBean : hotelShareRoomLists) {
                        userBean.setChecked(true);
                        choosedPassengerList.add(userBean);
                    }
                }
            } else {
                if (commonPsgsLists != null && commonPsgsLists.size() > 0) {
                    for (UserBean userBean : commonPsgsLists) {
                        userBean.setChecked(true);
                        choosedPassengerList.add(userBean);
                    }
                }
            }
        } else {
            if (commonPsgsLists != null && commonPsgsLists.size() > 0) {
                for (UserBean userBean : commonPsgsLists) {
                    userBean.setChecked(true);
                    choosedPassengerList.add(userBean);
                }
            }
        }

    }

    private void iniListener() {
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click handler reads lists.get(0) below, so it stops when nothing is loaded.
                if (lists == null || lists.size() <= 0)
                    return;
                // Rows below departmentSize are departments and the rest are employees; with 3
                // departments, position 2 is department 2 and position 5 is employee 2.
                int departmentSize = lists.get(0).getDepartment().size();
                if (departmentSize > 0 && position <= departmentSize - 1) {
                    PassengerNewBean.ListBean.DepartmentBean departmentBean = lists.get(0).getDepartment().get(position);
                    // A department is opened only when it has child departments or staff;
                    // otherwise the tap does nothing.
                    if (departmentBean.isHasChildDept() || departmentBean.getStaffNum() > 0) {
                        // Opening a department pushes a breadcrumb, clears the rows and reloads
                        // page 1 for that department's id.
                        titleLists.add(new DeptTitleBean(departmentBean.getName(), departmentBean.getId()));
                        deptTitleAdapter.refreshTitleDatas(titleLists);
                        titleRecyclerView.setAdapter(deptTitleAdapter);
                        titleRecyclerView.scrollToPosition(titleLists.size() - 1);
                        pid = departmentBean.getId();
                        lists.clear();
                        passengerAdapter.refreshDatas(lists);
                        refreshListView.setAdapter(passengerAdapter);
                        pagenum = 1;
                        mIsLoadMore = false;
                        getRequestDatas();
                    }
                } else {
                    if (departmentSize != 0) {
                        position = position - departmentSize;
                    }
                    if (lists.get(0).getEmployee() != null && lists.get(0).getEmployee().size() > 0) {
                        UserBean userBean = lists.get(0).getEmployee().get(position);
                        // In single-choice mode a person whose id is already in selectedIds cannot
                        // be picked again.
                        if (isSingleChose) {
                            if (Arrays.asList(selectedIds).contains("" + lists.get(0).getEmployee().get(position).getId())) {
                                ToastUtils.showTextToast("不能选择重复入住人");
                                return;
                            }
                        }

                        // On the hotel booking page, a person found in any room other than
                        // hotelRoomNo cannot be added here, but a person already checked can still
                        // be unchecked.
                        if (fromFlag.equals("hotel")) {
                            if (hotelbookpage) {
                                for (int i = 0; i < hotelTotalRoomDatas.size(); i++) {
                                    List<UserBean> userBeans = hotelTotalRoomDatas.get(i);
                                    if (userBeans != null && userBeans.size() > 0) {
                                        for (UserBean bean : userBeans) {
                                            if (i != hotelRoomNo && bean.getId() == userBean.getId()) {
                                                if (!userBean.isChecked()) {
                                                    DialogUtil.showDialog(PassengerListNewActivity.this,
                                                            "温馨提示", "确定", "", "此人已分配好房间，不能选择", null);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The caps block only adding: with MAX_CHOSE 5 and 5 chosen, tapping an
                        // unchecked person shows the dialog, while tapping a checked one removes
                        // it.
                        if (chuchaiNum) {
                            if (9 <= choosedPassengerList.size()) {
                                if (!userBean.isChecked()) {
                                    DialogUtil.showDialog(PassengerListNewActivity.this, "温馨提示", "确定", "", "最多选择9个人", null);
                                    return;
                                }
                            }

                        } else {
                            if (MAX_CHOSE <= choosedPassengerList.size()) {
                                if (!userBean.isChecked()) {
                                    DialogUtil.showDialog(
                                            PassengerListNewActivity.this, "温馨提示", "确定",
                                            "",
                                            fromFlag.equals("hotel") ? "每间房最多可住" + MAX_CHOSE + "人" : "最多选择" + MAX_CHOSE + "位乘客", null);
                                    return;
                                }
                            }
                        }
                        // Removal uses List.remove(Object), so which entry is taken out follows
                        // UserBean's equals.
                        userBean.setChecked(!userBean.isChecked());
                        if (userBean.isChecked()) {
                            choosedPassengerList.add(userBean);
                        } else {
                            choosedPassengerList.remove(userBean);
                        }
                        passengerAdapter.notifyDataSetChanged();
                        selectedAdapter.notifyDataSetChanged();
                        tvSelectedNum.setText("已选择(" + choosedPassengerList.size() + ")");
                        setSureBg();
                    }
                }
            }
        });
        // Hides the bottom bar while the soft keyboard is up and shows it again when the keyboard
        // closes.
        SoftHideKeyBoardUtil.assistActivity(this, new SoftHideKeyBoardUtil.KeyBoardListener() {
            @Override
            public void keyBoardUp() {
                llBottom.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardDown() {
                llBottom.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_title_back:
                finish();
                break;
            // The add-employee screen receives the current mode as "type".
            case R.id.order_employee_add_iv:
                Intent jumpIntent = new Intent(this, AddEmployeeInfoActivity.class);
                jumpIntent.putExtra("type", fromFlag);
                startActivity(jumpIntent);
                break;
            // Tapping the search box switches the header to search mode: back and add icons
            // hidden, cancel shown.
            case R.id.et_psg_list_search:
                if (ivBack.getVisibility() == View.VISIBLE) {
                    ivBack.setVisibility(View.GONE);
                    tvCancle.setVisibility(View.VISIBLE);
                    ivAddEmployee.setVisibility(View.GONE);
                }
                break;
            // Submit and the selection popup both do nothing while the selection is empty.
            case R.id.psg_list_sure:
                if (choosedPassengerList.size() > 0) {
                    setResultAndFinish();
                }
                break;
            case R.id.ll_person_click_show_dialog:
                if (choosedPassengerList.size() > 0) {
                    showPersonSelectedDialog(this, selectedAdapter);
                }
                break;
            // Cancel reloads page 1 without a filter only when the box held text, then setStates
            // restores the normal header.
            case R.id.psg_list_cancle:
                String trim = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    etSearch.setText("");
                    keyword = "";
                    pagenum = 1;
                    mIsLoadMore = false;
                    getRequestDatas();
                }
                setStates();
                break;
        }
    }

    /**
     * Toggles the header: if back is hidden it returns to normal mode (back shown, add icon per
     * user flag), otherwise it enters search mode.
     */
    private void setStates() {
        if (ivBack.getVisibility() == View.GONE) {
            ivBack.setVisibility(View.VISIBLE);
            tvCancle.setVisibility(View.GONE);
            isShowAddicon();
        } else {
            ivBack.setVisibility(View.GONE);
            tvCancle.setVisibility(View.VISIBLE);
            ivAddEmployee.setVisibility(View.GONE);
        }
    }

    /**
     * Returns result code 10 with "psgs"; on the hotel booking page that is the whole room list
     * with this room replaced, plus "groupPosition", otherwise the selection list itself.
     */
    private void setResultAndFinish() {
        Intent intent = new Intent();
        if (fromFlag.equals("hotel")) {
            if (hotelbookpage) {
                intent.putExtra("psgs", (Serializable) getNewRoomDatas());
                intent.putExtra("groupPosition", hotelRoomNo);
            } else {
                intent.putExtra("psgs", choosedPassengerList);
            }
        } else {
            intent.putExtra("psgs", choosedPassengerList);
        }
        setResult(10, intent);
        finish();
    }

    /**
     * Puts the selection in place of the room at hotelRoomNo, changing the list read from the
     * bundle; with 3 rooms and hotelRoomNo 1 the result is room 0, the selection, room 2.
     */
    private List<List<UserBean>> getNewRoomDatas() {
        for (int i = 0; i < hotelTotalRoomDatas.size(); i++) {
            if (i == hotelRoomNo) {
                hotelTotalRoomDatas.remove(i);
                hotelTotalRoomDatas.add(i, choosedPassengerList);
            }
        }
        return hotelTotalRoomDatas;
    }

    /**
     * Handles an edited employee: oldInfo is the old id as decimal text, and Integer.parseInt
     * throws NumberFormatException if it is not a number. The old entry is taken out of the loaded
     * list and the new one is appended at the end, while in the selection it is replaced at the
     * same index.
     */
    @Subscribe
    public void onRefreshEvent(OrderEmpEvent orderEmpEvent) {
        UserBean info = orderEmpEvent.getInfo();
        String oldInfo = orderEmpEvent.getOldInfo();
        if (info == null || oldInfo == null) {
            return;
        }
        for (int i = 0; i < lists.get(0).getEmployee().size(); i++) {
            if (Integer.parseInt(oldInfo) == lists.get(0).getEmployee().get(i).getId()) {
                lists.get(0).getEmployee().remove(i);
            }
        }
        lists.get(0).getEmployee().add(info);
        if (choosedPassengerList.size() > 0) {
            for (int i = 0; i < choosedPassengerList.size(); i++) {
                if (Integer.parseInt(oldInfo) == choosedPassengerList.get(i).getId()) {
                    choosedPassengerList.remove(i);
                    choosedPassengerList.add(i, info);
                }
            }
        }
        // Outside trip-apply mode the list is reloaded from page 1 for the edited person's
        // department; in trip mode the local change is only redrawn.
        if (!fromTripApply) {
            mIsLoadMore = false;
            pagenum = 1;
            pid = info.getDeptid();
            getRequestDatas();
        } else {
            passengerAdapter.notifyDataSetChanged();
            selectedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An info value of "1" reloads page 1 for the current department and keyword; any other value
     * is ignored.
     */
    @Subscribe
    public void onRefreshListEvent(EditContastsEvent event) {
        if (event.getInfo().equals("1")) {
            mIsLoadMore = false;
            pagenum = 1;
            getRequestDatas();
        }
    }

    /**
     * Sends the stored user's company id with pid, pagenum, pagesize and keyword as JSON, then
     * merges or replaces lists depending on mIsLoadMore.
     */
    private void getRequestDatas() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", String.valueOf(SpUtil.getObject(this, UserBean.class).getCompanyid()));
        map.put("pid", String.valueOf(this.pid));
        map.put("pagenum", String.valueOf(this.pagenum));
        map.put("pagesize", String.valueOf(this.pagesize));
        map.put("keyword", this.keyword);
        RetrofitUtil.getPassengerAndDept(this, AppUtils.getJson(map), PassengerNewBean.class, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean responseOuterBean, int code, String msg, Object data) {
                if (code == 200) {
                    PassengerNewBean pb = (PassengerNewBean) data;
                    if (pb != null) {
                        emptyView.setVisibility(View.GONE);
                        // Load-more closes its spinner and sets the no-more-data flag from
                        // hasNextPage; a refresh closes its spinner, sets the same flag and clears
                        // lists for replacement.
                        if (mIsLoadMore) {
                            refreshLayout.finishLoadMore(200, true, !pb.isHasNextPage());
                        } else {
                            refreshLayout.finishRefresh(200, true, null);
                            refreshLayout.setNoMoreData(!pb.isHasNextPage());
                            lists.clear();
                        }
                        // Copies each employee's costCode into costId before the rows are stored.
                        NiceUtil.forEach(pb.getList(), p -> {
                            NiceUtil.forEach(p.getEmployee(), p1 -> {
                                p1.setCostId(p1.getCostCode());
                            });
                        });
                        // lists is non-empty here only for load-more: new departments are
                        // appended, and employees whose id is already loaded are dropped; with ids
                        // 1 and 2 loaded and a page of 2 and 3, only 3 is added.
                        if (lists.size() > 0) {
                            lists.get(0).getDepartment().addAll(pb.getList().get(0).getDepartment());
                            List<UserBean> employees = pb.getList().get(0).getEmployee();
                            List<UserBean> employee = lists.get(0).getEmployee();
                            Iterator<UserBean> iterator = employees.iterator();
                            while (iterator.hasNext()) {
                                UserBean next = iterator.next();
                                for (UserBean bean : employee) {
                                    if (next.getId() == bean.getId()) {
                                        iterator.remove();
                                    }
                                }
                            }
                            lists.get(0).getEmployee().addAll(employees);
                        } else {
                            lists.addAll(pb.getList());
                        }
                        // Marks people who are already selected as checked in the new rows before
                        // redrawing.
                        initList(lists);
                        passengerAdapter.notifyDataSetChanged();
                        selectedAdapter.notifyDataSetChanged();
                        // The company root breadcrumb is added once, from the first response's
                        // company name with id 0.
                        if (titleLists.size() == 0) {
                            titleLists.add(0, new DeptTitleBean(lists.get(0).getCompanyname(), 0));
                            deptTitleAdapter.refreshTitleDatas(titleLists);
                            titleRecyclerView.setAdapter(deptTitleAdapter);
                        }
                    } else {
                        // A 200 reply without data shows the no-results message.
                        setEmptyVisible(3);
                    }
                } else {
                    // Non-200 replies and failed calls both hand the empty view and spinners to
                    // MUtils.setErrorState.
                    MUtils.setErrorState(pagenum, mIsFirst, emptyView, mIsLoadMore, refreshLayout);
                }
                return true;
            }

            @Override
            public boolean onFailed(Throwable e) {
                MUtils.setErrorState(pagenum, mIsFirst, emptyView, mIsLoadMore, refreshLayout);
                return true;
            }
        });
    }

    /**
     * Marks each loaded employee that equals (by UserBean.equals) a selected person as checked; it
     * never unchecks anyone and does nothing on an empty list.
     */
    private void initList(List<PassengerNewBean.ListBean> persons) {
        if (persons.isEmpty()) {
            return;
        }
        List<UserBean> employees = persons.get(0).getEmployee();
        for (int i = 0; i < employees.size(); i++) {
            for (int j = 0; j < choosedPassengerList.size(); j++) {
                UserBean userBean = choosedPassengerList.get(j);
                if (employees.get(i).equals(userBean)) {
                    employees.get(i).setChecked(true);
                }
            }
        }
    }

    /**
     * Pull-to-refresh reloads page 1; in trip-apply mode it just stops the spinner, since there is
     * nothing to fetch.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!fromTripApply) {
            this.pagenum = 1;
            this.mIsLoadMore = false;
            mIsFirst = true;
            getRequestDatas();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Load-more asks for the next page and merges it; in trip-apply mode it just stops the
     * spinner.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (!fromTripApply) {
            this.pagenum++;
            this.mIsLoadMore = true;
            mIsFirst = true;
            getRequestDatas();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Tapping the last breadcrumb does nothing; otherwise every entry after the tapped one is
     * dropped, so with Co, A, B, C and position 1 the trail becomes Co, A and pid becomes A's id.
     * The reload is posted through the handler as message 3.
     */
    @Override
    public void onItemClickListener(View view, DeptTitleBean bean, int position) {
        if (titleLists.size() == position + 1)
            return;
        for (int i = titleLists.size() - 1; i >= 0; i--) {
            if (i > position) {
                titleLists.remove(i);
            }
        }
        deptTitleAdapter.refreshTitleDatas(titleLists);
        titleRecyclerView.setAdapter(deptTitleAdapter);
        titleRecyclerView.scrollToPosition(titleLists.size() - 1);
        pid = bean.getTitlePid();
        handler.sendEmptyMessage(3);
    }

    /**
     * Flag 1 shows the network message, 2 the load-failed message and 3 the no-results message;
     * any other flag shows the view with its previous text.
     */
    private void setEmptyVisible(int flag) {
        if (flag == 1) {
            emptyView.setTvDesc("网络不给力，请检查您的网络");
        } else if (flag == 2) {
            emptyView.setTvDesc("数据加载失败");
        } else if (flag == 3) {
            emptyView.setTvDesc("暂无搜索结果~~");
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * The submit button is highlighted while something is chosen and grey when nothing is; the
     * text stays white in both cases.
     */
    private void setSureBg() {
        if (choosedPassengerList.size() > 0) {
            tvSubmit.setBackgroundColor(Utils.getColor(R.color.text_color_d21478));
            tvSubmit.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tvSubmit.setBackgroundColor(Color.parseColor("#cccccc"));
            tvSubmit.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Holds the activity only through a weak reference, so a queued message does not keep it
     * alive; message 3 clears the rows, resets paging and requests page 1 for the current pid.
     */
    private static class MyHandler extends Handler {

        private WeakReference<PassengerListNewActivity> reference;

        public MyHandler(PassengerListNewActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (reference.get() == null)
                return;
            if (msg.what == 3) {
                reference.get().lists.clear();
                reference.get().passengerAdapter.refreshDatas(reference.get().lists);
                reference.get().refreshListView.setAdapter(reference.get().passengerAdapter);
                reference.get().pagenum = 1;
                reference.get().mIsLoadMore = false;
                reference.get().getRequestDatas();
            }
        }
    }

    /**
     * Shows the chosen people in a bottom popup with a 260dp list and dims the window, restoring
     * full opacity on dismiss. Clearing or removing people here also unchecks them in the loaded
     * list, so both adapters stay in step.
     */
    public void showPersonSelectedDialog(Context context, PsgChosedListViewAdapter adapter) {
        View popView = LayoutInflater.from(context).inflate(R.layout.layout_person_selected_dialog, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The background drawable goes with setOutsideTouchable, so a touch outside the popup
        // closes it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        final Window window = DialogUtil.dimWindows(context);
        TextView tvClear = (TextView) popView.findViewById(R.id.clear_person_selected_list_tv);
        ListView lvPerson = (MyListView2) popView.findViewById(R.id.lv_selected_person);
        ViewGroup.LayoutParams layoutParams2 = lvPerson.getLayoutParams();
        layoutParams2.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 260, context.getResources().getDisplayMetrics());
        lvPerson.setLayoutParams(layoutParams2);
        // The clear listener is attached only while something is chosen; the caller opens the
        // popup only in that case.
        if (choosedPassengerList.size() > 0) {
            tvClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing unchecks every loaded employee, not only the ones that were chosen.
                    choosedPassengerList.clear();
                    if (lists != null && lists.size() > 0) {
                        for (int j = 0; j < lists.get(0).getEmployee().size(); j++) {
                            lists.get(0).getEmployee().get(j).setChecked(false);
                        }
                    }
                    selectedAdapter.notifyDataSetChanged();
                    passengerAdapter.notifyDataSetChanged();
                    tvSelectedNum.setText("已选择(" + choosedPassengerList.size() + ")");
                    setSureBg();
                    popupWindow.dismiss();
                }
            });
        }
        // Tapping a row removes that person, unchecks them in the loaded list (found by indexOf,
        // so through equals), and closes the popup once the selection is empty.
        lvPerson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (choosedPassengerList != null && choosedPassengerList.size() > 0) {
                    UserBean userBean = choosedPassengerList.get(position);
                    userBean.setChecked(false);
                    if (lists != null && lists.size() > 0) {
                        int index = lists.get(0).getEmployee().indexOf(userBean);
                        if (index != -1) {
                            lists.get(0).getEmployee().get(index).setChecked(false);
                        }
                    }
                    choosedPassengerList.remove(position);
                    selectedAdapter.notifyDataSetChanged();
                    passengerAdapter.notifyDataSetChanged();
                    if (choosedPassengerList.size() < 1) {
                        popupWindow.dismiss();
                    }
                    tvSelectedNum.setText("已选择(" + choosedPassengerList.size() + ")");
                    setSureBg();
                }
            }
        });
        // Anchored at the bottom of the window through llBottom; the shared adapter is attached
        // right after it is shown.
        popupWindow.showAtLocation(llBottom,
                Gravity.BOTTOM, 0, 0);
        lvPerson.setAdapter(adapter);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1f;
                window.setAttributes(lp);
            }
        });
    }

    /**
     * On Enter key-up, searches page 1 of the current department with the box's text as typed (not
     * trimmed) and consumes the key; other keys are passed on.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            //执行查询功能
            this.keyword = etSearch.getText().toString();
            this.pagenum = 1;
            this.mIsLoadMore = false;
            getRequestDatas();
            return true;
        }
        return false;
    }
}
