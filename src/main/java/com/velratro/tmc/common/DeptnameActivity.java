/*
 * Walks the company's department tree one level per request, with path as the stack of opened
 * departments. load() asks for the children of the last department in path (pid 0 at the top),
 * then rebuilds depts and the rows together. A click either pushes a department that has children
 * and reloads, or finishes with the chosen one. onBackPressed pops path and reloads until the top,
 * where back closes the screen.
 */
package com.velratro.tmc.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.common.bean.DeptnameBean;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.views.EmptyView;
import com.velratro.tmc.views.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks a department of the company. Starts at the top level; a department with sub-departments
 * opens them (its first row picks the department itself), back goes up a level. The pick is
 * returned with result code 59: "deptname" and "deptid".
 */
public class DeptnameActivity extends BaseActivity {

    public static final int RESULT_CODE = 59;

    private ListView listView;
    private EmptyView emptyView;
    private PickListAdapter adapter;
    /** The departments opened, outermost first. */
    private final ArrayList<DeptnameBean.DataBean> path = new ArrayList<>();
    /**
     * The children currently listed, in row order after the optional self row.
     */
    private final List<DeptnameBean> depts = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_pick_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        ((TitleView) findViewById(R.id.common_pick_title)).setTitle("选择部门");
        listView = findViewById(R.id.common_pick_list);
        emptyView = findViewById(R.id.common_pick_empty);
        adapter = new PickListAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setViews() {
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Below the top, row 0 is the self row for the last opened department, so other
            // positions shift down by one. E.g. with path [A], the rows are A, B, C, and a tap at
            // 2 picks depts.get(1), which is C.
            if (!path.isEmpty()) {
                if (position == 0) {
                    finishWith(path.get(path.size() - 1));
                    return;
                }
                position--;
            }
            DeptnameBean dept = depts.get(position);
            // path is pushed before load(), so the request's pid is the department just tapped.
            if (dept.isHasChildDept()) {
                path.add(dept.getData());
                load();
            } else {
                finishWith(dept.getData());
            }
        });
    }

    @Override
    protected void getData() {
        load();
    }

    private void load() {
        UserBean user = SpUtil.getObject(this, UserBean.class);
        Map<String, String> map = new HashMap<>();
        // cid falls back to 0 with no stored user.
        map.put("cid", String.valueOf(user == null ? 0 : user.getCompanyid()));
        map.put("pid", String.valueOf(path.isEmpty() ? 0 : path.get(path.size() - 1).getId()));
        RetrofitUtil.getDeptnameByCompany(this, AppUtils.getJson(map), null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                // A non-200 shows msg, or 数据加载失败 when msg is empty, and leaves depts and the rows
                // as they were.
                if (status != 200) {
                    showEmpty(TextUtils.isEmpty(msg) ? "数据加载失败" : msg);
                    return true;
                }
                List<DeptnameBean> list = TextUtils.isEmpty(bean.getData()) || "null".equals(bean.getData()) ? null
                        : new Gson().<List<DeptnameBean>>fromJson(bean.getData(), new TypeToken<List<DeptnameBean>>() {
                }.getType());
                depts.clear();
                if (list != null) depts.addAll(list);
                List<PickListAdapter.Row> rows = new ArrayList<>();
                if (!path.isEmpty()) {
                    // The self row goes first, matching the position shift in the click listener.
                    rows.add(new PickListAdapter.Row(path.get(path.size() - 1).getName(), "选择本部门"));
                }
                for (DeptnameBean d : depts) {
                    // Departments with children carry the 下级部门 > mark; tapping them opens the next
                    // level rather than picking them.
                    rows.add(new PickListAdapter.Row(d.getData().getName(), d.isHasChildDept() ? "下级部门 >" : ""));
                }
                adapter.setRows(rows);
                if (rows.isEmpty()) {
                    showEmpty("暂无部门");
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {
                showEmpty("网络不给力，请检查您的网络");
                return true;
            }
        });
    }

    private void showEmpty(String text) {
        emptyView.setTvDesc(text);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void finishWith(DeptnameBean.DataBean dept) {
        Intent intent = new Intent();
        intent.putExtra("deptname", dept.getName());
        // deptid is put with whatever type getId returns, so the caller must read it with the
        // matching getter.
        intent.putExtra("deptid", dept.getId());
        setResult(RESULT_CODE, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Each back press goes up one level; only at the top does the activity close.
        if (!path.isEmpty()) {
            path.remove(path.size() - 1);
            load();
        } else {
            super.onBackPressed();
        }
    }

}
