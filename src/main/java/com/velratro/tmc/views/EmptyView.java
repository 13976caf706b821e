package com.velratro.tmc.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratro.tmc.R;

/**
 * The "nothing here" page of lists: a picture and a line of text (attribute ev_desc), both
 * changed by the screens for the no-network, failure and no-result cases.
 */
public class EmptyView extends LinearLayout {

    private ImageView imageView;
    private TextView tvDesc;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        View.inflate(context, R.layout.common_empty_view, this);
        imageView = findViewById(R.id.empty_view_iv);
        tvDesc = findViewById(R.id.empty_view_desc);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EmptyView, defStyleAttr, 0);
        String desc = ta.getString(R.styleable.EmptyView_ev_desc);
        ta.recycle();
        if (desc != null) tvDesc.setText(desc);
    }

    public void setTvDesc(String desc) {
        tvDesc.setText(desc);
    }

    public String getTvDesc() {
        return tvDesc.getText().toString();
    }

    /** The picture for the current state (no data, network error, ...). */
    public void setImageOfDiffStatue(int drawableId) {
        imageView.setImageResource(drawableId);
    }
}
