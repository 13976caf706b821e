/*
 * Shows one web page in a WebView under a title bar, or an empty notice when no address is given.
 * initView sets the title and a plain WebViewClient, setViews loads the page, and back presses
 * step through the page history before leaving the screen.
 */
package com.velratro.tmc.common;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.views.EmptyView;
import com.velratro.tmc.views.TitleView;

/**
 * A web page with a title bar: extras "imgUrl" (the page) and "imgTitle". Without a page it shows
 * the empty view.
 */
public class BannerWVActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_wv;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        ((TitleView) findViewById(R.id.banner_wv_title)).setTitle(getIntent().getStringExtra("imgTitle"));
        webView = findViewById(R.id.banner_wv_webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void setViews() {
        String url = getIntent().getStringExtra("imgUrl");
        if (TextUtils.isEmpty(url)) {
            webView.setVisibility(View.GONE);
            EmptyView empty = findViewById(R.id.banner_wv_empty);
            empty.setTvDesc("暂无内容");
            empty.setVisibility(View.VISIBLE);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited here; only from the first page does it close
        // the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
