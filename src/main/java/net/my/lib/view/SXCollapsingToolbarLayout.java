/*
 * Behaves exactly like CollapsingToolbarLayout. Its three constructors pass straight through, so
 * it can be created in code or inflated from XML with or without a default style.
 */
package net.my.lib.view;

import android.content.Context;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;

/** The shop home's collapsing header (a CollapsingToolbarLayout). */
public class SXCollapsingToolbarLayout extends CollapsingToolbarLayout {

    public SXCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public SXCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SXCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
