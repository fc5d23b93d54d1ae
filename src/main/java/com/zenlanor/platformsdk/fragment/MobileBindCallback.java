/*
 * First stage of binding a new mobile for ModifyMobileStep2. On success it chains a second request
 * through PassportSdk.changePassword, and that result goes to a BindMobileResultCallback wrapping
 * this object. On failure it dismisses the dialog and shows the error.
 */
package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.callback.StringCallback;

final class MobileBindCallback implements StringCallback {
	
	final ModifyMobileStep2 fragment;
	private final String code;
	
	MobileBindCallback(final ModifyMobileStep2 fragment, final String code) {
		this.fragment = fragment;
		this.code = code;
	}
	
	@Override
	public void onSuccess() {
		if (fragment.sending) {
			return;
		}
		
		// The progress dialog is left open here because BindMobileResultCallback dismisses it. The
		// code given at construction is sent along with the fragment's newMobile.
		PassportSdk.changePassword(fragment.user.getUid(),
				fragment.user.getDomain(), fragment.newMobile, code,
				new BindMobileResultCallback(this));
	}
	
	@Override
	public void onFailure(String failMessage) {
		if (!fragment.sending) {
			fragment.dismissProgressDialog();
			fragment.showErrorTip(failMessage);
		}
	}
}
