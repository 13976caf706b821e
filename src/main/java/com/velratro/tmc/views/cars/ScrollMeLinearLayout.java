/*
 * A LinearLayout that leaves taps to its children but takes over a touch gesture once the finger
 * moves past a small slop from where it went down. ACTION_DOWN records the start point and never
 * intercepts; ACTION_MOVE intercepts as soon as either axis leaves the slop, after which Android
 * sends the rest of the gesture to this layout's own onTouchEvent.
 */
package com.velratro.tmc.views.cars;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ScrollMeLinearLayout extends LinearLayout {
    private static final String     TAG        = "ScrollMeLinearLayout";
    float downX     = 0, downY     = 0;
    boolean hasMove = false;
    private float downXDispatch;
    private float downYDispatch;

    public ScrollMeLinearLayout(Context context) {
        super(context);
    }

    public ScrollMeLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollMeLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Slop is 3dp rounded to pixels; at density 3 that is (int) 9.5 = 9 px.
        int touchSlop = (int) (3 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                hasMove = false;
                // Positions are in this layout's coordinates, matching the getX and getY used for
                // moves.
                downXDispatch = ev.getX();
                downYDispatch = ev.getY();
                System.out.println("ssss D" + ev.getRawY());
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX() - downXDispatch;
                float y = ev.getY() - downYDispatch;
                // At density 3, a 5 px drift stays with the child, while a 10 px move on either
                // axis is taken over.
                if (!hasMove && Math.abs(x) <= touchSlop && Math.abs(y) <= touchSlop) {
                    return false;
                }
                System.out.println("ssss " + ev.getRawY());
                return  true;
            }
            case MotionEvent.ACTION_UP: {
                if (hasMove) {
                    return false;
                }
            }
            break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
