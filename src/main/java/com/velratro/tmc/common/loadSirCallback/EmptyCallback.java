package com.velratro.tmc.common.loadSirCallback;

import com.kingja.loadsir.callback.Callback;
import com.velratro.tmc.R;

/**
 * The "nothing here" status page a LoadService can show over a screen.
 */
public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.status_page_empty;
    }
}
