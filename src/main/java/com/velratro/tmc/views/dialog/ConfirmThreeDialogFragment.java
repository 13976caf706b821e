/*
 * Three-button alert built on AlertDialog rather than BaseDialog. The Builder creates the fragment
 * at once and writes title, content, gravity, animation type and noClose straight into it; button
 * titles and both listeners are set on the built fragment. onSaveInstanceState stores the plain
 * values and onCreateDialog reads them back before it builds the AlertDialog, so a recreated
 * fragment shows the same texts and placement.
 */
package com.velratro.tmc.views.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;

/**
 * A message with three buttons: the first runs the views listener, the second only closes, the
 * third runs the views-3 listener. With noCloseDialog it cannot be closed by back or a tap outside.
 * Gravity 0 shows it centred, 1 at the bottom; animation type 1 lets it fade in.
 */
public class ConfirmThreeDialogFragment extends DialogFragment {

    /** What a button does. */
    public interface OnViewsClickListener {
        void onClick();
    }

    private String title, content, btn1, btn2, btn3;
    private int gravity;
    private int animationType;
    private boolean noClose;
    /**
     * Held only in these fields; onSaveInstanceState stores the texts and flags but not the
     * listeners.
     */
    private OnViewsClickListener viewsClickListener, views3ClickListener;

    public static class Builder {
        /**
         * One fragment per Builder: calling build twice returns the same instance, and setters
         * called after build still change it.
         */
        private final ConfirmThreeDialogFragment dialog = new ConfirmThreeDialogFragment();

        public Builder setDialogTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setDialogContent(String content) {
            dialog.content = content;
            return this;
        }

        public Builder setDialogGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public Builder setDialogAnimationType(int animationType) {
            dialog.animationType = animationType;
            return this;
        }

        public Builder setNoCloseDialog(boolean noClose) {
            dialog.noClose = noClose;
            return this;
        }

        public ConfirmThreeDialogFragment build() {
            return dialog;
        }
    }

    public ConfirmThreeDialogFragment setBtnTitle1(String btn1) {
        this.btn1 = btn1;
        return this;
    }

    public ConfirmThreeDialogFragment setBtnTitle2(String btn2) {
        this.btn2 = btn2;
        return this;
    }

    public ConfirmThreeDialogFragment setBtnTitle3(String btn3) {
        this.btn3 = btn3;
        return this;
    }

    public ConfirmThreeDialogFragment setViewsClickListener(OnViewsClickListener listener) {
        this.viewsClickListener = listener;
        return this;
    }

    public ConfirmThreeDialogFragment setViews3ClickListener(OnViewsClickListener listener) {
        this.views3ClickListener = listener;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreateDialog reads back.
        outState.putString("title", title);
        outState.putString("content", content);
        outState.putString("btn1", btn1);
        outState.putString("btn2", btn2);
        outState.putString("btn3", btn3);
        outState.putInt("gravity", gravity);
        outState.putInt("animationType", animationType);
        outState.putBoolean("noClose", noClose);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On first creation savedInstanceState is null, and the values set through the Builder and
        // setters are used as they are.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            content = savedInstanceState.getString("content");
            btn1 = savedInstanceState.getString("btn1");
            btn2 = savedInstanceState.getString("btn2");
            btn3 = savedInstanceState.getString("btn3");
            gravity = savedInstanceState.getInt("gravity");
            animationType = savedInstanceState.getInt("animationType");
            noClose = savedInstanceState.getBoolean("noClose");
        }
        // With noClose true the back key does not cancel the dialog; touches outside it are
        // handled separately below.
        setCancelable(!noClose);
        // btn1 goes on the positive button, btn2 on the neutral one, which has no action, and btn3
        // on the negative one; AlertDialog closes itself after a tap on any of them.
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(btn1, (d, w) -> {
                    // A null listener is skipped, and the tap then only closes the dialog.
                    if (viewsClickListener != null) viewsClickListener.onClick();
                })
                .setNeutralButton(btn2, (d, w) -> {
                })
                .setNegativeButton(btn3, (d, w) -> {
                    if (views3ClickListener != null) views3ClickListener.onClick();
                })
                .create();
        // With noClose false a touch outside cancels the dialog; with noClose true it is ignored.
        dialog.setCanceledOnTouchOutside(!noClose);
        if (dialog.getWindow() != null) {
            // A gravity of 1 puts the window at the bottom; 0 and every other value centre it.
            dialog.getWindow().setGravity(gravity == 1 ? Gravity.BOTTOM : Gravity.CENTER);
            // Only type 1 sets the platform dialog animation; other values keep the theme's window
            // animations.
            if (animationType == 1) dialog.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
        }
        return dialog;
    }
}
