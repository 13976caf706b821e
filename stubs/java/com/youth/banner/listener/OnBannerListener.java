// Stand-in for Banner 1.x's OnBannerListener (com.youth.banner.listener); 1.x is not served and 2.x needs AndroidX.
package com.youth.banner.listener;

/**
 * Told which page of a Banner was tapped (0 = the first image).
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
