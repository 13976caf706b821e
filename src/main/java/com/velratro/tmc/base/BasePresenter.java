package com.velratro.tmc.base;

/**
 * Presenter base for BaseMvpActivity and BaseMvpFragment. The view is attached before the
 * screen loads its data and detached when the screen is destroyed, so callbacks that arrive later
 * find getView() == null.
 */
public class BasePresenter<V> {

    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public V getView() {
        return mView;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
