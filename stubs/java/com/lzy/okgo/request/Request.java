// Stand-in for OkGo's request base (com.lzy.okgo.request), which no registry serves. It hands the request on to
// OkHttp 3 and reports back to the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * One request: a URL plus key/value params, sent by execute(..). R is the concrete request type,
 * so that params(..) chains keep it.
 */
public abstract class Request<T, R extends Request<T, R>> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    /** Params in the order given, as key/value pairs; a key may repeat. */
    protected final List<String[]> params = new ArrayList<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.add(new String[]{key, value});
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    /** The OkHttp request to send; throws IllegalArgumentException for a bad URL. */
    protected abstract okhttp3.Request createRequest();

    /** Sends the request; the callback converts the answer to its own type. */
    public void execute(AbsCallback<? extends T> callback) {
        send(callback);
    }

    private <C> void send(final AbsCallback<C> callback) {
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        okhttp3.Request request;
        try {
            request = createRequest();
        } catch (IllegalArgumentException e) {
            fail(callback, null, e);
            return;
        }
        OkGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                final C body;
                try {
                    body = callback.convertResponse(raw);
                } catch (Throwable t) {
                    fail(callback, raw, t);
                    return;
                } finally {
                    raw.close();
                }
                final Response<C> response = Response.success(body, raw);
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(response);
                        callback.onFinish();
                    }
                });
            }
        });
    }

    private static <C> void fail(final AbsCallback<C> callback, okhttp3.Response raw, Throwable e) {
        final Response<C> response = Response.error(raw, e);
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(response);
                callback.onFinish();
            }
        });
    }

    /** Runs r now when on the main thread, else posts it there. */
    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
