package com.velratro.tmc.train.activity;

import android.text.TextUtils;

import com.velratro.tmc.utils.SPUtils;

/**
 * 修改12306账号: the bound account (prefilled from the prefs) gets a new password, or another
 * account, checked by the server like a binding. Extra "isBook": opened from booking after 12306
 * refused the stored password; the screen then only closes again when done.
 */
public class Revise12306Activity extends Binding12306Activity {

    @Override
    protected void setViews() {
        titleTv.setText("修改12306账号");
        confirmTv.setText("确认修改");
        String account = (String) SPUtils.get(context, "bindingaccount", "");
        if (!TextUtils.isEmpty(account)) {
            accountEt.setText(account);
            accountEt.setSelection(account.length());
        }
        pswEt.requestFocus();
    }

    @Override
    protected String successText() {
        return "修改成功";
    }
}
