/*
 * Wraps a one-method callback as a View.OnClickListener so a lambda can be set on a view; a null
 * callback makes every click do nothing.
 */
package com.brilero.liubo.autoobserver;

import android.view.View;

/** A View.OnClickListener made from a lambda: {@code new ClickListener(view -> ...)}. */
public class ClickListener implements View.OnClickListener {

    public interface OneClickListener {
        void onClick(View view);
    }

    private final OneClickListener listener;

    public ClickListener(OneClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
