/*
 * Base RxJava observer whose success callbacks do nothing. onError logs every error and shows a
 * network toast only for socket timeouts. Subclasses override the callbacks and call super to keep
 * this behaviour.
 */
package com.velratro.tmc.usecar;

import android.content.Context;
import android.util.Log;

import com.velratro.tmc.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

public class DialogObserver<T> implements Observer<T> {
    private Context context;
    private static final String TAG = "DialogObserver";

    public DialogObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        Log.i(TAG, "Disposable: ");

    }


    @Override
    public void onNext(T book) {

    }


    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError: " + e);
        // Any other error is only logged here, so callers such as CarQueryPresenter show their own
        // message.
        if (e instanceof SocketTimeoutException) {
            Utils.toast("网络异常，请稍后再试！");
        }
    }

    @Override
    public void onComplete() {
    }
}
