/*
 * Shows the user's certificates in one RecyclerView and sends every row action either to the edit
 * screen or to a server change. onResume calls load, which sends the JSON of an empty request with
 * its signature and passes the returned list to show. show replaces both the certificates cache
 * and the adapter items, then toggles the empty view. edit passes the tapped certificate plus the
 * whole cached list, so the edit screen sees the other certificates only as they were at the last
 * load. change sends a delete or set-default request and reloads on status 200.
 */
package com.velratro.tmc.personalcenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.net.RxTransformer;
import com.velratro.tmc.net.bean.Request;
import com.velratro.tmc.personalcenter.bean.Certificate;
import com.velratro.tmc.personalcenter.bean.CertificatesViewBinder;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.CommonRequestParams;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.ToastUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.views.EmptyView;
import com.velratro.tmc.views.NewTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The user's certificates (我的证件): a row opens CertificatesInfoActivity to change it (bundle
 * {certificate, certificates}), the add button opens it for a new one (a certificate with no id,
 * beside the others); a row can be deleted or made the default. The list loads again whenever the
 * screen shows.
 */
public class CertificatesListActivity extends BaseActivity {

    /**
     * Backing list of the adapter; show refills it from certificates, so after each load the two
     * hold the same rows.
     */
    private final Items items = new Items();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Last list from the server, kept apart from items because edit serializes it for the edit
     * screen; empty until the first load returns.
     */
    private final List<Certificate> certificates = new ArrayList<>();
    private EmptyView emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificates_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        NewTitleView title = findViewById(R.id.certificates_list_title);
        title.setTitle("我的证件");
        emptyView = findViewById(R.id.certificates_list_empty);
        RecyclerView rv = findViewById(R.id.certificates_list_rv);
        adapter.register(Certificate.class, new CertificatesViewBinder(new OnItemClick<Certificate>() {
            @Override
            public void onClick(Certificate certificate) {
                edit(certificate);
            }

            @Override
            public void onEdit(Certificate certificate) {
                edit(certificate);
            }

            @Override
            public void onDel(Certificate certificate) {
                change("delete", certificate);
            }

            @Override
            public void onSet(Certificate certificate) {
                // Tapping set on the certificate that is already the default sends nothing, so no
                // request or reload happens.
                if (!certificate.isDefult()) change("default", certificate);
            }
        }));
        adapter.setItems(items);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    protected void setViews() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.certificates_list_add).setOnClickListener(v -> edit(new Certificate()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made in the edit screen once it closes, and
        // it is also the first load, since initData loads nothing.
        load();
    }

    private void load() {
        String json = AppUtils.getJson(new Request.Builder().build());
        RxRetrofitManager.getInstance().getApiService()
                .getCertificateList(json, "xinglvand", CommonRequestParams.getSign(json))
                .compose(RxTransformer.transformer())
                .subscribe(new RxObserver<BaseResponseBean<ArrayList<Certificate>>>(this, false) {
                    @Override
                    public void onSuccess(BaseResponseBean<ArrayList<Certificate>> bean) {
                        show(bean.getData());
                    }
                });
    }

    private void show(List<Certificate> list) {
        certificates.clear();
        // A null data field is handled as an empty list, which clears the rows and shows the empty
        // view.
        if (list != null) certificates.addAll(list);
        items.clear();
        items.addAll(certificates);
        adapter.notifyDataSetChanged();
        if (certificates.isEmpty()) {
            emptyView.setTvDesc("暂无证件，请添加");
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void edit(Certificate certificate) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("certificate", certificate);
        // The list goes as Gson JSON text, not as a Serializable, so the receiver has to parse it
        // back.
        bundle.putString("certificates", Utils.gson.toJson(certificates));
        Utils.startAct(CertificatesInfoActivity.class, bundle);
    }

    /** Deletes the certificate ("delete") or makes it the default ("default"). */
    private void change(String what, Certificate certificate) {
        // The user stored in shared preferences supplies the login user id and company id that are
        // sent with each change.
        UserBean user = SpUtil.getObject(this, UserBean.class);
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(certificate.getId()));
        map.put("loginuserid", String.valueOf(user.getId()));
        map.put("cid", String.valueOf(user.getCompanyid()));
        RetrofitUtil.OnResponse callback = new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                ToastUtils.showTextToast(msg);
                // The server message is shown for any status; only status 200 triggers a reload.
                if (status == 200) load();
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {
                ToastUtils.showTextToast("操作失败，请稍后重试");
                return true;
            }
        };
        // Any value other than "delete" falls through to set-default, so callers must pass exactly
        // "delete" to remove a certificate.
        if ("delete".equals(what)) {
            RetrofitUtil.deleteCertificate(this, AppUtils.getJson(map), null, callback);
        } else {
            RetrofitUtil.setDefaultCertificate(this, AppUtils.getJson(map), null, callback);
        }
    }
}
