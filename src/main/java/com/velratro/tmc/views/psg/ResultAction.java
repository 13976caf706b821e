package com.velratro.tmc.views.psg;

import android.content.Intent;

import com.brilero.liubo.ifunction.IFunction;
import com.velratro.tmc.base.bean.ActivityResult;

/**
 * Lets list rows start screens for a result through their host: a row registers the callback for
 * the answer and its position (setResultRun), then hands the Intent to goIntentRun, which the
 * host turns into startActivityForResult. The host passes each result to getResultRun() and
 * uses position to know which row asked. T is the host's function that puts a changed item back
 * into its list.
 */
public class ResultAction<T> {

    public int position;
    private final IFunction.Run<Intent> goIntentRun;
    private IFunction.Run<ActivityResult<T>> resultRun;

    public ResultAction(IFunction.Run<Intent> goIntentRun) {
        this.goIntentRun = goIntentRun;
    }

    public IFunction.Run<Intent> getGoIntentRun() {
        return goIntentRun;
    }

    /** The callback of the row that started the last screen; null before any row did. */
    public IFunction.Run<ActivityResult<T>> getResultRun() {
        return resultRun;
    }

    @SuppressWarnings("unchecked")
    public void setResultRun(IFunction.Run resultRun, int position) {
        this.resultRun = resultRun;
        this.position = position;
    }
}
