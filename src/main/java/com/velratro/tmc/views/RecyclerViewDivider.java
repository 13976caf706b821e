/*
 * Reserves space after each item except the last in getItemOffsets, and onDraw paints a filled
 * rectangle of the set colour into that space; both skip the last item through isLast. The public
 * constructors only turn a colour resource or a colour string into a colour int, then the private
 * constructor stores the settings.
 */
package com.velratro.tmc.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Line between the rows of a RecyclerView. orientation is the list's (LinearLayoutManager
 * VERTICAL: lines under the rows; HORIZONTAL: lines right of the items). size is the line
 * thickness in px; the margins shorten it at its two ends. No line after the last item.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final int marginStart;
    private final int marginEnd;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** A 1px light grey line under each row of a vertical list. */
    public RecyclerViewDivider(Context context) {
        this(context, LinearLayoutManager.VERTICAL, 1, "#E6E6E6", 0, 0);
    }

    public RecyclerViewDivider(Context context, int orientation, int size, int colorRes, int marginStart, int marginEnd) {
        // colorRes is a colour resource id, resolved once here through the context.
        this(orientation, size, ContextCompat.getColor(context, colorRes), marginStart, marginEnd);
    }

    public RecyclerViewDivider(Context context, int orientation, int size, String color, int marginStart, int marginEnd) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without the leading #.
        this(orientation, size, Color.parseColor(color), marginStart, marginEnd);
    }

    private RecyclerViewDivider(int orientation, int size, int color, int marginStart, int marginEnd) {
        this.orientation = orientation;
        // A negative size is stored as 0, which gives neither a gap nor a line.
        this.size = Math.max(0, size);
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter every item counts as last, so nothing is offset or drawn; otherwise only
        // the position itemCount - 1 is last.
        return adapter == null || parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom edge (or the right edge below) gets space, size px, which is where
            // onDraw paints.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts below the child's bottom margin, inside the gap getItemOffsets
                // left. It spans the list's width within its padding, shortened by the margins: a
                // width of 1080, padding 0 and margins 30 and 30 give x from 30 to 1050.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft() + marginStart, top,
                        parent.getWidth() - parent.getPaddingRight() - marginEnd, top + size, paint);
            } else {
                // Mirrors the vertical case: size px wide to the right of the child, running from
                // the top padding plus marginStart down to the height minus the bottom padding and
                // marginEnd.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop() + marginStart, left + size,
                        parent.getHeight() - parent.getPaddingBottom() - marginEnd, paint);
            }
        }
    }
}
