/*
 * Builds a focusable popup from a layout resource through the nested Builder. create inflates the
 * layout, makes the window with the chosen size and animation, then hands the inflated view to
 * ViewInterface so the owner can look up and wire its children. showAtLocation lowers the alpha of
 * the owning Activity's window to the background level, and dismiss sets it back to 1. With a
 * context that is not an Activity, the screen is left as it is.
 */
package net.my.lib.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup built from a layout: the owner sets up its views in ViewInterface.getChildView, and the
 * screen behind it is dimmed while it shows.
 */
public class SPopupWindow extends PopupWindow {

    private final Context context;
    private final float backgroundLevel;

    /**
     * A background drawable is set so touches outside the popup are handled; with
     * setOutsideTouchable, a tap outside dismisses it through the dismiss override below.
     */
    private SPopupWindow(Builder b, View view) {
        super(view, b.width, b.height, true);
        context = b.context;
        backgroundLevel = b.backgroundLevel;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // 0 means no style was set, so the popup keeps its default animation.
        if (b.animationStyle != 0) {
            setAnimationStyle(b.animationStyle);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only showAtLocation dims; a popup shown with showAsDropDown keeps the screen at full
        // alpha.
        setWindowAlpha(backgroundLevel);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Each dismiss, including one caused by a tap outside, restores full alpha.
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        if (context instanceof Activity) {
            // Changes the alpha of the Activity's whole window; the popup has its own window,
            // which keeps its own alpha.
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutId);
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        /**
         * Default 1 means no dimming unless setBackGroundLevel is called; 0.5 halves the alpha of
         * the screen behind.
         */
        private float backgroundLevel = 1f;
        private int animationStyle;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Must be set before create, which inflates this layout.
         */
        public Builder setView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Alpha of the screen behind the popup, 0 to 1. */
        public Builder setBackGroundLevel(float level) {
            this.backgroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int style) {
            this.animationStyle = style;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public SPopupWindow create() {
            // The root is inflated without a parent, so its own layout width and height are
            // dropped and the Builder's width and height size the popup.
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            SPopupWindow window = new SPopupWindow(this, view);
            if (listener != null) {
                // The callback runs after the window is built but before it is shown, with the
                // view to look children up in.
                listener.getChildView(view, layoutId);
            }
            return window;
        }
    }
}
