package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.R;
import com.zenlanor.platformsdk.callback.DataCallback;

final class MobileSendCodeCallback implements DataCallback {
	
	final ModifyMobileStep1 fragment;
	
	MobileSendCodeCallback(final ModifyMobileStep1 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCodeSent(String code) {
		if (fragment.destroyed) {
			return;
		}
		fragment.dismissProgress();
		fragment.expectedCode = code;
		fragment.showMessage(fragment.getString(R.string.passport_verify_text));
		fragment.smsTimer.start();
	}
	
	@Override
	public void onCodeError(String failMessage) {
		if (!fragment.destroyed) {
			fragment.dismissProgress();
			fragment.showError(failMessage);
		}
	}
}
