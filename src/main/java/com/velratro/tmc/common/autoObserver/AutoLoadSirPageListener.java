package com.velratro.tmc.common.autoObserver;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.velratro.tmc.R;
import com.velratro.tmc.common.loadSirCallback.StatusPageSetting;

/**
 * Shows the status pages (loading, empty, timeout) over one view of a screen. Tapping a shown page
 * calls the reload listener with the status "message|PAGE" (PAGE a StatusPageSetting.Pages name)
 * and the page name given here.
 */
public class AutoLoadSirPageListener {

    public interface OnReloadListener {
        /**
         * @param status "message|PAGE" of the page that was tapped
         * @param page   the name this listener was made with
         */
        void onReload(String status, String page);
    }

    private final LoadService loadService;
    private final View contentView;
    private final String page;
    private String status = "";

    /**
     * view must sit in a parent: it is wrapped so that the pages can cover it.
     */
    public AutoLoadSirPageListener(View view, String page, OnReloadListener listener) {
        this.page = page;
        loadService = LoadSir.getDefault().register(view, v -> {
            if (listener != null) {
                listener.onReload(status, AutoLoadSirPageListener.this.page);
            }
        });
        this.contentView = view;
    }

    public void onLoading() {
        show(StatusPageSetting.Pages.LOADING, "加载中…");
    }

    public void onSuccess() {
        status = "";
        loadService.showSuccess();
    }

    public void onEmpty() {
        onEmpty("暂无数据");
    }

    public void onEmpty(String msg) {
        show(StatusPageSetting.Pages.EMPTY, msg);
    }

    public void onTimeout() {
        onTimeout("网络超时，点击重试");
    }

    public void onTimeout(String msg) {
        show(StatusPageSetting.Pages.TIMEOUT, msg);
    }

    private void show(StatusPageSetting.Pages pages, String msg) {
        status = msg + "|" + pages.name();
        loadService.showCallback(pages.getCallback());
        // The page is the top child of the frame that now holds the content view.
        ViewGroup frame = (ViewGroup) contentView.getParent();
        View shown = frame.getChildAt(frame.getChildCount() - 1);
        TextView msgTv = shown.findViewById(R.id.status_msg_tv);
        if (msgTv != null) {
            msgTv.setText(msg);
        }
    }
}
