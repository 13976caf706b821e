package net.my.lib.base;

import android.support.v4.app.Fragment;

/**
 * Base of the shop's fragments (support library).
 */
public class LibBaseFragment extends Fragment {
}
