/*
 * Drives the pay web view. It ties the progress indicator to page loads, sets the title buttons
 * from each URL the page navigates to, and ends the payment when a URL carries tradeStatus. The
 * right button's label set here is what PayActionClickListener reads to choose refresh, done or
 * close. On a trade status URL the host's pay callback, when registered, hears success, failure or
 * timeout, and the passport activity closes instead of loading the URL. A load error blanks the
 * page and shows the error view, and an SSL error cancels the load.
 */
package com.zenlanor.platformsdk.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlanor.platformsdk.PassportActivity;
import com.zenlanor.platformsdk.PassportSdk2;
import com.zenlanor.platformsdk.api.UrlConfig;
import com.zenlanor.platformsdk.util.Logger;

final class PayWebViewClient extends WebViewClient {
    final PayFragment fragment;

    PayWebViewClient(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The payment result page keeps its progress dialog, which onPageStarted showed in place
        // of the loading view for that URL.
        if (!url.contains("asyn_payment_result")) {
            this.fragment.dismissProgressDialog();
        }
        if (url.contains("alipay")) {
            // Runs script in the loaded page that removes its element with id loading.
            view.loadUrl("javascript:document.getElementById('loading').remove();");
        }
        // The refresh button is hidden on the order-creation page.
        if (url.contains(UrlConfig.getCreateOrderUrl())) {
            this.fragment.titleRightView.setVisibility(View.INVISIBLE);
        } else {
            this.fragment.titleRightView.setVisibility(View.VISIBLE);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (url.contains("asyn_payment_result")) {
            this.fragment.showProgressDialog(false);
        } else {
            this.fragment.showLoading();
        }
        Logger.debug("start url = " + url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description,
                                      String failingUrl) {
        this.fragment.dismissProgressDialog();
        Logger.error("errorCode = " + errorCode+",Des = " + description+",failingUrl = " + failingUrl);
        // Clears the failed page's body before the fragment's error view is shown.
        view.loadUrl("javascript:document.body.innerHTML=\"\"");
        PayFragment.showErrorView(this.fragment);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler,
                                         SslError error) {
        // Cancelling stops the load for every SSL error, whatever its type.
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug("url==" + url);
        // Labels follow the URL. The payment result page gets done and an alipay.com page gets
        // close, and both hide the back button. Any other page gets refresh and shows back.
        if (url.contains("asyn_payment_result")) {
            this.fragment.titleLeftView.setVisibility(View.INVISIBLE);
            this.fragment.titleRightView.setText("完成");
        } else if (url.contains("alipay.com")) {
            this.fragment.titleLeftView.setVisibility(View.INVISIBLE);
            this.fragment.titleRightView.setText("关闭");
        } else {
            this.fragment.titleLeftView.setVisibility(View.VISIBLE);
            this.fragment.titleRightView.setText("刷新");
        }
        // Only URLs containing tradeStatus end the flow. All others get the default handling.
        if (!url.contains("tradeStatus")) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        try {
            String tradeStatus = PayFragment.parseTradeStatus(url);
            if (tradeStatus.equals("success")) {
                if (PassportSdk2.getPayCallback() != null) {
                    PassportSdk2.getPayCallback().onPaySuccess();
                }
            } else if (tradeStatus.equals("failure")) {
                if (PassportSdk2.getPayCallback() != null) {
                    PassportSdk2.getPayCallback().onPayFailure();
                }
            } else if (tradeStatus.equals("timeout")) {
                if (PassportSdk2.getPayCallback() != null) {
                    PassportSdk2.getPayCallback().onPayTimeout();
                }
            }
            this.fragment.dismissProgressDialog();
            if (this.fragment.getActivity() != null) {
                ((PassportActivity) this.fragment.getActivity()).clearTagAndFinish();
            }
            // Returning true stops the web view from loading the status URL. A status other than
            // the three known ones still closes the activity but reports nothing to the host.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            this.fragment.dismissProgressDialog();
            if (this.fragment.getActivity() != null) {
                ((PassportActivity) this.fragment.getActivity()).clearTagAndFinish();
            }
            return true;
        }
    }
}
