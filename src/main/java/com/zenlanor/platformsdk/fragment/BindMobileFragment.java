/*
 * Binds a mobile number in two steps. The verify button checks the number's format and calls
 * PassportSdk.checkUserExists with a BindMobileCallback. The "完成" title button runs submitBind,
 * which sends the number and the typed code to PassportSdk.changePassword. requestMobileCheck
 * sends the stored number to PassportSdk.fetchUserDetail. The mobile field is the state these
 * steps share.
 */
package com.zenlanor.platformsdk.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.R;
import com.zenlanor.platformsdk.model.UserProfile;
import com.zenlanor.platformsdk.util.StringUtils;

public class BindMobileFragment extends BaseFragment implements View.OnClickListener {
    VerifyCountdownTimer countdown;
    private TextView verifyButton;
    UserProfile user;
    EditText mobileField, verifyField;
    /**
     * Written by both onClick and submitBind and read by requestMobileCheck, so it holds the last
     * trimmed number taken from the field.
     */
    String mobile;

    // Validates mobile number and verify code, then binds the mobile to the user.
    static void submitBind(BindMobileFragment fragment) {
        // Unlike onClick, this only checks for emptiness; it does not run StringUtils.isMobile.
        String code = fragment.verifyField.getText().toString().trim();
        fragment.mobile = fragment.mobileField.getText().toString().trim();
        if (TextUtils.isEmpty(fragment.mobile)) {
            fragment.showErrorTip("手机号不能为空");
        } else if (TextUtils.isEmpty(code)) {
            fragment.showErrorTip("验证码不能为空");
        } else {
            fragment.showLoading();
            PassportSdk.changePassword(fragment.user.getUid(), fragment.user.getDomain(),
                    fragment.mobile, code, new BindMobileSuccessCallback(fragment));
        }
    }

    /**
     * Uses the stored number, not the field's current text, so it sends whatever onClick or
     * submitBind last saved.
     */
    static void requestMobileCheck(BindMobileFragment fragment) {
        PassportSdk.fetchUserDetail(fragment.mobile, new BindMobileVerifyCallback(fragment));
    }

    @Override
    protected void initViews() {
        addLayout(R.layout.passport_fragment_bind_mobile);
        verifyButton = (TextView) contentLayout
                .findViewById(R.id.sms_verify_btn);
        this.mobileField = (EditText) contentLayout
                .findViewById(R.id.bind_mobile);
        this.verifyField = (EditText) contentLayout
                .findViewById(R.id.bind_mobile_verify);
    }

    @Override
    protected void initData() {
        // Built in initData because it needs getActivity(); the timer is given the fragment, the
        // verify button and the activity.
        countdown = new VerifyCountdownTimer(this, verifyButton,
                getActivity());
        user = (UserProfile) getArguments().getSerializable("user");
        verifyButton.setOnClickListener(this);
    }

    @Override
    protected void initTitleBar() {
        titleCenterView.setText("绑定手机");
        titleRightView.setText("完成");
        titleRightView.setOnClickListener(new BindMobileFragmentClickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sms_verify_btn) {
            hideKeyboard(mobileField);
            mobile = mobileField.getText().toString().trim();
            // An empty number gives one error and a badly formatted one another; only a valid
            // number opens the loading dialog and makes the request.
            if (TextUtils.isEmpty(mobile)) {
                showErrorTip("手机号不能为空");
            } else if (!StringUtils.isMobile(mobile)) {
                showErrorTip("手机号格式不正确");
            } else {
                showLoading();
                PassportSdk.checkUserExists(mobile, new BindMobileCallback(this));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Null when initData never ran; otherwise the timer is cancelled before the fragment goes.
        if (countdown != null) {
            countdown.cancel();
        }
        super.onDestroy();
    }
}
