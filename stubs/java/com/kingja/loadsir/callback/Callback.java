// Stand-in for LoadSir's Callback (com.kingja.loadsir.callback), which no registry serves. A subclass is one status
// page (empty, loading, error ...) that a LoadService shows over its target view.
package com.kingja.loadsir.callback;

import android.view.View;

public abstract class Callback {

    /** Told when the user taps a shown status page, to load again. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    /** The layout resource of this status page. */
    protected abstract int onCreateView();

    /** Lets LoadService (another package) read the layout of any subclass. */
    public int getLayoutId() {
        return onCreateView();
    }
}
