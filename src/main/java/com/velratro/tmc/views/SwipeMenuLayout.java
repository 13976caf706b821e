/*
 * Lays its children side by side, with the first as wide as the row, so the menu children sit past
 * the right edge; showing the menu means scrolling this view, with getScrollX between 0 and
 * menuWidth. onInterceptTouchEvent takes over the gesture once it becomes a sideways drag.
 * onTouchEvent then follows the finger and on release calls smoothOpen or smoothClose, which start
 * the Scroller that computeScroll advances on each frame.
 */
package com.velratro.tmc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Row whose first child is the content and whose other children form a menu to its right (e.g.
 * a delete button). Dragging left reveals the menu; on release it opens if more than half shows,
 * else it closes. smoothClose hides the menu again.
 */
public class SwipeMenuLayout extends ViewGroup {

    private final Scroller scroller;
    private final int touchSlop;
    private float downX, lastX, downY;
    private boolean dragging;
    /**
     * The sum of the measured widths of the visible menu children, recomputed in every onMeasure;
     * it is the furthest the row can scroll.
     */
    private int menuWidth;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = child.getLayoutParams();
            // The content is forced to the full row width, while menu children keep the width
            // their layout params give.
            int childWidthSpec = i == 0
                    ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            height = Math.max(height, child.getMeasuredHeight());
            if (i > 0) menuWidth += child.getMeasuredWidth();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        // menu children fill the row's height
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // This second pass is needed because the row's final height is known only after every
            // child has been measured once.
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Positions start at 0 in the row's own coordinates, so the menu starts at the
            // content's width and stays off screen until the row is scrolled.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Only a move beyond the touch slop that is more sideways than vertical counts as
                // a drag, so vertical scrolling of the list and taps on the children still work.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX by the distance since the last event, and
                // the result is clamped to 0..menuWidth. For example, with menuWidth 200 and
                // scrollX 150, a move of 80 px left gives 230, which is held at 200.
                int x = getScrollX() + (int) (lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With menuWidth 200, releasing at scrollX 120 (more than 100) opens the menu, and
                // releasing at 100 or less closes it.
                if (getScrollX() > menuWidth / 2) smoothOpen();
                else smoothClose();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public boolean isMenuOpen() {
        // Also true while the menu is only partly open or still animating.
        return getScrollX() > 0;
    }

    public void smoothOpen() {
        // Scrolls the remaining distance to menuWidth over 200 ms; invalidate causes a redraw, and
        // the redraw calls computeScroll.
        scroller.startScroll(getScrollX(), 0, menuWidth - getScrollX(), 0, 200);
        invalidate();
    }

    public void smoothClose() {
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 200);
        invalidate();
    }

    /** Hides the menu at once, without the animation. */
    public void quickClose() {
        // Stopping the Scroller first keeps computeScroll from scrolling the row away from 0
        // again.
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // On each frame, applies the Scroller's current offset and asks for another frame
            // until the animation ends.
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
