/*
 * Binds the URL text view and the URL description view of DebugUrlViewBinder's row holder by id,
 * and nulls both on unbind so the holder keeps no view references.
 */
package com.velratro.tmc.debug;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class DebugUrlViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private DebugUrlViewBinder.ViewHolder target;

    @UiThread
    public DebugUrlViewBinder$ViewHolder_ViewBinding(DebugUrlViewBinder.ViewHolder target, View source) {
        this.target = target;

        target.urlTv = Utils.findRequiredViewAsType(source, R.id.url_tv, "field 'urlTv'", TextView.class);
        target.urlDescTv = Utils.findRequiredViewAsType(source, R.id.url_desc_tv, "field 'urlDescTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DebugUrlViewBinder.ViewHolder target = this.target;
        // Because the previous call set target to null, a second call throws, so unbind may run
        // only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.urlTv = null;
        target.urlDescTv = null;
    }
}
