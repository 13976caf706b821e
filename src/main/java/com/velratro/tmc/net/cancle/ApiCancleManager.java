package com.velratro.tmc.net.cancle;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the requests made under a tag (RxRetrofitManager.setTag) so that a screen can cancel them,
 * usually when it closes. A cancelled request stops, or does not start, and calls back nothing.
 */
public class ApiCancleManager {

    private static final ApiCancleManager INSTANCE = new ApiCancleManager();

    /** The running requests of each tag. */
    private final Map<String, CompositeDisposable> running = new HashMap<>();

    public static ApiCancleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Puts a request under the tag from now on: cancel(tag) stops it while it runs, and a request
     * subscribed after cancel(tag) never starts.
     */
    public <T> Observable<T> register(String tag, Observable<T> request) {
        final CompositeDisposable group;
        synchronized (running) {
            CompositeDisposable g = running.get(tag);
            if (g == null) {
                g = new CompositeDisposable();
                running.put(tag, g);
            }
            group = g;
        }
        return Observable.defer(() -> {
            final Disposable[] current = new Disposable[1];
            return request
                    .doOnSubscribe(d -> {
                        current[0] = d;
                        // disposes d at once when the tag was cancelled already
                        group.add(d);
                    })
                    .doFinally(() -> {
                        if (current[0] != null) {
                            group.delete(current[0]);
                        }
                    });
        });
    }

    /**
     * Cancels every request kept under the tag.
     */
    public void cancel(String tag) {
        CompositeDisposable group;
        synchronized (running) {
            group = running.remove(tag);
        }
        if (group != null) {
            group.dispose();
        }
    }
}
