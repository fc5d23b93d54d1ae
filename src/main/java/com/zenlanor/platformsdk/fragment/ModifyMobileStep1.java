/*
 * First step of changing the bound mobile. It shows the current number from the "user" argument,
 * and the SMS button requests a code through PassportSdk.bindAccount with a
 * MobileSendCodeCallback. The next button and the editor action both run goNextStep, which hashes
 * the typed code with StringUtils.hash and compares it with expectedCode. On a match it opens
 * ModifyMobileStep2, passing the profile and the plain code under "user" and "verify".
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

/** 修改绑定手机第一步：验证当前绑定的手机 */

public class ModifyMobileStep1 extends BaseFragment implements View.OnClickListener {
	private TextView smsButton;
	private TextView mobileText;
	EditText verifyInput;
	/**
	 * Holds the digest that a typed code is compared against; it starts as an empty string.
	 */
	String expectedCode = "";
	VerifyCountdownTimer smsTimer;
	UserProfile user;

	/** 校验验证码，通过后进入第二步 */
	static void goNextStep(ModifyMobileStep1 step) {
		String code = step.verifyInput.getText().toString();
		if (TextUtils.isEmpty(code)) {
			step.showErrorTip("验证码不能为空");
		} else if (!step.expectedCode.equals(StringUtils.hash(code))) {
			// 比对输入验证码的摘要
			step.showErrorTip("验证码不正确");
		} else {
			Bundle bundle = new Bundle();
			bundle.putSerializable("user", step.user);
			// The plain code is passed on, not its hash; step 2 reads it back as "verify" and
			// sends it with its own requests.
			bundle.putString("verify", code);
			step.hideKeyboard(step.verifyInput);
			step.listener.navigateTo(ModifyMobileStep2.class, "modifymobile2", true, bundle);
		}
	}

	@Override
	protected void initViews() {
		addLayout(R.layout.passport_fragment_modify_mobile_step1);
		mobileText = (TextView) contentLayout.findViewById(R.id.modify_mobile);
		smsButton = (TextView) contentLayout.findViewById(R.id.sms_verify_btn);
		verifyInput = (EditText) contentLayout.findViewById(R.id.modify_mobile_verify);

		verifyInput.setOnEditorActionListener(new MobileVerifyEditorActionListener(this));
	}

	@Override
	protected void initData() {
		user = (UserProfile) (getArguments() == null ? "" : getArguments()
				.getSerializable("user"));
		mobileText.setText("当前绑定的手机：" + user.getMobile());
		// The countdown drives the SMS button and is held in a field so onDestroy can cancel it.
		smsTimer = new VerifyCountdownTimer(this, smsButton, getActivity());
		smsButton.setOnClickListener(this);
	}

	@Override
	protected void initTitleBar() {
		titleCenterView.setText("修改绑定手机");
		titleRightView.setText("下一步");
		titleRightView.setOnClickListener(new MobileNextClickListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.sms_verify_btn) {
			showLoading();
			PassportSdk.bindAccount(user.getUid(), user.getDomain(), new MobileSendCodeCallback(this));
		}
	}

	@Override
	public void onDestroy() {
		// Stops the countdown so it no longer updates the button after the fragment is destroyed.
		if (smsTimer != null) {
			smsTimer.cancel();
		}
		super.onDestroy();
	}
}
