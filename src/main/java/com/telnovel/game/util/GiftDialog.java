/*
 * A dialog that shows an account and an optional password, each with a copy-to-clipboard button,
 * plus one operate button. The operate mode decides whether that button just closes the dialog or
 * first calls an OperateListener. The values set on it are pushed into the views only when the
 * window attaches.
 */
package com.telnovel.game.util;

import android.app.Dialog;
import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telnovel.game.R;

public class GiftDialog extends Dialog implements android.view.View.OnClickListener {

    private String account;
    private String password;
    /**
     * Mode 1 closes the dialog, and mode 2 calls the listener and then closes. Any other value
     * leaves the button text unchanged and makes the button do nothing.
     */
    private int operateMode = 1;
    private OperateListener listener;

    private Button operateButton;

    public GiftDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_gift);
        findViewById(R.id.btn_gift_copy_account).setOnClickListener(this);
        findViewById(R.id.btn_gift_copy_pwd).setOnClickListener(this);
        // Kept as a field because setOperateMode changes its label and can be called both before
        // and after the dialog is shown.
        operateButton = (Button) findViewById(R.id.btn_gift_operate);
        operateButton.setOnClickListener(this);

        getWindow().setWindowAnimations(R.style.gift_dialog_animation);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // With no password, the password row and its copy button become INVISIBLE but keep their
        // space. Nothing in this class makes them visible again.
        if (TextUtils.isEmpty(password)) {
            findViewById(R.id.linear_gift_pwd).setVisibility(View.INVISIBLE);
            findViewById(R.id.btn_gift_copy_pwd).setVisibility(View.INVISIBLE);
        }
        ((EditText) findViewById(R.id.tv_gift_account)).setText(account);
        ((EditText) findViewById(R.id.tv_gift_pwd)).setText(password);
        setOperateMode(operateMode);
    }

    public void setListener(OperateListener listener) {
        this.listener = listener;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOperateMode(int mode) {
        this.operateMode = mode;
        // 根据operateMode变换操作按钮的文字
        switch (operateMode) {
            case 1:
                operateButton.setText("关闭");
                break;
            case 2:
                operateButton.setText("继续淘号");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_gift_copy_account:
                // Empty values are neither copied nor announced with a toast.
                if (!TextUtils.isEmpty(account)) {
                    ToastUtils.showToast("账号已复制到粘贴板");
                    copyToClipboard(account);
                }
                break;
            case R.id.btn_gift_copy_pwd:
                if (!TextUtils.isEmpty(password)) {
                    ToastUtils.showToast("密码已复制到粘贴板");
                    copyToClipboard(password);
                }
                break;
            case R.id.btn_gift_operate:
                switch (operateMode) {
                    case 1:
                        this.dismiss();
                        break;
                    case 2:
                        // The listener is optional. The dialog is dismissed either way, after the
                        // listener has run.
                        if (listener != null) {
                            listener.onOperate();
                        }
                        dismiss();
                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }
    }

    public interface OperateListener {
        void onOperate();
    }

    @SuppressWarnings("deprecation")
    private void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(text.trim());
    }


}
