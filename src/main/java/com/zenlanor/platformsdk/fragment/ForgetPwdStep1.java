/*
 * Reads an account for password recovery. The title bar's next button and the keyboard's editor
 * action both reach submitAccount, which checks the input and hands it to PassportSdk.
 */
package com.zenlanor.platformsdk.fragment;

import android.text.TextUtils;
import android.widget.EditText;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.R;

public class ForgetPwdStep1 extends BaseFragment {
    EditText accountField;

    // Validates the entered account and sends the request for the next step.
    static void submitAccount(ForgetPwdStep1 step) {
        // The keyboard is hidden before validation, so it closes even when the error tip appears.
        String account = step.accountField.getText().toString().trim();
        step.hideKeyboard(step.accountField);
        if (TextUtils.isEmpty(account)) {
            step.showErrorTip("账户不能为空");
        } else {
            // The loading dialog opens first; ForgetPwdStep1MobileCallback receives this fragment
            // to handle the sendSms result.
            step.showLoading();
            PassportSdk.sendSms(account, new ForgetPwdStep1MobileCallback(step));
        }
    }

    @Override
    protected void initViews() {
        addLayout(R.layout.passport_fragment_forget_pwd_step1);
        accountField = (EditText) contentLayout
                .findViewById(R.id.forget_pwd_account);
        this.accountField
                .setOnEditorActionListener(new ForgetPwdStep1EditorActionListener(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleBar() {
        titleCenterView.setText("找回密码");
        titleRightView.setText("下一步");
        titleRightView.setOnClickListener(new ForgetPwdStep1ClickListener(this));
    }
}
