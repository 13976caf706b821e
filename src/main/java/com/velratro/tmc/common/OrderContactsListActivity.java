/*
 * Loads the first page of the user's contacts, lists them with a check mark on those in chosen,
 * and lets taps toggle membership up to allowAddSize. chosen starts from the travellers passed in
 * and may hold some that are not in the list; they still count toward the cap and are returned.
 * Every change rebuilds all rows through showRows, which also updates the count on the 确定 button
 * that returns chosen.
 */
package com.velratro.tmc.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.personalcenter.bean.ConstactsListBean;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.DialogUtil;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.views.EmptyView;
import com.velratro.tmc.views.TitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks travellers from the user's frequent contacts (常用出行人). In: extra "bundle" with
 * "commonPsgLists" (the travellers already chosen, kept chosen) and "allowAddSize" (the cap).
 * 确定 returns RESULT_OK with "contactsLists", the chosen travellers.
 */
public class OrderContactsListActivity extends BaseActivity {

    private ListView listView;
    private EmptyView emptyView;
    private TextView sureTv;
    private PickListAdapter adapter;
    private final List<UserBean> contacts = new ArrayList<>();
    /**
     * Travellers picked so far, matched to contacts by getId rather than by object.
     */
    private final ArrayList<UserBean> chosen = new ArrayList<>();
    /**
     * Cap on chosen; it stays 9 unless the bundle gives a positive allowAddSize.
     */
    private int allowAddSize = 9;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_pick_list;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            // The preset's elements are copied into chosen, so removals here do not change the
            // caller's list.
            List<UserBean> preset = (List<UserBean>) bundle.getSerializable("commonPsgLists");
            if (preset != null) chosen.addAll(preset);
            int size = bundle.getInt("allowAddSize", 0);
            if (size > 0) allowAddSize = size;
        }
    }

    @Override
    protected void initView() {
        ((TitleView) findViewById(R.id.common_pick_title)).setTitle("常用出行人");
        listView = findViewById(R.id.common_pick_list);
        emptyView = findViewById(R.id.common_pick_empty);
        sureTv = findViewById(R.id.common_pick_sure);
        sureTv.setVisibility(View.VISIBLE);
        adapter = new PickListAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setViews() {
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            UserBean user = contacts.get(position);
            int index = indexOf(user);
            // A chosen contact is always removable, even at the cap; an unchosen one at the cap
            // gets the dialog and nothing changes. E.g. with a cap of 2 and two chosen, a third
            // tap shows 最多选择2位乘客.
            if (index >= 0) {
                chosen.remove(index);
            } else if (chosen.size() >= allowAddSize) {
                DialogUtil.showDialog(this, "温馨提示", "确定", "", "最多选择" + allowAddSize + "位乘客", null);
                return;
            } else {
                chosen.add(user);
            }
            showRows();
        });
        sureTv.setOnClickListener(v -> {
            Intent intent = new Intent();
            // ArrayList is Serializable, so the cast lets putExtra pick the Serializable overload.
            intent.putExtra("contactsLists", (Serializable) chosen);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * A linear scan that returns -1 when the id is not in chosen.
     */
    private int indexOf(UserBean user) {
        for (int i = 0; i < chosen.size(); i++) {
            if (chosen.get(i).getId() == user.getId()) return i;
        }
        return -1;
    }

    @Override
    protected void getData() {
        UserBean me = SpUtil.getObject(this, UserBean.class);
        Map<String, String> map = new HashMap<>();
        map.put("cid", String.valueOf(me == null ? 0 : me.getCompanyid()));
        map.put("empid", String.valueOf(me == null ? 0 : me.getId()));
        // Only page 1 is requested, with an empty pagesize and keyword.
        map.put("pagenum", "1");
        map.put("pagesize", "");
        map.put("keyword", "");
        RetrofitUtil.getContactsList(this, AppUtils.getJson(map), ConstactsListBean.class, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                ConstactsListBean page = (ConstactsListBean) data;
                contacts.clear();
                // data is cast before status is checked, so it must be a ConstactsListBean or
                // null. A null page or list leaves contacts empty.
                if (status == 200 && page != null && page.getList() != null) contacts.addAll(page.getList());
                showRows();
                if (contacts.isEmpty()) {
                    emptyView.setTvDesc(status == 200 ? "暂无常用出行人" : msg);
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
        for (UserBean u : contacts) {
            rows.add(new PickListAdapter.Row(u.getName(),
                    (TextUtils.isEmpty(u.getMobile()) ? "" : u.getMobile()) + (indexOf(u) >= 0 ? "  ✓" : "")));
        }
        adapter.setRows(rows);
        // The count is chosen.size(), so presets outside the list are counted too.
        sureTv.setText("确定(" + chosen.size() + ")");
    }
}
