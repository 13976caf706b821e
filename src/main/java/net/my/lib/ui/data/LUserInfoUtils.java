/*
 * Keeps the signed-in user's data as one static cached object, backed by a JSON string stored in
 * preferences under "KEY_USERINFO". getUserInfo loads the cache lazily from that string and
 * otherwise falls back to a placeholder whose success flag is false, so it never returns null.
 * Passing null to setUserInfo, and calling logout, both clear through remove, which resets the
 * cache to that placeholder. logout clears local data before it posts the logout request.
 */
package net.my.lib.ui.data;

import android.app.Activity;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import net.my.lib.constant.API;
import net.my.lib.model.LibOpenBean;
import net.my.lib.okgo.callback.DialogCallback;
import net.my.lib.util.MyJson;
import net.my.lib.util.SpUtil;
import net.my.lib.util.ToastUtil;

public class LUserInfoUtils {
    private static LibOpenBean mUserInfo = null;

    private static final LUserInfoUtils ourInstance = new LUserInfoUtils();

    public static LUserInfoUtils getInstance() {
        return ourInstance;
    }

    private LUserInfoUtils() {
        // Runs once when the class first loads, so the static cache is filled from preferences
        // before any caller uses it.
        mUserInfo = getUserInfo();
    }

    /**
     * 保存用户信息
     *
     * @param userInfo
     */
    public void setUserInfo(LibOpenBean userInfo) {
        // A null user is treated as sign-out rather than being stored.
        if (userInfo == null) {
            remove();
        } else {
            mUserInfo = userInfo;
            SpUtil.putString("KEY_USERINFO", MyJson.toJson(userInfo));
        }
    }

    /**
     * 获取用户信息
     *
     * @return 用户信息
     */
    public LibOpenBean getUserInfo() {
        if (mUserInfo == null) {
            String json = SpUtil.getString("KEY_USERINFO", "");
            if (!TextUtils.isEmpty(json)) {
                mUserInfo = MyJson.fromJson(json, LibOpenBean.class);
            }
        }
        // Covers both cases: no stored JSON, and JSON that parsed to null.
        if (mUserInfo == null) {
            mUserInfo = createUserInfo();
        }
        return mUserInfo;
    }

    /**
     * 获取Token
     *
     * @return token
     */
    public String getToken() {
        if (mUserInfo != null) {
            String token = mUserInfo.getToken();
            // Logs only whether the token is empty, never its value.
            Logger.e("Token:-> token ====" + (TextUtils.isEmpty(token) ? "empty" : "***"));
            if (!TextUtils.isEmpty(token)) {
                return token;
            }
        }
        return null;
    }

    /**
     * 清除用户信息
     */
    public static void remove() {
        SpUtil.remove("KEY_USERINFO");
        SpUtil.putString("KEY_USERINFO", null);
        // A non-null placeholder means the next getUserInfo call returns it directly instead of
        // reading preferences again.
        mUserInfo = createUserInfo();
    }

    /**
     * 创建用户信息
     *
     * @return 用户信息
     */
    private static LibOpenBean createUserInfo() {
        LibOpenBean userInfo = new LibOpenBean();
        userInfo.setSuccess(false);
        return userInfo;
    }

    /**
     * 退出登录
     *
     * @param activity
     */
    public static void logout(Activity activity) {
        // Local data is cleared first, so the user is signed out on this device even if the
        // request fails.
        remove();
        OkGo.post(API.LOGOUT)
                .execute(new DialogCallback<String>(activity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println("退出！！");
                        ToastUtil.show("退出成功");
                    }
                });
    }
}
