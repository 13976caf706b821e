/*
 * Collects a 12306 account and password and sends them, with the stored user's employee and
 * company ids, to the binding endpoint. Input is checked in order: empty account, empty password,
 * then connectivity, each stopping with its own toast; a missing stored user stops with no
 * message. On status 200 the pair is written to preferences, a success text is toasted and the
 * screen finishes with RESULT_OK; any other status toasts msg and leaves the screen open.
 * Subclasses change the title, the button text and successText() while reusing submit().
 */
package com.velratro.tmc.train.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.DeviceUtils;
import com.velratro.tmc.utils.DialogUtil;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.SPUtils;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定12306账号: the user's 12306 account name and password are checked by the server; once bound
 * they are kept in the prefs "bindingaccount" and "bindingpsw" (read by the train screens).
 */
public class Binding12306Activity extends BaseActivity {

    protected TextView titleTv;
    protected EditText accountEt;
    protected EditText pswEt;
    protected TextView confirmTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding12306;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        titleTv = findViewById(R.id.binding_12306_title);
        accountEt = findViewById(R.id.binding_12306_account_et);
        pswEt = findViewById(R.id.binding_12306_psw_et);
        confirmTv = findViewById(R.id.binding_12306_confirm);
        findViewById(R.id.binding_12306_back).setOnClickListener(v -> finish());
        confirmTv.setOnClickListener(v -> submit());
    }

    @Override
    protected void setViews() {
        titleTv.setText("绑定12306账号");
        confirmTv.setText("绑定");
    }

    /** The toast shown when the server accepted the account. */
    protected String successText() {
        return "绑定成功";
    }

    protected void submit() {
        // Both fields are trimmed, so whitespace-only input counts as empty.
        String account = accountEt.getText().toString().trim();
        String psw = pswEt.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showTextToast("请输入12306账号");
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            ToastUtils.showTextToast("请输入12306密码");
            return;
        }
        if (!DeviceUtils.isNetworkConnected(context)) {
            ToastUtils.showTextToast(getString(R.string.base_toast_no_network));
            return;
        }
        UserBean user = SpUtil.getObject(context, UserBean.class);
        if (user == null) {
            // Without a stored user there are no ids to send, so it returns silently.
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("empid", String.valueOf(user.getId()));
        params.put("cid", String.valueOf(user.getCompanyid()));
        params.put("account", account);
        params.put("password", psw);
        RetrofitUtil.getBinding12306Account(context, AppUtils.getJson(params), null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                if (status == 200) {
                    // The prefs are written only after the server accepted the pair, so a refused
                    // password never replaces the stored one.
                    SPUtils.put(context, "bindingaccount", account);
                    SPUtils.put(context, "bindingpsw", psw);
                    // bean.getData() is decoded as a JSON string; a null or empty result falls
                    // back to successText().
                    String text = new Gson().fromJson(bean.getData(), String.class);
                    ToastUtils.showTextToast(TextUtils.isEmpty(text) ? successText() : text);
                    // RESULT_OK lets the opener know the binding changed.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showTextToast(msg);
                }
                return false;
            }

            @Override
            public boolean onFailed(Throwable t) {
                // A transport failure shows DialogUtil.call's dialog with the dialog_phone and
                // request-error strings instead of a toast, and the screen stays open.
                DialogUtil.call(context, getString(R.string.dialog_phone), getString(R.string.base_request_error_dialog));
                return true;
            }
        });
    }
}
