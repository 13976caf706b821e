/*
 * onStart shows the dialog and onFinish hides it. onError adds a toast after the base class has
 * handled the error. Subclasses supply onSuccess.
 */
package net.my.lib.okgo.callback;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;

import net.my.lib.util.ToastUtil;

/**
 * A shop request callback that shows a "loading" dialog over activity while the request runs and
 * a toast when it fails.
 */
public abstract class DialogCallback<T> extends AbsCallback<T> {

    private final Activity activity;
    private ProgressDialog dialog;

    public DialogCallback(Activity activity) {
        this.activity = activity;
        // A null activity leaves dialog null, so the request runs with no dialog at all.
        if (activity != null) {
            dialog = new ProgressDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("请求网络中...");
        }
    }

    @Override
    public void onStart(Request<?, ?> request) {
        // Shows the dialog only if it is not already showing and the activity is not finishing,
        // since a dialog shown over a finishing activity can fail with a window error.
        if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        ToastUtil.show("网络请求失败");
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
