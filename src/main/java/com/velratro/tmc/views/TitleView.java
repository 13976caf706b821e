/*
 * Inflates common_title_view into itself, sets the title from the styled attribute and, by
 * default, wires the back arrow to finishHost, which NewTitleView also uses.
 */
package com.velratro.tmc.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratro.tmc.R;

/**
 * Plain title bar: a back arrow and a centred title (attribute ttv_title). The arrow finishes
 * the screen unless setTitleClickListener gives it another action.
 */
public class TitleView extends LinearLayout {

    private ImageView backIv;
    private TextView titleTv;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.common_title_view, this);
        backIv = findViewById(R.id.title_view_back);
        titleTv = findViewById(R.id.title_view_title);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleView, defStyleAttr, 0);
        titleTv.setText(ta.getString(R.styleable.TitleView_ttv_title));
        // Returns the TypedArray for reuse once the title has been read; it must not be used after
        // this.
        ta.recycle();
        backIv.setOnClickListener(v -> finishHost(getContext()));
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity and
     * finishes it. A chain with no Activity in it, such as the application context's, ends the
     * loop and finishes nothing.
     */
    static void finishHost(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
                return;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /** Replaces the back arrow's action. */
    public void setTitleClickListener(OnClickListener listener) {
        backIv.setOnClickListener(listener);
    }
}
