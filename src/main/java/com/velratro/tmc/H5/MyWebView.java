/*
 * A WebView whose every constructor installs a MyWebChromeClient and applies default settings.
 * These turn zoom off, fit a wide viewport to the screen, enable DOM storage and file access, and
 * set an 8 MB app cache under the files directory, while network loads bypass the HTTP cache.
 * setOpenFileChooserCallBack forwards to that chrome client, which exists from construction on.
 */
package com.velratro.tmc.H5;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class MyWebView extends WebView {
    private MyWebChromeClient webChromeClient;

    public MyWebView(Context context) {
        super(context);
        initWebView();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();

    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();

    }

    private void initWebView() {
        webChromeClient = new MyWebChromeClient();
        this.setWebChromeClient(webChromeClient);

        WebSettings webSettings = this.getSettings();
        // Settings the host applies later, such as H5Activity's zoom settings, override these.
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true); // 打开网页时不放大页面
        webSettings.setLoadWithOverviewMode(true);// 页面自适应手机屏幕
        webSettings.setAppCachePath(getContext().getFilesDir().getAbsolutePath() + "/cache/");
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        // LOAD_NO_CACHE fetches every resource from the network and ignores cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    public void setOpenFileChooserCallBack(MyWebChromeClient.OpenFileChooserCallBack fileChooserCallBack) {
        webChromeClient.setOpenFileChooserCallBack(fileChooserCallBack);
    }
}
