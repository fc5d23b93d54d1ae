package com.telnovel.game.ui.fragment;

import android.content.DialogInterface;

import com.telnovel.game.bean.AppBean;
import com.telnovel.game.download.AppDownloadManager;


/**
 * Dialog handler that holds only the bean to uninstall, not a fragment, and calls AppDownloadManager
 * directly.
 */
final class GameManagerDialogClickListener implements DialogInterface.OnClickListener {
    private final AppBean bean;

    private GameManagerDialogClickListener(AppBean bean) {
        this.bean = bean;
    }

    public static DialogInterface.OnClickListener create(AppBean bean) {
        return new GameManagerDialogClickListener(bean);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The bean was fixed when this handler was made, so one handler must be created for each
        // dialog shown.
        AppDownloadManager.getInstance().uninstallApp(bean);
    }
}
