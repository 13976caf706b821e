package com.velratro.tmc.usecar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.velratro.tmc.usecar.fragments.base.BaseCarFragment;

import java.util.ArrayList;

/**
 * The car home's service tabs. The list is replaced when the city's services change, so pages are
 * never reused by position.
 */
public class CarQueryTabAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<BaseCarFragment> fragments;

    public CarQueryTabAdapter(FragmentManager fm, ArrayList<BaseCarFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
