/*
 * Edits the nickname. initTitleBar reads "name" and "uid", and initData then prefills the input
 * with that name, so it relies on initTitleBar having run first. The save button and the editor
 * action both run saveNickName, which hides the keyboard, trims the text and rejects empty input.
 * Otherwise it starts loading and passes uid and nickname to PassportSdk.cancelOrder with a
 * NickNameChangeCallback that also receives the nickname.
 */
package com.zenlanor.platformsdk.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.R;

/** 修改昵称fragment */
public class ModifyNickNameFragment extends BaseFragment implements
		View.OnClickListener {

	EditText nickInput;
	private RelativeLayout clearButton;

	private String nickName;
	String uid;

	/** 校验输入的昵称并提交修改 */
	static void saveNickName(ModifyNickNameFragment fragment) {
		fragment.hideKeyboard(fragment.nickInput);
		String nick = fragment.nickInput.getText().toString().trim();
		if (TextUtils.isEmpty(nick)) {
			fragment.showErrorTip("昵称不能为空");
		} else {
			fragment.showLoading();
			PassportSdk.cancelOrder(fragment.uid, nick, new NickNameChangeCallback(fragment, nick));
		}
	}

	@Override
	protected void initViews() {
		addLayout(R.layout.passport_fragment_modify_nickname);
		nickInput = (EditText) contentLayout.findViewById(R.id.nick_name);
		clearButton = (RelativeLayout) contentLayout
				.findViewById(R.id.username_clear);
		nickInput.setFocusable(true);
		nickInput.setFocusableInTouchMode(true);
		nickInput
				.setOnEditorActionListener(new ModifyNickNameEditorListener(this));
	}

	@Override
	protected void initData() {
		clearButton.setOnClickListener(this);
		nickInput.setText(nickName);
	}

	@Override
	protected void initTitleBar() {
		titleCenterView.setText("用户昵称");
		titleRightView.setText("保存");
		nickName = this.getArguments().getString("name");
		uid = this.getArguments().getString("uid");
		titleRightView.setOnClickListener(new ModifyNickNameClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Clearing only empties the field; nothing is saved until the save button or the editor
		// action runs saveNickName.
		if (v.getId() == R.id.username_clear) {
			nickInput.setText("");
		}
	}

}
