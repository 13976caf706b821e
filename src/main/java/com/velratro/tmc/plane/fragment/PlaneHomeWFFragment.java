package com.velratro.tmc.plane.fragment;

/**
 * Round-trip flight search: a return date besides the outbound one.
 */
public class PlaneHomeWFFragment extends BasePlaneHomeFragment2 {

    @Override
    protected int getTabIndex() {
        return 1;
    }
}
