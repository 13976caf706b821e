/*
 * Supplies a fixed list of fragments to a ViewPager through FragmentPagerAdapter, taking page
 * titles by index from a separate list when one is set.
 */
package com.velratro.tmc.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VPAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> list;
    private ArrayList<String> mTitles;

    /**
     * Replaces the title list in place. The pager will not pick up the new titles until it asks
     * for them again.
     */
    public void setTitles(ArrayList<String> mTitles) {
        this.mTitles = mTitles;
    }

    public VPAdapter(FragmentManager fm, List<? extends Fragment> list, ArrayList<String> mTitles) {
        super(fm);
        this.list = list;
        this.mTitles = mTitles;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list falls back to the base class title. A non-null list needs at least as
        // many entries as there are fragments.
        return mTitles != null ? mTitles.get(position) : super.getPageTitle(position);
    }


}
