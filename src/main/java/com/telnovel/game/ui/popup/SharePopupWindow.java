/*
 * Shows a popup that fills the screen width with a row of share-target buttons and a close button.
 * The constructor inflates the layout and registers this object as the click listener of all six
 * image views. It then makes the window focusable with a fully transparent background. One onClick
 * switch on the view id handles every button. Close dismisses the window, and each share target
 * prints its own name.
 */
package com.telnovel.game.ui.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.telnovel.game.R;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * The inflated layout that holds the six buttons; it becomes the window's content.
     */
    private View contentView;

    /**
     * Package-visible fields, each bound in the constructor and routed to this object's onClick.
     */
    ImageView closeButton;
    ImageView weiboButton;
    ImageView wechatButton;
    ImageView momentButton;
    ImageView qqButton;
    ImageView qzoneButton;

    public SharePopupWindow(Activity context) {
        // The PopupWindow is built from the activity, which also supplies the inflater.
        super(context);

        LayoutInflater inflater = (LayoutInflater) context .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater
                .inflate(R.layout.pop_share, null);


        closeButton = (ImageView) contentView.findViewById(R.id.share_pop_close);
        closeButton.setOnClickListener(this);
        weiboButton = (ImageView) contentView.findViewById(R.id.share_weibo);
        weiboButton.setOnClickListener(this);
        wechatButton = (ImageView) contentView.findViewById(R.id.share_wechat);
        wechatButton.setOnClickListener(this);
        momentButton = (ImageView) contentView.findViewById(R.id.share_moment);
        momentButton.setOnClickListener(this);
        qqButton = (ImageView) contentView.findViewById(R.id.share_QQ);
        qqButton.setOnClickListener(this);
        qzoneButton = (ImageView) contentView.findViewById(R.id.share_QZone);
        qzoneButton.setOnClickListener(this);


        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Every listener is this object, so the view id is the only thing that tells the buttons
        // apart; unknown ids fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.share_wechat:
                System.out.println("share_wechat");
                break;
            case R.id.share_moment:
                System.out.println("share_moment");
                break;
            case R.id.share_weibo:
                System.out.println("share_weibo");
                break;
            case R.id.share_QQ:
                System.out.println("share_QQ");
                break;
            case R.id.share_QZone:
                System.out.println("share_QZone");
                break;
            case R.id.share_pop_close:
                // Only the close button changes the window's state.
                dismiss();
                break;
            default:
                break;
        }

    }


}
