/*
 * ButterKnife binder that finds the required webView view in the fragment's layout, casts it and
 * stores it in the webview field, then sets that field back to null on unbind.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class LocalWebviewFragment$$ViewBinder<T extends LocalWebviewFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        //webview
        target.webview = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webview'"), R.id.webView, "field 'webview'");
    }

    @Override
    public void unbind(T target) {

        // LocalWebviewFragment.onDestroyView relies on this reset to skip a second destroy in
        // onDestroy.
        target.webview = null;
    }
}
