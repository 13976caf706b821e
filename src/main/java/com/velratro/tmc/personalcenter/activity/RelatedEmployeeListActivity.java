/*
 * Loads the colleagues who can still be linked for the logged-in user's company, shows them as a
 * ticked list, and posts the ids of the ticked rows. The candidates field is shared by the load
 * callback and submit. Row i of the list is always built from candidates.get(i), so the two must
 * stay in the same order. user() builds the base of both request bodies from the UserBean read
 * through SpUtil. The caller learns of success only through the result code set just before
 * finishing.
 */
package com.velratro.tmc.personalcenter.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.ToastUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.views.NewTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Links colleagues as frequent contacts (关联员工): lists the colleagues who are not yet contacts
 * (extra "count": how many contacts the list shows now), and adds the ticked ones; then returns
 * result 10 so the contacts list loads again.
 */
public class RelatedEmployeeListActivity extends BaseActivity {

    /**
     * Result code the caller checks. It is set only after the add request answers with status 200.
     */
    public static final int RESULT_LINKED = 10;

    private ListView listView;
    /**
     * Filled in server order by the load callback. The adapter rows are built from this list in
     * the same order, so a checked list position is also an index into it.
     */
    private final List<UserBean> candidates = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_related_employee_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        listView = findViewById(R.id.related_emp_lv);
        // Multiple choice mode makes the ListView track several ticks, which submit then reads
        // back with isItemChecked.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    @Override
    protected void setViews() {
        NewTitleView title = findViewById(R.id.related_emp_title);
        title.setTitle("关联员工");
        ((TextView) findViewById(R.id.related_emp_count)).setText("已有常用联系人 " + getIntent().getIntExtra("count", 0) + " 位");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.related_emp_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void getData() {
        // The request carries only loginuserid and cid, so the server decides which colleagues are
        // offered.
        RetrofitUtil.getContactCandidates(this, AppUtils.getJson(user()), null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                // On a non-200 status the server message is shown and the previous rows stay as
                // they were.
                if (status != 200) {
                    ToastUtils.showTextToast(msg);
                    return true;
                }
                // A null parse result is treated as an empty list, which shows the empty view.
                List<UserBean> list = Utils.gson.fromJson(bean.getData(), new TypeToken<List<UserBean>>() {
                }.getType());
                candidates.clear();
                if (list != null) candidates.addAll(list);
                List<String> rows = new ArrayList<>();
                // Row text is the name, two spaces and the department. A null department leaves
                // only the name and the two spaces.
                for (UserBean u : candidates) rows.add(u.getName() + "  " + (u.getDeptname() == null ? "" : u.getDeptname()));
                listView.setAdapter(new ArrayAdapter<>(RelatedEmployeeListActivity.this,
                        android.R.layout.simple_list_item_multiple_choice, rows));
                findViewById(R.id.related_emp_empty).setVisibility(candidates.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {
                ToastUtils.showTextToast("获取员工失败，请稍后重试");
                return true;
            }
        });
    }

    /**
     * Collects the ids of the ticked rows as strings. If none are ticked, it shows a toast and
     * sends no request.
     */
    private void submit() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < candidates.size(); i++) {
            if (listView.isItemChecked(i)) ids.add(String.valueOf(candidates.get(i).getId()));
        }
        if (ids.isEmpty()) {
            ToastUtils.showTextToast("请选择员工");
            return;
        }
        Map<String, Object> map = user();
        // empids is a list of id strings added to a fresh map from user(), next to loginuserid and
        // cid.
        map.put("empids", ids);
        RetrofitUtil.addContacts(this, AppUtils.getJson(map), null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                // The server message is shown on every answer. Only status 200 sets the result and
                // closes, so after an error the ticks stay for another try.
                ToastUtils.showTextToast(msg);
                if (status == 200) {
                    setResult(RESULT_LINKED);
                    finish();
                }
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {
                ToastUtils.showTextToast("关联失败，请稍后重试");
                return true;
            }
        });
    }

    /**
     * Builds a new map on each call, so the empids put by submit does not leak into later
     * requests. Both ids are sent as strings.
     */
    private Map<String, Object> user() {
        UserBean user = SpUtil.getObject(this, UserBean.class);
        Map<String, Object> map = new HashMap<>();
        map.put("loginuserid", String.valueOf(user.getId()));
        map.put("cid", String.valueOf(user.getCompanyid()));
        return map;
    }
}
