// Stand-in for ImmersionBar's SimpleImmersionOwner (com.gyf.immersionbar.components); the android.support line of the
// library is not served.
package com.gyf.immersionbar.components;

/**
 * A fragment that sets its own bar shades: its base class calls initImmersionBar() when the
 * fragment is shown.
 */
public interface SimpleImmersionOwner {

    void initImmersionBar();
}
