/*
 * Shows the email bound to the UserProfile passed under "user". Tapping the send button starts
 * loading and passes the user's uid and domain to PassportSdk.verifyCode with an
 * EmailSendCallback. The click listener is attached in initData after user is set, so onClick
 * always has a profile to use.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.View;
import android.widget.TextView;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.R;
import com.zenlanor.platformsdk.model.UserProfile;

/** 修改邮箱 */
public class ModifyEmailFragment extends BaseFragment implements
		View.OnClickListener {
	private TextView sendEmailButton;
	private TextView emailText;
	private UserProfile user;

	@Override
	protected void initViews() {
		addLayout(R.layout.passport_fragment_modify_email);
		emailText = (TextView) contentLayout
				.findViewById(R.id.modify_email);
		sendEmailButton = (TextView) contentLayout
				.findViewById(R.id.modify_send_email);
	}

	@Override
	protected void initData() {
		user = (UserProfile) getArguments().getSerializable("user");
		emailText.setText("您当前绑定的邮箱是：" + user.getEmail());
		sendEmailButton.setOnClickListener(this);
	}

	@Override
	protected void initTitleBar() {
		titleCenterView.setText("修改绑定邮箱");
	}

	@Override
	public void onClick(View v) {
		// Only the send button is registered with this listener, and it is matched by id.
		if (v.getId() == R.id.modify_send_email) {
			showLoading();
			PassportSdk.verifyCode(user.getUid(),user.getDomain(), new EmailSendCallback(this));
		}
	}
}
