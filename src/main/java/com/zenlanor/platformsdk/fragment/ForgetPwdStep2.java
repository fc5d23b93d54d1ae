/*
 * Verification-code step of password recovery. The verify button requests a code by one of two
 * routes, chosen by whether a profile was passed in. submitVerifyCode compares the typed code with
 * expectedCode and, on a match, opens ModifyPwdFragment with the title, the mobile number, the
 * code and the profile. The countdown timer is built in initData and cancelled in onDestroy.
 */
package com.zenlanor.platformsdk.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.R;
import com.zenlanor.platformsdk.model.UserProfile;
import com.zenlanor.platformsdk.util.StringUtils;

public class ForgetPwdStep2 extends BaseFragment implements View.OnClickListener {
    VerifyCountdownTimer countdown;
    private TextView verifyButton;
    UserProfile user;
    String mobile;
    EditText verifyField;
    String title;
    /**
     * Compared with StringUtils.hash of the typed code, so it must hold a hashed value, never the
     * plain code.
     */
    String expectedCode = "";

    // Compares the hashed input with the expected code and opens the modify password page.
    static void submitVerifyCode(ForgetPwdStep2 step) {
        String code = step.verifyField.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            step.showErrorTip("验证码不能为空");
        } else if (!step.expectedCode.equals(StringUtils.hash(code))) {
            step.showErrorTip("验证码错误");
        } else {
            // ModifyPwdFragment reads these keys: "title", "mobile", "verify" and "user", where
            // "user" may be null.
            Bundle bundle = new Bundle();
            bundle.putString("title", step.title);
            bundle.putString("mobile", step.mobile);
            bundle.putString("verify", code);
            bundle.putSerializable("user", step.user);
            step.hideKeyboard(step.verifyField);
            // Navigates with tag "modifypwd" and the same true flag as the other navigateTo calls
            // in these screens.
            step.listener.navigateTo(ModifyPwdFragment.class, "modifypwd", true, bundle);
        }
    }

    @Override
    protected void initViews() {
        addLayout(R.layout.passport_fragment_forget_pwd_step2);
        verifyButton = (TextView) contentLayout
                .findViewById(R.id.sms_verify_btn);
        this.verifyField = (EditText) contentLayout
                .findViewById(R.id.verify_code);
        this.verifyField
                .setOnEditorActionListener(new ForgetPwdStep2EditorActionListener(this));
    }

    @Override
    protected void initData() {
        verifyButton.setOnClickListener(this);
        user = (UserProfile) getArguments().getSerializable("user");
        mobile = getArguments().getString("mobile");
        countdown = new VerifyCountdownTimer(this, verifyButton,
                getActivity());
    }

    @Override
    protected void initTitleBar() {
        // Read here because initTitleBar runs before initData; the same value is later put into
        // the bundle for the next screen.
        title = getArguments().getString("title");
        titleCenterView.setText(title);
        this.titleRightView.setText("下一步");
        titleRightView.setOnClickListener(new ForgetPwdStep2ClickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sms_verify_btn) {
            // With a profile, its stored mobile goes to fetchBindList with a
            // ForgetPwdStep2CodeCallback; without one, the "mobile" argument goes to unbindAccount
            // with a ForgetPwdStep2VerifyCallback.
            if (user != null) {
                showLoading();
                PassportSdk.fetchBindList(user.getMobile(),
                        new ForgetPwdStep2CodeCallback(this));
            } else {
                showLoading();
                PassportSdk.unbindAccount(mobile,
                        new ForgetPwdStep2VerifyCallback(this));
            }
        }
    }

    @Override
    public void onDestroy() {
        if (countdown != null) {
            countdown.cancel();
        }
        super.onDestroy();
    }
}
