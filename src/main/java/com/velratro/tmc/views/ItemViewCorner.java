/*
 * Builds a labelled form row by inflating a layout into this LinearLayout and wiring its title, a
 * read-only TextView, an EditText inside its own input area, a clear icon, a language-toggle icon
 * and a trailing icon. The XML constructor reads styled attributes and uses isInput to choose
 * which of the two content views is visible. Later setters switch editability, colours, hints and
 * icon visibility. The isInput flag decides which view getContent reads, and isCN tracks the
 * toggle whose icon is taken from rightSrcs. init must run before any other step, because it fills
 * every widget field.
 */
package com.velratro.tmc.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.utils.Utils;

import java.util.ArrayList;

public class ItemViewCorner extends LinearLayout {
    private TextView title, tv;//输入框左边的描述,右边显示内容的输入框(不可编辑状态下)
    private EditText et;//显示内容的输入框(可编辑状态下)
    private ImageView del, rightIcon, rightArrowIcon, titleRightIcon;//删除图标,右边的图标,右侧角标,标题后面的图片
    private View divider, item_et;//分割线,可编辑状态下的输入区域

    //布局中的数据源
    private String contentStr = "";
    private String hintStr = "";
    private String titleStr = "";
    private String color = "#666666";
    /**
     * Set only by the constructors and setInput; getContent uses it to choose between et and tv.
     */
    private boolean isInput;//是否可以输入
    private boolean isPassword;//是否是密码输入框
    /**
     * Starts true and is flipped only by toggleRight.
     */
    private boolean isCN = true;
    /**
     * Index 1 is shown while isCN is true and index 0 after a toggle to false, so the order of
     * these two entries matters.
     */
    private ArrayList<Integer> rightSrcs = new ArrayList<Integer>() {
        {
            add(R.drawable.certificate_english_normal);
            add(R.drawable.certificate_china_normal);
        }
    };


    private boolean changeTitleText;

    /**
     * No attributes are read here, so title, hint and content keep their layout defaults, and
     * neither the clear-icon listener nor the text watcher is attached.
     */
    public ItemViewCorner(Context context, boolean isInput) {
        super(context);
        this.isInput = isInput;
        init(context);
    }

    public ItemViewCorner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before the attributes are read, because every later step writes into the widgets
        // that init looks up.
        init(context);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemViewCorner);
        // Values are read by fixed index into the styleable array, and each string is null when
        // its attribute is unset.
        contentStr = ta.getString(1);
        hintStr = ta.getString(3);
        titleStr = ta.getString(7);
        // Overwrites the "#666666" default, and gives null when the attribute is missing.
        color = ta.getString(6);
        isInput = ta.getBoolean(4, false);
        isPassword = ta.getBoolean(5, false);
        Drawable dTitle = ta.getDrawable(10);
        Drawable dRightParentIcon = ta.getDrawable(9);
        Drawable dRightIcon = ta.getDrawable(0);
        // -1 is the marker for an unset padding; any other value sets only the title's left
        // padding and zeroes the other three sides.
        float padding = ta.getDimension(8, -1);
        boolean divi = ta.getBoolean(2, true);
        if (!divi) divider.setVisibility(View.GONE);
        // The empty check keeps a null colour away from parseColor, but a string it cannot parse
        // makes it throw IllegalArgumentException.
        if (!TextUtils.isEmpty(color)) title.setTextColor(Color.parseColor(color));
        title.setText(titleStr);
        if (padding != -1) title.setPadding((int) padding, 0, 0, 0);
        if (dTitle != null) {
            titleRightIcon.setVisibility(View.VISIBLE);
            titleRightIcon.setImageDrawable(dTitle);
        }
        tv.setHint(hintStr);
        et.setHint(hintStr);
        if (isInput) {
            // Password styling is applied only when the row is editable, so isPassword alone
            // changes nothing.
            if (isPassword) {
                et.setSingleLine(true);
                et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            item_et.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            et.setText(contentStr);
        } else {
            tv.setText(contentStr);
            item_et.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
        }

        if (dRightIcon != null) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageDrawable(dRightIcon);
        } else {
            // Without a custom drawable the icon comes from rightSrcs index 1, which matches the
            // starting isCN value of true; its visibility stays as the layout sets it.
            rightIcon.setImageDrawable(Utils.getDrawable(rightSrcs.get(1)));
        }

        if (dRightParentIcon != null) {
            rightArrowIcon.setVisibility(View.VISIBLE);
            rightArrowIcon.setImageDrawable(dRightParentIcon);
        } else {
            rightArrowIcon.setVisibility(View.GONE);
        }

        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et.setText("");
            }
        });
        // INVISIBLE hides the clear icon but keeps its space, so the row does not shift when text
        // appears; a null contentStr also counts as empty here.
        if (TextUtils.isEmpty(contentStr)) del.setVisibility(View.INVISIBLE);
        // Keeps the clear icon in step with the text: empty text hides it and any text shows it,
        // including text set by the clear icon itself.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    del.setVisibility(View.INVISIBLE);
                } else {
                    del.setVisibility(View.VISIBLE);
                }
            }
        });
        // Called once every value, drawables included, has been read, since the TypedArray must
        // not be used after recycling.
        ta.recycle();

    }


    private void init(Context context) {
        View.inflate(context, R.layout.layout_item_view_corner, this);
        title = (TextView) findViewById(R.id.item_view_title);
        titleRightIcon = (ImageView) findViewById(R.id.item_view_title_right_icon);
        tv = (TextView) findViewById(R.id.item_view_tv);
        et = (EditText) findViewById(R.id.item_view_et);
        item_et = findViewById(R.id.item_view_edititem);
        del = (ImageView) findViewById(R.id.item_view_del);
        divider = findViewById(R.id.item_view_divider);
        rightIcon = (ImageView) findViewById(R.id.item_view_right_icon);
        rightArrowIcon = (ImageView) findViewById(R.id.item_view_right_parent_icon);
    }


    /*
      设置标题文字
     */
    public void setTitle(String titleStr) {
        title.setText(titleStr);
    }

    /*
    获取标题文字
     */
    public String getTitle() {
        // Trims the title, so leading or trailing spaces set by setTitle are not returned.
        return title.getText().toString().trim();
    }

    /*
    获取标题view
     */
    public TextView getTitleView() {
        return title;
    }

    /*
    获取当前内容
     */
    public String getContent() {
        // Reads only the view chosen by isInput; after setInput changes the flag, this reads the
        // other view even if it is hidden.
        if (isInput) {
            return et.getText().toString();
        } else {
            return tv.getText().toString();
        }
    }

    /*
    设置当前内容
     */
    public void setContent(String content) {
        // Writes both views so the value shows in either mode, but contentStr is left unchanged,
        // so setCheckInput later restores the XML content instead.
        et.setText(content);
        tv.setText(content);
    }

    /*
    设置内容提示语句
     */
    public void setContentHint(String hint) {
        et.setHint(hint);
        tv.setHint(hint);
    }

    /*
    设置是否可以切换为英文
     */
    public void setSupportEnglishAble(boolean isSupport) {
        rightIcon.setVisibility(isSupport ? View.VISIBLE : View.GONE);
    }

    /*
    获取标题中的图片
     */
    public ImageView getTitleRightIcon() {
        return titleRightIcon;
    }

    /*
    获取切换中英文图标
     */
    public ImageView getRightIcon() {
        return rightIcon;
    }


    // 设置只输入数字
    public void setNumOfEditText() {
        // Replaces the whole input type, so any earlier input type flags are not kept.
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    // 设置不可编辑的
    public void setNoFouces() {
        // Unlike setNoEdit, this leaves focusable-in-touch-mode, the title colour and the icons as
        // they are.
        et.setFocusable(false);
        et.setEnabled(false);
        et.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333));
    }

    // 设置可编辑的
    public void setKaiqiFouces() {
        et.setFocusable(true);
        et.setEnabled(true);
    }

    /*
    //设置输入信息是否可以编辑
    */
    public void setInput(boolean isInput) {
        // Changes only the flag; no view visibility is switched, so it affects which view
        // getContent reads.
        this.isInput = isInput;
    }

    /*
    输入框是否可以编辑输入(可以不设置才去不可以编辑的时候的输入状态)
     */
    public void setCheckInput(boolean isCanInput) {
        // Both branches restore contentStr from the XML attributes, not the current text. For
        // example, with XML content "A" and typed text "B", setCheckInput(true) puts "A" back into
        // et.
        if (isCanInput) {
            if (isPassword) {
                et.setSingleLine(true);
                et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            item_et.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            et.setText(contentStr);
            rightArrowIcon.setVisibility(View.GONE);
        } else {
            tv.setText(contentStr);
            item_et.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            rightArrowIcon.setVisibility(View.VISIBLE);
        }
    }

    /*
   设置hint
    */
    public void setHint(boolean isInput, String hint) {
        if (isInput) {
            et.setHint(hint);
        } else {
            tv.setHint(hint);
        }
    }


    /** 不可用状态下显示有内容，并去除角标
     */
    public void setNoFoucesTrip(String content) {
        // The hint is reset to hintStr from XML, so a hint set through setContentHint or setHint
        // is replaced.
        tv.setText(content);
        tv.setHint(hintStr);
        item_et.setVisibility(View.GONE);
        tv.setVisibility(View.VISIBLE);
        rightArrowIcon.setVisibility(View.GONE);
    }

    /*
    设置文字颜色
     */
    public void setContentColor() {
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_888));
    }

    /*
    重置
     */
    public void setChuNoColor() {
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333));
    }

    /*
     设置当前item不可编辑
     */
    public void setNoEdit() {
        // The clear icon is hidden here, and setEdit does not show it again; only the text watcher
        // brings it back on the next text change.
        et.setFocusable(false);
        et.setEnabled(false);
        et.setFocusableInTouchMode(false);
        title.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666));
        et.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666));
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666));
        del.setVisibility(GONE);
        rightIcon.setVisibility(GONE);
    }

    /*
    设置当前item可编辑
     */
    public void setEdit() {
        et.setFocusable(true);
        et.setEnabled(true);
        et.setFocusableInTouchMode(true);
        title.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333));
        et.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333));
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333));
        rightIcon.setVisibility(VISIBLE);
    }

    /*
    获取编辑框内容
     */
    public EditText getEt() {
        return et;
    }


    //当内容发生变化时，根据内容是否为空改变checkBox 的状态
    public void setEditTextListener(final Context context, String sendWays, String sendPhone, final CheckBox cbSend) {
        // Each call adds one more watcher, and every added watcher runs on each change. Any
        // non-empty text checks and enables cbSend, and empty text unchecks it, disables it and
        // greys its label.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {

                    cbSend.setChecked(true);
                    cbSend.setEnabled(true);
                    cbSend.setClickable(true);
                    cbSend.setTextColor(ContextCompat.getColor(context, R.color.color_333));

                } else {

                    cbSend.setChecked(false);
                    cbSend.setEnabled(false);
                    cbSend.setClickable(false);
                    cbSend.setTextColor(ContextCompat.getColor(context, R.color.color_dcdcdc));
                }
            }
        });
    }

    public boolean isCN() {
        return isCN;
    }

    /*
     切换中英文按钮状态
      */
    public boolean toggleRight() {
        // Flips the flag, then sets the matching example hint and icon from rightSrcs (index 1 for
        // true, 0 for false), and returns the new state.
        isCN = !isCN;
        et.setHint(isCN ? "如:钱多多(必填)" : "如:QIAN/DUO(必填)");
        rightIcon.setImageDrawable(Utils.getDrawable(rightSrcs.get(isCN ? 1 : 0)));
        return isCN;
    }

    /*
    是否隐藏或显示 右侧角标
     */
    public void goneOrVisibleRightArrowIcon(boolean isShow) {
        // Independent of setCheckInput, which also switches this icon; whichever is called last
        // decides its visibility.
        rightArrowIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


}
