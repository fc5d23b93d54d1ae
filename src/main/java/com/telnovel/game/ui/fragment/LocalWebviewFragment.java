/*
 * Shows either a remote page or an HTML string in a WebView, chosen from fragment arguments.
 * onCreateView binds webview through ButterKnife; onActivityCreated then reads "url_address" and
 * "LOADA_DATA" and calls setupWebView, which configures settings, loads the content and installs a
 * client that routes mailto:, tel: and .apk links. The resume and pause callbacks are forwarded to
 * the WebView, which is destroyed when the view goes away.
 */
package com.telnovel.game.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.service.GameDownloadService;
import com.telnovel.game.ui.base.BaseFragment;
import com.telnovel.game.util.ToastUtils;

//网页及静态html加载
public class LocalWebviewFragment extends BaseFragment {


    @Bind(R.id.webView)
    WebView webview;

    public static final String TAG = "LocalWebviewFragment";

    private Context hostContext = null;
    private String url = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_localwebview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hostContext = getActivity();

        // getArguments must not be null; getString yields null for a missing key.
        url = getArguments().getString("url_address");
        htmlData = getArguments().getString("LOADA_DATA");
        // Must follow the reads above, since setupWebView chooses between url and htmlData;
        // webview is already bound because onCreateView runs before onActivityCreated.
        setupWebView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super has inflated the layout, so webview is set before
        // onActivityCreated uses it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webview != null)
            webview.destroy();
        // unbind sets webview to null, so the null check in onDestroy then skips destroying it a
        // second time.
        ButterKnife.unbind(this);
    }

    /**
     * When null or empty, url is loaded instead of this HTML.
     */
    private String htmlData;

    private void setupWebView() {

        webview.setVerticalScrollBarEnabled(true);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //设置此属性，可任意比例缩放
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setSupportZoom(true);
        //设置不自动排列
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //打开滚动条
        webview.setHorizontalScrollBarEnabled(true);//滚动条滚动
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setBackgroundColor(getResources().getColor(R.color.transparent));
        webview.getSettings().setBlockNetworkImage(false);
        if (htmlData == null || htmlData.equals("")) {
            webview.loadUrl(url);
        } else {
            webview.loadDataWithBaseURL("file:///android_asset/", htmlData, "text/html", "utf-8", null);
        }

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "shouldOverrideUrlLoading:" + url);
                // Checked in order: mailto, tel, then any URL containing ".apk" anywhere, so
                // "a.apk?x=1" also goes to the download service; everything else loads in this
                // same WebView.
                if (url.startsWith("mailto:")) {//邮件
                    // startActivity throws when no installed app handles the intent; the catch
                    // turns that into a toast.
                    try {
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("您的手机上暂时没有邮件客户端！");
                    }
                } else if (url.startsWith("tel:")) {//电话
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("您的手机上缺失系统拨号软件！");
                    }
                } else if (url.contains(".apk")) {//下载
                    Intent intent = new Intent();
                    // The download service receives the link and a channel label marking it as
                    // started from an HTML page.
                    intent.setClass(context, GameDownloadService.class);
                    intent.putExtra("download_url", url);
                    intent.putExtra("download_position", "html页");//下载渠道:html页
                    context.startService(intent);
                } else
                    view.loadUrl(url);

                // Returning true tells the WebView not to load the URL itself, since each branch
                // above has already handled it.
                return true;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.i(TAG, "onPageStarted:" + url);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i(TAG, "onPageFinished:" + url);
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.i(TAG, "onReceivedError:" + failingUrl);
            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        if (webview != null)
            webview.onResume();
    }

    @Override
    public String toString() {
        String title = getArguments().getString("title");
        // Falls back to "网页" when the "title" argument is missing or empty.
        return TextUtils.isEmpty(title) ? "网页" : title;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webview != null)
            webview.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Normally webview is already null here because onDestroyView unbound it.
        if (webview != null)
            webview.destroy();
    }
}
