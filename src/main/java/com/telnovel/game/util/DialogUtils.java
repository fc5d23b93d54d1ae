/*
 * Builds and shows the app's custom dialogs: a confirm dialog with optional buttons, an update
 * dialog, and a loading spinner. Button clicks go through PositiveClickListener and
 * NegativeClickListener, or through UpdateClickListener and CancelUpdateClickListener. Each
 * wrapper dismisses the dialog before calling the caller's listener. Confirm and update dialogs
 * are shown and then resized to 277dp wide with wrapped height. The loading dialog is returned
 * unshown.
 */
package com.telnovel.game.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnovel.game.R;

public class DialogUtils {

    /**
     * 弹出Confirm Dialog
     *
     * @param positive         确认按钮文字
     * @param negative         取消按钮文字
     */
    public static void showConfirmDialog(Context context, String title, String message, String positive,
                                         DialogInterface.OnClickListener positiveListener, String negative, DialogInterface.OnClickListener negativeListener) {
        // This shortcut always makes the dialog cancelable and discards the returned Dialog.
        createConfirmDialog(context, title, message, positive, positiveListener, negative, negativeListener, true);
    }

    /**
     * 创建一般性的ConfirmDialog
     *
     * @param title            标题
     * @param message          内容
     * @param positive         确认按钮文字，传空就不显示这个按钮
     * @param positiveListener 确认点击事件
     * @param negative         取消按钮文字，传空就不显示这个按钮
     * @param negativeListener 取消点击事件
     * @param cancelable       对话框是否可取消
     */
    public static Dialog createConfirmDialog(Context context, String title, String message, String positive,
                                             DialogInterface.OnClickListener positiveListener, String negative, DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);
        final AlertDialog dialog = builder.create();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tvMsg = (TextView) contentView.findViewById(R.id.tv_msg);
        TextView btnConfirm = (TextView) contentView.findViewById(R.id.btn_confirm);
        TextView btnCancel = (TextView) contentView.findViewById(R.id.btn_cancel);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        else {
            // INVISIBLE hides the title but keeps its space in the layout.
            tvTitle.setVisibility(View.INVISIBLE);
        }
        tvMsg.setText(message);
        if (!TextUtils.isEmpty(positive)) {
            btnConfirm.setText(positive);
        }
        else {
            // With no positive text, the cancel button is stretched to fill the row. If both texts
            // are empty, both buttons are gone.
            btnCancel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            btnConfirm.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(negative)) {
            btnCancel.setText(negative);
        }
        else {
            btnConfirm.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            btnCancel.setVisibility(View.GONE);
        }
        // The wrappers dismiss first and then call the listener with BUTTON_POSITIVE or
        // BUTTON_NEGATIVE. Null listeners are allowed and only dismiss.
        btnConfirm.setOnClickListener(PositiveClickListener.create(dialog, positiveListener));
        btnCancel.setOnClickListener(NegativeClickListener.create(dialog, negativeListener));
        dialog.setCancelable(cancelable);
        dialog.setView(contentView);
        dialog.show();
        // The window attributes are changed only after show().
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = DimenUtils.dpToPx(277);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * 创建一个透明的Loading Dialog
     */
    public static Dialog createLoadingDialog(Context context) {
        // The dialog is not shown here; callers call show() on the result.
        Dialog dialog = new TransparentDialog(context);
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests once content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        return dialog;
    }

    /**
     * 自定义弹出更新对话框
     */
    public static Dialog showUpdateDialog(Context context, String title, String content, String version, String update, View.OnClickListener listener, String cancel, View.OnClickListener listener2, boolean cancleable) {
        // Only the builder receives cancleable here; the dialog itself is not set again.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancleable);
        final AlertDialog dialog = builder.create();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);

        ((TextView) contentView.findViewById(R.id.tv_title)).setText(title);
        ((TextView) contentView.findViewById(R.id.tv_version)).setText("V" + version);
        ((TextView) contentView.findViewById(R.id.tv_msg)).setText(content);
        ((TextView) contentView.findViewById(R.id.btn_update)).setText(update);
        ((TextView) contentView.findViewById(R.id.btn_cancel)).setText(cancel);
        // Both listeners are invoked without a null check, so both must be non-null.
        contentView.findViewById(R.id.btn_update).setOnClickListener(UpdateClickListener.create(dialog, listener));
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(CancelUpdateClickListener.create(dialog, listener2));

        dialog.setView(contentView);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = DimenUtils.dpToPx(277);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }
}
