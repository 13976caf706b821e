/*
 * Draws a horizontal slider and keeps two values, lowValue no greater than highValue, inside
 * min..max. setDatas stores the range and step, then places the thumbs through
 * setCircleMoveCoordinateByValue. xOf turns a value into a pixel for onDraw, and valueOf turns a
 * touch x back into a stepped value for onTouchEvent. A touch-down chooses the thumb in dragging,
 * each move updates only that thumb, and every move and the release report both values to the
 * listener.
 */
package com.velratro.tmc.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Price range slider: a track from min to max in steps of slice, with two thumbs for the lower
 * and upper value. Dragging a thumb snaps it to a step (the thumbs never cross) and reports both
 * values to the listener.
 */
public class RangeBarView extends View {

    public interface OnMoveValueListener {
        void onMoveValue(int minValue, int maxValue);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The thumb radius, 10dp in px; it also sets the track ends in by one radius, so a thumb at
     * min or max is drawn whole.
     */
    private final float radius;
    private int min = 0;
    private int max = 1000;
    private int slice = 50;
    private int lowValue = 0;
    private int highValue = 1000;
    private OnMoveValueListener listener;
    /** -1 none, 0 the lower thumb, 1 the upper one. */
    private int dragging = -1;

    public RangeBarView(Context context) {
        this(context, null);
    }

    public RangeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 10 * density;
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        trackPaint.setStrokeWidth(3 * density);
        rangePaint.setColor(Color.parseColor("#D21478"));
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, density, Color.parseColor("#55000000"));
        // Hardware-accelerated canvases ignore a shadow layer on shapes on older Android versions,
        // so this view is drawn in software to show the thumb shadow.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /** The range, the step, the current values and the listener. */
    public void setDatas(int min, int max, int slice, int lowValue, int highValue, OnMoveValueListener listener) {
        this.min = min;
        // Forcing max to at least min + 1 and slice to at least 1 keeps xOf and valueOf from
        // dividing by zero; a range of 100..100 becomes 100..101.
        this.max = Math.max(min + 1, max);
        this.slice = Math.max(1, slice);
        this.listener = listener;
        // Values given here are clamped and put in order, but they are not snapped to slice.
        setCircleMoveCoordinateByValue(lowValue, highValue);
    }

    /** Moves the thumbs to these values (clamped to the range, the lower one first). */
    public void setCircleMoveCoordinateByValue(int lowValue, int highValue) {
        // The pair is ordered before clamping, so (800, 200) in the range 0..1000 gives low 200
        // and high 800.
        this.lowValue = clamp(Math.min(lowValue, highValue));
        this.highValue = clamp(Math.max(lowValue, highValue));
        invalidate();
    }

    public int getLowValue() {
        return lowValue;
    }

    public int getHighValue() {
        return highValue;
    }

    private int clamp(int v) {
        return Math.max(min, Math.min(max, v));
    }

    /**
     * Maps a value linearly onto the track between the thumb centres' outer positions. With the
     * left end at 20 px, the right end at 520 px and the range 0..1000, value 250 maps to 20 + 500
     * × 0.25 = 145 px.
     */
    private float xOf(int value) {
        float left = getPaddingLeft() + radius;
        float width = getWidth() - getPaddingRight() - radius - left;
        return left + width * (value - min) / (float) (max - min);
    }

    private int valueOf(float x) {
        float left = getPaddingLeft() + radius;
        // The width is kept at least 1 px, so a view that is not yet laid out does not divide by
        // zero.
        float width = Math.max(1, getWidth() - getPaddingRight() - radius - left);
        float raw = min + (x - left) / width * (max - min);
        // Rounds to the nearest step counted from min. With min 0 and slice 50, a raw 524 gives
        // round(10.48) = 10 steps, so 500, while a raw 526 gives 11 steps, so 550.
        int stepped = min + Math.round((raw - min) / slice) * slice;
        return clamp(stepped);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for one thumb plus the padding and 4 px; at density 2 the radius is 20, so
        // 44 px plus padding.
        int h = (int) (radius * 2 + getPaddingTop() + getPaddingBottom() + 4);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        // Drawing order sets the layering: the grey track first, then the coloured part between
        // the thumbs, then the white thumbs on top.
        canvas.drawLine(xOf(min), cy, xOf(max), cy, trackPaint);
        canvas.drawLine(xOf(lowValue), cy, xOf(highValue), cy, rangePaint);
        canvas.drawCircle(xOf(lowValue), cy, radius, thumbPaint);
        canvas.drawCircle(xOf(highValue), cy, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the thumb nearer to the touch; a tie goes to the lower one.
                dragging = Math.abs(x - xOf(lowValue)) <= Math.abs(x - xOf(highValue)) ? 0 : 1;
                // When both thumbs sit on one value the distance test cannot tell them apart. A
                // touch left of them takes the lower thumb and any other touch the upper, so the
                // user can pull them apart either way.
                if (lowValue == highValue) dragging = x < xOf(lowValue) ? 0 : 1;
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int v = valueOf(x);
                // Each thumb is held at the other's value, so the two may meet but never cross.
                if (dragging == 0) lowValue = Math.min(v, highValue);
                else if (dragging == 1) highValue = Math.max(v, lowValue);
                invalidate();
                if (listener != null) listener.onMoveValue(lowValue, highValue);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = -1;
                // Reports the final pair once more on release or cancel, even when the finger
                // never moved.
                if (listener != null) listener.onMoveValue(lowValue, highValue);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
