/*
 * Keeps the title, message, button labels, picture flag and listener from the constructor and
 * applies them to view_my_dialog only in onCreate, so the views are filled when the dialog is
 * first shown.
 */
package com.velratro.tmc.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratro.tmc.R;

/**
 * A centred message dialog with a title and up to two buttons. A button whose text is empty is
 * hidden. Either button closes the dialog and then tells the listener.
 */
public class MyDialog extends Dialog {

    public interface OnButtonClickListener {
        void onLeftClick();

        void onRightClick();
    }

    private final String title;
    private final String message;
    private final String left;
    private final String right;
    private final boolean showImage;
    private final OnButtonClickListener listener;

    public MyDialog(Context context, String title, String left, String right, String message,
                    boolean showImage, OnButtonClickListener listener) {
        super(context);
        this.title = title;
        this.message = message;
        this.left = left;
        this.right = right;
        this.showImage = showImage;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_my_dialog);
        // Touches outside don't close it, but back still cancels it without calling the listener.
        setCanceledOnTouchOutside(false);

        TextView titleTv = findViewById(R.id.my_dialog_title);
        titleTv.setText(title);
        // A null or empty title hides the title line, while the message always shows.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.my_dialog_message)).setText(message);
        ImageView image = findViewById(R.id.my_dialog_image);
        image.setVisibility(showImage ? View.VISIBLE : View.GONE);

        TextView leftTv = findViewById(R.id.my_dialog_left);
        TextView rightTv = findViewById(R.id.my_dialog_right);
        leftTv.setText(left);
        rightTv.setText(right);
        leftTv.setVisibility(TextUtils.isEmpty(left) ? View.GONE : View.VISIBLE);
        rightTv.setVisibility(TextUtils.isEmpty(right) ? View.GONE : View.VISIBLE);
        leftTv.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so the listener may show another
            // dialog or finish the screen at once.
            dismiss();
            // With a null listener the buttons only close the dialog.
            if (listener != null) listener.onLeftClick();
        });
        rightTv.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onRightClick();
        });
    }
}
