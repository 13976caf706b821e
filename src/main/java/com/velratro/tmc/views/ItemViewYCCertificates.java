package com.velratro.tmc.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.velratro.tmc.R;

/**
 * Row of the certificate forms: an ItemViewNew (same attributes, CN/EN toggle, edit modes) that
 * also hands out its title and its text field.
 */
public class ItemViewYCCertificates extends ItemViewNew {

    public ItemViewYCCertificates(@NonNull Context context) {
        super(context);
    }

    public ItemViewYCCertificates(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemViewYCCertificates(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EditText getEt() {
        return findViewById(R.id.edit_text_right);
    }

    public TextView getTitleView() {
        return findViewById(R.id.text_left_or_top);
    }
}
