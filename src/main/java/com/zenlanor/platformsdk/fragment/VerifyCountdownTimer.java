/*
 * Locks a verification-code button for two minutes after a code is sent. CountDownTimer calls
 * onTick about once a second with the remaining time; each tick greys out the button and shows the
 * seconds left. onFinish restores the original colour, the fixed label and clickability.
 */
package com.zenlanor.platformsdk.fragment;

import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.zenlanor.platformsdk.R;

final class VerifyCountdownTimer extends CountDownTimer {
    final BaseFragment fragment;
    private TextView codeButton;
    private int defaultColor;
    private int disabledColor;

    public VerifyCountdownTimer(BaseFragment fragment, TextView codeButton, FragmentActivity activity) {
        // 120000 ms in total with 1000 ms ticks, so about 120 updates.
        super(120000L, 1000L);
        this.fragment = fragment;
        this.codeButton = codeButton;
        // The colour is captured at construction, so onFinish restores the colour the button had
        // then, not any colour set later.
        this.defaultColor = codeButton.getTextColors().getDefaultColor();
        this.disabledColor = activity.getResources().getColor(R.color.passport_text_color_unable);
    }

    @Override
    public final void onFinish() {
        this.codeButton.setTextColor(this.defaultColor);
        this.codeButton.setText("获取验证码");
        this.codeButton.setClickable(true);
        this.codeButton.setEnabled(true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Both clickable and enabled are cleared on every tick and both are set again only in
        // onFinish.
        this.codeButton.setClickable(false);
        this.codeButton.setEnabled(false);
        // Integer division floors the value: 119500 ms left shows 119, and 999 ms shows 0.
        long seconds = millisUntilFinished / 1000L;
        this.codeButton.setTextColor(this.disabledColor);
        this.codeButton.setText("获取验证码 " + seconds + "秒");
    }
}
