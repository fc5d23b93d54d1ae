/*
 * A dialog with three visual states: loading, with the progress bar and the loading image; an
 * action state, whose button calls an OperateListener; and a result state with two lines of text
 * and a close button. dismiss() and onDismiss both reset the views, so every later show starts in
 * the loading state. showLoading toggles the progress bar and whether the user can cancel the
 * dialog.
 */
package com.telnovel.game.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnovel.game.R;

public class GiftLoadingDialog extends Dialog implements DialogInterface.OnDismissListener, android.view.View.OnClickListener {

    LinearLayout rightLayout;
    ImageView loadingImage;
    TextView loadingText;
    TextView loadingText2;
    TextView loadingTopText;
    ProgressBar progressBar;
    LinearLayout beginTaoLayout;
    Button beginTaoButton;

    private GiftDialog.OperateListener listener;
    /**
     * The button label from the layout, captured at construction so showWithAction can restore it
     * after showResult has replaced it with the close label.
     */
    private CharSequence beginTaoText;

    public GiftLoadingDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_gift_loading);

        rightLayout = (LinearLayout) findViewById(R.id.linearGiftRight);
        loadingImage = (ImageView) findViewById(R.id.ivGiftLoadingImg);
        loadingText = (TextView) findViewById(R.id.tv_gift_loading);
        loadingText2 = (TextView) findViewById(R.id.tv_gift_loading2);
        loadingTopText = (TextView) findViewById(R.id.tv_gift_loadingTop);

        progressBar = (ProgressBar) findViewById(R.id.pb_gift_loading);

        beginTaoLayout = (LinearLayout) findViewById(R.id.linearGiftBeginTao);
        beginTaoButton = (Button) findViewById(R.id.btnBeginTao);
        beginTaoText = beginTaoButton.getText();
        beginTaoButton.setOnClickListener(this);
        // The dialog registers itself as its own dismiss listener, so onDismiss runs after every
        // dismissal.
        setOnDismissListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Switches to the action state: the right panel and the button row appear, the original button
     * label returns, and a click on the button calls the given listener before closing.
     */
    public void showWithAction(GiftDialog.OperateListener listener, String text) {
        this.listener = listener;
        // 改变页面状态，使为可操作状态
        rightLayout.setVisibility(View.VISIBLE);
        loadingImage.setBackgroundResource(R.mipmap.gift_loading_end);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(text);
        loadingText2.setVisibility(View.GONE);
        beginTaoLayout.setVisibility(View.VISIBLE);
        beginTaoButton.setText(beginTaoText);
    }

    /**
     * Clears the listener that showWithAction set, so this state's button only closes the dialog.
     */
    public void showResult(String text, String text2) {
        this.listener = null;
        // 改变页面状态，使为不可操作状态
        rightLayout.setVisibility(View.GONE);
        loadingImage.setBackgroundResource(R.mipmap.gift_loading_end);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(text);
        loadingText2.setVisibility(View.VISIBLE);
        loadingText2.setText(text2);
        beginTaoLayout.setVisibility(View.VISIBLE);
        beginTaoButton.setText("关闭");
    }

    /**
     * Both branches hide the two text lines, so call showWithAction or showResult afterwards to
     * show text again. While loading, back presses and outside touches cannot cancel the dialog,
     * so only code closes it. Both are turned back on when loading ends.
     */
    public void showLoading(boolean shouldShow) {
        if (shouldShow) {
            loadingText.setVisibility(View.GONE);
            loadingText2.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            this.setCanceledOnTouchOutside(false);
            this.setCancelable(false);
        } else {
            loadingText.setVisibility(View.GONE);
            loadingText2.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
        }
    }


    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs after dismiss(): it clears the first line's text and shows the progress bar again.
        progressBar.setVisibility(View.VISIBLE);
        loadingText.setText("");
        loadingText.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBeginTao:
                // In the result state the listener is null, so the button only closes the dialog.
                if (listener != null)
                    listener.onOperate();
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 当对话框关闭的时候，重置对话框
     */
    @Override
    public void dismiss() {
        // Returns the views to the initial loading look before the window goes away: the progress
        // bar is visible, the texts, right panel and button row are hidden, and the loading image
        // is back.
        rightLayout.setVisibility(View.GONE);
        loadingImage.setBackgroundResource(R.mipmap.gift_loading);
        loadingText.setVisibility(View.GONE);
        loadingText2.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        beginTaoLayout.setVisibility(View.GONE);
        super.dismiss();
    }

    /**
     * Sets the top caption. It is not touched by any state change or reset, so it keeps its text
     * across shows.
     */
    public void setTopText(String text) {
        loadingTopText.setText(text);
    }
}
