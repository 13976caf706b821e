/*
 * Handles the second step of password reset. It first asks the server for a verification code,
 * then submits that code with the new password. Both requests are sent as JSON maps through
 * RetrofitUtil.
 */
package com.velratro.tmc.model;

import android.content.Context;

import com.velratro.tmc.contract.Contract;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.RetrofitUtil;

import java.util.HashMap;
import java.util.Map;

public class ResetConfirmPswModel implements Contract.ISendNewPswModel {
    @Override
    public void requestVerifyCode(Context context, String choose, String loginId, String cid, RetrofitUtil.OnResponse callback) {
        // Keys go out exactly as named here, such as choose, loginId and cid, and HashMap fixes no
        // key order in the resulting JSON.
        Map<String,String> map=new HashMap<>();
        map.put("choose",choose);
        map.put("loginId",loginId);
        map.put("cid",cid);
        RetrofitUtil.getVerifyCode(context,AppUtils.getJson(map),null,callback);
    }

    @Override
    public void submitNewPsw(Context context, String verifyCode, String loginId, String password, String cid, RetrofitUtil.OnResponse callback) {
        Map<String,String> map=new HashMap<>();
        map.put("code",verifyCode);
        map.put("loginId",loginId);
        map.put("password",password);
        RetrofitUtil.getResetPassword(context,AppUtils.getJson(map),null,callback);
    }
}
