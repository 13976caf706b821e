/*
 * Fills the personal data screen from the UserBean stored in shared preferences, with no request
 * of its own. setViews reads the user once and routes each field through set, which shows a
 * placeholder for any empty value.
 */
package com.velratro.tmc.personalcenter.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.views.NewTitleView;

/**
 * The logged-in user's own data (个人信息): name, department, position, employee number, mobile,
 * e-mail and certificate, as stored at login.
 */
public class PersonInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        NewTitleView title = findViewById(R.id.person_info_title);
        title.setTitle("个人信息");
    }

    @Override
    protected void setViews() {
        UserBean user = SpUtil.getObject(this, UserBean.class);
        // With no stored user the screen closes at once instead of showing only placeholders.
        if (user == null) {
            finish();
            return;
        }
        set(R.id.person_info_name, user.getName());
        set(R.id.person_info_dept, user.getDeptname());
        set(R.id.person_info_position, user.getZhiweiname());
        set(R.id.person_info_accno, user.getAccno());
        set(R.id.person_info_mobile, user.getMobile());
        set(R.id.person_info_email, user.getEmail());
        set(R.id.person_info_cert, TextUtils.isEmpty(user.getCertno()) ? "" : user.getCerttypeName() + " " + user.getCertno());
    }

    /**
     * Null and "" both count as empty and show 未填写. The certificate row is passed as "" when the
     * number is empty, so it gets the placeholder too.
     */
    private void set(int id, String value) {
        ((TextView) findViewById(id)).setText(TextUtils.isEmpty(value) ? "未填写" : value);
    }
}
