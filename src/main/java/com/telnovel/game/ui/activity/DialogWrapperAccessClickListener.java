package com.telnovel.game.ui.activity;

import android.view.View;

import com.telnovel.game.download.DownloadHelper;


/**
 * Click listener holding only a string, the update URL, which it hands to DownloadHelper to install.
 */
final class DialogWrapperAccessClickListener implements View.OnClickListener {

    private final String value;

    private DialogWrapperAccessClickListener(String value) {
        this.value = value;
    }

    public static View.OnClickListener create(String value) {
        return new DialogWrapperAccessClickListener(value);
    }

    @Override
    public void onClick(View view) {
        // No activity instance is captured, so only the string is used.
        DownloadHelper.getInstance().installDownloaded(this.value);
    }
}
