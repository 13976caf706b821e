/*
 * Shows a debug preview with one BannerXFragment for each of the air, train, hotel and interneed
 * banner types, each in its own container of activity_debug_banner_x. All the work happens in
 * initView; initData and getData do nothing.
 */
package com.velratro.tmc.debug;

import com.velratro.tmc.R;
import com.velratro.tmc.base.mvp.MvpActivity;
import com.velratro.tmc.base.mvp.Presenter;
import com.velratro.tmc.contract.BannerType;
import com.velratro.tmc.views.bannerx.BannerXFragment;

import java.util.ArrayList;

public class DebugBannerXActivity extends MvpActivity {
    @Override
    protected void initView() {
        super.initView();
        // Each fragment is placed by container id. The tag, the class's simple name, is the same
        // for all four.
        replaceFragment(R.id.debug_card_banner_x_air, BannerXFragment.newInstance(BannerType.air),
                BannerXFragment.class.getSimpleName());
        replaceFragment(R.id.debug_card_banner_x_train, BannerXFragment.newInstance(BannerType.train),
                BannerXFragment.class.getSimpleName());
        replaceFragment(R.id.debug_card_banner_x_hotel, BannerXFragment.newInstance(BannerType.hotel),
                BannerXFragment.class.getSimpleName());
        replaceFragment(R.id.debug_card_banner_x_interneed, BannerXFragment.newInstance(BannerType.interneed),
                BannerXFragment.class.getSimpleName());
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void getData() {

    }

    @Override
    public ArrayList<? extends Presenter> createPresenter() {
        // No presenters are created for this screen.
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug_banner_x;
    }
}
