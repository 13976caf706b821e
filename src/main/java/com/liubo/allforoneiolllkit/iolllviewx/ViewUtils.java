package com.liubo.allforoneiolllkit.iolllviewx;

import android.view.View;
import android.widget.TextView;

public class ViewUtils {

    /** Tests one view. */
    public interface Check<V extends View> {
        boolean check(V view);
    }

    /** Shows text in textView, and shows layout only when text is not empty. */
    public static void setTextAutoVisibility(TextView textView, View layout, String text) {
        textView.setText(text);
        layout.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** View.VISIBLE when check accepts at least one of the views, View.GONE otherwise. */
    @SafeVarargs
    public static <V extends View> int getAllViewVisible(Check<V> check, V... views) {
        if (views != null) {
            for (V view : views) {
                if (view != null && check.check(view)) {
                    return View.VISIBLE;
                }
            }
        }
        return View.GONE;
    }
}
