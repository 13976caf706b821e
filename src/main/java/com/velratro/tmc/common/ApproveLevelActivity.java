/*
 * Loads the company's approval-level employees and lets the user build an ordered approver chain
 * by tapping rows. The order in selected is the level order: the first person picked is level 1,
 * and tapping someone already picked removes them so everyone after moves up one level. The chain
 * can be seeded from a passed list or from comma-separated ids, which are matched against the
 * loaded employees once, in getData's success callback. showRows rebuilds every row's text and the
 * confirm button label after each change.
 */
package com.velratro.tmc.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.common.bean.ApproveLevelEmpBean;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.TimeUtils;
import com.velratro.tmc.views.EmptyView;
import com.velratro.tmc.views.TitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks the approvers of an employee. Each tap adds a person as the next approval level or takes
 * them out; 确定 returns result code 59 with "approveName" and "approveId" (the names and ids in
 * level order joined by ",", or 无需审批 and "0" when nobody is picked) and "selectedList".
 * In: "approveLists" (the current approvers) or "approveIds".
 */
public class ApproveLevelActivity extends BaseActivity {

    public static final int RESULT_CODE = 59;

    private ListView listView;
    private EmptyView emptyView;
    private PickListAdapter adapter;
    private final List<ApproveLevelEmpBean.ListBean> approvers = new ArrayList<>();
    /**
     * Ordered approver chain; index plus one is the level shown, and this order is the order of
     * the returned names and ids.
     */
    private final ArrayList<ApproveLevelEmpBean.ListBean> selected = new ArrayList<>();
    /**
     * Ids to preselect once employees are loaded; emptied after they are applied.
     */
    private List<String> presetIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_pick_list;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        List<ApproveLevelEmpBean.ListBean> current = (List<ApproveLevelEmpBean.ListBean>) getIntent().getSerializableExtra("approveLists");
        if (current != null) selected.addAll(current);
        String ids = getIntent().getStringExtra("approveIds");
        // The id text counts only when no list was passed, and "0" is skipped because that is the
        // value meaning no approval.
        if (selected.isEmpty() && !TextUtils.isEmpty(ids) && !"0".equals(ids)) {
            presetIds = Arrays.asList(ids.split(","));
        }
    }

    @Override
    protected void initView() {
        ((TitleView) findViewById(R.id.common_pick_title)).setTitle("选择审批人");
        listView = findViewById(R.id.common_pick_list);
        emptyView = findViewById(R.id.common_pick_empty);
        adapter = new PickListAdapter(this);
        listView.setAdapter(adapter);
        findViewById(R.id.common_pick_sure).setVisibility(View.VISIBLE);
    }

    @Override
    protected void setViews() {
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ApproveLevelEmpBean.ListBean bean = approvers.get(position);
            // remove returns false when the person was not picked, so the same tap either drops
            // them or appends them as the last level; both remove and contains go through
            // ListBean's equals.
            if (!selected.remove(bean)) selected.add(bean);
            showRows();
        });
        findViewById(R.id.common_pick_sure).setOnClickListener(v -> {
            List<String> names = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (ApproveLevelEmpBean.ListBean b : selected) {
                names.add(b.getName());
                ids.add(String.valueOf(b.getId()));
            }
            Intent intent = new Intent();
            // Example: picking A then B gives "A,B" with ids such as "3,7"; picking nobody gives
            // the no-approval label and "0".
            intent.putExtra("approveName", names.isEmpty() ? "无需审批" : TextUtils.join(",", names));
            intent.putExtra("approveId", ids.isEmpty() ? "0" : TextUtils.join(",", ids));
            // The chain itself is returned too, so a caller can hand it back as "approveLists" to
            // reopen this screen with the same levels.
            intent.putExtra("selectedList", (Serializable) selected);
            setResult(RESULT_CODE, intent);
            finish();
        });
    }

    @Override
    protected void getData() {
        UserBean user = SpUtil.getObject(this, UserBean.class);
        Map<String, String> map = new HashMap<>();
        // With no saved user the company id sent is 0.
        map.put("cid", String.valueOf(user == null ? 0 : user.getCompanyid()));
        RetrofitUtil.getApproveLevelEmps(this, AppUtils.getJson(map), ApproveLevelEmpBean.class, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                ApproveLevelEmpBean page = (ApproveLevelEmpBean) data;
                approvers.clear();
                // A non-200 status or an empty page leaves the list empty, which brings up the
                // empty view below.
                if (status == 200 && page != null && page.getList() != null) approvers.addAll(page.getList());
                // ids given as text become the picked people, in their order
                for (String id : presetIds) {
                    for (ApproveLevelEmpBean.ListBean b : approvers) {
                        // An id with no matching employee is dropped, and the contains check adds
                        // each person at most once.
                        if (id.trim().equals(String.valueOf(b.getId())) && !selected.contains(b)) selected.add(b);
                    }
                }
                // Emptied so the ids are applied at most once, even if this callback runs again.
                presetIds = new ArrayList<>();
                showRows();
                if (approvers.isEmpty()) {
                    // A 200 with no employees gets a fixed message; any other status shows the
                    // server's msg.
                    emptyView.setTvDesc(status == 200 ? "暂无审批人" : msg);
                    emptyView.setVisibility(View.VISIBLE);
                }
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {
                emptyView.setTvDesc("网络不给力，请检查您的网络");
                emptyView.setVisibility(View.VISIBLE);
                return true;
            }
        });
    }

    private void showRows() {
        List<PickListAdapter.Row> rows = new ArrayList<>();
        for (ApproveLevelEmpBean.ListBean b : approvers) {
            // indexOf gives the person's place in the chain, or -1 for someone not picked, whose
            // row shows only the department.
            int level = selected.indexOf(b);
            String extra = (b.getDeptname() == null ? "" : b.getDeptname())
                    + (level >= 0 ? "  " + TimeUtils.numberUtil(level + 1) + "级审批" : "");
            rows.add(new PickListAdapter.Row(b.getName(), extra));
        }
        adapter.setRows(rows);
        ((TextView) findViewById(R.id.common_pick_sure)).setText(selected.isEmpty() ? "无需审批" : "确定(" + selected.size() + ")");
    }
}
