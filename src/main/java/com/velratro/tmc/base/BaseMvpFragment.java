package com.velratro.tmc.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.immersionbar.components.SimpleImmersionOwner;

/**
 * Tab fragment base with one presenter. onCreateView inflates getLayoutId() (subclasses may bind
 * ButterKnife on the returned view). Then, in onViewCreated: createPresenter + attachView → iniData →
 * findViewByIds(view) → setViews → requestDatas, all before onResume. initImmersionBar runs when
 * the fragment is created and each time it is shown again after hide().
 */
public abstract class BaseMvpFragment<V, P extends BasePresenter<V>> extends Fragment implements SimpleImmersionOwner {

    private P presenter;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            // The subclass implements V.
            presenter.attachView((V) this);
        }
        iniData();
        findViewByIds(view);
        setViews();
        requestDatas();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initImmersionBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initImmersionBar();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected P getPresenter() {
        return presenter;
    }

    protected void iniData() {
    }

    protected void findViewByIds(View view) {
    }

    protected void setViews() {
    }

    protected void requestDatas() {
    }

    /**
     * Status bar look for this page.
     */
    @Override
    public void initImmersionBar() {
    }
}
