/*
 * Builds its two children in code, a round dot and a 12sp label, and setOn recolours both and
 * records the state that isOn returns.
 */
package com.velratro.tmc.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A facility of a hotel (wifi, parking, ...): a dot and a label, coloured when the hotel has it
 * (setOn(true)) and grey when not.
 */
public class StateView extends LinearLayout {

    private final View dot;
    private final TextView textView;
    private boolean on;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        dot = new View(context);
        // The dot is 6dp square with a 4dp gap before the label; the oval background set in setOn
        // makes it round.
        LayoutParams lp = new LayoutParams((int) (6 * density), (int) (6 * density));
        lp.rightMargin = (int) (4 * density);
        addView(dot, lp);
        textView = new TextView(context);
        textView.setTextSize(12);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts in the grey off look, so a view that is never switched on shows the facility as
        // missing.
        setOn(false);
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
        int color = Color.parseColor(on ? "#D21478" : "#CCCCCC");
        // A new drawable is made on each call, so changing one view's colour never affects another
        // view.
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        dot.setBackground(shape);
        // The label turns dark when on and light grey when off, along with the dot.
        textView.setTextColor(Color.parseColor(on ? "#333333" : "#BBBBBB"));
    }

    public void setTextStr(String text) {
        textView.setText(text);
    }

    public String getTextStr() {
        return textView.getText().toString();
    }
}
