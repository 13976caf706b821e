/*
 * Screen operations: supply a Context, show a toast from text or a resource id, and show a dialog
 * of ActionBtn buttons.
 */
package com.velratro.tmc.base.mvp;

import android.content.Context;

import java.util.ArrayList;

public interface IView {

    Context getContext();

    void showToast(String msg);

    void showToast(int resId);


    void showDialog(String title, String content, ArrayList<ActionBtn> list);
}
