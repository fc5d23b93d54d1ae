/*
 * Dialog click listener that starts downloading the captured AppBean through AppDownloadManager,
 * whatever button index it receives.
 */
package com.telnovel.game.util;

import android.content.DialogInterface;

import com.telnovel.game.bean.AppBean;
import com.telnovel.game.download.AppDownloadManager;

final class InstallClickListener implements DialogInterface.OnClickListener
{
    private final AppBean bean;
    
    private InstallClickListener(AppBean bean)
    {
        this.bean = bean;
    }
    
    /**
     * StrategyIntents passes this as the confirm action of its download dialog.
     */
    public static DialogInterface.OnClickListener create(AppBean bean)
    {
        return new InstallClickListener(bean);
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        AppDownloadManager.getInstance().startDownload(bean);
    }
}
