package com.velratro.tmc.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * Base of the app's bottom sheets. The public flags are read when the sheet is shown, so they may
 * be set after the dialog is built:
 * mIsBackGroudTransparent drops the sheet's own white background (the content draws its own),
 * mBehaviorStatus is the state the sheet opens in (BottomSheetBehavior.STATE_*).
 * mCancelable decides whether back and a touch outside close the sheet.
 */
public class MyBottomSheetDialog extends BottomSheetDialog {
    private static final String TAG = "MyBottomSheetDialog";

    protected boolean mCancelable = true;
    public boolean mIsBackGroudTransparent = false;
    public boolean mIsRecyclerViewTransparent = false;
    public int mBehaviorStatus = BottomSheetBehavior.STATE_COLLAPSED;

    public MyBottomSheetDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(mCancelable);
        setCanceledOnTouchOutside(mCancelable);
    }

    @Override
    protected void onStart() {
        super.onStart();
        View sheet = getSheet();
        if (sheet == null) return;
        if (mIsBackGroudTransparent) {
            sheet.setBackgroundColor(Color.TRANSPARENT);
        }
        BottomSheetBehavior.from(sheet).setState(mBehaviorStatus);
    }

    /**
     * The frame the content sits in; null before the content is set.
     */
    protected View getSheet() {
        return findViewById(android.support.design.R.id.design_bottom_sheet);
    }

    /**
     * Makes view the scrolling child the sheet defers to, so a drag on it (e.g. one of several
     * picker wheels) scrolls that view instead of moving the sheet.
     */
    public void setScrollView(View view) {
        View sheet = getSheet();
        if (sheet == null || view == null) return;
        BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
        try {
            Field field = BottomSheetBehavior.class.getDeclaredField("nestedScrollingChildRef");
            field.setAccessible(true);
            field.set(behavior, new WeakReference<>(view));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.w(TAG, "setScrollView: " + e);
        }
    }

    public MyBottomSheetDialog showDialog() {
        show();
        return this;
    }
}
