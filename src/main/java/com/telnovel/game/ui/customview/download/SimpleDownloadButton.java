/*
 * General download button that adds coloured bordered backgrounds and a package-name check to
 * BaseDownloadButton. A click on a bean without a package name only shows a toast. Otherwise
 * states 4, 2, 64 and 128 are handled here and every other state goes to the base action. Labels
 * for states 4, 64 and 128 differ from the base only while showProgress is on.
 */
package com.telnovel.game.ui.customview.download;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.telnovel.game.R;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.util.ToastUtils;

/**
 * 简单的下载按钮
 */
public class SimpleDownloadButton extends BaseDownloadButton {

    public SimpleDownloadButton(Context context) {
        super(context);
    }

    public SimpleDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDownloadButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDownloadAction() {
        // A missing bean or an empty package name stops here, so no manager call is made.
        if (getDownloadModel() == null || TextUtils.isEmpty(getDownloadModel().getPackageName())) {
          // 如果包名为空,则直接提示无此游戏
          ToastUtils.showToast(getContext().getString(R.string.game_not_exist));
        } else {
          switch (getDownloadModel().getDownloadState()) {
              case 4:
                  startDownload(getDownloadModel());
                  break;
              case 2:
              case 64:
              case 128:
                  // With progress hidden, the running task is not paused; the user only gets a
                  // toast saying the download is under way.
                  if (isShowProgress()) {
                      downloadManager.pauseDownload(getDownloadModel());
                  } else {
                      ToastUtils.showToast(getContext().getString(R.string.download_task_doing));
                  }
                  refreshState();
                  break;
              default:
                  // States not listed here, such as 0, 8, 16 and 32, fall through to the base
                  // switch.
                  super.onDownloadAction();
                  break;
          }
        }

    }

    @Override
    protected String getButtonText(AppBean appBean) {
        if (appBean == null) {
            return null;
        }

        // Without progress, every label comes from the base, so states 4, 64 and 128 show the
        // default label.
        if (!isShowProgress()) {
            return super.getButtonText(appBean);
        }
        String buttonText = null;

        switch (appBean.getDownloadState()) {
            case 4:
                buttonText = "继续";
                break;
            case 64:
            case 128:
                buttonText = "等待";
                break;
            default:
                buttonText = super.getButtonText(appBean);
        }

        return buttonText;
    }

    @Override
    protected int getButtonTextColor(AppBean appBean) {
        if (appBean == null) {
            return 0;
        }
        int textColor = 0;
        switch (appBean.getDownloadState()) {
            case 1:
            case 2:
                textColor = getResources().getColor(R.color.white);
                break;

            case 32:
                textColor = getResources().getColor(R.color.border_button_blue);
                break;
            default:
                // Every state other than 1, 2 and 32 gets green text, including unknown states.
                textColor = getResources().getColor(R.color.border_button_green);

        }

        return textColor;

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
                drawable = getResources().getDrawable(R.drawable.layer_download_progress);
                break;

            case 32:
                drawable = getResources().getDrawable(R.drawable.selector_border_button_blue);
                break;

            default:
                drawable = getResources().getDrawable(R.drawable.selector_border_button_green);

        }

        return drawable;
    }


}
