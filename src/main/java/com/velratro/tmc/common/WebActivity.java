/*
 * Gets its data in initData, builds the toolbar in initView, and then sets up and loads the
 * WebView in setViews. initView reads the extras field set by initData, and setViews needs the
 * views found in initView. The page comes from a ContentManageDto extra when there is one,
 * otherwise from URL. The title falls back from TOOLBAR_TITLE to the item's title, and then to the
 * loaded page's own title. Back first steps through the WebView's history before it leaves the
 * screen.
 */
package com.velratro.tmc.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.livinglaw.bean.ContentManageDto;

/**
 * A web page in the app: the page of a content item (extra ContentManageDto under its class name)
 * or a plain address (extra URL). The toolbar shows TOOLBAR_TITLE, else the item's or the page's
 * title; IS_SHOW_SHARE_BTN and IS_SHOW_STAR_BTN show the share and favourite buttons.
 */
public class WebActivity extends BaseActivity {

    /**
     * Extra keys. launchActivity puts them at the top level of the intent, but initData also finds
     * them inside a "bundle" extra.
     */
    public static final String URL = "WebActivity.url";
    public static final String TOOLBAR_TITLE = "WebActivity.toolbarTitle";
    public static final String IS_SHOW_SHARE_BTN = "WebActivity.isShowShareBtn";
    public static final String IS_SHOW_STAR_BTN = "WebActivity.isShowStarBtn";

    private WebView webView;
    private TextView titleTv;
    private ImageView shareBtn;
    private ImageView starBtn;
    private String url;
    private String title;
    private Bundle extras;

    /** The page a content item opens; null when it has none. */
    public static String getJumpUrl(ContentManageDto dto) {
        return dto == null ? null : dto.getUrl();
    }

    /** Opens url with the toolbar title and the share and favourite buttons shown or not. */
    public static void launchActivity(Context context, String url, String title, boolean showShare, boolean showStar) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TOOLBAR_TITLE, title);
        intent.putExtra(IS_SHOW_SHARE_BTN, showShare);
        intent.putExtra(IS_SHOW_STAR_BTN, showStar);
        // A context that is not an Activity, such as the application context, has no task to start
        // into, so NEW_TASK is added. Without it, startActivity from such a context throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
        // Utils.startAct callers hand their extras over in the "bundle" extra.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A "bundle" extra takes precedence over the intent's own extras. When there is neither,
        // an empty Bundle keeps the later lookups from failing on null.
        extras = bundle != null ? bundle : getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        ContentManageDto dto = (ContentManageDto) extras.getSerializable(ContentManageDto.class.getName());
        // A content item takes precedence, even when its url is null; URL is then not read.
        url = dto != null ? getJumpUrl(dto) : extras.getString(URL);
        title = extras.getString(TOOLBAR_TITLE);
        // An empty TOOLBAR_TITLE falls back to the item's title. title may still be empty, and
        // onPageFinished then fills it from the page.
        if (TextUtils.isEmpty(title) && dto != null) {
            title = dto.getTitle();
        }
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_activity_webview);
        titleTv = findViewById(R.id.web_activity_title);
        shareBtn = findViewById(R.id.web_activity_share);
        starBtn = findViewById(R.id.web_activity_star);
        findViewById(R.id.web_activity_back).setOnClickListener(v -> onBackPressed());
        // Both buttons stay hidden unless their extra is true.
        shareBtn.setVisibility(extras.getBoolean(IS_SHOW_SHARE_BTN, false) ? View.VISIBLE : View.GONE);
        starBtn.setVisibility(extras.getBoolean(IS_SHOW_STAR_BTN, false) ? View.VISIBLE : View.GONE);
        shareBtn.setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, titleTv.getText().toString());
            // Shares the toolbar's current text and the url. For example, the title Notice and the
            // url u give the text "Notice u".
            send.putExtra(Intent.EXTRA_TEXT, titleTv.getText() + " " + url);
            startActivity(Intent.createChooser(send, "分享"));
        });
        // The favourite button only toggles its selected state; nothing is saved here.
        starBtn.setOnClickListener(v -> v.setSelected(!v.isSelected()));
    }

    @Override
    protected void setViews() {
        titleTv.setText(title);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                // The page title is used only when no title came from the extras or the item, so a
                // given title is never replaced.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(view.getTitle())) {
                    titleTv.setText(view.getTitle());
                }
            }
        });
        // With an empty url nothing is loaded, and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, back goes one page back and consumes the key. Only on the
        // first page does the activity handle back itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView before the activity itself is destroyed.
        webView.destroy();
        super.onDestroy();
    }
}
