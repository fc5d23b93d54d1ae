package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.PassportActivity;
import com.zenlanor.platformsdk.PassportSdk2;
import com.zenlanor.platformsdk.callback.StringCallback;

final class AccountLoginCallback implements StringCallback {
	
	final LoginFragmentAvatarDownloadHandler owner;
	private final String token;
	private final String uid;
	private final String userName;
	private final String password;
	private final String domain;
	
	AccountLoginCallback(LoginFragmentAvatarDownloadHandler owner,
			final String userName, final String password, String token,
			String uid, String domain) {
		this.owner = owner;
		this.userName = userName;
		this.password = password;
		this.token = token;
		this.uid = uid;
		this.domain = domain;
	}
	
	@Override
	public void onSuccess() {
		if (owner.fragment.sending) {
			return;
		}
		owner.fragment.dismissProgressDialog();
		PassportSdk2.getAuthCallback().onLoginSuccess(userName, password, token, uid, domain);
		final PassportActivity activity = (PassportActivity) owner.fragment.getActivity();
		if (null != activity) {
			activity.clearTagAndFinish();
		}
	}
	
	@Override
	public void onFailure(String failMessage) {
		if (owner.fragment.sending) {
			return;
		}
		owner.fragment.dismissProgressDialog();
		PassportSdk2.getAuthCallback().onLoginSuccess(userName, password, token, uid, domain);
		PassportActivity activity = (PassportActivity) owner.fragment.getActivity();
		if (null != activity) {
			activity.clearTagAndFinish();
		}
	}
}
