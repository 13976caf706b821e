/*
 * Base dialog fragment that reads its look from arguments, runs the subclass hooks in lifecycle
 * order and owns the open and close animations. Builder collects animation type, gravity and
 * noCloseDialog, getArgumentsBundle turns them into the arguments Bundle, and onCreate reads them
 * back, so the settings survive recreation. onCreateView inflates the subclass layout,
 * onViewCreated calls findViews and starts the open animation, onActivityCreated calls setViews,
 * and onStart stretches the window over the whole screen. closeDialogWithAnimation is the shared
 * exit: it plays the matching close animation and dismisses when it ends.
 */
package com.velratro.tmc.views.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.velratro.tmc.utils.AnimationUtil;

/**
 * Full-screen dialog fragment whose layout draws its own dimmed background and card. The card
 * opens and closes with an animation: type 0 slides from the bottom, type 1 scales from the
 * centre. Gravity 0 centres the card, 1 puts it at the bottom. Subclasses give the layout and
 * fill it in findViews (views and listeners) and setViews (texts).
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Keys shared by getArgumentsBundle and onCreate; subclasses add their own keys to the same
     * Bundle, so theirs must differ from these three.
     */
    protected static final String ANIMATION_TYPE = "animationType";
    protected static final String GRAVITY_TYPE = "gravityType";
    protected static final String NO_CLOSE_DIALOG = "noCloseDialog";

    protected int animationType;
    protected int gravityType;
    protected boolean noCloseDialog;
    protected View view;
    /**
     * Set while a close animation runs and cleared by that animation's end callback.
     */
    private boolean isAnimation = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the fields keep 0, 0 and false, which gives a slide from the bottom, a
        // centred card and a dialog that can be closed.
        if (args != null) {
            animationType = args.getInt(ANIMATION_TYPE);
            gravityType = args.getInt(GRAVITY_TYPE);
            noCloseDialog = args.getBoolean(NO_CLOSE_DIALOG, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is removed before the content is inflated, so the layout gets the
        // whole window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Kept in the view field because setViews and closeDialogWithAnimation use it after this
        // method returns.
        view = inflater.inflate(getDialogLayoutId(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        // Only 1 picks the centre animation; 0 and every other value slide from the bottom.
        if (animationType == 1) {
            AnimationUtil.showDialogFromCenter(view);
        } else {
            AnimationUtil.showDialogFromBottom(view);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setViews runs after findViews, so a subclass can fill in views it found there.
        setViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = getResources().getDisplayMetrics();
        // The window takes the full display size with an unpadded, transparent decor, so the
        // layout's own dimmed background covers the screen; on a 1080×2340 display lp becomes
        // 1080×2340.
        lp.width = d.widthPixels;
        lp.height = d.heightPixels;
        // Only 1 puts the card at the bottom; any other value centres it.
        lp.gravity = gravityType == 1 ? Gravity.BOTTOM : Gravity.CENTER;
        window.setAttributes(lp);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        // Only when noCloseDialog is set; otherwise the dialog keeps its default cancel behaviour.
        if (noCloseDialog) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    protected abstract int getDialogLayoutId();

    protected abstract void findViews(View view);

    protected abstract void setViews();

    /**
     * Closes with the animation the dialog opened with; repeated calls while it runs are ignored.
     */
    protected void closeDialogWithAnimation() {
        // Without this guard, repeated taps during the animation would start a second animation
        // and a second dismiss.
        if (isAnimation) return;
        // Before the view exists there is nothing to animate, so the dialog is dismissed at once.
        if (view == null) {
            dismissAllowingStateLoss();
            return;
        }
        isAnimation = true;
        AnimationUtil.OnAnimationEndListener end = () -> {
            isAnimation = false;
            // dismissAllowingStateLoss does not throw if the host's state was already saved by the
            // time the animation ends.
            dismissAllowingStateLoss();
        };
        if (animationType == 1) {
            AnimationUtil.closeDialogFromCenter(view, end);
        } else {
            AnimationUtil.closeDialogFromBottom(view, end);
        }
    }

    /** The arguments every dialog reads in onCreate. */
    protected static Bundle getArgumentsBundle(Builder builder) {
        Bundle args = new Bundle();
        args.putInt(ANIMATION_TYPE, builder.animationType);
        args.putInt(GRAVITY_TYPE, builder.gravityType);
        args.putBoolean(NO_CLOSE_DIALOG, builder.noCloseDialog);
        return args;
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        protected int animationType = 0;
        protected int gravityType = 0;
        protected boolean noCloseDialog = false;

        public T setDialogAnimationType(int animationType) {
            this.animationType = animationType;
            return (T) this;
        }

        public T setDialogGravity(int gravityType) {
            this.gravityType = gravityType;
            return (T) this;
        }

        public T setNoCloseDialog(boolean noCloseDialog) {
            this.noCloseDialog = noCloseDialog;
            return (T) this;
        }
    }
}
