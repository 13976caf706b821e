/*
 * Binds the name, class and holder text views of the debug type row's ViewHolder by id, and nulls
 * them on unbind. The ViewHolder's ButterKnife.bind call finds this class by its name and creates
 * it, and the class then writes the holder's package-visible fields directly.
 */
package com.velratro.tmc.debug;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class DebugDialogActivity$TypeItemViewHolder$ViewHolder_ViewBinding implements Unbinder {
    private DebugDialogActivity.TypeItemViewHolder.ViewHolder target;

    @UiThread
    public DebugDialogActivity$TypeItemViewHolder$ViewHolder_ViewBinding(DebugDialogActivity.TypeItemViewHolder.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the row has no view with
        // that id, or if the view is not a TextView.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
        target.holderTv = Utils.findRequiredViewAsType(source, R.id.holder_tv, "field 'holderTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DebugDialogActivity.TypeItemViewHolder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any second unbind fail the null check above.
        this.target = null;

        target.nameTv = null;
        target.classTv = null;
        target.holderTv = null;
    }
}
