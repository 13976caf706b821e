package com.velratro.tmc.personalcenter.activity;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.views.NewTitleView;

/**
 * How to fill in the name on a certificate (证件姓名说明): a page of rules.
 */
public class CertificateNameRulesActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificate_name_rules;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        NewTitleView title = findViewById(R.id.certificate_name_rules_title);
        title.setTitle("证件姓名说明");
    }

    @Override
    protected void setViews() {
    }
}
