/*
 * Builds a reusable form row by inflating a layout and wiring a left title, a right TextView or
 * EditText, an arrow, a clear icon, a right image icon and a description icon. All three
 * constructors end in the three-argument one. It reads only the styled attributes that are
 * present, stores them in fields, and then applies them to the widgets in one pass. isShowEditText
 * chooses the visible content view and also the view that setContent and getContent use. isCN and
 * rightSrcs drive the language toggle in the same way as the right icon's default image.
 */
package com.velratro.tmc.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.utils.Utils;

import java.util.ArrayList;

/**
 * 新版item 复用view
 */

public class ItemViewNew extends LinearLayout {
    private TextView tvLeft, tvRight;
    private EditText etRight;
    private ImageView ivArrowRight, ivDelet, ivImageIconRight, ivDescIcon;
    private View rightLine;

    /**
     * Match the 0 and 1 cases of the gravity switch in the constructor.
     */
    private static final int GRAVITY_LEFT = 0;
    private static final int GRAVITY_RIGHT = 1;

    private boolean isShowBottomLine;
    private boolean isShowEditText;
    private boolean isShowRightArrow;
    private String titleText;
    private String hintText;

    /**
     * Defaults to 0 when the attribute is absent, so the left-gravity case runs unless 1 is set.
     */
    private int gravityWay;
    private Drawable rightDrawable, descDrawable;

    private boolean isCN = true;
    private ArrayList<Integer> rightSrcs = new ArrayList<Integer>() {
        {
            add(R.drawable.certificate_english_normal);
            add(R.drawable.certificate_china_normal);
        }
    };

    public ItemViewNew(@NonNull Context context) {
        // Delegates with null attributes; obtainStyledAttributes then returns no entries, and
        // every flag keeps its false or null default.
        this(context, null);
    }

    public ItemViewNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemViewNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the layout before any attribute is applied, because the apply steps write into
        // the widgets found by initView.
        initView(context);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemViewNew, defStyleAttr, 0);
        // Loops only over attributes actually set in XML, so fields for missing ones keep their
        // Java defaults instead of the fallbacks passed to the getters.
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                case 0:
                    descDrawable = ta.getDrawable(attr);
                    break;
                case 1:
                    hintText = ta.getString(attr);
                    break;
                case 2:
                    isShowBottomLine = ta.getBoolean(attr, false);
                    break;
                case 3:
                    isShowEditText = ta.getBoolean(attr, false);
                    break;
                case 4:
                    isShowRightArrow = ta.getBoolean(attr, false);
                    break;
                case 5:
                    rightDrawable = ta.getDrawable(attr);
                    break;
                case 6:
                    gravityWay = ta.getInt(attr, GRAVITY_LEFT);
                    break;
                case 7:
                    titleText = ta.getString(attr);
                    break;
            }
        }


        if (isShowEditText) {
            etRight.setVisibility(VISIBLE);
            tvRight.setVisibility(GONE);
        } else {
            etRight.setVisibility(GONE);
            tvRight.setVisibility(VISIBLE);
        }
        if (isShowRightArrow)
            ivArrowRight.setVisibility(VISIBLE);
        else
            ivArrowRight.setVisibility(GONE);
        // The bottom line is hidden unless the attribute is set to true.
        if (isShowBottomLine)
            rightLine.setVisibility(VISIBLE);
        else
            rightLine.setVisibility(GONE);
        // Hints are set only for non-empty text, so layout hints survive when the attribute is
        // missing.
        if (!TextUtils.isEmpty(hintText)) {
            etRight.setHint(hintText);
            tvRight.setHint(hintText);
        }
        if (rightDrawable != null) {
            ivImageIconRight.setVisibility(View.VISIBLE);
            ivImageIconRight.setImageDrawable(rightDrawable);
        } else {
            // Without a custom drawable the icon uses rightSrcs index 1, matching the starting
            // isCN value of true; its visibility is left as the layout sets it.
            ivImageIconRight.setImageDrawable(Utils.getDrawable(rightSrcs.get(1)));
        }
        if (descDrawable != null) {
            ivDescIcon.setVisibility(View.VISIBLE);
            ivDescIcon.setImageDrawable(descDrawable);
        } else {
            ivDescIcon.setVisibility(View.GONE);
        }

        // Repeats the visibility choice made above and then aligns only the visible view; a
        // gravityWay other than 0 or 1 leaves both views' gravity unchanged.
        switch (gravityWay) {
            case 0:
                if (isShowEditText) {
                    etRight.setVisibility(VISIBLE);
                    tvRight.setVisibility(GONE);
                    etRight.setGravity(Gravity.LEFT | Gravity.CENTER);
                } else {
                    etRight.setVisibility(GONE);
                    tvRight.setVisibility(VISIBLE);
                    tvRight.setGravity(Gravity.LEFT | Gravity.CENTER);
                }
                break;
            case 1:
                if (isShowEditText) {
                    etRight.setVisibility(VISIBLE);
                    tvRight.setVisibility(GONE);
                    etRight.setGravity(Gravity.RIGHT | Gravity.CENTER);
                } else {
                    etRight.setVisibility(GONE);
                    tvRight.setVisibility(VISIBLE);
                    tvRight.setGravity(Gravity.RIGHT | Gravity.CENTER);
                }
                break;
            default:
                break;
        }
        // A missing title attribute leaves titleText null, which the TextView shows as empty text.
        tvLeft.setText(titleText);

        ivDelet.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                etRight.setText("");
            }
        });

        // Unlike ItemViewCorner, the clear icon is GONE rather than INVISIBLE when text is empty,
        // so the row's layout shifts as text appears.
        etRight.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ivDelet.setVisibility(TextUtils.isEmpty(s.toString()) ? GONE : VISIBLE);

            }
        });

        ta.recycle();
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.item_text_style_layout_new, this);
        tvLeft = ((TextView) findViewById(R.id.text_left_or_top));
        tvRight = ((TextView) findViewById(R.id.text_right));
        etRight = ((EditText) findViewById(R.id.edit_text_right));
        ivArrowRight = ((ImageView) findViewById(R.id.iv_arrow_right));
        rightLine = findViewById(R.id.lefe_right_line);
        ivDelet = ((ImageView) findViewById(R.id.iv_arrow_right_delet));
        ivImageIconRight = ((ImageView) findViewById(R.id.iv_image_right));
        ivDescIcon = ((ImageView) findViewById(R.id.iv_desc_icon));
    }

    // 设置只输入数字
    public void setNumOfEditText() {
        etRight.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 设置左边内容
     */
    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    /**
     * 赋值
     */
    public void setContent(String text) {
        // Writes only the view chosen by isShowEditText, which is fixed at construction, so the
        // hidden view never receives content.
        if (isShowEditText) {
            etRight.setText(text);
        } else {
            tvRight.setText(text);
        }
    }

    public String getContent() {
        if (isShowEditText) {
            return etRight.getText().toString();
        } else {
            return tvRight.getText().toString();
        }
    }

    public ImageView getRightIcon() {
        return ivImageIconRight;
    }

    public ImageView getTitleRightIcon() {
        return ivDescIcon;
    }

    /**
     * true hides the arrow and false shows it, the reverse of the name's usual reading as a
     * getter.
     */
    public void isHideRightArrow(boolean isHide) {
        ivArrowRight.setVisibility(isHide ? GONE : VISIBLE);
    }

    /*
     设置当前item不可编辑
     */
    public void setNoEdit() {
        etRight.setFocusable(false);
        etRight.setEnabled(false);
        etRight.setFocusableInTouchMode(false);
        tvLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666));
        etRight.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666));
        tvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666));
        // setEdit does not show the clear icon again; only the text watcher restores it on the
        // next text change.
        ivDelet.setVisibility(GONE);
        ivImageIconRight.setVisibility(GONE);
    }

    /*
    设置当前item可编辑
     */
    public void setEdit() {
        etRight.setFocusable(true);
        etRight.setEnabled(true);
        etRight.setFocusableInTouchMode(true);
        tvLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333));
        etRight.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333));
        tvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333));
        ivImageIconRight.setVisibility(VISIBLE);
    }

    public boolean isCN() {
        return isCN;
    }

    /*
     切换中英文按钮状态
      */
    public boolean toggleRight() {
        // Flips the flag, sets the matching example hint on the EditText only, swaps the icon from
        // rightSrcs (index 1 for true, 0 for false), and returns the new state.
        isCN = !isCN;
        etRight.setHint(isCN ? "如:钱多多(必填)" : "如:QIAN/DUO(必填)");
        ivImageIconRight.setImageDrawable(Utils.getDrawable(rightSrcs.get(isCN ? 1 : 0)));
        return isCN;
    }

}
