/*
 * Inflates the download tips dialog layout without a parent, binds its three TextViews, and
 * exposes them and the root view through getters.
 */
package com.telnovel.game.ui.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;

public class DownloadTipsDialogHolder {
    View rootView;

    public DownloadTipsDialogHolder(Context context) {
        // Inflation comes first because ButterKnife.bind searches the new rootView for the ids.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_download_tips, null);
        ButterKnife.bind(this, rootView);
    }

    @Bind(R.id.continue_download)
    TextView continueDownload;
    @Bind(R.id.lazy_download)
    TextView lazyDownload;
    @Bind(R.id.cancel)
    TextView cancel;

    public TextView getLazyDownload() {
        return lazyDownload;
    }

    public TextView getContinueDownload() {
        return continueDownload;
    }

    public TextView getCancel() {
        return cancel;
    }

    /**
     * Returns the view inflated in the constructor, whose children the other getters return.
     */
    public View getRootView() {
        return rootView;
    }
}
