package com.velratro.tmc.common;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.views.EmptyView;
import com.velratro.tmc.views.TitleView;

/**
 * The screen of a service that is not open yet: a title bar and "敬请期待".
 */
public class WaitForOpenActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wait_for_open;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        ((TitleView) findViewById(R.id.wait_for_open_title)).setTitle("暂未开放");
        ((EmptyView) findViewById(R.id.wait_for_open_empty)).setTvDesc("该功能暂未开放，敬请期待");
    }

    @Override
    protected void setViews() {
    }
}
