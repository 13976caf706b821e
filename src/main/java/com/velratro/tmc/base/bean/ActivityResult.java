package com.velratro.tmc.base.bean;

import android.content.Intent;

import com.brilero.liubo.ifunction.IFunction;

/**
 * One onActivityResult call handed on to a row: the codes, the returned Intent and the function
 * the row applies to its item before redrawing (the host uses it to replace the item in its list).
 */
public class ActivityResult<T> {

    private int requestCode;
    private int resultCode;
    private Intent data;
    private T t;

    /**
     * t is the host's IFunction.Apply. It is kept as T, so a caller typed
     * ActivityResult&lt;IFunction.Apply&lt;X&gt;&gt; reads it back without a cast.
     */
    @SuppressWarnings("unchecked")
    public ActivityResult(int requestCode, int resultCode, Intent data, IFunction.Apply t) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        this.t = (T) t;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }

    public T getT() {
        return t;
    }
}
