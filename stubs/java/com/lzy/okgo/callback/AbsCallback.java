// Stand-in for OkGo's callback base (com.lzy.okgo.callback), which no registry serves. The app's own callbacks
// (net.my.lib.okgo.callback.DialogCallback) extend it.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;

import okhttp3.ResponseBody;

/**
 * Told about one request, all on the main thread: onStart, then onSuccess or onError, then
 * onFinish. Only convertResponse runs on the network thread.
 */
public abstract class AbsCallback<T> {

    /** Before the request is sent. */
    public void onStart(Request<?, ?> request) {
    }

    /** An HTTP answer came and its body was converted; the status may still be an error one. */
    public abstract void onSuccess(Response<T> response);

    /** No answer came, or its body could not be converted. */
    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed", response.getException());
    }

    /** Last, after onSuccess or onError. */
    public void onFinish() {
    }

    /**
     * Turns OkHttp's answer into T, on the network thread. This reads the body as text, which
     * suits T = String; a callback of another type overrides it.
     */
    @SuppressWarnings("unchecked")
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return (T) (body == null ? null : body.string());
    }
}
