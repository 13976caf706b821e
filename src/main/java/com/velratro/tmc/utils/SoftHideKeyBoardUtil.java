/*
 * Resizes the first child of an activity's content frame to the visible window height on every
 * global layout pass where that height changed, and tells an optional listener when the keyboard
 * appears or goes. assistActivity must run after setContentView, because the child is looked up
 * once in the constructor.
 */
package com.velratro.tmc.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

/**
 * Keeps the focused field visible above the soft keyboard in full-screen layouts: the content
 * view's height follows the visible window height, and the listener hears the keyboard go up and
 * down.
 */
public class SoftHideKeyBoardUtil {

    public interface KeyBoardListener {
        void keyBoardUp();

        void keyBoardDown();
    }

    private final View childOfContent;
    private final FrameLayout.LayoutParams params;
    private final KeyBoardListener listener;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity, KeyBoardListener listener) {
        // The instance is not kept; the layout listener it registers on the child's view tree
        // holds it alive.
        new SoftHideKeyBoardUtil(activity, listener);
    }

    public static void closeSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from.
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    private SoftHideKeyBoardUtil(Activity activity, KeyBoardListener listener) {
        this.listener = listener;
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        params = childOfContent == null ? null : (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        if (childOfContent != null) {
            // Without a content child no listener is registered, so the resize callback never sees
            // a null child or params.
            childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        }
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // Skipping unchanged heights also stops a loop, since requestLayout below triggers another
        // layout pass.
        if (usableHeightNow == usableHeightPrevious) return;
        int fullHeight = childOfContent.getRootView().getHeight();
        int heightDifference = fullHeight - usableHeightNow;
        // More than a quarter of the screen hidden counts as the keyboard, e.g. root 2000 and
        // visible 1200 give a difference of 800 > 500, so the height becomes 1200.
        if (heightDifference > fullHeight / 4) {
            params.height = fullHeight - heightDifference;
            if (listener != null) listener.keyBoardUp();
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // usableHeightPrevious is 0 only on the first pass, so the initial layout does not
            // report a keyboard going down.
            if (usableHeightPrevious != 0 && listener != null) listener.keyBoardDown();
        }
        childOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }
}
