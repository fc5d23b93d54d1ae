/*
 * A WebView whose performLongClick returns false without calling the superclass, so the standard
 * long-click handling never runs from it.
 */
package com.telnovel.game.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performLongClick() {
        return false;
    }
}
