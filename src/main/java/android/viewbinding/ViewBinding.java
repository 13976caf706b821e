package android.viewbinding;

import android.view.View;

/**
 * Normally from com.android.databinding:viewbinding (not served); the data-binding library's
 * ViewDataBinding implements it.
 */
public interface ViewBinding {
    View getRoot();
}
