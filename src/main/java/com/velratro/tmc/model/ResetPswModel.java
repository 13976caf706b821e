/*
 * Starts password reset by sending the kahao and username values as a JSON map to the
 * forget-password check through RetrofitUtil. The result goes to the given callback.
 */
package com.velratro.tmc.model;

import android.content.Context;

import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.RetrofitUtil;

import java.util.HashMap;
import java.util.Map;

public class ResetPswModel {

    public void requestData(Context context, String kahao,String username , RetrofitUtil.OnResponseCallBack callBack){
        Map<String,String> map=new HashMap<>();
        map.put("kahao",kahao);
        map.put("username",username);
        RetrofitUtil.getforgetPswCheck(context,AppUtils.getJson(map),callBack);
    }

}
