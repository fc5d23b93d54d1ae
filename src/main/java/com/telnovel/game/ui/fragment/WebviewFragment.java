/*
 * Shows a web page inside a fragment, with a back, forward, refresh and home toolbar that hides
 * once the page is scrolled down. onActivityCreated reads the start address from the arguments,
 * builds and configures the WebView, and subscribes to login changes. The WebViewClient then
 * intercepts each navigation: game pages, mail, dial and download links open native screens, and
 * other pages are loaded here after the user's login tokens are copied into cookies. Login state
 * lives in loginState and is reconciled both by the observer and in onResume. Page-load results
 * reach the handler as messages 33 and 34, and file-chooser requests from the page are answered in
 * onActivityResult.
 */
package com.telnovel.game.ui.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.observer.UserObservable;
import com.telnovel.game.service.GameDownloadService;
import com.telnovel.game.ui.activity.NewGameDetailActivity;
import com.telnovel.game.ui.activity.ShouYouGameDetailActivity;
import com.telnovel.game.ui.base.StateFragment;
import com.telnovel.game.ui.customview.ObservableWebView;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.LoginHelper;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.util.ShareHelper;
import com.telnovel.game.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Observable;
import java.util.Observer;

public class WebviewFragment extends StateFragment {
    public final static String TAG = "WebviewFragment";
    @Bind(R.id.webToolLayout)
    LinearLayout webToolLayout;
    @Bind(R.id.gobackIv)
    ImageView gobackIv;
    @Bind(R.id.forwardIv)
    ImageView forwardIv;
    @Bind(R.id.refreshIv)
    ImageView refreshIv;
    @Bind(R.id.homeIv)
    ImageView homeIv;
    @Bind(R.id.webViewContainer)
    FrameLayout webviewContainer;

    /**
     * Captured in onActivityCreated and used for the cookie and login calls; the user-agent
     * builder inside initWebView also reads it, so it must be set before initWebView runs.
     */
    private Context activityContext = null;
    ObservableWebView webView;
    /**
     * Start address from the arguments; the home button and a logout both load it.
     */
    private String url = "";
    /**
     * Starts as the same address, then follows each page that finishes loading while the network
     * is up; login, onResume and refresh reload it.
     */
    private String currentUrl = "";
    /**
     * Login state this fragment last acted on; onResume compares it with UserManager to decide
     * whether to reload.
     */
    private boolean loginState = false;
    private String domain = "???";

    private UserObservable loginManager;
    private Observer loginObserver;

    /**
     * Single-Uri callback consumed by the request code 12343 branch of onActivityResult.
     */
    private ValueCallback<Uri> uploadMessage;
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    /**
     * Array callback stored by openFileChooser, then answered and cleared in onActivityResult
     * under FILECHOOSER_RESULTCODE_FOR_ANDROID_5.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here: activityContext and the addresses must be set before initWebView
        // reads them, and the observer is registered last because its update loads pages into
        // webView.
        activityContext = getActivity();
        url = getArguments().getString("url_address");
        currentUrl = getArguments().getString("url_address");
        domain = getArguments().getString("url_domain");
        initWebView();
        registerLoginObserver();
    }

    /**
     * Subscribes to the shared UserObservable. A non-null UserBean means a login, so cookies are
     * written for currentUrl and that page is reloaded with them. Null means a logout, so all
     * cookies are cleared and the start address is reloaded.
     */
    private void registerLoginObserver() {
        loginManager = UserObservable.getInstance();
        loginObserver = new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                UserBean userBean= (UserBean)data;
                if (userBean != null) {
                    ToastUtils.showToast("登录成功");
                    loginState = true;
                    Log.i("WebviewFragment", "登录成功" + currentUrl);
                    syncCookie(activityContext,currentUrl);
                    webView.loadUrl(currentUrl);
                } else {
                    Log.i("WebviewFragment", "退出登录" + url);
                    loginState = false;
                    clearCookies(activityContext);
                    webView.loadUrl(url);
                }
            }
        };
        loginManager.addObserver(loginObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills webviewContainer before onActivityCreated calls initWebView, which
        // adds the WebView into it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are released and the observer is removed together with the view, so login
        // changes stop reaching webView; webView itself is destroyed later, in onDestroy.
        ButterKnife.unbind(this);
        if (loginManager != null) {
            loginManager.deleteObserver(loginObserver);
        }
    }

    /**
     * Creates the WebView in code, adds it to the bound container, then configures it. Network
     * images stay blocked until onPageFinished lifts the block.
     */
    private void initWebView() {
        webView = new ObservableWebView(getActivity());
        webView.setFadingEdgeLength(0);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webviewContainer.addView(webView);
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.setHorizontalScrollBarEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        webView.getSettings().setBlockNetworkImage(true);

        // The custom user agent is applied unless the caller passes withua=false; if the key is
        // absent it defaults to true.
        boolean showWebUa = getArguments().getBoolean("withua", true);
        Log.e(TAG, showWebUa + "");
        if (showWebUa) {
            // 修改UA
            String ua = ScreenUtils.buildUserAgent(activityContext);
            Log.e(TAG, ua);
            webView.getSettings().setUserAgentString(ua);
        }
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "shouldOverrideUrlLoading:" + url);
                // For …/game-info-12345.html, start points just past the last "game-info-" and end
                // sits at ".html", giving "12345". That matches one to eighteen digits, so it fits
                // a long, and below 4000000 it also fits the int extra for NewGameDetailActivity;
                // larger ids get a long extra. With no ".html" after the id, end < start, the id
                // is empty and the URL falls through to the checks below.
                if (url.contains("game-info-")) {
                    int start = "game-info-".length() + url.lastIndexOf("game-info-");
                    int end = url.lastIndexOf(".html");
                    String gameid = end >= start ? url.substring(start, end) : "";
                    if (gameid != null && gameid.matches("\\d{1,18}")) {
                        Intent intent = new Intent();
                        if (Long.parseLong(gameid) < 4000000) {
                            intent.setClass(getContext(), NewGameDetailActivity.class);
                            intent.putExtra("NEW_GAME_DETAIL_INTENT", Integer.parseInt(gameid));
                        } else {
                            intent.setClass(getContext(), ShouYouGameDetailActivity.class);
                            intent.putExtra("gamecode", Long.parseLong(gameid));
                        }
                        startActivity(intent);
                        return true;
                    } else {
                        LogUtils.infoWithTag(TAG, gameid);
                    }
                }

                // mail and tel links hand off to the system mail and dial apps. startActivity
                // throws when no app handles the intent; that is caught and shown as a toast.
                if (url.startsWith("mailto:")) {
                    try {
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        emailIntent.setData(Uri.parse(url));
                        startActivity(emailIntent);

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("您的手机上暂时没有邮件客户端！");
                    }
                } else if (url.startsWith("tel:")) {
                    try {
                        Uri number = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_DIAL, number);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("您的手机上缺失系统拨号软件！");
                    }
                } else if (url.contains(".apk")) {
                    Intent downloadService = new Intent();
                    downloadService.setClass(context, GameDownloadService.class);
                    downloadService.putExtra("download_url", url);
                    downloadService.putExtra("download_position", "html页");
                    context.startService(downloadService);
                } else if (url.startsWith("app.17173://passport/login")){
                    // 本地登录
                    if (ScreenUtils.isNetworkConnected()) {
                        UserBean bean = UserManager.getInstance().getUser();
                        if (bean != null){
                            Log.i(TAG,"已经登录了" + view.getUrl());
                            String[] urls = url.split("rediretUrl=");
                            if (urls.length > 1) {
                                String jumpUrl = urls[1];
                                syncCookie(activityContext,jumpUrl);
                                view.loadUrl(jumpUrl);
                            }
                        } else {
                            LoginHelper.login(activityContext, new LoginHelper.LoginCallback() {
                                @Override
                                public void onLoginSuccess(UserBean user) {

                                }

                                @Override
                                public void onLoginFail(String msg) {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    } else {
                        ToastUtils.showToast(getString(R.string.no_net));
                    }
                    Log.i(TAG, "调用本地登录:" + url);
                } else {
                    // For ordinary pages, cookies carry tokens only when someone is logged in,
                    // then the page loads in this WebView.
                    UserBean bean = UserManager.getInstance().getUser();
                    if (bean != null) {
                        syncCookie(activityContext, url);
                    }
                    view.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.i(TAG, "onPageStarted:" + url);
                // Each page start shows the loading state; onPageFinished or onReceivedError later
                // replaces it through the handler.
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                Log.i(TAG, "onPageFinished:" + url);
                if (webView != null) {
                    // Lifts the image block set in initWebView and calls the page's own
                    // getAppShareUrl function.
                    webView.getSettings().setBlockNetworkImage(false);
                    webView.loadUrl("javascript:getAppShareUrl()");
                }

                // Online, message 34 reaches the handler half a second later, and currentUrl
                // follows this page so refresh and login return to it. Offline, message 33 is sent
                // at once.
                if (ScreenUtils.isNetworkConnected()) {
                    handler.sendEmptyMessageDelayed(34, 500);
                    currentUrl = url;
                } else {
                    handler.sendEmptyMessage(33);
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.i(TAG, "onReceivedError:" + currentUrl);
                // Load errors post message 33, the same as a page that finishes offline.
                handler.sendEmptyMessage(33);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Certificate errors cancel the load instead of proceeding.
                handler.cancel();
            }
        });

        // Replaces the plain WebChromeClient set above. This one routes page file inputs to
        // openFileChooser, and returning true commits to answering the callback.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                WebviewFragment.this.openFileChooser(filePathCallback);
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }
        });

        // Scroll offsets drive the toolbar: it hides once the vertical offset t is above 0 and
        // comes back at the top.
        webView.setOnScrollChangedCallback((l, t) -> updateToolbarVisibility(l, t));
        // Page scripts reach JsToJavaBridge as the global appNative.
        webView.addJavascriptInterface(new JsToJavaBridge(), "appNative");
    }

    void updateToolbarVisibility(int l, int t) {
        if (t > 0) {
            webToolLayout.setVisibility(View.GONE);
        } else {
            webToolLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both codes come from the page callbacks. 33 (offline or load error) shows the no-network
     * toast and calls showContent; 34 (page finished online) calls showEmpty. Other codes are
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 33:
                    ToastUtils.showToast(getString(R.string.no_net));
                    showContent();
                    break;
                case 34:
                    showEmpty();
                    break;
            }
        }
    };

    private void openFileChooser(ValueCallback<Uri[]> callback) {
        // The WebView's callback is kept for onActivityResult, and a system chooser opens for any
        // image type; the result comes back under request code 2.
        mUploadMessageForAndroid5 = callback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    @OnClick({R.id.gobackIv, R.id.forwardIv, R.id.refreshIv, R.id.homeIv})
    public void onClick(View view) {
        // Back and forward act only when history allows, so a tap at either end does nothing.
        switch (view.getId()) {
            case R.id.gobackIv:
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.forwardIv:
                if (webView.canGoForward()) {
                    webView.goForward();
                }
                break;
            case R.id.refreshIv:
                reload();
                break;
            case R.id.homeIv:
                goHome();
                break;
        }
    }

    private void reload() {
        // Reloads the page now shown, or currentUrl when the WebView has no URL yet. Offline, it
        // shows a toast and calls showContent instead.
        if (ScreenUtils.isNetworkConnected()) {
            String url = TextUtils.isEmpty(webView.getUrl()) ? currentUrl : webView.getUrl();
            webView.loadUrl(url);
        } else {
            ToastUtils.showToast(getString(R.string.no_net));
            showContent();
        }

    }

    private void goHome() {
        // Loads the start address, falling back to the page shown if the arguments gave none.
        // Offline, it shows a toast and calls showContent.
        if (ScreenUtils.isNetworkConnected()) {
            String url = this.url;
            url = TextUtils.isEmpty(url) ? webView.getUrl() : url;
            webView.loadUrl(url);
        } else {
            ToastUtils.showToast(getString(R.string.no_net));
            showContent();
        }

    }

    private void clearCookies(Context context) {
        // Removes session and persistent cookies from the shared CookieManager; logout and
        // onResume with no user call it.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
    }

    private void syncCookie(Context context, String url) {
        // Writes the current user's three token cookies for url, each scoped to three parent
        // domains in turn, so nine setCookie calls, then syncs; with no user nothing is written.
        // host and domain feed only the log lines. new URL throws on a malformed address, and that
        // or any other failure is logged and swallowed, so callers still go on to load the page.
        try {
            Log.e(TAG, "syncCookie" + url);
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            URL u = new URL(url);
            String host = u.getHost();
            String domain = host.startsWith("www.") ? host.substring(4) : host;


            UserBean user = UserManager.getInstance().getUser();
            if (user != null) {
                Log.e(TAG, "host is =" + host);
                Log.e(TAG, "domain is =" + domain);
                cookieManager.setCookie(url, "ppinf17173=" + user.getPpinf() + "; domain = 17173.com; path=/; ");
                cookieManager.setCookie(url, "ppmdig17173=" + user.getPpmdig() + "; domain = 17173.com; path=/; ");
                cookieManager.setCookie(url, "pprdig17173=" + user.getPprdig() + "; domain = 17173.com; path=/; ");
                cookieManager.setCookie(url, "ppinf17173=" + user.getPpinf() + "; domain = shouyou.com; path=/; ");
                cookieManager.setCookie(url, "ppmdig17173=" + user.getPpmdig() + "; domain = shouyou.com; path=/; ");
                cookieManager.setCookie(url, "pprdig17173=" + user.getPprdig() + "; domain = shouyou.com; path=/; ");
                cookieManager.setCookie(url, "ppinf17173=" + user.getPpinf() + "; domain = yeyou.com; path=/; ");
                cookieManager.setCookie(url, "ppmdig17173=" + user.getPpmdig() + "; domain = yeyou.com; path=/; ");
                cookieManager.setCookie(url, "pprdig17173=" + user.getPprdig() + "; domain = yeyou.com; path=/; ");
                CookieSyncManager.getInstance().sync();
            }

            // The cookie is read back only to log whether any is now stored for url.
            String newCookie = cookieManager.getCookie(url);
            if (newCookie != null) {
                Log.e(TAG, url + " newCookie is set");
            } else {
                Log.e(TAG, "newCookie is null");
            }
        } catch (Exception ex) {
            Log.e(TAG, "Nat: webView.syncCookie failed" + ex.toString());
        }
    }

    @Override
    public void onErrorClick() {
        // Retry from the error state reloads the same way the refresh button does.
        super.onErrorClick();
        reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Two request codes are handled: 12343 answers uploadMessage with a compressed copy of the
        // picked image, and FILECHOOSER_RESULTCODE_FOR_ANDROID_5 answers the chooser opened by
        // openFileChooser.
        if (requestCode == 12343 && resultCode == Activity.RESULT_OK) {

            if (null == uploadMessage) {
                return;
            }
            ContentResolver mContentResolver = context.getContentResolver();
            Uri origUri = intent.getData();
            if (origUri != null) {
                try {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inPreferredConfig = Bitmap.Config.RGB_565;
                    opts.inPurgeable = true;
                    opts.inInputShareable = true;
                    // The image is decoded only to check that it is readable, then recycled. Only
                    // a decodable image with a resolvable path is compressed and handed back.
                    Bitmap oldbitmap = BitmapFactory.decodeStream(
                            mContentResolver.openInputStream(origUri), null, opts);
                    String path = getPathFromUri(origUri);
                    System.out.println("imagePath is " + path);
                    if (oldbitmap != null && !oldbitmap.isRecycled()) {
                        oldbitmap.recycle();
                    }
                    if (null == path) {
                        return;
                    }

                    if (oldbitmap != null) {
                        File newFile = compressImage(new File(path));
                        Uri uri = Uri.fromFile(newFile);
                        uploadMessage.onReceiveValue(uri);
                        uploadMessage = null;
                    }
                } catch (java.io.FileNotFoundException e) {
                    e.printStackTrace();
                }

            }
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5) {
                return;
            }
            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }
            // Cancel or missing data delivers an empty array rather than no answer. Clearing the
            // callback afterwards means each chooser request gets one answer, and the not-OK block
            // below finds it null.
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        }
        // For a failed result, any callback still pending is answered with null.
        if (resultCode != Activity.RESULT_OK) {
            if (null != uploadMessage) {
                uploadMessage.onReceiveValue(null);
            }
            if (mUploadMessageForAndroid5 != null) {
                mUploadMessageForAndroid5.onReceiveValue(null);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    protected String getPathFromUri(Uri origUri) {
        String path = null;
        System.out.println("uri.toString() is " + origUri.toString());
        if (origUri.toString().contains("file:///")) {
            path = origUri.toString().substring(7, origUri.toString().length());
        } else {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(origUri, proj, null,
                        null, null);
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
        return path;
    }

    private File compressImage(File tragetImgFile) {
        Resources r = this.getResources();
        DisplayMetrics dm = r.getDisplayMetrics();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode reads only the bounds, so no pixels are loaded before the sample size
        // is chosen.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(tragetImgFile.getAbsolutePath(), opts);
        int imageWidth = opts.outWidth;
        int imageHeight = opts.outHeight;
        System.out.println("  imageWidth = " + imageWidth + " imageHeight = " + imageHeight);
        // 按 90dp 计算采样率
        float screenWidth = 90 * dm.density;
        float screenHeight = 90 * dm.density;
        int widthSample = (int) (imageWidth / screenWidth);
        int heightSample = (int) (imageHeight / screenHeight);
        System.out.println("widthSample = " + widthSample + " heightSample = " + heightSample);
        opts.inSampleSize = widthSample >= heightSample ? widthSample
                : heightSample;
        opts.inJustDecodeBounds = false;
        Bitmap newBitmap = BitmapFactory.decodeFile(
                tragetImgFile.getAbsolutePath(), opts);

        System.out.println("newBitmap.size = "
                + newBitmap.getRowBytes() * newBitmap.getHeight());
        // Same parent and name as the source, so the smaller copy is written over the original
        // file, and that File is returned.
        File file = new File(tragetImgFile.getParentFile(),
                tragetImgFile.getName());
        try {
            boolean saved = newBitmap.compress(Bitmap.CompressFormat.PNG, 50,
                    new FileOutputStream(file));
            if (saved) {
                System.out.println("保存图片成功");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return file;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        if (ScreenUtils.isNetworkConnected()) {
            UserBean bean = UserManager.getInstance().getUser();
            Log.i(TAG, "userBean is " + (bean != null));
            Log.i(TAG, "loginState is " + loginState);
            if (bean != null && !loginState) {
                Log.i(TAG, "onResume 登录了" + currentUrl);
                loginState = true;
                syncCookie(activityContext, currentUrl);
                webView.loadUrl(currentUrl);
            } else if (bean == null && loginState) {
                Log.i(TAG, "onResume 未登录" + currentUrl);
                loginState = false;
                webView.loadUrl(currentUrl);
            } else if ((bean == null && !loginState)) {
                clearCookies(activityContext);
                if (TextUtils.isEmpty(webView.getUrl())) {
                    webView.loadUrl(currentUrl);
                }
            }
        } else {
            ToastUtils.showToast(getString(R.string.no_net));
            showContent();
        }

        if (webView != null) {
            // The WebView is resumed on every onResume, online or not.
            webView.onResume();
        }
    }

    @Override
    public String toString() {
        // Returns the title argument, or a fixed default label when that is absent or empty.
        String title = getArguments().getString("title");
        if (TextUtils.isEmpty(title)) {
            return "网页";
        } else {
            return title;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        // Drops pending messages, including a delayed 34, so the handler does not act after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Object injected into pages as appNative; only its annotated methods can be called from page
     * scripts.
     */
    class JsToJavaBridge {

        public JsToJavaBridge() {
            LogUtils.infoWithTag("JsToJava=", "JsToJava");
        }

        @JavascriptInterface
        public void share(String title, String content, String url, String image) {
            // WebView calls this on its own JavaScript thread, so building the popup is posted to
            // the handler. The platform the user picks is passed to shareWithParams together with
            // the page's values.
            handler.post(() -> ShareHelper.showSharePopup(getContext(), webToolLayout,
                    platform -> shareWithParams(title, content, url, image, platform)));
        }

        void shareWithParams(String title, String content, String url, String image, int mask) {
            // ShareHelper takes title, url, image and content in that order, which differs from
            // this method's parameter order.
            ShareHelper.shareActivity(getContext(), title, url, image, content, mask);
        }
    }
}
