package com.velratro.tmc;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velratro.tmc.bean.JpushJumpInfo;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.Url;
import com.velratro.tmc.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the app context for the static helpers, the server address, one shared
 * progress dialog and the car-booking state shared between the car screens.
 */
public class MyApplication extends Application {

    private static MyApplication application;

    /**
     * Car modes the company offers ("出差用车", "市内用车"), filled by UseCarActivity.
     */
    public static List<String> modes;
    /**
     * The chosen car mode; "" until UseCarActivity picks one.
     */
    public static String carModeName = "";

    /**
     * Passengers chosen on the car screens.
     */
    public List<UserBean> selectedPsgs = new ArrayList<>();

    private Handler mMainThreadHandler;
    private ProgressDialog progressDialog;
    /**
     * A jump asked for by a push message, null when none is pending.
     */
    private JpushJumpInfo jInfo;

    static {
        // every list's pull-down header and pull-up footer
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static MyApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        mMainThreadHandler = new Handler(Looper.getMainLooper());
        Utils.init(this);
        // The server address is a setting (system property tmc.base.url); the online address is
        // the default.
        RxRetrofitManager.setBaseUrl(System.getProperty("tmc.base.url", Url.getUrl(Url.ONLINE)));
    }

    public Handler getmMainThreadHandler() {
        return mMainThreadHandler;
    }

    public JpushJumpInfo getjInfo() {
        return jInfo;
    }

    public void setjInfo(JpushJumpInfo jInfo) {
        this.jInfo = jInfo;
    }

    /**
     * Shows the shared progress dialog over the screen context belongs to (replacing one that is
     * already shown). Nothing is shown for a context that is not a live activity.
     *
     * @param cancelable whether back closes the dialog
     * @param msg        the text, "" for the default "加载中…"
     */
    public void startProgressDialog(Context context, boolean cancelable, String msg) {
        stopProgressDialog();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(TextUtils.isEmpty(msg) ? getString(R.string.base_progress_loading) : msg);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void stopProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // The activity's window is already gone.
                }
            }
            progressDialog = null;
        }
    }
}
