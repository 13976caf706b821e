/*
 * Binds the single title text view of IOSBottomDataViewBinder's row holder by id, and clears it on
 * unbind so the holder drops its view reference.
 */
package com.velratro.tmc.debug;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class IOSBottomDataViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private IOSBottomDataViewBinder.ViewHolder target;

    @UiThread
    public IOSBottomDataViewBinder$ViewHolder_ViewBinding(IOSBottomDataViewBinder.ViewHolder target, View source) {
        this.target = target;

        // Throws IllegalStateException naming titleTv if the inflated row has no TextView with id
        // title_tv.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IOSBottomDataViewBinder.ViewHolder target = this.target;
        // Only one unbind is allowed per binding; the second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
    }
}
