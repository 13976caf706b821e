/*
 * Lifecycle-observing ActLife that MvpActivity attaches to its view V and later detaches.
 */
package com.velratro.tmc.base.mvp;

import android.arch.lifecycle.LifecycleObserver;

public interface Presenter<V> extends LifecycleObserver, ActLife {
    void attachView(V view);

    void detachView();
}
