/*
 * Binds the bottom_bar LinearLayout of EditEmployeeInfoActivity to its bottomBar field through
 * ButterKnife, and clears it again in unbind().
 */
package com.velratro.tmc.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class EditEmployeeInfoActivity_ViewBinding implements Unbinder {
    private EditEmployeeInfoActivity target;

    @UiThread
    public EditEmployeeInfoActivity_ViewBinding(EditEmployeeInfoActivity target) {
        // With no view given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditEmployeeInfoActivity_ViewBinding(EditEmployeeInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no bottom_bar view of that type.
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditEmployeeInfoActivity target = this.target;
        // unbind() works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomBar = null;
    }
}
