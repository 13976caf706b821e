/*
 * A ViewFlipper that builds one child per adapter row and, every INTERVAL ms, slides the next row
 * up from one parent height below while the current row rises one parent height out of view, each
 * move taking DURATION ms. Flipping runs only while more than one row is present.
 */
package com.velratro.tmc.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Notice strip: shows the adapter's rows one at a time, each sliding up out of view after
 * INTERVAL ms. A single row stays put.
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float from, float to) {
        TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_PARENT, from, Animation.RELATIVE_TO_PARENT, to);
        a.setDuration(DURATION);
        return a;
    }

    public void setAdapter(MultiItemTypeAdapter<?> adapter) {
        // Stopping and removing first lets setAdapter be called again without stacking old rows or
        // flipping a list that now has one row.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(this, i);
            // Null rows are skipped, so the child count can be below the adapter's count.
            if (row != null) addView(row);
        }
        if (getChildCount() > 1) startFlipping();
    }
}
