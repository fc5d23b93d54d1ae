/*
 * Registers a new account with a phone number, SMS code and password. The SMS button checks that
 * the phone is non-empty and passes StringUtils.isMobile, then calls PassportSdk.checkUserExists
 * with a RegisterCallback. The submit button reads the fields again, validates them in order and
 * calls PassportSdk.verifySign with a RegisterSubmitCallback that also receives the phone and
 * password. The protocol link opens ProtocolFragment, and the countdown timer is cancelled in
 * onDestroy.
 */
package com.zenlanor.platformsdk.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.R;
import com.zenlanor.platformsdk.util.StringUtils;

/**
 * @Description 注册页面
 */
public class RegisterFragment extends BaseFragment implements View.OnClickListener {
	private TextView smsButton;
	VerifyCountdownTimer smsTimer;
	private TextView protocolLink;
	private EditText phoneInput;
	private EditText passwordInput;
	private EditText verifyInput;
	private Button submitButton;

	String phone;

	/**
	 * Sends the phone value stored at the last SMS-button tap, which can differ from what the
	 * field shows now.
	 */
	static void resendSms(RegisterFragment fragment) {
		PassportSdk.checkAccount(fragment.phone, new RegisterVerifyCallback(fragment));
	}

	@Override
	protected void initViews() {
		addLayout(R.layout.passport_fragment_register);
		smsButton = (TextView) contentLayout.findViewById(R.id.sms_verify_btn);
		protocolLink = (TextView) contentLayout.findViewById(R.id.register_protocol);
		phoneInput = (EditText) contentLayout.findViewById(R.id.register_account);
		passwordInput = (EditText) contentLayout.findViewById(R.id.register_password);
		submitButton = (Button) contentLayout.findViewById(R.id.register_submit);
		verifyInput = (EditText) contentLayout.findViewById(R.id.verify_code);
	}

	@Override
	protected void initData() {
		smsTimer = new VerifyCountdownTimer(this, smsButton, getActivity());
		smsButton.setOnClickListener(this);
		protocolLink.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initTitleBar() {
		titleCenterView.setText("注册Nova通行证");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.sms_verify_btn) {
			hideKeyboard(phoneInput);
			// phone is stored before validation, so it keeps the last tapped value even when that
			// value is rejected.
			phone = phoneInput.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				showErrorTip("手机号不能为空");
			} else if (!StringUtils.isMobile(phone)) {
				showErrorTip("手机号格式不正确");
			} else {
				showLoading();
				PassportSdk.checkUserExists(phone, new RegisterCallback(this));
			}
		} else if (id == R.id.register_protocol) {
			hideKeyboard(phoneInput);
			listener.navigateTo(ProtocolFragment.class, "protocol", true);
		} else if (id == R.id.register_submit) {
			hideKeyboard(phoneInput);
			// Submit reads the phone field again instead of using phone, and it does not run
			// isMobile, only an emptiness check.
			String phoneStr = phoneInput.getText().toString().trim();
			String pwdStr = passwordInput.getText().toString().trim();
			String verifyStr = verifyInput.getText().toString().trim();

			if (TextUtils.isEmpty(phoneStr)) {
				showErrorTip("手机号不能为空");
			} else if (TextUtils.isEmpty(pwdStr)) {
				showErrorTip("密码不能为空");
			} else if (!(pwdStr.length() >= 6 && pwdStr.length() <= 20)) {
				showErrorTip("密码格式不正确，6-20位");
			} else if (TextUtils.isEmpty(verifyStr)) {
				showErrorTip("验证码不能为空");
			} else {
				showLoading();
				PassportSdk.verifySign(phoneStr, pwdStr, verifyStr, new RegisterSubmitCallback(this, phoneStr, pwdStr));
			}
		}
	}

	@Override
	public void onDestroy() {
		// Cancels the countdown so it stops updating the SMS button after the fragment is
		// destroyed.
		if (smsTimer != null) {
			smsTimer.cancel();
		}
		super.onDestroy();
	}
}
