/*
 * Collects an e-mail address. Both the title bar's next button and the keyboard's editor action
 * lead to submitEmail, which validates the address and sends it together with the profile that
 * initData read from the "user" argument.
 */
package com.zenlanor.platformsdk.fragment;

import android.text.TextUtils;
import android.widget.EditText;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.R;
import com.zenlanor.platformsdk.model.UserProfile;

public class BindEmailStep1 extends BaseFragment {
    EditText emailField;
    UserProfile user;

    // Validates the entered e-mail address and sends the binding request.
    static void submitEmail(BindEmailStep1 step) {
        String email = step.emailField.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            step.showErrorTip("邮箱不能为空");
        } else {
            step.showLoading();
            PassportSdk.checkPhone(step.user.getUid(), step.user
                    .getDomain(), email, new BindEmailStep1Callback(step, email));
        }
    }

    @Override
    protected void initViews() {
        addLayout(R.layout.passport_fragment_bind_email_step1);
        emailField = (EditText) contentLayout
                .findViewById(R.id.email_address);
        emailField
                .setOnEditorActionListener(new BindEmailStep1EditorActionListener(this));
    }

    @Override
    protected void initData() {
        user = (UserProfile) getArguments().getSerializable("user");
    }

    @Override
    protected void initTitleBar() {
        titleCenterView.setText("绑定邮箱");
        titleRightView.setText("下一步");
        titleRightView.setOnClickListener(new BindEmailStep1ClickListener(this));
    }
}
