/*
 * A two-tab pager of gift records. Each page's fragment comes from LMindRecordFragment.getInstance
 * with the page position, and setupWithViewPager builds the tab strip from the adapter's count and
 * titles.
 */
package net.my.lib.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import net.my.lib.R;
import net.my.lib.base.LibBaseActivity;
import net.my.lib.ui.fragment.LMindRecordFragment;

/** Gift records: orders being gifted (tab 0) and completed ones (tab 1). */
public class LMindRecordActivity extends LibBaseActivity {

    /**
     * This array sets both the page count and the labels, so position 0 and 1 passed to the
     * fragments line up with these titles; reordering it changes which fragment each tab gets.
     */
    private static final String[] TITLES = {"赠送中", "已完成"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_mind_record);
        initToolbar("心意记录");
        ViewPager pager = findViewById(R.id.lib_vp_record);
        TabLayout tabs = findViewById(R.id.lib_tab_record);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return LMindRecordFragment.getInstance(position);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Runs after setAdapter so the tabs are built from an adapter that already exists.
        tabs.setupWithViewPager(pager);
    }
}
