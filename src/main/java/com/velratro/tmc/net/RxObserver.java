package com.velratro.tmc.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.velratro.tmc.MyApplication;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.net.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one server call. A reply with status 200 goes to onSuccess, any other reply to
 * onFailed, and a transport error (no reply, or one that cannot be read) to onErrors.
 * With showLoading the progress dialog is shown while the call runs; with showErrorToast (the
 * default) the default onFailed/onErrors toast the reason.
 */
public abstract class RxObserver<T> implements Observer<T> {

    private final Context context;
    private final boolean showLoading;
    private final boolean showErrorToast;
    private boolean loading;

    public RxObserver(Context context, boolean showLoading) {
        this(context, showLoading, true);
    }

    public RxObserver(Context context, boolean showLoading, boolean showErrorToast) {
        this.context = context;
        this.showLoading = showLoading;
        this.showErrorToast = showErrorToast;
    }

    public abstract void onSuccess(T bean);

    /**
     * A reply whose status is not 200: toasts its message.
     */
    public void onFailed(T bean) {
        String msg = bean instanceof BaseResponseBean ? ((BaseResponseBean) bean).getMsg() : null;
        toast(TextUtils.isEmpty(msg) ? "请求失败" : msg);
    }

    /**
     * The call did not get a readable reply: toasts the reason.
     */
    public void onErrors(Throwable e) {
        toast(e instanceof ApiException ? ((ApiException) e).getDisplayMessage() : "网络不给力，请稍后重试");
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (showLoading && context != null) {
            loading = true;
            MyApplication.getApplication().startProgressDialog(context, false, "");
        }
    }

    @Override
    public void onNext(T t) {
        stopLoading();
        if (t instanceof BaseResponseBean && ((BaseResponseBean) t).getStatus() != 200) {
            onFailed(t);
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        stopLoading();
        onErrors(e);
    }

    @Override
    public void onComplete() {
        stopLoading();
    }

    private void stopLoading() {
        if (loading) {
            loading = false;
            MyApplication.getApplication().stopProgressDialog();
        }
    }

    private void toast(String text) {
        if (showErrorToast && context != null) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
