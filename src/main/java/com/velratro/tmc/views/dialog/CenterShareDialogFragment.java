/*
 * Centred share card made from a Builder: newInstance stores the base settings plus the image URL,
 * day, month and text in the arguments. findViews keeps the card view and wires the two buttons;
 * setViews, which runs later, writes the three texts and loads the image with Glide when a URL is
 * given. On share, the card is drawn into a new bitmap that goes to the listener before the close
 * animation starts.
 */
package com.velratro.tmc.views.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velratro.tmc.R;

/**
 * The daily card (picture, day, month and text) over a dimmed screen. 分享 hands a picture of
 * the card to the listener and closes; 关闭 only closes.
 */
public class CenterShareDialogFragment extends BaseDialog {

    /**
     * Keys for the card's own values, stored next to the base keys in the same Bundle.
     */
    private static final String IMAGE_URL = "imageUrl";
    private static final String DAY = "day";
    private static final String MONTH = "month";
    private static final String CONTENT = "content";

    public interface OnViewsClickListener {
        void onConfirmListener(Bitmap bitmap);
    }

    private OnViewsClickListener listener;
    /**
     * Set in findViews; cardBitmap draws from this view.
     */
    private View card;

    public static CenterShareDialogFragment newInstance(Builder builder) {
        CenterShareDialogFragment dialog = new CenterShareDialogFragment();
        Bundle args = getArgumentsBundle(builder);
        args.putString(IMAGE_URL, builder.imageUrl);
        args.putString(DAY, builder.day);
        args.putString(MONTH, builder.month);
        args.putString(CONTENT, builder.content);
        dialog.setArguments(args);
        return dialog;
    }

    public CenterShareDialogFragment setViewsClickListener(OnViewsClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getDialogLayoutId() {
        return R.layout.fragment_center_share_dialog;
    }

    @Override
    protected void findViews(View view) {
        card = view.findViewById(R.id.share_card);
        view.findViewById(R.id.share_close).setOnClickListener(v -> closeDialogWithAnimation());
        view.findViewById(R.id.share_confirm).setOnClickListener(v -> {
            // The bitmap is made at tap time, so it shows the card, with any loaded image, as it
            // looks just before the close animation begins.
            if (listener != null) listener.onConfirmListener(cardBitmap());
            closeDialogWithAnimation();
        });
    }

    @Override
    protected void setViews() {
        // A missing Bundle is replaced by an empty one, so each text becomes null and the image
        // load is skipped.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) view.findViewById(R.id.share_day)).setText(args.getString(DAY));
        ((TextView) view.findViewById(R.id.share_month)).setText(args.getString(MONTH));
        ((TextView) view.findViewById(R.id.share_content)).setText(args.getString(CONTENT));
        String url = args.getString(IMAGE_URL);
        // A null or empty URL leaves the image view as the layout defines it.
        if (url != null && !url.isEmpty()) {
            Glide.with(this).load(url).into((ImageView) view.findViewById(R.id.share_image));
        }
    }

    /** The card as drawn now. */
    private Bitmap cardBitmap() {
        // Bitmap.createBitmap rejects a zero size, so a card that has not been laid out gives a
        // 1×1 bitmap instead of an exception; a 900×1200 card gives a 900×1200 ARGB_8888 bitmap of
        // about 4.3 MB.
        int w = Math.max(1, card.getWidth());
        int h = Math.max(1, card.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // draw paints the card and its children onto the bitmap's canvas in their current state.
        card.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        /**
         * All four fields start as null, and any that are never set reach setViews as null.
         */
        private String imageUrl, day, month, content;

        public Builder setDialogImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setDialogDayOfDate(String day) {
            this.day = day;
            return this;
        }

        public Builder setDialogMonthOfDate(String month) {
            this.month = month;
            return this;
        }

        public Builder setDialogContentText(String content) {
            this.content = content;
            return this;
        }

        public CenterShareDialogFragment build() {
            return newInstance(this);
        }
    }
}
