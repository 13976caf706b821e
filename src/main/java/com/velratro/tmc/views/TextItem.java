/*
 * A labelled text row whose layout is set from XML attributes. The value goes either to the right
 * of the title or below it, with a matching divider line. The constructor inflates the layout,
 * then reads the styled attributes for the direction and the title. It shows one value/line pair
 * and hides the other. Setters then let callers fill the title and either value text.
 */
package com.velratro.tmc.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratro.tmc.R;

/**
 * desc: 自定义的文字展示的View
 */
public class TextItem extends LinearLayout {

    /**
     * tvLeft holds the title; only one of tvRight or tvBottom is visible, chosen by gravityWay.
     */
    private TextView tvLeft, tvRight, tvBottom;
    private View rightLine, bottomLine;
    private String titleText;
    /**
     * Values of the direction attribute: 0 puts the value to the right of the title, 1 puts it
     * below.
     */
    private static final int LFET_RIGHT = 0;
    private static final int TOP_BOTTOM = 1;
    /**
     * Stays 0 (right-of-title) when the attribute is absent, since int fields start at zero.
     */
    private int gravityWay;

    public TextItem(@NonNull Context context) {
        this(context, null);
    }

    public TextItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, with attrs null and defStyleAttr 0 when created from
     * code.
     */
    public TextItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views must exist before the attribute values below are applied to them.
        initView(context);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextItem, defStyleAttr, 0);
        // Iterates only the attributes actually set, so unset ones keep their field defaults.
        for (int i = 0, count = ta.getIndexCount(); i < count; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                case 0:
                    gravityWay = ta.getInt(attr, LFET_RIGHT);
                    break;
                case 1:
                    titleText = ta.getString(attr);
                    break;
            }
        }
        // A direction value other than 0 or 1 matches no case, leaving the layout's own
        // visibilities.
        switch (gravityWay) {
            case LFET_RIGHT:
                rightLine.setVisibility(VISIBLE);
                tvRight.setVisibility(VISIBLE);
                bottomLine.setVisibility(GONE);
                tvBottom.setVisibility(GONE);
                break;
            case TOP_BOTTOM:
                tvBottom.setVisibility(VISIBLE);
                bottomLine.setVisibility(VISIBLE);
                rightLine.setVisibility(GONE);
                tvRight.setVisibility(GONE);
                break;
        }
        // With no title attribute, titleText is null and the title shows empty.
        tvLeft.setText(titleText);

        // Recycled only after all values are read; the TypedArray must not be used afterwards.
        ta.recycle();
    }

    private void initView(Context context) {
        // View.inflate with this as root adds the layout's children directly to this LinearLayout.
        inflate(context, R.layout.item_text_style_layout, this);
        tvLeft = (TextView) this.findViewById(R.id.text_left_or_top);
        tvRight = (TextView) this.findViewById(R.id.text_right);
        tvBottom = (TextView) this.findViewById(R.id.text_bottom);
        rightLine = this.findViewById(R.id.lefe_right_line);
        bottomLine = this.findViewById(R.id.top_bottom_line);
    }

    public void setLeftText(String message) {
        tvLeft.setText(message);
    }

    /**
     * Only visible in the right-of-title mode; in the below-title mode the view is GONE.
     */
    public void setRightText(String message) {
        tvRight.setText(message);
    }

    /**
     * Only visible in the below-title mode.
     */
    public void setBottomText(String message) {
        tvBottom.setText(message);
    }
}
