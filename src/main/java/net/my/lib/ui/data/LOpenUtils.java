package net.my.lib.ui.data;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import net.my.lib.constant.API;
import net.my.lib.model.LibOpenBean;
import net.my.lib.okgo.callback.DialogCallback;
import net.my.lib.util.AppUtils;
import net.my.lib.util.MyJson;
import net.my.lib.util.StringUtil;
import net.my.lib.util.ToastUtil;

import java.util.HashMap;

/**
 * Shop login: opens (first time) or logs in the app user accid on the shop server (gn=yh&cz=yhdl)
 * and keeps the answer in LUserInfoUtils.
 */
public class LOpenUtils {

    /**
     * Logs accid in unless a token of that user is already held, then runs done (also when the
     * login failed, after a toast). With no accid the held token (if any) is used as it is.
     */
    public static void ensureLogin(Activity activity, String accid, final Runnable done) {
        LUserInfoUtils info = LUserInfoUtils.getInstance();
        if (StringUtil.isNullOrEmpty(accid)
                || (info.getToken() != null && accid.equals(info.getUserInfo().getAccid()))) {
            done.run();
            return;
        }
        HashMap<String, Object> beans = new HashMap<>();
        beans.put("accid", accid);
        beans.put("sb", "android");
        beans.put("uuid", AppUtils.getIMEI(activity));
        OkGo.<String>get(API.ESB + "gn=yh&cz=yhdl")
                .params("rows", MyJson.toJson(beans))
                .execute(new DialogCallback<String>(activity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LibOpenBean bean = MyJson.fromJson(response.body(), LibOpenBean.class);
                        if (bean != null && bean.isSuccess()) {
                            LUserInfoUtils.getInstance().setUserInfo(bean);
                        } else {
                            ToastUtil.show(bean == null || bean.getMsg() == null ? "登录失败" : bean.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        done.run();
                    }
                });
    }
}
