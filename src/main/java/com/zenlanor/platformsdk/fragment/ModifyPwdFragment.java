/*
 * Sets a new password that is typed twice. initData reads the "verify", "mobile" and "user"
 * arguments, and initTitleBar reads "title". The done button and the confirm field's editor action
 * both run submitPassword. It accepts the password only if both trimmed fields are non-empty,
 * equal and 6 to 20 characters long, and then branches on whether a profile was passed.
 */
package com.zenlanor.platformsdk.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.R;
import com.zenlanor.platformsdk.model.UserProfile;

/** 修改密码fragment */
public class ModifyPwdFragment extends BaseFragment implements View.OnClickListener {
	EditText pwdInput;
	EditText confirmPwdInput;

	private String title;

	String verifyCode;
	String mobile;

	UserProfile user;

	/** 校验两次输入的密码，未登录时重置密码，已登录时修改密码 */
	static void submitPassword(ModifyPwdFragment fragment) {
		boolean valid = false;
		String pwd = fragment.pwdInput.getText().toString().trim();
		String confirmPwd = fragment.confirmPwdInput.getText().toString().trim();
		// Checks run in order: empty, then mismatch, then length, and only the first failure is
		// shown. For example, "abc" typed twice passes the first two checks but fails on length,
		// since 3 < 6.
		if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(confirmPwd)) {
			if (!pwd.equals(confirmPwd)) {
				fragment.showErrorTip("两次输入的密码不一致");
			} else if (pwd.length() >= 6 && pwd.length() <= 20) {
				valid = true;
			} else {
				fragment.showErrorTip("密码不符合规范");
			}
		} else {
			fragment.showErrorTip("密码不能为空");
		}
		if (valid) {
			fragment.showLoading();
			// user is null when no "user" argument was given. In that case the mobile and code go
			// to PassportSdk.checkVerifyCode; otherwise the profile fields go to
			// PassportSdk.submitOrder with a ModifyPwdLogoutCallback.
			if (fragment.user == null) {
				PassportSdk.checkVerifyCode(fragment.mobile, fragment.verifyCode, pwd, new ModifyPwdCallback(fragment));
			} else {
				PassportSdk.submitOrder(fragment.user.getUid(), fragment.user.getDomain(), pwd, fragment.verifyCode,
						fragment.user.getMobile(), new ModifyPwdLogoutCallback(fragment));
			}
		}
	}

	@Override
	protected void initViews() {
		addLayout(R.layout.passport_fragment_modify_pwd);
		pwdInput = (EditText) contentLayout.findViewById(R.id.modify_pwd1);
		confirmPwdInput = (EditText) contentLayout
				.findViewById(R.id.modify_pwd2);
		confirmPwdInput
				.setOnEditorActionListener(new ModifyPwdEditorListener(this));
	}

	@Override
	protected void initData() {
		verifyCode = getArguments().getString("verify");
		mobile = getArguments().getString("mobile");
		user = (UserProfile) getArguments().getSerializable("user");
	}

	@Override
	protected void initTitleBar() {

		title = getArguments().getString("title");
		titleCenterView.setText(title);
		titleRightView.setText("完成");
		titleRightView.setOnClickListener(new ModifyPwdClickListener(this));
	}

	@Override
	public void onClick(View v) {
	}

}
