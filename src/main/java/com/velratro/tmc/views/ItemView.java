/*
 * Builds a title and content row by inflating common_item_view into itself and filling both texts
 * from the iv_title and iv_content attributes; the setters and getContent then work on the two
 * text views found here.
 */
package com.velratro.tmc.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratro.tmc.R;

/**
 * Read-only form row: a title (attribute iv_title) on the left and its content on the right.
 */
public class ItemView extends LinearLayout {

    private TextView titleTv;
    private TextView contentTv;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.common_item_view, this);
        titleTv = findViewById(R.id.item_view_title);
        contentTv = findViewById(R.id.item_view_content);
        // defStyleAttr is passed on so a theme style can supply defaults, and an attribute missing
        // from the layout reads as null, which shows as empty text.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemView, defStyleAttr, 0);
        titleTv.setText(ta.getString(R.styleable.ItemView_iv_title));
        contentTv.setText(ta.getString(R.styleable.ItemView_iv_content));
        // Recycled only after both reads, since the TypedArray can't be used afterwards.
        ta.recycle();
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    public String getContent() {
        return contentTv.getText().toString();
    }
}
