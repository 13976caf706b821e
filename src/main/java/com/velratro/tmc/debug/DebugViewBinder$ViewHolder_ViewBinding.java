/*
 * Binds the class label, name label and CardView of DebugViewBinder's row holder by id when the
 * holder calls ButterKnife.bind, and clears all three on unbind.
 */
package com.velratro.tmc.debug;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class DebugViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private DebugViewBinder.ViewHolder target;

    @UiThread
    public DebugViewBinder$ViewHolder_ViewBinding(DebugViewBinder.ViewHolder target, View source) {
        this.target = target;

        target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        // card_view must be a CardView, not just any View, or the lookup throws
        // IllegalStateException naming cardView.
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DebugViewBinder.ViewHolder target = this.target;
        // Throws on a repeated unbind, since the previous call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.classTv = null;
        target.nameTv = null;
        target.cardView = null;
    }
}
