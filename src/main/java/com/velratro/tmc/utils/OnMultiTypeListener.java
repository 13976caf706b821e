package com.velratro.tmc.utils;

import android.view.View;

/**
 * A click listener that ignores repeated clicks: a click within MIN_CLICK_DELAY_TIME ms of the
 * last accepted one is dropped. Subclasses put their work in onOneClick.
 */
public abstract class OnMultiTypeListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 800;

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onOneClick(v);
        }
    }

    /** Called once per accepted click. */
    public void onOneClick(View v) {
    }
}
