/*
 * Returns tab index 0 to the shared plane home fragment base.
 */
package com.velratro.tmc.plane.fragment;

/**
 * One-way flight search.
 */
public class PlaneHomeDCFragment extends BasePlaneHomeFragment2 {

    @Override
    protected int getTabIndex() {
        return 0;
    }
}
