/*
 * Plays the open and close animations of custom dialogs: a slide of the view's own height from or
 * to the bottom, or a scale between 0.8 and 1 about the centre combined with a fade. Open
 * animations have no end callback. Close animations keep their last frame and run an optional
 * listener when they end, where the caller can then dismiss the dialog.
 */
package com.velratro.tmc.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/** Open and close animations of the custom dialogs (slide from the bottom, or zoom in the centre). */
public class AnimationUtil {

    /**
     * In milliseconds, shared by all four animations.
     */
    private static final int DURATION = 250;

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    public static void showDialogFromBottom(View view) {
        // The Y values are fractions of the view's own height: it starts one full height below its
        // place (1) and ends in place (0).
        TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        a.setDuration(DURATION);
        view.startAnimation(a);
    }

    public static void showDialogFromCenter(View view) {
        view.startAnimation(centerSet(true));
    }

    public static void closeDialogFromBottom(View view, OnAnimationEndListener listener) {
        TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        a.setDuration(DURATION);
        // Holds the view off-screen after the slide, so it does not flash back before the listener
        // dismisses it.
        a.setFillAfter(true);
        start(view, a, listener);
    }

    public static void closeDialogFromCenter(View view, OnAnimationEndListener listener) {
        start(view, centerSet(false), listener);
    }

    /**
     * The set uses one shared interpolator (true). Opening goes from 0.8 to 1 scale and from 0 to
     * 1 alpha about the view's centre (0.5, 0.5); closing reverses both.
     */
    private static AnimationSet centerSet(boolean show) {
        AnimationSet set = new AnimationSet(true);
        float from = show ? 0.8f : 1f;
        float to = show ? 1f : 0.8f;
        set.addAnimation(new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(show ? 0f : 1f, show ? 1f : 0f));
        set.setDuration(DURATION);
        // Only the close set keeps its final frame, which leaves the view shrunk and transparent
        // until it is removed.
        set.setFillAfter(!show);
        return set;
    }

    private static void start(View view, Animation a, OnAnimationEndListener listener) {
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener is optional; null means the animation just plays.
                if (listener != null) listener.onAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(a);
    }
}
