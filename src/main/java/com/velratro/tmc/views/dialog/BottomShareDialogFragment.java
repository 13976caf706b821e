/*
 * Bottom share sheet whose three buttons are wired in findViews. Each of the two share buttons
 * first calls the listener, if one is set, and then closes the sheet with the base animation;
 * cancel only closes. The Builder only carries the base settings.
 */
package com.velratro.tmc.views.dialog;

import android.view.View;

import com.velratro.tmc.R;

/**
 * Share sheet at the bottom: 微信好友, 朋友圈 and 取消. A share choice is reported to the
 * listener and closes the sheet.
 */
public class BottomShareDialogFragment extends BaseDialog {

    public interface OnViewsClickListener {
        void onShareWXFriend();

        void onShareWXCircle();
    }

    private OnViewsClickListener listener;

    /**
     * The builder's values become the arguments, which the base onCreate reads back.
     */
    public static BottomShareDialogFragment newInstance(Builder builder) {
        BottomShareDialogFragment dialog = new BottomShareDialogFragment();
        dialog.setArguments(getArgumentsBundle(builder));
        return dialog;
    }

    public BottomShareDialogFragment setViewsClickListener(OnViewsClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getDialogLayoutId() {
        return R.layout.fragment_bottom_share_dialog;
    }

    @Override
    protected void findViews(View view) {
        view.findViewById(R.id.share_wx_friend).setOnClickListener(v -> {
            // The listener runs while the sheet is still visible, before the close animation
            // starts.
            if (listener != null) listener.onShareWXFriend();
            closeDialogWithAnimation();
        });
        view.findViewById(R.id.share_wx_circle).setOnClickListener(v -> {
            if (listener != null) listener.onShareWXCircle();
            closeDialogWithAnimation();
        });
        view.findViewById(R.id.share_cancel).setOnClickListener(v -> closeDialogWithAnimation());
    }

    /**
     * There is nothing to fill in: the layout's texts are fixed.
     */
    @Override
    protected void setViews() {
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        public BottomShareDialogFragment build() {
            return newInstance(this);
        }
    }
}
