/*
 * Flight search home screen with two tabs, single and wf, each backed by one fragment from list,
 * plus links to orders, international search and placeholder pages. initData needs guanwangDescLl
 * already bound, and it builds the fragment list that initView, onClick and onHistoryClick index
 * by 0 or 1. initView must clone tabConstraintLayout into constraintSet before switchFragment
 * first applies it. Every tab switch replaces the container's fragment through addFragment, then
 * moves the indicator and bold text with switchFragment. Hosted fragments call back through
 * OnFragmentListener to fill a tab from a history entry or to close the page.
 */
package com.velratro.tmc.plane.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.MyApplication;
import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.BindsItself;
import com.velratro.tmc.bean.QueryHistoryBean;
import com.velratro.tmc.common.WaitForOpenActivity;
import com.velratro.tmc.contract.BannerType;
import com.velratro.tmc.personalcenter.activity.OrderListActivity;
import com.velratro.tmc.plane.PlaneInternationalQuery.PlaneInternationalSheetQueryActivity;
import com.velratro.tmc.plane.fragment.BasePlaneHomeFragment2;
import com.velratro.tmc.plane.fragment.PlaneHomeDCFragment;
import com.velratro.tmc.plane.fragment.PlaneHomeWFFragment;
import com.velratro.tmc.utils.SPUtils;
import com.velratro.tmc.views.bannerx.BannerXFragment;

import java.util.ArrayList;
import java.util.List;

@BindsItself(afterCreate = true)
public class PlaneQueryActivity extends BaseActivity implements View.OnClickListener, BasePlaneHomeFragment2.OnFragmentListener {

    @BindView(R.id.plane_home_back)
    ImageView planeHomeBack;
    @BindView(com.haijing.tmc.R.id.plane_home_single_rb)
    RadioButton planeHomeSingleRb;
    @BindView(com.haijing.tmc.R.id.plane_home_wf_rb)
    RadioButton planeHomeWfRb;
    @BindView(R.id.plane_home_rg)
    RadioGroup planeHomeRg;
    @BindView(R.id.selectIndexSign)
    View selectIndexSign;
    @BindView(R.id.plane_home_container)
    FrameLayout planeHomeContainer;
    @BindView(R.id.plane_home_gjxqd)
    TextView planeHomeGjxqd;
    @BindView(R.id.plane_home_hbdt)
    TextView planeHomeHbdt;
    @BindView(R.id.plane_home_wszj)
    TextView planeHomeWszj;
    @BindView(R.id.plane_home_myorder)
    TextView planeHomeMyorder;
    @BindView(com.haijing.tmc.R.id.tabConstraintLayout)
    ConstraintLayout tabConstraintLayout;
    @BindView(R.id.guanwang_desc_ll)
    LinearLayout guanwangDescLl;
    @BindView(R.id.tv_guanwang_desc)
    TextView tvGuanwangDesc;
    @BindView(R.id.banner_air_layout)
    FrameLayout bannerAirLayout;
    private View wszj;
    private View gjxqd;
    private View hbdt;
    private View myorder;
    private RadioButton single_rb;
    private RadioButton wf_rb;
    private View back;
    /**
     * Index 0 holds the PlaneHomeDCFragment shown for plane_home_single_rb and index 1 the
     * PlaneHomeWFFragment for plane_home_wf_rb; the same instances are reused on every switch.
     */
    private List<Fragment> list;
    private boolean firstFocus = true;
    /**
     * Copy of the tab bar's constraints in which only the indicator's bias is changed; applyTo
     * writes the whole set back to the layout.
     */
    ConstraintSet constraintSet = new ConstraintSet();

    @Override
    protected void initData() {
        // Both flags are reset to false every time this page is set up.
        SPUtils.put(context, "fromRecommentPlane", false);
        SPUtils.put(context, "fromRecommentPlaneWf", false);
        list = new ArrayList<>();
        PlaneHomeDCFragment mPlaneHomeDCFragment = new PlaneHomeDCFragment();
        PlaneHomeWFFragment planeHomeWFFragment = new PlaneHomeWFFragment();
        list.add(mPlaneHomeDCFragment);
        list.add(planeHomeWFFragment);
        // The note shows only when the stored planegwprice is exactly "1"; a missing value reads
        // as the empty default and hides it.
        if ("1".equals((String) SPUtils.get(context, "planegwprice", ""))) {
            guanwangDescLl.setVisibility(View.VISIBLE);
        } else {
            guanwangDescLl.setVisibility(View.GONE);
        }

    }

    @Override
    protected void findViews() {
        single_rb = (RadioButton) findViewById(com.haijing.tmc.R.id.plane_home_single_rb);
        wf_rb = (RadioButton) findViewById(com.haijing.tmc.R.id.plane_home_wf_rb);
        back = findViewById(R.id.plane_home_back);
        hbdt = findViewById(R.id.plane_home_hbdt);
        wszj = findViewById(R.id.plane_home_wszj);
        gjxqd = findViewById(R.id.plane_home_gjxqd);
        myorder = findViewById(R.id.plane_home_myorder);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (firstFocus) {
            firstFocus = false;
        }
    }

    @Override
    protected void initView() {
        // This must run before switchFragment applies constraintSet, because a set that was never
        // cloned carries none of the layout's constraints.
        constraintSet.clone(tabConstraintLayout);
        addFragment(list.get(0));
        switchFragment(0);
        // The banner gets its own container and the tag "banner", so it is separate from the tab
        // fragments that addFragment replaces.
        replaceFragment(R.id.banner_air_layout, BannerXFragment.newInstance(BannerType.air), "banner");
    }

    /**
     * Any index other than 0 is treated as the second tab.
     */
    public void switchFragment(final int index) {
        //设置属性动画打开过程
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and above the bias change below is animated; on older devices it applies
            // without a transition.
            TransitionManager.beginDelayedTransition(tabConstraintLayout, new AutoTransition());
        }

        // A bias of 0.23 places the indicator left of centre under the first tab, and 0.77 places
        // it right of centre under the second.
        constraintSet.setHorizontalBias(R.id.selectIndexSign, index == 0 ? 0.23f : 0.77f);
        constraintSet.applyTo(tabConstraintLayout);
        //不同布局选中字体样式不同 放在属性动画之后
        if (index == 0) {
            single_rb.getPaint().setFakeBoldText(true);
            wf_rb.getPaint().setFakeBoldText(false);
        } else {
            single_rb.getPaint().setFakeBoldText(false);
            wf_rb.getPaint().setFakeBoldText(true);
        }
        //重新设置文字以刷新字体样式
        wf_rb.setText(wf_rb.getText());
        single_rb.setText(single_rb.getText());
    }

    @Override
    protected void setViews() {

    }

    @Override
    protected void initListener() {
        single_rb.setOnClickListener(this);
        wf_rb.setOnClickListener(this);
        back.setOnClickListener(this);
        wszj.setOnClickListener(this);
        hbdt.setOnClickListener(this);
        gjxqd.setOnClickListener(this);
        myorder.setOnClickListener(this);
    }

    /**
     * Tab clicks replace the fragment even when that tab is already shown. The other branches open
     * screens and leave the tabs as they are.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.haijing.tmc.R.id.plane_home_single_rb:
                addFragment(list.get(0));
                switchFragment(0);
                break;
            case com.haijing.tmc.R.id.plane_home_wf_rb:
                addFragment(list.get(1));
                switchFragment(1);
                break;
            case R.id.plane_home_myorder:
                Intent intent = new Intent(PlaneQueryActivity.this, OrderListActivity.class);
                intent.putExtra("class", "air");
                startActivity(intent);
                break;
            case R.id.plane_home_back:
                finish();
                break;
            case R.id.plane_home_hbdt:
                // Both hbdt and wszj open the same WaitForOpenActivity.
                startActivity(new Intent(PlaneQueryActivity.this, WaitForOpenActivity.class));
                break;
            case R.id.plane_home_wszj:
                startActivity(new Intent(PlaneQueryActivity.this, WaitForOpenActivity.class));
                break;
            case R.id.plane_home_gjxqd:
                startActivity(new Intent(PlaneQueryActivity.this, PlaneInternationalSheetQueryActivity.class));
                break;
            default:
                break;
        }
    }

    private void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // replace removes whatever fragment the container holds, so only one tab fragment is
        // attached at a time. commit queues the transaction rather than running it at once.
        ft.replace(R.id.plane_home_container, fragment).commit();
    }

    @Override
    public void onHistoryClick(int pos, final QueryHistoryBean bean) {
        // pos indexes list directly, so it must be 0 or 1, and the fragment there must be a
        // BasePlaneHomeFragment2 for this cast to succeed.
        final BasePlaneHomeFragment2 fragment = (BasePlaneHomeFragment2) list.get(pos);
        addFragment(fragment);
        // setCities is delayed 100 ms because the replace above is committed asynchronously, and
        // the fragment may not be attached yet when addFragment returns.
        MyApplication.getApplication().getmMainThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.setCities(bean);
            }
        }, 100);
        // setChecked does not fire the OnClickListener, so the indicator and bold text are moved
        // here by switchFragment.
        if (pos == 0) {
            single_rb.setChecked(true);
        } else {
            wf_rb.setChecked(true);
        }
        switchFragment(pos);
    }

    @Override
    public void onFinishPage() {
        // Lets a hosted fragment close the whole page.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate binds the @BindView fields for the setup and lets that binding go at its
        // end (BindsItself afterCreate), so this bind call is the only binding left.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plane_home;
    }
}
