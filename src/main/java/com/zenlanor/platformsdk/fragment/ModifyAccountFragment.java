/*
 * Edits the local part of an account name. initTitleBar reads the "name" and "uid" arguments, and
 * initData then prefills the input from that name, so initData needs initTitleBar to have run
 * first. The save button and the editor action both lead to saveAccount, which trims the input and
 * either shows an error or starts loading and passes uid and text to PassportSdk.sendVerifyCode
 * with an AccountUpdateCallback.
 */
package com.zenlanor.platformsdk.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.R;

/** 修改账号fragment */
public class ModifyAccountFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * These fields are package-private so that the static saveAccount and the listener classes in
	 * this package can read them.
	 */
	EditText accountInput;
	private TextView domainLabel;

	private String accountName;
	String uid;

	/** 校验输入的账号并提交修改 */
	static void saveAccount(ModifyAccountFragment fragment) {
		String account = fragment.accountInput.getText().toString().trim();
		if (TextUtils.isEmpty(account)) {
			fragment.showErrorTip("账号不能为空");
		} else {
			fragment.showLoading();
			PassportSdk.sendVerifyCode(fragment.uid, account, new AccountUpdateCallback(fragment));
		}
	}

	@Override
	protected void initViews() {
		addLayout(R.layout.passport_fragment_modify_account);
		domainLabel = (TextView) contentLayout.findViewById(R.id.account_prefx);
		accountInput = (EditText) contentLayout
				.findViewById(R.id.modify_account);
		accountInput.setOnEditorActionListener(new AccountEditorActionListener(this));
		
		// The suffix is only shown beside the input; saveAccount sends the typed text without it.
		domainLabel.setText("@nova.example");
	}

	@Override
	protected void initData() {
		String[] names = accountName.split("@");
		if (names != null && names.length == 2) {
			accountInput.setText(names[0]);
		}
	}

	@Override
	protected void initTitleBar() {
		titleCenterView.setText("我的账号");
		titleRightView.setText("保存");
		accountName = this.getArguments().getString("name");
		uid = this.getArguments().getString("uid");
		titleRightView.setOnClickListener(new AccountSaveClickListener(this));
	}

	@Override
	public void onClick(View v) {
	}

}
