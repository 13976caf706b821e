/*
 * Pairs a label with a click listener and applies both to a TextView through setBtnView. A button
 * can be described without a view and attached to one later, and IView.showDialog takes a list of
 * these.
 */
package com.velratro.tmc.base.mvp;

import android.widget.TextView;

import com.velratro.tmc.utils.interfaces.OnMultiTypeListener;

public class ActionBtn {

    private String name;
    private OnMultiTypeListener listener;

    public ActionBtn(String name, OnMultiTypeListener listener) {

        this.name = name;
        this.listener = listener;
    }


    public void setBtnView(TextView textView) {

        textView.setText(name);
        textView.setOnClickListener(listener);
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OnMultiTypeListener getListener() {
        return listener;
    }

    public void setListener(OnMultiTypeListener listener) {
        this.listener = listener;
    }
}
