package com.velratro.tmc.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratro.tmc.R;

/**
 * Title bar: back arrow (id title_back; finishes the screen unless setTitleClickListener says
 * otherwise), title (attribute ntv_title), a right-hand text, and a right-hand icon that is
 * either a "more" action (setMore) or a refresh button that spins while setRefreshing(true).
 */
public class NewTitleView extends LinearLayout {

    private ImageView backIv;
    private TextView titleTv;
    private TextView rightTitle;
    private ImageView moreIv;
    private boolean refreshing;
    private int refreshIcon = R.drawable.refresh_ic;

    public NewTitleView(Context context) {
        this(context, null);
    }

    public NewTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.common_new_title_view, this);
        backIv = findViewById(R.id.title_back);
        titleTv = findViewById(R.id.new_title_view_title);
        rightTitle = findViewById(R.id.new_title_view_right);
        moreIv = findViewById(R.id.new_title_view_more);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NewTitleView, defStyleAttr, 0);
        titleTv.setText(ta.getString(R.styleable.NewTitleView_ntv_title));
        ta.recycle();
        backIv.setOnClickListener(v -> TitleView.finishHost(getContext()));
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setTitleClickListener(OnClickListener listener) {
        backIv.setOnClickListener(listener);
    }

    /** Shows the right icon with the given picture and action. */
    public void setMore(int drawableId, OnClickListener listener) {
        moreIv.setImageResource(drawableId);
        moreIv.setVisibility(VISIBLE);
        moreIv.setOnClickListener(listener);
    }

    public TextView getRightTitle() {
        return rightTitle;
    }

    /** An empty text hides the right-hand text. */
    public void setRightTitle(String text) {
        rightTitle.setText(text);
        rightTitle.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        rightTitle.setOnClickListener(listener);
    }

    /** Shows the refresh icon with the given action. */
    public void setRightRefresh(OnClickListener listener) {
        setMore(refreshIcon, listener);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Spins the right icon while refreshing. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(800);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            moreIv.startAnimation(rotate);
        } else {
            moreIv.clearAnimation();
        }
    }
}
