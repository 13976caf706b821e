/*
 * Lists the user's approvals in two tabs from the first page of DataManager.getApproveList.
 * initData turns away users without approval rights, setViews wires the tabs and row taps, and
 * both onResume and each tab switch call load, which refills the one list shared with
 * ApproveAllAdapter. A tapped row is routed by its type to the matching screen, with the type and
 * order number as extras.
 */
package com.velratro.tmc.approve;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.approve.adapter.ApproveAllAdapter;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.bean.ApproveAllBean;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.personalcenter.activity.ApplyNoDetailActivity;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.usecar.pages.orderdetail.CarOrderDetailActivity;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批: the approvals of every kind waiting for the user (待审批) or already handled (已审批).
 * A row opens the approval screen of its kind; the list is reloaded when the user comes back.
 */
public class ApproveAllActivity extends BaseActivity {

    /**
     * These strings go to the server as the list filter and to the adapter with each refresh.
     */
    public static final String STATE_WAIT = "wait";
    public static final String STATE_DONE = "done";
    /**
     * load only asks for page 1, so at most 50 rows are shown.
     */
    private static final int PAGE_SIZE = 50;

    private TextView waitTab;
    private TextView doneTab;
    private ListView listView;
    private TextView emptyTv;
    private ApproveAllAdapter adapter;
    /**
     * The adapter is built on this same list object; load clears and refills it in place.
     */
    private final List<ApproveAllBean.ListBean> list = new ArrayList<>();
    private String state = STATE_WAIT;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approve_all;
    }

    @Override
    protected void initData() {
        UserBean user = SpUtil.getObject(context, UserBean.class);
        // ifapprove must be exactly 1; no saved user counts as no right.
        if (user == null || user.getIfapprove() != 1) {
            ToastUtils.showTextToast(getString(R.string.home_toast_no_approve_permission));
            finish();
        }
    }

    @Override
    protected void initView() {
        waitTab = findViewById(R.id.approve_all_wait_tv);
        doneTab = findViewById(R.id.approve_all_done_tv);
        listView = findViewById(R.id.approve_all_lv);
        emptyTv = findViewById(R.id.approve_all_empty_tv);
        findViewById(R.id.approve_all_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void setViews() {
        adapter = new ApproveAllAdapter(context, list, state);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyTv);
        waitTab.setOnClickListener(v -> switchState(STATE_WAIT));
        doneTab.setOnClickListener(v -> switchState(STATE_DONE));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows map one to one onto list, so the position indexes it directly.
                open(list.get(position));
            }
        });
        showTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the request when initData has already finished the screen; otherwise every return
        // here reloads, so a decision made on a detail screen shows in the list.
        if (!isFinishing()) {
            load();
        }
    }

    private void switchState(String s) {
        // Tapping the current tab does nothing, so no duplicate request is sent.
        if (s.equals(state)) return;
        state = s;
        showTabs();
        load();
    }

    private void showTabs() {
        waitTab.setSelected(STATE_WAIT.equals(state));
        doneTab.setSelected(STATE_DONE.equals(state));
        // The chosen tab's text turns blue (0xff1591cf) and the other dark grey; setSelected lets
        // any state-based background follow as well.
        waitTab.setTextColor(STATE_WAIT.equals(state) ? 0xff1591cf : 0xff333333);
        doneTab.setTextColor(STATE_DONE.equals(state) ? 0xff1591cf : 0xff333333);
    }

    private void load() {
        // The tab at request time is captured: if the user switches from 待审批 to 已审批 before the
        // reply, asked is "wait" while state is "done", so the late reply is dropped instead of
        // filling the wrong tab.
        final String asked = state;
        DataManager.getApproveList(asked, 1, PAGE_SIZE).subscribe(resp -> {
            if (!asked.equals(state)) return;
            // Cleared even when the status is not 200, so a refused or empty reply shows the empty
            // view rather than stale rows; a failed request leaves the old rows.
            list.clear();
            if (resp.getStatus() == 200 && resp.getData() != null && resp.getData().getList() != null) {
                list.addAll(resp.getData().getList());
            } else if (resp.getStatus() != 200) {
                ToastUtils.showTextToast(resp.getMsg());
            }
            // The adapter also gets the tab's state so it can draw rows for that tab.
            adapter.setRefreshDatas(list, asked);
        }, e -> ToastUtils.showTextToast(getString(R.string.base_request_error_dialog)));
    }

    /** Opens the approval screen of the row's kind. */
    private void open(ApproveAllBean.ListBean bean) {
        Intent intent = new Intent();
        // A null type becomes "" so the string switch does not throw and falls to the default
        // case.
        String type = bean.getType() == null ? "" : bean.getType();
        // The exact type travels on as the "type" extra, so each train or plane variant reaches
        // its shared screen with its own code.
        switch (type) {
            case "train":
            case "traintp":
            case "traingq":
                intent.setClass(context, TrainApproveActivity.class);
                break;
            case "air":
            case "airgq":
            case "airtp":
                intent.setClass(context, PlaneApproveActivity.class);
                break;
            case "newHotel":
                intent.setClass(context, HotelApproveActivity.class);
                break;
            case "appform":
                intent.setClass(context, ApplyNoDetailActivity.class);
                break;
            case "taxi":
                // Car approvals open through the car order screen's own launcher in approve mode
                // and skip the extras set below.
                CarOrderDetailActivity.launchByOrderNo(context, bean.getOrderno(), "", CarOrderDetailActivity.PageType.APPROVE);
                return;
            default:
                // Any other kind, including a missing type, gets only this toast.
                ToastUtils.showTextToast("请在电脑端处理该审批");
                return;
        }
        intent.putExtra("type", type);
        intent.putExtra("orderNo", bean.getOrderno());
        startActivity(intent);
    }
}
