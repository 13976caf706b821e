/*
 * Either skips straight to IndexActivity when auto-login is stored and a user is saved, or shows
 * the form and validates it. login() hashes the password with passwordHash and sends it. On a 200
 * that carries a LoginData with a user, it writes the user and the other login values through
 * SpUtil and SPUtils, then opens IndexActivity. onClick reads and normalises the fields once for
 * both buttons, and the forgot-password link passes the card number and user name on to
 * FindPasswordActivity.
 */
package com.velratro.tmc.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velratro.tmc.MyApplication;
import com.velratro.tmc.R;
import com.velratro.tmc.common.bean.ACC12306;
import com.velratro.tmc.common.bean.Have12306Bean;
import com.velratro.tmc.index.IndexActivity;
import com.velratro.tmc.personalcenter.FindPasswordActivity;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.SPUtils;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.Utils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 登录: company card number, user name and password, checked by the server. On success the user
 * (UserBean), the customer number ("cardnum"), the gift-shop
 * flag ("showcservice"), the bound 12306 account ("bindingaccount"/"bindingpsw") and the auto-login
 * choice are stored and the home screen opens. With
 * auto-login on and a stored user, the home screen opens at once.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Preference key of the auto-login flag, written from the checkbox after each successful
     * login.
     */
    public static final String AUTO_LOGIN = "com.velratro.tmc.autologin";
    private static final String LOGIN_NAME = "loginusername";

    private EditText etCardNum, etUsername, etPassword;
    private CheckBox cbAutoLogin;
    private Context context;

    /** The data of a successful login. */
    public static class LoginData {
        /**
         * No setters appear here; login() reads these values from the response's data object.
         */
        private UserBean user;
        private String cardnum;
        private boolean showcservice;
        private Have12306Bean have12306;

        public UserBean getUser() {
            return user;
        }

        public String getCardnum() {
            return cardnum;
        }

        public boolean isShowcservice() {
            return showcservice;
        }

        public Have12306Bean getHave12306() {
            return have12306;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Auto-login needs both the stored flag and a stored user. The early return skips
        // setContentView, so none of the form fields are set up.
        if ((boolean) SPUtils.get(this, AUTO_LOGIN, false) && SpUtil.getObject(this, UserBean.class) != null) {
            toIndex();
            return;
        }
        setContentView(R.layout.activity_login);
        etCardNum = findViewById(R.id.login_cardnum_et);
        etUsername = findViewById(R.id.login_username_et);
        etPassword = findViewById(R.id.login_password_et);
        cbAutoLogin = findViewById(R.id.login_auto_cb);
        Button btnLogin = findViewById(R.id.login_btn);
        TextView tvForget = findViewById(R.id.login_forget_tv);
        // The last card number and user name are filled in again.
        etCardNum.setText((String) SPUtils.get(this, "cardnum", ""));
        etUsername.setText((String) SPUtils.get(this, LOGIN_NAME, ""));
        btnLogin.setOnClickListener(this);
        tvForget.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The card number is trimmed and upper-cased, so lower-case input reaches the server in
        // capitals.
        String cardNum = etCardNum.getText().toString().trim().toUpperCase(Locale.getDefault());
        String username = etUsername.getText().toString().trim();
        switch (v.getId()) {
            case R.id.login_btn:
                login(cardNum, username, etPassword.getText().toString().trim());
                break;
            case R.id.login_forget_tv:
                // Both fields are required before the password page opens, since they are passed
                // on as kahao and username.
                if (TextUtils.isEmpty(cardNum) || TextUtils.isEmpty(username)) {
                    Utils.toast("请先输入企业卡号和用户名");
                    return;
                }
                Intent intent = new Intent(this, FindPasswordActivity.class);
                intent.putExtra("kahao", cardNum);
                intent.putExtra("username", username);
                startActivity(intent);
                break;
        }
    }

    private void login(final String cardNum, final String username, String password) {
        // Checks run in field order and stop at the first empty one, so only one toast shows.
        if (TextUtils.isEmpty(cardNum)) {
            Utils.toast("请输入企业卡号");
            return;
        }
        if (TextUtils.isEmpty(username)) {
            Utils.toast("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Utils.toast("请输入密码");
            return;
        }
        // LinkedHashMap keeps the keys in insertion order: kahao, username, password.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("kahao", cardNum);
        map.put("username", username);
        // The password goes out as MD5(username + CARDNUM + password), as UpdatePasswordActivity sends it.
        map.put("password", passwordHash(username, cardNum, password));
        MyApplication.getApplication().startProgressDialog(context, false, "登录中…");
        RetrofitUtil.login(context, AppUtils.getJson(map), LoginData.class, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                // The progress dialog is stopped first on both the success and the failure path.
                MyApplication.getApplication().stopProgressDialog();
                // A 200 alone is not enough: data must be a LoginData and carry a user, or else
                // msg or 登录失败 is shown and nothing is stored.
                if (status != 200 || !(data instanceof LoginData) || ((LoginData) data).getUser() == null) {
                    Utils.toast(TextUtils.isEmpty(msg) ? "登录失败" : msg);
                    return true;
                }
                LoginData login = (LoginData) data;
                SpUtil.putObject(context, login.getUser());
                SPUtils.put(context, "cardnum", login.getCardnum());
                SPUtils.put(context, LOGIN_NAME, username);
                SPUtils.put(context, "showcservice", login.isShowcservice());
                // The bound account is only used when getHave12306() is present and getHave() is
                // true; otherwise empty strings overwrite any earlier binding.
                ACC12306 bound = login.getHave12306() != null && login.getHave12306().getHave() ? login.getHave12306().getAccount12306() : null;
                SPUtils.put(context, "bindingaccount", bound == null ? "" : bound.getAccount());
                SPUtils.put(context, "bindingpsw", bound == null ? "" : bound.getPass());
                // The auto-login flag is written last, after the user it depends on.
                SPUtils.put(context, AUTO_LOGIN, cbAutoLogin.isChecked());
                toIndex();
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {
                MyApplication.getApplication().stopProgressDialog();
                Utils.toast("网络不给力，请稍后重试");
                return false;
            }
        });
    }

    /** The password as the server keeps it: MD5(username + CARDNUM + password), upper case. */
    public static String passwordHash(String username, String cardNum, String password) {
        // cardNum is upper-cased again so callers may pass either case, and the hash is
        // upper-cased too; e.g. user u, card ab1 and password p hash the text uAB1p.
        return AppUtils.getMD5(username + cardNum.toUpperCase(Locale.getDefault()) + password).toUpperCase(Locale.getDefault());
    }

    private void toIndex() {
        startActivity(new Intent(this, IndexActivity.class));
        // finish() removes the login screen, so back from IndexActivity does not return to it.
        finish();
    }
}
