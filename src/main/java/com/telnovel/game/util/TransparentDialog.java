/*
 * A Dialog whose window background is the transparent color resource; DialogUtils uses it as a
 * loading spinner.
 */
package com.telnovel.game.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.telnovel.game.R;

/**
 * 透明Dialog
 */
class TransparentDialog extends Dialog {

    private Context context;

    public TransparentDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is configured in onCreate, which runs when the dialog is first shown. The
        // dialog is then made cancelable by back press.
        setupWindow();
        setCancelable(true);
    }

    /**
     * 配置Window
     */
    private void setupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
        // This repeats the transparent background that createLoadingDialog already sets, so the
        // dialog stays transparent even when built elsewhere.
        getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
    }
}
