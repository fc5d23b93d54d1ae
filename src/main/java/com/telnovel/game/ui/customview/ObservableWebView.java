/*
 * A WebView that reports each scroll change to one optional ScrollCallback as a delta instead of
 * absolute offsets.
 */
package com.telnovel.game.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ObservableWebView extends WebView {

    private ScrollCallback mScrollCallback;


    public ObservableWebView(Context context) {
        super(context);
    }


    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (mScrollCallback != null) {
            // Deltas are new minus old, so scrolling from top 100 to 160 reports dy = 60 and dx =
            // 0 when only vertical.
            mScrollCallback.onScrolled(l - oldl, t - oldt);
        }
    }


    public ScrollCallback getOnScrollChangedCallback() {
        return mScrollCallback;
    }


    /**
     * Only one callback is kept: a new one replaces the old, and null stops reporting.
     */
    public void setOnScrollChangedCallback(ScrollCallback onScrollChangedCallback) {
        this.mScrollCallback = onScrollChangedCallback;
    }


    public interface ScrollCallback {
        void onScrolled(int dx, int dy);
    }
}
