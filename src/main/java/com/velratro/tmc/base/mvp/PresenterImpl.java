package com.velratro.tmc.base.mvp;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * Base presenter. MvpActivity (and FragmentView) attach the view, hand over the lifecycle owner
 * and add the presenter as a lifecycle observer, so the on* callbacks follow the screen.
 */
public class PresenterImpl<V> implements Presenter<V> {

    /**
     * The attached view; null before attachView and after detachView.
     */
    protected V v;
    protected LifecycleOwner lifecycleOwner;

    @Override
    public void attachView(V view) {
        this.v = view;
    }

    @Override
    public void detachView() {
        this.v = null;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * For {@code observable.as(bindLifecycle())}: the stream is disposed with the owner's
     * lifecycle. setLifecycleOwner must have been called.
     */
    protected <T> AutoDisposeConverter<T> bindLifecycle() {
        return RxLifecycleUtils.bindLifecycle(lifecycleOwner);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {
    }
}
