/*
 * Detail-page variant of SimpleDownloadButton with white text, longer game labels for install,
 * launch and update, and its own progress drawable for states 1 and 2. Besides refreshing on each
 * bus event, it reports the bean to an optional DetailDownloadListener so the page can react to
 * the change.
 */
package com.telnovel.game.ui.customview.download;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.telnovel.game.R;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.manager.EventListener;
import com.telnovel.game.mvp.model.Event;

/**
 * 详情页下载按钮
 */
public class DetailDownloadButton extends SimpleDownloadButton implements EventListener {

    public DetailDownloadButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DetailDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailDownloadButton(Context context) {
        super(context);
    }

    /**
     * Optional; while it is unset, onEvent only refreshes.
     */
    private DetailDownloadListener detailListener;

    public void setDetailDownloadListener (DetailDownloadListener listener) {
        detailListener = listener;
    }

    public interface DetailDownloadListener {
        void onDetailChanged(DetailDownloadButton button, AppBean model);
    }

    @Override
    protected String getButtonText(AppBean appBean) {
        String result = null;
        if (appBean == null) {
            return null;
        }

        // Only states 32 and 8 get their own labels here. Every other state follows
        // SimpleDownloadButton, including its percentage and its continue and wait labels.
        switch (appBean.getDownloadState()) {
            case 32:
                result = appBean.getNeedUpdate() ?  "更新游戏" : "启动游戏";
                break;
            case 8:
                result = "安装游戏";
                break;
            default:
                result = super.getButtonText(appBean);
        }

        return result;
    }

    @Override
    public String getDefaultText () {
        // Requires a model. With an update pending, it returns the longer update label instead of
        // the inherited one.
        return getDownloadModel().getNeedUpdate() ?  "更新游戏" : super.getDefaultText();
    }

    @Override
    protected int getButtonTextColor(AppBean appBean) {
        if (appBean == null) {
            return 0;
        }

        // Every present bean gets white text, whatever its state.
        return getResources().getColor(R.color.white);
    }

    @Override
    protected Drawable getButtonDrawable(AppBean appBean) {
        Drawable drawable = null;
        if (appBean == null) {
            return null;
        }
        switch (appBean.getDownloadState()) {

            case 1:
            case 2:
                // If this resource is a LayerDrawable, updateView sets its progress level when
                // showProgress is on.
                drawable = getResources().getDrawable(R.drawable.layer_download_progress_detail);
                break;

            default:
                drawable = getDefaultDrawable();

        }
        return drawable;
    }

    @Override
    public void onEvent (Event event) {
        super.onEvent(event);

        // Fires after the refresh, so the listener sees the state just copied from the manager.
        if (null != detailListener && null != getDownloadModel()) {
            detailListener.onDetailChanged(this, getDownloadModel());
        }
    }
}
