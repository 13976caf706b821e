// Stand-in for LoadSir's LoadSir (com.kingja.loadsir.core), which no registry serves: it wraps a view so that status
// pages can be shown over it.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

public class LoadSir {
    private static final LoadSir DEFAULT = new LoadSir();

    private LoadSir() {
    }

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    /**
     * Wraps target (which must sit in a parent view) and returns the service that switches between
     * it and status pages. Target stays shown until a status page is asked for.
     */
    public LoadService register(View target, Callback.OnReloadListener listener) {
        return new LoadService(target, listener);
    }
}
