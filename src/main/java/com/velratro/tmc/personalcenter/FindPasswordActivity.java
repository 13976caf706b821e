/*
 * Resets a forgotten password in three server steps. On start it checks the card number and user
 * name from the Intent; a 200 reply stores loginId and cid and shows the account's mobile.
 * Obtaining a code asks the server to send one for that loginId and cid and starts a 60-second
 * countdown on the button. Submitting checks the code and the new password locally, then sends the
 * code with a hash of user name, card number and password, and closes the screen on success.
 * onClick waits on loginId, and onDestroy stops any running countdown.
 */
package com.velratro.tmc.personalcenter;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.common.LoginActivity;
import com.velratro.tmc.model.ResetConfirmPswModel;
import com.velratro.tmc.model.ResetPswModel;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.regex.Pattern;

import butterknife.ButterKnife;

/**
 * 找回密码, opened from the login screen with the card number ("kahao") and user name
 * ("username"). The server first checks both (ResetPswModel) and names the mobile the code goes
 * to; obtaining the code and resetting the password go through ResetConfirmPswModel.
 */
public class FindPasswordActivity extends AppCompatActivity {

    EditText tel;
    EditText code;
    View commit;
    TextView obtainCode;

    private EditText newPassword;
    private String kahao;
    private String username;
    /**
     * Set only by a 200 reply in checkAccount and sent with cid in both later requests; while it
     * is empty, onClick treats the account as not yet checked.
     */
    private String loginId;
    private String cid;
    /**
     * Kept so onDestroy can cancel the countdown; stays null until a code has been sent
     * successfully.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        newPassword = findViewById(R.id.find_psw_new_password);
        kahao = getIntent().getStringExtra("kahao");
        username = getIntent().getStringExtra("username");
        // The mobile comes from the server's reply, so the field only shows it and cannot be
        // edited.
        tel.setEnabled(false);
        // The check starts as soon as the screen opens and its reply arrives later on the
        // callback.
        checkAccount();
    }

    /** 核对卡号和用户名; a wrong pair shows the server's message and closes the screen. */
    private void checkAccount() {
        new ResetPswModel().requestData(this, kahao, username, new RetrofitUtil.OnResponseCallBack() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg) {
                // Any status other than 200 means the pair was not accepted: the server's message
                // is shown and the screen closes, so no code can be requested.
                if (status != 200) {
                    Utils.toast(msg);
                    finish();
                    return true;
                }
                // The payload is read as a flat string map; a key missing from it leaves the
                // matching field null, and a null loginId keeps onClick blocked.
                Map<String, String> data = new Gson().fromJson(bean.getData(), new TypeToken<Map<String, String>>() {
                }.getType());
                loginId = data.get("loginId");
                cid = data.get("cid");
                tel.setText(data.get("mobile"));
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {
                // On a network failure the screen stays open, but loginId stays unset, so clicks
                // only show the wait message.
                Utils.toast("网络不给力，请稍后重试");
                return false;
            }
        });
    }

    public void onClick(View v) {
        // Both buttons need loginId and cid from checkAccount, so until that check has succeeded a
        // click only shows a wait message.
        if (TextUtils.isEmpty(loginId)) {
            Utils.toast("正在核对账号，请稍候");
            return;
        }
        switch (v.getId()) {
            case R.id.find_psw_obtain_code:
                sendCode();
                break;
            case R.id.find_psw_commit:
                submit();
                break;
        }
    }

    private void sendCode() {
        // The server's message is shown whatever the status, but only a 200 starts the countdown.
        new ResetConfirmPswModel().requestVerifyCode(this, "tel", loginId, cid, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                Utils.toast(msg);
                if (status == 200) {
                    startTimer();
                }
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {
                Utils.toast("网络不给力，请稍后重试");
                return false;
            }
        });
    }

    /** The code can be asked for again after 60 s. */
    private void startTimer() {
        obtainCode.setEnabled(false);
        // 60000 ms in 1000 ms steps, and the division drops the fraction: 59400 ms left shows
        // 59秒后重发. The button stays disabled until onFinish enables it again and restores its
        // label.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                obtainCode.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                obtainCode.setEnabled(true);
                obtainCode.setText("获取验证码");
            }
        }.start();
    }

    private void submit() {
        // Both inputs are trimmed, so leading and trailing spaces never reach the checks or the
        // server.
        String verifyCode = code.getText().toString().trim();
        String password = newPassword.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            Utils.toast("请输入验证码");
            return;
        }
        // Only ASCII letters and digits, 6 to 16 of them: "abc123" passes, while "abc12" (5
        // characters) and "abc 123" (inner space) fail.
        if (!Pattern.matches("^[0-9a-zA-Z]{6,16}$", password)) {
            Utils.toast("请输入数字或英文字母6-16位");
            return;
        }
        // The new password is not sent as typed; LoginActivity.passwordHash combines it with the
        // user name and card number from the Intent.
        new ResetConfirmPswModel().submitNewPsw(this, verifyCode, loginId, LoginActivity.passwordHash(username, kahao, password), cid, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                Utils.toast(msg);
                // Only a 200 closes the screen; on any other status the user stays to correct the
                // code or password.
                if (status == 200) {
                    finish();
                }
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {
                Utils.toast("网络不给力，请稍后重试");
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if no code was ever sent; cancelling it stops further onTick calls
        // after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
