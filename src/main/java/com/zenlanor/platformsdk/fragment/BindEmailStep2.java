/*
 * Shows the address from the "email" argument. Its resend link repeats, for the profile in "user",
 * the same PassportSdk.checkPhone call that BindEmailStep1 makes, this time with a
 * BindEmailStep2Callback.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.View;
import android.widget.TextView;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.R;
import com.zenlanor.platformsdk.model.UserProfile;

public class BindEmailStep2 extends BaseFragment implements View.OnClickListener {
    private TextView emailView, resendView;
    private UserProfile user;
    private String email;
    @Override
    protected void initViews() {
        addLayout(R.layout.passport_fragment_bind_email_step2);
        emailView = (TextView) contentLayout
                .findViewById(R.id.email_address);
        resendView = (TextView) contentLayout
                .findViewById(R.id.resend_email);
    }

    @Override
    protected void initData() {
        // Both arguments are read in initData, so onClick relies on initData having run.
        user = (UserProfile) getArguments().getSerializable("user");
        email = getArguments().getString("email");
        emailView.setText(email);
        resendView.setOnClickListener(this);
    }

    @Override
    protected void initTitleBar() {
        titleCenterView.setText("绑定邮箱");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.resend_email) {
            // The loading dialog opens first; BindEmailStep2Callback gets this fragment to handle
            // the result.
            showLoading();
            PassportSdk.checkPhone(user.getUid(), user
                    .getDomain(), email, new BindEmailStep2Callback(this));
        }
    }
}
