// Stand-in for LoadSir's LoadService (com.kingja.loadsir.core), which no registry serves. The target view is moved
// into a FrameLayout that takes its place in the parent; a status page is shown in that frame over the target.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadService {
    private final View target;
    private final FrameLayout frame;
    private final Callback.OnReloadListener listener;
    /** Status page views made so far, one per Callback class. */
    private final Map<Class<? extends Callback>, View> pages = new HashMap<>();
    private View shownPage;

    LoadService(View target, Callback.OnReloadListener listener) {
        this.target = target;
        this.listener = listener;
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            throw new IllegalStateException("LoadSir: the target view has no parent to wrap it in");
        }
        Context context = target.getContext();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        frame = new FrameLayout(context);
        parent.addView(frame, index, params);
        // A wrap_content target keeps wrapping; otherwise it fills the frame, which took its size.
        int width = params.width == ViewGroup.LayoutParams.WRAP_CONTENT
                ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = params.height == ViewGroup.LayoutParams.WRAP_CONTENT
                ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        frame.addView(target, new FrameLayout.LayoutParams(width, height));
    }

    /**
     * Shows the status page of the given class over the target (the class needs a public no-arg
     * constructor). Tapping the page calls the reload listener.
     */
    public void showCallback(Class<? extends Callback> callbackClass) {
        View page = pages.get(callbackClass);
        if (page == null) {
            page = createPage(callbackClass);
            pages.put(callbackClass, page);
        }
        if (shownPage != page) {
            if (shownPage != null) {
                frame.removeView(shownPage);
            }
            frame.addView(page);
            shownPage = page;
        }
        target.setVisibility(View.INVISIBLE);
    }

    /** Removes any status page and shows the target again. */
    public void showSuccess() {
        if (shownPage != null) {
            frame.removeView(shownPage);
            shownPage = null;
        }
        target.setVisibility(View.VISIBLE);
    }

    private View createPage(Class<? extends Callback> callbackClass) {
        Callback callback;
        try {
            callback = callbackClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("LoadSir: cannot create " + callbackClass.getName(), e);
        }
        View page = LayoutInflater.from(frame.getContext()).inflate(callback.getLayoutId(), frame, false);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReload(v);
                }
            }
        });
        return page;
    }
}
