package com.velratro.tmc.views;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

/**
 * The rounded white card the hotel order and approval screens put their hotel block on.
 */
public class HotelDetailCardView extends CardView {

    public HotelDetailCardView(Context context) {
        this(context, null);
    }

    public HotelDetailCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelDetailCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRadius(getResources().getDisplayMetrics().density * 6);
        setCardElevation(getResources().getDisplayMetrics().density * 2);
        setUseCompatPadding(true);
    }
}
