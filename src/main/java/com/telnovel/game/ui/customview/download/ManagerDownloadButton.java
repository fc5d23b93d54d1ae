/*
 * Download-manager list variant of BaseDownloadButton that turns progress on and gives the
 * download states their own labels, text colours and bordered backgrounds. Only the three display
 * hooks are overridden, so clicks still go through the base onDownloadAction. A state outside the
 * listed ones shows an empty label, and because no state drawable or colour is returned, the
 * previous background and colour stay.
 */
package com.telnovel.game.ui.customview.download;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.telnovel.game.R;
import com.telnovel.game.bean.AppBean;

/**
 * 下载管理下载按钮
 */
public class ManagerDownloadButton extends BaseDownloadButton {

    public ManagerDownloadButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // This overrides any show-progress attribute from XML. It runs after the base constructor
        // has already drawn once, which showed nothing because no bean was set yet.
        enableProgress();
    }

    public ManagerDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        enableProgress();
    }

    public ManagerDownloadButton(Context context) {
        super(context);

        enableProgress();
    }

    public void enableProgress () {
        setShowProgress(true);
    }

    @Override
    protected String getButtonText(AppBean appBean) {
        String buttonText = null;
        if (appBean == null) {
            return null;
        }
        switch (appBean.getDownloadState()) {
            //正在下载或等待状态
            case 2:
            case 1:
                // With progress on, 250 of 1000 gives 25%, and a size of 0 shows 0% instead of
                // dividing. With progress off, the label is empty.
                buttonText = isShowProgress() ?
                        (appBean.getSize() == 0) ? "0%" :
                                appBean.getDownloadedSize() * 100 / appBean.getSize() + "%" : "";
                break;

            case 64:
            case 128:
                buttonText = "等待";
                break;

            case 4:
                buttonText = "继续";
                break;
            case 16:
                buttonText = appBean.getNeedUpdate() ? "更新" : "重试";
                break;
            case 8:
                buttonText = "安装";
                break;
            case 32:
                buttonText = appBean.getNeedUpdate() ? "更新" : "启动";
                break;
            case 0:
                // State 0 is blank unless an update is pending.
                buttonText = appBean.getNeedUpdate() ? "更新" : "";
                break;
            default:
                buttonText = "";
        }

        return buttonText;
    }

    @Override
    protected int getButtonTextColor(AppBean appBean) {
        if (appBean == null) {
            return 0;
        }
        switch (appBean.getDownloadState()) {

            // Without a pending update, state 0 falls through to the white colour used for states
            // 1 and 2.
            case 0:
                if (getDownloadModel().getNeedUpdate()) {
                    return getResources().getColor(R.color.border_button_green);
                }
            case 1:
            case 2:
                return getResources().getColor(R.color.white);

            case 4:
                return getResources().getColor(R.color.border_button_orange);

            case 16:
            case 8:
                return getResources().getColor(R.color.border_button_green);

            case 32:
                if (getDownloadModel().getNeedUpdate()) {
                    return getResources().getColor(R.color.border_button_green);
                }
                return getResources().getColor(R.color.border_button_blue);

            case 64:
            case 128:
                return getResources().getColor(R.color.border_button_orange);

            default:
                // Other states return 0, so updateView keeps the current colour.
                return super.getButtonTextColor(appBean);
        }
    }

    @Override
    protected Drawable getButtonDrawable(AppBean appBean) {
        Drawable drawable = null;
        if (appBean != null) {
            switch (appBean.getDownloadState()) {

                case 0:
                    drawable = appBean.getNeedUpdate() ?
                            getResources().getDrawable(R.drawable.selector_border_button_green)
                            : getResources().getDrawable(R.drawable.selector_border_button_green);
                    break;
                case 1:
                case 2:
                    // updateView sets a progress level on this drawable if it is a LayerDrawable.
                    drawable = getResources().getDrawable(R.drawable.layer_download_progress);
                    break;

                case 4:
                    drawable = getResources().getDrawable(R.drawable.selector_border_button_orange);
                    break;

                case 16:
                case 8:
                    drawable = getResources().getDrawable(R.drawable.selector_border_button_green);
                    break;

                case 32:
                    drawable =  appBean.getNeedUpdate() ?
                            getResources().getDrawable(R.drawable.selector_border_button_green)
                            : getResources().getDrawable(R.drawable.selector_border_button_blue);
                    break;

                case 64:
                case 128:
                    drawable = getResources().getDrawable(R.drawable.selector_border_button_orange);
                    break;


            }
        }
        // Null for a missing bean or an unlisted state, which leaves the background unchanged.
        return drawable;
    }
}
