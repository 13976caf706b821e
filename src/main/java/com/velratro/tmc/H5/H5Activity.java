/*
 * Hosts one web page in a WebView. A static launch asks DataManager for the page address and then
 * starts the activity with it in an intent bundle. initData reads that address back; initView
 * configures the view, installs a client that records each page start in mPageUrl, stores the
 * URL's token query value as a cookie for its host, and loads the page. Page file inputs open a
 * bottom sheet offering a picker or the camera, and the pending WebView callback is held in
 * mUploadMsg or mUploadMsgs until onActivityResult or the sheet's dismissal answers it. Scripts
 * reach AndroidtoJs as messageHandlers, which hands out user data only while the current page
 * shares the launch URL's host.
 */
package com.velratro.tmc.H5;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velratro.tmc.base.mvp.MvpActivity;
import com.velratro.tmc.base.mvp.Presenter;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.utils.MyImageUtils;
import com.velratro.tmc.utils.SPUtils;
import com.velratro.tmc.utils.Utils;
import com.haijing.tmc.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class H5Activity extends MvpActivity {

    //要打开的H5Url
    public static final String H5URL = "H5Activity要打开的H5Url";

    /**
     * The three request codes (101, 102 and 100) differ, so onActivityResult can tell picker,
     * camera and Lollipop chooser results apart.
     */
    private static final int REQUEST_FILE_CHOOSER_CODE = 0x65;      //文件选择
    private static final int REQUEST_FILE_CAMERA_CODE = 0x66;       //拍照

    public static final int REQUEST_SELECT_FILE_CODE = 100;

    @BindView(R.id.webView)
    MyWebView webView;

    private String URL;

    private BottomSheetDialog selectPicDialog;
    /**
     * Pending callback of the single-Uri chooser path. It is set when the page opens a file input
     * and reset to null once answered, so no callback is answered twice.
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Pending callback of the Uri-array path, kept under the same rule.
     */
    private ValueCallback<Uri[]> mUploadMsgs;
    /**
     * Target file handed to the camera app; takePictureFromCamera inspects it after the camera
     * returns.
     */
    private File mTakePhotoFile;
    private WebViewClient webViewClient;
    /**
     * Volatile because the page-start callback writes it on the UI thread while AndroidtoJs
     * methods read it on the WebView's script bridge thread.
     */
    private volatile String mPageUrl;

    /**
     * 跳转至h5
     */
    @SuppressLint("CheckResult")
    public static void launch(MvpActivity activity, H5Route route) {
        // Passes the calling activity's fromActivityName as the origin and an empty class name to
        // the address lookup.
        launch(activity, activity.fromActivityName, "", route);
    }

    @SuppressLint("CheckResult")
    public static void launch(Context context, String from, String className, H5Route route) {
        // The address is fetched asynchronously. On success it travels under the H5URL key inside
        // a bundle extra named "bundle", which initData reads back; on failure only a toast is
        // shown and nothing starts.
        DataManager.getH5URL(className, route.getCode())
                .subscribe(
                        resp -> {
                            Intent intent = new Intent(context, H5Activity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString(H5URL, resp.getData());
                            intent.putExtra("bundle", bundle);
                            intent.putExtra(ACTIVITY_FROM, from);
                            context.startActivity(intent);
                        }, e -> {
                            Utils.toast("获取页面地址失败");
                        }
                );
    }

    @Override
    protected int getLayoutId() {
        return com.velratro.tmc.R.layout.activity_h5;
    }

    @Override
    public ArrayList<? extends Presenter> createPresenter() {
        return null;
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initData() {
        // Expects the intent built by launch: without the "bundle" extra the lookup throws, and a
        // missing key leaves URL null.
        URL = getIntent().getBundleExtra("bundle").getString(H5URL);
    }

    @Override
    protected void initView() {
        super.initView();
        WebSettings webSettings = webView.getSettings();

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setUseWideViewPort(true);
        //为图片添加放大缩小功能
        webView.getSettings().setSupportZoom(true);
        // Together with setSupportZoom(true) above, these replace the no-zoom setting applied when
        // MyWebView was constructed. Pinch zoom works, but the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);

        //允许加载网络图片
        webView.getSettings().setBlockNetworkImage(false);
        // Compatibility mode lets an https page load some http content, such as images; the
        // setting exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 把js加载开启
        webSettings.setJavaScriptEnabled(true);

        // Page scripts see the AndroidtoJs instance as window.messageHandlers, and only its
        // @JavascriptInterface methods are callable.
        webView.addJavascriptInterface(new AndroidtoJs(), "messageHandlers");

        webView.setOpenFileChooserCallBack(new MyWebChromeClient.OpenFileChooserCallBack() {

            //扩展浏览器上传文件
            @Override
            public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
                // tag 0 tells the sheet to use the plain content picker for this single-Uri
                // callback.
                mUploadMsg = uploadMsg;
                showSelectPictrueDialog(0, null);

            }

            @Override
            public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // An earlier callback still waiting is answered with null before it is replaced,
                // so that request is closed rather than left open.
                if (mUploadMsgs != null) {
                    mUploadMsgs.onReceiveValue(null);
                }
                mUploadMsgs = filePathCallback;
                showSelectPictrueDialog(1, fileChooserParams);
            }
        });

        //Web视图
        webView.setWebViewClient(webViewClient = new BasicWebViewClientEx() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded before the load proceeds, so obtainUserInFoFromApp checks the host of
                // the page now loading, including pages reached by links or redirects.
                mPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every navigation inside this WebView instead of handing
                // links to another app.
                return false;
            }
        });

        String token = getUrlToken(URL);
        syncCookie(getDomain(URL), new ArrayList<String>() {{
            add("token=" + token);
        }});

        // Set before loadUrl, so a script call that arrives before the first onPageStarted still
        // compares against the launch URL.
        mPageUrl = URL;
        webView.loadUrl(URL);
    }

    /**
     * Needs a non-blank URL: parse leaves params null for null or blank input, and get would then
     * throw.
     */
    private String getUrlToken(String url) {
        return parse(url).params.get("token");
    }

    public static class UrlEntity {
        public String baseUrl;
        public Map<String, String> params;
    }

    /**
     * Splits at the first ? into base and query, then splits the query at & and each pair at =.
     * Example: a?x=1&y&z=2=3 gives base a with x→1 and z→2; y has no value and is dropped, and
     * text after a second = or a second ? is lost. A later duplicate name replaces the earlier
     * value, and values are not URL-decoded.
     */
    public static UrlEntity parse(String url) {

        UrlEntity r = new UrlEntity();
        if (url == null) {
            return r;
        } else {
            url = url.trim();
            if ("".equals(url)) {
                return r;
            }
            String[] urlParts = url.split("\\?");
            r.baseUrl = urlParts[0];
            r.params = new HashMap<>();
            if (urlParts.length == 1) {
                return r;
            } else {
                String query = urlParts[1];
                String[] params = query.split("&");
                for (String param : params) {
                    String[] nameValues = param.split("=");
                    if (nameValues.length > 1) {
                        r.params.put(nameValues[0], nameValues[1]);
                    }
                }

                return r;
            }
        }
    }

    /**
     * 获取域名
     */
    private String getDomain(String url) {
        url = url.replace("http://", "").replace("https://", "");
        if (url.contains("/")) {
            int m = url.indexOf('/');
            url = url.substring(0, m);
        }
        return url;
    }

    private void syncCookie(String url, ArrayList<String> list) {

        // Before Lollipop, CookieSyncManager.getInstance below fails unless createInstance has
        // been called first.
        CookieSyncManager.createInstance(context);

        CookieManager mgr = CookieManager.getInstance();
        // Each list entry is one name=value string set for the given host. A null or empty list
        // sets nothing, but the cookies are still flushed.
        mgr.setAcceptCookie(true);
        if (list != null && list.size() > 0) {
            for (String s : list) {
                mgr.setCookie(url, s);
            }
        }
        mgr.getCookie(url);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            /**
             * 在L中废弃了此方法，但是在4.0-4.4的版本中并没有CookieManager的flush()方法
             所以需要在不同的版本中使用不同的方法*/
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }


    /**
     * Steps back through the web history and returns false while there is a page to return to;
     * true is returned only when the WebView cannot go back.
     */
    @Override
    public boolean keyBack() {
        //回退
        if (webView.canGoBack()) {
            webView.goBack();//返回上一页面
            return false;
        } else {
            return true;
        }
    }

    /**
     * 选择图片的dialog
     */
    private void showSelectPictrueDialog(int tag, WebChromeClient.FileChooserParams fileChooserParams) {
        // A new sheet is built on each call. Its dismiss listener answers any callback still
        // pending with null, so cancelling, tapping outside or a result path that dismisses the
        // sheet always releases the page's file input. Paths that already answered reset the
        // fields first, so nothing is answered twice.
        selectPicDialog = new BottomSheetDialog(this, com.velratro.tmc.R.style.Dialog_NoTitle);
        selectPicDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mUploadMsg != null) {
                    mUploadMsg.onReceiveValue(null);
                    mUploadMsg = null;
                }
                if (mUploadMsgs != null) {
                    mUploadMsgs.onReceiveValue(null);
                    mUploadMsgs = null;
                }
            }
        });

        View contentView = LayoutInflater.from(this).inflate(com.velratro.tmc.R.layout.dialog_bottom_select_pictrue, null);

        TextView tvSelectPictrueAlbum = (TextView) contentView.findViewById(com.velratro.tmc.R.id.tv_select_pictrue_album);
        TextView tvSelectPictrueCamera = (TextView) contentView.findViewById(com.velratro.tmc.R.id.tv_select_pictrue_camera);
        TextView tvSelectPictrueCancel = (TextView) contentView.findViewById(com.velratro.tmc.R.id.tv_select_pictrue_cancel);

        //相册
        tvSelectPictrueAlbum.setOnClickListener(new View.OnClickListener() {
            @TargetApi(21)
            @Override
            public void onClick(View v) {

                // tag 0 (the single-Uri path) opens a generic openable-content picker for any
                // type. Otherwise the page's own FileChooserParams build the intent, carrying its
                // accept types.
                if (tag == 0) {
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("*/*");
                    startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_FILE_CHOOSER_CODE);
                } else {
                    try {
                        Intent intent = fileChooserParams.createIntent();
                        startActivityForResult(intent, REQUEST_SELECT_FILE_CODE);
                    } catch (ActivityNotFoundException e) {
                        mUploadMsgs.onReceiveValue(null);
                        mUploadMsgs = null;
                    }
                }


            }
        });
        //拍照
        tvSelectPictrueCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Used for both callback paths; takePictureFromCamera answers whichever one is
                // pending.
                takeCameraPhoto();
            }
        });

        //取消
        tvSelectPictrueCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPicDialog.dismiss();
            }
        });

        selectPicDialog.setContentView(contentView);
        selectPicDialog.show();
    }

    /**
     * 相机拍照获取图片
     */
    public void takeCameraPhoto() {
        //判断设备是否支持相机，不支持的话提示
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            // Without a camera the sheet stays open, and the callback stays pending until the
            // sheet is dismissed.
            Toast.makeText(this, "设备无摄像头", Toast.LENGTH_SHORT).show();
            return;
        }
        File mGalleryFile;
        String status = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).getAbsolutePath();// 获取保存照片的目录
        // 照片保存目录，创建失败时直接使用相册目录
        String path = status + "/velratro/";

        // Tries a subfolder of DCIM first; if it cannot be created, photos go straight into DCIM.
        File root = new File(path);
        if (!root.exists()) {
            if (root.mkdir()) {
                mGalleryFile = new File(path);
            } else {
                mGalleryFile = new File(status);
            }
        } else {
            mGalleryFile = new File(path);
        }

        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // nanoTime only makes the file name unique; it is not a date.
        String dateFormat = String.valueOf(System.nanoTime());

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mTakePhotoFile = new File(mGalleryFile, "velratro" + dateFormat + ".jpg");
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTakePhotoFile));
            startActivityForResult(imageCaptureIntent, REQUEST_FILE_CAMERA_CODE);
        } else {
            try {
                String pathName = "velratro" + dateFormat;
                // createTempFile creates an empty file and adds random characters to its name, so
                // the file exists before any photo is taken. takePictureFromCamera therefore also
                // requires a non-zero length.
                mTakePhotoFile = File.createTempFile(pathName, ".jpg", new File(mGalleryFile.getPath()));
                Uri photoUri = FileProvider.getUriForFile(this, "com.haijing.tmc.fileprovider", mTakePhotoFile);
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                startActivityForResult(imageCaptureIntent, REQUEST_FILE_CAMERA_CODE);
            } catch (IOException e) {
                // On failure no camera starts, and the pending callback waits until the sheet is
                // dismissed.
                Toast.makeText(this, "创建照片文件失败", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri result;
        switch (requestCode) {
            case REQUEST_FILE_CHOOSER_CODE:
                // Only the single-Uri callback is answered here; a cancelled or empty result is
                // answered with null.
                if (null == mUploadMsg) {
                    return;
                }
                // Use RESULT_OK only if you're implementing WebView inside an Activity
                if (data == null || resultCode != RESULT_OK) {
                    result = null;
                } else {
                    result = data.getData();
                }
                mUploadMsg.onReceiveValue(result);
                mUploadMsg = null;
                break;

            case REQUEST_FILE_CAMERA_CODE:
                // The result code is not checked here; whether a photo was taken is judged from
                // the target file alone.
                takePictureFromCamera();
                break;
            case REQUEST_SELECT_FILE_CODE:

                // parseResult turns the returned intent into the Uri array, including multiple
                // selections. A non-OK result is answered with null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (null == mUploadMsgs) {
                        return;
                    }
                    if (resultCode != RESULT_OK) {
                        mUploadMsgs.onReceiveValue(null);
                    } else {
                        Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                        mUploadMsgs.onReceiveValue(results);
                    }
                    mUploadMsgs = null;
                }
                break;
        }

        // Runs after the callbacks above were answered and cleared, so the dismiss listener has
        // nothing left to answer. An early return above skips this call and leaves the sheet open.
        selectPicDialog.dismiss();
    }

    /**
     * @describe 拍照功能
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void takePictureFromCamera() {

        System.out.println("mFileFromCamera.exists() " + (mTakePhotoFile != null && mTakePhotoFile.exists()) + " mf " + mTakePhotoFile);

        // A missing or zero-length file means no photo was saved, as with a cancelled capture into
        // the pre-created temp file, and the pending callback gets null.
        if (mTakePhotoFile != null && mTakePhotoFile.exists() && 0 != mTakePhotoFile.length()) {//判断拍照之后照片是否存在
            //压缩
            String path = mTakePhotoFile.getAbsolutePath();
            // The page receives the compressed copy, not the original capture. The copy is also
            // announced to the media scanner so galleries list it.
            File file = MyImageUtils.compressImage(this, path, COMPRESS_MIN_WIDTH, COMPRESS_MIN_HEIGHT, IMAGE_COMPRESS_SIZE_DEFAULT);
            Uri uri = Uri.fromFile(file);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            Uri fileFromCamera = Uri.fromFile(file);
            if (null != mUploadMsg) {
                mUploadMsg.onReceiveValue(fileFromCamera);
                mUploadMsg = null;
            }
            if (null != mUploadMsgs) {
                // The array path gets a one-element array holding the same URI.
                mUploadMsgs.onReceiveValue(new Uri[]{fileFromCamera});
                mUploadMsgs = null;
            }
        } else {
            if (null != mUploadMsg) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
            }
            if (null != mUploadMsgs) {
                mUploadMsgs.onReceiveValue(null);
                mUploadMsgs = null;
            }
        }

    }


    /**
     * Page scripts call the methods below on a WebView background thread, not on the UI thread.
     */
    public class AndroidtoJs {

        @JavascriptInterface
        public String showToast(String s) {
            // Shows a fixed toast and returns a fixed string to the calling script.
            Utils.toast("JS调用了Android的showToast方法");
            return "返回值测试";

        }

        //向H5提供用户信息的JSON
        @JavascriptInterface
        public String obtainUserInFoFromApp() {
            String page = mPageUrl;
            // Pages whose host differs from the launch URL's host, and calls made while no page
            // URL is known, get an empty JSON object instead of user data.
            if (page == null || !getDomain(page).equals(getDomain(URL))) {
                return "{}";
            }
            // Values are inserted into the JSON text as they are; from is always "Android" and
            // orderSource is always "3".
            return "{\"from\":\"Android\",\"kahao\":\"" + SPUtils.get(context, "cardnum", "") + "\", \"empid\":\"" + DataManager.getUser().getEmployeeid() + "\",\"orderSource\":\"3\"}";
        }

        @JavascriptInterface
        public void backToNative() {
            // Lets the page close this screen.
            finish();
        }

    }

    /**
     * Passed, in this order after the file path, to MyImageUtils.compressImage for camera photos.
     */
    public static final int COMPRESS_MIN_WIDTH = 675;
    public static final int COMPRESS_MIN_HEIGHT = 900;
    public static final int IMAGE_COMPRESS_SIZE_DEFAULT = 400;

}
