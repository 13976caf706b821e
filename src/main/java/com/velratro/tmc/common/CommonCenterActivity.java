/*
 * Loads the cost centres or projects of the stored user's company for one department and employee,
 * shows them in a MultiTypeAdapter list and returns the tapped one. Callers build the request with
 * intent() and hand the result to apply(), which copies it into a UserBean. initData fixes type to
 * cost or project and getData sends it along with cid. The TypeToken chosen from type decides
 * whether CrmCostCenter or CrmProject rows appear, and finishWith sends the result code that
 * matches type.
 */
package com.velratro.tmc.common;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.common.bean.newModel.CrmCostCenter;
import com.velratro.tmc.common.bean.newModel.CrmProject;
import com.velratro.tmc.common.viewbinder.CrmCostCenterViewBinder;
import com.velratro.tmc.common.viewbinder.CrmProjectViewBinder;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.views.EmptyView;
import com.velratro.tmc.views.RecyclerViewDivider;
import com.velratro.tmc.views.TitleView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Picks a cost centre (type "cost") or a project (type "project") for a traveller; the default
 * one of the traveller's department is marked. In: "type", "departmentid", "employeeid",
 * "selectUser", and "costPosition"/"projectPosition", which go back unchanged. Out: "id", "name"
 * (and "code" for a project), result code 20 for a cost centre, 19 for a project.
 */
public class CommonCenterActivity extends BaseActivity {

    /**
     * These result codes replace RESULT_OK; apply() uses them to tell a cost centre from a
     * project.
     */
    public static final int RESULT_COST = 20;
    public static final int RESULT_PROJECT = 19;

    private String type;
    private RecyclerView recyclerView;
    private EmptyView emptyView;
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    private final Items items = new Items();

    /** Opens the picker of type "cost" or "project" for the traveller, as the traveller rows do. */
    public static Intent intent(Context context, UserBean user, String type) {
        // departmentid and employeeid are made strings with + "", because getData reads them with
        // getStringExtra, which gives null for extras of another type.
        return new Intent(context, CommonCenterActivity.class).putExtra("selectUser", user)
                .putExtra("departmentid", user.getDeptid() + "").putExtra("employeeid", user.getId() + "").putExtra("type", type);
    }

    /** Puts the picker's answer into the traveller: the cost centre (RESULT_COST) or the project (RESULT_PROJECT). */
    public static void apply(UserBean user, int resultCode, Intent data) {
        // A null user or data, or any other result code, leaves the user unchanged; the cost
        // branch ignores the code extra.
        if (user == null || data == null) return;
        if (resultCode == RESULT_COST) {
            user.setCostName(data.getStringExtra("name"));
            user.setCostId(data.getStringExtra("id"));
        } else if (resultCode == RESULT_PROJECT) {
            // A project lands in the itemNumber fields: name, id and code.
            user.setItemNumber(data.getStringExtra("name"));
            user.setItemNumberId(data.getStringExtra("id"));
            user.setItemNumberCode(data.getStringExtra("code"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_center;
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        // Any type but project, null included, is treated as cost, so the title, the request and
        // the result code always agree.
        if (!"project".equals(type)) type = "cost";
    }

    @Override
    protected void initView() {
        ((TitleView) findViewById(R.id.common_center_title)).setTitle("cost".equals(type) ? "选择成本中心" : "选择项目");
        recyclerView = findViewById(R.id.common_center_rv);
        emptyView = findViewById(R.id.common_center_empty);
        // Both binders are registered, but only the class matching type is ever put into items.
        adapter.register(CrmCostCenter.class, new CrmCostCenterViewBinder(c -> finishWith(String.valueOf(c.getId()), c.getName(), c.getCode())));
        adapter.register(CrmProject.class, new CrmProjectViewBinder(p -> finishWith(String.valueOf(p.getId()), p.getName(), p.getCode())));
        adapter.setItems(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerViewDivider(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setViews() {
    }

    @Override
    protected void getData() {
        UserBean user = SpUtil.getObject(this, UserBean.class);
        Map<String, String> map = new HashMap<>();
        // cid falls back to 0 when no user is stored.
        map.put("cid", String.valueOf(user == null ? 0 : user.getCompanyid()));
        map.put("type", type);
        map.put("departmentid", getIntent().getStringExtra("departmentid"));
        map.put("employeeid", getIntent().getStringExtra("employeeid"));
        RetrofitUtil.getCenters(this, AppUtils.getJson(map), null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                items.clear();
                // A 200 with an empty body or the literal text null leaves the list empty. A
                // non-200 also clears it, and its msg then becomes the empty text.
                if (status == 200 && !TextUtils.isEmpty(bean.getData()) && !"null".equals(bean.getData())) {
                    // Anonymous TypeToken subclasses keep the element type at runtime, so Gson
                    // builds CrmCostCenter or CrmProject objects rather than maps.
                    Type listType = "cost".equals(type) ? new TypeToken<List<CrmCostCenter>>() {
                    }.getType() : new TypeToken<List<CrmProject>>() {
                    }.getType();
                    List<?> list = new Gson().fromJson(bean.getData(), listType);
                    if (list != null) items.addAll(list);
                }
                adapter.notifyDataSetChanged();
                if (items.isEmpty()) {
                    emptyView.setTvDesc(status == 200 ? "暂无数据" : msg);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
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

    /**
     * code is sent for both kinds; costPosition and projectPosition are echoed from the caller, 0
     * when absent.
     */
    private void finishWith(String id, String name, String code) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("code", code);
        intent.putExtra("costPosition", getIntent().getIntExtra("costPosition", 0));
        intent.putExtra("projectPosition", getIntent().getIntExtra("projectPosition", 0));
        setResult("cost".equals(type) ? RESULT_COST : RESULT_PROJECT, intent);
        finish();
    }
}
