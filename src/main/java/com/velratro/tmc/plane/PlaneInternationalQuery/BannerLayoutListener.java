/*
 * Waits through layout passes until the banner view has a nonzero height, stores that height
 * through setMHeight, and then unregisters itself.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery;

import android.view.View;
import android.view.ViewTreeObserver;

import com.velratro.tmc.R;

/**
 * Keeps the banner's measured height in activity.mHeight once it is laid out.
 */
public class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PlaneInternationalSheetQueryActivity activity;

    public BannerLayoutListener(PlaneInternationalSheetQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        View banner = activity.findViewById(R.id.banner_interneed_layout);
        // Passes where the banner is missing or still 0 high are skipped. After the first real
        // height is stored, removal stops any further updates.
        if (banner != null && banner.getHeight() > 0) {
            activity.setMHeight(banner.getHeight());
            banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
