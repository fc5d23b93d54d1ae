/*
 * Second step of changing the bound mobile: the user either binds a new number or unbinds the
 * current one. The SMS button checks the new number with StringUtils.isMobile and calls
 * PassportSdk.checkUserExists with a MobileSendBindCodeCallback. The done button runs submitBind,
 * which calls PassportSdk.resetPassword with the current profile and the step-1 code, and gives
 * MobileBindCallback the newly typed code. The unbind button opens a confirmation dialog built in
 * initViews. Once markSubmitting sets the submitting flag, submitBind ignores later taps; nothing
 * here clears the flag.
 */
package com.zenlanor.platformsdk.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.R;
import com.zenlanor.platformsdk.model.UserProfile;
import com.zenlanor.platformsdk.util.StringUtils;

/** 修改绑定手机第二步：绑定新手机或解除绑定 */

public class ModifyMobileStep2 extends BaseFragment implements View.OnClickListener {
	private TextView smsButton;
	private EditText mobileInput;
	EditText verifyInput;
	String newMobile;
	/**
	 * Set by markSubmitting; while true, submitBind neither shows loading nor sends a request.
	 */
	boolean submitting = false;
	String verifyCode;
	VerifyCountdownTimer smsTimer;
	UserProfile user;
	Dialog unbindDialog;
	private TextView unbindButton;

	/** 校验新手机的验证码并提交绑定 */
	static void submitBind(ModifyMobileStep2 step) {
		String code = step.verifyInput.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			step.showErrorTip("验证码不能为空");
		} else if (!step.submitting) {
			step.showLoading();
			PassportSdk.resetPassword(step.user.getUid(), step.user.getDomain(), step.user.getMobile(),
					step.verifyCode, new MobileBindCallback(step, code));
		}
	}

	/**
	 * Sends newMobile as it was read on the last SMS-button tap, not the current contents of the
	 * field.
	 */
	static void checkNewMobile(ModifyMobileStep2 step) {
		step.showLoading();
		PassportSdk.fetchUserDetail(step.newMobile, new MobileUnbindCallback2(step));
	}

	static void unbindMobile(ModifyMobileStep2 step) {
		step.showLoading();
		// Unbinding makes the same resetPassword call as submitBind, with the current mobile and
		// the step-1 code; only the callback differs.
		PassportSdk.resetPassword(step.user.getUid(), step.user.getDomain(), step.user.getMobile(),
				step.verifyCode, new MobileUnbindCallback(step));
	}

	static void markSubmitting(ModifyMobileStep2 step) {
		step.submitting = true;
	}

	@Override
	protected void initViews() {
		addLayout(R.layout.passport_fragment_modify_mobile_step2);
		mobileInput = (EditText) contentLayout.findViewById(R.id.bind_mobile);
		verifyInput = (EditText) contentLayout.findViewById(R.id.bind_mobile_verify);
		smsButton = (TextView) contentLayout.findViewById(R.id.sms_verify_btn);
		unbindButton = (TextView) contentLayout.findViewById(R.id.unbind_mobile);

		// The arguments are read here, not in initData, because the dialog below needs user to
		// choose its message.
		verifyCode = getArguments().getString("verify");
		user = (UserProfile) getArguments().getSerializable("user");

		// The dialog message depends on isUsernameMutable; the positive button goes to
		// UnbindPositiveClickListener and the negative to DismissDialogListener.
		unbindDialog = new AlertDialog.Builder(getActivity())
				.setMessage(user.isUsernameMutable() ?
						getString(R.string.passport_unbind_text1) : getString(R.string.passport_unbind_text2))
				.setPositiveButton("解除绑定", new UnbindPositiveClickListener(this))
				.setNegativeButton("取消", new DismissDialogListener(this))
				.create();
	}

	@Override
	protected void initData() {
		smsTimer = new VerifyCountdownTimer(this, smsButton, getActivity());
		smsButton.setOnClickListener(this);
		unbindButton.setOnClickListener(this);
	}

	@Override
	protected void initTitleBar() {
		titleCenterView.setText("修改绑定手机");
		titleRightView.setText("完成");
		titleRightView.setOnClickListener(new MobileDoneClickListener(this));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.sms_verify_btn) {
			hideKeyboard(mobileInput);
			// newMobile is stored before the format check, so it keeps the last typed value even
			// when that value is rejected.
			newMobile = mobileInput.getText().toString().trim();
			if (!StringUtils.isMobile(newMobile)) {
				showErrorTip("手机号格式不正确");
			} else {
				showLoading();
				PassportSdk.checkUserExists(newMobile, new MobileSendBindCodeCallback(this));
			}
		} else if (id == R.id.unbind_mobile) {
			unbindDialog.show();
		}
	}

	@Override
	public void onDestroy() {
		// Cancels the countdown so it stops updating the SMS button once the fragment is gone.
		if (smsTimer != null) {
			smsTimer.cancel();
		}
		super.onDestroy();
	}
}
