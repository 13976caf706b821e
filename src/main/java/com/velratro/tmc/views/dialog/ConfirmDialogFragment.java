/*
 * Single-message dialog that reuses the taxi dialog layout, hiding its list, icon and cancel
 * button and showing only the title, the text and the confirm button. The Builder's title, text,
 * confirm label and bold flag go into the arguments next to the base settings. onCreate reads them
 * back after the base class has read its own, and findViews writes them into the views and wires
 * the button, which leaves setViews with nothing to do.
 */
package com.velratro.tmc.views.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velratro.tmc.R;

/**
 * Centred dialog with a title, one text (bold or not) and a confirm button; a tap runs the listener
 * and closes.
 */
public class ConfirmDialogFragment extends BaseDialog {

    private static final String DIALOG_TITLE = "dialog_title";
    private static final String DIALOG_CONTENT = "dialog_content";
    private static final String DIALOG_CONFIRM = "dialog_confirm";
    private static final String CONTENT_BOLD = "content_bold";

    private String titleText, contentText, confirmText;
    private boolean contentBold;
    /**
     * Its onConfirmListener is called on a confirm tap; it lives only in this field, not in the
     * arguments.
     */
    private DialogTaxiFragment.OnViewsClickListener listener;

    public static ConfirmDialogFragment newInstance(Builder builder) {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        Bundle args = getArgumentsBundle(builder);
        args.putString(DIALOG_TITLE, builder.title);
        args.putString(DIALOG_CONTENT, builder.content);
        args.putString(DIALOG_CONFIRM, builder.confirm);
        args.putBoolean(CONTENT_BOLD, builder.contentBold);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the texts stay null and the text line is not bold.
        if (getArguments() != null) {
            titleText = getArguments().getString(DIALOG_TITLE);
            contentText = getArguments().getString(DIALOG_CONTENT);
            confirmText = getArguments().getString(DIALOG_CONFIRM);
            contentBold = getArguments().getBoolean(CONTENT_BOLD);
        }
    }

    @Override
    protected int getDialogLayoutId() {
        return R.layout.fragment_taxi_dialog;
    }

    @Override
    protected void findViews(View view) {
        ((TextView) view.findViewById(R.id.title_tv)).setText(titleText);
        TextView content = view.findViewById(R.id.content_tv);
        // The text line is made visible here rather than relying on the shared layout's default.
        content.setVisibility(View.VISIBLE);
        content.setText(contentText);
        // A null typeface keeps the default family, so only the bold or normal style changes.
        content.setTypeface(null, contentBold ? Typeface.BOLD : Typeface.NORMAL);
        view.findViewById(R.id.dialog_list).setVisibility(View.GONE);
        view.findViewById(R.id.dialog_icon_tv).setVisibility(View.GONE);
        Button confirm = view.findViewById(R.id.btn_submit);
        confirm.setText(confirmText);
        // A null or empty confirm label hides the button, which leaves the dialog with no button
        // of its own that closes it.
        confirm.setVisibility(TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
        confirm.setOnClickListener(v -> {
            // The listener runs first, and then the base close animation starts.
            if (listener != null) listener.onConfirmListener();
            closeDialogWithAnimation();
        });
        // The layout's second button has no use in this dialog.
        view.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
    }

    @Override
    protected void setViews() {
    }

    public ConfirmDialogFragment setViewsClickListener(DialogTaxiFragment.OnViewsClickListener listener) {
        this.listener = listener;
        return this;
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        private String title, content, confirm;
        private boolean contentBold;

        public Builder setDialogTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDialogContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * This affects only the text line; the title keeps the style its layout gives it.
         */
        public Builder setContentBold(boolean contentBold) {
            this.contentBold = contentBold;
            return this;
        }

        public Builder setDialogConfirmText(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public ConfirmDialogFragment build() {
            return newInstance(this);
        }
    }
}
