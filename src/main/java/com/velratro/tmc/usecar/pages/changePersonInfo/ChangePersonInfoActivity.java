/*
 * Screen that shows a passed UserBean's name and mobile, lets the user edit the mobile, and
 * returns the updated bean to the caller. launchIntent stores the bean under UserBean's simple
 * class name, and initData reads it back with that same key. The save button writes the edited
 * mobile into the bean, sets it as the result with ResultCode and finishes. No presenter is
 * created.
 */
package com.velratro.tmc.usecar.pages.changePersonInfo;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.mvp.MvpActivity;
import com.velratro.tmc.base.mvp.Presenter;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.views.MyEdittext;
import com.velratro.tmc.views.TitleView;
import com.brilero.liubo.ifunction.Any;
import com.liubo.allforoneiolllkit.iolllfunction.ClickListener;

import java.util.ArrayList;

public class ChangePersonInfoActivity extends MvpActivity {
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.textView16)
    TextView textView16;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_phone_et)
    MyEdittext userPhoneEt;
    @BindView(R.id.save_btn)
    Button saveBtn;
    /**
     * Passed as the resultCode to setResult on save, so the caller receives 2323 rather than a
     * standard result constant.
     */
    public static int ResultCode = 2323;
    private UserBean userBean;

    public static Intent launchIntent(Context context, UserBean bean) {
        return Any.ins(new Intent(context, ChangePersonInfoActivity.class)).whenNotNull(it -> {
            it.putExtra(UserBean.class.getSimpleName(), bean);
            return it;
        }).it;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_person_info;
    }

    @Override
    protected void initData() {
        // A missing extra leaves userBean null, so the fields stay empty and the save button only
        // repeats the toast.
        userBean = (UserBean) getIntent().getSerializableExtra(UserBean.class.getSimpleName());
        if (userBean == null) {
            Utils.toast("您未传入要更换的用户信息");
        } else {
            userNameTv.setText(userBean.getName());
            userPhoneEt.setText(userBean.getMobile());
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        saveBtn.setOnClickListener(new ClickListener(it -> {
            if (userBean == null) {
                Utils.toast("您未传入要更换的用户信息");
                return;
            }
            setResult(ResultCode, Any.ins(new Intent()).whenNotNull(its -> {
                // The edited text is copied as-is into the bean that came in, so an empty field
                // returns an empty mobile.
                userBean.setMobile(userPhoneEt.getText().toString());
                its.putExtra(UserBean.class.getSimpleName(), userBean);
                return its;
            }).it);
            finish();
        }));
    }

    @Override
    public ArrayList<? extends Presenter> createPresenter() {
        return null;
    }
}
