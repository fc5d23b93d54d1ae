/*
 * Passes each scroll offset reported by ObservableWebView to
 * WebviewFragment.updateToolbarVisibility, keeping x and y in that order.
 */
package com.telnovel.game.ui.fragment;

import com.telnovel.game.ui.customview.ObservableWebView;


final class WebViewScrollListener implements ObservableWebView.ScrollCallback {
    private final WebviewFragment fragment;

    private WebViewScrollListener(WebviewFragment fragment) {
        this.fragment = fragment;
    }

    public static ObservableWebView.ScrollCallback create(WebviewFragment fragment) {
        return new WebViewScrollListener(fragment);
    }

    @Override
    public void onScrolled(int x, int y) {
        // Called for every scroll event, so work done in the fragment method runs just as often.
        fragment.updateToolbarVisibility(x, y);
    }
}
