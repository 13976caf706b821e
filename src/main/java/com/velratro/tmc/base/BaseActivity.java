package com.velratro.tmc.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velratro.tmc.utils.MUtils;

/**
 * Plain screen base (no presenter). onCreate runs: setContentView(getLayoutId()) →
 * ButterKnife.bind → initData → findViews → initView → setViews → initListener → getData.
 * A screen that BindsItself is left to bind itself.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        BindsItself own = getClass().getAnnotation(BindsItself.class);
        Unbinder binding = own == null || own.afterCreate() ? ButterKnife.bind(this) : Unbinder.EMPTY;
        initData();
        findViews();
        initView();
        setViews();
        initListener();
        getData();
        if (own != null) {
            binding.unbind();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected void findViews() {
    }

    protected abstract void initView();

    protected abstract void setViews();

    protected void initListener() {
    }

    protected void getData() {
    }

    /**
     * "1" when the company asks for a cost centre on bookings.
     */
    public String setCostCenterFlag() {
        return MUtils.setCostCenterFlag(this);
    }

    /**
     * "1" when the company asks for a project on bookings.
     */
    public String setProjectCenterFlag() {
        return MUtils.setProjectCenterFlag(this);
    }

    public void replaceFragment(int viewId, Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().replace(viewId, fragment, tag).commitAllowingStateLoss();
    }
}
