/*
 * Holds the title, content, link and image address of one web share, fixed at creation. When the
 * share helper reports the chosen platform, it calls the JsToJavaBridge's shareWithParams with
 * those four values plus that platform code.
 */
package com.telnovel.game.ui.fragment;

import com.telnovel.game.util.ShareHelper;


final class WebShareListener implements ShareHelper.ShareCallback {
    /**
     * The bridge, not the fragment, carries out the share once a platform is picked.
     */
    private final WebviewFragment.JsToJavaBridge shareListener;
    private final String title;
    private final String content;
    private final String url;
    private final String imageUrl;

    private WebShareListener(WebviewFragment.JsToJavaBridge shareListener, String title, String content, String url, String imageUrl) {
        this.shareListener = shareListener;
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public static ShareHelper.ShareCallback create(WebviewFragment.JsToJavaBridge shareListener, String title, String content, String url, String imageUrl) {
        return new WebShareListener(shareListener, title, content, url, imageUrl);
    }

    @Override
    public void onShare(int platForm) {
        // The argument order is title, content, url, imageUrl, then the platform, and must match
        // shareWithParams.
        shareListener.shareWithParams(title, content, url, imageUrl, platForm);
    }
}
