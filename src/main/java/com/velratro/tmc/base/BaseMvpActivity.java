package com.velratro.tmc.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velratro.tmc.personalcenter.activity.OrderListActivity;

/**
 * Screen base with one presenter. onCreate runs: setContentView(getLayoutId()) → ButterKnife.bind →
 * createPresenter + attachView → initData → findViews → setViews → initListener → getData.
 * createPresenter may return null. The presenter is detached in onDestroy.
 * A screen that BindsItself is left to bind itself.
 */
public abstract class BaseMvpActivity<V, P extends BasePresenter<V>> extends AppCompatActivity {

    public Context context;
    /**
     * Class name of this screen (passed on as MvpActivity.ACTIVITY_FROM by launchers).
     */
    public String meActivityName = getClass().getName();
    private P presenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        BindsItself own = getClass().getAnnotation(BindsItself.class);
        Unbinder binding = own == null || own.afterCreate() ? ButterKnife.bind(this) : Unbinder.EMPTY;
        presenter = createPresenter();
        if (presenter != null) {
            // The subclass implements V.
            presenter.attachView((V) this);
        }
        initData();
        findViews();
        setViews();
        initListener();
        getData();
        if (own != null) {
            binding.unbind();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected P getPresenter() {
        return presenter;
    }

    public Context getContext() {
        return this;
    }

    protected void initData() {
    }

    protected void findViews() {
    }

    protected void setViews() {
    }

    protected void initListener() {
    }

    protected void getData() {
    }

    /**
     * Back button of the screen's title bar.
     */
    public void onBackClick() {
        finish();
    }

    /**
     * Opens the order list of one kind ("air", "train", "hotel") and closes this screen.
     */
    public void jumpToOrderList(String type) {
        Intent intent = new Intent(this, OrderListActivity.class);
        intent.putExtra("class", type);
        startActivity(intent);
        finish();
    }
}
